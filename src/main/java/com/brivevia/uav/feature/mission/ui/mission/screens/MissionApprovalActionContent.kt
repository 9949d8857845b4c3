/*
 * Renders the approver's decision form: an action picker, a notes field with an inline error, and
 * a full-width submit button. All editable values live in MutableState holders owned by the
 * caller, so the caller sees every change and keeps it across recompositions. Picking an action or
 * typing updates those holders and may reset notesError. On submit, the handler checks the holders
 * and then either flags missing notes, opens the caller's reject dialog, or calls
 * onRequestApproval. The button is disabled while isOnline is false.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction
import com.brivevia.uav.feature.mission.ui.components.ApproverActionOptions

@Composable
internal fun MissionApprovalActionContent(
    selectedAction: MutableState<ApproverAction?>,
    notesError: MutableState<Boolean>,
    notes: MutableState<String>,
    isOnline: Boolean,
    showRejectDialog: MutableState<Boolean>,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String) -> Unit,
    uiState: ApprovalUIState
) {
    // Section 1: Choose action
    Text(
        text = T(R.string.mission_approval_choose_action),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))
    // While nothing has been chosen, the picker displays APPROVE, but selectedAction stays null
    // until the user taps an option.
    ApproverActionOptions(
        selected = selectedAction.value ?: ApproverAction.APPROVE,
        onSelect = {
            selectedAction.value = it
            if (selectedAction.value == ApproverAction.APPROVE) {
                // Approval needs no notes, so any pending notes error is dropped as soon as
                // APPROVE is picked.
                notesError.value = false
            } else {
                // For any other action, both holders go to clearErrorIfNeeded, so the error stays
                // tied to the current notes text.
                clearErrorIfNeeded(notesError, notes)
            }
        }
    )

    Spacer(Modifier.height(16.dp))

    // Section 2: Your notes
    Text(
        text = T(R.string.mission_approval_label_your_notes),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))
    ErrorableDenseTextArea(
        value = notes.value,
        onValueChange = {
            notes.value = it
            clearErrorIfNeeded(notesError, notes)
        },
        isError = notesError.value,
        label = T(R.string.mission_approval_label_enter_notes_action)
    )
    // The message appears only after the submit handler has set notesError.
    if (notesError.value) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = T(R.string.mission_approval_error_notes_required),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.error
        )
    }
    Spacer(Modifier.height(16.dp))

    Button(
        onClick = {
            if (selectedAction.value != ApproverAction.APPROVE && notes.value.isBlank()) {
                notesError.value = true
            } else if (selectedAction.value == ApproverAction.REJECT) {
                // A reject with notes goes to a confirmation dialog controlled by the caller
                // instead of submitting here.
                showRejectDialog.value = true
            } else {
                // Example: APPROVE with empty notes reaches this call and passes "" as the notes.
                onRequestApproval(uiState, selectedAction.value, notes.value)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        enabled = isOnline,
        shape = MaterialTheme.shapes.medium,
    ) {
        Text(text = T(R.string.mission_approval_submit_action))
    }
}
