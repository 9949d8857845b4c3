/*
 * Reacts to each hash emitted on the post-mission checklist navigation flow by raising the shared
 * refresh flag and then opening that checklist for this mission.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class MissionChecklistCollector(
    private val activity: MissionComposeActivity,
    private val missionHash: String,
    private val pendingChecklistRefresh: MutableState<Boolean>
    ) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        pendingChecklistRefresh.value = true
        activity.checklistNavigator.openChecklistByHash(activity, value, missionHash)
    }
}
