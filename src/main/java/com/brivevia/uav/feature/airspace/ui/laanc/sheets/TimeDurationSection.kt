/*
 * Shows a rounded card where the user sets a LAANC start date, start time and flight duration, and
 * hosts the three picker dialogs those fields open. Three remembered flags control which picker is
 * visible. Each field's click handler raises its own flag and clears the other two, so at most one
 * picker is opened from here at a time. The chosen values are not kept here: they are read from
 * laancState and sent back out through onSelectTime and onSelectDuration.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.ClickableTextField
import com.brivevia.uav.core.common.components.DatePicker
import com.brivevia.uav.core.common.components.DurationPicker
import com.brivevia.uav.core.common.components.SplitClickableTextField
import com.brivevia.uav.core.common.components.TimePicker
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.formatAsHoursMinutes
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.extensions.toTimeFormattedString
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.models.startTimeEpochOr5FromNow

/**
 * The displayed start time and duration come only from laancState, so the caller must feed updated
 * state back in after the callbacks fire, or the fields keep showing the old values.
 */
@Composable
internal fun TimeDurationSection(
    enabled: Boolean,
    laancState: LaancState,
    allowPastDates: Boolean,
    allowFutureDates: Boolean,
    onSelectTime: (Long) -> Unit,
    onSelectDuration: (Duration) -> Unit,
) {
    // The flags are passed to the pickers as MutableState objects rather than plain Booleans, so
    // the pickers can read and write the same visibility state that the click handlers set.
    val showLaancDatePicker = remember { mutableStateOf(false) }
    val showLaancTimePicker = remember { mutableStateOf(false) }
    val showDurationPicker = remember { mutableStateOf(false) }

    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The date text and the time text are both derived from the start epoch converted
                // to local time, one formatted as a date and one as a time.
                val startDate = laancState.startTimeEpochOr5FromNow().dateFromLocal().toDateFormattedString()
                val startTime = laancState.startTimeEpochOr5FromNow().dateFromLocal().toTimeFormattedString()
                // Each click opens its own picker and closes the other two
                val onStartDateClick = remember {
                    {
                        showDurationPicker.value = false
                        showLaancTimePicker.value = false
                        showLaancDatePicker.value = true
                    }
                }
                // The handlers are remembered without keys because they capture only the
                // remembered state holders, which stay the same object across recompositions.
                val onStartTimeClick = remember {
                    {
                        showDurationPicker.value = false
                        showLaancDatePicker.value = false
                        showLaancTimePicker.value = true
                    }
                }

                // This field takes a disabled flag, so enabled is inverted here, while the
                // duration field below takes enabled directly.
                SplitClickableTextField(
                    modifier =
                        Modifier
                            .height(56.dp)
                            .offset(0.dp, 4.dp)
                            .wrapContentSize(),
                    disabled = !enabled,
                    labelRes = R.string.laanc_start_time,
                    dateText = startDate,
                    timeText = startTime,
                    onDateClick = onStartDateClick,
                    onTimeClick = onStartTimeClick,
                    backgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                )

                // The handler for the duration field follows the same rule as the start handlers:
                // it closes both start pickers before opening the duration picker.
                val onClick = remember {
                    {
                        showLaancDatePicker.value = false
                        showLaancTimePicker.value = false
                        showDurationPicker.value = true
                    }
                }

                // The duration text comes from laancState.duration formatted as hours and minutes,
                // styled in the onSurface color at full opacity.
                ClickableTextField(
                    modifier =
                        Modifier
                            .height(56.dp)
                            .offset(0.dp, 4.dp)
                            .wrapContentSize()
                            .fillMaxWidth(1f),
                    readOnly = false,
                    enabled = enabled,
                    labelResId = R.string.laanc_duration,
                    contentText =
                        laancState.duration.formatAsHoursMinutes(
                            false,
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 1f),
                            ),
                        ),
                    onClick = onClick,
                )
            }
        }

        // Besides its own flag, the date picker receives the time picker's flag as dateSelected.
        // Its picked value goes to onSelectTime, the same callback the time picker uses.
        DatePicker(
            allowFuture = allowFutureDates,
            allowPast = allowPastDates,
            showDatePicker = showLaancDatePicker,
            dateSelected = showLaancTimePicker,
            selectedDate = laancState.startTimeEpochOr5FromNow(),
            onDateSelected = onSelectTime,
        )

        // The time picker starts from the same epoch the start fields display, so it opens on the
        // time currently shown.
        TimePicker(
            showTimePicker = showLaancTimePicker,
            selectedDate = laancState.startTimeEpochOr5FromNow(),
            onSelectTime = onSelectTime,
        )

        // The duration picker is seeded with the current laancState.duration and reports a new
        // value only through onSelectDuration.
        DurationPicker(
            showDurationPicker = showDurationPicker,
            currentDuration = laancState.duration,
            onDurationSet = onSelectDuration,
        )
    }
}

/**
 * The preview renders the section disabled, with a Commercial LAANC state and both past and future
 * dates disallowed. The callbacks are empty, so picks in the preview change nothing.
 */
@Composable
@Preview
fun TimeDurationSectionPreview() {
    TimeDurationSection(
        enabled = false,
        laancState = LaancState(laancType = LaancType.Commercial),
        allowPastDates = false,
        allowFutureDates = false,
        onSelectTime = {},
        onSelectDuration = {},
    )
}
