/*
 * Share details for a stream: link, viewing pin and share id, all optional and read from
 * snake_case JSON keys; userId defaults to "-1".
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamingShareInfo(
    val userId: String = "-1",
    @Json(name = "share_url") var shareUrl: String? = null,
    @Json(name = "view_pin") var pin: String? = null,
    @Json(name = "share_sid") var shareId: String? = null,
)
