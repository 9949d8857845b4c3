/*
 * Supplies four MissionPlanState samples to Compose tooling, which renders one preview of the
 * approvals screen for each element of values. Every sample shares the same token, the six-step
 * list and a required LAANC flag, so approvalsData is the only thing that changes between them.
 * The file-private step, LAANC and approver values declared after the class feed those samples.
 * Because they are private at top level, they do not clash with values of the same name elsewhere
 * in this package.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Covers the key rendering variants for [ApprovalsScreen]:
 *  0 — LAANC required; no approvals data
 *  1 — approvals data present; no approvers or documents
 *  2 — approvers assigned (auth required); no documents
 *  3 — LAANC required + one approver and attached documents
 */
class ApprovalsScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Across the samples, approvalsData goes from absent, to present but empty, to both approvers
     * with authRequired, to one approver plus documents. In sample 2, eligiblePilots is derived
     * with mapNotNull over the approver ids, giving pil_xxxx and pil_yyyy; an approver with a null
     * id would be left out. Sample 3 lists pil_xxxx by hand, which matches the single approver
     * kept by take(1), and its second document has a null filename.
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(

        // ── 0. LAANC required; no approvals data ─────────────────────────────
        MissionPlanState(
            token        = "draft-abc123",
            steps        = FULL_STEP_LIST,
            laanc        = LAANC_REQUIRED,
        ),

        // ── 1. Approvals data present; no approvers or documents ─────────────
        MissionPlanState(
            token        = "draft-abc123",
            steps        = FULL_STEP_LIST,
            laanc        = LAANC_REQUIRED,
            approvalsData = MissionPlanPreviewResponse.Approvals(
                authRequired   = false,
                permissions    = emptyList(),
                documents      = emptyList(),
            ),
        ),

        // ── 2. Approvers assigned (auth required); no documents ──────────────
        MissionPlanState(
            token        = "draft-abc123",
            steps        = FULL_STEP_LIST,
            laanc        = LAANC_REQUIRED,
            approvalsData = MissionPlanPreviewResponse.Approvals(
                authRequired   = true,
                eligiblePilots = PREVIEW_APPROVERS.mapNotNull { it.id },
                permissions    = PREVIEW_APPROVERS,
                documents      = emptyList(),
            ),
        ),

        // ── 3. LAANC + approver assigned and documents attached ──────────────
        MissionPlanState(
            token        = "draft-abc123",
            steps        = FULL_STEP_LIST,
            laanc        = LAANC_REQUIRED,
            approvalsData = MissionPlanPreviewResponse.Approvals(
                authRequired   = true,
                eligiblePilots = listOf("pil_xxxx"),
                permissions    = PREVIEW_APPROVERS.take(1),
                documents      = listOf(
                    MissionPlanPreviewResponse.Approvals.Document(
                        fileType = "insurance_certificate",
                        assetId  = "asset-abc123",
                        filename = "policy.pdf",
                    ),
                    MissionPlanPreviewResponse.Approvals.Document(
                        fileType = "site_authorization",
                        assetId  = "asset-def456",
                        filename = null,
                    ),
                ),
            ),
        ),
    )
}

/**
 * Six enabled steps that end in approvals, with one generic checklist step. That step passes
 * formType and responseId as null explicitly, unlike the per-type checklist steps used in the
 * checklist previews.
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
 * Shared by all four samples, so LAANC is marked required in every approvals preview.
 */
private val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(isRequired = true)

/**
 * Two approvers that differ in id, assignedHeading (0 vs 45) and roleRank (1 vs 2). Sample 2 shows
 * both and turns their ids into its eligible pilot list, while sample 3 keeps only the first.
 */
private val PREVIEW_APPROVERS = listOf(
    MissionPlanPreviewResponse.Approvals.Approver(id = "pil_xxxx", displayAddr = "371396_0",   assignedHeading = 0,  assignedBy = "Jane Smith", assignedByEmail = "jane@example.com", roleRank = 1),
    MissionPlanPreviewResponse.Approvals.Approver(id = "pil_yyyy", displayAddr = "371396_45",  assignedHeading = 45, assignedBy = "John Doe",   assignedByEmail = "john@example.com", roleRank = 2),
)
