/*
 * Previews MissionControlBottomBar for a COMPLETED mission with a flight in progress and
 * isBatteryCharging set, using empty click lambdas and defaults for parameters not passed.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton3() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.COMPLETED,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
        isFlightInProgress = true,
        isBatteryCharging = true,
    )
}
