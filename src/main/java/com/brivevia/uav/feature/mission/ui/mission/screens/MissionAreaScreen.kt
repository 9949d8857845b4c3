/*
 * Renders a mission's area screen: a top bar with the mission title above a body that depends on
 * connectivity. When online, the body sits in a pull-to-refresh container that delegates to
 * MissionAreaPullToRefreshContent. When offline, it is a scrolling column of two initially
 * collapsed section cards, one for the map and one for advisories. Two saveable loading flags and
 * the view state feed the derived loading indicators, which are passed into the content
 * composables. Outside previews, the fine location permission is requested once when the screen
 * enters composition, and a shadow appears under the top bar once the content is scrolled.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.brivevia.uav.core.common.R as coreR

/**
 * Both opt-ins are needed because the accompanist permission API and the Material3 pull-to-refresh
 * API are marked experimental.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MissionAreaScreen(viewState: MissionAreaViewState, actions: MissionAreaActions) {

    // This is true when rendered by preview tooling, where the permission state and the permission
    // request are skipped entirely.
    val isPreview = LocalInspectionMode.current

    // These flags start true so loading is shown until something sets them false. rememberSaveable
    // keeps their values across configuration changes, and the MutableState objects themselves are
    // passed down rather than their values.
    val isLoadingMap = rememberSaveable { mutableStateOf(true) }
    val isWebpageLoading = rememberSaveable { mutableStateOf(true) }

    // The value is null in preview, so every later use goes through a safe call.
    val locationPermissionState =
        if (!isPreview) rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) else null

    // The block is recomputed only when one of the three keys changes. For example, online with
    // isRefreshing true gives true, while offline always gives false whatever the other two flags
    // are.
    val showLoadingVisuals = remember(
        viewState.isOnline,
        viewState.isDetailsLoading,
        viewState.isRefreshing
    ) {
        viewState.isOnline && (viewState.isDetailsLoading || viewState.isRefreshing)
    }
    // Reading isLoadingMap.value as a key means clearing the flag recomputes this value. For
    // example, online with the map still loading gives true, and offline with the map loading
    // gives false.
    val showMapLoading = remember(
        viewState.isOnline,
        viewState.isRefreshing,
        isLoadingMap.value
    ) {
        viewState.isOnline && (isLoadingMap.value || viewState.isRefreshing)
    }

    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the offset crosses between zero and
    // positive, not on every scrolled pixel.
    val shouldUsePseudoElevationSurface = remember { derivedStateOf { scrollState.value > 0 } }

    if (!isPreview) {
        // The Unit key launches the request once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            locationPermissionState?.launchPermissionRequest()
        }
    }

    // The outer Box lets ShadowOnScroll be drawn after the Scaffold and therefore layered over it.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        // WindowInsets(left = 0) leaves every side at zero, so paddingValues carry only the space
        // taken by the top bar.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets(left = 0),
            topBar = {
                val context = LocalContext.current
                CompactTopAppBar(subtitle = T(
                R.string.mission_screen_area_title),
                title = viewState.missionDetails.title,
                onBack = actions.onBack)
            }
        ) { paddingValues ->

            val pullToRefreshState = rememberPullToRefreshState()

            // Offline there is no refresh gesture, only a plain scrolling column.
            if(viewState.isOnline){
                PullToRefreshBox(
                    isRefreshing = viewState.isRefreshing,
                    onRefresh = actions.onRefresh,
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    state = pullToRefreshState
                ) {
                    // Passing the same scrollState used offline keeps the top-bar shadow tracking
                    // scroll in both branches.
                    MissionAreaPullToRefreshContent(
                        scrollState,
                        isPreview,
                        showMapLoading,
                        isLoadingMap,
                        viewState,
                        actions,
                        showLoadingVisuals,
                        isWebpageLoading
                    )
                }
            } else {
                Box {
                    // verticalScroll comes before padding, so the padding scrolls together with
                    // the content.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .padding(paddingValues)
                            .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = landscapeContentPadding())
                        ) {
                            Box(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                )
                            ) {
                                // With an empty title and defaultExpanded false, the map card
                                // starts collapsed.
                                SectionCard(
                                    title = "",
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 16.dp
                                    ),
                                    defaultExpanded = false,
                                ) {
                                    // MissionAreaMapContent returns a composable lambda, and the
                                    // trailing () invokes it here inside the card.
                                    MissionAreaMapContent(
                                        isPreview = isPreview,
                                        showMapLoading = showMapLoading,
                                        isLoadingMap = isLoadingMap,
                                        viewState = viewState,
                                        actions = actions,
                                        showLoadingVisuals = showLoadingVisuals
                                    )()
                                }
                            }
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                )
                            ) {
                                SectionCard(
                                    title = T(coreR.string.mission_screen_advisories),
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp
                                    ),
                                    defaultExpanded = false,
                                ) {
                                    // This uses the same lambda-returning pattern, here fed by the
                                    // webpage loading flag.
                                    MissionAreaContent(
                                        isWebpageLoading = isWebpageLoading,
                                        viewState = viewState
                                    )()
                                }
                            }
                        }
                    }
                }

            }
        }
        // The shadow is visible only while the scroll offset is above zero.
        ShadowOnScroll(visible = shouldUsePseudoElevationSurface.value, topOffset = 48.dp)
    }
}

@PreviewLightDark
@Composable
fun MissionDetailMapViewWrapperPreview() {

    val context = LocalContext.current

    // This takes the first mission from the first sequence of sample values.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()

    AirDataTheme {
        // The three empty lambdas make every action a no-op in the preview.
        MissionAreaScreen(
            viewState = MissionAreaViewState(
                AirDataConstants.mapboxStyleNormalUrl(context),
                MapState(),
                false,
                mockMissionDetail,
                true,
                false
            ),
            actions = MissionAreaActions(
                {},
                {},
                {}
            )
        )
    }
}
