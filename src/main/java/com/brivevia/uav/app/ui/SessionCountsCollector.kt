package com.brivevia.uav.app.ui

import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.data.SessionCounts
import com.brivevia.uav.core.common.data.SyncSessionEntity
import kotlinx.coroutines.flow.FlowCollector

/** Bridges the last sync session and its counts into compose state. */
internal class SessionCountsCollector(
    private val lastCounts: MutableState<SyncCounts?>,
    private val lastSessionInfo: MutableState<SessionInfo?>,
) : FlowCollector<Pair<SyncSessionEntity, SessionCounts>?> {

    override suspend fun emit(value: Pair<SyncSessionEntity, SessionCounts>?) {
        // A null emission returns here and leaves both states at their previous values instead of
        // clearing them.
        val (session, c) = value ?: return
        lastCounts.value = SyncCounts(
            uploaded = c.uploaded,
            failed = c.failed,
            skipped = c.skipped,
            unsupported = c.unsupported,
            tooOld = c.tooOld,
            queued = c.queued,
            processed = c.processed,
            total = c.total,
        )
        // A session with no completedAtEpochMs reports its start time as finishedAtEpochMs.
        lastSessionInfo.value = SessionInfo(
            appName = session.appName,
            timestamp = session.completedAtEpochMs ?: session.startedAtEpochMs,
            summary = buildString {
                append("Copied: ${c.uploaded}, ")
                append("Uploaded: ${c.uploaded}, ")
                append("Failed: ${c.failed}, ")
                append("Skipped: ${c.skipped}, ")
                append("Unsupported: ${c.unsupported}, ")
                append("Too Old: ${c.tooOld}, ")
                append("Queued: ${c.queued}, ")
                append("Processed: ${c.processed}, ")
                append("Total: ${c.total}, ")
                append("Bytes: ${formatSize(session.bytes)}")
            },
        )
    }
}

/**
 * Uses 1024-based units with one decimal, e.g. 1536 -> "1.5 KB". Values just under a boundary
 * round up within the lower unit: 1048575 -> "1024.0 KB". Negative values fall into the bytes
 * branch.
 */
private fun formatSize(bytes: Long): String = when {
    bytes < 1024L -> "$bytes B"
    bytes < 1024L * 1024L -> "%.1f KB".format(bytes / 1024.0)
    bytes < 1024L * 1024L * 1024L -> "%.1f MB".format(bytes / (1024.0 * 1024.0))
    else -> "%.1f GB".format(bytes / (1024.0 * 1024.0 * 1024.0))
}
