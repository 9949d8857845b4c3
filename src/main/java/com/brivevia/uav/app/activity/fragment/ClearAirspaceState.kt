/*
 * After a half-second pause, clears the view model's LAANC state and then its map geometry.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlinx.coroutines.delay

suspend fun clearAirspaceState(airspaceViewModel: AirspaceViewModel) {
    delay(500)
    airspaceViewModel.clearLaancState()
    airspaceViewModel.clearMapStateGeometry()
}
