/*
 * Writes one debug line under the FlightSync category holding five share-flow values.
 */
package com.brivevia.uav.app.ui

import androidx.compose.runtime.State
import com.brivevia.uav.core.logging.Category

internal suspend fun LogShareFlowState(
    activity: SupportedAppsActivity,
    shareCount: State<Int>,
    hasSharedFilesInSession: State<Boolean>,
    shareCopyComplete: State<Boolean>,
    suppressSplitInstructions: State<Boolean>,
    hasShownCompletionMessage: State<Boolean>,
) {
    // Each State is read while the string is built, so the line is a snapshot at call time; later
    // changes to these values are not shown.
    activity.logger.debug(
        Category.FlightSync,
        "ShareFlowState: shareCount=${shareCount.value}, hasSharedFilesInSession=${hasSharedFilesInSession.value}, shareCopyComplete=${shareCopyComplete.value}, suppressSplitInstructions=${suppressSplitInstructions.value}, hasShownCompletionMessage=${hasShownCompletionMessage.value}"
    )
}
