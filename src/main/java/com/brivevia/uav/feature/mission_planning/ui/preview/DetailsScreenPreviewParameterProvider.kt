package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Covers the key rendering variants for [DetailsScreen]:
 *  0 — fresh plan; no prior details
 *  1 — full details populated (name + mission type + pilot cert + notes)
 *  2 — no details; same data as 0
 */
class DetailsScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Preview indices follow this sequence. Only variant 1 sets details; the other two take
     * MissionPlanState's default for it.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(

        // ── 0. Fresh plan; no details yet ─────────────────────────────────────
        MissionPlanState(
            token = "draft-abc123",
            steps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
        ),

        // ── 1. All fields populated ───────────────────────────────────────────
        MissionPlanState(
            token   = "draft-abc123",
            steps   = FULL_STEP_LIST,
            laanc   = LAANC_REQUIRED,
            details = MissionPlanPreviewResponse.Details(
                missionName      = "Inspection — Building A roof",
                missionType      = "inspection",
                pilotCertificate = "commercial_part_107",
                description      = "Two-pass coverage; second pass at half altitude.",
                weatherNotes     = "High winds forecast; abort if gusts exceed 20 kts.",
                urgent           = true,
            ),
        ),

        // ── 2. No details ─────────────────────────────────────────────────────
        MissionPlanState(
            token = "draft-abc123",
            steps = FULL_STEP_LIST,
            laanc = LAANC_REQUIRED,
        ),
    )
}

/**
 * File-private, so this duplicates the list in the Approvals provider rather than sharing it. A
 * change to the step set has to be made in both files.
 */
private val FULL_STEP_LIST = listOf(
    MissionPlanningStep(stepKey = "details",      title = "Details",      isEnabled = true),
    MissionPlanningStep(stepKey = "location",     title = "Location",     isEnabled = true),
    MissionPlanningStep(stepKey = "participants", title = "Participants", isEnabled = true),
    MissionPlanningStep(stepKey = "equipment",    title = "Equipment",    isEnabled = true),
    MissionPlanningStep(stepKey = "checklist",    title = "Checklist",    isEnabled = true, formType = null, responseId = null),
    MissionPlanningStep(stepKey = "approvals",    title = "Approvals",    isEnabled = true),
)

/**
 * Also file-private; each provider holds its own required-LAANC value.
 */
private val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(isRequired = true)
