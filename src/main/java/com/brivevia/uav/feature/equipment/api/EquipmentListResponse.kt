/*
 * Moshi maps the paged list envelope from JSON: the total count, the page limit and offset, and
 * the items of type T.
 */
package com.brivevia.uav.feature.equipment.api

import com.squareup.moshi.Json

data class EquipmentListResponse<T>(
    @Json(name = "total") val total: Int,
    @Json(name = "limit") val limit: Int,
    @Json(name = "offset") val offset: Int,
    @Json(name = "data") val data: List<T>,
)
