package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.MissionPlanningStep

/**
 * This object holds only the step list, since the location scenarios create their LAANC status
 * inline.
 */
internal object LocationScreenPreviewParameterProviderKt {

    /** Step list used by the location previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      title = "Details",      isRequired = true),
        MissionPlanningStep(id = "location",     title = "Location",     isRequired = true),
        MissionPlanningStep(id = "participants", title = "Participants", isRequired = true),
        MissionPlanningStep(id = "equipment",    title = "Equipment",    isRequired = true),
        MissionPlanningStep(id = "checklist",    title = "Checklist",    isRequired = true, templateType = null, null),
        MissionPlanningStep(id = "approvals",    title = "Approvals",    isRequired = true),
    )
}
