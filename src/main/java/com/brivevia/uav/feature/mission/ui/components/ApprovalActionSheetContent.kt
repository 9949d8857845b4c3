/*
 * Renders a stateless sheet for choosing a mission approval action, writing notes and saving. The
 * caller owns both the selected action string and the notes text: each radio tap goes out through
 * onSelect, each keystroke through onNotesChange, and the sheet only redraws from the values
 * passed back in. When the state is PROVIDE_INFO, the radio group is hidden and only the notes
 * form remains. The Save button's enabled flag is recomputed on every recomposition, and onSave
 * carries no data, so the caller saves from its own state.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.core.localization.translate
import com.brivevia.uav.feature.mission.model.MissionApprovalActionType

/**
 * A null state matches none of the radio options, so nothing starts selected.
 */
@Composable
internal fun ApprovalActionSheetContent(
    state: String?,
    notes: String,
    onSelect: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onSave: () -> Unit,
) {
    // PROVIDE_INFO switches the title and removes the three action choices, leaving only the notes
    // field and Save.
    val isInfo = state == MissionApprovalActionType.PROVIDE_INFO
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            if (isInfo) T(R.string.mission_approval_state_more_info_title)
            else T(R.string.mission_approval_action_approve_or_request),
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(12.dp))
        if (!isInfo) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each option is selected only when state equals its constant. A tap reports the
                // constant through onSelect and changes nothing locally, so the button stays
                // unselected until the caller passes the new state back in.
                RadioButton(selected = state == MissionApprovalActionType.APPROVE, onClick = { onSelect(MissionApprovalActionType.APPROVE) })
                Spacer(Modifier.width(8.dp))
                Text(T(R.string.mission_action_approve), style = MaterialTheme.typography.bodyMedium)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = state == MissionApprovalActionType.REQUEST_MORE_INFO, onClick = { onSelect(MissionApprovalActionType.REQUEST_MORE_INFO) })
                Spacer(Modifier.width(8.dp))
                Text(
                    T(R.string.mission_action_request_more_info),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = state == MissionApprovalActionType.REJECT, onClick = { onSelect(MissionApprovalActionType.REJECT) })
                Spacer(Modifier.width(8.dp))
                Text(T(R.string.common_reject), style = MaterialTheme.typography.bodyMedium)
            }
        }
        Spacer(Modifier.height(12.dp))
        // Requesting info, rejecting and the info state all need a note before saving
        val notesRequired = state == MissionApprovalActionType.REQUEST_MORE_INFO || state == MissionApprovalActionType.REJECT || isInfo
        // The notes field is shown in every state, including approve, where its text is optional.
        OutlinedTextField(
            value = notes,
            onValueChange = onNotesChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 120.dp),
            label = { Text(T(R.string.common_notes)) },
            placeholder = { Text(translate("Add notes")) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            )
        )
        Spacer(Modifier.height(16.dp))
        // For example, APPROVE with empty notes gives notesRequired false and a non-null state, so
        // Save is enabled. REJECT with notes of only spaces fails isNotBlank and stays disabled. A
        // null state with no notes also stays disabled. Any other non-null state string enables
        // Save without notes.
        val canSave = if (notesRequired) notes.isNotBlank() else (state != null || isInfo)
        Button(
            onClick = onSave,
            modifier = Modifier.fillMaxWidth(),
            enabled = canSave,
            shape = MaterialTheme.shapes.medium
        ) { Text(translate("Save")) }
    }
}
