package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow of the hasUserEdits flag derived from the upstream state flow.
class UserEditsFlow(private val upstream: Flow<MissionPlanState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes to upstream anew; nothing is cached or shared between
        // collectors.
        upstream.collect(UserEditsMapCollector(collector))
    }
}
