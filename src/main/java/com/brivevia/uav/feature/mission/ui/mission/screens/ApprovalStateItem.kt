/*
 * Renders a mission's approval panel as a lazy-list item, choosing one padded SectionCard per
 * ApprovalUIState value. Read-only states show a localized title and body, while states that take
 * input keep notes, error flags and selections in rememberSaveable state and pass them, with
 * onRequestApproval, to content composables. onRequestApproval receives the current uiState, an
 * optional approver action and optional notes. The ApproverNeedsAction state also owns a reject
 * confirmation dialog whose confirm path sends REJECT. clearErrorIfNeeded lowers a notes error
 * flag once the notes are no longer blank.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction
import com.brivevia.uav.feature.mission.ui.dialog.RejectMissionDialog

/**
 * All inputs are fixed private vals, so the rendered branch depends only on the uiState given at
 * construction; a different state needs a new instance.
 */
internal class ApprovalStateItem(
    private val uiState: ApprovalUIState,
    private val missionDetails: Mission,
    private val isOnline: Boolean,
    private val onRequestApproval: (uiState: ApprovalUIState, action: ApproverAction?, notes: String?) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) { with(item) {
        // Only the branches that take input create remembered state, and each creates its own, so
        // values typed in one branch are not visible in another.
        when (uiState) {
            ApprovalUIState.NoActionMissionRejected -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_rejected_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(T(R.string.mission_approval_state_rejected_body), style = MaterialTheme.typography.bodyMedium)
                }
            }

            ApprovalUIState.NoActionMissionApproved -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_approved_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(
                        T(R.string.mission_approval_state_approved_body),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // No approval has been requested yet, so the request content gets isOnline and the
            // callback, and no local state is created here.
            ApprovalUIState.NoApprovalRequested -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_required_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    MissionApprovalRequestContent(
                        isOnline = isOnline,
                        onRequestApproval = onRequestApproval,
                        uiState = uiState
                    )
                }
            }

            ApprovalUIState.NonApproverMoreInfoRequired -> {
                // rememberSaveable keeps the notes and the error flag across recomposition and
                // activity recreation; passing the MutableState objects themselves lets the child
                // both read and write them.
                val moreInfoNotes = rememberSaveable { mutableStateOf("") }
                val showMoreInfoError = rememberSaveable { mutableStateOf(false) }
                // Prefer the user who asked for more info, then the first record's user
                val records = missionDetails.approval!!.records
                // missionDetails.approval is asserted non-null just above. The status match is a
                // case-insensitive substring test. With records [A "Approved", B "MORE INFO
                // REQUESTED"], B's name is used. If no status matches, or the match has no user or
                // name, A's name is used. If the list is empty, the localized approver label is
                // used.
                val approverName = records
                        .firstOrNull { it.status.contains("More info requested", ignoreCase = true) }
                        ?.user?.name
                        ?: records.firstOrNull()?.user?.name
                        ?: T(R.string.mission_approval_label_approver)
                SectionCard(
                    title = T(R.string.mission_approval_state_more_info_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    // by receives the name resolved above; notes and notesError are shared
                    // MutableState, so the child edits them in place.
                    RequestMoreInfoByContent(
                        by = approverName,
                        missionDetails = missionDetails,
                        notes = moreInfoNotes,
                        notesError = showMoreInfoError,
                        isOnline = isOnline,
                        onRequestApproval = onRequestApproval,
                        uiState = uiState
                    )
                }
            }

            // This branch and the two that follow only show fixed localized text and create no
            // state.
            ApprovalUIState.NonApproverApprovalRequested -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_pending_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(T(R.string.mission_approval_state_pending_body), style = MaterialTheme.typography.bodyMedium)
                }
            }

            ApprovalUIState.ApproverStatusApproved -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_you_approved_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(T(R.string.mission_approval_state_you_approved_body), style = MaterialTheme.typography.bodyMedium)
                }
            }

            ApprovalUIState.ApproverStatusRejected -> {
                SectionCard(
                    title = T(R.string.mission_approval_state_you_rejected_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(T(R.string.mission_approval_state_you_rejected_body), style = MaterialTheme.typography.bodyMedium)
                }
            }

            ApprovalUIState.ApproverNeedsAction -> {
                // Approve is preselected; the state is typed ApproverAction?, so null can be
                // stored, unlike the non-null state in the ApproverInfoRequestedNeedsAction
                // branch.
                val approverAction = rememberSaveable { mutableStateOf<ApproverAction?>(ApproverAction.APPROVE) }
                val notes = rememberSaveable { mutableStateOf("") }
                val showApproverNotesError = rememberSaveable { mutableStateOf(false) }
                // This flag is handed to the action content and read below, so setting it true
                // from there shows the dialog on the next recomposition.
                val showRejectDialog = rememberSaveable { mutableStateOf(false) }
                SectionCard(
                    title = T(R.string.mission_approval_state_required_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    MissionApprovalActionContent(
                        selectedAction = approverAction,
                        notesError = showApproverNotesError,
                        notes = notes,
                        isOnline = isOnline,
                        showRejectDialog = showRejectDialog,
                        onRequestApproval = onRequestApproval,
                        uiState = uiState
                    )
                }

                // The dialog is outside the SectionCard but in the same branch, so it only appears
                // while uiState is ApproverNeedsAction. Confirm closes it first and then sends
                // REJECT with whatever notes text is current, which nothing here checks for
                // blankness. Cancel only closes it and sends nothing.
                if (showRejectDialog.value) {
                    RejectMissionDialog(
                        title = T(R.string.mission_dialog_reject_title),
                        description = T(R.string.mission_dialog_reject_description, missionDetails.title),
                        onConfirm = {
                            showRejectDialog.value = false
                            onRequestApproval(
                                uiState,
                                ApproverAction.REJECT,
                                notes.value
                            )
                        },
                        onCancel = { showRejectDialog.value = false }
                    )
                }
            }

            ApprovalUIState.ApproverInfoRequestedNeedsAction -> {
                val approverAction = rememberSaveable { mutableStateOf(ApproverAction.APPROVE) }

                // These sit in a separate when branch from the ApproverNeedsAction state, so notes
                // typed there are not carried over; here they start empty with the error flag off.
                val approverNotes = rememberSaveable { mutableStateOf("") }
                val showApproverNotesError = rememberSaveable { mutableStateOf(false) }

                SectionCard(
                    title = T(R.string.mission_approval_state_more_info_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Unlike the two more-info-required branches, no requester name is resolved
                    // here; the child receives the mission directly.
                    RequestMoreInfoContent(
                        missionDetails = missionDetails,
                        notes = approverNotes,
                        notesError = showApproverNotesError,
                        isOnline = isOnline,
                        onRequestApproval = onRequestApproval,
                        uiState = uiState
                    )
                }
            }

            ApprovalUIState.ApproverMoreInfoRequired -> {
                val moreInfoNotes = rememberSaveable { mutableStateOf("") }
                val showMoreInfoError = rememberSaveable { mutableStateOf(false) }

                // Prefer the user who asked for more info, then the first record's user
                val records = missionDetails.approval!!.records
                // Same lookup and fallbacks as the NonApproverMoreInfoRequired branch; if the
                // status text or the fallback label changes, update both copies.
                val approverName = records
                    .firstOrNull { it.status.contains("More info requested", ignoreCase = true) }
                    ?.user?.name
                    ?: records.firstOrNull()?.user?.name
                    ?: T(R.string.mission_approval_label_approver)

                SectionCard(
                    title = T(R.string.mission_approval_state_more_info_title),
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Approvers get MissionApprovalNotesContent here, while non-approvers in the
                    // same situation get RequestMoreInfoByContent.
                    MissionApprovalNotesContent(
                        byText = approverName,
                        missionDetails = missionDetails,
                        notes = moreInfoNotes,
                        notesError = showMoreInfoError,
                        isOnline = isOnline,
                        onRequestApproval = onRequestApproval,
                        uiState = uiState
                    )
                }
            }
            // Fallback for an unrecognized state: the general approval section title with a
            // default body.
            ApprovalUIState.Unknown -> {
                SectionCard(
                    title = T(R.string.mission_approval_section_approval),
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(T(R.string.mission_approval_state_default_body), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    } }
}

/**
 * Only ever lowers the flag and never raises it. For example, with the error shown, notes "ok"
 * clear it, while notes of only spaces keep it. With the error already off, nothing changes.
 */
internal fun clearErrorIfNeeded(showError: MutableState<Boolean>, notes: MutableState<String>) {
    if (showError.value && notes.value.isNotBlank()) {
        showError.value = false
    }
}
