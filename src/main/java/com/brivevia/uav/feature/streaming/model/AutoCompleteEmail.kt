/*
 * Holds one auto-complete entry and maps the JSON keys firstName, lastName and email to non-null
 * fields.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteEmail(
    @Json(name = "firstName") val first: String,
    @Json(name = "lastName") val last: String,
    @Json(name = "email") val email: String,
)
