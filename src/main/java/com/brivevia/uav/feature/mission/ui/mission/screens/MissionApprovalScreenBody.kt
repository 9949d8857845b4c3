/*
 * Lays out the mission approval screen as a column with a tab row above a horizontal pager. The
 * tab row takes its highlighted index from selectedTab and draws its indicator from pagerState,
 * and the pager is driven by that same pagerState; nothing here writes to either one, so keeping
 * them in step depends on the callers and the lambdas. Each page is built by
 * HorizontalPagerPageLambda from the screen's shared inputs.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.ImageLoader
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.feature.mission.ui.components.ApproverAction
import androidx.compose.foundation.layout.PaddingValues

@Composable
internal fun MissionApprovalScreenBody(
    paddingValues: PaddingValues,
    pagerState: PagerState,
    selectedTab: MutableIntState,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    listState: LazyListState,
    imageLoader: ImageLoader,
    currentUserUniqueId: String,
    missionDetails: Mission,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String?) -> Unit
) {
    // Padding is applied before background, so the surfaceContainerLow colour fills only the area
    // inside paddingValues and not the insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TabIndicatorLambda and TabsLambda return composable functions, and these slots call
        // those results straight away with the tab positions or with no arguments.
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            indicator = { tabPositions -> TabIndicatorLambda(pagerState)(tabPositions) },
            divider = { HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest) },
            tabs = { TabsLambda(selectedTab)() }
        )

        // Every page gets the same arguments but its own list state: listState for the current
        // approval, historyListState for the history.
        val historyListState = rememberLazyListState()
        // Page 0 gets listState and every other index gets historyListState, so a third page would
        // share its scroll position with the history page. HorizontalPagerPageLambda returns a
        // function of the page index, and run { invoke(page) } calls it for each page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            HorizontalPagerPageLambda(
                isOnline,
                isRefreshing,
                onRefresh,
                if (page == 0) listState else historyListState,
                imageLoader,
                currentUserUniqueId,
                missionDetails,
                onRequestApproval
            ).run { invoke(page) }
        }
    }
}
