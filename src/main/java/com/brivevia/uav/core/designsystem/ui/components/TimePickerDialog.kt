/*
 * Lets the user change only the time of day of an epoch-millisecond timestamp, which is read and
 * rebuilt through a Calendar in the device's default time zone. TimePickerDialog holds the picker
 * state and the keypad/clock choice. It passes a title, toggle button, picker content and confirm
 * logic into GoogleTimePickerDialog, which draws the frame and the Cancel/OK buttons. On OK the
 * frame first runs its cancel path, which hides the keyboard and schedules onCancel 500 ms later,
 * and then calls onConfirm, so a caller gets onSelect and afterwards onCancel.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

/**
 * Time picker dialog for the time of day of [date]:
 * - Reads the day, hour and minute of [date]
 * - Creates a TimePickerState
 * - Shows a dialog with a mode toggle, heading, and Cancel/OK buttons
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    date: Long,
    onSelect: (Long) -> Unit,
    onCancel: () -> Unit,
) {
    // The calendar is rebuilt from date on every recomposition, and the confirm lambda captures
    // the one from the latest composition. Only day, hour and minute are overwritten there, so the
    // seconds and milliseconds of date carry over into the result.
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    calendar.timeInMillis = date

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    // Picker state starting at the time of the given date
    val state = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
    )

    val dismiss = remember { mutableStateOf(true) }
    // True asks for the clock dial. It starts true and only the toggle button flips it, and it
    // takes effect only in portrait.
    val enterTime = remember { mutableStateOf(true) }
    val configuration = LocalConfiguration.current

    if (!dismiss.value) return

    AirDataTheme(darkTheme = false) {
        // A square screen counts as portrait, so with equal width and height, for example 400 by
        // 400 dp, the clock dial can still show.
        val portrait = configuration.screenWidthDp <= configuration.screenHeightDp
        val showClock = enterTime.value && portrait
        val title = if (showClock) "Select Time" else "Enter Time"

        // Worked example for onConfirm: for a date at 09:30:15.250 local time, picking 14:05
        // yields the same day at 14:05:15.250, converted back to epoch millis in the default zone.
        GoogleTimePickerDialog(
            title = title,
            onCancel = {
                onCancel()
            },
            onConfirm = {
                val hourComponent = state.hour
                val minuteComponent = state.minute

                // Keep the original day and apply the picked time
                calendar.set(Calendar.DAY_OF_MONTH, day)
                calendar.set(Calendar.HOUR_OF_DAY, hourComponent)
                calendar.set(Calendar.MINUTE, minuteComponent)

                onSelect.invoke(calendar.timeInMillis)
            },
            // Toggle between keyboard entry and the clock dial
            toggle = {
                IconButton(
                    onClick = { enterTime.value = !enterTime.value },
                    enabled = portrait,
                ) {
                    // In landscape the button is disabled and shows the clock icon, since
                    // showClock is false there whatever enterTime holds.
                    if (showClock) {
                        Icon(Icons.Default.Keyboard, contentDescription = "Show Keypad")
                    } else {
                        Icon(Icons.Default.AccessTime, contentDescription = "Show Clock")
                    }
                }
            },
        ) {
            // Keyboard entry when selected or in landscape, otherwise the clock dial
            if (!enterTime.value || configuration.screenWidthDp > configuration.screenHeightDp) {
                // This condition is exactly the negation of showClock, so the title, the toggle
                // icon and the shown picker always agree.
                TimeInput(
                    state = state,
                    colors = TimePickerDefaults.colors(
                        periodSelectorBorderColor = MaterialTheme.colorScheme.onSurface,
                        clockDialColor = MaterialTheme.colorScheme.surface,
                    ),
                    modifier = Modifier.padding(all = 20.dp),
                )
            } else {
                TimePicker(
                    state = state,
                    colors = TimePickerDefaults.colors(
                        clockDialColor = MaterialTheme.colorScheme.surface,
                    ),
                )
            }
        }
    }
}

/**
 * Dialog frame for a time picker with a title, an optional toggle, the picker content
 * and Cancel/OK buttons.
 */
@Composable
fun GoogleTimePickerDialog(
    title: String = "Select Time",
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    toggle: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // This scope belongs to this composable and is cancelled when the dialog leaves composition.
    // If the caller removes the dialog within 500 ms of a button click, the pending onCancel does
    // not run.
    val coroutineScope = rememberCoroutineScope()
    // Back press or an outside tap calls onCancel at once, without hiding the keyboard and without
    // the delay the Cancel button uses.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val surfaceShape = MaterialTheme.shapes.extraLarge
        // With the platform default width turned off, the Surface sizes itself to the minimum
        // intrinsic width and height of its content.
        val modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)

        Surface(
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.surface, shape = surfaceShape),
            shape = surfaceShape,
            tonalElevation = 6.dp,
        ) {
            Column {
                // Hide the keyboard, then cancel after a short delay
                val action: () -> Unit = {
                    keyboardController?.hide()
                    coroutineScope.launch {
                        // onCancel therefore runs 500 ms after the click rather than during it,
                        // after the keyboard hide request.
                        delay(500)
                        onCancel()
                    }
                }

                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = title)
                    toggle()
                }

                content()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = action) { Text(text = "Cancel") }

                    // OK schedules the delayed onCancel first and then calls onConfirm
                    // synchronously, so onConfirm runs before onCancel and the caller receives
                    // both.
                    TextButton(onClick = {
                        action.invoke()
                        onConfirm()
                    }) { Text(text = "OK") }
                }
            }
        }
    }
}
