package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Three preview states that differ only in the participant list (none, one, three). Draft id,
 * steps, roles and LAANC flag stay the same, so any visual change comes from participants alone.
 */
class ParticipantsScreenPreviewParameterProvider :
    PreviewParameterProvider<MissionPlanState> {

    /**
     * Each participant role string also appears in PREVIEW_ROLES, so these samples stay consistent
     * with the role list.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(
        // No participants given
        MissionPlanState(
            draftId = "draft-abc123",
            steps = FULL_STEP_LIST,
            roles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),

        // Single participant
        MissionPlanState(
            draftId = "draft-abc123",
            steps = FULL_STEP_LIST,
            participants = listOf(
                MissionPlanPreviewResponse.Participant(
                    userId = "371396_0",
                    displayName = "Alex Pilot",
                    role = "Pilot-in-Command",
                ),
            ),
            roles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),

        // Multiple participants
        MissionPlanState(
            draftId = "draft-abc123",
            steps = FULL_STEP_LIST,
            participants = listOf(
                MissionPlanPreviewResponse.Participant(
                    userId = "371396_0",
                    displayName = "Alex Pilot",
                    role = "Pilot-in-Command",
                ),
                MissionPlanPreviewResponse.Participant(
                    userId = "371397_0",
                    displayName = "Sam Observer",
                    role = "Visual Observer",
                ),
                MissionPlanPreviewResponse.Participant(
                    userId = "371398_0",
                    displayName = "Jamie Instructor",
                    role = "Instructor",
                ),
            ),
            roles = PREVIEW_ROLES,
            laanc = LAANC_REQUIRED,
        ),
    )
}
