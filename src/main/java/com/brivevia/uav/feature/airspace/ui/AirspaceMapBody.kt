/*
 * Hosts a Mapbox MapView inside Compose and, on every AndroidView update pass, rewires its tap and
 * drag handling and brings markers, polygons and the camera in line with the current MapState.
 * invoke keeps the per-composition state (a locked tap point, its timestamp and a pending
 * force-recenter flag) and hands it with every constructor input to updateAirspaceMapView. That
 * method removes old listeners and registers a new tap listener. The listener routes taps through
 * handleTap to the traffic layer or to handleMapClick. It then draws the edit polygon or the
 * position marker and moves the camera. The ref objects carry the last listener, the
 * camera-restore flag and the location-puck flag from one update pass to the next.
 */
package com.brivevia.uav.feature.airspace.ui

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.brivevia.uav.core.common.extensions.addMapGeometry
import com.brivevia.uav.core.common.extensions.centroid
import com.brivevia.uav.core.common.extensions.createPolygonBox
import com.brivevia.uav.core.common.extensions.easeCamTo
import com.brivevia.uav.core.common.extensions.flyCamTo
import com.brivevia.uav.core.common.extensions.inVisibleBounds
import com.brivevia.uav.core.common.extensions.isNotEqualTo
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.placeMarker
import com.brivevia.uav.core.common.extensions.toFeatureGeometry
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.extensions.toMapboxPolygon
import com.brivevia.uav.core.common.extensions.verticesToPolygon
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.states.inEditMode
import com.brivevia.uav.core.common.states.inMarkerMode
import com.brivevia.uav.core.common.states.needsPolygon
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only stores its inputs; all work happens when invoke is called from inside an AnimatedVisibility
 * content block, which supplies the AnimatedVisibilityScope receiver.
 */
class AirspaceMapBody(
    private val modifier: Modifier,
    private val mapState: MapState,
    private val mapView: MapView,
    private val isVisible: Boolean,
    private val polygonAnnotationManager: PolygonAnnotationManager,
    private val pointAnnotationManager: PointAnnotationManager,
    private val lastClickListenerRef:LastClickListenerRef,
    private val scope: CoroutineScope,
    private val mapClickEnabled: Boolean,
    private val isMoveMode: Boolean,
    private val onUserModifiedGeometry: (()->Unit)?,
    private val onUpdateMapState:(MapState)->Unit,
    private val polylineAnnotationManager: PolylineAnnotationManager,
    private val onUpdateCamera: (Point, Double) -> Unit,
    private val startPaddingPx: Double,
    private val bottomPaddingPx: Double,
    private val endPaddingPx: Double,
    private val trafficLayer: TrafficLayerController?,
    private val consumeTap: (() -> Boolean)?,
    private val onTrafficHit: (() -> Unit)?,
    private val onMapMiss: (() -> Boolean)?,
    private val geometryState: MapGeometryState,
    private val mapStatePaused: Boolean,
    private val needsCameraRestoreRef:NeedsCameraRestoreRef,
    private val context: Context,
    private val isLocationEnabledRef: IsLocationEnabledRef,
    private val savedViewport:(() -> AirspaceViewModel.MapViewport?)?,
    private val pointAnnotation: MutableList<PointAnnotation>
) {

    /**
     * Declared as an operator extension on AnimatedVisibilityScope, so an instance can be called
     * like a function, but only where that scope is the receiver.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // Holds the point the user tapped outside edit mode; while set, it overrides the state
            // centroid as the marker and camera target. rememberSaveable lets it outlive
            // recreation of the composition.
            val lockedPoint = rememberSaveable { mutableStateOf<Point?>(value = null) }
            // Plain remember, so after recreation it is 0 while lockedPoint may survive; the
            // elapsed time then counts from the epoch and the 7000 ms grace period is already
            // over.
            val lockedPointTimestamp  = remember { mutableStateOf(value = 0L) }
            // Starts at the current counter so the first composition is not mistaken for a
            // recenter request.
            var lastForceRecenter = remember { mutableIntStateOf(mapState.forceRecenter) }
            val pendingForceRecenter = remember{ mutableStateOf(false) }
            // A changed counter is a recenter request; for example going from 3 to 4 drops the
            // lock and marks a pending recenter that the next update pass turns into a camera
            // move.
            if (mapState.forceRecenter != lastForceRecenter.intValue) {
                lastForceRecenter.intValue = mapState.forceRecenter
                lockedPoint.value = null
                pendingForceRecenter.value = true
            }
            // The factory hands over the existing mapView instance; the update lambda runs after
            // composition and again when state it reads changes, redoing all listener and camera
            // work each time.
            AndroidView(
                factory = { mapView },
                update = { mapView ->
                    updateAirspaceMapView(isVisible,polygonAnnotationManager,
                        pointAnnotationManager,lastClickListenerRef,scope,
                        mapState,mapClickEnabled,isMoveMode,onUserModifiedGeometry,
                        onUpdateMapState,lockedPoint,lockedPointTimestamp,
                        polylineAnnotationManager,onUpdateCamera,startPaddingPx,
                        bottomPaddingPx,endPaddingPx,trafficLayer,consumeTap,
                        onTrafficHit,onMapMiss,geometryState,mapStatePaused,
                        needsCameraRestoreRef,pendingForceRecenter,context,isLocationEnabledRef,
                        savedViewport,pointAnnotation,mapView)
                }
            )
        }
        }

    /**
     * Runs on every update pass. It clears old drag and click listeners, installs fresh ones built
     * over this pass's state, launches drag registration, then, unless paused, syncs geometry and
     * camera and clears the restore flags once they have been used.
     */
    private fun updateAirspaceMapView(
        isVisible: Boolean,
        polygonAnnotationManager: PolygonAnnotationManager,
        pointAnnotationManager: PointAnnotationManager,
        lastClickListenerRef: LastClickListenerRef,
        scope: CoroutineScope,
        state: MapState,
        mapClickEnabled: Boolean,
        isMoveMode: Boolean,
        onUserModifiedGeometry: (()->Unit)?,
        onUpdateMapState: (MapState) -> Unit,
        lockedPoint: MutableState<Point?>,
        lockedPointTimestamp: MutableState<Long>,
        polylineAnnotationManager: PolylineAnnotationManager,
        onUpdateCamera: (Point,Double) -> Unit,
        startPaddingPx: Double,
        bottomPaddingPx: Double,
        endPaddingPx: Double,
        trafficLayer: TrafficLayerController?,
        consumeTap: (() -> Boolean)?,
        onTrafficHit: (() -> Unit)?,
        onMapMiss: (() -> Boolean)?,
        geometryState: MapGeometryState,
        mapStatePaused: Boolean,
        needsCameraRestoreRef: NeedsCameraRestoreRef,
        pendingForceRecenter: MutableState<Boolean>,
        context: Context,
        isLocationEnabledRef: IsLocationEnabledRef,
        savedViewport: (() -> AirspaceViewModel.MapViewport?)?,
        pointAnnotation: MutableList<PointAnnotation>,
        mapView: MapView
    ) {
        // INVISIBLE rather than GONE keeps the view laid out, so the map and its annotations stay
        // in place while hidden.
        mapView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        val mapboxMap = mapView.getMapboxMap()
        // Remove existing drag listeners
        polygonAnnotationManager.dragListeners.toList()
            .forEach { polygonAnnotationManager.removeDragListener(it) }
        // Each listener list is copied with toList before removal so the loop does not walk a
        // collection it is changing; without this step every pass would stack another drag
        // listener.
        pointAnnotationManager.dragListeners.toList()
            .forEach { pointAnnotationManager.removeDragListener(it) }

        // Then remove map click listener
        lastClickListenerRef.value?.let {
            // Only one click listener may stay attached: a listener left from an earlier pass
            // would still act on the state it captured then.
            mapboxMap.removeOnMapClickListener(it)
        }


        // Captures this pass's state and flags, so taps are judged against the MapState that was
        // current when the listener was built.
        val onMapTap = fun (point: Point) {
            handleMapClick(
                mapClickEnabled,
                mapboxMap,
                state,
                isMoveMode,
                onUserModifiedGeometry,
                onUpdateMapState,
                lockedPoint,
                lockedPointTimestamp,
                pointAnnotationManager,
                polygonAnnotationManager,
                polylineAnnotationManager,
                onUpdateCamera,
                startPaddingPx,
                bottomPaddingPx,
                endPaddingPx,
                point
            )
        }
        // Returns handleTap's result, which is always true, so every tap counts as handled and no
        // other click listener is reached.
        val listener = OnMapClickListener { point: Point ->
            handleTap(trafficLayer, consumeTap, onMapTap, mapboxMap, onTrafficHit, onMapMiss, point)
        }
        // Register & remember so we can remove it later
        mapboxMap.addOnMapClickListener(listener)
        // Stored so the next update pass can remove exactly this listener.
        lastClickListenerRef.value = listener



        // Both registrations are launched on the host scope and run after the synchronous listener
        // removal above; this method does not wait for them.
        scope.launch {
            AirspacePolygonDragRegistration(state, geometryState, mapboxMap, polygonAnnotationManager, pointAnnotationManager, polylineAnnotationManager, isMoveMode, startPaddingPx, bottomPaddingPx, endPaddingPx, onUserModifiedGeometry, onUpdateMapState).register()
        }
        scope.launch {
            addAirspaceDragListener(pointAnnotationManager,state, geometryState,polylineAnnotationManager, polygonAnnotationManager,onUserModifiedGeometry, onUpdateMapState, mapboxMap)
        }

        // When paused, listeners are still rewired, but geometry, camera, location puck and the
        // restore flags are left alone, so a pending restore waits for an unpaused pass.
        if (mapStatePaused) {
            // Map is paused: skip recentering
            Log.d("AirspaceMap", "MapState paused, not refreshing map.")
        } else {
            val location = state.centroid()

            // Clear lockedPoint ONLY when device location says "real change"
            val lp = lockedPoint.value
            // Time since the last tap lock; with the timestamp still 0 this is the full epoch time
            // in milliseconds.
            val elapsed = System.currentTimeMillis() - lockedPointTimestamp.value
            // All four must hold. With a lock set at time t and a differing device location, a
            // pass at t+5000 keeps the lock and one at t+8000 clears it; edit mode never clears it
            // here.
            val shouldClear =
                lp != null &&
                        state.inMarkerMode() &&
                        elapsed > 7_000 &&
                        lp.toLocation().isNotEqualTo(location)


            if (shouldClear) {
                val lockedLocation = lockedPoint.value?.toLocation()
                Log.d(
                    "AirspaceMap",
                    "Clearing locked point, device location [$location] differs from locked point [$lockedLocation]"
                )
                lockedPoint.value = null
            }
            // Uses lp captured before clearing: a live lock wins over the centroid, a cleared one
            // falls back to it.
            val effectiveLocation =
                if (!shouldClear && lp != null) lp.toLocation()
                else location
            // Either a pending restore from the host or a counter-driven force recenter asks for
            // camera movement this pass.
            val restoreCamera =needsCameraRestoreRef.value || pendingForceRecenter.value
            Log.d("AirspaceMap", "MapState flags: paused=$mapStatePaused, inEdit=${state.inEditMode()}, inMarker=${state.inMarkerMode()}, needsPolygon=${state.needsPolygon()}, zoom=${state.zoom}, restoreCamera=${restoreCamera}")

            // Whether the camera should move to the effective location
            val recenter: Boolean
            // In edit mode the camera follows only when no polygon exists yet or a restore was
            // asked for, so redrawing an existing polygon does not pull the view away.
            if (state.inEditMode() && state.needsPolygon()) {
                val shouldReplace = (state.mapGeometryState.mapGeometry.geometry == null) ||restoreCamera
                recenter = shouldReplace

                // If there is already a polygon, reuse it as-is (camera-only interpretation)
                val providedGeometry = state.mapGeometryState.mapGeometry.geometry

                // Prefill polygon if none
                val prefGeom = providedGeometry ?: createPolygonBox(effectiveLocation, 500.0).toFeatureGeometry()

                // When neither a stored polygon nor a prefilled box is available, the pass ends
                // here, skipping the puck, camera and flag reset, so restoreCamera stays set for a
                // later pass.
                if (prefGeom != null) {
                    // Forces the Edit mode and Laanc type with refreshGeometry false, whatever
                    // mode the incoming geometry state had.
                    val newEditState = state.copy(
                        mapGeometryState = MapGeometryState(
                            geometryMode = MapGeometryState.GeometryMode.Edit,
                            geometryType = MapGeometryState.GeometryType.Laanc,
                            mapGeometry = state.mapGeometryState.mapGeometry.copy(
                                geometry = prefGeom
                            ),
                            refreshGeometry = false
                        )
                    )


                    // Draws the geometry with all three managers; onUpdateMapState(newEditState)
                    // is passed as the trailing callback rather than called directly here.
                    mapboxMap.addMapGeometry(
                        context = context,
                        mapGeometryState = newEditState.mapGeometryState,
                        pointManager = pointAnnotationManager,
                        polygonManager = polygonAnnotationManager,
                        polylineManager = polylineAnnotationManager,
                        isMoveMode = isMoveMode,
                    ) {
                        onUpdateMapState(newEditState)
                    }
                } else {
                    return
                }
            } else if (!state.inEditMode() && state.inMarkerMode()) {
                // The first point annotation is taken as the current marker.
                val current: PointAnnotation? = pointAnnotationManager.annotations.firstOrNull()
                // With no marker, or one away from the target, the marker is redrawn and the
                // camera follows; otherwise nothing moves.
                val changed = current == null || current.point.toLocation().isNotEqualTo(effectiveLocation)
                recenter = changed

                Log.d("AirspaceMap", "MarkerMode: location=[${effectiveLocation}], current=${current?.point}, changed=[$changed], lockedPoint=${lockedPoint.value}")

                if (changed) {
                    Log.d("AirspaceMap", "MarkerMode: updating marker position")

                    // All three managers are cleared so the new marker is the only annotation
                    // left, dropping any polygon from an earlier edit session.
                    pointAnnotationManager.deleteAll()
                    polygonAnnotationManager.deleteAll()
                    polylineAnnotationManager.deleteAll()

                    val newMarker = pointAnnotationManager.placeMarker(effectiveLocation)
                    Log.d("AirspaceMap", "MarkerMode: placeMarker returned id=${newMarker?.id}")
                    // The new marker is appended to the shared list, which is not emptied by the
                    // deleteAll calls above.
                    newMarker?.let { pointAnnotation.add(it) }

                    // Do NOT set lockedPoint here! Preserve existing lock.
                    if (lockedPoint.value == null) {
                        // Only set if truly no lock exists
                        val newState = state.copy(
                            location = effectiveLocation,
                            mapGeometryState = MapGeometryState()
                        )
                        // Pushed only when no lock exists, moving the state location to the marker
                        // and resetting geometry to a default MapGeometryState; with a lock the
                        // state keeps its own location.
                        onUpdateMapState(newState)
                    }
                }
            } else {
                // In every other mode the camera moves only for a restore or a force recenter.
                recenter = restoreCamera
            }


            // The ref keeps this across passes, so the puck settings are applied once rather than
            // on every pass.
            if (!isLocationEnabledRef.value) { // Avoid multiple calls
                mapView.location.updateSettings {
                    // Places the location puck below the layer with this id.
                    setLayerBelow("laanc-polygon-layer")
                    enabled = true
                    pulsingEnabled = true
                }
                isLocationEnabledRef.value = true
            }

            // A cached viewport is used only for a restore that is not a force recenter; a force
            // recenter goes to the effective location instead.
            val viewport = if (needsCameraRestoreRef.value && !pendingForceRecenter.value)
                savedViewport?.invoke()
            else
                null


            if (viewport != null) {
                // Restore from cache
                val padding = EdgeInsets(0.0, startPaddingPx, bottomPaddingPx, endPaddingPx)

                // Eases to the cached centre and zoom with the same padding the other camera moves
                // use, ignoring the recenter flag.
                mapboxMap.easeCamTo(
                    Point.fromLngLat(viewport.lon, viewport.lat).toLocation(),
                    viewport.zoom,
                    padding
                )

            } else if (effectiveLocation != null) {
                if (effectiveLocation.isValid()) {
                    // A valid location alone does not move the camera; only the recenter decision
                    // from the branches above does.
                    if (recenter) {
                        val center = effectiveLocation
                        val padding = EdgeInsets(0.0, startPaddingPx, bottomPaddingPx, endPaddingPx)
                        // Off-screen targets get a fly animation, visible ones a shorter ease,
                        // both at the state zoom.
                        if (!mapboxMap.inVisibleBounds(center))
                            mapboxMap.flyCamTo(location = center, zoom = state.zoom, edgeInsets = padding)
                        else
                            mapboxMap.easeCamTo(center, state.zoom, edgeInsets = padding)
                    }
                } else {
                    Log.e("LocationExtensions", "Location not valid: $effectiveLocation")
                }
            }
            // Both flags clear together once a restore or force recenter has been handled,
            // whichever camera path ran.
            if (restoreCamera){
                needsCameraRestoreRef.value = false
                pendingForceRecenter.value = false
            }
        }
    }

    /**
     * Applies a plain map tap: in edit mode with move mode on it translates the polygon to the
     * tap, and in edit mode without move mode it does nothing. In any other mode it locks the tap
     * as the marker position.
     */
    private fun handleMapClick(
        mapClickEnabled: Boolean,
        mapboxMap: MapboxMap,
        state: MapState,
        isMoveMode: Boolean,
        onUserModifiedGeometry: (()->Unit)?,
        onUpdateMapState: (MapState) -> Unit,
        lockedPoint: MutableState<Point?>,
        lockedPointTimestamp: MutableState<Long>,
        pointAnnotationManager: PointAnnotationManager,
        polygonAnnotationManager: PolygonAnnotationManager,
        polylineAnnotationManager: PolylineAnnotationManager,
        onUpdateCamera: (Point, Double) -> Unit,
        startPaddingPx: Double,
        bottomPaddingPx: Double,
        endPaddingPx: Double,
        point: Point
    ) {
        // With clicks disabled, the tap is still reported as consumed by handleTap.
        if (!mapClickEnabled) return
        Log.d(
            "AirspaceMap",
            "onMapClick: point=[${point.latitude()}, ${point.longitude()}], zoom=[${mapboxMap.cameraState.zoom}]"
        )
        when {
            state.inEditMode() -> {
                if (isMoveMode) {

                    val polygon = state.mapGeometryState.mapGeometry.geometry?.toMapboxPolygon()
                    // Returns when there is no polygon to move.
                    val coords = polygon?.outer()?.coordinates() ?: return
                    // compute centroid
                    val (centerLat, centerLng) = (if (coords.size > 1 && coords.first() == coords.last()) coords.dropLast(1) else coords).run {
                        val latSum = sumOf { it.latitude() }
                        val lngSum = sumOf { it.longitude() }
                        val count = size.toDouble()
                        (latSum / count) to (lngSum / count)
                    }
                    // compute delta from centroid to tap point
                    val deltaLat = point.latitude() - centerLat
                    // Tapping (3,1) with that centre gives a delta of 2 in latitude and 0 in
                    // longitude.
                    val deltaLng = point.longitude() - centerLng
                    // shift every vertex by the same delta
                    val newVertices = coords.map {
                        Point.fromLngLat(
                            it.longitude() + deltaLng,
                            it.latitude() + deltaLat
                        )
                    }
                    val movedPoly = verticesToPolygon(newVertices).toFeatureGeometry()
                    // notify the host
                    onUserModifiedGeometry?.invoke()
                    // refreshGeometry true with empty pointAnnotations tells later passes to
                    // redraw the moved polygon rather than reuse old handles.
                    onUpdateMapState(
                        state.copy(
                            location        = point.toLocation(),
                            zoom            = mapboxMap.cameraState.zoom,
                            mapGeometryState = state.mapGeometryState.copy(
                                mapGeometry = state.mapGeometryState.mapGeometry.copy(geometry = movedPoly),
                                refreshGeometry = true,
                                pointAnnotations = mutableListOf()
                            )
                        )
                    )
                    point.toLocation()?.let { center->
                        if (center.isValid()) {
                            val padding = EdgeInsets(
                                0.0,
                                startPaddingPx,
                                bottomPaddingPx,
                                endPaddingPx
                            )
                            // Keeps the current zoom and only recentres on the tap.
                            mapboxMap.easeCamTo(center,mapboxMap.cameraState.zoom, edgeInsets = padding)
                        }else{
                            Log.e("LocationExtensions", "Location not valid: $center")
                        }
                    }
                }
            }
            else -> {
                // Any non-edit tap sets the lock and starts the 7000 ms window during which
                // location updates cannot clear it.
                lockedPoint.value = point
                lockedPointTimestamp.value = System.currentTimeMillis()
                pointAnnotationManager.deleteAll()
                polygonAnnotationManager.deleteAll()
                polylineAnnotationManager.deleteAll()
                // Placed directly rather than through MapState; this branch only reports the
                // camera via onUpdateCamera and never calls onUpdateMapState.
                val marker = pointAnnotationManager.placeMarker(point.toLocation())
                Log.d(
                    "AirspaceMap",
                    "MarkerMode(onTap): placed id=${marker?.id} at [${point.toLocation()}]"
                )
                point.toLocation()?.let { center->
                    if (center.isValid()) {
                        val padding = EdgeInsets(
                            0.0,
                            startPaddingPx,
                            bottomPaddingPx,
                            endPaddingPx
                        )
                        if (!mapboxMap.inVisibleBounds(center))
                            mapboxMap.flyCamTo(location = center, zoom = mapboxMap.cameraState.zoom, edgeInsets = padding)
                        else
                            mapboxMap.easeCamTo(center,mapboxMap.cameraState.zoom, edgeInsets = padding)
                    }else{
                        Log.e("LocationExtensions", "Location not valid: $center")
                    }
                }
                // Reports the tap point and the zoom as read right after the camera call was
                // issued.
                onUpdateCamera(point, mapboxMap.cameraState.zoom)
            }
        }

    }
    /**
     * Decides who handles a tap and always returns true. Without a traffic layer the host's
     * consumeTap runs first, then the plain tap handler. With one, the result is delivered through
     * the layer's callback.
     */
    private fun handleTap(
        trafficLayer: TrafficLayerController?,
        consumeTap: (() -> Boolean)?,
        onMapTap: (Point) -> Unit,
        mapboxMap: MapboxMap,
        onTrafficHit: (() -> Unit)?,
        onMapMiss: (() -> Boolean)?,
        point: Point
    ): Boolean {
        // Without a traffic layer the host gets a chance to consume the tap first.
        if (trafficLayer == null && consumeTap?.invoke() == true) return true
        // Reached without a traffic layer when consumeTap is absent or returns false.
        if (trafficLayer == null) {
            onMapTap(point)
        } else {
            // The traffic layer hit-tests in screen pixels, so the geographic point is converted
            // first.
            val click = mapboxMap.pixelForCoordinate(point)
            trafficLayer.handleMapTap(click) { result ->
                when (result) {
                    is TrafficLayerController.TapResult.Track -> {
                        // Selecting an aircraft dismisses an open prediction tip.
                        trafficLayer.dismissPredictionTip()
                        onTrafficHit?.invoke()
                        // Selects the tapped aircraft by its id in the layer's repository.
                        trafficLayer.repository.select(result.id)
                    }
                    TrafficLayerController.TapResult.PredictionDot -> {
                        // Tapping the prediction dot deselects any aircraft.
                        onTrafficHit?.invoke()
                        // Passing null clears the aircraft selection.
                        trafficLayer.repository.select(null)
                    }
                    TrafficLayerController.TapResult.Miss -> {
                        // A miss closes the prediction tip; unless the host consumes it,
                        // it also deselects and acts as a plain map tap.
                        trafficLayer.dismissPredictionTip()
                        // onMapMiss returning true keeps the current selection and suppresses the
                        // map tap; null or false lets both happen.
                        if (onMapMiss?.invoke() != true) {
                            trafficLayer.repository.select(null)
                            onMapTap(point)
                        }
                    }
                }
            }
        }
        // Also returned before the traffic callback has run, so the tap is consumed however the
        // hit test turns out.
        return true
    }
}
