package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * These values are independent instances with the same names as the equipment preview constants.
 * Each provider imports its own object, so the names never clash.
 */
internal object LaancPreviewScreenPreviewParameterProviderKt {

    /** Step list used by the LAANC previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      title = "Details",      isRequired = true),
        MissionPlanningStep(id = "location",     title = "Location",     isRequired = true),
        MissionPlanningStep(id = "participants", title = "Participants", isRequired = true),
        MissionPlanningStep(id = "equipment",    title = "Equipment",    isRequired = true),
        MissionPlanningStep(id = "checklist",    title = "Checklist",    isRequired = true, templateType = null, null),
        MissionPlanningStep(id = "approvals",    title = "Approvals",    isRequired = true),
    )

    /**
     * Only required is set. Scenarios that need altitude or authorization details build their own
     * Laanc.
     */
    val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(required = true)
}
