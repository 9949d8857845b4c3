/*
 * Marks the sync completion message as shown through the view model once its conditions all hold.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.State
import com.brivevia.uav.core.logging.Category

internal suspend fun MarkCompletionShown(
    isInSplitScreen: Boolean,
    activity: SupportedAppsActivity,
    shareCopyComplete: State<Boolean>,
    shareCount: State<Int>,
    hasShownCompletionMessage: State<Boolean>,
) {
    // Needs split screen, a finished copy and a share count of zero; the shown-flag check stops
    // repeat calls from marking it again.
    if (isInSplitScreen && shareCopyComplete.value && shareCount.value == 0 && !hasShownCompletionMessage.value) {
        activity.logger.debug(Category.FlightSync, "Sync completed - marking completion message as shown")
        activity.supportedAppsViewModel.markCompletionMessageShown()
    }
}
