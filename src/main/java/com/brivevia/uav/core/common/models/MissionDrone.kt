/*
 * Holds one drone's record for Moshi, with each annotated property mapped to the JSON key of the
 * same name and absent optional fields left null.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

data class MissionDrone(
    val id: String,
    val userUniqueId: String = "",
    @Json(name = "name") val name: String,
    @Json(name = "model") val model: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "airworthiness") val airworthiness: String,
    @Json(name = "operational") val operational: Boolean,
    @Json(name = "internalSerial") val internalSerial: String? = null,
    @Json(name = "printedSerial") val printedSerial: String? = null,
    @Json(name = "remoteID") val remoteID: String? = null,
    @Json(name = "registration") val registration: String,
    @Json(name = "purchased") val purchased: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "imageThumbnail") val imageThumbnail: String? = null,
    @Json(name = "lastUsedEpoch") val lastUsedEpoch: Long? = null
)
