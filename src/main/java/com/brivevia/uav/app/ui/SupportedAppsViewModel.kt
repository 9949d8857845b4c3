package com.brivevia.uav.app.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.common.data.SeedFile
import com.brivevia.uav.core.common.data.SessionCounts
import com.brivevia.uav.core.common.data.SyncFileEntity
import com.brivevia.uav.core.common.data.SyncFileStatus
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.core.common.data.SyncSessionEntity
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SupportedAppsViewModel @Inject constructor(
    private val syncRepository: SyncRepository
) : ViewModel() {
    
    private val _shareInProgressCount = MutableStateFlow(0)
    val shareInProgressCount: StateFlow<Int> = _shareInProgressCount.asStateFlow()
    
    private val _shareCopyComplete = MutableStateFlow(false)
    val shareCopyComplete: StateFlow<Boolean> = _shareCopyComplete.asStateFlow()
    
    private val _suppressSplitInstructions = MutableStateFlow(false)
    val suppressSplitInstructions: StateFlow<Boolean> = _suppressSplitInstructions.asStateFlow()
    
    // Restart cycle tracking
    private val _isFreshRestart = MutableStateFlow(false)
    val isFreshRestart: StateFlow<Boolean> = _isFreshRestart.asStateFlow()
    
    // Import session tracking
    private val _currentImportSessionId = MutableStateFlow("")
    val currentImportSessionId: StateFlow<String> = _currentImportSessionId.asStateFlow()
    
    private val _hasShownCompletionMessage = MutableStateFlow(false)
    val hasShownCompletionMessage: StateFlow<Boolean> = _hasShownCompletionMessage.asStateFlow()
    
    private val _hasSharedFilesInSession = MutableStateFlow(false)
    val hasSharedFilesInSession: StateFlow<Boolean> = _hasSharedFilesInSession.asStateFlow()

    init {
        // Keeps a collector running on the shared-files flag; each value is ignored
        _hasSharedFilesInSession.onEach { }.launchIn(viewModelScope)
    }
    
    private val _isFreshSplitScreenSession = MutableStateFlow(false)
    val isFreshSplitScreenSession: StateFlow<Boolean> = _isFreshSplitScreenSession.asStateFlow()
    
    // Force refresh trigger
    private val _forceRefreshTrigger = MutableStateFlow(0)
    val forceRefreshTrigger: StateFlow<Int> = _forceRefreshTrigger.asStateFlow()

    fun resetState() {
        // viewModelScope runs on Dispatchers.Main.immediate, so these writes finish before the
        // call returns when it is made on the main thread.
        viewModelScope.launch {
            _shareCopyComplete.value = false
            _suppressSplitInstructions.value = false
            _hasShownCompletionMessage.value = false
            _currentImportSessionId.value = ""
            _shareInProgressCount.value = 0 // Also clear progress count
            _isFreshRestart.value = false
            // Reset session sharing flag
            _hasSharedFilesInSession.value = false
            // Reset split-screen session flag
            _isFreshSplitScreenSession.value = false
        }
    }
    
    // More aggressive reset function for complete clearing
    fun clearAllState() {
        // Unlike resetState, this keeps the shared-files flag, marks a fresh restart and zeroes
        // the refresh trigger. If the trigger is already 0, collectors see no change.
        viewModelScope.launch {
            _shareCopyComplete.value = false
            _suppressSplitInstructions.value = false
            _hasShownCompletionMessage.value = false
            _currentImportSessionId.value = ""
            _shareInProgressCount.value = 0
            // Mark as a restart after clearing
            _isFreshRestart.value = true
            // Reset the refresh trigger
            _forceRefreshTrigger.value = 0
            // Reset split-screen session flag
            _isFreshSplitScreenSession.value = false
        }
    }
    
    fun startImportSession(fileCount: Int) {
        viewModelScope.launch {
            // Reset restart flag when starting new import
            _isFreshRestart.value = false
            // A millisecond timestamp string; the resets use "" to mean no import session. Two
            // starts in the same millisecond get the same id.
            _currentImportSessionId.value = System.currentTimeMillis().toString()
            // The count is stored as given, with no check for zero or negative values.
            _shareInProgressCount.value = fileCount
        }
    }
    
    fun markAsFreshRestart() {
        viewModelScope.launch {
            _isFreshRestart.value = true
        }
    }
    

    
    fun onFileCopyComplete() {
        viewModelScope.launch {
            // Intentionally leaves the progress state unchanged
        }
    }
    
    fun onFileShareStarted() {
        viewModelScope.launch {
            // Intentionally leaves the progress state unchanged
        }
    }
    
    fun markCompletionMessageShown() {
        viewModelScope.launch {
            _hasShownCompletionMessage.value = true
        }
    }
    
    fun onSyncCompleted() {
        viewModelScope.launch {
            // Skip completion for a fresh split-screen session in which nothing has been shared yet
            if (!_isFreshSplitScreenSession.value || _hasSharedFilesInSession.value) {
                _shareInProgressCount.value = 0
                _shareCopyComplete.value = true
            }
            
            // Short pause after the state update
            delay(100)
        }
    }
    
    // Resets the progress and completion state without any completion detection
    fun forceStateReset() {
        viewModelScope.launch {
            // Set completion-related states to their "clean" values
            _shareInProgressCount.value = 0
            // The restart, shared-files and split-screen flags are left as they are.
            _shareCopyComplete.value = false
            _suppressSplitInstructions.value = false
            _hasShownCompletionMessage.value = false
            _currentImportSessionId.value = ""
        }
    }
    
    fun forceStateRefresh() {
        viewModelScope.launch {
            // Incrementing always yields a new value, so collectors see each call; even wrapping
            // past Int.MAX_VALUE stays distinct from the previous value.
            _forceRefreshTrigger.value += 1
        }
    }
    
    // Completes any active session for the user, then prunes old sessions
    fun cleanupStaleActiveSessions(userId: String) {
        viewModelScope.launch {
            try {
                val currentActiveId = syncRepository.getCurrentActiveSessionId(userId)
                if (currentActiveId != null) {
                    syncRepository.completeSession(currentActiveId)
                    syncRepository.getCurrentActiveSessionId(userId)
                }
                
                // Perform basic cleanup
                syncRepository.cleanByCount(userId, 20)
                syncRepository.cleanByAge(userId, 45)
                
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SupportedAppsViewModel", "Session cleanup failed for user $userId", e)
            }
        }
    }
    
    fun resetForNewShareSession() {
        viewModelScope.launch {
            _shareInProgressCount.value = 0
            _shareCopyComplete.value = false
            _suppressSplitInstructions.value = false
            _hasShownCompletionMessage.value = false
            _currentImportSessionId.value = ""
            // Reset session sharing flag
            _hasSharedFilesInSession.value = false
            // Mark this as a fresh split-screen session
            _isFreshSplitScreenSession.value = true
            
            // Short pause after the reset
            delay(50)
        }
    }
    
    /**
     * Unlike resetForNewShareSession, this keeps the shared-files flag, so a session that has
     * already shared files still completes in onSyncCompleted.
     */
    fun resetForNewImport() {
        viewModelScope.launch {
            // Lightweight reset when import mode is triggered
            _shareInProgressCount.value = 0
            _shareCopyComplete.value = false
            _suppressSplitInstructions.value = false
            _hasShownCompletionMessage.value = false
            _currentImportSessionId.value = ""
            // Mark this as a fresh split-screen session
            _isFreshSplitScreenSession.value = true
            // Don't reset _hasSharedFilesInSession or trigger force refresh
            // Don't add delay - just set flags immediately
        }
    }
    
    fun markFilesShared() {
        viewModelScope.launch {
            _hasSharedFilesInSession.value = true
            // Once files are shared, mark as not fresh session
            _isFreshSplitScreenSession.value = false
        }
    }
    
    /**
     * Clearing the fresh flag lets onSyncCompleted mark completion even when nothing was shared.
     */
    fun resetImportFlag() {
        viewModelScope.launch {
            _isFreshSplitScreenSession.value = false
        }
    }

    /**
     * Each call builds a new StateFlow that starts on its first collector and then lives as long
     * as viewModelScope. It holds null until the repository emits.
     */
    fun activeCard(userId: String): StateFlow<Pair<SyncSessionEntity, SessionCounts>?> = syncRepository.observeActiveWithCounts(userId)
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun lastCard(userId: String): StateFlow<Pair<SyncSessionEntity, SessionCounts>?> = syncRepository.observeLastCompletedWithCounts(userId)
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * An empty file list still creates a session, with a count of 0 and a total size of 0.
     */
    suspend fun startShareSession(userId: String, appName: String, files: List<SeedFile>): Long {
        // Calculate total size from all files
        val totalSizeBytes = files.sumOf { it.sizeBytes }
        
        // Current sync time period from the settings
        val syncTimePeriod = AppSettings.getSyncTimePeriod()
        
        val sessionId = syncRepository.createSession(userId, appName, files.size, totalSizeBytes, syncTimePeriod)
        // All rows share one timestamp for both creation and update.
        val now = System.currentTimeMillis()
        val rows = files.map { f ->
            SyncFileEntity(
                sessionId = sessionId, 
                userUniqueId = userId, 
                fileName = f.name,
                absPath = f.absPath, 
                sizeBytes = f.sizeBytes,
                status = when {
                    // Unsupported is checked first, so a file flagged both unsupported and
                    // pre-skipped is recorded as SKIPPED_UNSUPPORTED.
                    f.unsupported -> SyncFileStatus.SKIPPED_UNSUPPORTED
                    f.preSkipped -> SyncFileStatus.SKIPPED
                    else -> SyncFileStatus.COPIED
                }, 
                createdAtEpochMs = now,
                updatedAtEpochMs = now
            )
        }
        syncRepository.insertFiles(rows)
        // Bumped only after the rows are inserted, so anything reloading on the trigger sees the
        // new files. StateFlow drops equal values, so a counter rather than a flag makes every
        // bump emit.
        _forceRefreshTrigger.value += 1 // Force UI refresh when session starts
        return sessionId
    }

    suspend fun markComplete(userId: String, sessionId: Long) {
        // Uses the same pruning limits as cleanupStaleActiveSessions; keep the two in step.
        syncRepository.completeSession(sessionId)
        syncRepository.cleanByCount(userId, 20)
        syncRepository.cleanByAge(userId, 45)
    }
    
    suspend fun getCurrentActiveSessionId(userId: String): Long? {
        return syncRepository.getCurrentActiveSessionId(userId)
    }
    
    // Always returns null
    suspend fun getActiveSession(userId: String): SyncSessionEntity? {
        return null
    }
}
