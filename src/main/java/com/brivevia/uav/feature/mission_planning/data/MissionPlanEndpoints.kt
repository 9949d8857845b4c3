package com.brivevia.uav.feature.mission_planning.data

/**
 * Path suffixes for the mission-planning routes.
 */
data class MissionPlanEndpoints(
    val missions: String,
    val pilots: String,
)
