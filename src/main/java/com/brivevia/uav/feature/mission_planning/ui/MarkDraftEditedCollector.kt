package com.brivevia.uav.feature.mission_planning.ui

import kotlinx.coroutines.flow.FlowCollector

// Marks the draft as edited in the repository whenever the state reports user edits.
internal class MarkDraftEditedCollector(private val viewModel: MissionPlanViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value does nothing; this never marks the draft as unedited.
        if (value) viewModel.planRepo.markDraftEdited()
    }
}
