/*
 * Fixed step list and LAANC value for the LAANC previews, created once when the object is first
 * read.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

internal object LaancPreviewScreenPreviewParameterProviderKt {

    /** Step list used by the LAANC previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      name = "Details",      required = true),
        MissionPlanningStep(id = "location",     name = "Location",     required = true),
        MissionPlanningStep(id = "participants", name = "Participants", required = true),
        MissionPlanningStep(id = "equipment",    name = "Equipment",    required = true),
        MissionPlanningStep(id = "checklist",    name = "Checklist",    required = true),
        MissionPlanningStep(id = "approvals",    name = "Approvals",    required = true),
    )

    /**
     * Only required is set. The location previews build their own Laanc values rather than using
     * this one.
     */
    val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(required = true)
}
