package com.brivevia.uav.app.helper

import java.io.File

/**
 * Pure-logic helpers that decide which [FileSyncManager.FileLog] entries are kept.
 */
object RunningLogFilter {

    /**
     * Trims [runningLog] to entries whose absolute path is in [syncedPaths]. Returns null when
     * [runningLog] is null. [onRemoved] is invoked once per dropped path, in the order seen.
     * Mutates [runningLog] in place.
     */
    @JvmStatic
    fun filter(
        runningLog: FileSyncManager.FileLog?,
        syncedPaths: Set<String>,
        onRemoved: (String) -> Unit,
    ): FileSyncManager.FileLog? {
        // A null log gives null back, and onRemoved is never called.
        if (runningLog == null) return null
        val existing = runningLog.files
        // A null or empty list is replaced with a new empty list, so the returned log never has
        // null files. Nothing is reported as removed.
        if (existing.isNullOrEmpty()) {
            runningLog.files = ArrayList()
            return runningLog
        }
        val filtered = ArrayList<File>(existing.size)
        for (file in existing) {
            // Null entries are dropped without calling onRemoved.
            if (file == null) continue
            val path = file.absolutePath
            if (syncedPaths.contains(path)) {
                filtered.add(file)
            } else {
                onRemoved(path)
            }
        }
        runningLog.files = filtered
        return runningLog
    }

    /**
     * Returns the entries from [scanned] whose absolute path is NOT in [baselinePaths].
     * Files present in [baselinePaths] are excluded.
     * [onNew] is invoked once per new path, in the order seen.
     */
    @JvmStatic
    fun newFiles(
        baselinePaths: Set<String>,
        scanned: List<File>?,
        onNew: (String) -> Unit,
    ): List<File> {
        val result = ArrayList<File>()
        // A null scan gives an empty list, and onNew is never called.
        if (scanned == null) return result
        for (file in scanned) {
            if (file == null) continue
            val path = file.absolutePath
            // The baseline is not updated here, so a path scanned twice is returned and reported
            // twice.
            if (!baselinePaths.contains(path)) {
                result.add(file)
                onNew(path)
            }
        }
        return result
    }
}
