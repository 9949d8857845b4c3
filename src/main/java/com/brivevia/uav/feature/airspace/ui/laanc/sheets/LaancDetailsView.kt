/*
 * Builds the first LAANC request step: a type selector, a start date and time, a duration, and
 * Back and Next buttons. Every edit is copied into a new LaancState and handed to
 * onUpdateLaancState, so the caller owns the state and passes it back in. Three local flags choose
 * which picker dialog is open, and each click handler sets its own flag and clears the other two.
 * Confirming a date always opens the time picker next. While loading, the type and time rows are
 * drawn under a shimmer placeholder and both buttons are disabled.
 */
package com.brivevia.uav.feature.airspace.ui.laanc.sheets

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.dateFromZone
import com.brivevia.uav.core.common.extensions.formatAsHoursMinutes
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.extensions.toFormattedString
import com.brivevia.uav.core.common.extensions.toLocalDate
import com.brivevia.uav.core.common.extensions.toTimeFormattedString
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.designsystem.ui.components.AirDataButton
import com.brivevia.uav.core.designsystem.ui.components.DatePickerDialog
import com.brivevia.uav.core.designsystem.ui.components.DurationPickerDialog
import com.brivevia.uav.core.designsystem.ui.components.SplitClickableTextField
import com.brivevia.uav.core.designsystem.ui.components.StaticTextField
import com.brivevia.uav.core.designsystem.ui.components.TimePickerDialog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.models.startTimeEpochOr15FromNow
import com.brivevia.uav.feature.airspace.ui.laanc.LocalNavWrapper
import com.brivevia.uav.feature.airspace.ui.laanc.LocalRowWrapper
import com.brivevia.uav.feature.airspace.ui.laanc.LaancTypeRadioGroup
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun LaancDetailsView(loading: Boolean,
                     isExpandedScreenWidth: Boolean,
                     isExpandedScreenHeight: Boolean,
                     airspaceState: AirspaceState,
                     laancState: LaancState,
                     onUpdateLaancState: (LaancState) -> Unit,
                     onNext: () -> Unit,
                     onExit: () -> Unit) {

    // Only one of these three flags is meant to be true at a time; each click handler below clears
    // the other two before setting its own.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val showDurationPicker = remember { mutableStateOf(false) }

    // The outer column keeps the buttons outside the shimmer column, so they are never hidden by
    // the placeholder and show their own disabled state instead.
    Column(modifier = Modifier.padding(horizontal = 6.dp), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start ) {

        // Shimmer Effect
        Column(modifier = Modifier
            .placeholder(
                visible = loading,
                shape = MaterialTheme.shapes.large,
                highlight = PlaceholderHighlight.shimmer(),
            ),verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {

            // Row 1: Laanc Type
            LocalRowWrapper(Modifier.requiredHeight(80.dp)) {

                Column(horizontalAlignment = Alignment.Start) {

                    Text("LAANC Type", modifier = Modifier.padding(horizontal = 8.dp), style = MaterialTheme.typography.titleMedium)

                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                        // A null laancType is shown as Recreational, but nothing writes that
                        // default back into the state until the user picks a type.
                        LaancTypeRadioGroup(loading = loading, laancType = laancState.laancType ?: LaancType.Recreational,
                            onTypeSelect = { onUpdateLaancState(laancState.copy(laancType = it)) })
                    }
                }
            }

            // Row 2: Start Time
            LocalRowWrapper {

                // Date && Time
                SplitClickableTextField(loading = loading, modifier = Modifier
                    .height(52.dp)
                    .offset(y = 4.dp)
                    .fillMaxWidth(fraction = 0.6f)
                    .padding(end = 6.dp),
                    label = com.brivevia.uav.feature.airspace.R.string.time,
                    dateText = startTimeEpochOr15FromNow(laancState).dateFromLocal().toDateFormattedString(),
                    timeText = startTimeEpochOr15FromNow(laancState).dateFromLocal().toTimeFormattedString(),
                    onDateClick = {
                        showDurationPicker.value = false
                        showTimePicker.value = false
                        showDatePicker.value = true},
                    onTimeClick = {
                        showDurationPicker.value = false
                        showDatePicker.value = false
                        showTimePicker.value = true})

                // Duration
                StaticTextField(modifier = Modifier.padding(end = 4.dp)
                    .fillMaxWidth(fraction = 1f),
                    label = com.brivevia.uav.feature.airspace.R.string.duration, textFieldValue = TextFieldValue(
                        laancState.duration.formatAsHoursMinutes(false, SpanStyle(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 1f)))),
                    onClick = {
                        showDatePicker.value = false
                        showTimePicker.value = false
                        showDurationPicker.value = true
                    })
            }
        }

        // Bottom Buttons
        LocalNavWrapper(Modifier
            .fillMaxWidth(fraction = 0.95f)
            .align(Alignment.CenterHorizontally)) {

            // Back Button
            AirDataButton(backgroundColor = Color.Transparent,
                foregroundColor = MaterialTheme.colorScheme.onSurfaceVariant,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant),
                borderDisabled = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f)),
                onClick = onExit, enabled = !loading) { Text("Back") }

            // Next Button
            val enabled = !loading &&
                    airspaceState.auth_option != AirspaceState.AuthOption.NotAvailable &&
                    airspaceState.auth_option != AirspaceState.AuthOption.NotRequired

            // Next stays disabled while loading, or when auth_option is NotAvailable or
            // NotRequired.
            AirDataButton(onClick = onNext, enabled = enabled) {
                Text(
                    text = when {
                        // The label is chosen in order. An enabled button reads next. A disabled
                        // button reads loading while loading, and not available otherwise,
                        // including when authorization is NotRequired.
                        enabled -> stringResource(R.string.next)
                        loading -> stringResource(R.string.loading)
                        else    -> stringResource(R.string.not_available)
                    }
                )
            }
        }
    }

    // Date Picker
    DatePicker(isExpandedScreenWidth, isExpandedScreenHeight, showDatePicker, showTimePicker, laancState, onUpdateLaancState)

    // Time Picker
    TimePicker(showTimePicker, laancState, onUpdateLaancState)

    // Duration Picker
    DurationPicker(showDurationPicker, laancState, onUpdateLaancState)
}

/**
 * Composes the time dialog only while its flag is set; confirming writes the picked epoch as the
 * start time and closing either way clears the flag.
 */
@Composable
private fun TimePicker(showTimePicker: MutableState<Boolean>, laancState: LaancState, onUpdateLaancState: (LaancState) -> Unit) {

    if (showTimePicker.value) {

        // Works in the device's default time zone, the same zone used for the calendar-day
        // comparison below.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = startTimeEpochOr15FromNow(laancState)

        // Calendar.getInstance(Locale) still uses the default time zone, so both calendars compare
        // calendar days in the same zone.
        val mCurrCalendar = Calendar.getInstance(Locale.getDefault())
        // The year and day of year are compared.
        if (calendar.get(Calendar.YEAR) != mCurrCalendar.get(Calendar.YEAR) ||
            calendar.get(Calendar.DAY_OF_YEAR) != mCurrCalendar.get(Calendar.DAY_OF_YEAR)) {
            // Selected day is not today: start the picker at 09:00
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            // Only hour and minute are reset; seconds and milliseconds carry over from the stored
            // start time. For example, a start of 14:37 on a later day opens the picker at 09:00
            // on that day, while a start of 14:37 today opens at 14:37.
            calendar.set(Calendar.MINUTE, 0)
        }

        Log.d("DEBUG", "TimePickerDialog - Init DATE: ${calendar.timeInMillis}")

        // The first callback receives the picked time in epoch milliseconds; the second is the
        // dismiss path and leaves the state unchanged.
        TimePickerDialog(calendar.timeInMillis, { timeMillis ->

            Log.d("DEBUG", "TimePickerDialog - Select DATE: $timeMillis")
            onUpdateLaancState(laancState.copy(startTimeEpoch = timeMillis))
            showTimePicker.value = false
        }, { showTimePicker.value = false })
    }
}

/**
 * Shows the date dialog while its flag is set; it moves the current start time to the picked day
 * and then hands over to the time picker.
 */
@Composable
private fun DatePicker(isExpandedScreenWidth: Boolean, isExpandedScreenHeight: Boolean, showDatePicker: MutableState<Boolean>, showTimePicker: MutableState<Boolean>, laancState: LaancState, onUpdateLaancState: (LaancState) -> Unit) {
    if (showDatePicker.value) {

        // This calendar holds the current start time, so the hour and minute survive when only the
        // year and day are replaced.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis= startTimeEpochOr15FromNow(laancState)

        DatePickerDialog(isExpandedScreenWidth,
            isExpandedScreenHeight,
            startTimeEpochOr15FromNow(laancState), {

                // A null selection skips the update but still falls through to close this dialog
                // and open the time picker.
                if (it != null) {
                    // Keep the current time of day, move to the picked date
                    val selectedDate = it.dateFromZone("GMT").time.toLocalDate()
                    // YEAR is set before DAY_OF_YEAR so the day number is applied within the
                    // picked year. For example, a 10:30 start plus a picked day 45 of the next
                    // year gives 10:30 on that day.
                    calendar.set(Calendar.YEAR, selectedDate.year)
                    calendar.set(Calendar.DAY_OF_YEAR, selectedDate.dayOfYear)

                    Log.d("DEBUG", "DatePickerDialog - DATE: ${calendar.timeInMillis} | ${Date(calendar.timeInMillis).toFormattedString()}")

                    // The caller is expected to pass the updated state back in, so the time picker
                    // opened next starts from the new date.
                    onUpdateLaancState(laancState.copy(startTimeEpoch = calendar.timeInMillis))
                }

                // Confirming a date always chains into the time picker, so choosing a day is
                // followed by choosing a time.
                showDatePicker.value = false
                showTimePicker.value = true

            },
            {
                // Dismissing only closes the date dialog; no time picker follows.
                showDatePicker.value = false
            })
    }
}

/**
 * Shows the duration dialog while its flag is set, and replaces an empty duration with a small
 * default before storing it.
 */
@Composable
private fun DurationPicker(showDurationPicker: MutableState<Boolean>, laancState: LaancState,onUpdateLaancState: (LaancState) -> Unit) {
    if (showDurationPicker.value) {

        val duration = laancState.duration

        // The flag is cleared before the state update, so the dialog closes whichever duration is
        // stored.
        DurationPickerDialog(duration, onChanged = {
            showDurationPicker.value = false
            if ( it.days + it.hours + it.minutes < 1) {
                // A total of zero, such as 0 days, 0 hours and 0 minutes, is stored as 10 minutes
                // instead, so the request never carries an empty duration.
                onUpdateLaancState(laancState.copy(duration = Duration(days = 0, hours = 0, minutes = 10)))
            } else {
                onUpdateLaancState(laancState.copy(duration = it))
            }
        },{
            // Cancelling keeps the previous duration.
            showDurationPicker.value = false
        } )
    }
}

/**
 * Five preview sizes cover narrow, typical and wider layouts in both portrait and landscape
 * shapes.
 */
@Preview(name = "LaancScreenDetails", widthDp = 240, heightDp = 565, showBackground = true)
@Preview(name = "LaancScreenDetails", widthDp = 360, heightDp = 600, showBackground = true)
@Preview(name = "LaancScreenDetails", widthDp = 420, heightDp = 550, showBackground = true)
@Preview(name = "LaancScreenDetails", widthDp = 600, heightDp = 700, showBackground = true)
@Preview(name = "LaancScreenDetails", widthDp = 700, heightDp = 600, showBackground = true)
@Composable
fun LaancScreenDetailsPreview() {
    // Create a mock screen for previewing
    AirDataTheme(false) {
        // loading is true, so previews show the shimmer and the disabled buttons labelled loading.
        // Both expanded flags are true only when the configured width is greater than the height,
        // for example 700x600 but not 600x700. The callbacks do nothing, so the shown state never
        // changes.
        LaancDetailsView(loading = true,
            isExpandedScreenHeight = LocalConfiguration.current.screenWidthDp > LocalConfiguration.current.screenHeightDp,
            isExpandedScreenWidth = LocalConfiguration.current.screenWidthDp > LocalConfiguration.current.screenHeightDp,
            airspaceState = AirspaceState(),
            laancState = LaancState(laancType = LaancType.Recreational),
            onExit = {},
            onNext = {},
            onUpdateLaancState = {})
    }
}
