// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), which isn't served by the registries here; written
// from the app's callers: the value types of the camera, screen and query API.
package com.mapbox.maps

import android.content.Context
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

class CoordinateBounds @JvmOverloads constructor(
    val southwest: Point,
    val northeast: Point,
    private val infiniteBounds: Boolean = false,
) {
    fun southwest(): Point = southwest
    fun northeast(): Point = northeast
    fun north(): Double = northeast.latitude()
    fun south(): Double = southwest.latitude()
    fun east(): Double = northeast.longitude()
    fun west(): Double = southwest.longitude()

    /**
     * wrappedCoordinates is ignored in this stub, unlike the SDK, where it controls longitude
     * wrapping. Here a west edge greater than the east edge is read as bounds that cross the
     * antimeridian.
     */
    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean {
        if (infiniteBounds) return true
        val lat = point.latitude()
        if (lat < south() || lat > north()) return false
        val lng = point.longitude()
        return if (west() <= east()) lng in west()..east() else lng >= west() || lng <= east()
    }

    override fun toString() = "CoordinateBounds(southwest=$southwest, northeast=$northeast)"
}

class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val anchor: ScreenCoordinate?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    override fun toString() = "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun anchor(anchor: ScreenCoordinate?) = apply { this.anchor = anchor }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

/** The camera state as options, e.g. for bounds and fit computations. */
fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch).build()

data class MapInitOptions @JvmOverloads constructor(
    val context: Context,
    val cameraOptions: CameraOptions? = null,
    val textureView: Boolean = false,
    val styleUri: String? = Style.STANDARD,
)

/** A box or a point on screen to query features in. */
class RenderedQueryGeometry private constructor(val screenBox: ScreenBox?, val screenCoordinate: ScreenCoordinate?) {
    constructor(screenBox: ScreenBox) : this(screenBox, null)
    constructor(screenCoordinate: ScreenCoordinate) : this(null, screenCoordinate)
}

/** Which layers to query (null: all) and an optional filter expression. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value?)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

data class StyleObjectInfo(val id: String, val type: String)

enum class StylePropertyValueKind { UNDEFINED, CONSTANT, EXPRESSION, TRANSITION }

class StylePropertyValue(val value: Value, val kind: StylePropertyValueKind)

/** Events the map reports to its subscribers. */
class CameraChanged(val cameraState: CameraState, val timestamp: java.util.Date)
class CameraChangedCoalesced(val cameraState: CameraState, val timestamp: java.util.Date)
class StyleLoaded(val timestamp: java.util.Date)
class StyleImageMissing(val imageId: String, val timestamp: java.util.Date)
class MapLoadingError(val type: String, val message: String, val sourceId: String?, val tileId: String?, val timestamp: java.util.Date)

fun interface CameraChangedCallback { fun run(event: CameraChanged) }
fun interface CameraChangedCoalescedCallback { fun run(event: CameraChangedCoalesced) }
fun interface StyleLoadedCallback { fun run(event: StyleLoaded) }
fun interface StyleImageMissingCallback { fun run(event: StyleImageMissing) }
fun interface MapLoadingErrorCallback { fun run(event: MapLoadingError) }
fun interface QueryRenderedFeaturesCallback { fun run(features: com.mapbox.bindgen.Expected<String, List<QueriedRenderedFeature>>) }
