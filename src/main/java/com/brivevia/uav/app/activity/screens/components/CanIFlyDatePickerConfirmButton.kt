/*
 * Confirm button of the forecast date picker: on tap it turns the picker's selected day into a
 * whole-day offset from minDate and reports that offset, then reports a date built from
 * startingDate. It reads the same DatePickerState the dialog's calendar writes to, and it closes
 * the dialog on every tap.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CanIFlyDatePickerConfirmButton(
    datePickerState: DatePickerState,
    minDate: LocalDateTime,
    maxForecastDays: Int,
    onSelectedOffsetChange: (Int) -> Unit,
    onDateChange: ((LocalDateTime) -> Unit)?,
    startingDate: LocalDateTime,
    zoneOffset: Int,
    showDatePicker: MutableState<Boolean>
) {
    TextButton(
        onClick = {
            val pickedDate = datePickerState.selectedDateMillis?.let { millis ->
                Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            }
            if (pickedDate != null) {
                // Days between minDate and the picked date, kept within the forecast range
                val startDate = minDate.toLocalDate()
                // For example, with maxForecastDays 7, a day 3 after minDate gives 3, a day before
                // it gives 0, and a day 10 after it gives 7. A negative maxForecastDays would make
                // coerceIn throw.
                val dayOffset = startDate.until(pickedDate, ChronoUnit.DAYS).toInt()
                    .coerceIn(0, maxForecastDays)
                onSelectedOffsetChange(dayOffset)
                // The reported date comes from startingDate, not from the picked day. With
                // zoneOffset 120 and dayOffset 2, it is startingDate plus 2 hours plus 2 days.
                onDateChange?.invoke(
                    startingDate
                        .plus(zoneOffset.toLong(), ChronoUnit.MINUTES)
                        .plus(dayOffset.toLong(), ChronoUnit.DAYS)
                )
            }
            showDatePicker.value = false
        }
    ) { Text("OK") }
}
