package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.Json

// Successful only when the result code is 1 and a link was returned
data class AirbusRoute(
    @Json(name = "airbus_link") val airbusLink: String? = null,
    val result: Int = 0,
    val isSuccessful: Boolean = result == 1 && !airbusLink.isNullOrBlank()
)
