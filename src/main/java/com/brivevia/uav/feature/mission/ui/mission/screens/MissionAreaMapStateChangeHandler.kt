package com.brivevia.uav.feature.mission.ui.mission.screens

import com.brivevia.uav.core.common.states.MapState

// Ignores map state changes
internal val missionAreaMapStateChangeHandler: (MapState) -> Unit = {}
