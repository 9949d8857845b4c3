/*
 * Previews MissionControlBottomBar in the PAUSED status with empty click lambdas, so taps do
 * nothing; any parameter not passed keeps its declared default.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton12() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.PAUSED,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
    )
}
