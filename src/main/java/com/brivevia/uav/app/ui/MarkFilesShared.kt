/*
 * Marks the session as having shared files the first time a positive share count is seen.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.State
import com.brivevia.uav.core.logging.Category

internal suspend fun MarkFilesShared(
    activity: SupportedAppsActivity,
    shareCount: State<Int>,
    hasSharedFilesInSession: State<Boolean>,
) {
    // Once the session flag is set, later positive counts do nothing.
    if (shareCount.value > 0 && !hasSharedFilesInSession.value) {
        activity.logger.debug(Category.FlightSync, "Files shared: marking in session")
        activity.supportedAppsViewModel.markFilesShared()
    }
}
