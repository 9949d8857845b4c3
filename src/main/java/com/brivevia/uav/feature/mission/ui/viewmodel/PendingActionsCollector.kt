package com.brivevia.uav.feature.mission.ui.viewmodel

import com.brivevia.uav.feature.mission.data.PendingMissionAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that pushes each emitted list of pending actions into the view model's state.
 */
internal class PendingActionsCollector(
    private val viewModel: MissionViewModel,
) : FlowCollector<List<PendingMissionAction>> {
    override suspend fun emit(value: List<PendingMissionAction>) {
        // Each emission replaces the whole list, so an empty list clears pending actions rather
        // than being skipped.
        viewModel._pendingActions.value = value
    }
}
