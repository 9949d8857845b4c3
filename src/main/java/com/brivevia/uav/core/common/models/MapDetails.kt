/*
 * A Moshi-serialized map shape whose type defaults to "polygon" and whose geometry may be absent.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapDetails(
    val type: String = "polygon",
    val geometry: MapGeometry? = null
)
