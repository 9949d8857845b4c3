/*
 * Previews MissionControlBottomBar for a PENDING mission with canResume set to true, using empty
 * click lambdas and defaults for parameters not passed.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton8() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.PENDING,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
        canResume = true,
    )
}
