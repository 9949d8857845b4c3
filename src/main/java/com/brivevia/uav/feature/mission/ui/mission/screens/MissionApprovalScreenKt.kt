/*
 * Renders one mission approval tab as a full-size lazy list, chosen by page index. Page 0 turns
 * the mission's approval, status and current user id into an approval UI state, then shows a state
 * item and, when records exist, a records item. Page 1 lists the approval history. Approval
 * requests from the state item are passed up through onRequestApproval.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.extensions.resolveUiState
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

// Tab 0 shows the current approval with its records, tab 1 the approval history.
@Composable
internal fun MissionApprovalTabContent(
    page: Int,
    listState: LazyListState,
    imageLoader: ImageLoader,
    currentUserUniqueId: String,
    missionDetails: Mission,
    isOnline: Boolean,
    onRequestApproval: (
        approvalUIState: ApprovalUIState,
        approverAction: ApproverAction?,
        hierarchy: String?
    ) -> Unit
) {
    val context = LocalContext.current
    // Any page other than 0 or 1 draws nothing.
    if (page == 0) {
        // When the mission has no approval, page 0 returns early and draws nothing, not even an
        // empty list.
        val approval = missionDetails.approval ?: return
        // The resolved state depends on both the mission status and which user is viewing it, so
        // the same approval can show differently to different users.
        val uiState =
            approval.resolveUiState(missionDetails.status.toMissionStatus(), currentUserUniqueId)
        // The records item is always created in its expanded state.
        val isExpandedByDefault = true

        LazyColumn(
            state = listState,
            contentPadding = landscapeContentPaddingValues(16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            item {
                // Each item builder returns a lambda, which is called here with this LazyItemScope
                // as its receiver.
                ApprovalStateItem(
                    uiState = uiState,
                    missionDetails = missionDetails,
                    isOnline = isOnline,
                    onRequestApproval = onRequestApproval
                )(this)
            }

            // The safe-call chain treats a null approval or null records like an empty list, so
            // the records item is left out.
            if (missionDetails.approval?.records?.isNotEmpty() == true) {
                item {
                    ApprovalRecordsItem(
                        imageLoader = imageLoader,
                        missionDetails = missionDetails,
                        startRecordsExpanded = isExpandedByDefault
                    )(this)
                }
            }
        }

    } else if (page == 1) {
        val approval = missionDetails.approval
        // A missing approval or history becomes an empty list, so the history item still appears.
        val logs = approval?.approvalHistory ?: emptyList()

        LazyColumn(
            state = listState,
            contentPadding = landscapeContentPaddingValues(16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            item {
                ApprovalHistoryItem(logs)(this)
            }
        }
    }
}
