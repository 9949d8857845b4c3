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
 * The content [AirspaceMap] shows once the map is initialized. Its body is [AirspaceMapBody], which
 * takes these arguments in the same order: [isVisible] is the map view's visibility,
 * [mapClickEnabled] enables map clicks, [isMoveMode] is move mode, [onUserModifiedGeometry] is
 * called when the user changes the geometry, the three pixel values are the start, bottom and end
 * camera padding, [consumeTap] may consume a tap, [onTrafficHit] is called on a traffic hit,
 * [onMapMiss] may consume a traffic miss, [mapStatePaused] pauses the map, [savedViewport] is
 * the saved camera and [pointAnnotation] collects the placed markers.
 */
@Composable
internal fun AnimatedVisibilityScope.AirspaceMapContent(
    modifier: Modifier,
    state: MapState,
    mapView: MapView,
    isVisible: Boolean,
    polygonAnnotationManager: PolygonAnnotationManager,
    pointAnnotationManager: PointAnnotationManager,
    lastClickListenerRef: LastClickListenerRef,
    scope: CoroutineScope,
    mapClickEnabled: Boolean,
    isMoveMode: Boolean,
    onUserModifiedGeometry: (() -> Unit)?,
    onUpdateMapState: (MapState) -> Unit,
    polylineAnnotationManager: PolylineAnnotationManager,
    onUpdateCamera: (Point, Double) -> Unit,
    startPaddingPx: Double,
    bottomPaddingPx: Double,
    endPaddingPx: Double,
    trafficController: TrafficLayerController?,
    consumeTap: (() -> Boolean)?,
    onTrafficHit: (() -> Unit)?,
    onMapMiss: (() -> Boolean)?,
    mapGeometryState: MapGeometryState,
    mapStatePaused: Boolean,
    needsCameraRestoreRef: NeedsCameraRestoreRef,
    context: Context,
    isLocationEnabledRef: IsLocationEnabledRef,
    savedViewport: (() -> AirspaceViewModel.MapViewport)?,
    pointAnnotation: MutableList<PointAnnotation>,
) {
    with(
        AirspaceMapBody(
            modifier, state, mapView, isVisible, polygonAnnotationManager, pointAnnotationManager,
            lastClickListenerRef, scope, mapClickEnabled, isMoveMode, onUserModifiedGeometry, onUpdateMapState,
            polylineAnnotationManager, onUpdateCamera, startPaddingPx, bottomPaddingPx, endPaddingPx,
            trafficController, consumeTap, onTrafficHit, onMapMiss, mapGeometryState,
            mapStatePaused, needsCameraRestoreRef, context, isLocationEnabledRef, savedViewport,
            pointAnnotation,
        )
    ) {
        invoke()
    }
}
