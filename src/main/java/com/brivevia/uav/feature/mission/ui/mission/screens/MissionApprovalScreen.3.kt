package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

@Composable
fun MissionApprovalScreen(
    imageLoader: ImageLoader,
    currentUserRole: String? = "",
    missionDetails: Mission,
    onBackPress: () -> Unit,
    isUserAllowedToApproveMission: Boolean,
    isOffline: Boolean = false,
    onReviewerUnavailableAcknowledged: () -> Unit = {},
    onRequestApproval: (ApprovalUIState, ApproverAction, String) -> Unit,
    initialSelectedTab: Int = 0
) {

    // The tab index is seeded from initialSelectedTab only on first composition. Later changes to
    // that parameter are ignored, and the index becomes the shared source of truth for the tabs
    // and the pager.
    val selectedTabIndex = remember {
        mutableIntStateOf(initialSelectedTab)
    }

    // There are two pages, so valid tab indexes are 0 and 1.
    val pagerState = rememberPagerState(
        initialPage = selectedTabIndex.intValue,
        pageCount = { 2 }
    )

    // Sync pager with tab selection
    LaunchedEffect(selectedTabIndex.intValue) {
        // This guard skips a redundant animation when a swipe has already moved the pager to the
        // page that set this index.
        if (pagerState.currentPage != selectedTabIndex.intValue) {
            pagerState.animateScrollToPage(selectedTabIndex.intValue)
        }
    }

    // Sync tab selection with pager swipes (only when not actively selecting)
    val latestSelectedTabIndex = rememberUpdatedState(selectedTabIndex.intValue)
    // Keyed on pagerState, so the collector runs for the whole screen. The rememberUpdatedState
    // wrapper lets it read the current tab without restarting.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .collect { (currentPage, isScrolling) ->
                // Only update tab index if user is actively scrolling and not just tapped
                if (isScrolling && currentPage != latestSelectedTabIndex.value) {
                    // The index is only written back while a scroll is in progress, so a settled
                    // pager never overrides a tab tap.
                    selectedTabIndex.intValue = currentPage
                }
            }
    }

    val detailsScrollState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll pixel.
    // The shadow shows once the list leaves its very top.
    val isShadowVisible = remember {
        derivedStateOf {
            detailsScrollState.firstVisibleItemIndex > 0 || detailsScrollState.firstVisibleItemScrollOffset > 0
        }
    }

    val context = LocalContext.current
    val topAppBarBackground = MaterialTheme.colorScheme.surfaceContainerLow
    val surfaceColor = MaterialTheme.colorScheme.onSurface
    // Zero insets keep Scaffold from padding the content for system bars. The keyboard is handled
    // by imePadding below.
    val scaffoldHasNoImeInsets = WindowInsets(0, 0, 0, 0)

    val topAppBar: @Composable () -> Unit = {
        CompactTopAppBar(
            title = T(R.string.mission_approval_screen_title),
            subtitle = missionDetails.title,
            onBackPress = onBackPress
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(topAppBarBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = topAppBar,
            containerColor = topAppBarBackground,
            contentColor = surfaceColor,
            contentWindowInsets = scaffoldHasNoImeInsets
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .imePadding()
            ) {
                MissionApprovalContent(
                    isScreenNeededToReturnResult = true,
                    selectedTabIndex = selectedTabIndex,
                    pagerState = pagerState,
                    isUserAllowedToApproveMission = isUserAllowedToApproveMission,
                    isOffline = isOffline,
                    onReviewerUnavailableAcknowledged = onReviewerUnavailableAcknowledged,
                    listState = detailsScrollState,
                    imageLoader = imageLoader,
                    currentUserRole = currentUserRole,
                    missionDetails = missionDetails,
                    onRequestApproval = onRequestApproval,
                )
            }
        }
        // It is drawn after the Scaffold so the shadow overlays the scrolled content.
        ShadowOnScroll(
            isScrollAreaOnTop = isShadowVisible.value,
            topOffset = 96.dp
        )
    }
}
