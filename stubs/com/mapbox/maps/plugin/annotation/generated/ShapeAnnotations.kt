// Stand-in for the Mapbox Maps SDK polygon, polyline and circle annotations
// (com.mapbox.maps.plugin.annotation.generated), which aren't served by the registries here; written from
// the app's callers.
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.OnAnnotationDragListener
import com.mapbox.maps.plugin.annotation.near
import com.mapbox.maps.plugin.annotation.offset
import kotlin.math.hypot

// ---- polygons ----

class PolygonAnnotation internal constructor(id: Long, polygon: Polygon) : Annotation<Polygon>(id, polygon) {
    var points: List<List<Point>>
        get() = geometry.coordinates()
        set(value) { geometry = Polygon.fromLngLats(value) }
    var fillColorString: String? = null
    var fillColorInt: Int? = null
    var fillOutlineColorString: String? = null
    var fillOutlineColorInt: Int? = null
    var fillOpacity: Double? = null

    override fun translated(dLng: Double, dLat: Double): Polygon =
        Polygon.fromLngLats(points.map { ring -> ring.map { it.offset(dLng, dLat) } })

    /**
     * Hit-testing here is plain geometry: an even-odd ray cast against the outer ring only, so a
     * tap inside a hole still counts as a hit, whereas the SDK's annotation managers query the
     * rendered fill layer at the tap point.
     */
    override fun hits(p: ScreenCoordinate, toScreen: (Point) -> ScreenCoordinate): Boolean {
        val ring = points.firstOrNull()?.map(toScreen) ?: return false
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val a = ring[i]
            val b = ring[j]
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }
}

class PolygonAnnotationOptions : AnnotationOptions<Polygon, PolygonAnnotation> {
    var points: List<List<Point>>? = null; private set
    var fillColorString: String? = null; private set
    var fillColorInt: Int? = null; private set
    var fillOutlineColorString: String? = null; private set
    var fillOutlineColorInt: Int? = null; private set
    var fillOpacity: Double? = null; private set
    var draggable: Boolean = false; private set
    var data: JsonElement? = null; private set

    fun withPoints(points: List<List<Point>>) = apply { this.points = points }
    fun withGeometry(geometry: Polygon) = apply { this.points = geometry.coordinates() }
    fun withFillColor(color: String) = apply { fillColorString = color }
    fun withFillColor(color: Int) = apply { fillColorInt = color }
    fun withFillOutlineColor(color: String) = apply { fillOutlineColorString = color }
    fun withFillOutlineColor(color: Int) = apply { fillOutlineColorInt = color }
    fun withFillOpacity(opacity: Double) = apply { fillOpacity = opacity }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun withData(data: JsonElement) = apply { this.data = data }

    override fun build(id: Long) = PolygonAnnotation(id, Polygon.fromLngLats(points ?: throw IllegalArgumentException("points are required"))).also {
        it.fillColorString = fillColorString
        it.fillColorInt = fillColorInt
        it.fillOutlineColorString = fillOutlineColorString
        it.fillOutlineColorInt = fillOutlineColorInt
        it.fillOpacity = fillOpacity
        it.isDraggable = draggable
        it.data = data
    }
}

fun interface OnPolygonAnnotationClickListener {
    fun onAnnotationClick(annotation: PolygonAnnotation): Boolean
}

interface OnPolygonAnnotationDragListener : OnAnnotationDragListener

class PolygonAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<Polygon, PolygonAnnotation, PolygonAnnotationOptions, OnPolygonAnnotationClickListener, OnPolygonAnnotationDragListener>(map, config) {
    override fun notifyClick(listener: OnPolygonAnnotationClickListener, annotation: PolygonAnnotation) = listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createPolygonAnnotationManager(config: AnnotationConfig? = null): PolygonAnnotationManager =
    createAnnotationManager { PolygonAnnotationManager(it, config) }

// ---- polylines ----

class PolylineAnnotation internal constructor(id: Long, line: LineString) : Annotation<LineString>(id, line) {
    var points: List<Point>
        get() = geometry.coordinates()
        set(value) { geometry = LineString.fromLngLats(value) }
    var lineColorString: String? = null
    var lineColorInt: Int? = null
    var lineWidth: Double? = null
    var lineOpacity: Double? = null

    override fun translated(dLng: Double, dLat: Double): LineString = LineString.fromLngLats(points.map { it.offset(dLng, dLat) })

    /**
     * A tap hits when it lies within 12 pixels of any segment, measured from the tap to its
     * projection onto the segment clamped to the segment's ends; the SDK instead matches taps
     * against the rendered line features.
     */
    override fun hits(p: ScreenCoordinate, toScreen: (Point) -> ScreenCoordinate): Boolean =
        points.map(toScreen).zipWithNext().any { (a, b) ->
            val len2 = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y)
            val t = if (len2 == 0.0) 0.0 else (((p.x - a.x) * (b.x - a.x) + (p.y - a.y) * (b.y - a.y)) / len2).coerceIn(0.0, 1.0)
            hypot(a.x + t * (b.x - a.x) - p.x, a.y + t * (b.y - a.y) - p.y) <= 12.0
        }
}

class PolylineAnnotationOptions : AnnotationOptions<LineString, PolylineAnnotation> {
    var points: List<Point>? = null; private set
    var lineColorString: String? = null; private set
    var lineColorInt: Int? = null; private set
    var lineWidth: Double? = null; private set
    var lineOpacity: Double? = null; private set
    var draggable: Boolean = false; private set
    var data: JsonElement? = null; private set

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withGeometry(geometry: LineString) = apply { this.points = geometry.coordinates() }
    fun withLineColor(color: String) = apply { lineColorString = color }
    fun withLineColor(color: Int) = apply { lineColorInt = color }
    fun withLineWidth(width: Double) = apply { lineWidth = width }
    fun withLineOpacity(opacity: Double) = apply { lineOpacity = opacity }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun withData(data: JsonElement) = apply { this.data = data }

    override fun build(id: Long) = PolylineAnnotation(id, LineString.fromLngLats(points ?: throw IllegalArgumentException("points are required"))).also {
        it.lineColorString = lineColorString
        it.lineColorInt = lineColorInt
        it.lineWidth = lineWidth
        it.lineOpacity = lineOpacity
        it.isDraggable = draggable
        it.data = data
    }
}

fun interface OnPolylineAnnotationClickListener {
    fun onAnnotationClick(annotation: PolylineAnnotation): Boolean
}

interface OnPolylineAnnotationDragListener : OnAnnotationDragListener

class PolylineAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions, OnPolylineAnnotationClickListener, OnPolylineAnnotationDragListener>(map, config) {
    override fun notifyClick(listener: OnPolylineAnnotationClickListener, annotation: PolylineAnnotation) = listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createPolylineAnnotationManager(config: AnnotationConfig? = null): PolylineAnnotationManager =
    createAnnotationManager { PolylineAnnotationManager(it, config) }

// ---- circles ----

class CircleAnnotation internal constructor(id: Long, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) { geometry = value }
    var circleRadius: Double? = null
    var circleColorString: String? = null
    var circleColorInt: Int? = null
    var circleOpacity: Double? = null
    var circleStrokeColorString: String? = null
    var circleStrokeColorInt: Int? = null
    var circleStrokeWidth: Double? = null

    override fun translated(dLng: Double, dLat: Double) = point.offset(dLng, dLat)
    /**
     * The touch radius is the circle's radius, or 5 when unset, but never less than 12 pixels, so
     * small circles also register taps outside their drawn edge; the SDK matches taps against the
     * rendered circle instead.
     */
    override fun hits(p: ScreenCoordinate, toScreen: (Point) -> ScreenCoordinate) = near(toScreen(point), p, maxOf(circleRadius ?: 5.0, 12.0))
}

class CircleAnnotationOptions : AnnotationOptions<Point, CircleAnnotation> {
    var point: Point? = null; private set
    var circleRadius: Double? = null; private set
    var circleColorString: String? = null; private set
    var circleColorInt: Int? = null; private set
    var circleOpacity: Double? = null; private set
    var circleStrokeColorString: String? = null; private set
    var circleStrokeColorInt: Int? = null; private set
    var circleStrokeWidth: Double? = null; private set
    /**
     * Unlike the SDK's CircleAnnotationOptions, this builder has no withData, so circles built
     * here never carry data.
     */
    var draggable: Boolean = false; private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withGeometry(geometry: Point) = apply { this.point = geometry }
    fun withCircleRadius(radius: Double) = apply { circleRadius = radius }
    fun withCircleColor(color: String) = apply { circleColorString = color }
    fun withCircleColor(color: Int) = apply { circleColorInt = color }
    fun withCircleOpacity(opacity: Double) = apply { circleOpacity = opacity }
    fun withCircleStrokeColor(color: String) = apply { circleStrokeColorString = color }
    fun withCircleStrokeColor(color: Int) = apply { circleStrokeColorInt = color }
    fun withCircleStrokeWidth(width: Double) = apply { circleStrokeWidth = width }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    override fun build(id: Long) = CircleAnnotation(id, point ?: throw IllegalArgumentException("point is required")).also {
        it.circleRadius = circleRadius
        it.circleColorString = circleColorString
        it.circleColorInt = circleColorInt
        it.circleOpacity = circleOpacity
        it.circleStrokeColorString = circleStrokeColorString
        it.circleStrokeColorInt = circleStrokeColorInt
        it.circleStrokeWidth = circleStrokeWidth
        it.isDraggable = draggable
    }
}

fun interface OnCircleAnnotationClickListener {
    fun onAnnotationClick(annotation: CircleAnnotation): Boolean
}

interface OnCircleAnnotationDragListener : OnAnnotationDragListener

class CircleAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<Point, CircleAnnotation, CircleAnnotationOptions, OnCircleAnnotationClickListener, OnCircleAnnotationDragListener>(map, config) {
    override fun notifyClick(listener: OnCircleAnnotationClickListener, annotation: CircleAnnotation) = listener.onAnnotationClick(annotation)
}

fun AnnotationPlugin.createCircleAnnotationManager(config: AnnotationConfig? = null): CircleAnnotationManager =
    createAnnotationManager { CircleAnnotationManager(it, config) }
