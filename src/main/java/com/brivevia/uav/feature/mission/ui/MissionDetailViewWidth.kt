/*
 * Passes the mission hash and a width string to the view model, computed as screen width minus 32
 * dp and truncated, so 360 dp gives "328".
 */
package com.brivevia.uav.feature.mission.ui

import android.content.res.Configuration

import androidx.compose.ui.unit.dp

internal fun MissionComposeActivity.setMissionDetailViewWidth(
    missionHash: String,
    configuration: Configuration,
) {
    missionViewModel.setCurrentMissionForDetailView(
        missionHash = missionHash,
        deviceWidth = "${(configuration.screenWidthDp.dp - 32.dp).value.toInt()}",
    )
}
