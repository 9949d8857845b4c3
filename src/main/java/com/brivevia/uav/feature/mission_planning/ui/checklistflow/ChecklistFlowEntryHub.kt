/*
 * Renders the hub screen with three positional callbacks. The first builds the last submit
 * timestamps from user prefs. The second finishes the activity. The third passes the chosen type
 * to activity.enterTypeFromHub, handed to checkAndHandleLocationPermissions as a lambda.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Hub start destination.
 */
internal class ChecklistFlowEntryHub(
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ChecklistHubScreen(
            {
                // Prefs are read each time the hub calls this lambda, not once per composition.
                val userPrefs = activity.prefs.getUserPrefs()
                ChecklistHubTimestamps(
                    userPrefs.getLastPredeploymentSubmitTimestamp(),
                    userPrefs.getLastRiskAssessmentSubmitTimestamp(),
                    userPrefs.getLastPreflightSubmitTimestamp(),
                    userPrefs.getLastPostflightSubmitTimestamp(),
                )
            },
            { activity.finish() },
            { type -> activity.checkAndHandleLocationPermissions { activity.enterTypeFromHub(nav, type) } },
        )
    }
}
