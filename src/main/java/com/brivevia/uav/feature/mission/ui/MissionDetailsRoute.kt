/*
 * Shows the details of one drone in one mission, found through the missionHash and droneId
 * navigation arguments in the view model's mission list. While either one is missing it shows
 * nothing. Once missions have loaded, it logs an error and navigates up. Every back path first
 * marks the previous back stack entry as returned from a subpage.
 */
package com.brivevia.uav.feature.mission.ui

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.mission.ui.mission.screens.MissionDroneDetailsScreen

class MissionDetailsRoute(
    private val activity: MissionComposeActivity,
    private val navController: NavHostController,
    private val networkStatusState: State<NetworkStatus>
    ) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // System back takes the same path as the screen's own back action, so the
        // returned_from_subpage flag is set either way.
        BackHandler(
            onBack = { navigateBackFromSubpage() }
        )
        // Both arguments are read as nullable strings, and nothing rejects a missing one before
        // the lookups below.
        val missionHash = backStackEntry.arguments?.getString("missionHash")
        val droneId = backStackEntry.arguments?.getString("droneId")
        val missions by activity.missionViewModel.missions.collectAsStateWithLifecycle()
        // The lookup runs again on each recomposition as missions emit, so the details appear as
        // soon as the loaded list holds the mission.
        val mission = missions.firstOrNull { it.missionHash == missionHash }
        val drone = mission?.equipment?.drones?.firstOrNull { it.id == droneId }
        val isRefreshing by activity.missionViewModel.isDetailRefreshing.collectAsStateWithLifecycle()
        if (mission != null && drone != null) {
            MissionDroneDetailsScreen(
                mission.title,
                drone,
                { navigateBackFromSubpage() },
                networkStatusState.value.isOnline,
                isRefreshing,
                {
                    // Pull-to-refresh does nothing when offline or without a hash.
                    if (missionHash != null && networkStatusState.value.isOnline) {
                        activity.missionViewModel.refreshCurrentMissionDetail(missionHash)
                    }
                }
            )
        } else {
            // Once missions have loaded, without both a mission and a drone there is nothing to
            // show, so the route leaves.
            val missionsLoaded = missions.isNotEmpty()
            // The effect is keyed on missionsLoaded, so it restarts only when that value flips. An
            // empty list just waits, and navigateUp fires once the list is non-empty.
            LaunchedEffect(missionsLoaded) {
                if (missionsLoaded) {
                    Log.e("MissionComposeActivity", "Drone with ID " + droneId + " not found in mission " + missionHash)
                    navController.navigateUp()
                }
            }
        }
    }

    // Marks the previous entry as returned to from a subpage, then navigates up.
    private fun navigateBackFromSubpage() {
        // The flag is set before navigateUp, while the entry is still previousBackStackEntry.
        // After the pop it becomes the current entry, whose flag ReturnedFromSubpageReset clears.
        navController.previousBackStackEntry?.savedStateHandle?.set("returned_from_subpage", true)
        navController.navigateUp()
    }
}
