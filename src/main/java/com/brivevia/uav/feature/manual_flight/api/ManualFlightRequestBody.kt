/*
 * Carries one manual flight upload, which Moshi serializes under the snake_case keys given in each
 * @Json annotation. Times and battery levels travel as strings and the duration as whole seconds,
 * while title, end time, address and description may be null.
 */
package com.brivevia.uav.feature.manual_flight.api

import com.squareup.moshi.Json

data class ManualFlightRequestBody(
    @Json(name = "title")
    val title: String?,

    @Json(name = "manual_flight_mode")
    val manualFlightMode: String,

    @Json(name = "drone_id")
    val droneId: String,

    @Json(name = "battery_id")
    val batteryId: String,

    @Json(name = "battery_start")
    val batteryStart: String,

    @Json(name = "battery_end")
    val batteryEnd: String,

    @Json(name = "pilot_id")
    val pilotId: String,

    @Json(name = "start_time")
    val startTime: String,

    @Json(name = "end_time")
    val endTime: String?,

    @Json(name = "duration_in_total_seconds")
    val durationInTotalSeconds: Long,

    @Json(name = "time_zone_offset")
    val timeZoneOffset: Int,

    @Json(name = "latitude")
    val latitude: Double,

    @Json(name = "longitude")
    val longitude: Double,

    @Json(name = "address")
    val address: String?,

    @Json(name = "description")
    val description: String?
)
