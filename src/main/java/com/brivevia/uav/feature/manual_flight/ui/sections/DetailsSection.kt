/*
 * Draws the details card of a manual flight log, with a title field, a split start date/time field
 * and a duration field, followed by a date picker and a time picker. Flight data comes in through
 * a State of ManualFlightLogState and goes back out only through the callbacks. Locally, the
 * composable holds a copy of the title text and boolean flags that pick which picker is open. A
 * click on the date or time half sets those flags. Both pickers report the chosen epoch time
 * through onSelectTime, and a duration click calls onDurationClick.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ClickableTextField
import com.brivevia.uav.core.common.components.CustomOutlinedTextField
import com.brivevia.uav.core.common.components.DatePicker
import com.brivevia.uav.core.common.components.SplitClickableTextField
import com.brivevia.uav.core.common.components.TimePicker
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.formatAsAnnotatedString
import com.brivevia.uav.core.common.extensions.toAnnotatedString
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.extensions.toTimeFormattedString
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.localization.T

/**
 * Reads manualFlightState.value directly in composition, so a new state value recomposes the
 * section. When disabled is true, the fields are dimmed and the duration field is read-only, but
 * the callbacks are still passed through.
 */
@Composable
fun DetailsSection(
    disabled: Boolean,
    isTitleEditable: Boolean,
    isPending: Boolean,
    manualFlightState: State<ManualFlightLogState>,
    onTitleChange: (TextFieldValue) -> Unit,
    onSelectTime: (epochTime: Long) -> Unit,
    onDurationClick: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // The context is only cast, not required to be an Activity, so the window size check below can
    // fall back to false.
    val activity = context as? Activity
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True only for an Activity host whose height size class is Expanded; any other context gives
    // false.
    val expanded = activity?.let {
        val windowSizeClass = calculateWindowSizeClass(it)
        windowSizeClass.heightSizeClass == WindowHeightSizeClass.Expanded
    } ?: false

    val localDisabled = !isTitleEditable
    // Keyed on localDisabled, so the typed text survives recomposition and is reseeded from the
    // state's title only when editability flips; a null title starts as an empty field.
    val localTitle = remember(localDisabled) { mutableStateOf(TextFieldValue(manualFlightState.value.title ?: "")) }

    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val showDurationPicker = remember { mutableStateOf(false) }

    // Disabled colours keep their hue at half opacity, for example primary at alpha 1 becomes
    // alpha 0.5.
    val primaryColor = if (disabled) MaterialTheme.colorScheme.primary.copy(alpha = .5f) else MaterialTheme.colorScheme.primary
    val normalColor = if (disabled) MaterialTheme.colorScheme.onSurface.copy(alpha = .5f) else MaterialTheme.colorScheme.onSurface
    // Starts at full onSurface opacity; both placeholder texts below copy it at alpha 0.5.
    val textStyleDim = SpanStyle(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 1f))
    val pendingText = T(R.string.common_pending)
    val setDurationText = T(R.string.common_set_duration)

    // The keys are the state value, disabled (which drives the colours) and isPending. Pending
    // takes precedence, then zero duration, then the formatted value. For example, isPending with
    // a 90 s duration still shows the pending text, while a non-pending 0 s duration shows the
    // set-duration prompt.
    val formattedDuration = remember(manualFlightState.value, disabled, isPending) {
        val duration = manualFlightState.value.duration
        val annotatedText = if (isPending) pendingText.toAnnotatedString(
            pendingText,
            textStyleDim.copy(color = textStyleDim.color.copy(alpha = .5f)),
        )
        else if (duration.asTotalSeconds() == 0L) setDurationText.toAnnotatedString(
            setDurationText,
            textStyleDim.copy(color = textStyleDim.color.copy(alpha = .5f)),
        )
        else duration.formatAsAnnotatedString(
            styleValue = SpanStyle(color = primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold),
            styleLabel = SpanStyle(color = normalColor.copy(alpha = .5f), fontSize = 16.sp),
        )
        annotatedText
    }

    // Outer column: horizontal margins, then the section label above the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
    ) {
        // Section heading, drawn outside the rounded card.
        Text(
            text = T(R.string.manual_flight_details_section_label),
            fontSize = 20.sp,
        )

        // The first padding spaces the card from its neighbours. Clip and background then shape
        // the card, and the last padding insets its contents by 16 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp)
        ) {
            // Title
            CustomOutlinedTextField(
                title = localTitle,
                onTitleChange = {
                    localTitle.value = it
                    onTitleChange(it)
                },
                labelFocused = T(R.string.manual_flight_title_label),
                placeholder = T(R.string.manual_flight_optional_title),
                labelUnfocused = T(R.string.manual_flight_optional_title),
            )

            // Start time and duration share one row. Each click handler lowers the other flags
            // before raising its own, so at most one picker is requested at a time.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(bottom = 8.dp),
            ) {

                // Start Date/Time
                SplitClickableTextField(
                    disabled = disabled,
                    labelRes = com.brivevia.uav.feature.manualflight.R.string.laanc_start_time,
                    dateText = manualFlightState.value.startTimeEpoch.dateFromLocal().toDateFormattedString(),
                    timeText = manualFlightState.value.startTimeEpoch.dateFromLocal().toTimeFormattedString(),
                    modifier = Modifier
                        .height(56.dp)
                        .offset(y = 4.dp)
                        .wrapContentSize(),
                    backgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    onDateClick = {
                        showDurationPicker.value = false
                        showTimePicker.value = false
                        showDatePicker.value = true
                    },
                    onTimeClick = {
                        showDurationPicker.value = false
                        showDatePicker.value = false
                        showTimePicker.value = true
                    },
                )

                // Duration
                ClickableTextField(
                    readOnly = disabled,
                    labelResId = com.brivevia.uav.feature.manualflight.R.string.laanc_duration,
                    contentText = formattedDuration,
                    modifier = Modifier
                        .height(56.dp)
                        .offset(y = 4.dp)
                        .wrapContentSize()
                        .fillMaxWidth(1f),
                    labelBackgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    onClick = {
                        showTimePicker.value = false
                        showDurationPicker.value = true
                        onDurationClick()
                    },
                )
            }
        }

        // Receives both the date and time flags (a picked date raises the time flag) and reports
        // through the same onSelectTime as the time picker. A flight start can lie in the past, not
        // in the future.
        DatePicker(
            allowFuture = false,
            allowPast = true,
            showDatePicker = showDatePicker,
            dateSelected = showTimePicker,
            selectedDate = manualFlightState.value.startTimeEpoch,
            onDateSelected = onSelectTime,
        )

        // Opens when showTimePicker is true, either from a direct time click or after the date
        // picker raises that flag once a date is picked. It starts from the current start epoch
        // and reports through the same onSelectTime.
        TimePicker(
            showTimePicker = showTimePicker,
            selectedDate = manualFlightState.value.startTimeEpoch,
            onSelectTime = onSelectTime,
        )
    }
}

/**
 * Renders the section with fixed sample data, enabled fields, a non-editable title, no pending
 * state and no-op callbacks.
 */
@Composable
fun DetailsSectionPreview() {
    // derivedStateOf here reads no other state, so it is only a way to supply a constant State
    // whose title is "123" and whose other fields take ManualFlightLogState defaults.
    val manualFlightState = remember { derivedStateOf { ManualFlightLogState(title = "123") } }
    // With isTitleEditable false, the local title is seeded once from "123" and stays keyed on
    // that value.
    DetailsSection(
        disabled = false,
        isTitleEditable = false,
        isPending = false,
        manualFlightState = manualFlightState,
        onTitleChange = { },
        onSelectTime = { },
        onDurationClick = { },
    )
}
