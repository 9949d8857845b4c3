/*
 * Renders the fill screen for one route entry, taking the form hash and the mission from the route
 * arguments and passing submissions to the activity through ChecklistFlowSubmittedRef.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Fill screen. The mission comes from the route argument, else from the
 * activity's mission hash.
 */
internal class ChecklistFlowEntryFill(
    private val activity: ChecklistFlowActivity,
    private val title: String,
    private val nav: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // A blank or absent mission argument falls back to activity.missionHash, and a blank
        // missionName is passed on as null.
        val missionArg = entry.arguments?.getString("mission") ?: ""
        // When done, hub mode pops back to the "hub" entry; if the activity is not in hub mode, or
        // no hub entry is on the stack, the activity finishes.
        ChecklistFillScreen(
            formHash = entry.arguments?.getString("formHash") ?: "",
            missionHash = missionArg.ifBlank { activity.missionHash },
            missionTitle = entry.arguments?.getString("missionName")?.takeIf { it.isNotBlank() },
            screenTitle = title,
            onBack = { if (!nav.popBackStack()) activity.finish() },
            onDone = {
                if (!(activity.isHubMode && nav.popBackStack("hub", inclusive = false))) activity.finish()
            },
            onSubmitted = ChecklistFlowSubmittedRef(activity),
        )
    }
}
