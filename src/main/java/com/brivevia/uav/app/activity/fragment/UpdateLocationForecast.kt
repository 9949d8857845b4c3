/*
 * Reacts to a new map state by updating the legacy view model's location and loading a forecast,
 * but only when the map location differs from the current one. The forecast origin is chosen in
 * order: first a valid saved device location, then the live device location, and otherwise a
 * one-time location request. The map location is always the second forecast argument.
 */
package com.brivevia.uav.app.activity.fragment

import android.location.Location
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.LocationExtensions
import com.brivevia.uav.core.common.extensions.isNotEqualTo
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.states.MapState

suspend fun updateLocationForecast(fragment: AirspaceFragment, mapLocationData: MapState) {
    // Repeated map states at the same location trigger nothing, because this check guards the
    // whole body.
    if (mapLocationData.location.isNotEqualTo(fragment.legacyViewModel?.currentLocation?.value)) {
        fragment.legacyViewModel?.UpdateLocation(mapLocationData.location)
        var forecastLocation: Location? = fragment.prefs.savedDeviceLocation
        // Fall back to the live device location when no valid saved one exists
        if (!LocationExtensions.isValid(forecastLocation)) {
            val mainActivity: MainActivity? = fragment.activity as? MainActivity
            val deviceLocation: Location? = mainActivity?.locationViewModel?.deviceLocation?.value
            // The live location replaces the saved one without its own validity check, because the
            // next step validates whichever location was chosen.
            if (deviceLocation != null) {
                forecastLocation = deviceLocation
            }
        }
        if (LocationExtensions.isValid(forecastLocation)) {
            fragment.legacyViewModel?.loadForecast(forecastLocation, mapLocationData.location, 0)
        } else {
            val mainActivity: MainActivity? = fragment.activity as? MainActivity
            // The request result arrives later. When it is null or invalid, no forecast is loaded
            // and nothing is retried.
            mainActivity?.locationViewModel?.requestOneTimeLocationUpdate(object : ValueCallback<Location?> {
                override fun callback(forecastLocation: Location?) {
                    if (forecastLocation != null && forecastLocation.isValid()) {
                        fragment.legacyViewModel?.loadForecast(forecastLocation, mapLocationData.location, 0)
                    }
                }
            })
        }
    }
}
