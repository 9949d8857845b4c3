// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), which isn't served by the registries here; written
// from the app's callers. It renders nothing: it keeps the camera, the loaded style (with its sources,
// layers and images) and the listeners, answers camera/screen conversions with Web Mercator math over
// the view's size, and answers rendered-feature queries from the GeoJSON features the code added.
// Listeners are called when the code's own actions cause the event (style loaded, camera set, image
// missing, bad style URI).
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageMissingEventData
import com.mapbox.maps.extension.style.StyleExtension
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var width = 0
    private var height = 0
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private var currentStyle: Style? = null
    private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val cameraChanged = CopyOnWriteArrayList<CameraChangedCallback>()
    private val cameraChangedCoalesced = CopyOnWriteArrayList<CameraChangedCoalescedCallback>()
    private val styleLoaded = CopyOnWriteArrayList<StyleLoadedCallback>()
    private val imageMissing = CopyOnWriteArrayList<StyleImageMissingCallback>()
    private val loadingError = CopyOnWriteArrayList<MapLoadingErrorCallback>()
    private val imageMissingListeners = CopyOnWriteArrayList<OnStyleImageMissingListener>()
    private val loadErrorListeners = CopyOnWriteArrayList<OnMapLoadErrorListener>()
    internal var gesturesPlugin: com.mapbox.maps.plugin.gestures.GesturesPlugin? = null

    // ---- style ----

    /** The loaded style, or null while none is loaded. */
    @get:JvmName("getStyleValue")
    val style: Style? get() = currentStyle?.takeIf { it.isStyleLoaded }

    @get:JvmName("getStyleDeprecatedValue")
    val styleDeprecated: Style? get() = style

    fun getStyle(): Style? = style

    /** Calls [onStyleLoaded] with the style once it is loaded (at once if it already is). */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks += onStyleLoaded
    }

    fun loadStyle(style: String) = loadStyleUri(style, null, null)

    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded?) = loadStyleUri(style, onStyleLoaded, null)

    /** Loads a style built with the style DSL. */
    fun loadStyle(styleExtension: StyleExtension, onStyleLoaded: Style.OnStyleLoaded?) =
        loadStyleUri(styleExtension.style, onStyleLoaded, null)

    fun loadStyleUri(styleUri: String) = loadStyleUri(styleUri, null, null)

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded?) = loadStyleUri(styleUri, onStyleLoaded, null)

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded?, onMapLoadErrorListener: OnMapLoadErrorListener?) {
        val newStyle = Style(styleUri, this)
        currentStyle = newStyle
        // Nothing is downloaded in this stub: the style is marked loaded on the next main-looper
        // pass with no sources, layers or images of its own. The only failure is a URI that fails
        // Style.isValidUri. The SDK instead fetches and parses the style and reports network or
        // parse failures through these same listeners.
        main.post {
            if (currentStyle !== newStyle) return@post
            if (!Style.isValidUri(styleUri)) {
                val data = MapLoadingErrorEventData(System.currentTimeMillis(), "style", "Invalid style URI: $styleUri", null, null)
                onMapLoadErrorListener?.onMapLoadError(data)
                loadErrorListeners.forEach { it.onMapLoadError(data) }
                val event = MapLoadingError(data.type, data.message, null, null, Date())
                loadingError.forEach { it.run(event) }
                return@post
            }
            newStyle.markLoaded()
            onStyleLoaded?.onStyleLoaded(newStyle)
            val pending = pendingStyleCallbacks.toList()
            pendingStyleCallbacks.clear()
            pending.forEach { it.onStyleLoaded(newStyle) }
            val event = StyleLoaded(Date())
            styleLoaded.forEach { it.run(event) }
        }
    }

    internal fun isCurrent(style: Style): Boolean = style === currentStyle

    internal fun reportImageMissing(style: Style, imageId: String) {
        if (style !== currentStyle) return
        val data = StyleImageMissingEventData(System.currentTimeMillis(), imageId)
        imageMissingListeners.forEach { it.onStyleImageMissing(data) }
        val event = StyleImageMissing(imageId, Date())
        imageMissing.forEach { it.run(event) }
    }

    // ---- camera ----

    @get:JvmName("getCameraStateValue")
    val cameraState: CameraState get() = camera

    fun getCameraState(): CameraState = camera

    fun setCamera(cameraOptions: CameraOptions) {
        camera = merged(cameraOptions)
        val state = camera
        cameraChanged.forEach { it.run(CameraChanged(state, Date())) }
        cameraChangedCoalesced.forEach { it.run(CameraChangedCoalesced(state, Date())) }
    }

    /** Whether the app marked a user-driven camera animation as running (no gesture animates here). */
    @get:JvmName("isUserAnimationInProgressValue")
    @set:JvmName("setUserAnimationInProgressValue")
    var isUserAnimationInProgress: Boolean = false

    fun isUserAnimationInProgress(): Boolean = isUserAnimationInProgress

    fun setUserAnimationInProgress(inProgress: Boolean) {
        isUserAnimationInProgress = inProgress
    }

    /** Called by MapView with its size. */
    fun setViewportSize(w: Int, h: Int) {
        width = w
        height = h
    }

    private fun merged(options: CameraOptions) = CameraState(
        options.center ?: camera.center,
        options.padding ?: camera.padding,
        (options.zoom ?: camera.zoom).coerceIn(MIN_ZOOM, MAX_ZOOM),
        options.bearing ?: camera.bearing,
        options.pitch ?: camera.pitch,
    )

    private fun viewWidth() = if (width > 0) width.toDouble() else DEFAULT_SIZE
    private fun viewHeight() = if (height > 0) height.toDouble() else DEFAULT_SIZE

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = pixelFor(camera, coordinate)

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = coordinateFor(camera, pixel)

    fun pixelsForCoordinates(coordinates: List<Point>): List<ScreenCoordinate> = coordinates.map { pixelForCoordinate(it) }

    private fun focus(state: CameraState): Pair<Double, Double> {
        val p = state.padding
        return Pair(p.left + (viewWidth() - p.left - p.right) / 2.0, p.top + (viewHeight() - p.top - p.bottom) / 2.0)
    }

    /**
     * Only center, zoom and padding place a point here. Bearing and pitch are ignored, unlike the
     * SDK, which rotates and tilts the projection by them. coordinateFor, fit and
     * coordinateBoundsForCamera share this flat, north-up view, so they ignore bearing and pitch
     * too.
     */
    private fun pixelFor(state: CameraState, coordinate: Point): ScreenCoordinate {
        val scale = worldSize(state.zoom)
        val (fx, fy) = focus(state)
        return ScreenCoordinate(
            (mercX(coordinate.longitude()) - mercX(state.center.longitude())) * scale + fx,
            (mercY(coordinate.latitude()) - mercY(state.center.latitude())) * scale + fy,
        )
    }

    private fun coordinateFor(state: CameraState, pixel: ScreenCoordinate): Point {
        val scale = worldSize(state.zoom)
        val (fx, fy) = focus(state)
        val x = mercX(state.center.longitude()) + (pixel.x - fx) / scale
        val y = mercY(state.center.latitude()) + (pixel.y - fy) / scale
        return Point.fromLngLat(lngOf(x), latOf(y))
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val state = merged(camera)
        val nw = coordinateFor(state, ScreenCoordinate(0.0, 0.0))
        val se = coordinateFor(state, ScreenCoordinate(viewWidth(), viewHeight()))
        return CoordinateBounds(Point.fromLngLat(nw.longitude(), se.latitude()), Point.fromLngLat(se.longitude(), nw.latitude()))
    }

    /** The camera that fits [coordinates] in the view less [coordinatesPadding], given to [result]. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit,
    ) {
        result(fit(coordinates, camera, coordinatesPadding, maxZoom, offset))
    }

    /** The camera that fits [coordinates] in the view less [padding]. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double? = null, pitch: Double? = null): CameraOptions =
        fit(coordinates, CameraOptions.Builder().padding(camera.padding).bearing(bearing ?: camera.bearing).pitch(pitch ?: camera.pitch).build(), padding, null, null)

    private fun fit(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
    ): CameraOptions {
        if (coordinates.isEmpty()) return camera
        val xs = coordinates.map { mercX(it.longitude()) }
        val ys = coordinates.map { mercY(it.latitude()) }
        val pad = coordinatesPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val viewPad = camera.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val availW = max(1.0, viewWidth() - pad.left - pad.right - viewPad.left - viewPad.right)
        val availH = max(1.0, viewHeight() - pad.top - pad.bottom - viewPad.top - viewPad.bottom)
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val zoomX = if (spanX > 0) log2(availW / (spanX * TILE_SIZE)) else MAX_ZOOM
        val zoomY = if (spanY > 0) log2(availH / (spanY * TILE_SIZE)) else MAX_ZOOM
        val zoom = min(min(zoomX, zoomY), maxZoom ?: MAX_ZOOM).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val scale = worldSize(zoom)
        // Asymmetric padding moves the fitted area's centre off the focal point.
        val cx = (xs.max() + xs.min()) / 2 - ((pad.left - pad.right) / 2 + (offset?.x ?: 0.0)) / scale
        val cy = (ys.max() + ys.min()) / 2 - ((pad.top - pad.bottom) / 2 + (offset?.y ?: 0.0)) / scale
        return camera.toBuilder().center(Point.fromLngLat(lngOf(cx), latOf(cy))).zoom(zoom).build()
    }

    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets? = null): CameraOptions =
        fit(
            listOf(bounds.southwest(), bounds.northeast()),
            CameraOptions.Builder().padding(camera.padding).bearing(camera.bearing).pitch(camera.pitch).build(),
            padding, null, null,
        )

    // ---- queries ----

    /** Features of the style's GeoJSON sources, drawn by the asked layers, under [geometry]. */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        // The callback runs before this method returns, and the returned Cancelable does nothing.
        // The SDK answers the query asynchronously, so it can still be cancelled before the
        // callback.
        val found = style?.queryFeatures(geometry, options) { pixelForCoordinate(it) } ?: emptyList()
        callback.run(ExpectedFactory.createValue(found))
        return Cancelable { }
    }

    // ---- events ----

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable {
        cameraChanged += callback
        return Cancelable { cameraChanged -= callback }
    }

    fun subscribeCameraChangedCoalesced(callback: CameraChangedCoalescedCallback): Cancelable {
        cameraChangedCoalesced += callback
        return Cancelable { cameraChangedCoalesced -= callback }
    }

    fun subscribeStyleLoaded(callback: StyleLoadedCallback): Cancelable {
        styleLoaded += callback
        return Cancelable { styleLoaded -= callback }
    }

    fun subscribeStyleImageMissing(callback: StyleImageMissingCallback): Cancelable {
        imageMissing += callback
        return Cancelable { imageMissing -= callback }
    }

    fun subscribeMapLoadingError(callback: MapLoadingErrorCallback): Cancelable {
        loadingError += callback
        return Cancelable { loadingError -= callback }
    }

    fun addOnStyleImageMissingListener(listener: OnStyleImageMissingListener) {
        imageMissingListeners += listener
    }

    fun removeOnStyleImageMissingListener(listener: OnStyleImageMissingListener) {
        imageMissingListeners -= listener
    }

    fun addOnMapLoadErrorListener(listener: OnMapLoadErrorListener) {
        loadErrorListeners += listener
    }

    fun removeOnMapLoadErrorListener(listener: OnMapLoadErrorListener) {
        loadErrorListeners -= listener
    }

    /** Called by MapView when it is destroyed. */
    fun onDestroy() {
        main.removeCallbacksAndMessages(null)
        listOf(cameraChanged, cameraChangedCoalesced, styleLoaded, imageMissing, loadingError, imageMissingListeners, loadErrorListeners)
            .forEach { it.clear() }
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val DEFAULT_SIZE = 512.0

        fun worldSize(zoom: Double) = TILE_SIZE * Math.pow(2.0, zoom)
        fun mercX(lng: Double) = (lng + 180.0) / 360.0
        fun mercY(lat: Double): Double {
            val clamped = lat.coerceIn(-85.051129, 85.051129) * PI / 180.0
            return (1.0 - ln(tan(clamped) + 1.0 / kotlin.math.cos(clamped)) / PI) / 2.0
        }
        fun lngOf(x: Double) = x * 360.0 - 180.0
        fun latOf(y: Double) = atan(kotlin.math.sinh(PI * (1.0 - 2.0 * y))) * 180.0 / PI
    }
}
