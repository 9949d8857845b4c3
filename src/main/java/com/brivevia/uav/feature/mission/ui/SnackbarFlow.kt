/*
 * Shows each message from the mission view model's snackbar flow in the host, in order.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun collectSnackbarFlow(
    activity: MissionComposeActivity,
    snackbarHostState: SnackbarHostState
) {
    activity.missionViewModel.snackbarFlow.collect(SnackbarMessageCollector(snackbarHostState))
}
