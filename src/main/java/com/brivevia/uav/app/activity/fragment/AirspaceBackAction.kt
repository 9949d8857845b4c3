/*
 * Suspending extension that forwards the view model and navigation controller to the fragment's
 * onBack.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.navigation.NavHostController
import com.brivevia.uav.feature.airspace.AirspaceViewModel

suspend fun AirspaceFragment.onBackAction(
    airspaceViewModel: AirspaceViewModel,
    navController: NavHostController
) {
    onBack(airspaceViewModel, navController)
}
