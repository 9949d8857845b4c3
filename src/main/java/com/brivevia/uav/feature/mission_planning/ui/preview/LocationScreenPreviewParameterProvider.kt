/*
 * Supplies the location screen's previews with three drafts under one mission hash. The first is a
 * blank draft with only the required LAANC flag, and the other two add a title, an operation type
 * and the same centre coordinate. The commercial draft also sets a maximum altitude and an
 * authorization option on its Laanc value, while the recreational one leaves those unset. The pair
 * therefore shows how the screen varies with operation type.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.preview.LocationScreenPreviewParameterProviderKt.FULL_STEP_LIST

class LocationScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Each Laanc here is built inline rather than taken from a shared constant, so the three
     * values are separate instances even where their fields are equal.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(
        // Fresh draft — no location yet, no details yet
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = MissionPlanPreviewResponse.Laanc(required = true),
        ),

        // Commercial details complete, center point + radius set, LAANC required
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = MissionPlanPreviewResponse.Laanc(
                required = true,
                maxAltitude = 300,
                authOption = "autoAuthorization",
            ),
            details = MissionPlanPreviewResponse.Details(
                title = "NYC Inspection",
                operationType = "commercial_part_107",
            ),
            location = MissionPlanPreviewResponse.Location(
                centerLat = 40.7128,
                centerLng = -74.0060,
            ),
        ),

        // Recreational details complete, center point + radius set
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = MissionPlanPreviewResponse.Laanc(required = true),
            details = MissionPlanPreviewResponse.Details(
                title = "NYC Inspection",
                operationType = "recreational_44809",
            ),
            location = MissionPlanPreviewResponse.Location(
                centerLat = 40.7128,
                centerLng = -74.0060,
            ),
        ),
    )
}
