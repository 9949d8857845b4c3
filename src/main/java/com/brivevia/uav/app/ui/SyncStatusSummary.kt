package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.localization.T

/** Renders the bullet-point sync summary inside the status card. */
@Composable
fun ColumnScope.SyncStatusSummary(
    uploadedCount: Int,
    skippedCount: Int,
    unsupportedCount: Int,
    tooOldCount: Int,
    failedCount: Int,
    queuedCount: Int,
) {
    // The title always shows. Each bullet below it appears only when its count is above zero, in
    // this order: uploaded, skipped, unsupported, too old, failed, queued. When every count is
    // zero, only the title is rendered.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = T(R.string.app_supported_apps_summary),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        if (uploadedCount > 0) {
            // A count of exactly 1 selects the singular string, and any larger count selects the
            // plural. The same rule applies to every bullet below.
            val fileText = if (uploadedCount == 1) T(R.string.app_supported_apps_file_successfully_uploaded) else T(R.string.app_supported_apps_files_successfully_uploaded)
            Text(
                text = "• $uploadedCount $fileText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        if (skippedCount > 0) {
            val fileText = if (skippedCount == 1) T(R.string.app_supported_apps_file_already_synced) else T(R.string.app_supported_apps_files_already_synced)
            Text(
                text = "• $skippedCount $fileText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        if (unsupportedCount > 0) {
            val fileText = if (unsupportedCount == 1) T(R.string.app_supported_apps_file_unsupported_type) else T(R.string.app_supported_apps_files_unsupported_type)
            Text(
                text = "• $unsupportedCount $fileText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        if (tooOldCount > 0) {
            // The period is read while composing this branch. 0 is shown as "all files", and any
            // other value is shown as days, e.g. 30 -> "30 days".
            val syncPeriod = AppSettings.getSyncTimePeriod()
            val syncPeriodText = when {
                syncPeriod == 0 -> "all files"
                else -> "$syncPeriod days"
            }
            val fileText = if (tooOldCount == 1) T(R.string.app_supported_apps_file_older_than_sync_period) else T(R.string.app_supported_apps_files_older_than_sync_period)
            Text(
                text = "• $tooOldCount $fileText ($syncPeriodText)",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // This indented hint appears only together with the too-old line.
            Text(
                text = "   ◦ ${T(R.string.app_supported_apps_instructions_change_settings)}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        if (failedCount > 0) {
            val fileText = if (failedCount == 1) T(R.string.app_supported_apps_file_failed_to_upload) else T(R.string.app_supported_apps_files_failed_to_upload)
            // Failed is the only line drawn in the error colour. All others use onSurfaceVariant.
            Text(
                text = "• $failedCount $fileText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }

        if (queuedCount > 0) {
            val fileText = if (queuedCount == 1) T(R.string.app_supported_apps_file_queued_for_processing) else T(R.string.app_supported_apps_files_queued_for_processing)
            Text(
                text = "• $queuedCount $fileText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
