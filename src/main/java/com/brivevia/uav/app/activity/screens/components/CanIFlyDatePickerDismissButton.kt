/*
 * Cancel button that closes the date picker by clearing the shared visibility flag. It leaves the
 * selected offset and date as they were.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun CanIFlyDatePickerDismissButton(showDatePicker: MutableState<Boolean>) {
    TextButton(onClick = { showDatePicker.value = false }) { Text("Cancel") }
}
