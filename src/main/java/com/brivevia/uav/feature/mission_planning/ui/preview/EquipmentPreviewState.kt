package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/** Preview input pairing a plan state with the available drones. */
data class EquipmentPreviewState(
    val planState: MissionPlanState,
    val allDrones: List<Drone>,
    val loading: Boolean = false,
)
