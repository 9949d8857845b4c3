package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun CompletedChecklistContent(
    ref: MissionChecklistRef,
    activity: CompletedChecklistActivity,
    missionHash: String,
) {
    // The screen always renders light, whatever the system dark-mode setting.
    AirDataTheme(darkTheme = false) {
        CompletedChecklistScreen(ref = ref, activity = activity, missionHash = missionHash)
    }
}
