package com.brivevia.uav.feature.airspace.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import kotlinx.coroutines.CoroutineScope

/**
 * The content [AirspaceMap] shows once the map is initialized. Its body is [AirspaceMap3], which
 * takes these arguments in the same order: [showPolygons] is the map view's visibility,
 * [showPoints] enables map clicks, [showPolylines] is move mode, [onTrafficTick] is called when
 * the user changes the geometry, the three pixel values are the start, bottom and end camera
 * padding, [isLocationEnabled] may consume a tap, [onMapCleared] is called on a traffic hit,
 * [isCameraEnabled] may consume a traffic miss, [restoreCamera] pauses the map, [mapViewport] is
 * the saved camera and [trafficLayerId] collects the placed markers.
 */
@Composable
internal fun AnimatedVisibilityScope.AirspaceMapContent(
    modifier: Modifier,
    state: MapState,
    mapView: MapView,
    showPolygons: Boolean,
    polygonAnnotationManager: PolygonAnnotationManager,
    pointAnnotationManager: PointAnnotationManager,
    lastClickListenerRef: LastClickListenerRef,
    scope: CoroutineScope,
    showPoints: Boolean,
    showPolylines: Boolean,
    onTrafficTick: (() -> Unit)?,
    onUpdateMapState: (MapState) -> Unit,
    polylineAnnotationManager: PolylineAnnotationManager,
    onUpdateCamera: (Point, Double) -> Unit,
    marginEndPx: Double,
    marginStartPx: Double,
    strokeWidthPx: Double,
    trafficController: TrafficLayerController?,
    isLocationEnabled: (() -> Boolean)?,
    onMapCleared: (() -> Unit)?,
    isCameraEnabled: (() -> Boolean)?,
    mapGeometryState: MapGeometryState,
    restoreCamera: Boolean,
    needsCameraRestoreRef: NeedsCameraRestoreRef,
    context: Context,
    isLocationEnabledRef: IsLocationEnabledRef,
    mapViewport: (() -> AirspaceViewModel.MapViewport)?,
    trafficLayerId: MutableList<PointAnnotation>,
) {
    with(
        AirspaceMap3(
            modifier, state, mapView, showPolygons, polygonAnnotationManager, pointAnnotationManager,
            lastClickListenerRef, scope, showPoints, showPolylines, onTrafficTick, onUpdateMapState,
            polylineAnnotationManager, onUpdateCamera, marginEndPx, marginStartPx, strokeWidthPx,
            trafficController, isLocationEnabled, onMapCleared, isCameraEnabled, mapGeometryState,
            restoreCamera, needsCameraRestoreRef, context, isLocationEnabledRef, mapViewport,
            trafficLayerId,
        )
    ) {
        invoke()
    }
}
