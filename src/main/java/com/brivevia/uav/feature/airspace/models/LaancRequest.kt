/*
 * Holds one request's mission hash, location, height, times with preformatted strings, duration,
 * type and status; the annotation makes Moshi provide its JSON adapter.
 */
package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaancRequest(
    val missionHash: String,
    val title: String,
    val address: String,
    val laancHeight: Float,
    val laancHeightUnit: String,
    val startTime: String,
    val endTime: String,
    val timezoneName: String,
    val formattedStartTime: String,
    val formattedStartDate: String,
    val formattedStartDateTime: String,
    val formattedEndDateTime: String,
    val formattedEndDate: String,
    val durationInMinutes: Int,
    val daysStartFromNow: Int,
    val laancType: String,
    val status: String,
    val statusImage: String,
    val name: String,
    val laancRequests: String,
) {
    /**
     * Builds a request from only a mission hash, leaving the other strings empty and the numbers
     * zero.
     */
    constructor(missionHash: String) : this(missionHash, "", "", 0f, "", "", "", "", "", "", "", "", "", 0, 0, "", "", "", "", "")
}
