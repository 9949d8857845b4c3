package com.brivevia.uav.feature.mission.ui.viewmodel

import com.brivevia.uav.core.common.models.Mission
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that pushes each emitted list of missions into the view model's state.
 */
internal class MissionsCollector(
    private val viewModel: MissionViewModel,
) : FlowCollector<List<Mission>> {
    override suspend fun emit(value: List<Mission>) {
        // Each emission replaces the previous list outright, and an empty list is stored as is.
        viewModel._missions.value = value
    }
}
