/*
 * Builds the checklist list screen from a MissionChecklists value. The checklists are sorted and
 * grouped into dated sections once per distinct input, and one list body is shared by two
 * containers. While online, the body sits in a pull-to-refresh box whose spinner follows
 * isRefreshing; offline, it is shown bare. A shadow below the top bar follows the list's scroll
 * state, and both the top bar's action and the list body get showNextSteps and onNextStepsAction.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.models.MissionChecklists
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R

/**
 * The mission's completed checklists, grouped by the day they were completed, newest first. A row
 * opens the checklist for review. With [showNextSteps], the top bar and the empty state offer
 * starting the next checklists of the mission. Pull to refresh is offered only while online.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissionChecklistsScreen(
    missionTitle: String,
    checklists: MissionChecklists,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onNavigateBack: () -> Unit,
    onReviewChecklist: (MissionChecklistRef) -> Unit,
    showNextSteps: Boolean,
    onNextStepsAction: () -> Unit,
) {
    val listState = rememberLazyListState()
    // True as soon as the list moves off its very top, even by one pixel of the first item.
    // derivedStateOf makes readers recompose only when this boolean flips, not on every change of
    // scroll offset.
    val isScrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    // Checklists without a completion time sort last; each day keeps its checklists newest first.
    val groups = remember(checklists) {
        // Completion times are multiplied by 1000, so they are taken as seconds and formatted as a
        // local date. groupBy keeps its keys in first-seen order, so after the descending sort the
        // day sections run newest first. Any time of 0 or below gets the empty key and, because it
        // sorts last, forms the final section. The grouping is redone only when checklists
        // changes.
        checklists.all
            .sortedByDescending { it.completedAtEpoch }
            .groupBy { ref ->
                if (ref.completedAtEpoch > 0) (ref.completedAtEpoch * 1000L).dateFromLocal().toDateFormattedString() else ""
            }
            .toList()
    }
    // Scaffold's content insets are set to zero below, so the list is given the navigation bar
    // height and pads its own end with it.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // One lambda feeds both branches below and uses the listState remembered above, so the scroll
    // position is kept when the screen switches between online and offline.
    val listBody: @Composable () -> Unit = {
        ChecklistsListBody(
            listState = listState,
            groups = groups,
            canCreate = showNextSteps,
            onCreateChecklist = onNextStepsAction,
            onOpenChecklist = onReviewChecklist,
            bottomInsetPadding = bottomInset
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.app_start_tab_checklists),
                    subtitle = missionTitle,
                    onBack = onNavigateBack,
                    actions = { CreateChecklistAction(showNextSteps, onNextStepsAction)(this) }
                )
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainerLow),
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // Offline, the list is shown without a pull-to-refresh container, so onRefresh
                // cannot be triggered.
                if (isOnline) {
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        modifier = Modifier.fillMaxSize(),
                        state = rememberPullToRefreshState()
                    ) {
                        ChecklistListContainer(listBody)(this)
                    }
                } else {
                    listBody()
                }
            }
        }
        // Drawn last inside the outer Box, so it lies over the Scaffold, 48dp from the top, and
        // only while isScrolled is true.
        ShadowOnScroll(visible = isScrolled, topOffset = 48.dp)
    }
}
