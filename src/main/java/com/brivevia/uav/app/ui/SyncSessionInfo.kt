/*
 * Holds one sync session's summary: its time, file and byte totals, an optional day span, a count
 * per file outcome, and the per-file entries.
 */
package com.brivevia.uav.app.ui

data class SyncSessionInfo(
    val id: Long,
    val appName: String,
    val timestamp: Long,
    val totalFiles: Int,
    val totalBytes: Long,
    val daysToSync: Int? = null,
    val uploadedCount: Int,
    val skippedCount: Int,
    val unsupportedCount: Int,
    val failedCount: Int,
    val tooOldCount: Int,
    val copiedCount: Int,
    val queuedCount: Int,
    val files: List<SyncFileInfo>
)
