package com.brivevia.uav.core.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.designsystem.ui.components.DurationPickerDialog

/**
 * Shows the duration dialog while [showDurationPicker] is true, starting at [currentDuration].
 * OK hands the chosen duration to [onDurationSet]; OK and Cancel both close the dialog.
 */
@Composable
fun DurationPicker(
    showDurationPicker: MutableState<Boolean>,
    currentDuration: Duration,
    onDurationSet: (Duration) -> Unit,
) {
    if (showDurationPicker.value) {
        DurationPickerDialog(
            duration = currentDuration,
            onChanged = { duration ->
                onDurationSet(duration)
                showDurationPicker.value = false
            },
            onCancel = { showDurationPicker.value = false }
        )
    }
}
