/*
 * Supplies the LAANC preview screen with two drafts under the same mission hash. The first carries
 * only the step list and the required LAANC flag, and the second adds a titled time window and a
 * centre coordinate. Both read their step list and LAANC value from
 * LaancPreviewScreenPreviewParameterProviderKt, so they share those instances.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.preview.LaancPreviewScreenPreviewParameterProviderKt.FULL_STEP_LIST
import com.brivevia.uav.feature.mission_planning.ui.preview.LaancPreviewScreenPreviewParameterProviderKt.LAANC_REQUIRED

class LaancPreviewScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Fields not passed here, such as equipment, keep MissionPlanState's defaults in both drafts.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(
        // Initial state — details not yet filled in
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
        ),
        // Details and location filled
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
            details = MissionPlanPreviewResponse.Details(
                title = "Inspection — Building A roof",
                startsAt = "2026-06-01T10:00:00Z",
                endsAt = "2026-06-01T11:00:00Z",
            ),
            location = MissionPlanPreviewResponse.Location(
                centerLat = 40.7128,
                centerLng = -74.0060,
            ),
        ),
    )
}
