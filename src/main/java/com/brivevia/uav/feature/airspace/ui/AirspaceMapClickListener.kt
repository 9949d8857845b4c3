/*
 * Adapts Mapbox map clicks to the shared handleMapClick function, passing on the traffic layer
 * controller, the map and every callback given at construction, together with the tapped point.
 * Its Boolean result is returned to Mapbox, where true marks the click as consumed.
 */
package com.brivevia.uav.feature.airspace.ui

import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMapClickListener

class AirspaceMapClickListener(
    private val trafficLayerController: TrafficLayerController,
    private val onTrafficClick: () -> Unit,
    private val onFeatureSelected: (MapFeature?) -> Unit,
    private val mapboxMap: MapboxMap,
    private val onCancel: () -> Unit,
    private val onClear: () -> Unit,
) : OnMapClickListener {

    override fun onMapClick(point: Point): Boolean =
        handleMapClick(
            trafficLayerController = trafficLayerController,
            onTrafficClick = onTrafficClick,
            onFeatureSelected = onFeatureSelected,
            mapboxMap = mapboxMap,
            onCancel = onCancel,
            onClear = onClear,
            point = point
        )
}
