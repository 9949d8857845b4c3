package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pin code and session id returned by a pin reset. Mutable so the cached pair can be
 * updated in place.
 */
@JsonClass(generateAdapter = true)
data class PinResetInfo(
    @Json(name = "view_pin_code") var pinCode: String? = null,
    @Json(name = "sid") var sid: String? = null,
)
