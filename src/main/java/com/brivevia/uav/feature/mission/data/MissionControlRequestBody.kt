/*
 * Carries the client timestamp, offset and coordinates that are posted to start, pause, resume or
 * stop a mission.
 */
package com.brivevia.uav.feature.mission.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionControlRequestBody(
    val clientTimestamp: Long,
    val datetimeOffset: Int,
    val latitude: Double,
    val longitude: Double
)
