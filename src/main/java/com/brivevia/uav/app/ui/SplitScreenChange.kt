/*
 * Handles a split-screen change: entering resets the view model's share session and the activity's
 * fingerprint and sync flag, while leaving only logs.
 */
package com.brivevia.uav.app.ui

import com.brivevia.uav.core.logging.Category

internal suspend fun SplitScreenChange(isInSplitScreen: Boolean, activity: SupportedAppsActivity) {
    if (isInSplitScreen) {
        activity.logger.debug(Category.FlightSync, "Entering split screen - resetting state for fresh session")
        activity.supportedAppsViewModel.resetForNewShareSession()
        // The fingerprint is cleared through both the property and its setter, then the
        // sync-triggered flag is set to false for the new session.
        activity.lastShareFingerprint = null
        activity.setLastShareFingerprint(null)
        activity.hasTriggeredSyncForCurrentSession = false
        activity.logger.debug(Category.FlightSync, "Resetting share fingerprint on split entry")
        activity.logger.debug(Category.FlightSync, "Clearing expected sync variables on split entry")
    } else {
        // Leaving split screen changes no state.
        activity.logger.debug(Category.FlightSync, "Exiting split screen - keeping sync status visible")
    }
}
