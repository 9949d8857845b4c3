/*
 * Picks the body composable for a wizard page from its step and hands it the shared plan state,
 * view model, a scroll state, zero padding and first/last flags. Every body that takes a commit
 * callback gets one bound to its own page step, so the caller's registerCommit always learns which
 * step a commit belongs to. LOCATION fills the page with an empty spacer, while LAANC_PREVIEW and
 * OVERVIEW draw nothing.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.screens.ApprovalsBody
import com.brivevia.uav.feature.mission_planning.ui.screens.ChecklistBody
import com.brivevia.uav.feature.mission_planning.ui.screens.DetailsBody
import com.brivevia.uav.feature.mission_planning.ui.screens.EquipmentBody
import com.brivevia.uav.feature.mission_planning.ui.screens.ParticipantsBody

/** Builds page content for one [WizardPage]. */
internal class SpokeShellPageContent(
    private val scrollFor: (MissionPlanStep, Int) -> ScrollState,
    private val firstConfigured: MissionPlanStep?,
    private val lastConfigured: MissionPlanStep?,
    private val state: MissionPlanState,
    private val viewModel: MissionPlanViewModel,
    private val registerCommit: (MissionPlanStep, () -> Unit) -> Unit,
    private val onCancel: () -> Unit,
    private val onOpenChecklist: (String) -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(page: WizardPage) {
        // Both step and ordinal go to scrollFor, so the caller decides whether pages sharing a
        // step also share one scroll position.
        val body = scrollFor(page.step, page.ordinal)
        val padding = PaddingValues(0.dp)
        // If firstConfigured or lastConfigured is null, no page matches it, so every body sees
        // false for that flag.
        val isFirst = page.step == firstConfigured
        val isLast = page.step == lastConfigured
        when (page.step) {
            // DETAILS, CHECKLIST and APPROVALS take the callback as onBeforeCommit while
            // PARTICIPANTS and EQUIPMENT take it as registerCommit, yet all of them wrap the same
            // registerCommit with page.step.
            MissionPlanStep.DETAILS ->
                DetailsBody(
                    state, viewModel, body, padding, isFirst, isLast,
                    onBeforeCommit = { commit -> registerCommit(page.step, commit) },
                )
            MissionPlanStep.LOCATION ->
                // Empty placeholder filling the whole page.
                Spacer(Modifier.fillMaxSize())
            MissionPlanStep.PARTICIPANTS ->
                ParticipantsBody(
                    state, viewModel, body, padding, isFirst, isLast,
                    registerCommit = { commit -> registerCommit(page.step, commit) },
                    onCancel = onCancel,
                )
            MissionPlanStep.EQUIPMENT ->
                EquipmentBody(
                    state, viewModel, body, padding, isFirst, isLast,
                    registerCommit = { commit -> registerCommit(page.step, commit) },
                    onCancel = onCancel,
                )
            MissionPlanStep.CHECKLIST ->
                ChecklistBody(
                    state, viewModel, body, padding, isFirst, isLast,
                    currentWizardPage = page.ordinal,
                    onOpenChecklist = onOpenChecklist,
                    onCancel = onCancel,
                    onBeforeCommit = { commit -> registerCommit(page.step, commit) },
                )
            MissionPlanStep.APPROVALS ->
                ApprovalsBody(
                    state, viewModel, body, padding, isFirst, isLast,
                    onBeforeCommit = { commit -> registerCommit(page.step, commit) },
                )
            // These steps produce no content, so the animated page stays empty.
            MissionPlanStep.LAANC_PREVIEW -> Unit
            MissionPlanStep.OVERVIEW -> Unit
        }
    }
}
