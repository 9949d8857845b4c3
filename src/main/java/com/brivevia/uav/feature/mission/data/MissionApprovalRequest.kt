/*
 * Holds the action type and notes that approveMission posts as its body.
 */
package com.brivevia.uav.feature.mission.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionApprovalRequest(
    @Json(name = "actiontype") val actionType: String,
    @Json(name = "notes") val notes: String
)
