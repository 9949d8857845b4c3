// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), which isn't served by the registries here; written
// from the app's callers. A loaded style holds the sources, layers and images the code adds (a style
// URL brings none of its own: nothing is downloaded), answers the code's lookups from them, and finds the
// features that rendered-feature queries hit.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class Style internal constructor(val styleURI: String, private val map: MapboxMap) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    var isStyleLoaded: Boolean = false
        private set

    private val layers = mutableListOf<Layer>()
    private val sources = LinkedHashMap<String, Source>()
    private val images = HashMap<String, Bitmap>()
    private val reportedMissing = HashSet<String>()

    internal fun markLoaded() {
        isStyleLoaded = true
    }

    /** True while the style is loaded and no other style has replaced it. */
    fun isValid(): Boolean = isStyleLoaded && map.isCurrent(this)

    // ---- layers ----

    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId, it.getType()) }

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun styleLayerObject(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    fun addStyleLayerObject(layer: Layer, above: String?, below: String?): Expected<String, None> {
        if (styleLayerExists(layer.layerId)) return ExpectedFactory.createError("Layer ${layer.layerId} already exists")
        val index = when {
            below != null -> layers.indexOfFirst { it.layerId == below }.takeIf { it >= 0 } ?: layers.size
            above != null -> layers.indexOfFirst { it.layerId == above }.takeIf { it >= 0 }?.plus(1) ?: layers.size
            else -> layers.size
        }
        layers.add(index, layer)
        layer.style = this
        onLayerChanged(layer)
        return ExpectedFactory.createNone()
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> {
        val layer = styleLayerObject(layerId) ?: return ExpectedFactory.createError("Layer $layerId is not in the style")
        layers.remove(layer)
        layer.style = null
        return ExpectedFactory.createNone()
    }

    fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue {
        val value = styleLayerObject(layerId)?.getProperty(property)
            ?: return StylePropertyValue(Value.nullValue(), StylePropertyValueKind.UNDEFINED)
        return if (value is Expression) StylePropertyValue(value.toValue(), StylePropertyValueKind.EXPRESSION)
        else StylePropertyValue(Value.fromObject(value), StylePropertyValueKind.CONSTANT)
    }

    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val layer = styleLayerObject(layerId) ?: return ExpectedFactory.createError("Layer $layerId is not in the style")
        layer.properties[property] = value.contents
        onLayerChanged(layer)
        return ExpectedFactory.createNone()
    }

    // ---- sources ----

    val styleSources: List<StyleObjectInfo> get() = sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun styleSourceObject(sourceId: String): Source? = sources[sourceId]

    fun addStyleSourceObject(source: Source): Expected<String, None> {
        if (sources.containsKey(source.sourceId)) return ExpectedFactory.createError("Source ${source.sourceId} already exists")
        sources[source.sourceId] = source
        source.style = this
        onSourceChanged(source)
        return ExpectedFactory.createNone()
    }

    fun removeStyleSource(sourceId: String): Expected<String, None> {
        if (layers.any { it.sourceId == sourceId }) return ExpectedFactory.createError("Source $sourceId is in use by a layer")
        val source = sources.remove(sourceId) ?: return ExpectedFactory.createError("Source $sourceId is not in the style")
        source.style = null
        return ExpectedFactory.createNone()
    }

    // ---- images ----

    @JvmOverloads
    fun addImage(imageId: String, bitmap: Bitmap, sdf: Boolean = false): Expected<String, None> {
        // The sdf flag is ignored here. The SDK uses it to treat the bitmap as a
        // signed-distance-field image that icon-color can tint.
        images[imageId] = bitmap
        reportedMissing.remove(imageId)
        return ExpectedFactory.createNone()
    }

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun removeStyleImage(imageId: String): Expected<String, None> =
        if (images.remove(imageId) != null) ExpectedFactory.createNone() else ExpectedFactory.createError("Image $imageId is not in the style")

    /** Reports an image that something drawn on the map names but the style lacks (once until it is added). */
    internal fun requireImage(imageId: String?) {
        if (imageId.isNullOrEmpty() || images.containsKey(imageId) || !reportedMissing.add(imageId)) return
        map.reportImageMissing(this, imageId)
    }

    internal fun onLayerChanged(layer: Layer) {
        if (layer.style !== this) return
        val icon = layer.getProperty("icon-image") ?: return
        val source = layer.sourceId?.let { sources[it] } as? GeoJsonSource ?: return
        source.features.forEach { requireImage(valueFor(icon, it)?.toString()) }
    }

    internal fun onSourceChanged(source: Source) {
        if (source.style !== this) return
        layers.filter { it.sourceId == source.sourceId }.forEach { onLayerChanged(it) }
    }

    private fun valueFor(property: Any?, feature: Feature): Any? =
        if (property is Expression) property.evaluate(feature) else property

    // ---- queries ----

    internal fun queryFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        toScreen: (Point) -> ScreenCoordinate,
    ): List<QueriedRenderedFeature> {
        // Only layers whose source is a GeoJsonSource can match here, and options.filter is never
        // read; only a layer's own filter is applied. The SDK also queries other rendered sources
        // and applies that filter. A hit is tested on the feature's geometry alone, so icon, text
        // and line widths add nothing to the area that is hit.
        val box = geometry.screenBox ?: geometry.screenCoordinate!!.let { ScreenBox(it, it) }
        val hits = mutableListOf<QueriedRenderedFeature>()
        for (layer in layers.asReversed()) {
            if (options.layerIds != null && layer.layerId !in options.layerIds) continue
            if (layer.getProperty("visibility") == "none") continue
            val source = layer.sourceId?.let { sources[it] } as? GeoJsonSource ?: continue
            val filter = layer.getProperty("filter") as? Expression
            for (feature in source.features) {
                if (filter != null && filter.evaluate(feature) != true) continue
                if (hits(feature, box, toScreen)) {
                    hits += QueriedRenderedFeature(QueriedFeature(feature, source.sourceId, null, null), listOf(layer.layerId))
                }
            }
        }
        return hits
    }

    private fun hits(feature: Feature, box: ScreenBox, toScreen: (Point) -> ScreenCoordinate): Boolean {
        fun inBox(p: Point) = toScreen(p).let { it.x in box.min.x..box.max.x && it.y in box.min.y..box.max.y }
        fun lineHits(points: List<Point>) = points.any(::inBox) ||
            points.zipWithNext().any { (a, b) -> segmentHitsBox(toScreen(a), toScreen(b), box) }
        fun polygonHits(rings: List<List<Point>>): Boolean {
            if (rings.any { lineHits(it) }) return true
            val c = ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2)
            return rings.firstOrNull()?.let { contains(it.map(toScreen), c) } == true
        }
        return when (val g = feature.geometry()) {
            is Point -> inBox(g)
            is MultiPoint -> g.coordinates().any(::inBox)
            is LineString -> lineHits(g.coordinates())
            is MultiLineString -> g.coordinates().any { lineHits(it) }
            is Polygon -> polygonHits(g.coordinates())
            is MultiPolygon -> g.coordinates().any { polygonHits(it) }
            else -> false
        }
    }

    /**
     * A segment is tested only at 33 evenly spaced points (t = 0, 1/32, … 1). A box that the
     * segment crosses between two samples is therefore not hit, whereas the SDK tests the drawn
     * line.
     */
    private fun segmentHitsBox(a: ScreenCoordinate, b: ScreenCoordinate, box: ScreenBox): Boolean {
        val steps = 32
        return (0..steps).any { i ->
            val t = i.toDouble() / steps
            val x = a.x + (b.x - a.x) * t
            val y = a.y + (b.y - a.y) * t
            x in box.min.x..box.max.x && y in box.min.y..box.max.y
        }
    }

    private fun contains(ring: List<ScreenCoordinate>, p: ScreenCoordinate): Boolean {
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

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12"
        const val OUTDOORS = "mapbox://styles/mapbox/outdoors-v12"
        const val LIGHT = "mapbox://styles/mapbox/light-v11"
        const val DARK = "mapbox://styles/mapbox/dark-v11"
        const val SATELLITE = "mapbox://styles/mapbox/satellite-v9"
        const val SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v12"

        internal fun isValidUri(uri: String): Boolean =
            Regex("^(mapbox|https?|asset|file)://.+").matches(uri.trim()) || uri.trim().startsWith("{")
    }
}
