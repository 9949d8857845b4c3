/*
 * Describes the server's reply naming the URL to upload to and the upload method to use.
 */
package com.brivevia.uav.core.common.api

import com.squareup.moshi.Json

data class UploadDestinationResponse(
    @Json(name = "upload_url") val uploadUrl: String,
    @Json(name = "airdata_app_upload_method") val uploadMethod: UploadMethod,
    val authError: Boolean = false
) {
    /**
     * Each constant is read from the lowercase string named in its Json annotation.
     */
    enum class UploadMethod {
        @Json(name = "legacy_dji") LEGACY_DJI,
        @Json(name = "legacy_autel") LEGACY_AUTEL,
        @Json(name = "legacy_aee") LEGACY_AEE,
        @Json(name = "api_v1") API_V1
    }
}
