/*
 * Names flight states, each bound by @Json to its lowercase or hyphenated JSON string.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

enum class FlightStatus {
    @Json(name = "success")
    SUCCESS,
    @Json(name = "failed")
    FAILED,
    @Json(name="in-queue")
    IN_QUEUE,
    @Json(name="in-process")
    IN_PROCESS,
    @Json(name="none")
    NONE
}
