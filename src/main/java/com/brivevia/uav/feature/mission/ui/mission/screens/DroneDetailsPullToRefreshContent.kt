/*
 * Chooses what the drone details area shows during a pull-to-refresh: a placeholder while a
 * refresh is running, otherwise the full section bound to the given list state.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.models.MissionDrone

@Composable
fun BoxScope.DroneDetailsPullToRefreshContent(isRefreshing: Boolean, missionDrone: MissionDrone, listState: LazyListState) {
    if (isRefreshing) {
        // Show skeleton while refreshing
        DroneDetailsPlaceholder()
    } else {
        DroneDetailsSection(missionDrone, listState)
    }
}
