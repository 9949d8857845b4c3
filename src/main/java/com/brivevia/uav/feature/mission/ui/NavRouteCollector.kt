/*
 * Reacts to each emitted navigation route by resetting the mission selection and the bottom bar
 * height for screens that don't use them.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

internal class NavRouteCollector(
    private val activity: MissionComposeActivity,
    private val bottomBarHeight: MutableState<Dp>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value == "missions_screen") {
            activity.missionViewModel.clearCurrentMissionHash()
            activity.missionViewModel.clearCurrentMissionDetail()
        }

        // Compared against the route pattern, not a filled-in path; a null route also sets the
        // height to zero.
        if (value != "mission_detail/{missionHash}") {
            bottomBarHeight.value = 0.dp
        }
    }
}
