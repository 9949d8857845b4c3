/*
 * Renders one pager page of missions by choosing the page's list from three observed states and
 * passing it to MissionsList. The list sits inside pull-to-refresh only while online. Offline, the
 * same list is shown in a plain Box and the loading flag passed down is always false. The empty
 * flag handed to MissionsList comes from the full missions list, not from the page's own list. The
 * search text is read from the shared mutable state each time this recomposes.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import coil.ImageLoader

import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.feature.mission.ui.mission.MissionsList

/**
 * Only the branch that matches the page reads its state's value, so changes to another page's list
 * do not recompose this page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PagerScope.MissionPageContent(
    page: Int,
    isOnline: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    activeMissions: State<List<Mission>>,
    upcomingMissions: State<List<Mission>>,
    recentMissions: State<List<Mission>>,
    units: Units,
    unitSystem: UnitSystem,
    imageLoader: ImageLoader,
    filterOptions: FilterOptions,
    missions: List<Mission>,
    listState: LazyListState,
    onClick: (String) -> Unit,
    pendingStatusOverrides: Map<String, MissionStatus>,
    searchQuery: MutableState<String>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The pager page picks the mission list; unknown pages show the active missions.
        val roleMissions = when (page) {
            0 -> activeMissions.value
            1 -> upcomingMissions.value
            2 -> recentMissions.value
            else -> activeMissions.value
        }
        // Only online pages can be pulled to call onRefresh, and isLoading drives the refresh
        // indicator.
        if (isOnline) {
            // rememberPullToRefreshState is called only in this branch, so going offline drops the
            // remembered state and returning online starts a new one.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = onRefresh,
                state = rememberPullToRefreshState(),
            ) {
                // The loading argument here is the live isLoading; the offline call below passes
                // false in its place.
                MissionsList(
                    units,
                    unitSystem,
                    imageLoader,
                    page,
                    filterOptions,
                    roleMissions,
                    missions.isEmpty(),
                    listState,
                    searchQuery.value,
                    onClick,
                    isOnline,
                    isLoading,
                    pendingStatusOverrides,
                )
            }
        } else {
            // This Box uses its default settings and wraps the offline list without any refresh
            // gesture.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
                // False is passed for loading, so whatever isLoading holds while offline does not
                // reach the list.
                MissionsList(
                    units,
                    unitSystem,
                    imageLoader,
                    page,
                    filterOptions,
                    roleMissions,
                    missions.isEmpty(),
                    listState,
                    searchQuery.value,
                    onClick,
                    isOnline,
                    false,
                    pendingStatusOverrides,
                )
            }
        }
    }
}
