// Stand-in for the Mapbox Maps SDK GeoJSON source (com.mapbox.maps.extension.style.sources.generated),
// which isn't served by the registries here; written from the app's callers: it keeps the features the
// code sets, which the stand-in map answers rendered-feature queries from.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {
    @Volatile
    var features: List<Feature> = emptyList()
        private set

    /** Simplification tolerance; the stand-in keeps features as given. */
    var tolerance: Double = 0.375
        private set

    override fun getType() = "geojson"

    fun featureCollection(value: FeatureCollection) = apply { setFeatures(value.features().orEmpty()) }
    fun feature(value: Feature) = apply { setFeatures(listOf(value)) }
    fun geometry(value: Geometry) = apply { setFeatures(listOf(Feature.fromGeometry(value))) }
    fun data(value: String) = apply {
        setFeatures(if (value.isBlank()) emptyList() else FeatureCollection.fromJson(value).features().orEmpty())
    }

    private fun setFeatures(list: List<Feature>) {
        features = list
        changed()
    }

    class Builder(val sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun featureCollection(value: FeatureCollection) = apply { source.featureCollection(value) }
        fun feature(value: Feature) = apply { source.feature(value) }
        fun geometry(value: Geometry) = apply { source.geometry(value) }
        fun data(value: String) = apply { source.data(value) }
        fun tolerance(value: Double) = apply { source.tolerance = value }
        fun build(): GeoJsonSource = source
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
