package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.feature.mission_planning.data.PersistedChecklistState

// Persists the given checklist state snapshot through the repository.
internal class PersistChecklistStateAction(
    private val viewModel: MissionPlanViewModel,
    private val snapshot: PersistedChecklistState,
) {
    suspend operator fun invoke() {
        // Saves the snapshot captured at construction, not the state at invocation time.
        viewModel.planRepo.saveChecklistState(snapshot)
    }
}
