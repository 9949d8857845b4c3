package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

/** Function reference to [scrollFor] bound to the given scroll-state map. */
private class ScrollForReference(private val scrollStates: SnapshotStateMap<Pair<MissionPlanStep, Int>, ScrollState>) :
    (MissionPlanStep, Int) -> ScrollState {
    /**
     * Passes the bound map on every call, so callers supply only the step and card index.
     */
    override fun invoke(step: MissionPlanStep, cardIndex: Int): ScrollState = scrollFor(scrollStates, step, cardIndex)
}

/** The scroll state cached for [step] at [ordinal], created at the top on first request. */
private fun scrollFor(
    scrollStates: SnapshotStateMap<Pair<MissionPlanStep, Int>, ScrollState>,
    step: MissionPlanStep,
    ordinal: Int,
): ScrollState = scrollStates.getOrPut(step to ordinal) { ScrollState(0) }
