/*
 * Shows the Material 3 date picker bound to the caller's state, with the mode toggle hidden so the
 * user cannot switch input modes.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CanIFlyDatePickerContent(datePickerState: DatePickerState) {
    DatePicker(state = datePickerState, showModeToggle = false)
}
