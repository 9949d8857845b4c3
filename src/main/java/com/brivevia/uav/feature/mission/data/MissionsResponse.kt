package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonClass

/**
 * Wrapper for a missions list response of the form `{"data": [...]}`.
 */
@JsonClass(generateAdapter = true)
data class MissionsResponse(
  val data: List<Mission>
)
