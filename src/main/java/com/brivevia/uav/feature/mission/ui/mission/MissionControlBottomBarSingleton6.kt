/*
 * Previews MissionControlBottomBar for a NEW mission with canResume set to true. Compare it with
 * the NEW preview that omits the flag to see its effect.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton6() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.NEW,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
        canResume = true,
    )
}
