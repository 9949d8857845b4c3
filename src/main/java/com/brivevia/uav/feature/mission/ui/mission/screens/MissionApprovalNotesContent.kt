/*
 * Renders the reply form for a requester after an approver has asked for more information. It
 * shows a header, the approver's note taken from the mission's approval history, a required text
 * field and a submit button. The notes text and error flag are MutableState holders owned by the
 * caller. Typing clears the error once the text is non-blank. On submit, blank text sets the error
 * and any other text is sent to onRequestApproval with no action. Submission is disabled while
 * offline.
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
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

@Composable
internal fun MissionApprovalNotesContent(
    byText: String,
    missionDetails: Mission,
    notes: MutableState<String>,
    notesError: MutableState<Boolean>,
    isOnline: Boolean,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String) -> Unit,
    uiState: ApprovalUIState
) {
    // Requester note section (above input)
    Text(
        text = "$byText ${T(R.string.mission_approval_state_you_requested_more_info)}",
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))

    // Label: "<by> note", with the word "Your" removed from the resource text
    val approverNotePrefix =
        T(R.string.mission_approval_label_your_note).replace("Your", "")
    // Needs a non-null approval with a non-empty approvalHistory, or composition throws. The first
    // entry is used, and a null note shows as an empty string.
    val yourNote = missionDetails.approval!!.approvalHistory.first().notes.orEmpty()
    NoteCallout(title = "$byText $approverNotePrefix", note = yourNote)

    Spacer(Modifier.height(16.dp))

    // Input label above field
    Text(
        text = T(R.string.mission_approval_provide_info_title),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
    Spacer(Modifier.height(8.dp))
    ErrorableDenseTextArea(
        value = notes.value,
        onValueChange = {
            notes.value = it
            if (notesError.value && it.isNotBlank()) {
                notesError.value = false
            }
        },
        isError = notesError.value,
        label = T(R.string.mission_approval_label_enter_info_action)
    )
    if (notesError.value) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = T(R.string.mission_approval_error_notes_required),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.error
        )
    }
    Spacer(Modifier.height(12.dp))

    Button(
        onClick = {
            if (notes.value.isBlank()) {
                notesError.value = true
            } else {
                // The action argument is null and only the notes text is sent.
                onRequestApproval(uiState, null, notes.value)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = isOnline,
        shape = MaterialTheme.shapes.medium,
    ) {
        // The button label reuses the same resource string as the header above.
        Text(text = T(R.string.mission_approval_state_you_requested_more_info))
    }
}
