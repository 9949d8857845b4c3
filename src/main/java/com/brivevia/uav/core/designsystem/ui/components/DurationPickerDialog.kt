/*
 * Shows a modal dialog for choosing a duration and keeps a working copy of it in local state,
 * which the hours picker updates on each change. OK passes that copy to onChanged and Cancel calls
 * onCancel. Neither button hides the dialog itself, so the caller must stop composing it.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun DurationPickerDialog(duration: Duration, onChanged: (Duration) -> Unit,
                         onCancel: () -> Unit) {
    // remember has no key, so the duration argument is read only on first composition; later
    // changes to it do not reset the selection while the dialog stays shown.
    val selectedDuration = remember { mutableStateOf(duration) }
    AirDataTheme {
        // The picker gets a day range of 0..0 and an hour range of 0..12, and each change is
        // written back to the working copy, so OK always reports the last value picked.
        AlertDialog(
                // Dismissing from outside is ignored; only the buttons close the dialog
                onDismissRequest = {  },
                confirmButton = {
                    TextButton(onClick = { onChanged(selectedDuration.value) }) { Text("OK") }
                },
                modifier = Modifier.padding(0.dp).wrapContentSize(),
                dismissButton = {
                    TextButton(onClick = onCancel) { Text("Cancel") }
                },
                title = { Text("Duration") },
                text = {
                    HoursNumberPicker(
                            modifier = Modifier.fillMaxWidth().padding(8.dp),
                            hourValue = selectedDuration.value,
                            daysRange = (0..0),
                            hoursRange = (0..12),
                            onValueChange = { selectedDuration.value = it })
                }
        )
    }
}
