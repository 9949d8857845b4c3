/*
 * Map entry whose type defaults to polygon and geometry to null when absent.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapDetail(val type: String = "polygon", val geometry: MapGeometry? = null)
