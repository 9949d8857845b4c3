// Stand-in for the Mapbox Maps SDK point annotations (com.mapbox.maps.plugin.annotation.generated), which
// aren't served by the registries here; written from the app's callers.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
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

class PointAnnotation internal constructor(id: Long, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) { geometry = value }
    var iconImage: String? = null
    var iconImageBitmap: Bitmap? = null
    var iconSize: Double? = null
    var iconOpacity: Double? = null
    var iconRotate: Double? = null
    var textField: String? = null

    override fun translated(dLng: Double, dLat: Double) = point.offset(dLng, dLat)
    /**
     * A tap counts if it falls within 24 screen pixels of the point's projected position, whatever
     * the icon's size or text. The SDK instead queries the rendered symbol layer.
     */
    override fun hits(p: ScreenCoordinate, toScreen: (Point) -> ScreenCoordinate) = near(toScreen(point), p, 24.0)
}

class PointAnnotationOptions : AnnotationOptions<Point, PointAnnotation> {
    var point: Point? = null; private set
    var iconImage: String? = null; private set
    var iconImageBitmap: Bitmap? = null; private set
    var iconSize: Double? = null; private set
    var iconOpacity: Double? = null; private set
    var iconRotate: Double? = null; private set
    var textField: String? = null; private set
    var draggable: Boolean = false; private set
    var data: JsonElement? = null; private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withGeometry(geometry: Point) = apply { this.point = geometry }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconImage(bitmap: Bitmap) = apply { this.iconImageBitmap = bitmap }
    fun withIconSize(iconSize: Double) = apply { this.iconSize = iconSize }
    fun withIconOpacity(iconOpacity: Double) = apply { this.iconOpacity = iconOpacity }
    fun withIconRotate(iconRotate: Double) = apply { this.iconRotate = iconRotate }
    fun withTextField(textField: String) = apply { this.textField = textField }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun withData(data: JsonElement) = apply { this.data = data }

    override fun build(id: Long) = PointAnnotation(id, point ?: throw IllegalArgumentException("point is required")).also {
        it.iconImage = iconImage
        it.iconImageBitmap = iconImageBitmap
        it.iconSize = iconSize
        it.iconOpacity = iconOpacity
        it.iconRotate = iconRotate
        it.textField = textField
        it.isDraggable = draggable
        it.data = data
    }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

interface OnPointAnnotationDragListener : OnAnnotationDragListener

class PointAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<Point, PointAnnotation, PointAnnotationOptions, OnPointAnnotationClickListener, OnPointAnnotationDragListener>(map, config) {
    override fun notifyClick(listener: OnPointAnnotationClickListener, annotation: PointAnnotation) = listener.onAnnotationClick(annotation)

    override fun onChanged(annotation: PointAnnotation) {
        if (annotation.iconImageBitmap == null) map.style?.requireImage(annotation.iconImage)
    }
}

fun AnnotationPlugin.createPointAnnotationManager(config: AnnotationConfig? = null): PointAnnotationManager =
    createAnnotationManager { PointAnnotationManager(it, config) }
