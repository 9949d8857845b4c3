/*
 * Supplies three MissionPlanState samples for previewing the details screen, built with the
 * missionHash and configuredSteps parameters. It uses its own file-private step list and LAANC
 * value, which do not collide with the same names in the approvals preview file. Only the middle
 * sample sets details.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Covers the key rendering variants for [DetailsScreen]:
 *  0 — fresh plan; no prior details
 *  1 — full details populated (name + mission type + operation type + notes)
 *  2 — no details; same data as 0
 */
class DetailsScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Sample 1 fills every Details field, including urgent set to true and an additionalRisks
     * note. This lets the fully populated layout be compared with the samples on either side of
     * it, which omit details entirely.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(

        // ── 0. Fresh plan; no details yet ─────────────────────────────────────
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
        ),

        // ── 1. All fields populated ───────────────────────────────────────────
        MissionPlanState(
            missionHash     = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc           = LAANC_REQUIRED,
            details         = MissionPlanPreviewResponse.Details(
                title            = "Inspection — Building A roof",
                missionType      = "inspection",
                operationType    = "commercial_part_107",
                notes            = "Two-pass coverage; second pass at half altitude.",
                additionalRisks  = "High winds forecast; abort if gusts exceed 20 kts.",
                urgent           = true,
            ),
        ),

        // ── 2. No details ─────────────────────────────────────────────────────
        MissionPlanState(
            missionHash = "draft-abc123",
            configuredSteps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
        ),
    )
}

/**
 * Six required steps built with the id, name and required fields. The checklist step passes
 * checklistType and checklistId as null explicitly.
 */
private val FULL_STEP_LIST = listOf(
    MissionPlanningStep(id = "details",      name = "Details",      required = true),
    MissionPlanningStep(id = "location",     name = "Location",     required = true),
    MissionPlanningStep(id = "participants", name = "Participants", required = true),
    MissionPlanningStep(id = "equipment",    name = "Equipment",    required = true),
    MissionPlanningStep(id = "checklist",    name = "Checklist",    required = true, checklistType = null, checklistId = null),
    MissionPlanningStep(id = "approvals",    name = "Approvals",    required = true),
)

/**
 * Required LAANC flag shared by all three samples.
 */
private val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(required = true)
