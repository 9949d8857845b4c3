/*
 * Immutable drone record whose fields Moshi maps to JSON under keys matching each property's name.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

data class Drone(
    val id: String,
    val userUniqueId: String = "",
    @Json(name = "name") val name: String,
    @Json(name = "model") val model: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "airworthiness") val airworthiness: String,
    @Json(name = "operational") val operational: String,
    @Json(name = "internalSerial") val internalSerial: String,
    @Json(name = "printedSerial") val printedSerial: String,
    @Json(name = "remoteID") val remoteID: String,
    @Json(name = "registration") val registration: String,
    @Json(name = "purchased") val purchased: String,
    @Json(name = "notes") val notes: String,
    @Json(name = "image") val image: String? = null,
    @Json(name = "imageThumbnail") val imageThumbnail: String? = null,
    @Json(name = "lastUsedEpoch") val lastUsedEpoch: Long? = null,
    @Json(name = "firmware") val firmware: String = "",
    @Json(name = "createdEpoch") val createdEpoch: Long? = null,
    @Json(name = "menuUrl") val menuUrl: String? = null
)
