/*
 * Sets a Mapbox layer's visible zoom range to 0 through 22.
 */
package com.brivevia.uav.core.common.extensions

import com.mapbox.maps.extension.style.layers.Layer

fun Layer.setDefaultZoom() {
    minZoom(0.0)
    maxZoom(22.0)
}
