/*
 * Supplies three MissionPlanState samples for previewing the checklist screen, each with two
 * checklist steps, a cache of form summaries and a pinned form per step. Both maps use the keys 4
 * and 5, which coincide with the zero-based positions of the Pre-Deployment and Risk Assessment
 * steps in the step lists below. The pinned ids 101 and 202 are the recommended entries of their
 * form lists, and selectedFormTabIndex picks which of the two form tabs is shown.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

/**
 * Covers the key rendering variants for [ChecklistScreen]:
 *  0 — two checklist types, first form tab selected
 *  1 — same data, second form tab selected
 *  2 — Pre-Deployment step has a response; only form 101 offered for it
 */
class ChecklistScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Samples 0 and 1 are identical except for selectedFormTabIndex, so the only difference
     * between them is the tab switch. Sample 2 swaps in the step list where Pre-Deployment already
     * has responseId 101. It also filters the key-4 cache down to the single form whose id is 101,
     * leaving one choice for that step while Risk Assessment still offers two. The response id is
     * the Int 101, while form ids are the String "101".
     */
    override val values: Sequence<MissionPlanState> = sequenceOf(

        // ── 0. First tab selected ─────────────────────────────────────────────
        MissionPlanState(
            token                      = "draft-abc123",
            steps                      = TWO_TYPE_STEP_LIST,
            checklistFormSummariesCache = mapOf(
                4 to PRE_DEPLOYMENT_FORMS,
                5 to RISK_ASSESSMENT_FORMS,
            ),
            pinnedFormIds = mapOf(
                4 to "101",
                5 to "202",
            ),
            selectedFormTabIndex = 0,
        ),

        // ── 1. Second tab selected ────────────────────────────────────────────
        MissionPlanState(
            token                      = "draft-abc123",
            steps                      = TWO_TYPE_STEP_LIST,
            checklistFormSummariesCache = mapOf(
                4 to PRE_DEPLOYMENT_FORMS,
                5 to RISK_ASSESSMENT_FORMS,
            ),
            pinnedFormIds = mapOf(
                4 to "101",
                5 to "202",
            ),
            selectedFormTabIndex = 1,
        ),

        // ── 2. Pre-Deployment step with a response; single form offered ──────
        MissionPlanState(
            token                      = "draft-abc123",
            steps                      = PINNED_PLUS_OPEN_STEP_LIST,
            checklistFormSummariesCache = mapOf(
                4 to PRE_DEPLOYMENT_FORMS.filter { it.id == "101" },
                5 to RISK_ASSESSMENT_FORMS,
            ),
            pinnedFormIds = mapOf(
                4 to "101",
                5 to "202",
            ),
            selectedFormTabIndex = 0,
        ),
    )
}

/**
 * Seven steps in which both checklist entries share stepKey checklist and differ only by title and
 * formType, so stepKey alone cannot tell the two checklist steps apart. Neither entry has a
 * responseId.
 */
private val TWO_TYPE_STEP_LIST = listOf(
    MissionPlanningStep(stepKey = "details",      title = "Details",      isEnabled = true),
    MissionPlanningStep(stepKey = "location",     title = "Location",     isEnabled = true),
    MissionPlanningStep(stepKey = "participants", title = "Participants", isEnabled = true),
    MissionPlanningStep(stepKey = "equipment",    title = "Equipment",    isEnabled = true),
    MissionPlanningStep(stepKey = "checklist",    title = "Pre-Deployment",  formType = "pre_deployment",  isEnabled = true),
    MissionPlanningStep(stepKey = "checklist",    title = "Risk Assessment", formType = "risk_assessment", isEnabled = true),
    MissionPlanningStep(stepKey = "approvals",    title = "Approvals",    isEnabled = true),
)

/**
 * Identical to TWO_TYPE_STEP_LIST except that the Pre-Deployment step carries responseId 101,
 * giving one checklist step with a response and one still open.
 */
private val PINNED_PLUS_OPEN_STEP_LIST = listOf(
    MissionPlanningStep(stepKey = "details",      title = "Details",      isEnabled = true),
    MissionPlanningStep(stepKey = "location",     title = "Location",     isEnabled = true),
    MissionPlanningStep(stepKey = "participants", title = "Participants", isEnabled = true),
    MissionPlanningStep(stepKey = "equipment",    title = "Equipment",    isEnabled = true),
    MissionPlanningStep(stepKey = "checklist",    title = "Pre-Deployment",  formType = "pre_deployment",  isEnabled = true, responseId = 101),
    MissionPlanningStep(stepKey = "checklist",    title = "Risk Assessment", formType = "risk_assessment", isEnabled = true),
    MissionPlanningStep(stepKey = "approvals",    title = "Approvals",    isEnabled = true),
)

/**
 * Two pre_deployment summaries, of which only 101 is recommended. 101 is also the pinned id for
 * key 4 and the only form kept by the filter in sample 2.
 */
private val PRE_DEPLOYMENT_FORMS = listOf(
    ChecklistFormSummary(id = "101", name = "Standard Pre-Deployment",        formType = "pre_deployment",  isRecommended = true),
    ChecklistFormSummary(id = "104", name = "Detailed Pre-Deployment (Commercial)", formType = "pre_deployment",  isRecommended = false),
)

/**
 * Two risk_assessment summaries with 202 recommended. All three samples pin 202 and use this full
 * list, unfiltered, for key 5.
 */
private val RISK_ASSESSMENT_FORMS = listOf(
    ChecklistFormSummary(id = "202", name = "Operational Risk Assessment", formType = "risk_assessment", isRecommended = true),
    ChecklistFormSummary(id = "205", name = "Extended Risk Assessment",    formType = "risk_assessment", isRecommended = false),
)
