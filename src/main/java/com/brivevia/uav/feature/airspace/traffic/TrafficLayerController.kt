/*
 * Draws live traffic on a Mapbox map and drives a camera that follows one track. The traffic is
 * aircraft, drones, thinned world tracks, trails, prediction cones and dots, and drone view
 * wedges, held in six GeoJSON sources under nine layers. attach subscribes to camera, style and
 * missing-image events, adds the sources and layers, and starts a coroutine loop. Each tick the
 * loop reads the repository's state flows and builds features on the default dispatcher. It then
 * switches to the main thread to register icons, replace each source's collection, blink the
 * halos, recenter on the followed track and publish screen positions. Cone shapes are eased per
 * aircraft id between reports. The flags pathViewActive, resumingCamera and panSuspendsFollow
 * decide whether a frame may move the camera.
 */
package com.brivevia.uav.feature.airspace.traffic

import android.util.Log
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.toCameraOptions
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns the Mapbox map's GeoJSON sources and layers for live traffic:
 * aircraft, drones, world traffic, trails and prediction cones.
 * [attach] binds it to the MapView.
 */
class TrafficLayerController @Inject constructor(
    val repository: TrafficRepository,
) {
    /**
     * Bottom camera padding in pixels for the follow camera. It is moved toward
     * followInsetTargetPx once per rendered frame by advanceFollowInset, so a change in the
     * requested inset glides rather than jumps.
     */
    private var followInsetPx = 0.0
    /**
     * Target for followInsetPx, written only by setFollowBottomInset.
     */
    private var followInsetTargetPx = 0.0
    /**
     * The Style object that registeredImages describes. renderOnce compares it by identity to
     * notice a replaced style, whose images are gone.
     */
    private var imagesStyle: Style? = null
    private var mapView: MapView? = null
    /**
     * Pending delayed resume after a pan on a followed track. It is cancelled when a new pan
     * begins and on detach.
     */
    private var panGraceJob: Job? = null
    /**
     * True from the start of a pan on a followed track until the grace delay ends. While it is
     * set, renderOnce skips its per-frame setCamera, so the user's pan is not snapped back.
     */
    private var panSuspendsFollow = false
    /**
     * Wall-clock time the prediction tip was opened. renderOnce compares it with PREDICTION_TIP_MS
     * when the tip's dot can no longer be found.
     */
    private var predictionTipShownAtMs = 0L
    private var renderJob: Job? = null
    /**
     * Clears resumingCamera once an ease has had its full duration. Every new ease replaces it, so
     * only the latest ease's timer ends the window.
     */
    private var resumeJob: Job? = null
    /**
     * True while an easeTo back to the followed track runs. It keeps renderOnce from setting the
     * camera each frame and cutting the animation short.
     */
    private var resumingCamera = false
    /**
     * Zoom captured when following starts from a state with nothing followed. resumeFollowing
     * eases back to it, and setFollowed(null) clears it.
     */
    private var zoomBeforeFollow: Double? = null
    /**
     * Runs the render loop and the delayed jobs off the main thread. With a SupervisorJob, a
     * failure in one launched coroutine does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Serializes renderOnce between the loop and the immediate render that ensureLayers launches.
     * Without it, two frames could interleave their updates to coneEases, haloVisible and the
     * sources.
     */
    private val renderMutex = Mutex()
    private val _selectedScreenPosition = MutableStateFlow<ScreenPosition?>(null)

    /** Screen position of the selected track, updated every frame. */
    val selectedScreenPosition: StateFlow<ScreenPosition?> = _selectedScreenPosition.asStateFlow()
    /**
     * Blink phase last applied to the halo layer. The layer's opacities are written only when the
     * phase flips, not on every frame.
     */
    private var haloVisible = true
    /**
     * Text used by droneLabel: the prefix before a pilot id, or the whole label when there is no
     * pilot id. Both can be replaced by setLabels.
     */
    private var pilotLabelPrefix = "Pilot"
    private var droneOwnerLabel = "Drone"
    /**
     * Mapbox subscriptions made in attach. detach cancels and clears them.
     */
    private val subscriptions = mutableListOf<Cancelable>()
    /**
     * Icon ids already added to the current style, so their bitmaps are not built and added again
     * every frame. It is cleared on style load, on detach and when renderOnce sees a different
     * Style object.
     */
    private val registeredImages = HashSet<String>()
    /**
     * Set by a tap on a prediction dot. Each frame fills in height, landing and color while the
     * matching dot exists, and it is null once dismissed.
     */
    private val _predictionTip = MutableStateFlow<PredictionTip?>(null)
    val predictionTip: StateFlow<PredictionTip?> = _predictionTip.asStateFlow()
    private val _predictionTipPosition = MutableStateFlow<ScreenPosition?>(null)
    val predictionTipPosition: StateFlow<ScreenPosition?> = _predictionTipPosition.asStateFlow()
    /**
     * Per-aircraft cone easing keyed by track id. renderOnce prunes it each frame to the aircraft
     * still drawn. predictionFeatures removes grounded and landing-stub tracks, so their next cone
     * starts without easing from an old pose.
     */
    private val coneEases = mutableMapOf<String, ConeEase>()
    /**
     * True while the fitted path view from showFollowedPath is shown. In that mode pans do not
     * suspend following, frames do not recenter, and only the followed track is drawn.
     */
    private val _pathViewActive = MutableStateFlow(false)
    val pathViewActive: StateFlow<Boolean> = _pathViewActive.asStateFlow()

    // A pan while following suspends the follow camera; it resumes after a grace period.
    private val moveListener = object : OnMoveListener {
        // Only a pan that starts while a track is followed and the path view is off suspends
        // following. Any earlier grace timer is cancelled so it cannot fire in the middle of this
        // pan.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            if (repository.followedId.value != null && !_pathViewActive.value) {
                panGraceJob?.cancel()
                panSuspendsFollow = true
            }
        }

        // Returning false leaves the move gesture to the map, so the map pans as usual.
        override fun onMove(detector: MoveGestureDetector): Boolean = false

        // Pans that began without a followed track, or in path view, never set the flag and so
        // schedule nothing.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            if (!panSuspendsFollow) return
            panGraceJob?.cancel()
            // After FOLLOW_PAN_GRACE_MS with no new pan, the suspension ends and the camera eases
            // back on the main thread. easeBackToFollowed itself does nothing in path view or when
            // no track is followed.
            panGraceJob = scope.launch {
                delay(FOLLOW_PAN_GRACE_MS)
                panSuspendsFollow = false
                withContext(Dispatchers.Main) { easeBackToFollowed() }
            }
        }
    }

    /**
     * Takes effect on the next rendered frame. For example, with the prefix "Pilot", a drone with
     * pilot id 17 is labelled "Pilot 17".
     */
    fun setLabels(pilot: String, drone: String) {
        pilotLabelPrefix = pilot
        droneOwnerLabel = drone
    }

    fun attach(mapView: MapView) {
        // Attaching the same MapView again is a no-op. A different one first detaches the old one,
        // so subscriptions, listener and loop are never doubled.
        if (this.mapView === mapView) return
        detach()
        this.mapView = mapView
        val map = mapView.getMapboxMap()
        // Every coalesced camera change pushes the visible bounds, zoom and center to the
        // repository.
        subscriptions += map.subscribeCameraChangedCoalesced { reportCamera() }
        // Runs when a new style finishes loading. The image set is cleared because the new style
        // has none of the old images, then the sources and layers are added again and the camera
        // is reported.
        subscriptions += map.subscribeStyleLoaded {
            // Style reloads drop every image + source + layer — start over.
            registeredImages.clear()
            map.getStyle()?.let { ensureLayers(it) }
            reportCamera()
        }
        // Covers icons the map asks for before renderOnce has added them. The bitmap is built on
        // demand, and ids the factory returns no bitmap for are ignored.
        subscriptions += map.subscribeStyleImageMissing { event ->
            val bitmap = TrafficIconFactory.bitmapFor(event.imageId) ?: return@subscribeStyleImageMissing
            map.getStyle()?.addImage(event.imageId, bitmap)
            registeredImages += event.imageId
        }
        mapView.gestures.addOnMoveListener(moveListener)
        Log.d("TrafficLayer", "attach: styleLoadedAlready=${map.getStyle() != null}")
        // Style may already be loaded when the screen opens.
        map.getStyle()?.let { ensureLayers(it) }
        reportCamera()
        // Started last, after the subscriptions and any layer setup are in place.
        renderJob = scope.launch { renderLoop() }
    }

    /**
     * Map-tap resolution: an aircraft or drone within [TAP_SLOP_PX], else a
     * prediction dot within [DOT_TAP_SLOP_PX] (which opens its tip), else a miss.
     */
    fun handleMapTap(screenPoint: ScreenCoordinate, onHandled: (TapResult) -> Unit) {
        // Without an attached map the callback is never invoked.
        val map = mapView?.getMapboxMap() ?: return
        // Square query box centered on the tap. For example, a tap at (100, 200) with 26 px slop
        // spans (74, 174) to (126, 226).
        fun boxAround(px: Double) = ScreenBox(
            ScreenCoordinate(screenPoint.x - px, screenPoint.y - px),
            ScreenCoordinate(screenPoint.x + px, screenPoint.y + px),
        )
        // Tracks first; prediction dots only when no track was hit.
        map.queryRenderedFeatures(
            RenderedQueryGeometry(boxAround(TAP_SLOP_PX)),
            RenderedQueryOptions(SELECTABLE_LAYERS, null),
        ) { aircraft ->
            val hit = aircraft.value?.firstNotNullOfOrNull { v ->
                v.queriedFeature.feature.getStringProperty("id")
            }
            // The hit is the first queried feature that carries a string "id". Features without
            // one are skipped.
            if (hit != null) {
                onHandled(TapResult.Track(hit))
                return@queryRenderedFeatures
            }
            // Runs inside the first query's callback, so it starts only after no track was found.
            // It uses a tighter 14 px box on the dot layer alone.
            map.queryRenderedFeatures(
                RenderedQueryGeometry(boxAround(DOT_TAP_SLOP_PX)),
                RenderedQueryOptions(listOf(LAYER_PRED_DOTS), null),
            ) { dots ->
                val dot = dots.value?.firstOrNull()?.queriedFeature?.feature
                if (dot == null) {
                    onHandled(TapResult.Miss)
                    return@queryRenderedFeatures
                }
                // Missing properties fall back to "", 0 and "". showPredictionTip ignores an empty
                // id, but the tap is still reported as PredictionDot.
                showPredictionTip(
                    dot.getStringProperty("id") ?: "",
                    dot.getNumberProperty("sec")?.toInt() ?: 0,
                    dot.getStringProperty("label") ?: "",
                )
                onHandled(TapResult.PredictionDot)
            }
        }
    }

    /** Bottom inset kept clear below the followed icon; eased in per frame. */
    fun setFollowBottomInset(px: Double) {
        // Negative input counts as zero. For example, a 400 px request sets a 220 px target.
        followInsetTargetPx = px.coerceAtLeast(0.0) * FOLLOW_INSET_FRACTION
    }

    // Moves the follow inset one step toward its target.
    private fun advanceFollowInset() {
        // Each call closes 18% of the remaining gap and snaps to the target once within half a
        // pixel. Going from 0 to 220 px takes about 31 calls, roughly 3.1 s at the 100 ms tick.
        val diff = followInsetTargetPx - followInsetPx
        followInsetPx = if (abs(diff) < 0.5) followInsetTargetPx
        else followInsetPx + diff * FOLLOW_INSET_EASE
    }

    /**
     * Eases each aircraft's cone toward its target: a new report starts a
     * fresh ease from the current pose; otherwise only the target moves.
     */
    private fun easedGeom(track: TrafficTrack, target: ConeGeom, now: Long): ConeGeom {
        // On the first sighting of a track the ease is recorded with from and to both equal to the
        // target, and the target is returned unchanged.
        val ease = coneEases[track.id]
        if (ease == null) {
            coneEases[track.id] = ConeEase(track.observedMs, now, target, target)
            return target
        }
        // A new report (changed observedMs) freezes the current interpolated pose as the new start
        // and restarts the 5000 ms timer. The cone therefore never jumps when fresh data arrives.
        if (ease.observedMs != track.observedMs) {
            val eased = EaseMath.lerpGeom(ease.from, ease.to, EaseMath.easeOut((now - ease.startMs) / EaseMath.CONE_EASE_MS))
            ease.observedMs = track.observedMs
            ease.startMs = now
            ease.from = eased
            ease.to = target
            return eased
        }
        // Same report: only the end pose follows the moving target, and progress is the eased
        // fraction of time since the start. For example, 2500 ms in gives t = 0.5, eased to 0.875,
        // so the cone is 87.5% of the way.
        ease.to = target
        return EaseMath.lerpGeom(ease.from, ease.to, EaseMath.easeOut((now - ease.startMs) / EaseMath.CONE_EASE_MS))
    }

    private fun showPredictionTip(trackId: String, secAhead: Int, label: String) {
        // Dots without an id never open a tip.
        if (trackId.isEmpty()) return
        predictionTipShownAtMs = System.currentTimeMillis()
        // Height, landing flag and color are filled in by renderOnce once it finds the matching
        // dot and the aircraft's prediction for this secAhead.
        _predictionTip.value = PredictionTip(trackId, secAhead, label, null, false, 0)
    }

    /** Dismisses the prediction tip and clears its screen position. */
    fun dismissPredictionTip() {
        _predictionTip.value = null
        _predictionTipPosition.value = null
    }

    /**
     * Follow a track, or stop following (null). The zoom at the start of a
     * follow is remembered for the camera's return.
     */
    fun setFollowed(id: String?) {
        // The zoom is remembered only when going from nothing followed to following. Switching
        // from one followed track to another keeps the first zoom.
        if (id != null && repository.followedId.value == null) {
            zoomBeforeFollow = mapView?.getMapboxMap()?.cameraState?.zoom
        }
        if (id == null) zoomBeforeFollow = null
        // Any follow change leaves the path view.
        _pathViewActive.value = false
        repository.setFollowed(id)
    }

    /** Fit the followed track's trail and position inside [edgeInsets]. */
    fun showFollowedPath(edgeInsets: EdgeInsets) {
        // Drops any running resume window so it cannot end inside the fitted view.
        resumeJob?.cancel()
        resumingCamera = false
        fitFollowedPath(edgeInsets)
        // Set even when fitFollowedPath returned early for want of two points, so the path view
        // can be on with the camera unmoved.
        _pathViewActive.value = true
    }

    /** Glide back to the followed track and resume following. */
    fun resumeFollowing() {
        // Leaves path view first, so renderOnce draws all traffic again even if there is no map.
        _pathViewActive.value = false
        val map = mapView?.getMapboxMap() ?: return
        val followed = repository.followedTrack.value
        // The center is projected CAMERA_EASE_MS ahead, so the ease lands where the icon will be
        // when it ends. With no followed track only zoom and padding change.
        val target = followed?.let { TrafficMath.projectTrack(it, System.currentTimeMillis() + CAMERA_EASE_MS.toLong()) }
        // Holds off the per-frame setCamera for the length of this ease.
        resumingCamera = true
        map.easeTo(
            cameraOptions {
                target?.let { center(Point.fromLngLat(it.lon, it.lat)) }
                zoomBeforeFollow?.let { zoom(it) }
                padding(EdgeInsets(0.0, 0.0, followInsetPx, 0.0))
            },
            mapAnimationOptions { duration(CAMERA_EASE_MS) },
        )
        // Replacing the job restarts the 700 ms window from this ease.
        resumeJob?.cancel()
        resumeJob = scope.launch {
            delay(CAMERA_EASE_MS)
            resumingCamera = false
        }
    }

    /** Eased return to the followed icon with the inset padding, unless in path view. */
    private fun easeBackToFollowed() {
        if (_pathViewActive.value) return
        val map = mapView?.getMapboxMap() ?: return
        val followed = repository.followedTrack.value ?: return
        // Like resumeFollowing but keeps the current zoom. The center is again projected ahead by
        // the ease duration.
        val target = TrafficMath.projectTrack(followed, System.currentTimeMillis() + CAMERA_EASE_MS)
        resumingCamera = true
        map.easeTo(
            cameraOptions {
                center(Point.fromLngLat(target.lon, target.lat))
                padding(EdgeInsets(0.0, 0.0, followInsetPx, 0.0))
            },
            mapAnimationOptions { duration(CAMERA_EASE_MS) },
        )
        resumeJob?.cancel()
        resumeJob = scope.launch {
            delay(CAMERA_EASE_MS)
            resumingCamera = false
        }
    }

    private fun fitFollowedPath(edgeInsets: EdgeInsets) {
        // The track is looked up among aircraft first, then drones. Its reported position, not the
        // projected one, is added after the trail fixes.
        val map = mapView?.getMapboxMap() ?: return
        val id = repository.followedId.value ?: return
        val track = repository.aircraft.value[id] ?: repository.drones.value[id]
        val points = buildList {
            repository.trails.value[id].orEmpty().forEach {
                // Trail longitudes are normalized here. The current position is added as reported.
                add(Point.fromLngLat(TrafficMath.normalizeLon(it.lon), it.lat))
            }
            if (track != null) add(Point.fromLngLat(track.lon, track.lat))
        }
        // A single point has no extent to fit, so nothing happens.
        if (points.size < 2) return
        // The camera is computed from the current camera options and the caller's insets, then
        // eased to over CAMERA_EASE_MS.
        map.cameraForCoordinates(
            points,
            map.cameraState.toCameraOptions(),
            edgeInsets,
            null,
            null,
        ) { camera ->
            map.easeTo(camera, mapAnimationOptions { duration(CAMERA_EASE_MS) })
        }
    }

    private fun restoreFollowZoom() {
        zoomBeforeFollow?.let {
            mapView?.getMapboxMap()?.easeTo(
                cameraOptions { zoom(it) },
                mapAnimationOptions { duration(CAMERA_EASE_MS) },
            )
        }
    }

    fun detach() {
        // Stops the render loop, any pending pan resume, the move listener and all map
        // subscriptions, in that order.
        renderJob?.cancel()
        renderJob = null
        panGraceJob?.cancel()
        panGraceJob = null
        panSuspendsFollow = false
        mapView?.gestures?.removeOnMoveListener(moveListener)
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()
        // The next map's style will have none of these images.
        registeredImages.clear()
        mapView = null
    }

    private fun reportCamera() {
        val map = mapView?.getMapboxMap() ?: return
        // The corner coordinates of the camera's bounds, together with zoom and center, are handed
        // to the repository as the current view.
        val state = map.cameraState
        val bounds = map.coordinateBoundsForCamera(state.toCameraOptions())
        repository.updateView(
            south = bounds.southwest.latitude(),
            north = bounds.northeast.latitude(),
            west = bounds.southwest.longitude(),
            east = bounds.northeast.longitude(),
            zoom = state.zoom,
            centerLat = state.center.latitude(),
            centerLon = state.center.longitude(),
        )
    }

    private fun ensureLayers(style: Style) {
        // Each of the six sources is created empty and only if absent, so calling this again on
        // the same style adds no duplicates.
        for (sourceId in listOf(SRC_WORLD, SRC_PATH, SRC_PRED, SRC_FOV, SRC_DRONES, SRC_ADSB)) {
            if (!style.styleSourceExists(sourceId)) {
                style.addSource(
                    geoJsonSource(sourceId) {
                        featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
                        // No geometry simplification on the prediction source.
                        if (sourceId == SRC_PRED) tolerance(0.0)
                    },
                )
            }
        }
        // Layers are rebuilt as a set so their stacking order stays fixed.
        val expectedLayers = listOf(
            LAYER_WORLD, LAYER_PATH, LAYER_CONE, LAYER_CONE_OUTLINE,
            LAYER_PRED_DOTS, LAYER_HALO, LAYER_FOV, LAYER_DRONES, LAYER_ADSB,
        )
        // If even one layer is missing, every existing one is removed and all nine are re-added.
        // Each addLayer stacks above the last, so world traffic ends at the bottom and aircraft on
        // top.
        if (!expectedLayers.all { style.styleLayerExists(it) }) {
            expectedLayers.forEach { if (style.styleLayerExists(it)) style.removeStyleLayer(it) }
            // World traffic: icon, size and bearing come per feature from worldFeature. Map
            // rotation alignment keeps headings true as the map turns.
            style.addLayer(symbolLayer(LAYER_WORLD, SRC_WORLD) {
                iconImage(Expression.get("icon"))
                iconSize(Expression.get("size"))
                iconAllowOverlap(true)
                iconIgnorePlacement(true)
                iconRotate(Expression.get("bearing"))
                iconRotationAlignment(IconRotationAlignment.MAP)
                iconOpacity(0.85)
            })
            // Trail and join segments take their color and width per feature from trailFeatures.
            style.addLayer(lineLayer(LAYER_PATH, SRC_PATH) {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineColor(Expression.get("color"))
                lineWidth(Expression.get("width"))
                lineOpacity(TRAIL_OPACITY)
            })
            // Cone bands: only features with kind "cone", hidden below zoom 8, with color and
            // opacity per band from predictionFeatures.
            style.addLayer(fillLayer(LAYER_CONE, SRC_PRED) {
                minZoom(PRED_MIN_ZOOM)
                filter(Expression.eq(Expression.get("kind"), Expression.literal("cone")))
                fillColor(Expression.get("color"))
                fillOpacity(Expression.get("opacity"))
                fillAntialias(false)
            })
            // Cone outlines and the near arc share kind "coneEdge". Per-feature opacity sets the
            // outline at 0.4 and the near arc at 0.25.
            style.addLayer(lineLayer(LAYER_CONE_OUTLINE, SRC_PRED) {
                minZoom(PRED_MIN_ZOOM)
                filter(Expression.eq(Expression.get("kind"), Expression.literal("coneEdge")))
                lineColor(CONE_OUTLINE_COLOR)
                lineWidth(CONE_OUTLINE_WIDTH)
                lineOpacity(Expression.get("opacity"))
                lineJoin(LineJoin.ROUND)
            })
            // Prediction dots sized by their "r" property. These are the features the second tap
            // query in handleMapTap finds.
            style.addLayer(circleLayer(LAYER_PRED_DOTS, SRC_PRED) {
                minZoom(PRED_MIN_ZOOM)
                filter(Expression.eq(Expression.get("kind"), Expression.literal("dot")))
                circleColor(Expression.get("color"))
                circleRadius(Expression.get("r"))
                circleOpacity(PRED_DOT_OPACITY)
                circleStrokeColor(PRED_DOT_STROKE)
                circleStrokeWidth(1.0)
                circleStrokeOpacity(PRED_DOT_OPACITY)
                circlePitchAlignment(CirclePitchAlignment.MAP)
            })
            // Warning rings under aircraft that carry a "halo" color.
            style.addLayer(circleLayer(LAYER_HALO, SRC_ADSB) {
                filter(Expression.has("halo"))
                circleColor(Expression.get("halo"))
                circleRadius(Expression.get("haloRadius"))
                circleOpacity(HALO_FILL_BRIGHT)
                circleStrokeColor(Expression.get("halo"))
                circleStrokeWidth(HALO_STROKE_WIDTH)
                circleStrokeOpacity(HALO_STROKE_BRIGHT)
                circlePitchAlignment(CirclePitchAlignment.MAP)
            })
            // Drone view wedges use fixed color and opacity, since fovFeature sets no properties.
            style.addLayer(fillLayer(LAYER_FOV, SRC_FOV) {
                fillColor(FOV_COLOR)
                fillOpacity(FOV_OPACITY)
            })
            // Drone icons have a fixed size of 1.35 × 1.15 ≈ 1.55 rather than a per-feature one,
            // and their labels may overlap.
            style.addLayer(symbolLayer(LAYER_DRONES, SRC_DRONES) {
                iconImage(Expression.get("icon"))
                iconSize(UI_SCALE * DRONE_ICON_SIZE)
                iconAllowOverlap(true)
                iconIgnorePlacement(true)
                iconRotate(Expression.get("bearing"))
                iconRotationAlignment(IconRotationAlignment.MAP)
                iconOpacity(Expression.get("opacity"))
                textField(Expression.get("label"))
                textSize(TEXT_SIZE)
                textOffset(listOf(0.0, 1.2))
                textOptional(true)
                textAllowOverlap(true)
                textColor(DRONE_LABEL_COLOR)
                textHaloColor("#ffffff")
                textHaloWidth(1.0)
            })
            // Aircraft on top of everything.
            style.addLayer(symbolLayer(LAYER_ADSB, SRC_ADSB) {
                iconImage(Expression.get("icon"))
                iconSize(Expression.get("size"))
                iconAllowOverlap(true)
                iconIgnorePlacement(true)
                iconRotate(Expression.get("bearing"))
                iconRotationAlignment(IconRotationAlignment.MAP)
                iconOpacity(Expression.get("opacity"))
                textField(Expression.get("label"))
                textSize(TEXT_SIZE)
                textOffset(listOf(0.0, 1.5))
                textOptional(true)
                textColor(AIRCRAFT_LABEL_COLOR)
                textHaloColor("#ffffff")
                textHaloWidth(1.0)
                textOpacity(Expression.get("opacity"))
            })
        }
        Log.d("TrafficLayer", "ensureLayers done: adsbLayer=${style.styleLayerExists(LAYER_ADSB)} adsbSource=${style.styleSourceExists(SRC_ADSB)}")
        // Paint immediately instead of waiting for the next tick.
        scope.launch { renderMutex.withLock { renderOnce() } }
    }

    private suspend fun renderLoop() {
        var wasEmpty = false
        // Ticks every 100 ms until the job is cancelled by detach.
        while (coroutineContext.isActive) {
            val empty = repository.aircraft.value.isEmpty() &&
                repository.drones.value.isEmpty() &&
                repository.worldTracks.value.isEmpty()
            // With no traffic, render once more to clear the layers, then idle.
            if (!(empty && wasEmpty)) {
                renderMutex.withLock { renderOnce() }
            }
            delay(RENDER_TICK_MS)
            wasEmpty = empty
        }
    }

    private suspend fun renderOnce() {
        val map = mapView?.getMapboxMap() ?: return
        // Camera state is read on the main thread. The rest of the feature building stays on the
        // default dispatcher.
        val zoom = withContext(Dispatchers.Main) { map.cameraState.zoom }
        val now = System.currentTimeMillis()
        val followedId = repository.followedId.value
        // In path view only the followed track is drawn.
        val pathOnly = _pathViewActive.value && followedId != null
        val filter = repository.filter.value
        val refGround = repository.refGroundM
        val refPoint = repository.refGroundPoint
        // Aircraft pass the repository's filter on their color height, computed with the distance
        // to the reference point when one exists. In path view the followed aircraft is drawn even
        // if the filter would hide it.
        val acTracks = if (pathOnly) {
            listOfNotNull(followedId?.let { repository.aircraft.value[it] })
        } else {
            repository.aircraft.value.values.filter {
                filter.allows(TrafficMath.colorHeightM(it, refGround, refPoint?.let { ref -> TrafficMath.distanceM(it.lat, it.lon, ref.lat, ref.lon) }))
            }
        }
        val drTracks = if (pathOnly) {
            listOfNotNull(followedId?.let { repository.drones.value[it] })
        } else {
            // Drones are never filtered.
            repository.drones.value.values.toList()
        }
        val worldTracks = if (repository.worldVisible.value && !pathOnly) {
            // World tracks are filtered on their altitude, then kept to the view and thinned to at
            // most 2000.
            repository.worldTracks.value.filter { filter.allows(it.altM) }.cullToView(repository.currentView)
        } else emptyList()

        val refGroundM = repository.refGroundM
        val refGroundPoint = repository.refGroundPoint
        // One eased cone per drawn aircraft. The target is built from the position projected to
        // now.
        val coneGeoms = acTracks.associate { track ->
            val drawnAt = TrafficMath.projectTrack(track, now)
            val refDistanceM = refGroundPoint?.let { TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon) }
            track.id to easedGeom(track, coneTarget(track, drawnAt, refGroundM, refDistanceM), now)
        }
        // Drops ease state for aircraft no longer drawn, whether gone, filtered out or hidden by
        // path view. An aircraft that comes back starts without easing.
        coneEases.keys.retainAll(coneGeoms.keys)
        val aircraftFeatures = acTracks.map { track ->
            aircraftFeature(track, zoom, now, refGroundM, refGroundPoint, coneGeoms[track.id]?.iconDeg)
        }
        val droneFeatures = drTracks.map { droneFeature(it, now) }
        val fovFeatures = drTracks.mapNotNull { fovFeature(it, now) }
        val worldFeatures = worldTracks.map { worldFeature(it, zoom, now) }

        // Drones sit at their reported position, while aircraft and world tracks are projected to
        // now. World tracks are found only if they survived culling, and unknown ids give null. It
        // serves the trail joins, the selection position and the follow camera.
        fun drawnPosition(id: String): TrafficMath.LatLon? {
            val track = repository.aircraft.value[id] ?: repository.drones.value[id]
            if (track != null) {
                if (track.isDrone) return TrafficMath.LatLon(track.lat, track.lon)
                return TrafficMath.projectTrack(track, now)
            }
            val world = worldTracks.firstOrNull { it.id == id } ?: return null
            return TrafficMath.project(world.lat, world.lon, world.gsKt, world.trackDeg, world.observedMs, now)
        }

        // Only aircraft have a key here. For drones and world tracks it returns null and
        // trailFeatures uses its own fallback.
        fun currentColorKey(id: String): String? {
            val track = repository.aircraft.value[id] ?: return null
            return TrafficMath.colorKeyFor(
                TrafficMath.colorHeightM(
                    track, refGroundM,
                    refGroundPoint?.let { TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon) },
                ),
            )
        }

        // In path view only the followed track's trail is kept.
        val trails = if (pathOnly) repository.trails.value.filterKeys { it == followedId } else repository.trails.value
        val paths = trailFeatures(
            trails,
            repository.drones.value,
            repository.selectedId.value,
            followedId,
            refGroundM,
            refGroundPoint,
            { drawnPosition(it) },
            { currentColorKey(it) },
        )
        // Predictions are built only at zoom 8 and above, the same threshold as the prediction
        // layers' minZoom.
        val predictions = if (zoom >= PRED_MIN_ZOOM) {
            acTracks.flatMap { track ->
                val drawnAt = TrafficMath.projectTrack(track, now)
                val refDistanceM = refGroundPoint?.let { TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon) }
                val isHelicopter = AircraftShapes.shapeClassFor(track.typeDesignator) == "heli"
                val geom = coneGeoms[track.id] ?: coneTarget(track, drawnAt, refGroundM, refDistanceM)
                predictionFeatures(track, drawnAt, refGroundM, refDistanceM, isHelicopter, zoom, geom)
            }
        } else emptyList()
        // Halo blink phase.
        val blinkOn = now / 450L % 2 == 0L
        val selectedId = repository.selectedId.value
        val selectedAt = selectedId?.let { drawnPosition(it) }
        // The camera follows only when not in path view, not inside an ease window and not
        // suspended by a pan.
        val followAt = if (!_pathViewActive.value && !resumingCamera && !panSuspendsFollow && followedId != null) {
            drawnPosition(followedId)
        } else null
        // Icon ids in this frame not yet registered get their bitmaps built here, off the main
        // thread. Ids the factory cannot draw are left out.
        val icons = HashSet<String>()
        aircraftFeatures.forEach { icons.add(it.getStringProperty("icon")) }
        droneFeatures.forEach { icons.add(it.getStringProperty("icon")) }
        worldFeatures.forEach { icons.add(it.getStringProperty("icon")) }
        val newImages = icons.filter { it !in registeredImages }
            .mapNotNull { id -> TrafficIconFactory.bitmapFor(id)?.let { id to it } }

        withContext(Dispatchers.Main) {
            // The map is read again because detach may have run while features were being built.
            // The block does nothing if the map or style is gone.
            val liveMap = mapView?.getMapboxMap() ?: return@withContext
            val style = liveMap.getStyle() ?: return@withContext
            // Identity check: a reloaded style is a new object, so the registry is reset before
            // adding images to it.
            if (style !== imagesStyle) {
                // A new style object carries none of the images added to the old one.
                registeredImages.clear()
                imagesStyle = style
            }
            for ((id, bitmap) in newImages) {
                style.addImage(id, bitmap)
                registeredImages.add(id)
            }
            // Each source gets its complete collection for this frame, so features no longer
            // present disappear. A source the style lacks is skipped.
            style.getSourceAs<GeoJsonSource>(SRC_WORLD)?.featureCollection(FeatureCollection.fromFeatures(worldFeatures))
            style.getSourceAs<GeoJsonSource>(SRC_PATH)?.featureCollection(FeatureCollection.fromFeatures(paths))
            style.getSourceAs<GeoJsonSource>(SRC_PRED)?.featureCollection(FeatureCollection.fromFeatures(predictions))
            style.getSourceAs<GeoJsonSource>(SRC_FOV)?.featureCollection(FeatureCollection.fromFeatures(fovFeatures))
            style.getSourceAs<GeoJsonSource>(SRC_DRONES)?.featureCollection(FeatureCollection.fromFeatures(droneFeatures))
            style.getSourceAs<GeoJsonSource>(SRC_ADSB)?.featureCollection(FeatureCollection.fromFeatures(aircraftFeatures))
            // Halo opacities are written only on a phase change, about every 450 ms, not every
            // frame.
            if (blinkOn != haloVisible) {
                haloVisible = blinkOn
                style.getLayerAs<CircleLayer>(LAYER_HALO)?.apply {
                    circleOpacity(if (blinkOn) HALO_FILL_BRIGHT else HALO_FILL_DIM)
                    circleStrokeOpacity(if (blinkOn) HALO_STROKE_BRIGHT else HALO_STROKE_DIM)
                }
            }
            // Advances every frame, even when nothing is followed, so the inset is already settled
            // when following starts.
            advanceFollowInset()
            if (followAt != null) {
                // Sets the camera directly, without animation, once per tick, so the camera moves
                // in step with the projected icon.
                liveMap.setCamera(
                    cameraOptions {
                        center(Point.fromLngLat(followAt.lon, followAt.lat))
                        padding(EdgeInsets(0.0, 0.0, followInsetPx, 0.0))
                    },
                )
            }
            // Null when nothing is selected or the selected id cannot be placed this frame.
            _selectedScreenPosition.value = selectedAt?.let {
                val px = liveMap.pixelForCoordinate(Point.fromLngLat(it.lon, it.lat))
                ScreenPosition(px.x.toFloat(), px.y.toFloat())
            }
            val tip = _predictionTip.value
            if (tip != null) {
                // The tip's dot is matched by track id and seconds ahead among this frame's
                // prediction features.
                val dot = predictions.firstOrNull {
                    it.getStringProperty("id") == tip.trackId &&
                        it.getNumberProperty("sec")?.toInt() == tip.secAhead
                }
                val at = dot?.geometry() as? Point
                if (at == null) {
                    // The tip outlives a missing dot only briefly.
                    if (now - predictionTipShownAtMs > PREDICTION_TIP_MS) dismissPredictionTip()
                } else {
                    val px = liveMap.pixelForCoordinate(at)
                    _predictionTipPosition.value = ScreenPosition(px.x.toFloat(), px.y.toFloat())
                    val track = repository.aircraft.value[tip.trackId]
                    val prediction = track?.predictions?.firstOrNull { it.secAhead == tip.secAhead }
                    if (track != null && prediction != null) {
                        val refDistanceM = refGroundPoint?.let { TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon) }
                        // Height is computed from the prediction's altitude against the same
                        // ground reference as the cone, then converted to whole feet for the tip.
                        val heightM = TrafficMath.predictedHeightM(track, prediction.altM, refGroundM, refDistanceM)
                        _predictionTip.value = tip.copy(
                            heightFt = heightM?.let { (it * TrafficMath.FEET_PER_METER).roundToInt() },
                            isLanding = TrafficDetailBuilder.isTouchdown(track, prediction.altM),
                            colorArgb = TrafficMath.predictionDotColor(heightM),
                        )
                    }
                }
            }
        }
    }

    private fun aircraftFeature(
        track: TrafficTrack,
        zoom: Double,
        nowMs: Long,
        refGroundM: Int?,
        refPoint: TrafficMath.LatLon?,
        easedHeadingDeg: Double?,
    ): Feature {
        // The icon is placed at the position projected to nowMs, not at the last report.
        val drawn = TrafficMath.projectTrack(track, nowMs)
        val shape = AircraftShapes.shapeClassFor(track.typeDesignator)
        val refDistanceM = refPoint?.let { TrafficMath.distanceM(track.lat, track.lon, it.lat, it.lon) }
        // The color key comes from height above ground or reference ground. The icon id combines
        // it with the shape class.
        val colorKey = TrafficMath.colorKeyFor(TrafficMath.colorHeightM(track, refGroundM, refDistanceM))
        val scale = AircraftShapes.scaleFor(shape)
        return Feature.fromGeometry(Point.fromLngLat(drawn.lon, drawn.lat)).apply {
            addStringProperty("id", track.id)
            addStringProperty("icon", TrafficMath.iconIdFor(shape, colorKey))
            // The eased cone heading wins, then track, yaw and finally 0.
            addNumberProperty("bearing", easedHeadingDeg ?: (track.trackDeg ?: track.yawDeg ?: 0).toDouble())
            // For example, at zoom 12 the ramp gives 1.0 + 0.5 × 0.4 = 1.2, multiplied by the
            // shape scale and 1.35.
            addNumberProperty("size", rampAt(ADSB_SIZE_STOPS, zoom) * scale * UI_SCALE)
            addNumberProperty("opacity", TrafficMath.opacityForAge(track.observedMs, nowMs))
            // Falls back to the registration when the callsign is empty.
            addStringProperty("label", track.callsign.ifEmpty { track.reg })
            val halo = TrafficMath.haloFor(track, refGroundM, refDistanceM, shape == "heli")
            if (halo != null) {
                // Any halo level other than RED is drawn amber. A feature without halo properties
                // is skipped by the halo layer's filter.
                addStringProperty("halo", if (halo == TrafficMath.Halo.RED) HALO_RED else HALO_AMBER)
                // For example, at zoom 12 the radius ramp gives 28 + 0.5 × 12 = 34, multiplied by
                // the shape scale and 1.35.
                addNumberProperty("haloRadius", scale * rampAt(HALO_RADIUS_STOPS, zoom) * UI_SCALE)
            }
        }
    }

    /** Cone geometry from the drawn position toward the farthest prediction. */
    private fun coneTarget(
        track: TrafficTrack,
        drawnAt: TrafficMath.LatLon,
        refGroundM: Int?,
        refDistanceM: Double?,
    ): ConeGeom {
        // This heading becomes iconDeg, the eased icon bearing.
        val headingDeg = (track.trackDeg ?: track.yawDeg ?: 0).toDouble()
        val far = track.predictions.maxByOrNull { it.secAhead }
            ?: return ConeGeom(headingDeg, headingDeg, 0.0, 0.0, 0.0, null, null, null)
        val coneHalf = (track.coneHalfDeg ?: 0).toDouble()
        // A missing, zero or negative half angle means no cone. Otherwise it is clamped to 4–80°,
        // so 2 becomes 4 and 95 becomes 80.
        val halfDeg = if (coneHalf <= 0.0) 0.0 else coneHalf.coerceIn(CONE_HALF_MIN_DEG, CONE_HALF_MAX_DEG)
        val near = track.predictions.minByOrNull { it.secAhead }
        // Bearing and ranges are measured from the drawn, projected position, so the cone starts
        // at the icon rather than at the stale report.
        val bearing = bearingDeg(drawnAt.lat, drawnAt.lon, far.lat, far.lon)
        val rangeM = TrafficMath.distanceM(drawnAt.lat, drawnAt.lon, far.lat, far.lon)
        val nearRangeM = if (near != null) TrafficMath.distanceM(drawnAt.lat, drawnAt.lon, near.lat, near.lon) else 0.0
        // Heights now, at the nearest prediction and at the farthest, in meters. They drive the
        // band colors through heightAlongCone.
        val nowM = TrafficMath.colorHeightM(track, refGroundM, refDistanceM)
        val nearM = track.predictions.minByOrNull { it.secAhead }
            ?.let { TrafficMath.predictedHeightM(track, it.altM, refGroundM, refDistanceM) }
        val farM = TrafficMath.predictedHeightM(track, far.altM, refGroundM, refDistanceM)
        return ConeGeom(headingDeg, bearing, rangeM, nearRangeM, halfDeg, nowM, nearM, farM)
    }

    private fun predictionFeatures(
        track: TrafficTrack,
        drawnAt: TrafficMath.LatLon,
        refGroundM: Int?,
        refDistanceM: Double?,
        isHelicopter: Boolean,
        zoom: Double,
        geom: ConeGeom,
    ): List<Feature> {
        // No predictions, or a grounded track, means no forecast. A grounded track also loses its
        // ease state.
        if (track.predictions.isEmpty()) return emptyList()
        if (TrafficMath.isOnGround(track)) {
            coneEases.remove(track.id)
            return emptyList()
        }
        val halo = TrafficMath.haloFor(track, refGroundM, refDistanceM, isHelicopter)
        val far = track.predictions.maxByOrNull { it.secAhead } ?: return emptyList()
        val farHeightM = TrafficMath.predictedHeightM(track, far.altM, refGroundM, refDistanceM)
        // Only threats and low flights (below 2000 ft) get a forecast.
        val lowFar = farHeightM != null && farHeightM * TrafficMath.FEET_PER_METER < 2000.0
        // For example, a track with no halo whose far height is unknown gets nothing, because
        // lowFar needs a known height.
        if (halo == null && !lowFar) return emptyList()
        val out = ArrayList<Feature>(16)
        // Null when the track has neither track nor yaw. The landing stub below needs a heading.
        val headingDeg = (track.trackDeg ?: track.yawDeg)?.toDouble()

        // Landing already behind the aircraft: a short fixed stub along the heading.
        if (!isHelicopter && headingDeg != null &&
            TrafficDetailBuilder.isTouchdown(track, far.altM) &&
            !isAheadOf(drawnAt.lat, drawnAt.lon, headingDeg, far.lat, far.lon)
        ) {
            coneEases.remove(track.id)
            // Tracks at 40 kt or less get no stub at all.
            if (track.gsKt <= 40) return emptyList()
            val coneHalf = (track.coneHalfDeg ?: 0).toDouble()
            // Unlike the main cone, a missing half angle still gives a 4° stub.
            val stubHalfDeg = if (coneHalf <= 0.0) CONE_HALF_MIN_DEG else coneHalf.coerceIn(CONE_HALF_MIN_DEG, CONE_HALF_MAX_DEG)
            // Length is five seconds of ground speed, never under 150 m.
            val stubM = max(CONE_STUB_MIN_M, track.gsKt * TrafficMath.METERS_PER_KNOT_SECOND * CONE_STUB_SECONDS)
            // Apex, 11 arc points and the closing point make 13.
            val ring = ArrayList<Point>(13)
            ring.add(Point.fromLngLat(drawnAt.lon, drawnAt.lat))
            for (i in 0..CONE_ARC_STEPS) {
                val p = TrafficMath.offsetM(
                    drawnAt.lat, drawnAt.lon,
                    headingDeg - stubHalfDeg + i * (2 * stubHalfDeg / CONE_ARC_STEPS), stubM,
                )
                ring.add(Point.fromLngLat(p.lon, p.lat))
            }
            ring.add(ring.first())
            // The stub always uses the shade for height bin 0.
            val shade = TrafficMath.coneShadeFor(0.0)
            out.add(Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply {
                addStringProperty("kind", "cone")
                addStringProperty("color", colorHex(shade.color))
                addNumberProperty("opacity", shade.opacity)
            })
            // The outline reuses the closed ring, so it traces both sides of the wedge as well as
            // the arc.
            out.add(Feature.fromGeometry(LineString.fromLngLats(ring)).apply {
                addStringProperty("kind", "coneEdge")
                addNumberProperty("opacity", CONE_OUTLINE_OPACITY)
            })
            return out
        }

        // The eased geometry drives everything below, so the bands and dots glide between reports.
        val bearingDeg = geom.bearingDeg
        val rangeM = geom.rangeM
        val halfDeg = geom.halfDeg

        // Eleven points sweeping from bearing − half to bearing + half at the given radius.
        fun arcPoints(radiusM: Double): List<Point> = (0..CONE_ARC_STEPS).map { s ->
            val p = TrafficMath.offsetM(
                drawnAt.lat, drawnAt.lon,
                bearingDeg - halfDeg + s * (2 * halfDeg / CONE_ARC_STEPS), radiusM,
            )
            Point.fromLngLat(p.lon, p.lat)
        }

        var drewCone = false
        // A cone is drawn only when it reaches at least 50 m and has a positive half angle.
        if (rangeM >= CONE_MIN_RANGE_M && halfDeg > 0.0) {
            val nowM = geom.nowM
            val nearM = geom.nearM
            val farM = geom.farM
            // Slice the cone at a few screen pixels per band.
            val metersPerPx = cos(Math.toRadians(drawnAt.lat)) * CONE_EQUATOR_M_PER_PX / 2.0.pow(zoom)
            // Each slice covers about 3 px, but at least 25 m, and there are 1 to 96 slices. For
            // example, a 2000 m cone at 19.1 m/px has slices of about 57.3 m and needs ceil(34.9)
            // = 35 of them.
            val slices = ceil(rangeM / max(CONE_MIN_SAMPLE_M, CONE_SAMPLE_PX * metersPerPx)).toInt()
                .coerceIn(1, CONE_MAX_SLICES)
            // The distance the icon has been projected past its report. Counting it makes t
            // measure progress from the reported fix through the icon to the far point.
            val behindM = TrafficMath.distanceM(track.lat, track.lon, drawnAt.lat, drawnAt.lon)
            val totalM = behindM + rangeM
            // Consecutive slices in the same height bin are merged into one band polygon.
            var runStart = 0
            var runBin: Int? = null

            // Emits one band covering slices [runStart, end) in the current height bin.
            fun flushRun(end: Int) {
                // A run with no known height, or whose shade is fully transparent, emits nothing.
                val bin = runBin ?: return
                val shade = TrafficMath.coneShadeFor(bin.toDouble())
                if (shade.opacity <= 0.0) return
                // For example, with 35 slices over 2000 m, a run over slices 0 to 5 spans 0 to
                // about 285.7 m, and a zero inner radius collapses the inner arc to the apex.
                val innerM = runStart * rangeM / slices
                val outerM = end * rangeM / slices
                // The ring is the inner arc forward (or the apex), then the outer arc backward,
                // then closed, which makes an annular sector.
                val ring = ArrayList<Point>(23)
                if (innerM <= 0.0) {
                    ring.add(Point.fromLngLat(drawnAt.lon, drawnAt.lat))
                } else {
                    for (s in 0..CONE_ARC_STEPS) {
                        val p = TrafficMath.offsetM(
                            drawnAt.lat, drawnAt.lon,
                            bearingDeg - halfDeg + s * (2 * halfDeg / CONE_ARC_STEPS), innerM,
                        )
                        ring.add(Point.fromLngLat(p.lon, p.lat))
                    }
                }
                for (s in CONE_ARC_STEPS downTo 0) {
                    val p = TrafficMath.offsetM(
                        drawnAt.lat, drawnAt.lon,
                        bearingDeg - halfDeg + s * (2 * halfDeg / CONE_ARC_STEPS), outerM,
                    )
                    ring.add(Point.fromLngLat(p.lon, p.lat))
                }
                ring.add(ring.first())
                out.add(Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply {
                    addStringProperty("kind", "cone")
                    addStringProperty("color", colorHex(shade.color))
                    addNumberProperty("opacity", shade.opacity)
                })
                drewCone = true
            }

            for (i in 0 until slices) {
                val mid = i + 0.5
                val sliceM = rangeM * mid / slices
                // When the total distance is zero, the slice's midpoint fraction of the cone is
                // used instead.
                val t = if (totalM > 0.0) (behindM + sliceM) / totalM else mid / slices
                val heightM = heightAlongCone(nowM, nearM, farM, t)
                // Heights are rounded to the nearest 50 ft. For example, a slice at 312 ft falls
                // in bin 300 and one at 330 ft in bin 350.
                val bin = heightM?.let { (it * TrafficMath.FEET_PER_METER / CONE_HEIGHT_BIN_FT).roundToInt() * CONE_HEIGHT_BIN_FT }
                if (bin != runBin) {
                    flushRun(i)
                    runStart = i
                    runBin = bin
                }
            }
            // Flushes the last open run, which otherwise would never be drawn.
            flushRun(slices)

            // The outline and near arc appear only if at least one band was drawn.
            if (drewCone) {
                val outline = ArrayList<Point>(13)
                outline.add(Point.fromLngLat(drawnAt.lon, drawnAt.lat))
                outline.addAll(arcPoints(rangeM))
                outline.add(Point.fromLngLat(drawnAt.lon, drawnAt.lat))
                out.add(Feature.fromGeometry(LineString.fromLngLats(outline)).apply {
                    addStringProperty("kind", "coneEdge")
                    addNumberProperty("opacity", CONE_OUTLINE_OPACITY)
                })
                val near = track.predictions.minByOrNull { it.secAhead }
                if (near != null && near.secAhead < far.secAhead) {
                    val nearRangeM = geom.nearRangeM
                    // The near arc is drawn only strictly inside the cone and more than 1 m out.
                    if (nearRangeM > 1.0 && nearRangeM < rangeM) {
                        out.add(Feature.fromGeometry(LineString.fromLngLats(arcPoints(nearRangeM))).apply {
                            addStringProperty("kind", "coneEdge")
                            addNumberProperty("opacity", CONE_ARC_OPACITY)
                        })
                    }
                }
            }
        }

        // For example, at zoom 10 the ramp gives 0.7 + 0.5 × 0.3 = 0.85, times 1.35 ≈ 1.15.
        val dotScale = rampAt(PRED_DOT_STOPS, zoom) * UI_SCALE
        // Callsign first, then registration, then the track id.
        val label = track.callsign.ifEmpty { track.reg.ifEmpty { track.id } }
        for (p in track.predictions) {
            val heightM = TrafficMath.predictedHeightM(track, p.altM, refGroundM, refDistanceM)
            // No dots above 3000 ft.
            if (heightM != null && heightM * TrafficMath.FEET_PER_METER > 3000.0) continue
            // Only the latest prediction counts as far. Every earlier non-touchdown prediction is
            // placed on the near ring, so they share one spot.
            val isFar = p.secAhead >= far.secAhead
            val lat: Double
            val lon: Double
            // Touchdown predictions keep their own coordinates instead of being placed along the
            // cone's bearing.
            if (TrafficDetailBuilder.isTouchdown(track, p.altM)) {
                lat = p.lat
                lon = p.lon
            } else {
                val alongM = if (isFar) rangeM else geom.nearRangeM
                // A zero near or far range leaves nowhere on the bearing to place the dot, so it
                // is skipped.
                if (alongM <= 0.0) continue
                val at = TrafficMath.offsetM(drawnAt.lat, drawnAt.lon, bearingDeg, alongM)
                lat = at.lat
                lon = at.lon
            }
            out.add(Feature.fromGeometry(Point.fromLngLat(lon, lat)).apply {
                addStringProperty("kind", "dot")
                addStringProperty("color", colorHex(TrafficMath.predictionDotColor(heightM)))
                addNumberProperty("r", (if (isFar) PRED_DOT_RADIUS_FAR else PRED_DOT_RADIUS_NEAR) * dotScale)
                addStringProperty("id", track.id)
                addStringProperty("label", label)
                // The id, label and sec properties are what handleMapTap and the tip matching in
                // renderOnce read back.
                addNumberProperty("sec", p.secAhead)
            })
        }
        return out
    }

    private fun trailFeatures(
        trails: Map<String, List<TrackFix>>,
        drones: Map<String, TrafficTrack>,
        selectedId: String?,
        followedId: String?,
        refGroundM: Int?,
        refPoint: TrafficMath.LatLon?,
        drawnPosition: (String) -> TrafficMath.LatLon?,
        currentColorKey: (String) -> String?,
    ): List<Feature> {
        val out = ArrayList<Feature>()
        for ((id, fixes) in trails) {
            if (fixes.isEmpty()) continue
            val isDrone = drones.containsKey(id)
            // Drones always show their trail, but aircraft only when selected or followed.
            if (!isDrone && id != selectedId && id != followedId) continue
            val last = fixes.last()
            // Join the last fix to where the icon is drawn now.
            val drawn = drawnPosition(id)
            if (drawn != null) {
                // The drawn longitude passes through unwrapLonNear relative to the last fix before
                // it is compared and drawn.
                val joinLon = TrafficMath.unwrapLonNear(last.lon, drawn.lon)
                // No join is drawn when the icon sits on the last fix, within 1e-9°.
                if (abs(drawn.lat - last.lat) > 1e-9 || abs(joinLon - last.lon) > 1e-9) {
                    val color = if (isDrone) {
                        DRONE_TRAIL_COLOR
                    } else {
                        // Aircraft joins use the aircraft's current height color. Without a key,
                        // the color for colorKeyFor(null) is used.
                        colorHex(TrafficMath.colorForKey(currentColorKey(id) ?: TrafficMath.colorKeyFor(null)))
                    }
                    out.add(
                        Feature.fromGeometry(
                            LineString.fromLngLats(
                                listOf(Point.fromLngLat(last.lon, last.lat), Point.fromLngLat(joinLon, drawn.lat)),
                            ),
                        ).apply {
                            addStringProperty("color", color)
                            addNumberProperty("width", if (isDrone) DRONE_TRAIL_WIDTH else AIRCRAFT_TRAIL_WIDTH)
                        },
                    )
                }
            }
            // A single fix gives only the join segment.
            if (fixes.size >= 2) {
                if (isDrone) {
                    out.add(Feature.fromGeometry(LineString.fromLngLats(fixes.map { Point.fromLngLat(it.lon, it.lat) })).apply {
                        addStringProperty("color", DRONE_TRAIL_COLOR)
                        addNumberProperty("width", DRONE_TRAIL_WIDTH)
                    })
                } else {
                    // Aircraft trails are colored segment by segment by height.
                    for (i in 1 until fixes.size) {
                        val prev = fixes[i - 1]
                        val fix = fixes[i]
                        // Each segment is colored by the later fix's altitude, or the earlier
                        // one's when the later fix has none.
                        val altFix = if (fix.altM != null) fix else prev
                        val refDistanceM = refPoint?.let { TrafficMath.distanceM(fix.lat, fix.lon, it.lat, it.lon) }
                        val altM = altFix.altM
                        val groundM = altFix.groundM
                        // Within ten miles of the reference point, height is above the reference ground.
                        val heightM = when {
                            altM == null -> null
                            groundM != null -> altM - groundM
                            refGroundM != null && refDistanceM != null && refDistanceM <= TrafficMath.REF_GROUND_RANGE_M -> altM - refGroundM
                            else -> altM
                        }
                        out.add(
                            Feature.fromGeometry(
                                LineString.fromLngLats(
                                    listOf(Point.fromLngLat(prev.lon, prev.lat), Point.fromLngLat(fix.lon, fix.lat)),
                                ),
                            ).apply {
                                addStringProperty("color", colorHex(TrafficMath.colorForKey(TrafficMath.colorKeyFor(heightM))))
                                addNumberProperty("width", AIRCRAFT_TRAIL_WIDTH)
                            },
                        )
                    }
                }
            }
        }
        return out
    }

    /**
     * Drops the alpha byte. For example, 0xFF28AFD3 becomes "#28AFD3".
     */
    private fun colorHex(argb: Int): String = String.format("#%06X", argb and 0xFFFFFF)

    private fun droneLabel(track: TrafficTrack): String {
        val pilotId = track.pilotId
        // A pilot id of 0 counts as absent.
        if (pilotId != null && pilotId != 0) return "$pilotLabelPrefix $pilotId"
        return droneOwnerLabel
    }

    private fun droneFeature(track: TrafficTrack, nowMs: Long): Feature =
        Feature.fromGeometry(Point.fromLngLat(track.lon, track.lat)).apply {
            addStringProperty("id", track.id)
            addStringProperty("icon", if (track.yawDeg != null) "adt_drone" else "adt_drone_nodir")
            addNumberProperty("bearing", (track.yawDeg ?: 0).toDouble())
            addNumberProperty("opacity", TrafficMath.opacityForAge(track.observedMs, nowMs))
            addStringProperty("label", droneLabel(track))
        }

    /** Camera field-of-view wedge in front of a drone with a known yaw. */
    private fun fovFeature(track: TrafficTrack, nowMs: Long): Feature? {
        // Drones without yaw get no wedge.
        val yaw = track.yawDeg ?: return null
        val yawDeg = yaw.toDouble()
        // A 60° wedge, 30° either side of yaw, 300 m deep. The apex, 9 arc points and the closing
        // point make 11.
        val ring = ArrayList<Point>(11)
        ring.add(Point.fromLngLat(track.lon, track.lat))
        for (i in 0..FOV_ARC_STEPS) {
            val p = TrafficMath.offsetM(
                track.lat, track.lon,
                yawDeg - FOV_HALF_ANGLE_DEG + i * (2 * FOV_HALF_ANGLE_DEG / FOV_ARC_STEPS), FOV_RANGE_M,
            )
            ring.add(Point.fromLngLat(p.lon, p.lat))
        }
        ring.add(ring.first())
        return Feature.fromGeometry(Polygon.fromLngLats(listOf(ring)))
    }

    /** Keeps world tracks in (or just around) the view, thinned evenly to the cap. */
    private fun List<WorldTrack>.cullToView(view: TrafficRepository.ViewBox?): List<WorldTrack> {
        // Without a view, the first 2000 tracks in list order are kept.
        if (view == null) return take(WORLD_FEATURE_CAP)
        // The margin is 25% of the latitude span, added north and south only. For example, a view
        // from 40° to 44° keeps latitudes from 39° to 45°, and longitude is not widened.
        val margin = (view.north - view.south) * WORLD_VIEW_MARGIN
        val south = view.south - margin
        val north = view.north + margin
        // The view crosses the antimeridian.
        val wraps = view.west > view.east
        val inView = filter { t ->
            t.lat in south..north && if (wraps) {
                t.lon >= view.west || t.lon <= view.east
            } else {
                t.lon >= view.west && t.lon <= view.east
            }
        }
        if (inView.size <= WORLD_FEATURE_CAP) return inView
        // Even thinning by index. For example, 5000 tracks in view give a step of 2.5 and pick
        // indices 0, 2, 5, 7, 10 and onward.
        val step = inView.size.toDouble() / WORLD_FEATURE_CAP
        val out = ArrayList<WorldTrack>(WORLD_FEATURE_CAP)
        for (i in 0 until WORLD_FEATURE_CAP) {
            out.add(inView[(i * step).toInt()])
        }
        return out
    }

    private fun worldFeature(track: WorldTrack, zoom: Double, nowMs: Long): Feature {
        // World tracks are projected from their last report, like aircraft.
        val drawn = TrafficMath.project(track.lat, track.lon, track.gsKt, track.trackDeg, track.observedMs, nowMs)
        val shape = AircraftShapes.worldShapeClass(track.shapeCode)
        // Color comes straight from altitude, with no ground reference.
        val colorKey = TrafficMath.colorKeyFor(track.altM)
        // The feature carries no id, and the world layer is not in SELECTABLE_LAYERS, so world
        // tracks cannot be tapped.
        return Feature.fromGeometry(Point.fromLngLat(drawn.lon, drawn.lat)).apply {
            addStringProperty("icon", TrafficMath.iconIdFor(shape, colorKey))
            addNumberProperty("bearing", track.trackDeg ?: 0.0)
            // For example, at zoom 5 the ramp gives 0.42 + 0.5 × 0.18 = 0.51.
            addNumberProperty("size", AircraftShapes.scaleFor(shape) * rampAt(WORLD_SIZE_STOPS, zoom) * UI_SCALE)
        }
    }

    companion object {
        private const val AIRCRAFT_LABEL_COLOR = "#333333"
        private const val AIRCRAFT_TRAIL_WIDTH = 2.5
        /**
         * Sets both the length of each camera ease and the window in which per-frame follow
         * updates are held off. It is also how far ahead the ease target is projected.
         */
        private const val CAMERA_EASE_MS = 700L
        private const val CONE_ARC_OPACITY = 0.25
        private const val CONE_ARC_STEPS = 10
        private const val CONE_EQUATOR_M_PER_PX = 78271.517
        private const val CONE_HALF_MAX_DEG = 80.0
        private const val CONE_HALF_MIN_DEG = 4.0
        /**
         * Width of the height bands in feet. Neighboring slices whose rounded heights match merge
         * into one band.
         */
        private const val CONE_HEIGHT_BIN_FT = 50
        private const val CONE_MAX_SLICES = 96
        private const val CONE_MIN_RANGE_M = 50.0
        private const val CONE_MIN_SAMPLE_M = 25.0
        private const val CONE_OUTLINE_COLOR = "#444444"
        private const val CONE_OUTLINE_OPACITY = 0.4
        private const val CONE_OUTLINE_WIDTH = 1.0
        private const val CONE_SAMPLE_PX = 3.0
        private const val CONE_STUB_MIN_M = 150.0
        /**
         * Within this distance, a touchdown point counts as already reached and therefore not
         * ahead.
         */
        private const val CONE_STUB_REACHED_M = 25.0
        private const val CONE_STUB_SECONDS = 5.0
        private const val DOT_TAP_SLOP_PX = 14.0
        private const val DRONE_ICON_SIZE = 1.15
        private const val DRONE_LABEL_COLOR = "#1b7f99"
        private const val DRONE_TRAIL_COLOR = "#28AFD3"
        private const val DRONE_TRAIL_WIDTH = 3.0
        private const val FOLLOW_INSET_EASE = 0.18
        private const val FOLLOW_INSET_FRACTION = 0.55
        /**
         * Quiet time after a pan ends before the follow camera eases back.
         */
        private const val FOLLOW_PAN_GRACE_MS = 3000L
        private const val FOV_ARC_STEPS = 8
        private const val FOV_COLOR = "#2f363c"
        private const val FOV_HALF_ANGLE_DEG = 30.0
        private const val FOV_OPACITY = 0.45
        private const val FOV_RANGE_M = 300.0
        private const val HALO_AMBER = "#ffb000"
        private const val HALO_FILL_BRIGHT = 0.45
        private const val HALO_FILL_DIM = 0.15
        private const val HALO_RED = "#ff1a1a"
        private const val HALO_STROKE_BRIGHT = 1.0
        private const val HALO_STROKE_DIM = 0.5
        private const val HALO_STROKE_WIDTH = 4.0
        private const val LAYER_ADSB = "airdata_adsb"
        private const val LAYER_CONE = "airdata_adsb_cone"
        private const val LAYER_CONE_OUTLINE = "airdata_adsb_cone_outline"
        private const val LAYER_DRONES = "airdata_drones"
        private const val LAYER_FOV = "airdata_drone_fov"
        private const val LAYER_HALO = "airdata_adsb_halo"
        private const val LAYER_PATH = "airdata_paths"
        private const val LAYER_PRED_DOTS = "airdata_adsb_pred_dots"
        private const val LAYER_WORLD = "airdata_world"
        /**
         * How long a tip may stay open once its dot cannot be found.
         */
        private const val PREDICTION_TIP_MS = 4000L
        private const val PRED_DOT_OPACITY = 0.85
        private const val PRED_DOT_RADIUS_FAR = 5.5
        private const val PRED_DOT_RADIUS_NEAR = 4.0
        private const val PRED_DOT_STROKE = "#333333"
        private const val PRED_MIN_ZOOM = 8.0
        private const val RENDER_TICK_MS = 100L
        private const val SRC_ADSB = "airdata_adsb"
        private const val SRC_DRONES = "airdata_drones"
        private const val SRC_FOV = "airdata_drone_fov"
        private const val SRC_PATH = "airdata_paths"
        private const val SRC_PRED = "airdata_adsb_pred"
        private const val SRC_WORLD = "airdata_world"
        private const val TAG = "TrafficLayer"
        private const val TAP_SLOP_PX = 26.0
        private const val TEXT_SIZE = 15.0
        private const val TRAIL_OPACITY = 0.75
        private const val UI_SCALE = 1.35
        /**
         * Upper bound on world-track features per frame, enforced by cullToView.
         */
        private const val WORLD_FEATURE_CAP = 2000
        private const val WORLD_VIEW_MARGIN = 0.25

        /**
         * Layers the first tap query searches. World traffic and prediction dots are not included
         * here.
         */
        val SELECTABLE_LAYERS: List<String> = listOf(LAYER_ADSB, LAYER_DRONES)

        // Zoom -> value stops, interpolated linearly by rampAt.
        private val HALO_RADIUS_STOPS = listOf(7.0 to 20.0, 10.0 to 28.0, 14.0 to 40.0)
        private val PRED_DOT_STOPS = listOf(8.0 to 0.7, 12.0 to 1.0, 15.0 to 1.4)
        private val ADSB_SIZE_STOPS = listOf(7.0 to 0.75, 10.0 to 1.0, 14.0 to 1.4)
        private val WORLD_SIZE_STOPS = listOf(2.0 to 0.3, 4.0 to 0.42, 6.0 to 0.6, 8.0 to 0.8)

        /** True when the target lies within 90° of the heading and is not already reached. */
        internal fun isAheadOf(fromLat: Double, fromLon: Double, headingDeg: Double, toLat: Double, toLon: Double): Boolean {
            // The reached test comes first. The angle difference is then wrapped into −180..180.
            // For example, heading 350 and bearing 10 give −340, wrapped to 20, which counts as
            // ahead.
            if (TrafficMath.distanceM(fromLat, fromLon, toLat, toLon) < CONE_STUB_REACHED_M) return false
            var diff = (bearingDeg(fromLat, fromLon, toLat, toLon) - headingDeg) % 360.0
            if (diff > 180.0) diff -= 360.0
            if (diff < -180.0) diff += 360.0
            return abs(diff) <= 90.0
        }

        /** Flat-earth bearing in degrees. */
        internal fun bearingDeg(fromLat: Double, fromLon: Double, toLat: Double, toLon: Double): Double =
            Math.toDegrees(atan2((toLon - fromLon) * cos(Math.toRadians((fromLat + toLat) / 2)), toLat - fromLat))

        /** Height along the cone at [t] in 0..1: now -> near over the first half, near -> far over the second. */
        internal fun heightAlongCone(nowM: Int?, nearM: Int?, farM: Int?, t: Double): Int? {
            // Missing heights fall back to their neighbors, and all three missing gives null. For
            // example, now 1000, near 800 and far 400 give 900 at t = 0.25 and 600 at t = 0.75.
            val start = nowM ?: nearM ?: farM ?: return null
            val mid = nearM ?: farM ?: start
            val end = farM ?: mid
            return if (t <= 0.5) lerp(start, mid, t * 2) else lerp(mid, end, (t - 0.5) * 2)
        }

        internal fun rampAt(stops: List<Pair<Double, Double>>, x: Double): Double {
            // Clamps below the first stop and above the last. Stops must be non-empty and
            // ascending in x, because first() fails on an empty list.
            if (x <= stops.first().first) return stops.first().second
            for (i in 1 until stops.size) {
                val (x1, y1) = stops[i]
                if (x <= x1) {
                    val (x0, y0) = stops[i - 1]
                    return y0 + (x - x0) / (x1 - x0) * (y1 - y0)
                }
            }
            return stops.last().second
        }

        /**
         * Truncates toward zero. For example, lerp(0, 5, 0.5) gives 2.
         */
        private fun lerp(from: Int, to: Int, t: Double): Int = (from + (to - from) * t).toInt()
    }

    /**
     * Mutable ease state for one aircraft. observedMs identifies the report the current ease
     * started from.
     */
    private class ConeEase(
        var observedMs: Long,
        var startMs: Long,
        var from: ConeGeom,
        var to: ConeGeom,
    )

    /**
     * iconDeg is the icon heading, and bearingDeg, rangeM and nearRangeM point toward the far and
     * near predictions. A halfDeg of 0 draws no cone, and the heights in meters may be null.
     */
    data class ConeGeom(
        val iconDeg: Double,
        val bearingDeg: Double,
        val rangeM: Double,
        val nearRangeM: Double,
        val halfDeg: Double,
        val nowM: Int?,
        val nearM: Int?,
        val farM: Int?,
    )

    object EaseMath {
        /**
         * Length of a cone ease in milliseconds, used as the divisor of elapsed time in easedGeom.
         */
        const val CONE_EASE_MS = 5000.0

        /** Cubic ease-out over t in 0..1. */
        internal fun easeOut(t: Double): Double {
            // Inputs outside 0..1 are clamped. For example, t = 0.5 gives 1 − 0.125 = 0.875.
            val clamped = t.coerceIn(0.0, 1.0)
            val inv = 1 - clamped
            return 1 - inv * inv * inv
        }

        internal fun lerpHeight(from: Int?, to: Int?, t: Double): Int? {
            // When one side is missing, the other is returned whole, with no blending.
            if (from == null) return to
            if (to == null) return from
            return lerp(from.toDouble(), to.toDouble(), t).roundToInt()
        }

        /**
         * Angles take the shorter way round, distances interpolate linearly, and heights are
         * rounded to whole meters.
         */
        internal fun lerpGeom(from: ConeGeom, to: ConeGeom, t: Double): ConeGeom = ConeGeom(
            lerpDeg(from.iconDeg, to.iconDeg, t),
            lerpDeg(from.bearingDeg, to.bearingDeg, t),
            lerp(from.rangeM, to.rangeM, t),
            lerp(from.nearRangeM, to.nearRangeM, t),
            lerp(from.halfDeg, to.halfDeg, t),
            lerpHeight(from.nowM, to.nowM, t),
            lerpHeight(from.nearM, to.nearM, t),
            lerpHeight(from.farM, to.farM, t),
        )

        internal fun lerp(from: Double, to: Double, t: Double): Double = from + (to - from) * t

        /** Angle interpolation along the shorter way round. */
        internal fun lerpDeg(from: Double, to: Double, t: Double): Double {
            // The result is not wrapped. For example, 350 to 10 at t = 0.5 gives a difference of
            // 20 and a result of 360.
            var diff = (to - from) % 360.0
            if (diff > 180.0) diff -= 360.0
            if (diff < -180.0) diff += 360.0
            return from + diff * t
        }
    }

    /**
     * heightFt is null when the height is unknown. isLanding and colorArgb are filled from the
     * matching prediction each frame.
     */
    data class PredictionTip(
        val trackId: String,
        val secAhead: Int,
        val label: String,
        val heightFt: Int?,
        val isLanding: Boolean,
        val colorArgb: Int,
    )

    /**
     * Pixel coordinates from pixelForCoordinate, narrowed to Float.
     */
    data class ScreenPosition(val x: Float, val y: Float)

    /**
     * Passed to handleMapTap's callback: a track id, a prediction dot (whose tip may already be
     * open), or a miss.
     */
    sealed interface TapResult {
        data object Miss : TapResult
        data object PredictionDot : TapResult
        data class Track(val id: String) : TapResult
    }
}
