/*
 * Supplies the equipment screen's Compose previews with three mission-plan drafts that differ only
 * in which drones the plan's equipment lists: none, one, then two. Each draft is wrapped in an
 * EquipmentPreviewState with the same three-drone catalogue. The step list, LAANC value and
 * catalogue all come from the EquipmentScreenPreviewParameterProviderKt object, so editing that
 * object changes every scenario here at once.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.preview.EquipmentScreenPreviewParameterProviderKt.FULL_STEP_LIST
import com.brivevia.uav.feature.mission_planning.ui.preview.EquipmentScreenPreviewParameterProviderKt.LAANC_REQUIRED
import com.brivevia.uav.feature.mission_planning.ui.preview.EquipmentScreenPreviewParameterProviderKt.previewDrones

/**
 * Preview tooling renders one preview for each element of values, in the order given here.
 */
class EquipmentScreenPreviewParameterProvider : PreviewParameterProvider<EquipmentPreviewState> {

    /**
     * The listed drones use ids 1 and 2, which match the first two entries of previewDrones. Drone
     * 3 is never selected, and each draft has its own missionHash.
     */
    override val values: Sequence<EquipmentPreviewState> = sequenceOf(
        // Fresh draft — nothing selected yet
        EquipmentPreviewState(
            planState = MissionPlanState(
                missionHash = "draft-preview-1",
                configuredSteps = FULL_STEP_LIST,
                laanc = LAANC_REQUIRED,
            ),
            allDrones = previewDrones,
        ),
        // Single drone selected
        EquipmentPreviewState(
            planState = MissionPlanState(
                missionHash = "draft-preview-2",
                configuredSteps = FULL_STEP_LIST,
                laanc = LAANC_REQUIRED,
                equipment = MissionPlanPreviewResponse.Equipment(
                    drones = listOf(
                        MissionPlanPreviewResponse.Equipment.Drone("1", "DJI Avata 360", true),
                    ),
                ),
            ),
            allDrones = previewDrones,
        ),
        // Multiple drones selected
        EquipmentPreviewState(
            planState = MissionPlanState(
                missionHash = "draft-preview-3",
                configuredSteps = FULL_STEP_LIST,
                laanc = LAANC_REQUIRED,
                equipment = MissionPlanPreviewResponse.Equipment(
                    drones = listOf(
                        MissionPlanPreviewResponse.Equipment.Drone("1", "DJI Avata 360", true),
                        MissionPlanPreviewResponse.Equipment.Drone("2", "Mavic 3 Pro", true),
                    ),
                ),
            ),
            allDrones = previewDrones,
        ),
    )
}
