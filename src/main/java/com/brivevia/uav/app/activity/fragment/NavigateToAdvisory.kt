/*
 * Waits half a second, then navigates to the advisory screen through the shared navigation-change
 * helper.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.navigation.NavHostController
import com.brivevia.uav.feature.airspace.models.AirspaceState
import kotlinx.coroutines.delay

suspend fun navigateToAdvisory(navController: NavHostController) {
    delay(500)
    navController.handleNavigationChange(AirspaceState.AirspaceScreen.Advisory)
}
