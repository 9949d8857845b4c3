package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted state to its hasUserEdits flag and forwards it downstream.
class UserEditsMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<MissionPlanState> {
    /**
     * Every state is forwarded, so repeated identical flags also reach the downstream collector.
     */
    override suspend fun emit(value: MissionPlanState) { collector.emit(value.hasUserEdits) }
}
