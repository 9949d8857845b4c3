// Stand-in for the Mapbox Maps SDK style layers (com.mapbox.maps.extension.style.layers.generated), which
// aren't served by the registries here; written from the app's callers: the line, fill, circle and symbol
// layers, their DSL builders and the property setters the code calls.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "line"
    fun lineColor(color: Int) = apply { set("line-color", rgba(color)) }
    fun lineColor(color: String) = apply { set("line-color", color) }
    fun lineColor(color: Expression) = apply { set("line-color", color) }
    fun lineWidth(width: Double) = apply { set("line-width", width) }
    fun lineWidth(width: Expression) = apply { set("line-width", width) }
    fun lineOpacity(opacity: Double) = apply { set("line-opacity", opacity) }
    fun lineOpacity(opacity: Expression) = apply { set("line-opacity", opacity) }
    fun lineOffset(offset: Double) = apply { set("line-offset", offset) }
    fun lineJoin(join: LineJoin) = apply { set("line-join", join.value) }
    fun lineCap(cap: LineCap) = apply { set("line-cap", cap.value) }
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "fill"
    fun fillColor(color: Int) = apply { set("fill-color", rgba(color)) }
    fun fillColor(color: String) = apply { set("fill-color", color) }
    fun fillColor(color: Expression) = apply { set("fill-color", color) }
    fun fillOpacity(opacity: Double) = apply { set("fill-opacity", opacity) }
    fun fillOpacity(opacity: Expression) = apply { set("fill-opacity", opacity) }
    fun fillOutlineColor(color: Int) = apply { set("fill-outline-color", rgba(color)) }
    fun fillOutlineColor(color: String) = apply { set("fill-outline-color", color) }
    fun fillAntialias(antialias: Boolean) = apply { set("fill-antialias", antialias) }
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "circle"
    fun circleColor(color: Int) = apply { set("circle-color", rgba(color)) }
    fun circleColor(color: String) = apply { set("circle-color", color) }
    fun circleColor(color: Expression) = apply { set("circle-color", color) }
    fun circleRadius(radius: Double) = apply { set("circle-radius", radius) }
    fun circleRadius(radius: Expression) = apply { set("circle-radius", radius) }
    fun circleOpacity(opacity: Double) = apply { set("circle-opacity", opacity) }
    fun circleOpacity(opacity: Expression) = apply { set("circle-opacity", opacity) }
    fun circleStrokeColor(color: Int) = apply { set("circle-stroke-color", rgba(color)) }
    fun circleStrokeColor(color: String) = apply { set("circle-stroke-color", color) }
    fun circleStrokeColor(color: Expression) = apply { set("circle-stroke-color", color) }
    fun circleStrokeWidth(width: Double) = apply { set("circle-stroke-width", width) }
    fun circleStrokeWidth(width: Expression) = apply { set("circle-stroke-width", width) }
    fun circleStrokeOpacity(opacity: Double) = apply { set("circle-stroke-opacity", opacity) }
    fun circleStrokeOpacity(opacity: Expression) = apply { set("circle-stroke-opacity", opacity) }
    fun circlePitchAlignment(alignment: CirclePitchAlignment) = apply { set("circle-pitch-alignment", alignment.value) }
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "symbol"
    fun iconImage(image: String) = apply { set("icon-image", image) }
    fun iconImage(image: Expression) = apply { set("icon-image", image) }
    fun iconSize(size: Double) = apply { set("icon-size", size) }
    fun iconSize(size: Expression) = apply { set("icon-size", size) }
    fun iconRotate(rotate: Double) = apply { set("icon-rotate", rotate) }
    fun iconRotate(rotate: Expression) = apply { set("icon-rotate", rotate) }
    fun iconOpacity(opacity: Double) = apply { set("icon-opacity", opacity) }
    fun iconOpacity(opacity: Expression) = apply { set("icon-opacity", opacity) }
    fun iconRotationAlignment(alignment: IconRotationAlignment) = apply { set("icon-rotation-alignment", alignment.value) }
    fun iconAllowOverlap(allow: Boolean) = apply { set("icon-allow-overlap", allow) }
    fun iconIgnorePlacement(ignore: Boolean) = apply { set("icon-ignore-placement", ignore) }
    fun textField(field: String) = apply { set("text-field", field) }
    fun textField(field: Expression) = apply { set("text-field", field) }
    fun textSize(size: Double) = apply { set("text-size", size) }
    fun textSize(size: Expression) = apply { set("text-size", size) }
    fun textColor(color: Int) = apply { set("text-color", rgba(color)) }
    fun textColor(color: String) = apply { set("text-color", color) }
    fun textColor(color: Expression) = apply { set("text-color", color) }
    fun textHaloColor(color: Int) = apply { set("text-halo-color", rgba(color)) }
    fun textHaloColor(color: String) = apply { set("text-halo-color", color) }
    fun textHaloWidth(width: Double) = apply { set("text-halo-width", width) }
    fun textOffset(offset: List<Double>) = apply { set("text-offset", offset) }
    fun textOpacity(opacity: Double) = apply { set("text-opacity", opacity) }
    fun textOpacity(opacity: Expression) = apply { set("text-opacity", opacity) }
    fun textAllowOverlap(allow: Boolean) = apply { set("text-allow-overlap", allow) }
    fun textOptional(optional: Boolean) = apply { set("text-optional", optional) }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer = LineLayer(layerId, sourceId).apply(block)
fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer = FillLayer(layerId, sourceId).apply(block)
fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit): CircleLayer = CircleLayer(layerId, sourceId).apply(block)
fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer = SymbolLayer(layerId, sourceId).apply(block)
