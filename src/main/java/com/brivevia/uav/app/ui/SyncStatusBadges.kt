package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.components.FailedBadge
import com.brivevia.uav.core.common.components.QueuedBadge
import com.brivevia.uav.core.common.components.SkippedBadge
import com.brivevia.uav.core.common.components.TooOldBadge
import com.brivevia.uav.core.common.components.UnsupportedBadge
import com.brivevia.uav.core.common.components.UploadedBadge

/** Renders a status badge for each non-zero count.
 *  Used inside a FlowRow chip area in the sync status card. */
@Composable
fun FlowRowScope.SyncStatusBadges(
    uploadedCount: Int,
    queuedCount: Int,
    skippedCount: Int,
    unsupportedCount: Int,
    failedCount: Int,
    tooOldCount: Int,
) {
    // A badge shows only when its count is above zero, so all-zero counts render nothing. Badge
    // order here (uploaded, queued, skipped, unsupported, failed, too old) differs from the order
    // of the summary lines.
    if (uploadedCount > 0) UploadedBadge(uploadedCount)
    if (queuedCount > 0) QueuedBadge(queuedCount)
    if (skippedCount > 0) SkippedBadge(skippedCount)
    if (unsupportedCount > 0) UnsupportedBadge(unsupportedCount)
    if (failedCount > 0) FailedBadge(failedCount)
    if (tooOldCount > 0) TooOldBadge(tooOldCount)
}
