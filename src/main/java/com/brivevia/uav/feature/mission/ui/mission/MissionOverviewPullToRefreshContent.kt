/*
 * Feeds the mission overview's state into OverviewContent from inside a Box. It derives one
 * map-loading flag and adapts the navigation controller and the bottom bar height state into the
 * plain values and callbacks OverviewContent takes. The class is private, so only code in this
 * file can build it.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units

/**
 * Content slot for the pull-to-refresh overlay.
 *
 * The refreshing state passed on is true only while online and either
 * [isLoading] or [isRefreshing] is set.
 */
private class MissionOverviewPullToRefreshContent(
    private val isPreview: Boolean,
    private val isOnline: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: Boolean,
    private val scrollState: ScrollState,
    private val showLoadingVisuals: Boolean,
    private val missionDetails: Mission,
    private val showLaanc: Boolean,
    private val units: Units,
    private val unitSystem: UnitSystem,
    private val mapState: MapState,
    private val savedMapboxStyle: String,
    private val onSavedMapboxStyleChanged: (String) -> Unit,
    private val resolvedStatus: MissionStatus,
    private val isOverviewInitialized: Boolean,
    private val onOverviewInitialized: () -> Unit,
    private val navController: NavController,
    private val bottomBarHeightDpDelegate: MutableState<Dp>
) {
    /**
     * Because invoke is declared on BoxScope, this content can only be called where a Box receiver
     * is in scope, such as the pull-to-refresh container's content.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // Reading isLoading.value here subscribes this composition to it. Example: offline with
        // isRefreshing true gives false, so no map loading is shown while offline.
        val showContent = isOnline && (isLoading.value || isRefreshing)
        // isLoading goes on as the state holder itself, not its current value.
        // bottomBarHeightDpDelegate is read here, so a height change recomposes this content. Each
        // route string from a sub-page request is forwarded straight to navController.navigate.
        OverviewContent(
            isPreview = isPreview,
            isOnline = isOnline,
            showMapLoading = showContent,
            state = scrollState,
            isLoading = isLoading,
            showLoadingVisuals = showLoadingVisuals,
            missionDetails = missionDetails,
            showLaanc = showLaanc,
            units = units,
            system = unitSystem,
            mapState = mapState,
            savedMapboxStyle = savedMapboxStyle,
            onNavigateToSubPage = { route: String -> navController.navigate(route) },
            onSavedMapboxStyleChanged = onSavedMapboxStyleChanged,
            bottomBarHeight = bottomBarHeightDpDelegate.value,
            status = resolvedStatus,
            isOverviewInitialized = isOverviewInitialized,
            onOverviewInitialized = onOverviewInitialized
        )
    }
}
