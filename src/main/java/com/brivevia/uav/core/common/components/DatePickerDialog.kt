package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.common.R
import java.util.Calendar
import java.util.TimeZone

/**
 * Wrapper around an M3 DatePicker presented inside an AlertDialog.
 *
 * Initial mode:
 * - allowInput and not forcePicker → DisplayMode.Input
 * - otherwise                      → DisplayMode.Picker
 * The mode toggle is only shown when the screen is taller than 400dp.
 *
 * @param forcePicker   If true, always open in calendar mode (ignore allowInput).
 * @param blockPastDates  If true, dates before today (UTC midnight) are not selectable.
 * @param blockFutureDates  If true, dates after today are not selectable.
 * @param onSelect      Called with the selected UTC epoch-milliseconds on Confirm, null if nothing chosen.
 * @param onCancel      Called when the user cancels.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    allowInput: Boolean,
    forcePicker: Boolean,
    initialMillis: Long,
    blockPastDates: Boolean = false,
    blockFutureDates: Boolean = false,
    onSelect: (Long?) -> Unit,
    onCancel: () -> Unit
) {
    val localCtx = LocalContext.current
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.screenHeightDp > 400
    // Captured once by remember, so a later change in screen height does not show or hide the mode
    // toggle.
    val showingPicker by remember { mutableStateOf(isPortrait) }

    // Computed once, so it stays at the day the dialog opened even if it stays open past UTC
    // midnight.
    val todayStart = remember {
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    // DatePicker uses UTC-midnight; interpret initialMillis in the local timezone first,
    // then normalise to UTC-midnight for the picker.
    val localCal = Calendar.getInstance(TimeZone.getDefault()).apply { timeInMillis = initialMillis }
    // Keeps the local calendar day. At UTC-5, 23:30 local on day D is 04:30 UTC on D+1, but the
    // picker still opens on D at 00:00 UTC.
    val initDayUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // clear() zeroes every field not set below, including milliseconds; without it the current
        // time's milliseconds would leak into the result.
        clear()
        set(localCal.get(Calendar.YEAR), localCal.get(Calendar.MONTH), localCal.get(Calendar.DATE),
            0, 0, 0)
    }.timeInMillis

    val currentYear = localCal.get(Calendar.YEAR)
    // Spans 41 years around the initial date's year, not the current year. An initial year of 2010
    // gives 1990..2030.
    val yearRange = (currentYear - 20)..(currentYear + 20)

    val initialMode = if (allowInput && !forcePicker) DisplayMode.Input else DisplayMode.Picker
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initDayUtc,
        yearRange = yearRange,
        initialDisplayMode = initialMode,
        selectableDates = object : SelectableDates {
            // Today itself is selectable because its UTC midnight equals todayStart.
            override fun isSelectableDate(utcDateMillis: Long): Boolean =
                (!blockPastDates || utcDateMillis >= todayStart) &&
                    (!blockFutureDates || utcDateMillis <= todayStart)
        }
    )

    // Empty dismiss handler: outside taps and back do not close the dialog; only the two buttons
    // do. Confirm may pass null.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onSelect(datePickerState.selectedDateMillis) }) {
                Text(localCtx.getString(R.string.common_ok))
            }
        },
        modifier = Modifier.padding(0.dp),
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(localCtx.getString(R.string.common_cancel))
            }
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                DatePicker(
                    state = datePickerState,
                    showModeToggle = showingPicker
                )
            }
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    )
}
