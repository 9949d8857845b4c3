/*
 * Holds the six-step list read by the location previews, with every step marked required.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.MissionPlanningStep

/**
 * This list is a separate instance from the lists in the equipment and LAANC helper objects, so
 * edits here affect only the location scenarios.
 */
internal object LocationScreenPreviewParameterProviderKt {

    /** Step list used by the location previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      name = "Details",      required = true),
        MissionPlanningStep(id = "location",     name = "Location",     required = true),
        MissionPlanningStep(id = "participants", name = "Participants", required = true),
        MissionPlanningStep(id = "equipment",    name = "Equipment",    required = true),
        MissionPlanningStep(id = "checklist",    name = "Checklist",    required = true),
        MissionPlanningStep(id = "approvals",    name = "Approvals",    required = true),
    )
}
