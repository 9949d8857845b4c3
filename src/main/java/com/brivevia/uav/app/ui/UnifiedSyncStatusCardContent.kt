/*
 * Shows a sync status line inside a padded column: while syncing, a small determinate circular
 * indicator beside localized percentage text; otherwise a localized waiting message. Only the
 * Float third element of progressInfo is read.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T
import kotlin.Triple

@Composable
fun ColumnScope.UnifiedSyncStatusCardContent(
    isSyncing: Boolean,
    progressInfo: Triple<Int, Int, Float>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // When syncing, the percentage (0..100) is divided by 100 for the indicator's 0..1
            // progress, so 45.9 fills 0.459 of the circle. When not syncing, progressInfo is not
            // read at all.
            if (isSyncing) {
                // The third element holds the sync percentage (0..100)
                val percentage = progressInfo.third

                // Show percentage with circular progress
                CircularProgressIndicator(
                    progress = { percentage / 100f },
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp
                )
                // The label places the whole-number percentage between two localized fragments.
                // toInt truncates rather than rounds, so 45.9 displays as 45 while the indicator
                // still shows 0.459.
                Text(
                    text = "${T(R.string.app_supported_apps_syncing_percent)}${
                        percentage.toInt()
                    }${T(R.string.app_supported_apps_syncing_percent_end)}",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            } else {
                // Used for every non-syncing state, whatever progressInfo holds.
                Text(
                    text = T(R.string.common_please_wait),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }

    }
}
