// Stand-in for the Mapbox Maps SDK gestures plugin (com.mapbox.maps.plugin.gestures), which isn't served by
// the registries here; written from the app's callers. It keeps the gesture settings and listeners and
// turns the MapView's touches into them: a tap calls the annotation click listeners, then the map click
// listeners with the tapped coordinate;
// a drag on a draggable annotation moves it (drag listeners); any other drag pans the camera (move listeners).
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.Annotation
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin(private val mapView: MapView, private val map: MapboxMap, private val annotations: AnnotationPlugin) {
    /**
     * Only scrollEnabled is read by the touch handling below; there is no rotate, pitch, pinch or
     * double-tap handling, so the other flags change nothing, unlike the SDK, where each one turns
     * its gesture on or off.
     */
    var rotateEnabled = true
    var pitchEnabled = true
    var scrollEnabled = true
    var pinchScrollEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true

    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
    /**
     * This detector is never fed the touch events, so move listeners get it without any state of
     * the current gesture, unlike the SDK, which hands them the detector that is tracking the
     * move.
     */
    private val detector by lazy { AndroidGesturesManager(mapView.context).moveGestureDetector }
    private val slop by lazy { ViewConfiguration.get(mapView.context).scaledTouchSlop }
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moving = false
    private var dragged: Annotation<*>? = null

    fun updateSettings(block: GesturesPlugin.() -> Unit) = block()

    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners += listener }
    fun removeOnMapClickListener(listener: OnMapClickListener) { clickListeners -= listener }
    fun addOnMoveListener(listener: OnMoveListener) { moveListeners += listener }
    fun removeOnMoveListener(listener: OnMoveListener) { moveListeners -= listener }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val point = ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                moving = false
                dragged = annotations.draggableAt(point)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moving && hypot(event.x - downX, event.y - downY) > slop) {
                    moving = true
                    dragged?.let { annotations.dragStarted(it) } ?: moveListeners.forEach { it.onMoveBegin(detector) }
                }
                if (moving) {
                    val annotation = dragged
                    if (annotation != null) {
                        annotations.dragTo(annotation, map.coordinateForPixel(point))
                    } else if (moveListeners.none { it.onMove(detector) } && scrollEnabled) {
                        val center = map.pixelForCoordinate(map.cameraState.center)
                        map.setCamera(
                            com.mapbox.maps.CameraOptions.Builder()
                                .center(map.coordinateForPixel(ScreenCoordinate(center.x - (event.x - lastX), center.y - (event.y - lastY))))
                                .build()
                        )
                    }
                    lastX = event.x; lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                val annotation = dragged
                dragged = null
                if (moving) {
                    if (annotation != null) annotations.dragFinished(annotation) else moveListeners.forEach { it.onMoveEnd(detector) }
                } else if (!annotations.click(point)) {
                    val coordinate = map.coordinateForPixel(point)
                    clickListeners.any { it.onMapClick(coordinate) }
                }
                moving = false
            }
            MotionEvent.ACTION_CANCEL -> { moving = false; dragged = null }
        }
        return true
    }
}

val MapView.gestures: GesturesPlugin get() = getPlugin<GesturesPlugin>(Plugin.MAPBOX_GESTURES_PLUGIN_ID)!!

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    gesturesPlugin?.addOnMapClickListener(onMapClickListener)
}

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
    gesturesPlugin?.removeOnMapClickListener(onMapClickListener)
}
