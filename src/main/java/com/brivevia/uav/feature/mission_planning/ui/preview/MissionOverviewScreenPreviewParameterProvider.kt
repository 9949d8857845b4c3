package com.brivevia.uav.feature.mission_planning.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

/**
 * Preview parameter provider for the mission overview.
 *
 * Scenarios: all steps complete, action needed, LAANC required (US and non-US),
 * optional participants empty, checklist in progress.
 */
class MissionOverviewScreenPreviewParameterProvider : PreviewParameterProvider<MissionPlanState> {

    /**
     * Unlike FULL_STEP_LIST in the other preview files, participants and approvals are optional
     * here. The checklist entry carries the same templateType as riskForm. It sits at zero-based
     * index 4, the key used by requiredForms and selectedFormIds, so reordering this list
     * separates the form from its step.
     */
    private val baseSteps = listOf(
        MissionPlanningStep(id = "details",      title = "Mission Details", isRequired = true),
        MissionPlanningStep(id = "location",     title = "Location",        isRequired = true),
        MissionPlanningStep(id = "participants", title = "Participants",    isRequired = false),
        MissionPlanningStep(id = "equipment",    title = "Equipment",       isRequired = true),
        MissionPlanningStep(id = "checklist",    title = "Risk Assessment", isRequired = true, templateType = "risk_assessment"),
        MissionPlanningStep(id = "approvals",    title = "Approvals",       isRequired = false),
    )

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** One risk-assessment form attached to the CHECKLIST step (key = 4). */
    private val riskForm = ChecklistFormSummary(
        id           = "form-risk-1",
        title        = "Site Risk Assessment",
        templateType = "risk_assessment",
        isRequired   = true,
    )

    // A fully-prepared draft that can be overridden per scenario.
    private fun allComplete() = MissionPlanState(
        steps = baseSteps,
        details = MissionPlanPreviewResponse.Details(
            title = "Mission #314",
        ),
        location = MissionPlanPreviewResponse.Location(
            latitude    = 33.625,
            longitude   = -111.965,
            radiusMeters = 200,
            displayLocation = "Centroid 33.625°N, -111.965°W",
        ),
        participants = listOf(
            MissionPlanPreviewResponse.Participant(id = "371396_0", displayName = "Sam Carter", role = "Pilot-in-Command"),
            MissionPlanPreviewResponse.Participant(id = "371396_1", displayName = "Jane Doe",   role = "Visual Observer"),
        ),
        equipment = MissionPlanPreviewResponse.Equipment(
            drones = listOf(
                MissionPlanPreviewResponse.Equipment.Drone(id = "88", name = "DJI Avata 360", selected = true),
            ),
        ),
        approvals = MissionPlanPreviewResponse.Approvals(registeredInAirData = true),
        completedSteps = setOf(
            MissionPlanStep.DETAILS,
            MissionPlanStep.LOCATION,
            MissionPlanStep.PARTICIPANTS,
            MissionPlanStep.EQUIPMENT,
            MissionPlanStep.CHECKLIST,
            MissionPlanStep.APPROVALS,
        ),
        requiredForms     = mapOf(4 to listOf(riskForm)),
        selectedFormIds   = mapOf(4 to riskForm.id),
        formResponses     = mapOf(riskForm.id to "{}"),
    )

    /**
     * Only CHECKLIST is removed from completedSteps, and formResponses is emptied. requiredForms
     * and selectedFormIds are inherited from allComplete, so the form is still attached and
     * selected but has no answers.
     */
    private fun actionNeeded() = allComplete().copy(
        // Risk Assessment is not complete and its form response is cleared.
        completedSteps = setOf(
            MissionPlanStep.DETAILS,
            MissionPlanStep.LOCATION,
            MissionPlanStep.PARTICIPANTS,
            MissionPlanStep.EQUIPMENT,
            MissionPlanStep.APPROVALS,
        ),
        formResponses  = emptyMap(),
    )

    /**
     * This builds on actionNeeded, so the LAANC scenario also shows the risk assessment as
     * incomplete.
     */
    private fun laancRequired() = actionNeeded().copy(
        // Action-needed state with LAANC required.
        laancStatus = MissionPlanPreviewResponse.Laanc(
            required          = true,
            legalBasis        = "107",
            maxAltitudeMeters = 400,
        ),
    )

    /**
     * isUs is the only field that differs from laancRequired, so the two previews compare the US
     * and non-US cases directly.
     */
    private fun laancRequiredNonUs() = laancRequired().copy(
        // Same LAANC status, but the mission is outside the U.S.
        isUs = false,
    )

    /**
     * This starts from allComplete rather than actionNeeded, so CHECKLIST stays complete.
     * PARTICIPANTS is the only step missing from the completed set, and it is optional in
     * baseSteps.
     */
    private fun optionalParticipantsEmpty() = allComplete().copy(
        // No participants; the optional step is left out of the completed set.
        participants   = emptyList(),
        completedSteps = setOf(
            MissionPlanStep.DETAILS,
            MissionPlanStep.LOCATION,
            MissionPlanStep.EQUIPMENT,
            MissionPlanStep.CHECKLIST,
            MissionPlanStep.APPROVALS,
        ),
    )

    /**
     * markedComplete is keyed by form id, while CHECKLIST stays out of completedSteps and
     * formResponses stays empty from actionNeeded.
     */
    private fun checklistInProgress() = actionNeeded().copy(
        // Checklist form started but the step is not complete yet.
        markedComplete = mapOf(riskForm.id to "{}"),
    )

    // ── Values ────────────────────────────────────────────────────────────────

    // Declared after riskForm and baseSteps, which the scenarios read.
    override val values = sequenceOf(
        allComplete(),
        actionNeeded(),
        laancRequired(),
        laancRequiredNonUs(),
        optionalParticipantsEmpty(),
        checklistInProgress(),
    )
}
