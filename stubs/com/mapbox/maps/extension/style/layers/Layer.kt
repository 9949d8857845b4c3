// Stand-in for the Mapbox Maps SDK style layers (com.mapbox.maps.extension.style.layers), which aren't
// served by the registries here; written from the app's callers: a layer keeps the properties the code
// sets (paint and layout by their style-spec names), and the Style extension functions add, find and
// place layers in the stand-in style.
package com.mapbox.maps.extension.style.layers

import android.graphics.Color
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String?) {
    internal val properties = LinkedHashMap<String, Any?>()
    internal var style: Style? = null

    abstract fun getType(): String

    /** Sets a style-spec property; the style is told so it can check images the layer needs. */
    protected fun set(name: String, value: Any?) {
        properties[name] = value
        style?.onLayerChanged(this)
    }

    fun getProperty(name: String): Any? = properties[name]

    fun visibility(visibility: Visibility) = apply { set("visibility", visibility.value) }
    val visibility: Visibility? get() = Visibility.values().firstOrNull { it.value == properties["visibility"] }
    fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    fun maxZoom(maxZoom: Double) = apply { set("maxzoom", maxZoom) }
    fun filter(filter: Expression) = apply { set("filter", filter) }

    protected fun rgba(color: Int): String =
        "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${Color.alpha(color) / 255.0})"
}

fun Style.addLayer(layer: Layer) = addStyleLayerObject(layer, null, null)

fun Style.addLayerAbove(layer: Layer, above: String?) = addStyleLayerObject(layer, above, null)

fun Style.addLayerBelow(layer: Layer, below: String?) = addStyleLayerObject(layer, null, below)

fun Style.getLayer(layerId: String): Layer? = styleLayerObject(layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T
