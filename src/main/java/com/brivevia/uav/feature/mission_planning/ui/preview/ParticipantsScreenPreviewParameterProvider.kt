/*
 * Supplies Compose previews of the participants screen with three MissionPlanState values. One
 * omits participants, one has a single participant and one has three. All three share the same
 * mission hash and the same step list, role list and LAANC setting from the file-level preview
 * constants.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Preview tooling takes MissionPlanState instances from this provider, one per element of values.
 */
class ParticipantsScreenPreviewParameterProvider :
    PreviewParameterProvider<MissionPlanState> {

    /**
     * Each element becomes its own preview, in sequence order. Every participant role here is one
     * of the PREVIEW_ROLES names, so the role choices on screen can match the assigned roles.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(
        // No participants given
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            availableRoles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),

        // Single participant
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            participants = listOf(
                MissionPlanPreviewResponse.Participant(
                    identifier = "371396_0",
                    name = "Alex Pilot",
                    role = "Pilot-in-Command",
                ),
            ),
            availableRoles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),

        // Multiple participants
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            participants = listOf(
                MissionPlanPreviewResponse.Participant(
                    identifier = "371396_0",
                    name = "Alex Pilot",
                    role = "Pilot-in-Command",
                ),
                MissionPlanPreviewResponse.Participant(
                    identifier = "371397_0",
                    name = "Sam Observer",
                    role = "Visual Observer",
                ),
                MissionPlanPreviewResponse.Participant(
                    identifier = "371398_0",
                    name = "Jamie Instructor",
                    role = "Instructor",
                ),
            ),
            availableRoles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),
    )
}
