/*
 * Renders a session's per-status file counts as a titled list inside an existing column. A heading
 * comes first, followed by seven rows, each pairing a string-resource label with one count field
 * from SyncSessionInfo.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Being private, this is reachable only from this file, and its ColumnScope receiver means it must
 * be called from within a Column.
 */
@Composable
private fun ColumnScope.SessionStatusContent(session: SyncSessionInfo) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            T(R.string.app_sync_history_status),
            style = MaterialTheme.typography.titleMedium,
        )

        // Every count is shown, including zero, in a fixed order from uploaded to queued.
        // StatusDetailRow receives the numbers unconverted, unlike totalFiles in the details card.
        StatusDetailRow(T(R.string.app_sync_history_file_status_uploaded), session.uploadedCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_skipped), session.skippedCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_skipped_unsupported), session.unsupportedCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_failed), session.failedCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_too_old), session.tooOldCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_copied), session.copiedCount)
        StatusDetailRow(T(R.string.app_sync_history_file_status_queued), session.queuedCount)
    }
}
