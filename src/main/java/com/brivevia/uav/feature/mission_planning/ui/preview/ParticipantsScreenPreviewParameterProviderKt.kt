/*
 * Holds the fixture values shared by the participants preview states. The JvmName annotation fixes
 * the JVM class name for these top-level members.
 */
@file:JvmName("ParticipantsScreenPreviewParameterProviderKt")

package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * Six steps, all marked required, each pairing a lowercase id with a display title.
 */
internal val FULL_STEP_LIST = listOf(
    MissionPlanningStep("details", "Details", required = true),
    MissionPlanningStep("location", "Location", required = true),
    MissionPlanningStep("participants", "Participants", required = true),
    MissionPlanningStep("equipment", "Equipment", required = true),
    MissionPlanningStep("checklist", "Checklist", required = true),
    MissionPlanningStep("approvals", "Approvals", required = true),
)

/**
 * Only the required flag is set, and any other Laanc parameters keep their defaults.
 */
internal val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(
    required = true,
)

/**
 * Seven roles. The ids run 1 to 6 and then skip to 20.
 */
internal val PREVIEW_ROLES = listOf(
    MissionPlanPreviewResponse.Role(1, "Pilot-in-Command"),
    MissionPlanPreviewResponse.Role(2, "Mission Commander"),
    MissionPlanPreviewResponse.Role(3, "Pilot-at-Controls"),
    MissionPlanPreviewResponse.Role(4, "Sensor Operator"),
    MissionPlanPreviewResponse.Role(5, "Visual Observer"),
    MissionPlanPreviewResponse.Role(6, "Instructor"),
    MissionPlanPreviewResponse.Role(20, "Support"),
)
