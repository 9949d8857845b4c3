/*
 * Describes a user with a role plus optional color and registration, read from and written to JSON
 * by Moshi under these same property names.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Participant(
    override val identifier: String,
    override val name: String,
    override val profileImage: String = "",
    val role: String = "Unknown",
    @Json(name = "color") val color: String? = null,
    @Json(name = "registration") val registration: String? = null
) : User(identifier, name, profileImage)
