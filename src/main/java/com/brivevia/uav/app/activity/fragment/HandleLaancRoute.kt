/*
 * Handles a LAANC route result. On success it pauses the map, waits, and navigates to a second
 * step chosen by whether a mission id exists. In every case it clears the loading flag after a
 * further half-second.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancRoute
import kotlinx.coroutines.delay

suspend fun handleLaancRoute(
    laancRoute: LaancRoute,
    airspaceViewModel: AirspaceViewModel,
    navController: NavHostController,
    loading: MutableState<Boolean>
) {
    if (laancRoute.isSuccessful) {
        // Pause the map before navigating to the next step
        airspaceViewModel.updateMapStatePausedState(true, "createLaancPreview: onSuccess")

        delay(500)
        // A null mission id selects the Airbus variant of step two.
        if (laancRoute.missionId == null) {
            // Navigate to AIRBUS variation
            navController.handleNavigationChange(AirspaceState.AirspaceScreen.LaancStep2Airbus)
        } else {
            navController.handleNavigationChange(AirspaceState.AirspaceScreen.LaancStep2)
        }
    }
    delay(500)
    loading.value = false
}
