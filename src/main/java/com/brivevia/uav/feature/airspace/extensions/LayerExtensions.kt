package com.brivevia.uav.feature.airspace.extensions

import com.mapbox.maps.extension.style.layers.Layer

/**
 * Common extensions for Mapbox style Layer
 */

/**
 * Sets the minimum and maximum zoom levels to 0 and 22, respectively, for the layer.
 */
fun Layer.setDefaultZoom() {
    // Layer stays visible at every zoom from 0 through 22 inclusive.
    this.minZoom(0.0)
    this.maxZoom(22.0)
}
