package com.brivevia.uav.feature.airspace.traffic

import com.mapbox.maps.MapboxMap

/**
 * Current camera zoom of [map].
 */
internal suspend fun renderOnceZoom(map: MapboxMap): Double =
    map.cameraState.zoom
