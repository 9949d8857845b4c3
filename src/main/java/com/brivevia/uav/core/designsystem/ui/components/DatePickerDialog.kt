/*
 * Shows a Material 3 date picker inside an alert dialog, starting on an epoch-millisecond date.
 * The picker state is derived from that date, and the starting display mode is chosen from
 * orientation and the two expanded-size flags. OK passes the state's selected millis, which may be
 * null, to onSelect, and Cancel calls onCancel.
 */
package com.brivevia.uav.core.designsystem.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import java.util.Calendar
import java.util.TimeZone

@Composable
fun DatePickerDialog(
    isExpandedScreenWidth: Boolean,
    isExpandedScreenHeight: Boolean,
    date: Long,
    onSelect: (Long?) -> Unit,
    onCancel: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The mode toggle appears only when the screen is taller than 400 dp. It is remembered, so it
    // is read once on first composition and not re-read while the dialog stays composed.
    val showingPicker = remember { mutableStateOf(configuration.screenHeightDp > 400) }
    // The year is read in the device's default time zone, and the range spans 20 years either
    // side. For example, a date in 2024 gives 2004..2044.
    val currentDate = Calendar.getInstance(TimeZone.getDefault()).also { it.timeInMillis = date }
    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = date,
            yearRange =
                IntRange(
                    currentDate.get(Calendar.YEAR) - 20,
                    currentDate.get(Calendar.YEAR) + 20,
                ),
            // In landscape on a screen that is not expanded both ways, start with text input
            initialDisplayMode =
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isExpandedScreenHeight || !isExpandedScreenWidth) {
                        DisplayMode.Input
                    } else {
                        DisplayMode.Picker
                    }
                } else {
                    DisplayMode.Picker
                },
        )

    AirDataTheme(false) {
        // The dismiss request is empty, so back presses and outside taps do nothing. The caller
        // must stop showing the dialog from onSelect or onCancel.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = { onSelect(datePickerState.selectedDateMillis) }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            modifier = Modifier.padding(0.dp),
            dismissButton = {
                TextButton(onClick = onCancel) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            text = {
                DatePicker(
                    state = datePickerState,
                    showModeToggle = showingPicker.value,
                )
            },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
}
