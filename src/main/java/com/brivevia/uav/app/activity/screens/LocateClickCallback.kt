/*
 * Applies a location from a locate action the same way as the initial fix: it updates the CanIfly
 * view model, recenters the airspace map at the default zoom and preloads airspace, but it has no
 * freshness check or flag. Null is ignored, and invalid locations are only logged.
 */
package com.brivevia.uav.app.activity.screens

import android.location.Location
import android.util.Log
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.feature.airspace.AirspaceViewModel

class LocateClickCallback(
    private val canIflyViewModel: CanIflyViewModel,
    private val airspaceViewModel: AirspaceViewModel,
    private val preloadAirspace: (Location) -> Unit
) : ValueCallback<Location?> {

    override fun callback(loc: Location?) {
        Log.d("OkToFlyScreen", "Locate callback: $loc")
        if (loc != null && loc.isValid()) {
            Log.d("OkToFlyScreen", "Location received: lat=${loc.latitude}, lng=${loc.longitude}")
            canIflyViewModel.UpdateLocation(loc)
            // The last argument tags this update as coming from the locate path, while the other
            // callbacks pass initialLocation and search tags.
            airspaceViewModel.updateMapState(
                loc,
                AirDataConstants.DEFAULT_ZOOM_IN,
                false,
                "OkToFlyScreen:locate"
            )
            preloadAirspace(loc)
        } else if (loc != null) {
            Log.e("LocationExtensions", "Location not valid: $loc")
        }
    }
}
