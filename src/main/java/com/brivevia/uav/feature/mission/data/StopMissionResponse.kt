/*
 * Holds the mission returned under the JSON key data.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopMissionResponse(
    val data: Mission
)
