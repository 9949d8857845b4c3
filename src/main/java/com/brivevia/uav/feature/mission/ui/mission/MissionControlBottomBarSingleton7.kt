/*
 * Previews MissionControlBottomBar for a NEW mission with canResume left at its default. It
 * matches the other NEW preview except for that flag.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brivevia.uav.core.common.extensions.MissionStatus

@Preview
@Composable
private fun MissionControlBottomBarSingleton7() {
    MissionControlBottomBar(
        missionStatus = MissionStatus.NEW,
        onAddFlightClicked = {},
        onStartFlightClicked = {},
        onPostFlightClicked = {},
        onPostFlightChecklistClicked = {},
    )
}
