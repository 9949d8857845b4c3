package com.brivevia.uav.core.common.api

import com.squareup.moshi.Json

/**
 * Property names map to the lowercase server keys; folder is optional.
 */
data class UploadDestinationRequestBody(
    @Json(name = "appkey") val appKey: String,
    @Json(name = "usertoken") val userToken: String,
    @Json(name = "appname") val appName: String,
    @Json(name = "appversion") val appVersion: String,
    val filename: String,
    val folder: String? = null
)
