/*
 * Moshi-serializable record of a saved shared room that maps snake_case JSON keys to properties;
 * only shareHash and shareName lack defaults, and userId defaults to "-1".
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedSharedRoom(
    val userId: String = "-1",
    @Json(name = "share_hash") val shareHash: String,
    @Json(name = "share_name") val shareName: String,
    @Json(name = "share_url") val shareUrl: String? = null,
    @Json(name = "expiration") val expiration: Long? = null,
    @Json(name = "time_left") val timeLeft: String? = null,
    @Json(name = "view_pin") val viewPin: Int? = null

)
