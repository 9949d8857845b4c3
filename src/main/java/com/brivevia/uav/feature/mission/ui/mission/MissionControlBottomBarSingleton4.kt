/*
 * Previews MissionControlBottomBar for a COMPLETED mission with isFlightInProgress explicitly
 * false, the counterpart to the in-progress previews; every click lambda is empty.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton4() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.COMPLETED,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
        isFlightInProgress = false,
    )
}
