/*
 * Renders the approver's view of a "more info requested" step, prefixed with the approver name
 * `by`. It shows the earlier note, a text area for the reply and a send button. The caller owns
 * both `notes` and `notesError`. Typing writes to `notes`, and the button either flags an empty
 * reply or passes the text to `onRequestApproval`.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

@Composable
fun RequestMoreInfoByContent(
    by: String,
    missionDetails: Mission,
    notes: MutableState<String>,
    notesError: MutableState<Boolean>,
    isOnline: Boolean,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String) -> Unit,
    uiState: ApprovalUIState
) {
    Text(
        text = "$by " + T(R.string.mission_approval_state_you_requested_more_info),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))

    // The title joins `by` to the localized "your note" label with the literal "Your" removed. The
    // note reads the first approval history entry, so `approval` must be non-null and its history
    // non-empty, or this throws.
    NoteCallout(
        title = "$by " + T(R.string.mission_approval_label_your_note)
            .replace("Your", ""),
        note = missionDetails.approval!!.approvalHistory.first().notes ?: "",
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = T(R.string.mission_approval_provide_info_title),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))

    ErrorableDenseTextArea(
        value = notes.value,
        onValueChange = remember(notes, notesError) {
            { newValue: String ->
                notes.value = newValue
                // The error clears only when the new text is non-blank, so typing spaces into a
                // flagged field keeps it red.
                if (notesError.value && newValue.isNotBlank()) {
                    notesError.value = false
                }
            }
        },
        isError = notesError.value,
        label = T(R.string.mission_approval_label_enter_info_action)
    )

    // Add error text below
    if (notesError.value) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = T(R.string.mission_approval_error_notes_required),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }


    Spacer(Modifier.height(12.dp))

    // The button is disabled while offline, so no send can happen without a connection.
    Button(
        onClick = {
            if (notes.value.isBlank()) {
                // Whitespace counts as empty. For example, "   " sets the error flag and nothing
                // is sent.
                notesError.value = true
            } else {
                // The reply is sent with a null action, and the current `uiState` is passed
                // through unchanged.
                onRequestApproval(uiState, null, notes.value)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = isOnline,
        shape = MaterialTheme.shapes.medium
    ) {
        Text(T(R.string.mission_approval_action_send_update).uppercase())
    }
}
