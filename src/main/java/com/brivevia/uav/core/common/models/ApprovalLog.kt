/*
 * One approval history entry: message, time as both formatted text and epoch, author, optional
 * notes.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

data class ApprovalLog(
    val message: String,
    @Json(name = "formatted_time")
    val formattedTime: String,
    val epoch: Long,
    val by: String,
    val email: String,
    val notes: String?
)
