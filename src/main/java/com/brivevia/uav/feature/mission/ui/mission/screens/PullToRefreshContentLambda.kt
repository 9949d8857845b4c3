/*
 * Chooses what fills the pull-to-refresh box for one pager page: a placeholder while refreshing,
 * otherwise the real tab content. Its invoke is an extension on BoxScope, so it can only be called
 * from inside a box's content.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import coil.ImageLoader

import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

internal class PullToRefreshContentLambda(
    private val isRefreshing: Boolean,
    private val page: Int,
    private val listState: LazyListState,
    private val imageLoader: ImageLoader,
    private val currentUserUniqueId: String,
    private val missionDetails: Mission,
    private val isOnline: Boolean,
    private val onRequestApproval: (ApprovalUIState, ApproverAction?, String?) -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        if (isRefreshing) {
            // Page 1 gets the history placeholder list, and every other index, including 0, gets
            // the action placeholder. This matches TabsLambda, where index 1 is "Approval
            // History".
            if (page == 1) {
                ApprovalHistoryPlaceholderList()
            } else {
                ApprovalActionPlaceholder()
            }
        } else {
            MissionApprovalTabContent(
                page = page,
                listState = listState,
                imageLoader = imageLoader,
                currentUserUniqueId = currentUserUniqueId,
                missionDetails = missionDetails,
                isOnline = isOnline,
                onRequestApproval = onRequestApproval
            )
        }
    }
}
