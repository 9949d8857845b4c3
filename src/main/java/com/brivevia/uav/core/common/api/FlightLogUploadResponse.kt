/*
 * Models a flight log upload reply whose JSON status is "success", "retry" or "skip", with an
 * optional job_id.
 */
package com.brivevia.uav.core.common.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightLogUploadResponse(
    val status: Status,
    @Json(name = "job_id") val jobId: String? = null
) {
    enum class Status {
        @Json(name = "success")
        SUCCESS,

        @Json(name = "retry")
        RETRY,

        @Json(name = "skip")
        SKIP;


        companion object {
            /**
             * Looks up a name ignoring case; returns null when nothing matches.
             */
            fun fromString(value: String): Status? =
                values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
