/*
 * Holds the server's reply to a manual flight upload: an md5 string and a FlightStatus that Moshi
 * decodes from "status".
 */
package com.brivevia.uav.feature.manual_flight.api

import com.brivevia.uav.core.common.models.FlightStatus
import com.squareup.moshi.Json

data class ManualFlightResponse(
    @Json(name = "md5")
    val md5: String,

    @Json(name = "status")
    val status: FlightStatus,
)
