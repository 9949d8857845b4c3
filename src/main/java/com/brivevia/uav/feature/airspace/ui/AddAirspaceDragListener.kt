/*
 * Registers one AirspacePointDragListener on the point annotation manager. It hands that listener
 * the map state, the geometry state, the polyline and polygon managers, the map and both
 * callbacks, so dragging point annotations can reach all of them.
 */
package com.brivevia.uav.feature.airspace.ui

import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

/**
 * This is declared suspend, so it must be called from a coroutine, although its body never
 * suspends. Nothing here removes a listener added by an earlier call.
 */
suspend fun addAirspaceDragListener(
    pointAnnotationManager: PointAnnotationManager,
    mapState: MapState,
    geometryState: MapGeometryState,
    polylineAnnotationManager: PolylineAnnotationManager,
    polygonAnnotationManager: PolygonAnnotationManager,
    onUserModifiedGeometry: (() -> Unit)?,
    onUpdateMapState: (MapState) -> Unit,
    mapboxMap: MapboxMap
) {
    pointAnnotationManager.addDragListener(
        AirspacePointDragListener(
            mapState = mapState,
            geometryState = geometryState,
            pointAnnotationManager = pointAnnotationManager,
            polylineAnnotationManager = polylineAnnotationManager,
            polygonAnnotationManager = polygonAnnotationManager,
            onUserModifiedGeometry = onUserModifiedGeometry,
            onUpdateMapState = onUpdateMapState,
            mapboxMap = mapboxMap
        )
    )
}
