/*
 * Renders a Compose timer panel that shows elapsed time as hour, minute, second and millisecond
 * fields, and lets a paused timer be edited by hand. TimerBottomSheet splits either the live
 * elapsed time or a pending edited total into units and hands each unit to TimeUnitDisplay.
 * Whenever a field reports a new number, it rebuilds a millisecond total from that number and the
 * other units. Focusing an editable field turns the shared isManualEditMode flag on, which swaps
 * the start/pause/reset controls for Cancel and Done. Done passes the edited total to
 * onTimeChange; Cancel passes back the time stored on entering edit mode.
 */
package com.brivevia.uav.core.common.components

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.asDurationWithSeconds
import kotlinx.coroutines.launch

/**
 * Log tag for the duration message written on each recomposition below; it is a public top-level
 * const in this package.
 */
const val TAG = "TimerBottomSheet"

/**
 * The caller owns timerState and isManualEditMode. This composable writes isManualEditMode: false
 * on Cancel or Done, and true through TimeUnitDisplay when a field gains focus. Committed times
 * leave only through onTimeChange; timerState is only read here.
 */
@Composable
fun TimerBottomSheet(
    timerState: State<TimerState>,
    timerActions: TimerActions,
    isManualEditMode: MutableState<Boolean>,
    onTimeChange: (Long) -> Unit,
    onClose: () -> Unit
) {
    // Edited total in milliseconds. 0 means no pending edit, and every check below (display
    // source, top spacing, field resync, Cancel and Done) treats any positive value as an edit in
    // progress.
    val manualTimeChange = remember { mutableLongStateOf(0L) }
    // Elapsed time to restore on Cancel. It is seeded at first composition and refreshed by the
    // effect below.
    val originalElapsedTime = remember { mutableLongStateOf(timerState.value.elapsedTime) }

    val context = LocalContext.current

    // Runs when the edit flag flips. It refreshes the restore point only on entry to edit mode
    // with no pending edit, so re-entering while an edit exists keeps the earlier original.
    LaunchedEffect(isManualEditMode.value) {
        if (isManualEditMode.value && manualTimeChange.longValue == 0L) {
            // Store the original elapsed time when entering manual edit mode
            originalElapsedTime.longValue = timerState.value.elapsedTime
        }
    }

    // Fields accept input only while the timer is paused and manual entry is not locked. The
    // milliseconds field is passed false regardless.
    val isEditFieldEnable = !timerState.value.isRunning && !timerState.value.isManualEntryLocked
    // A pending edit wins over the live value. For example, manualTimeChange 0 with elapsedTime
    // 99,945 shows 99,945, while manualTimeChange 4,500,000 shows 4,500,000 whatever the clock
    // does.
    val time = if (manualTimeChange.longValue > 0) manualTimeChange.longValue else timerState.value.elapsedTime
    val elapsedDuration = time.asDurationWithSeconds()

    // Runs on every recomposition of this scope, so while the timer runs it logs on each
    // elapsed-time update it reads.
    Log.d(TAG, "duration: $elapsedDuration")

    // The rebuild callbacks below count these units as 3,600,000, 60,000, 1,000 and 1 ms
    // respectively.
    val hours = elapsedDuration.hours
    val minutes = elapsedDuration.minutes
    val seconds = elapsedDuration.seconds
    val milliseconds = elapsedDuration.milliseconds

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top spacing: a drag handle when idle, a 38dp blank in edit mode, and 44dp once an edit
        // is pending.
        if (manualTimeChange.longValue == 0L) {
            Box(contentAlignment = Alignment.TopCenter) {
                if (!isManualEditMode.value) DragHandle()
                else Spacer(modifier = Modifier.height(38.dp))
            }
        } else Spacer(modifier = Modifier.height(44.dp))

        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With zero hours, the hour field and its colon are replaced by a 60dp gap, so a time
            // under one hour offers no hour field to type into.
            if (hours == 0) Spacer(modifier = Modifier.width(60.dp))
            else {
                // Keyed on the other three units so the lambda captures their current values. For
                // example, newHours 2 with 5 min, 30 s and 250 ms gives 7,200,000 + 300,000 +
                // 30,000 + 250 = 7,530,250.
                val onHoursChange: (Int) -> Unit = remember(minutes, seconds, milliseconds) {
                    { newHours ->
                        manualTimeChange.longValue = (newHours * 3600L * 1000 + minutes * 60L * 1000 + seconds * 1000 + milliseconds).toLong()
                    }
                }
                TimeUnitDisplay(
                    manualTimeChange = manualTimeChange.longValue,
                    value = hours.toLong(),
                    unit = context.getString(R.string.common_timer_hr),
                    isManualEditMode = isManualEditMode,
                    isEditFieldEnable = isEditFieldEnable,
                    onValueChange = onHoursChange
                )
                // Smaller 28sp colon, bottom-aligned inside a 66dp-high box, unlike the 48sp colon
                // between minutes and seconds.
                Text(
                    text = ":",
                    modifier = Modifier
                        .width(20.dp)
                        .height(66.dp)
                        .wrapContentSize(Alignment.BottomCenter),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 28.sp
                    )
                )
            }

            // Same rebuild with the new minute count. hours is whatever the split produced, which
            // is 0 when the hour field is hidden; for example, newMinutes 75 with 0 h, 0 s and 0
            // ms gives 4,500,000.
            val onMinutesChange: (Int) -> Unit = remember(hours, seconds, milliseconds) {
                { newMinutes ->
                    manualTimeChange.longValue = (hours * 3600L * 1000 + newMinutes * 60L * 1000 + seconds * 1000 + milliseconds).toLong()
                }
            }

            TimeUnitDisplay(
                manualTimeChange = manualTimeChange.longValue,
                value = minutes.toLong(),
                unit = context.getString(R.string.common_timer_min),
                isManualEditMode = isManualEditMode,
                isEditFieldEnable = isEditFieldEnable,
                onValueChange = onMinutesChange
            )
            Text(
                text = ":",
                modifier = Modifier
                    .width(20.dp)
                    .wrapContentSize(),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 48.sp
                )
            )
            // Seconds rebuild. The field forwards typed values unwrapped, so typing 90 adds 90,000
            // ms rather than 30,000.
            val onSecondsChange: (Int) -> Unit = remember(hours, minutes, milliseconds) {
                { newSeconds ->
                    manualTimeChange.longValue = (hours * 3600L * 1000 + minutes * 60L * 1000 + newSeconds * 1000 + milliseconds).toLong()
                }
            }
            TimeUnitDisplay(
                manualTimeChange = manualTimeChange.longValue,
                value = seconds.toLong(),
                unit = context.getString(R.string.common_timer_sec),
                isManualEditMode = isManualEditMode,
                isEditFieldEnable = isEditFieldEnable,
                onValueChange = onSecondsChange
            )
            // Milliseconds are read-only: onValueChange stays at its empty default, so any edited
            // total keeps the current millisecond part.
            TimeUnitDisplay(
                manualTimeChange = manualTimeChange.longValue,
                value = milliseconds.toLong(),
                unit = context.getString(R.string.common_timer_ms),
                isManualEditMode = isManualEditMode,
                isEditFieldEnable = false
            )
        }

        // Add space between timer display and buttons
        Spacer(modifier = Modifier.height(16.dp))

        // Conditionally display different buttons based on isManualEditMode
        if (isManualEditMode.value) {
            // Buttons for manual editing mode
            val coroutineScope = rememberCoroutineScope()
            val focusManager = LocalFocusManager.current
            // Shadows the outer context. The safe cast gives null when the host is not an
            // Activity, and the keyboard-hiding step is then skipped.
            val context = LocalContext.current as? Activity

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Add Cancel button for manual edit mode
                Button(
                    onClick = {
                        isManualEditMode.value = false
                        coroutineScope.launch {
                            // Drop focus and hide the soft keyboard
                            focusManager.clearFocus()
                            // hideSoftInputFromWindow with the decor view's token and flags 0 asks
                            // the input method to close the keyboard. A null service skips the
                            // call.
                            context?.let { activity ->
                                val inputMethodManager =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                inputMethodManager?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                            }
                        }
                        // Reset to the stored original elapsed time
                        if (manualTimeChange.longValue > 0) {
                            // Restores the value captured on entering edit mode, then clears the
                            // pending edit so every field resyncs from timerState. With no pending
                            // edit nothing is sent, since the shown time is already the live one.
                            onTimeChange(originalElapsedTime.longValue)
                            manualTimeChange.longValue = 0L
                        }
                    },
                    modifier = Modifier.width(100.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
                ) {
                    Text(stringResource(R.string.common_timer_cancel))
                }
                Button(
                    onClick = {
                        isManualEditMode.value = false
                        coroutineScope.launch {
                            // Drop focus and hide the soft keyboard
                            focusManager.clearFocus()
                            context?.let { activity ->
                                val inputMethodManager =
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                inputMethodManager?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                            }
                        }
                        if (manualTimeChange.longValue > 0) {
                            // Commits the edited total. After the reset, the display falls back to
                            // timerState's elapsedTime, so it shows the new time only once the
                            // caller has applied it.
                            onTimeChange(manualTimeChange.longValue)
                            manualTimeChange.longValue = 0L
                        }
                    },
                    modifier = Modifier.width(100.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
                ) {
                    Text(stringResource(R.string.common_timer_done))
                }


            }
            // Adds to the 32dp spacer after the if/else, giving 64dp of bottom space in edit mode
            // against 32dp under the control row.
            Spacer(modifier = Modifier.height(32.dp))
        } else {
            // Regular timer control buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset button
                CircularIconButton(
                    enabled = !timerState.value.isRunning && timerState.value.isActive,
                    onClick = timerActions::resetTimer,
                    icon = Icons.Rounded.Replay,
                    contentDescription = LocalContext.current.getString(R.string.common_timer_reset),
                    elevation = 2.dp
                )

                // One button toggles: while running it pauses, otherwise it starts. The icon,
                // description and tint below follow the same isRunning check, with pause drawn in
                // the error color.
                val onTimerAction: () -> Unit =
                    if (timerState.value.isRunning) timerActions::pauseTimer else timerActions::startTimer

                val icon = if (timerState.value.isRunning) Icons.Rounded.Pause else Icons.Rounded.PlayArrow

                val contentDescription =
                    if (timerState.value.isRunning) LocalContext.current.getString(R.string.common_timer_pause)
                     else LocalContext.current.getString(R.string.common_timer_start)
                val tint =
                    if (timerState.value.isRunning) MaterialTheme.colorScheme.error
                    else MaterialTheme.colorScheme.primary

                // Start/Pause button
                CircularIconButton(
                    onClick = onTimerAction,
                    icon = icon,
                    contentDescription = contentDescription,
                    backgroundColor = tint,
                    size = 64.dp,
                    elevation = 4.dp
                )

                // Empty 48dp slot as the third item of the SpaceEvenly row, which places the
                // start/pause button in the middle of three evenly spaced slots.
                Spacer(modifier = Modifier.size(48.dp))
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}


/**
 * Shows one unit as a read-only millisecond label, a small hour field or a large minute/second
 * field. The choice comes from comparing unit with the localized resource strings, so callers must
 * pass exactly those strings. The field keeps its own text state and forwards each parsed number
 * through onValueChange.
 */
@Composable
fun TimeUnitDisplay(
    manualTimeChange: Long,
    value: Long,
    unit: String,
    isManualEditMode: MutableState<Boolean>,
    isEditFieldEnable: Boolean,
    onValueChange: (Int) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Drives the highlighted background and border of the editable boxes.
    val isFocused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // newValue holds the last accepted text, and tfValue the text plus selection actually
    // displayed. Both start from value only at first composition and are later refreshed by the
    // effect below.
    val newValue = remember { mutableStateOf(value.toString()) } // Initialize
    val tfValue = remember { mutableStateOf(TextFieldValue(value.toString())) } // Initialize with current value
    // Becomes true on the first change to the text itself; selection moves do not count. It stays
    // true until the resync effect resets it, and forwarding waits for it.
    val isUserInput = remember { mutableStateOf(false) }

    // While no edit is pending, each new value rewrites the field text; for example, a running
    // clock moving from second 4 to 5 shows 5. Once an edit is pending, typed text survives
    // recompositions that bring new values.
    LaunchedEffect(value, manualTimeChange) {
        if (manualTimeChange == 0L) { // Only update when NOT manually editing
            newValue.value = value.toString()
            tfValue.value = TextFieldValue(newValue.value)
            isUserInput.value = false
        }
    }

    Column(
        modifier = Modifier
            .height(120.dp) // Fixed height for the entire column
            .wrapContentSize(Alignment.BottomCenter),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box containing the text field with fixed size
        when (unit) {
            // when tests unit against each resource string in order and the first match picks the
            // branch. Minutes and seconds match neither string and fall through to else.
            LocalContext.current.getString(R.string.common_timer_ms) -> {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .background(Color.Transparent, MaterialTheme.shapes.small),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Zero-padded to three digits, so 45 shows as 045.
                    Text(
                        text = String.format("%03d", value),
                        modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = 0.5f
                            ),
                            fontSize = 20.sp
                        )
                    )
                }
            }

            LocalContext.current.getString(R.string.common_timer_hr) -> {
                Box(
                    modifier = Modifier
                        .background(
                            color = if (isFocused.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
                            shape = MaterialTheme.shapes.small
                        )
                        .border(
                            1.dp,
                            if (isFocused.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                            MaterialTheme.shapes.small
                        )
                        .height(36.dp)
                        .width(40.dp)
                        .height(IntrinsicSize.Min),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Unlike the minute/second field, this one shows any text, including
                    // non-numbers, and applies no wrapping. Only text that parses as an Int is
                    // forwarded, so typing 3 yields 3 hours in the rebuilt total.
                    BasicTextField(
                        value = tfValue.value,
                        onValueChange = onValueChange@{ newTextFieldValue ->
                            val userInput = newTextFieldValue.text != tfValue.value.text
                            if (userInput) isUserInput.value = true
                            tfValue.value = newTextFieldValue
                            newValue.value = newTextFieldValue.text

                            // Forwarding needs both an earlier real text change and a parseable
                            // number. Selecting or emptying the field therefore sends nothing, and
                            // the pending total keeps the last forwarded value.
                            val valueToPass = newValue.value.toIntOrNull()
                            if (isUserInput.value && valueToPass != null) {
                                onValueChange(valueToPass)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .align(Alignment.Center)
                            .onFocusChanged { focusState ->
                                isFocused.value = focusState.isFocused
                                // Gaining focus is what enters edit mode. Losing focus only clears
                                // the highlight and leaves the mode to Cancel or Done.
                                if (focusState.isFocused) {
                                    isManualEditMode.value = true
                                    coroutineScope.launch {
                                        // Select the whole value so typing replaces it
                                        focusRequester.requestFocus()
                                        tfValue.value = tfValue.value.copy(
                                            selection = TextRange(0, tfValue.value.text.length)
                                        )
                                    }
                                }
                            }
                            .focusRequester(focusRequester),
                        enabled = isEditFieldEnable,
                        textStyle = TextStyle(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        singleLine = true,
                    )
                }
            }

            else -> {
                OutlinedTextField(
                    value = tfValue.value,
                    onValueChange = onValueChange@{ newTextFieldValue ->
                        val userInput = newTextFieldValue.text != tfValue.value.text
                        if (userInput) isUserInput.value = true

                        // Text that does not parse as an Int returns early without touching
                        // tfValue, so such an edit is neither shown nor forwarded. An empty field
                        // is shown but not forwarded.
                        val newMinValue = newTextFieldValue.text.toIntOrNull()
                        if (newMinValue != null) {
                            // Numbers above 59 are shown modulo 60 but forwarded whole. For
                            // example, 75 shows 15 while the callback gets 75, and 60 shows 0.
                            val wrappedMinValue = if (newMinValue>59) newMinValue%60 else newMinValue
                            newValue.value = newMinValue.toString()

                            val valueToPass = newValue.value.toIntOrNull()
                            if (isUserInput.value && valueToPass != null) onValueChange(valueToPass)

                            // Shows the wrapped value and places the cursor at the length of the
                            // typed number; after 75 the cursor sits at 2, after the 15.
                            tfValue.value = tfValue.value.copy(
                                text = wrappedMinValue.toString(),
                                selection = TextRange(newValue.value.length)
                            )
                        } else if (newTextFieldValue.text.isEmpty()) {
                            // An emptied field stays visible so a fresh number can be typed.
                            // Nothing is forwarded, so the pending total still holds the
                            // previously forwarded value.
                            newValue.value = ""
                            tfValue.value = newTextFieldValue
                        }
                    },
                    modifier = Modifier
                        .background(
                            color = if (isFocused.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
                            shape = MaterialTheme.shapes.small
                        )
                        .border(
                            1.dp,
                            if (isFocused.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                            MaterialTheme.shapes.small
                        )
                        .height(80.dp)
                        .width(100.dp)
                        .onFocusChanged { focusState ->
                            isFocused.value = focusState.isFocused
                            // As in the hour field, gaining focus enters edit mode and starts
                            // selecting the whole text.
                            if (focusState.isFocused) {
                                isManualEditMode.value = true
                                coroutineScope.launch {
                                    // Select the whole value so typing replaces it
                                    focusRequester.requestFocus()
                                    tfValue.value = tfValue.value.copy(
                                        selection = TextRange(0, tfValue.value.text.length)
                                    )
                                }
                            }
                        }
                        .focusRequester(focusRequester),
                    enabled = isEditFieldEnable,
                    textStyle = TextStyle(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 40.sp,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    singleLine = true,
                    shape = MaterialTheme.shapes.small
                )
            }
        }

        // Text below the box with spacer to maintain alignment
        Spacer(modifier = Modifier.height(4.dp))
        // Caption under each field, dimmed to 50% for milliseconds to match the read-only value.
        Text(
            text = unit,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                    alpha = if (unit == LocalContext.current.getString(R.string.common_timer_ms)) 0.5f // Same as the milliseconds value
                    else 1.0f // Normal opacity for other units
                ),
                fontSize = 16.sp
            )
        )
    }
}

/**
 * Previews the sheet with elapsedTime 99,945, which is below the 3,600,000 that the edit callbacks
 * count as one hour. The other two TimerState arguments are passed by position, and the actions do
 * nothing.
 */
@Preview(showBackground = true, backgroundColor = 0xFFE0E0E1L, showSystemUi = false)
@Composable
fun TimerBottomSheetPreview() {
    val manualTimeChange = remember { mutableLongStateOf(0L) }
    val timerState = remember { mutableStateOf(TimerState(elapsedTime = 99945,true, false)) }
    val timerActions = object : TimerActions {
        override fun startTimer() { }
        override fun pauseTimer() { }
        override fun resetTimer() { }
        override fun doneTimer() { }
    }
    val isManualEditMode = remember { mutableStateOf(false) }
    TimerBottomSheet(
        timerState = timerState,
        timerActions = timerActions,
        isManualEditMode = isManualEditMode,
        onTimeChange = {},
        onClose = {}
    )
}

/**
 * Same setup with 9,994,545, which in the callbacks' units is 2 h 46 min 34 s 545 ms.
 */
@Preview(showBackground = true, backgroundColor = 0xFFE0E0E1L, showSystemUi = false)
@Composable
fun TimerBottomSheetWithHourPreview() {
    val manualTimeChange = remember { mutableLongStateOf(0L) }
    val timerState = remember { mutableStateOf(TimerState(elapsedTime = 9994545,false, false)) }
    val timerActions = object : TimerActions {
        override fun startTimer() { }
        override fun pauseTimer() { }
        override fun resetTimer() { }
        override fun doneTimer() { }
    }
    val isManualEditMode = remember { mutableStateOf(false) }
    TimerBottomSheet(
        timerState = timerState,
        timerActions = timerActions,
        isManualEditMode = isManualEditMode,
        onTimeChange = {},
        onClose = {}
    )
}

/**
 * Starts with isManualEditMode true, so Cancel and Done show instead of the timer controls.
 */
@Preview
@Composable
fun TimerBottomSheetWithCancelPreview() {
    val manualTimeChange = remember { mutableLongStateOf(1795) }
    val timerState = remember { mutableStateOf(TimerState(elapsedTime = 9994545,false, false)) }
    val timerActions = object : TimerActions {
        override fun startTimer() { }
        override fun pauseTimer() { }
        override fun resetTimer() { }
        override fun doneTimer() { }
    }
    val isManualEditMode = remember { mutableStateOf(true) } // Force manual edit mode to show buttons
    TimerBottomSheet(
        timerState = timerState,
        timerActions = timerActions,
        isManualEditMode = isManualEditMode,
        onTimeChange = {},
        onClose = {}
    )
}
