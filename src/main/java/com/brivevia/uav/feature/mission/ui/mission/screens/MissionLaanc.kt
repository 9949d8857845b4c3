/*
 * Renders a mission's laanc section as a screen: a top bar titled with the mission, and a body
 * that shows the mission's laanc string in a web view, or an empty state when that string is
 * blank. MissionLaancScreen owns the loading flag and the scroll state and passes both down to
 * MissionLaancContent. When online, the body is wrapped in pull-to-refresh; offline, the same body
 * is rendered without it. A loading placeholder replaces the body during a short startup delay and
 * during any refresh, and the shared scroll state drives a shadow that appears once the body is
 * scrolled.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.toArgb
import com.brivevia.uav.core.common.extensions.loadingPlaceholder
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R as MissionR
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider

import kotlinx.coroutines.delay

@Composable
fun MissionLaancScreen(
    missionDetails: Mission,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // True only when rendered by preview or inspection tooling, where coroutines like the delay
    // below are not relied on.
    val isInspecting = LocalInspectionMode.current

    // Saved across configuration changes, so once it turns false the placeholder does not come
    // back after recreation, even though the effect below runs again.
    val isLoadingWebViewContent = rememberSaveable { mutableStateOf(true) }

    // Previews show the content right away; at runtime the loading placeholder stays up briefly
    if (!isInspecting) {
        // Keyed on Unit, so the effect runs once each time the screen enters composition; if the
        // screen leaves within 300 ms the coroutine is cancelled and the flag stays true.
        LaunchedEffect(Unit) {
            delay(300)
            isLoadingWebViewContent.value = false
        }
    } else {
        // Set during composition so the first preview frame already shows the web view or empty
        // state.
        isLoadingWebViewContent.value = false
    }

    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the boolean flips: offsets 0 to 1 flip it
    // to true, but 1 to 200 change nothing.
    val showShadow by remember {
        derivedStateOf { scrollState.value > 0 }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // Zero content insets mean paddingValues carry only the top bar's space, not system bar
        // insets.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_laanc_title),
                    subtitle = missionDetails.title,
                    onBack = onBackPress
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { paddingValues ->
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(paddingValues)
                ) {
                    // Offline, no pull gesture can trigger onRefresh, although the callback is
                    // still handed to the web view.
                    if (isOnline) {
                        // The indicator follows isRefreshing, so the caller must reset it to false
                        // once onRefresh's work ends.
                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier.fillMaxSize(),
                            state = rememberPullToRefreshState(),
                            content = {
                                MissionLaancContent(
                                    scrollState = scrollState,
                                    isLoading = isLoadingWebViewContent.value,
                                    isRefreshing = isRefreshing,
                                    mission = missionDetails,
                                    onRefresh = onRefresh,
                                )
                            }
                        )
                    } else {
                        MissionLaancContent(
                            scrollState = scrollState,
                            isLoading = isLoadingWebViewContent.value,
                            isRefreshing = isRefreshing,
                            mission = missionDetails,
                            onRefresh = onRefresh,
                        )
                    }
                }
            }
        )
        // Declared after the Scaffold inside the same Box, so it draws on top of it, 48.dp from
        // the Box's top edge.
        ShadowOnScroll(visible = showShadow, topOffset = 48.dp)
    }
}

/**
 * Picks exactly one of three bodies: placeholder, web view, or empty state, in that priority.
 */
@Composable
private fun MissionLaancContent(
    scrollState: ScrollState,
    isLoading: Boolean,
    isRefreshing: Boolean,
    mission: Mission,
    onRefresh: () -> Unit,
) {
    // Scrolls with the state owned by the caller, which is what lets the shadow react to this
    // column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        // A refresh also swaps in the placeholder, so the web view leaves composition and is built
        // anew when refreshing ends.
        if (isLoading || isRefreshing) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .loadingPlaceholder(true)
            )
        } else {
            // Null, empty and whitespace-only strings all fall through to the empty state.
            if (!mission.laanc.isNullOrBlank()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The string is passed as either HTML or a URL; the transparent background
                    // lets the column's colour show through. Height and scroll callbacks are
                    // ignored and progress is only printed to standard output.
                    CustomScrollableWebView(
                        modifier = Modifier.fillMaxSize(),
                        htmlOrUrl = mission.laanc ?: "",
                        backgroundColor = Color.Transparent.toArgb(),
                        onUpdateHeight = {},
                        onRefresh = onRefresh,
                        onProgressChange = { progress -> println("Progress: $progress") },
                        onScrollChange = { _, _ -> },
                    )
                }
            } else {
                // The image comes from this feature's resources while the title text comes from
                // the common string resources.
                MissionsEmptyState(
                    painter = painterResource(MissionR.drawable.laanc),
                    title = T(R.string.mission_screen_laanc_empty),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(16.dp)
                )
            }
        }
    }
}

/**
 * Uses a mission with laanc set to null, so with inspection mode skipping the delay the preview
 * shows the empty state straight away.
 */
@Composable
@Preview(showBackground = true, device = "id:pixel_5")
fun MissionLaancScreenPreview() {
    // Takes the first mission from the provider's first sample value.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()

    AirDataTheme(
        content = {
            MissionLaancScreen(
                missionDetails = mockMissionDetail.copy(laanc = null),
                onBackPress = {},
                isOnline = true,
                isRefreshing = false,
                onRefresh = {},
            )
        }
    )
}
