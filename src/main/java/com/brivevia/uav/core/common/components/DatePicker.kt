package com.brivevia.uav.core.common.components

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brivevia.uav.core.common.extensions.toFormattedString
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Shown only while showDatePicker is true; picking or dismissing resets it to false.
 */
@Composable
fun DatePicker(
    allowFuture: Boolean,
    allowPast: Boolean,
    showDatePicker: MutableState<Boolean>,
    dateSelected: MutableState<Boolean> = mutableStateOf(false),
    selectedDate: Long,
    allowClear: Boolean = false,
    onDateSelected: (Long) -> Unit = {},
){
    if (showDatePicker.value) {
        // Seeded from selectedDate in the default zone so the result keeps that value's
        // time of day; only the date is replaced below.
        val tempCal: Calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
            timeInMillis = selectedDate
        }
        // A null date (confirming with no day chosen) skips onDateSelected but still closes the
        // picker and sets dateSelected.
        DatePickerDialog(
            allowInput = false,
            forcePicker = true,
            initialMillis = selectedDate,
            blockPastDates = !allowPast,
            blockFutureDates = !allowFuture,
            onSelect = { date ->
                date?.let {
                    // The dialog reports the picked day in GMT; its year, month and day are applied to the local calendar
                    val picked = java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneOffset.UTC).toLocalDate()
                    tempCal.set(picked.year, picked.monthValue - 1, picked.dayOfMonth)
                    Log.d("DEBUG", "DatePickerDialog - DATE: ${tempCal.timeInMillis} | ${Date(tempCal.timeInMillis).toFormattedString()}")
                    onDateSelected(tempCal.timeInMillis)
                }
                showDatePicker.value = false
                dateSelected.value = true
            },
            onCancel = { showDatePicker.value = false }
        )
    }
}
