package com.brivevia.uav.feature.mission_planning.ui.navigation

import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

/**
 * One page of the wizard: a step, plus the checklist position when the step is the
 * checklist.
 */
internal data class WizardPage(val step: MissionPlanStep, val ordinal: Int)
