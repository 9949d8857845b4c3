/*
 * Builds the forecast date-picker dialog. A single DatePickerState drives both the calendar
 * content and the confirm button, so the button reads whichever day the user tapped. The minimum
 * date, forecast range, starting date, zone offset and callbacks all pass straight to the confirm
 * button, which does the conversion. Visibility is held in the caller's showDatePicker flag, and
 * confirm, cancel and an outside dismiss each clear it.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDateTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CanIFlyDatePickerDialog(
    showDatePicker: MutableState<Boolean>,
    datePickerState: DatePickerState,
    minDate: LocalDateTime,
    maxForecastDays: Int,
    onSelectedOffsetChange: (Int) -> Unit,
    onDateChange: ((LocalDateTime) -> Unit)?,
    startingDate: LocalDateTime,
    zoneOffset: Int
) {
    DatePickerDialog(
        onDismissRequest = { showDatePicker.value = false },
        confirmButton = {
            CanIFlyDatePickerConfirmButton(
                datePickerState = datePickerState,
                minDate = minDate,
                maxForecastDays = maxForecastDays,
                onSelectedOffsetChange = onSelectedOffsetChange,
                onDateChange = onDateChange,
                startingDate = startingDate,
                zoneOffset = zoneOffset,
                showDatePicker = showDatePicker
            )
        },
        dismissButton = { CanIFlyDatePickerDismissButton(showDatePicker) },
        shape = RoundedCornerShape(10.dp),
        content = { CanIFlyDatePickerContent(datePickerState) }
    )
}
