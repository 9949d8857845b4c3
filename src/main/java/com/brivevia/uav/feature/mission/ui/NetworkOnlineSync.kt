/*
 * Pushes the current online flag into the mission view model and, when online, enqueues the
 * mission action sync work with the activity as context.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.State
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.mission.work.MissionActionSyncHelper

internal fun syncNetworkOnline(
    activity: MissionComposeActivity,
    networkStatus: State<NetworkStatus>
) {
    activity.missionViewModel.setNetworkOnline(networkStatus.value.isOnline)
    if (networkStatus.value.isOnline) {
        MissionActionSyncHelper.enqueue(activity)
    }
}
