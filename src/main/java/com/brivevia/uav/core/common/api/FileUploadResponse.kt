/*
 * Models an upload reply read from JSON, where status arrives as lowercase "success" and job_id is
 * optional.
 */
package com.brivevia.uav.core.common.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileUploadResponse(
    val status: Status,
    @Json(name = "job_id") val jobId: String? = null
) {
    enum class Status {
        @Json(name = "success")
        SUCCESS;

        companion object {
            /**
             * Matches enum names ignoring case; unknown text gives null.
             */
            fun fromString(value: String): Status? =
                values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
