package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Hub start destination.
 */
internal class ChecklistFlowEntryHub(
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Entering a type runs only inside the activity's location permission callback. Closing
        // the hub finishes the activity. Timestamps are read from prefs whenever the lambda runs.
        ChecklistHubScreen(
            {
                val u = activity.prefs.userPrefs
                ChecklistHubTimestamps(
                    u.lastPredeploymentSubmitTimestamp,
                    u.lastRiskAssessmentSubmitTimestamp,
                    u.lastPreflightSubmitTimestamp,
                    u.lastPostflightSubmitTimestamp,
                )
            },
            { activity.finish() },
            { type -> activity.checkAndHandleLocationPermissions { activity.enterTypeFromHub(nav, type) } },
            composer,
            0,
        )
    }
}
