/*
 * Holds the saved map style, map state, one mission's details and the loading, online and
 * refreshing flags as one value.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState

data class MissionAreaViewState(
    val savedMapboxStyle: String,
    val mapState: MapState,
    val isDetailsLoading: Boolean,
    val missionDetails: Mission,
    val isOnline: Boolean,
    val isRefreshing: Boolean,
)
