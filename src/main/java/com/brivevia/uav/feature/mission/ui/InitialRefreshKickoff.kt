/*
 * Triggers one mission refresh, at the first call that finds the network online.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivevia.uav.core.common.ui.NetworkStatus

internal fun kickOffInitialRefresh(
    didKickoffInitialRefresh: MutableState<Boolean>,
    activity: MissionComposeActivity,
    networkStatus: State<NetworkStatus>
) {
    if (networkStatus.value.isOnline && !didKickoffInitialRefresh.value) {
        // Set before refreshing, so each later call returns early even while still online.
        didKickoffInitialRefresh.value = true
        activity.missionViewModel.refreshMissions()
    }
}
