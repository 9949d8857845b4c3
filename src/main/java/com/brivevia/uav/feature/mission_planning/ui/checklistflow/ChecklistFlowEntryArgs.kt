package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Mission picker, reached from the hub for mission-scoped types without a mission.
 */
internal class ChecklistFlowEntryArgs(
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Hash and title are URI-encoded so characters such as & or ? cannot split the fill
        // route's query. When nothing is left to pop, cancel finishes the activity.
        SelectChecklistMissionScreen(
            formName = entry.arguments?.getString("formName") ?: "",
            location = activity.prefs.savedDeviceLocation,
            onCancel = { if (!nav.popBackStack()) activity.finish() },
            onPicked = { hash, title ->
                nav.navigate(
                    "fill/${entry.arguments?.getString("formHash") ?: ""}" +
                        "?mission=${Uri.encode(hash)}&missionName=${Uri.encode(title)}"
                )
            },
            composer,
            64,
        )
    }
}
