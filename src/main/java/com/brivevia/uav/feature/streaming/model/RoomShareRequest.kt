package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Wire DTO for sharing a room.
@JsonClass(generateAdapter = true)
data class RoomShareRequest(
    @Json(name = "f_share_name") val shareName: String = "",
    @Json(name = "f_sharehash") val shareHash: String? = null,
    @Json(name = "f_qr_code_text") val qrCodeText: String = "",
    @Json(name = "f_duration_type") val durationType: String = "",
    @Json(name = "f_expiration_date") val expirationDate: String = "",
    @Json(name = "f_pin_required") val pinRequired: String = "",
    @Json(name = "f_pin_code") val pinCode: String = "",
)
