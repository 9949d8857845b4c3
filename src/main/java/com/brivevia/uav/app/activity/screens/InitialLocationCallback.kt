/*
 * Handles the first location delivered to the screen. A valid fix is pushed to the CanIfly view
 * model, recenters the airspace map at the default zoom, and is handed to the airspace preload. A
 * fresh fix also sets liveFixApplied to true, and nothing here resets it. A null location is
 * ignored silently, while an invalid non-null one is only logged.
 */
package com.brivevia.uav.app.activity.screens

import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isFresh
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.feature.airspace.AirspaceViewModel

class InitialLocationCallback(
    private val liveFixApplied: MutableState<Boolean>,
    private val canIflyViewModel: CanIflyViewModel,
    private val airspaceViewModel: AirspaceViewModel,
    private val preloadAirspace: (Location) -> Unit
) : ValueCallback<Location?> {

    override fun callback(location: Location?) {
        Log.d("OkToFlyScreen", "Initial location callback: $location")
        if (location != null && location.isValid()) {
            Log.d("OkToFlyScreen", "Initial location received: lat=${location.latitude}, lng=${location.longitude}")
            val isFresh = location.isFresh()
            // Only a fresh fix sets the flag. A stale but valid location still updates both view
            // models and the preload without marking it.
            if (isFresh) {
                liveFixApplied.value = true
            }
            canIflyViewModel.UpdateLocation(location)
            airspaceViewModel.updateMapState(
                location,
                AirDataConstants.DEFAULT_ZOOM_IN,
                false,
                "OkToFlyScreen:initialLocation"
            )
            preloadAirspace(location)
        } else if (location != null) {
            Log.e("LocationExtensions", "Location not valid: $location")
        }
    }
}
