/*
 * Room data access for sync sessions and the files in them, linked by sessionId. A session is
 * active while completedAtEpochMs is NULL, and the queries pick the newest by startedAtEpochMs;
 * completeSession ends it by setting that time. Files are inserted per session and then found by
 * the pair of sessionId and fileName for status updates and reads. The Flow queries re-emit as
 * their tables change, and both clean queries delete only completed sessions.
 */
package com.brivevia.uav.core.common.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncDao {
    /**
     * Returns the new row id, which becomes the session id that the file rows point to.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(session: SyncSessionEntity): Long

    @Query("SELECT * FROM sync_sessions WHERE userUniqueId = :userUniqueId AND completedAtEpochMs IS NULL ORDER BY startedAtEpochMs DESC LIMIT 1")
    fun observeActiveSession(userUniqueId: String): Flow<SyncSessionEntity?>

    /**
     * Null when the user has no open session; if there are several, only the newest is returned.
     */
    @Query("SELECT id FROM sync_sessions WHERE userUniqueId = :userUniqueId AND completedAtEpochMs IS NULL ORDER BY startedAtEpochMs DESC LIMIT 1")
    suspend fun getCurrentActiveSessionId(userUniqueId: String): Long?

    @Query("UPDATE sync_sessions SET completedAtEpochMs = :completedAtEpochMs WHERE id = :sessionId")
    suspend fun completeSession(sessionId: Long, completedAtEpochMs: Long)

    /**
     * The literals must match the stored text of SyncFileStatus. processed counts the terminal
     * statuses, queued the files still waiting (COPIED or QUEUED), so processed + queued = total.
     * A session with no files makes every SUM NULL, which reads back as 0.
     */
    @Query(
        "SELECT :sessionId AS sessionId, " +
        "SUM(CASE WHEN status IN ('UPLOADED', 'SKIPPED', 'SKIPPED_UNSUPPORTED', 'FAILED', 'TOO_OLD') THEN 1 ELSE 0 END) AS processed, " +
        "COUNT(*) AS total, " +
        "SUM(CASE WHEN status = 'UPLOADED' THEN 1 ELSE 0 END) AS uploaded, " +
        "SUM(CASE WHEN status IN ('COPIED', 'QUEUED') THEN 1 ELSE 0 END) AS queued, " +
        "SUM(CASE WHEN status = 'SKIPPED' THEN 1 ELSE 0 END) AS skipped, " +
        "SUM(CASE WHEN status = 'SKIPPED_UNSUPPORTED' THEN 1 ELSE 0 END) AS unsupported, " +
        "SUM(CASE WHEN status = 'TOO_OLD' THEN 1 ELSE 0 END) AS tooOld, " +
        "SUM(CASE WHEN status = 'FAILED' THEN 1 ELSE 0 END) AS failed " +
        "FROM sync_files WHERE sessionId = :sessionId"
    )
    /**
     * With files UPLOADED, FAILED and QUEUED this emits processed 2, queued 1, total 3, uploaded 1
     * and failed 1.
     */
    fun observeCounts(sessionId: Long): Flow<SessionCounts>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(files: List<SyncFileEntity>)

    /**
     * Returns the number of rows changed. This is 0 when the session has no file of that name, so
     * a status for an unrecorded file is dropped.
     */
    @Query("UPDATE sync_files SET status = :status, updatedAtEpochMs = :updatedAtEpochMs WHERE sessionId = :sessionId AND fileName = :fileName")
    suspend fun updateFileStatus(sessionId: Long, fileName: String, status: SyncFileStatus, updatedAtEpochMs: Long): Int

    /**
     * Null means the file has no row in this session, which recordWatchedFilesBlocking uses to
     * decide which files to insert.
     */
    @Query("SELECT status FROM sync_files WHERE sessionId = :sessionId AND fileName = :fileName LIMIT 1")
    suspend fun getFileStatus(sessionId: Long, fileName: String): SyncFileStatus?

    @Query("DELETE FROM sync_sessions WHERE id = :sessionId")
    suspend fun deleteSession(sessionId: Long)

    @Query("SELECT filePath FROM sync_files WHERE sessionId = :sessionId")
    suspend fun getSessionFilePaths(sessionId: Long): List<String>

    /**
     * Matches on file name only, across every session of the user, so an upload in any earlier
     * session counts.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM sync_files f JOIN sync_sessions s ON f.sessionId = s.id WHERE s.userUniqueId = :userUniqueId AND f.fileName = :fileName AND f.status = 'UPLOADED')")
    suspend fun hasFileBeenSynced(userUniqueId: String, fileName: String): Boolean

    @Query("SELECT * FROM sync_sessions WHERE userUniqueId = :userUniqueId ORDER BY startedAtEpochMs DESC")
    suspend fun getAllSessions(userUniqueId: String): List<SyncSessionEntity>

    @Query("SELECT * FROM sync_files WHERE sessionId = :sessionId")
    suspend fun getFilesForSession(sessionId: Long): List<SyncFileEntity>

    /**
     * Open sessions are kept whatever their age; only sessions completed before the cutoff are
     * deleted.
     */
    @Query("DELETE FROM sync_sessions WHERE userUniqueId = :userId AND completedAtEpochMs IS NOT NULL AND completedAtEpochMs < :cutoffTimeMs")
    suspend fun cleanByAge(userId: String, cutoffTimeMs: Long)

    /**
     * With five completed sessions and keepMostRecent 2, the three oldest by start time are
     * deleted; open sessions are untouched.
     */
    @Query("DELETE FROM sync_sessions WHERE userUniqueId = :userId AND completedAtEpochMs IS NOT NULL AND id NOT IN (SELECT id FROM sync_sessions WHERE userUniqueId = :userId AND completedAtEpochMs IS NOT NULL ORDER BY startedAtEpochMs DESC LIMIT :keepMostRecent)")
    suspend fun cleanByCount(userId: String, keepMostRecent: Int)

    @Query("SELECT * FROM sync_sessions WHERE userUniqueId = :userUniqueId AND completedAtEpochMs IS NOT NULL ORDER BY startedAtEpochMs DESC LIMIT 1")
    fun observeLastCompletedSession(userUniqueId: String): Flow<SyncSessionEntity?>

    @Query("SELECT filePath FROM sync_files WHERE sessionId = :sessionId AND fileName = :fileName LIMIT 1")
    suspend fun getFilePath(sessionId: Long, fileName: String): String?
}
