/*
 * Renders the requester's side of a "more info requested" step. It shows their own earlier note, a
 * text area for the reply, and a send button that checks the reply isn't blank. The caller owns
 * the `notes` and `notesError` states. Typing updates `notes`, and sending hands the text to
 * `onRequestApproval` along with `uiState`.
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
fun RequestMoreInfoContent(
    missionDetails: Mission,
    notes: MutableState<String>,
    notesError: MutableState<Boolean>,
    isOnline: Boolean,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String) -> Unit,
    uiState: ApprovalUIState
) {
    Text(
        text = T(R.string.mission_approval_state_you_requested_more_info),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))

    // The note comes from the first approval history entry. `approval` must be non-null and the
    // history non-empty, or `!!` or `first()` throws.
    NoteCallout(
        title = T(R.string.mission_approval_label_your_note),
        note = missionDetails.approval!!.approvalHistory.first().notes ?: "",
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = T(R.string.mission_approval_provide_info_title),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))

    // The change lambda is remembered per state pair, so it is not rebuilt on every recomposition.
    ErrorableDenseTextArea(
        value = notes.value,
        onValueChange = remember(notes, notesError) {
            { newValue: String ->
                notes.value = newValue
                // A flagged field stays flagged until the text holds a non-space character.
                if (notesError.value && newValue.isNotBlank()) {
                    notesError.value = false
                }
            }
        },
        isError = notesError.value,
        label = T(R.string.mission_approval_label_enter_info_requested)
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

    // The send button stays disabled while offline.
    Button(
        onClick = {
            if (notes.value.isBlank()) {
                // A reply of only whitespace counts as blank, so it is flagged rather than sent.
                notesError.value = true
            } else {
                // There is no approver action here, so null is passed with the reply text.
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
