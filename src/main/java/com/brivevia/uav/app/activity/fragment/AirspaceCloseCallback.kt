/*
 * Waits 500 ms, then clears the laanc state and the map state geometry in the airspace view model.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlinx.coroutines.delay

class AirspaceCloseCallback(private val airspaceViewModel: AirspaceViewModel) {

    suspend operator fun invoke() {
        delay(500L)
        airspaceViewModel.clearLaancState()
        airspaceViewModel.clearMapStateGeometry()
    }
}
