/*
 * Previews MissionControlBottomBar for a COMPLETED mission with isFlightInProgress set and a pause
 * handler supplied. Every click lambda is empty, so taps do nothing.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton2() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.COMPLETED,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
        isFlightInProgress = true,
        onPauseMissionClicked = {},
    )
}
