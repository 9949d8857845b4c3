package com.brivevia.uav.core.common.components

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.designsystem.ui.components.TimePickerDialog
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Composable
fun TimePicker(
    showTimePicker: MutableState<Boolean>,
    selectedDate: Long,
    onSelectTime: (Long) -> Unit
) {
    // Nothing is shown while the flag is false. Confirm and cancel both set it back to false, so
    // the dialog closes itself.
    if (showTimePicker.value) {

        //  if the selected date is not the current day, default time to 9am

        val selectedDateTime = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = selectedDate // Unix Timestamp (Milliseconds)
        }

        val currentDateTime = Calendar.getInstance(Locale.getDefault())
        val selectedDay = selectedDateTime.get(Calendar.DAY_OF_YEAR)
        val currentDay = currentDateTime.get(Calendar.DAY_OF_YEAR)

        var initialDateTime = selectedDate
        // The year and day of year are compared. When they differ, the hour and minute become
        // 09:00, and seconds and milliseconds are kept from selectedDate.
        if (selectedDateTime.get(Calendar.YEAR) != currentDateTime.get(Calendar.YEAR) || selectedDay != currentDay){
            selectedDateTime.set(Calendar.HOUR_OF_DAY, 9)
            selectedDateTime.set(Calendar.MINUTE, 0)
            initialDateTime = selectedDateTime.timeInMillis
        }

        Log.d("DEBUG", "TimePickerDialog - Init DATE: ${selectedDateTime.timeInMillis}")

        TimePickerDialog(
            date = initialDateTime,
            onSelect = { newDateTime ->
                Log.d("DEBUG", "TimePickerDialog - Select DATE: $newDateTime")
                onSelectTime(newDateTime)
                showTimePicker.value = false
            },
            onCancel = { showTimePicker.value = false }
        )
    }
}
