/*
 * Renders the mission picker for one route entry, using the entry's formName argument as the
 * checklist type. A picked mission leads to the fill route, keeping the same entry's formHash and
 * adding the URI-encoded mission hash and title. Back pops the stack and finishes the activity
 * once nothing is left to pop.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Mission picker, reached from the hub for mission-scoped types without a mission.
 */
internal class ChecklistFlowEntryArgs(
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // An absent formName or formHash becomes an empty string, so a missing formHash gives a
        // route beginning "fill/?mission=".
        SelectChecklistMissionScreen(
            checklistType = entry.arguments?.getString("formName") ?: "",
            savedDeviceLocation = activity.prefs.savedDeviceLocation,
            onBack = { if (!nav.popBackStack()) activity.finish() },
            onPickMission = { hash, title ->
                nav.navigate(
                    "fill/${entry.arguments?.getString("formHash") ?: ""}" +
                        "?mission=${Uri.encode(hash)}&missionName=${Uri.encode(title)}"
                )
            },
        )
    }
}
