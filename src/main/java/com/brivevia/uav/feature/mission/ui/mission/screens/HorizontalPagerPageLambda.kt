/*
 * Renders one page of the mission approval pager, adding pull-to-refresh only when the device is
 * online. Every input and callback is captured at construction, and invoke is an extension on
 * PagerScope so it fits a pager's page content. Online, the refresh box passes its inner content
 * to PullToRefreshContentLambda, which shows placeholders while refreshing. Offline,
 * MissionApprovalTabContent is drawn directly with the same arguments.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import coil.ImageLoader

import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

internal class HorizontalPagerPageLambda(
    private val isOnline: Boolean,
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val listState: LazyListState,
    private val imageLoader: ImageLoader,
    private val currentUserUniqueId: String,
    private val missionDetails: Mission,
    private val onRequestApproval: (ApprovalUIState, ApproverAction?, String?) -> Unit,
) {
    /**
     * The page index is passed on unchanged to whichever content is drawn, so the same instance
     * can serve every page.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        if (isOnline) {
            // The refresh state is remembered inside the online branch only, so Compose discards
            // it when the page recomposes offline.
            val state = rememberPullToRefreshState()

            // Content is a BoxScope lambda, and run supplies the PullToRefreshContentLambda
            // instance as the second receiver that its extension invoke needs.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = remember(isOnline, onRefresh) {
                    {
                        if (isOnline) { // Only refresh if actually online
                            onRefresh()
                        }
                    }
                },
                state = state,
                modifier = Modifier.fillMaxSize(),
                content = {
                    PullToRefreshContentLambda(
                        isRefreshing = isRefreshing,
                        page = page,
                        listState = listState,
                        imageLoader = imageLoader,
                        currentUserUniqueId = currentUserUniqueId,
                        missionDetails = missionDetails,
                        isOnline = isOnline,
                        onRequestApproval = onRequestApproval
                    ).run { invoke() }
                }
            )
        } else {
            // --- OFFLINE ---
            // Render the content directly, without pull-to-refresh.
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
