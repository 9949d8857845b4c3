package com.brivevia.uav.feature.airspace.extensions

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

/**
 * Extension functions for configuring MapView components.
 */

/**
 * Initializes the map view for airspace mapping.
 * Disables the location puck, compass, scale bar, attribution and logo,
 * and turns off rotate and pitch gestures.
 */
fun MapView.initializeMapForAirspace() {
    // Configure map components
    location.apply {
        // Disabling the component hides the user location puck; pulsing is turned off as well, so
        // no puck animation runs.
        updateSettings {
            enabled = false
            pulsingEnabled = false
        }
    }
    compass.enabled = false
    scalebar.enabled = false
    attribution.enabled = false
    logo.enabled = false

    // Configure gestures for fixed north-up orientation
    gestures.rotateEnabled = false
    // With rotate and pitch gestures off, user input cannot change bearing or tilt, so the map
    // stays north-up and flat.
    gestures.pitchEnabled = false
}
