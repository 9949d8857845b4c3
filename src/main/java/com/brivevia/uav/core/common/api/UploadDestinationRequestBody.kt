/*
 * Holds the fields of an upload-destination request, with JSON keys set by Moshi annotations, and
 * turns them into a map of multipart form parts keyed by the same names.
 */
@file:JvmName("UploadDestinationRequestBodyKt")

package com.brivevia.uav.core.common.api

import com.squareup.moshi.Json
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class UploadDestinationRequestBody(
    @Json(name = "appkey") val appKey: String,
    @Json(name = "usertoken") val userToken: String,
    @Json(name = "appname") val appName: String,
    @Json(name = "appversion") val appVersion: String,
    val filename: String,
    val folder: String? = null
)

/**
 * Converts UploadDestinationRequestBody to a map of RequestBodies for Multipart requests
 */
fun UploadDestinationRequestBody.toMultipartBodyMap(): Map<String, RequestBody> {
    return mutableMapOf<String, RequestBody>().apply {
        put("appkey", appKey.toRequestBody())
        put("usertoken", userToken.toRequestBody())
        put("appname", appName.toRequestBody())
        put("appversion", appVersion.toRequestBody())
        put("filename", filename.toRequestBody())
        // A null folder leaves the key out instead of sending an empty part.
        folder?.let { put("folder", it.toRequestBody()) }
    }
}

/**
 * Each value becomes a UTF-8 text part typed multipart/form-data.
 */
private fun String.toRequestBody() = toRequestBody(MultipartBody.FORM)
