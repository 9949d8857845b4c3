/*
 * Renders the sync status card: a header showing progress or a results title, a subtitle, a
 * file-count or done label, per-outcome badges and a summary, plus an optional centered done
 * overlay. SyncStatusCard reads a nullable SessionCounts, turns each missing count into zero,
 * derives the progress percentage and builds a SyncStatusCardContent that holds every value the
 * layout needs. It then invokes that object inside a Card, so all drawing happens in invoke.
 * Colors and animation inputs reach the content as State objects and are read during composition,
 * so a change to them recomposes only the parts that read them.
 */
package com.brivevia.uav.app.ui

import com.brivevia.uav.core.common.data.SessionCounts
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

/**
 * Content of the sync status card: the statistics section, with an optional
 * "Done" overlay layered on top of it.
 */
private class SyncStatusCardContent(
    private val showDoneState: Boolean,
    private val contentAlpha: State<Float>,
    private val isSyncing: Boolean,
    private val processedFiles: Int,
    private val totalFiles: Int,
    private val uploadedCount: Int,
    private val skippedCount: Int,
    private val unsupportedCount: Int,
    private val failedCount: Int,
    private val tooOldCount: Int,
    private val queuedCount: Int,
    private val isInSplitScreen: Boolean,
    private val context: Context?,
    private val progressPercentage: Float,
    private val textColor: State<Color>,
    private val lastSyncApp: String?,
    private val lastSyncTime: String?,
    private val secondaryTextColor: State<Color>,
    private val showDoneText: State<Float>,
    private val doneIconScale: State<Float>,
    private val doneTextScale: State<Float>,
) {
    /**
     * Draws the card's content for a Card's content block. The layout here is built inside its own
     * Box, not through the received ColumnScope.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Box (TopStart) so the done overlay can be layered on top of the
        // stats content via matchParentSize.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // ── Statistics layer ──────────────────────────────────────────────────
            // Faded by contentAlpha.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .alpha(contentAlpha.value),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Header row: the status label group sits at the start, and SpaceBetween pushes
                // the history button, when present, to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner group keeps the spinner and the percentage label together, 8dp
                    // apart, whatever the outer row does with the remaining width.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // isSyncing chooses between the live progress header and the results
                        // title; the header never looks at the result counts.
                        if (isSyncing) {
                            // The indicator takes a fraction from 0 to 1, so the percentage is
                            // divided by 100; with 3 of 8 files processed the percentage is 37.5
                            // and the arc is 0.375 full.
                            CircularProgressIndicator(
                                progress = { progressPercentage / 100f },
                                modifier = Modifier.size(16.dp),
                                strokeWidth = 2.dp
                            )
                            // The label puts the integer percent between two T strings; toInt
                            // truncates toward zero, so 37.5 shows as 37 and 99.9 shows as 99.
                            Text(
                                text = "${T(R.string.app_supported_apps_syncing_percent)}${progressPercentage.toInt()}${T(R.string.app_supported_apps_syncing_percent_end)}",
                                style = MaterialTheme.typography.titleMedium,
                                color = textColor.value
                            )
                        } else {
                            Text(
                                text = T(R.string.app_supported_apps_sync_results),
                                style = MaterialTheme.typography.titleMedium,
                                color = textColor.value
                            )
                        }
                    }

                    // Sync History button (only when not syncing and not in split screen).
                    if (!isSyncing && !isInSplitScreen && context != null) {
                        // Shown only when idle, outside split screen and with a non-null context;
                        // the click starts SyncHistoryActivity through an explicit Intent built
                        // from that same context.
                        IconButton(
                            onClick = {
                                val intent = Intent(context, SyncHistoryActivity::class.java)
                                context.startActivity(intent)
                            },
                            modifier = Modifier.size(32.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.History,
                                contentDescription = "Sync History"
                            )
                        }
                    }
                }

                // Second line: last app and timestamp (or "Please wait..." if syncing)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While syncing, a fixed wait message replaces the subtitle and the last-sync
                    // fields are ignored.
                    val subtitleText = if (isSyncing) {
                        T(R.string.common_please_wait)
                    } else {
                        // Joins the app and the time with a bullet, so app A and time t give "A •
                        // t"; a null time leaves just the app name, and a null app drops the time
                        // as well.
                        val lastApp = lastSyncApp?.let { app ->
                            val time = lastSyncTime?.let { " • $it" } ?: ""
                            "$app$time"
                        }
                        // Falls back to the no-previous-sync string whenever lastSyncApp is null,
                        // even if lastSyncTime is set.
                        lastApp ?: T(R.string.app_supported_apps_no_previous_sync)
                    }
                    Text(
                        text = subtitleText,
                        style = MaterialTheme.typography.bodyMedium,
                        color = secondaryTextColor.value
                    )
                }

                // Show processed file count when syncing
                if (isSyncing && processedFiles > 0) {
                    // Requiring processedFiles above zero hides this line at the very start of a
                    // session, so "0 of 8" is never shown; totalFiles itself is not checked here.
                    Text(
                        text = "$processedFiles of $totalFiles files processed",
                        style = MaterialTheme.typography.bodyMedium,
                        color = secondaryTextColor.value
                    )
                }

                // Sum of all six outcome counts, which gates both the count/done line and the
                // summary card; for 2 uploaded, 1 failed and the rest zero it is 3.
                val totalResults = uploadedCount + queuedCount + skippedCount + unsupportedCount + failedCount + tooOldCount

                if (totalResults > 0) {
                    // Show the file count; swap it for the "Done" label once showDoneText
                    // passes halfway or the done state is shown.
                    if (showDoneText.value > 0.5f || showDoneState) {
                        // The done label appears once showDoneText is above 0.5 (strictly, so
                        // exactly 0.5 still shows the count) or the done state is on. Outside the
                        // done state its opacity follows showDoneText, so at 0.7 the row is drawn
                        // at 70% opacity; in the done state it is fully opaque.
                        Row(
                            modifier = Modifier.alpha(if (showDoneState) 1f else showDoneText.value),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Icon and text share one tint rule: white in the done state,
                            // otherwise the fixed color constant.
                            Icon(
                                imageVector = Icons.Rounded.CheckCircle,
                                contentDescription = "Done",
                                modifier = Modifier.size(14.dp),
                                tint = if (showDoneState) Color.White else Color(0xFF27CB25)
                            )
                            Text(
                                text = T(R.string.app_supported_apps_done),
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Medium,
                                color = if (showDoneState) Color.White else Color(0xFF27CB25)
                            )
                        }
                    } else {
                        // The singular string is used only when exactly one result exists; zero
                        // cannot reach here because of the totalResults check above, so 2 or more
                        // use the plural string.
                        Text(
                            text = if (totalResults == 1) {
                                "$totalResults ${T(R.string.app_supported_apps_file_selected)}"
                            } else {
                                "$totalResults ${T(R.string.app_supported_apps_files_selected)}"
                            },
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.Medium,
                            color = secondaryTextColor.value
                        )
                    }
                }

                // Show individual result badges and summary
                if (uploadedCount > 0 || skippedCount > 0 || unsupportedCount > 0 || failedCount > 0 || tooOldCount > 0 || queuedCount > 0) {
                    // Show result badges.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The badges sit in a FlowRow, so on a narrow card they wrap onto further
                        // lines instead of overflowing.
                        SyncStatusBadges(
                            uploadedCount = uploadedCount,
                            queuedCount = queuedCount,
                            skippedCount = skippedCount,
                            unsupportedCount = unsupportedCount,
                            failedCount = failedCount,
                            tooOldCount = tooOldCount
                        )
                    }

                    // Show summary
                    if (totalResults > 0) {
                        // This adds 8dp on top of the column's own 8dp spacing to set the summary
                        // card further apart from the badges.
                        Spacer(Modifier.height(8.dp))
                        // The nested card uses the surface-variant color at 30% alpha, so the
                        // summary stands apart from the outer card's background.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                            )
                        ) {
                            SyncStatusSummary(
                                uploadedCount = uploadedCount,
                                skippedCount = skippedCount,
                                unsupportedCount = unsupportedCount,
                                tooOldCount = tooOldCount,
                                failedCount = failedCount,
                                queuedCount = queuedCount
                            )
                        }
                    }
                }
            }

            // ── Done overlay layer ────────────────────────────────────────────────
            // Shown on top of the statistics when showDoneState is true; the icon and
            // text scale with their animated states.
            if (showDoneState) {
                // matchParentSize gives the overlay the Box's size as measured from the statistics
                // column without adding to that size, and wrapContentSize centers the icon and
                // text in that area. Because it is declared after the column, it is drawn above
                // it.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .matchParentSize()
                        .wrapContentSize(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Scale comes after size, so it changes only how the 48dp icon is drawn, not
                    // the space it takes in the layout.
                    Icon(
                        imageVector = Icons.Rounded.CheckCircle,
                        contentDescription = "Done",
                        modifier = Modifier
                            .size(48.dp)
                            .scale(doneIconScale.value),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    Spacer(Modifier.height(8.dp))
                    // Scaling by doneTextScale only changes how the text is drawn, so the
                    // animation never shifts the icon or the spacer above it.
                    Text(
                        text = T(R.string.app_supported_apps_done),
                        modifier = Modifier.scale(doneTextScale.value),
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}

/**
 * The sync status card of the import screen: the running session's progress, or the results of
 * the last one, with a link to the sync history.
 */
@Composable
fun SyncStatusCard(
    counts: SessionCounts?,
    isSyncing: Boolean,
    lastSyncApp: String?,
    lastSyncTime: String?,
    isInSplitScreen: Boolean,
    context: Context?,
) {
    // Remembered so the same state objects survive recomposition; full serves as the content alpha
    // and both done scales, and none as the done-text progress.
    val full = remember { mutableFloatStateOf(1f) }
    val none = remember { mutableFloatStateOf(0f) }
    // rememberUpdatedState returns one stable State whose value is set to the current theme color
    // on every recomposition, so a theme change reaches the content without new State objects.
    val textColor = rememberUpdatedState(MaterialTheme.colorScheme.onSurface)
    val secondaryTextColor = rememberUpdatedState(MaterialTheme.colorScheme.onSurfaceVariant)
    // Missing counts become zero, so a null session gives zero progress and no result lines.
    val total = counts?.total ?: 0
    val processed = counts?.processed ?: 0
    // A new content object is built on each recomposition and captures the current plain values;
    // only its State fields are read later, when invoke runs. The percentage guards against a
    // total of zero, which would otherwise divide by zero and give a non-finite value.
    val content = SyncStatusCardContent(
        showDoneState = false,
        contentAlpha = full,
        isSyncing = isSyncing,
        processedFiles = processed,
        totalFiles = total,
        uploadedCount = counts?.uploaded ?: 0,
        skippedCount = counts?.skipped ?: 0,
        unsupportedCount = counts?.unsupported ?: 0,
        failedCount = counts?.failed ?: 0,
        tooOldCount = counts?.tooOld ?: 0,
        queuedCount = counts?.queued ?: 0,
        isInSplitScreen = isInSplitScreen,
        context = context,
        progressPercentage = if (total > 0) processed * 100f / total else 0f,
        textColor = textColor,
        lastSyncApp = lastSyncApp,
        lastSyncTime = lastSyncTime,
        secondaryTextColor = secondaryTextColor,
        showDoneText = none,
        doneIconScale = full,
        doneTextScale = full,
    )
    // The outer card takes its background from the lowest surface-container color of the theme.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
    ) {
        // Passes the Card's ColumnScope to invoke, which lays out its own Box and does not use the
        // scope.
        content(this)
    }
}

