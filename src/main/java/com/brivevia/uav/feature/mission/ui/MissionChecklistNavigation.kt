/*
 * Collects the view model's post-mission checklist navigation flow for one mission and passes each
 * emitted hash to a MissionChecklistCollector that shares the same refresh flag.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.MutableState

class MissionChecklistNavigation(
    private val activity: MissionComposeActivity,
    private val missionHash: String,
    private val pendingChecklistRefresh: MutableState<Boolean>
    ) {
    suspend operator fun invoke(): Nothing {
        return collectNavigation()
    }

    /**
     * The collect call never returns normally, so the caller's coroutine stays here until it is
     * cancelled or an exception is thrown.
     */
    private suspend fun collectNavigation(): Nothing {
        activity.missionViewModel.navigateToPostMissionChecklist.collect(MissionChecklistCollector(activity, missionHash, pendingChecklistRefresh))
    }
}
