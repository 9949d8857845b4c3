package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Title, message and button text for a stream that is not available.
 */
@JsonClass(generateAdapter = true)
data class StreamingInfoError(
    @Json(name = "notAvailTitle") val notAvailTitle: String? = null,
    @Json(name = "notAvailMessage") val notAvailMessage: String? = null,
    @Json(name = "notAvailButton") val notAvailButton: String? = null,
)
