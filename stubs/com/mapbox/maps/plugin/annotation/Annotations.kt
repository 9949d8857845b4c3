// Stand-in for the Mapbox Maps SDK annotation plugin (com.mapbox.maps.plugin.annotation), which isn't
// served by the registries here; written from the app's callers. Managers keep the annotations the code
// creates, updates and deletes; taps and drags that the gestures plugin finds on them call the
// managers' click and drag listeners. Icons that a point annotation names and the style lacks are
// reported as missing images.
package com.mapbox.maps.plugin.annotation

import com.google.gson.JsonElement
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.Plugin
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot

abstract class Annotation<T : Geometry>(val id: Long, geometry: T) {
    @Volatile
    var geometry: T = geometry
    var isDraggable: Boolean = false
    var data: JsonElement? = null

    /** The geometry moved by a longitude/latitude offset. */
    internal abstract fun translated(dLng: Double, dLat: Double): T

    /** Whether a tap at [p] touches this annotation. */
    internal abstract fun hits(p: ScreenCoordinate, toScreen: (Point) -> ScreenCoordinate): Boolean

    override fun toString() = "${javaClass.simpleName}(id=$id, geometry=${geometry.toJson()})"
}

internal fun Point.offset(dLng: Double, dLat: Double): Point = Point.fromLngLat(longitude() + dLng, latitude() + dLat)

internal fun near(a: ScreenCoordinate, b: ScreenCoordinate, px: Double) = hypot(a.x - b.x, a.y - b.y) <= px

/** Options that create one kind of annotation. */
interface AnnotationOptions<G : Geometry, T : Annotation<G>> {
    fun build(id: Long): T
}

data class AnnotationConfig(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)

/** Drag events of one manager's draggable annotations. */
interface OnAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation<*>)
    fun onAnnotationDrag(annotation: Annotation<*>)
    fun onAnnotationDragFinished(annotation: Annotation<*>)
}

/**
 * In this stub the config is only kept. No style source or layer is created, whereas the SDK's
 * managers draw their annotations through a source and layer that the config places and names.
 */
abstract class AnnotationManager<G : Geometry, T : Annotation<G>, S : AnnotationOptions<G, T>, C : Any, D : OnAnnotationDragListener>(
    internal val map: MapboxMap,
    val config: AnnotationConfig?,
) {
    private val items = CopyOnWriteArrayList<T>()
    private val clickListeners = CopyOnWriteArrayList<C>()
    val dragListeners: MutableList<D> = CopyOnWriteArrayList()

    val annotations: List<T> get() = items.toList()

    fun create(option: S): T = option.build(nextId++).also { items += it; onChanged(it) }

    fun create(options: List<S>): List<T> = options.map { create(it) }

    fun update(annotation: T) = onChanged(annotation)

    fun update(annotations: List<T>) = annotations.forEach { onChanged(it) }

    fun delete(annotation: T) {
        items.remove(annotation)
    }

    fun delete(annotations: List<T>) {
        items.removeAll(annotations.toSet())
    }

    fun deleteAll() = items.clear()

    fun addClickListener(listener: C) { clickListeners += listener }
    fun removeClickListener(listener: C) { clickListeners -= listener }
    fun addDragListener(listener: D) { dragListeners += listener }
    fun removeDragListener(listener: D) { dragListeners -= listener }

    internal open fun onChanged(annotation: T) {}

    protected abstract fun notifyClick(listener: C, annotation: T): Boolean

    /**
     * Hits are found by each annotation's own screen-distance test, newest first, rather than by
     * querying rendered features as the SDK does.
     */
    internal fun hit(p: ScreenCoordinate, draggableOnly: Boolean): T? =
        items.asReversed().firstOrNull { (!draggableOnly || it.isDraggable) && it.hits(p) { pt -> map.pixelForCoordinate(pt) } }

    internal fun click(p: ScreenCoordinate): Boolean {
        val annotation = hit(p, false) ?: return false
        return clickListeners.any { notifyClick(it, annotation) }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun moveBy(annotation: Annotation<*>, dLng: Double, dLat: Double) {
        val own = annotation as T
        own.geometry = own.translated(dLng, dLat)
        onChanged(own)
    }

    private companion object {
        var nextId = 0L
    }
}

class AnnotationPlugin(private val mapView: MapView, private val map: MapboxMap) {
    private val managers = CopyOnWriteArrayList<AnnotationManager<*, *, *, *, *>>()
    private var lastDrag: Point? = null

    fun <M : AnnotationManager<*, *, *, *, *>> createAnnotationManager(factory: (MapboxMap) -> M): M =
        factory(map).also { managers += it }

    fun removeAnnotationManager(annotationManager: AnnotationManager<*, *, *, *, *>) {
        managers -= annotationManager
    }

    private fun managerOf(annotation: Annotation<*>) = managers.firstOrNull { m -> m.annotations.any { it === annotation } }

    internal fun draggableAt(p: ScreenCoordinate): Annotation<*>? =
        managers.asReversed().firstNotNullOfOrNull { it.hit(p, true) }?.also { lastDrag = map.coordinateForPixel(p) }

    internal fun click(p: ScreenCoordinate): Boolean = managers.asReversed().any { it.click(p) }

    internal fun dragStarted(annotation: Annotation<*>) {
        managerOf(annotation)?.dragListeners?.forEach { it.onAnnotationDragStarted(annotation) }
    }

    internal fun dragTo(annotation: Annotation<*>, coordinate: Point) {
        val manager = managerOf(annotation) ?: return
        val from = lastDrag ?: coordinate
        manager.moveBy(annotation, coordinate.longitude() - from.longitude(), coordinate.latitude() - from.latitude())
        lastDrag = coordinate
        manager.dragListeners.forEach { it.onAnnotationDrag(annotation) }
    }

    internal fun dragFinished(annotation: Annotation<*>) {
        lastDrag = null
        managerOf(annotation)?.dragListeners?.forEach { it.onAnnotationDragFinished(annotation) }
    }
}

val MapView.annotations: AnnotationPlugin get() = getPlugin<AnnotationPlugin>(Plugin.MAPBOX_ANNOTATION_PLUGIN_ID)!!
