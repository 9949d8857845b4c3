/*
 * Turns the current user's stored sync sessions and their per-file records into SyncSessionInfo
 * summaries, and exposes them with a loading flag and a selected session as read-only StateFlows.
 * loadSessions does the work on viewModelScope. It raises the loading flag, reads each session's
 * files, deletes sessions that have none, publishes the rest newest first, and lowers the flag in
 * finally. The selection methods only swap the selected object, and loadSessions never updates it.
 */
package com.brivevia.uav.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.data.SyncFileStatus
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for sync history display.
 */
class SyncHistoryViewModel @Inject constructor(
    private val syncRepository: SyncRepository,
    private val logger: Logger
) : ViewModel() {

    private val _sessions = MutableStateFlow<List<SyncSessionInfo>>(emptyList())
    val sessions: StateFlow<List<SyncSessionInfo>> = _sessions.asStateFlow()

    /**
     * Starts true so the UI shows a loading state even before the first loadSessions call.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _selectedSession = MutableStateFlow<SyncSessionInfo?>(null)
    val selectedSession: StateFlow<SyncSessionInfo?> = _selectedSession.asStateFlow()

    /**
     * Loads all sync sessions with their files.
     * Empty sessions (0 total files) are automatically cleaned up.
     */
    fun loadSessions() {
        viewModelScope.launch {
            _isLoading.value = true

            try {
                // If no last-login user id is available, the non-null assertion throws here; the
                // outer catch then logs it and publishes an empty list.
                val allSessions = syncRepository.getAllSessions(UserManager.getLastLoginUserUniqueId()!!)
                val sessionInfos = mutableListOf<SyncSessionInfo>()
                val emptySessionIds = mutableListOf<Long>()

                for (session in allSessions) {
                    // Files are fetched with one repository call per session, in order, inside the
                    // same coroutine.
                    val files = syncRepository.getFilesForSession(session.id)

                    // If there are no files in this session, mark it for deletion
                    if (files.isEmpty()) {
                        // Ids are collected rather than deleted now, so deletions happen only
                        // after every session has been read.
                        emptySessionIds.add(session.id)
                        continue
                    }

                    // The when is used as an expression, so it must cover every SyncFileStatus
                    // value; a new status constant will not compile until it gets a branch here.
                    val fileInfos = files.map { file ->
                        SyncFileInfo(
                            name = file.fileName,
                            sizeBytes = file.sizeBytes,
                            status = when (file.status) {
                                SyncFileStatus.UPLOADED -> FileStatus.UPLOADED
                                SyncFileStatus.SKIPPED -> FileStatus.SKIPPED
                                SyncFileStatus.SKIPPED_UNSUPPORTED -> FileStatus.SKIPPED_UNSUPPORTED
                                SyncFileStatus.FAILED -> FileStatus.FAILED
                                SyncFileStatus.TOO_OLD -> FileStatus.TOO_OLD
                                SyncFileStatus.COPIED -> FileStatus.COPIED
                                SyncFileStatus.QUEUED -> FileStatus.QUEUED
                            }
                        )
                    }

                    // Counts come from the mapped list. For example, files UPLOADED, UPLOADED,
                    // FAILED give totalFiles 3, uploadedCount 2, failedCount 1, and 0 for the
                    // other counts.
                    sessionInfos.add(
                        SyncSessionInfo(
                            id = session.id,
                            appName = session.appName,
                            timestamp = session.startedAtEpochMs,
                            totalFiles = fileInfos.size,
                            totalBytes = fileInfos.sumOf { it.sizeBytes },
                            daysToSync = session.daysToSync,
                            uploadedCount = fileInfos.count { it.status == FileStatus.UPLOADED },
                            skippedCount = fileInfos.count { it.status == FileStatus.SKIPPED },
                            unsupportedCount = fileInfos.count { it.status == FileStatus.SKIPPED_UNSUPPORTED },
                            failedCount = fileInfos.count { it.status == FileStatus.FAILED },
                            tooOldCount = fileInfos.count { it.status == FileStatus.TOO_OLD },
                            copiedCount = fileInfos.count { it.status == FileStatus.COPIED },
                            queuedCount = fileInfos.count { it.status == FileStatus.QUEUED },
                            files = fileInfos
                        )
                    )
                }

                // Clean up empty sessions
                if (emptySessionIds.isNotEmpty()) {
                    logger.debug(Category.FlightSync, "Cleaning up ${emptySessionIds.size} empty sessions")
                    emptySessionIds.forEach { sessionId ->
                        try {
                            // Each deletion has its own try, so one failing delete is logged and
                            // the remaining deletions and the loaded list are still kept.
                            syncRepository.deleteSession(sessionId)
                        } catch (e: Exception) {
                            logger.error(Category.FlightSync, "Error deleting empty session $sessionId: ${e.message}", e)
                        }
                    }
                }

                // Sort sessions by timestamp, newest first
                _sessions.value = sessionInfos.sortedByDescending { it.timestamp }
            } catch (e: Exception) {
                logger.error(Category.FlightSync, "Error loading sessions: ${e.message}", e)
                // Any failure in loading replaces a previously published list with an empty one
                // rather than keeping stale data.
                _sessions.value = emptyList()
            } finally {
                // Clearing the flag in finally ensures the loading state ends on both success and
                // failure.
                _isLoading.value = false
            }
        }
    }

    /**
     * Selects a session for detail view.
     */
    fun selectSession(session: SyncSessionInfo) {
        // Stores the given object unchanged; a later loadSessions publishes new objects but leaves
        // this selection as it was.
        _selectedSession.value = session
    }

    /**
     * Clears the selected session.
     */
    fun clearSelectedSession() {
        _selectedSession.value = null
    }
}
