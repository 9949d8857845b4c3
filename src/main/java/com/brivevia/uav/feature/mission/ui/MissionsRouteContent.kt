/*
 * Drives the missions list route by feeding MissionScreen from the view model's flows and a filter
 * choice that is mirrored to prefs. An effect keyed on network state refreshes once per online
 * period, tracked by a saved flag. Mission taps record the hash in the view model before
 * navigating to the detail route.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.mission.model.MissionScreenType
import com.brivevia.uav.feature.mission.ui.screen.MissionScreen

internal class MissionsRouteContent(
    private val activity: MissionComposeActivity,
    private val missionChats: List<MissionChats>,
    private val networkStatusState: State<NetworkStatus>,
    private val mockMissions: List<Mission>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // These states are collected with the lifecycle, so they update only while the host is at
        // least started.
        val missions by activity.missionViewModel.missions.collectAsStateWithLifecycle()
        val tabIndex by activity.missionViewModel.selectedTabIndex.collectAsStateWithLifecycle()
        val refreshing by activity.missionViewModel.isRefreshing.collectAsStateWithLifecycle()
        val pendingOverrides by activity.missionViewModel.pendingStatusOverrides.collectAsStateWithLifecycle()
        // The flag is saved across recreation such as rotation, so a rebuilt screen that is still
        // online does not refresh again.
        val didAutoSyncForSession = rememberSaveable { mutableStateOf(false) }
        // The effect is keyed on the online flag. It runs on first composition and again each time
        // the flag flips, so going online, then offline, then online runs it three times.
        LaunchedEffect(networkStatusState.value.isOnline) {
            MissionsRouteContent.handleNetworkStatus(
                didAutoSyncForSession = didAutoSyncForSession,
                activity = activity,
                networkStatusState = networkStatusState,
            )
        }
        // The filter is seeded from saved prefs, or with false, date sort and descending order
        // when nothing is stored.
        var filterOptions by remember {
            mutableStateOf(
                value = activity.prefs.getMissionPrefs().filterOptions
                    ?: FilterOptions(false, SortOption.DATE, OrderOption.DESCENDING),
            )
        }
        // Every new choice is written back to prefs, and the loaded value is also written once on
        // entry, so the seed above reads the latest choice next time.
        LaunchedEffect(filterOptions) { activity.prefs.getMissionPrefs().filterOptions = filterOptions }
        // The scroll state is fetched per tab index, so each tab keeps its own position. While
        // offline, the refresh indicator is forced off and refresh requests are ignored.
        MissionScreen(
            units = activity.missionViewModel.sessionProvider.sharedUserUnits,
            unitSystem = activity.missionViewModel.settingsProvider.sharedMeasurementUnitSystem,
            filterOptions = filterOptions,
            onFilterChanged = { filterOptions = it },
            imageLoader = activity.imageLoader,
            // Falls back to the mock missions while no real ones are loaded
            missions = missions.ifEmpty { mockMissions },
            missionChats = missionChats,
            selectedTab = tabIndex,
            onTabSelected = { activity.missionViewModel.updateSelectedTab(it) },
            onNavigate = { type, id ->
                when (type) {
                    MissionScreenType.MISSIONS_LIST -> {
                        // Adds the list route as a new entry on top of the stack.
                        navController.navigate(route = "missions_screen")
                    }

                    MissionScreenType.CHAT_LIST -> {
                        // The id from the callback is appended as the last route segment.
                        navController.navigate("chat_screen/$id")
                    }
                }
            },
            onClick = { missionHash ->
                activity.missionViewModel.setCurrentMissionHash(newHash = missionHash)
                navController.navigate("mission_detail/$missionHash")
            },
            onBackClick = { activity.finish() },
            listState = activity.missionViewModel.getScrollState(tabIndex),
            isCompact = true,
            isOnline = networkStatusState.value.isOnline,
            isRefreshing = if (networkStatusState.value.isOnline) refreshing else false,
            onRefresh = { if (networkStatusState.value.isOnline) activity.missionViewModel.refreshMissions() },
            statusMap = pendingOverrides,
        )
    }

    private companion object {
        // Refreshes once per online period; going offline re-arms the sync
        fun handleNetworkStatus(
            didAutoSyncForSession: MutableState<Boolean>,
            activity: MissionComposeActivity,
            networkStatusState: State<NetworkStatus>,
        ) {
            val status = networkStatusState.value
            if (!status.isOnline) {
                didAutoSyncForSession.value = false
                return
            }
            // On the first run while online the flag is false, so it is set to true and a refresh
            // starts. Later runs in the same online period see true and skip the refresh.
            if (!didAutoSyncForSession.value) {
                didAutoSyncForSession.value = true
                activity.missionViewModel.refreshMissions()
            }
        }
    }
}
