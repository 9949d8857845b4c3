/*
 * Holds the data for one room share: identifiers, a PIN flag and view PIN, creation and expiry
 * values, and the QR code text and links. Every field is a non-null String except expires.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomShare(
    @Json(name = "share_id") val shareId: String,

    @Json(name = "share_name") val shareName: String,

    @Json(name = "share_qr_code_text") val shareQrCodeText: String,

    @Json(name = "room_id") val roomId: String,

    @Json(name = "share_hash") val shareHash: String,

    @Json(name = "pin_required") val pinRequired: String,

    @Json(name = "view_pin") val viewPin: String,

    @Json(name = "created") val created: String,

    @Json(name = "expires") val expires: String?,

    @Json(name = "expires_string") val expiresString: String,

    @Json(name = "qr_url_small") val qrUrlSmall: String,

    @Json(name = "qr_url_large") val qrUrlLarge: String,

    @Json(name = "qr_code_link") val qrCodeLink: String
)
