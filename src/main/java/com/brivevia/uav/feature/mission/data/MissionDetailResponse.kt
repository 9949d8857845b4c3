/*
 * Response body holding one mission under the key data, read and written by its Moshi adapter.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionDetailResponse(
    val data: Mission
)
