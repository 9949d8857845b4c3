/*
 * Renders one sync session's summary as a full-width card: a title, then labelled rows for the
 * session's date, total file count and total size, and a days-to-sync row only when that value is
 * present. Every label comes from a string resource through T, and each row is drawn by DetailRow,
 * with the timestamp and byte values formatted first by formatTimestamp and formatBytes.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Being private, this is callable only from this file, and only inside a lazy list item, because
 * of its LazyItemScope receiver.
 */
@Composable
private fun LazyItemScope.SessionDetailItem(session: SyncSessionInfo) {
    // The outer 16dp padding spaces the card from its neighbours, and the Column adds 12dp inside
    // the card, so text sits 28dp from the item's edge.
    Box(modifier = Modifier.padding(16.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            ),
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    T(R.string.app_sync_history_session_details),
                    style = MaterialTheme.typography.titleMedium,
                )
                // The rows appear in a fixed order: date, total files, total size, then the
                // optional days-to-sync row.
                DetailRow(
                    T(R.string.sync_history_detail_date),
                    formatTimestamp(session.timestamp),
                )
                DetailRow(
                    T(R.string.sync_history_detail_total_files),
                    session.totalFiles.toString(),
                )
                DetailRow(
                    T(R.string.sync_history_detail_total_size),
                    formatBytes(session.totalBytes),
                )
                // A null daysToSync leaves the row out entirely. A value of 0 shows the "all"
                // label instead of a number, so 0 reads as no limit, while 30 shows "30".
                session.daysToSync?.let { days ->
                    DetailRow(
                        T(R.string.sync_history_detail_days_to_sync),
                        if (days == 0) T(R.string.sync_history_detail_all) else days.toString(),
                    )
                }
            }
        }
    }
}
