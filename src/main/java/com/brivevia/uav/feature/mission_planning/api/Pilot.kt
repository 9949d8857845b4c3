package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A pilot returned by the mission planning API.
 *
 * Everything except `id` and `name` is nullable because the server
 * may leave those fields out.
 */
@JsonClass(generateAdapter = true)
data class Pilot(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "email") val email: String? = null,
    @Json(name = "upload_token") val uploadToken: String? = null,
    @Json(name = "color") val color: String? = null,
    /**
     * Drone operator name. Nullable.
     */
    @Json(name = "organization") val organization: String? = null,
    /**
     * Free-text per-pilot notes. Nullable.
     */
    @Json(name = "notes") val notes: String? = null,
    /**
     * Pilot registration number. Nullable.
     */
    @Json(name = "registrationNumber") val registrationNumber: String? = null,
)
