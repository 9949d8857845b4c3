/*
 * Renders one checklist step of the mission-planning wizard. It maps the wizard's step position to
 * a configured-step index, then reads that step's definition, cached options, current selection
 * and any held or draft response from the shared MissionPlanState. All of this goes to
 * ChecklistConfigCard inside a padded column that scrolls vertically. The save and persist
 * callbacks pass through unchanged, while form selection is bound to the configured-step index
 * here.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

import kotlin.text.isNullOrBlank

internal class ChecklistContentSection(
    private val checklistConfigIndexes: List<Int>,
    private val state: MissionPlanState,
    private val scrollState: ScrollState,
    private val missionHash: String?,
    private val onSelectForm: (Int, String) -> Unit,
    private val onSaveChecklistResponse: (String, String) -> Unit,
    private val onPersistChecklistDraft: (String, String) -> Unit,
) {
    @Composable
    fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        stepIndex: Int,
    ) {
        // stepIndex counts only checklist steps, so it is translated first: with indexes [0, 3],
        // stepIndex 1 gives configIndex 3. If either lookup is out of range, nothing is drawn.
        val configIndex = checklistConfigIndexes.getOrNull(stepIndex) ?: return
        val checklistStep = state.configuredSteps.getOrNull(configIndex) ?: return
        // Both selections and options are keyed by the configured-step index, not the wizard step
        // index. Either can be null before a choice is made or options arrive.
        val selectedSubmissionId = state.checklistSelections[configIndex]
        val options = state.checklistOptionsByConfigIndex[configIndex]
        // The scroll state is passed in rather than remembered here, so the scroll position lives
        // with the caller.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = wizardSideInset(),
                    top = 16.dp,
                    end = wizardSideInset(),
                    bottom = 16.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spinner shows only while no options are cached for this step. A held checklist
            // wins over a draft with the same submission id. Remembering the form-selection lambda
            // on onSelectForm and configIndex keeps its identity stable across recompositions.
            ChecklistConfigCard(
                step = checklistStep,
                options = options,
                selectedSubmissionId = selectedSubmissionId,
                isLoading = state.isLoadingChecklists && options == null,
                // A selected submission that is already held cannot be edited
                disabled = !selectedSubmissionId.isNullOrBlank() &&
                    state.heldChecklists.containsKey(selectedSubmissionId),
                missionHash = missionHash,
                persistedDraft = selectedSubmissionId
                    ?.let { state.heldChecklists[it] ?: state.checklistDrafts[it] },
                onSelectForm = remember(onSelectForm, configIndex) {
                    { formId: String -> onSelectForm(configIndex, formId) }
                },
                onSaveChecklistResponse = onSaveChecklistResponse,
                onPersistChecklistDraft = onPersistChecklistDraft,
                onOpenMission = { },
            )
        }
    }
}
