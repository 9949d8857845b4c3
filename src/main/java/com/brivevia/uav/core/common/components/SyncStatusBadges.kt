/*
 * Draws the per-status count chips of the sync history. Each public badge looks up its localized
 * status label through T and passes it, with a colour pair from the Material colour scheme, to one
 * private chip, so all badges share shape, spacing and text style. With label L and count 12, a
 * chip reads "L 12".
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * The per-status chips of the flight-log sync card: "<status> <count>" on a tinted pill, one
 * colour per status.
 */
@Composable
private fun SyncBadge(label: String, count: Int, container: Color, content: Color) {
    // The outer padding comes before the background, so it is empty space after and below the pill
    // that separates neighbouring chips. The inner padding lies inside the pill.
    // RoundedCornerShape(50) rounds by 50 percent, which gives fully round ends.
    Text(
        text = "$label $count",
        style = MaterialTheme.typography.labelMedium,
        color = content,
        modifier = Modifier
            .padding(end = 6.dp, bottom = 6.dp)
            .background(container, RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 4.dp)
    )
}

@Composable
fun UploadedBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_uploaded), count,
    MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer
)

@Composable
fun QueuedBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_queued), count,
    MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSecondaryContainer
)

@Composable
fun SkippedBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_skipped), count,
    MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant
)

/**
 * Uses the same surface-variant colours as SkippedBadge, so the two chips differ only by their
 * label.
 */
@Composable
fun UnsupportedBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_skipped_unsupported), count,
    MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant
)

@Composable
fun FailedBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_failed), count,
    MaterialTheme.colorScheme.errorContainer, MaterialTheme.colorScheme.onErrorContainer
)

@Composable
fun TooOldBadge(count: Int) = SyncBadge(
    T(R.string.app_sync_history_file_status_too_old), count,
    MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.onTertiaryContainer
)
