package com.brivevia.uav.core.common.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Singleton that lets non-coroutine callers report file status updates to the sync repository
 * and query sync state.
 */
@Singleton
class SyncBridge @Inject constructor(
    private val repository: SyncRepository
) {
    /**
     * SupervisorJob keeps one failed update from cancelling the scope and dropping later ones.
     * Nothing here cancels the scope, so it lives as long as this singleton.
     */
    private val bridgeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onUploaded(sessionId: Long, fileName: String) {
        // Returns before the write happens. Launches on Dispatchers.IO run concurrently, so two
        // calls (for example onUploaded then onSessionComplete) may reach the repository in either
        // order.
        bridgeScope.launch {
            repository.updateFileStatus(sessionId, fileName, SyncFileStatus.UPLOADED)
        }
    }

    fun onFailed(sessionId: Long, fileName: String) {
        bridgeScope.launch {
            repository.updateFileStatus(sessionId, fileName, SyncFileStatus.FAILED)
        }
    }

    fun onSkipped(sessionId: Long, fileName: String) {
        bridgeScope.launch {
            repository.updateFileStatus(sessionId, fileName, SyncFileStatus.SKIPPED)
        }
    }

    fun onSkippedUnsupported(sessionId: Long, fileName: String) {
        bridgeScope.launch {
            repository.updateFileStatus(sessionId, fileName, SyncFileStatus.SKIPPED_UNSUPPORTED)
        }
    }

    fun onTooOld(sessionId: Long, fileName: String) {
        bridgeScope.launch {
            repository.updateFileStatus(sessionId, fileName, SyncFileStatus.TOO_OLD)
        }
    }

    fun onSessionComplete(sessionId: Long) {
        bridgeScope.launch {
            repository.completeSession(sessionId)
        }
    }

    /**
     * Get the current active session ID for a user, or 0 if there is none.
     */
    suspend fun getCurrentActiveSessionId(userId: String): Long {
        // No active session comes back as 0, so callers must treat 0 as "none".
        return repository.getCurrentActiveSessionId(userId) ?: 0L
    }

    /**
     * Blocking version of [getCurrentActiveSessionId].
     */
    fun getCurrentActiveSessionIdBlocking(userId: String): Long {
        // Blocks the calling thread until the query returns.
        return kotlinx.coroutines.runBlocking {
            repository.getCurrentActiveSessionId(userId) ?: 0L
        }
    }

    /**
     * Check if a file should be marked as skipped.
     * Returns true unless the file is already uploaded in the given session.
     */
    fun shouldMarkAsSkippedBlocking(sessionId: Long, fileName: String): Boolean {
        return kotlinx.coroutines.runBlocking {
            val status = repository.getFileStatus(sessionId, fileName)
            // A file with no row in this session also gives null here, so it returns true.
            status != SyncFileStatus.UPLOADED // If not uploaded, should mark as skipped
        }
    }

    /**
     * Deduplication check - returns true if file has been successfully synced before.
     */
    fun hasFileBeenSyncedBlocking(userUniqueId: String, fileName: String): Boolean {
        return kotlinx.coroutines.runBlocking {
            // Looks across every session of this user, not only the current one.
            repository.hasFileBeenSynced(userUniqueId, fileName)
        }
    }

    /**
     * Blocking: records logs found in the watch folders in the given session, or in a new one when
     * sessionId is 0, each file not yet in it as queued; returns the session's id. The rows hold no
     * local copy (empty path): the logs stay where the drone app wrote them.
     */
    fun recordWatchedFilesBlocking(sessionId: Long, userUniqueId: String, appName: String, files: List<java.io.File>, daysToSync: Int): Long {
        return kotlinx.coroutines.runBlocking {
            val id = if (sessionId > 0) sessionId
                else repository.createSession(userUniqueId, appName, files.size, files.sumOf { it.length() }, daysToSync)
            val now = System.currentTimeMillis()
            repository.insertFiles(files.filter { repository.getFileStatus(id, it.name) == null }.map {
                SyncFileEntity(sessionId = id, userUniqueId = userUniqueId, fileName = it.name, absPath = "",
                    sizeBytes = it.length(), status = SyncFileStatus.QUEUED, createdAtEpochMs = now, updatedAtEpochMs = now)
            })
            id
        }
    }
}
