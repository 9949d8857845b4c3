/*
 * Records sync sessions and each file's status through SyncDao, and exposes the active and the
 * last completed session as flows paired with live counts. It also exports a user's history as
 * JSON. Status writes go through a single-lane scope guarded by statusLock, while the other calls
 * suspend on the io dispatcher. A terminal file status, a completed session or a deleted session
 * removes local files whose paths come from DAO lookups, so those lookups must run before the rows
 * they read are deleted.
 */
package com.brivevia.uav.core.common.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Keeps track of sync sessions and their files, and removes the local copies of
 * files once they reach a terminal status or their session is completed.
 */
@Singleton
class SyncRepository @Inject constructor(
    private val dao: SyncDao,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val moshi: Moshi
) {
    /**
     * SupervisorJob keeps one failed status-update launch from cancelling the scope and later
     * launches. Its single lane starts the launches in call order, and statusLock keeps that order
     * across their suspensions.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + io.limitedParallelism(1))
    /**
     * Held for the whole write-then-delete of one status, so a file's deletion finishes before the
     * next queued status write starts.
     */
    private val statusLock = Mutex()

    /**
     * Inserts a new session in the ACTIVE state, stamped with the current time, and returns
     * whatever dao.insertSession returns.
     */
    suspend fun createSession(
        userUniqueId: String,
        appName: String,
        totalFiles: Int,
        bytes: Long,
        daysToSync: Int? = null
    ) = withContext(io) {
        dao.insertSession(
            SyncSessionEntity(
                userUniqueId = userUniqueId,
                appName = appName,
                totalFiles = totalFiles,
                bytes = bytes,
                daysToSync = daysToSync,
                startedAtEpochMs = System.currentTimeMillis(),
                state = SyncSessionState.ACTIVE
            )
        )

    }

    suspend fun insertFiles(files: List<SyncFileEntity>) = withContext(io) {
        dao.insertFiles(files)
    }

    /**
     * Fire-and-forget: this returns before the status is written. Calls are written in the order
     * they are made, so a later status for the same file is never overwritten by an earlier one.
     */
    fun updateFileStatus(sessionId: Long, fileName: String, status: SyncFileStatus) {
        repositoryScope.launch { statusLock.withLock {
            dao.updateFileStatus(sessionId, fileName, status, System.currentTimeMillis())
            // Only these five statuses trigger deletion; any other status leaves the local file in
            // place.
            val isTerminal = status in listOf(
                SyncFileStatus.UPLOADED, SyncFileStatus.SKIPPED,
                SyncFileStatus.SKIPPED_UNSUPPORTED, SyncFileStatus.FAILED, SyncFileStatus.TOO_OLD
            )
            // Deletion runs after the status row is written and still inside the lock, so the path
            // lookup sees the row as just updated.
            if (isTerminal) {
                deletePhysicalFile(sessionId, fileName)
            }
        } }
    }

    /**
     * Marks the session completed first and then deletes every file path the DAO lists for it;
     * deletion errors are swallowed, so this call still returns normally when a file cannot be
     * removed.
     */
    suspend fun completeSession(sessionId: Long) = withContext(io) {
        dao.completeSession(sessionId, System.currentTimeMillis())
        deleteAllSessionFiles(sessionId)
    }

    suspend fun getCurrentActiveSessionId(userId: String) = withContext(io) {
        dao.getCurrentActiveSessionId(userId)
    }

    suspend fun getFileStatus(sessionId: Long, fileName: String) = withContext(io) {
        dao.getFileStatus(sessionId, fileName)
    }

    suspend fun hasFileBeenSynced(userUniqueId: String, fileName: String) = withContext(io) {
        dao.hasFileBeenSynced(userUniqueId, fileName)
    }

    /**
     * When a different session arrives, transformLatest cancels the previous session's counts
     * flow, so old counts are never paired with a new session. A null session emits null and
     * starts no counts flow. distinctUntilChanged stops repeated equal sessions from restarting
     * the counts subscription.
     */
    fun observeActiveWithCounts(userUniqueId: String): Flow<Pair<SyncSessionEntity, SessionCounts>?> =
        dao.observeActiveSession(userUniqueId)
            .distinctUntilChanged()
            .transformLatest { session ->
                if (session == null) emit(null)
                else emitAll(
                    dao.observeCounts(session.id)
                        .distinctUntilChanged()
                        .map { counts -> session to counts }
                )
            }
    /**
     * Same pairing as observeActiveWithCounts, applied to the most recently completed session.
     */
    fun observeLastCompletedWithCounts(userUniqueId: String): Flow<Pair<SyncSessionEntity, SessionCounts>?> =
        dao.observeLastCompletedSession(userUniqueId)
            .distinctUntilChanged()
            .transformLatest { session ->
                if (session == null) emit(null)
                else emitAll(
                    dao.observeCounts(session.id)
                        .distinctUntilChanged()
                        .map { counts -> session to counts }
                )
            }

    suspend fun cleanByCount(userId: String, keepMostRecent: Int) = withContext(io) {
        dao.cleanByCount(userId, keepMostRecent)
    }

    suspend fun cleanByAge(userId: String, days: Int) = withContext(io) {
        // Converts days to milliseconds before now; for days = 7 the threshold is now minus 7 *
        // 86400 * 1000 = 604,800,000 ms.
        val threshold = System.currentTimeMillis() - days * 86400 * 1000L
        dao.cleanByAge(userId, threshold)
    }

    suspend fun exportDatabaseToJsonForUser(userUniqueId: String): String =
        withContext(io) {
            val sessions = dao.getAllSessions(userUniqueId)
            // Runs one DAO query per session and keys each file list by its session id.
            val files = sessions.associate { session ->
                session.id to dao.getFilesForSession(session.id)
            }

            // Uses Any as the value type, so Moshi writes each value by its runtime type.
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )

            val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(type)

            // The JSON has two top-level keys: "sessions", holding the session list, and "files",
            // holding the file lists keyed by session id.
            adapter.toJson(
                mapOf(
                    "sessions" to sessions,
                    "files" to files
                )
            )
        }

    /**
     * Blocks the calling thread until the export finishes, for callers that cannot suspend.
     */
    fun exportDatabaseToJsonForUserBlocking(userUniqueId: String): String = runBlocking {
        exportDatabaseToJsonForUser(userUniqueId)
    }

    suspend fun getAllSessions(userUniqueId: String): List<SyncSessionEntity> =
        withContext(io) { dao.getAllSessions(userUniqueId) }

    suspend fun getFilesForSession(sessionId: Long): List<SyncFileEntity> =
        withContext(io) { dao.getFilesForSession(sessionId) }

    suspend fun deleteSession(sessionId: Long) = withContext(io) {
        // File rows are read before the session row is deleted, because each physical path is
        // looked up through the DAO while the rows still exist.
        val files = dao.getFilesForSession(sessionId)

        files.forEach { file ->
            deletePhysicalFile(sessionId, file.fileName)
        }
        dao.deleteSession(sessionId)
    }

    /**
     * Looks up the stored path for one file and deletes that file if it exists on disk; a null
     * path does nothing, and any exception is swallowed.
     */
    private suspend fun deletePhysicalFile(sessionId: Long, fileName: String) =
        withContext(io) {
            try {
                val path = dao.getFilePath(sessionId, fileName)
                path?.let {
                    val physicalFile = File(it)
                    if (physicalFile.exists()) {
                        physicalFile.delete()
                    }
                }
            } catch (e: Exception) {
                // Deletion is best effort.
            }
        }

    /**
     * Applies the same best-effort deletion to every path returned for the session; an exception
     * ends the loop, so any later paths stay on disk.
     */
    private suspend fun deleteAllSessionFiles(sessionId: Long) =
        withContext(io) {
            try {
                val paths = dao.getSessionFilePaths(sessionId)
                for (path in paths) {
                    val physicalFile = File(path)
                    if (physicalFile.exists()) {
                        physicalFile.delete()
                    }
                }
            } catch (e: Exception) {
                // Deletion is best effort.
            }
        }
}
