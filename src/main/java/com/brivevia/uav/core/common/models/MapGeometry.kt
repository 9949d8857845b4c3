/*
 * Describes one map feature: an id, a type, properties holding an address and an optional geometry
 * of triple-nested coordinate lists; every field has a default.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapGeometry(
    val id: Int = 1,
    val type: String = "Feature",
    val properties: Properties = Properties(),
    val geometry: FeatureGeometry? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Properties(
        val address: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class FeatureGeometry(
        val type: String? = "Polygon",
        val coordinates: List<List<List<Double>>>? = emptyList(),
    )
}
