package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import com.brivevia.uav.core.common.interfaces.ChecklistQueueProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Owns the checklist queue-list UI state around [ChecklistQueueProvider]:
 * refreshing from the provider's listing, send-now / retry, and the
 * row-scoped delete confirmation.
 */
class ChecklistQueueListModel(
    private val queue: ChecklistQueueProvider,
) {
    private val _state = MutableStateFlow(ChecklistQueueUiState())
    val state: StateFlow<ChecklistQueueUiState> = _state

    /**
     * Reloads the queue listing together with the online and sending flags.
     * A null listing only updates the flags. Otherwise the lists are replaced,
     * the state is marked loaded, and a pending delete is kept only while its
     * row is still present in either list.
     */
    @Synchronized
    fun refresh() {
        val isOnline = queue.isOnline()
        val isSending = queue.isSending()
        val listing = queue.listing()
        if (listing == null) {
            // Lists and the loaded flag are left as they were, so rows already shown stay visible.
            _state.update { it.copy(isOnline = isOnline, isSending = isSending) }
        } else {
            // update may rerun this lambda when another update races it, so the provider is
            // queried above rather than inside it.
            _state.update { cur ->
                val keepPin = cur.pendingDeleteId != null &&
                    (listing.couldNotSend.any { it.id == cur.pendingDeleteId } ||
                        listing.waiting.any { it.id == cur.pendingDeleteId })
                cur.copy(
                    couldNotSend = listing.couldNotSend,
                    waiting = listing.waiting,
                    isLoaded = true,
                    isOnline = isOnline,
                    isSending = isSending,
                    pendingDeleteId = if (keepPin) cur.pendingDeleteId else null,
                )
            }
        }
    }

    /**
     * Retries one row. If the provider accepts the retry, a send is started;
     * otherwise the list is just refreshed.
     */
    suspend fun retry(id: String) {
        val ok = queue.retry(id)
        // A rejected retry starts no send, but the refresh still picks up the row's current state.
        if (!ok) { refresh(); return }
        send()
    }

    /** Manual "Send now"; does nothing unless [ChecklistQueueUiState.canSendNow]. */
    suspend fun sendNow() {
        // This reads the current state value, which is only as fresh as the last refresh.
        if (!_state.value.canSendNow) return
        send()
    }

    /**
     * Runs a provider send with [ChecklistQueueUiState.sendingNow] set; the flag
     * is reset and the list refreshed even when the provider throws.
     */
    private suspend fun send() {
        _state.update { it.copy(isDrainRunning = true) }
        // Refreshing before the send lets the UI show sendingNow together with the current online
        // and sending flags.
        refresh()
        try {
            queue.sendNow()
        } finally {
            _state.update { it.copy(isDrainRunning = false) }
            refresh()
        }
    }

    // ── Delete ────────────────────────────────────────────────────────────

    fun requestDelete(id: String) =
        _state.update { it.copy(pendingDeleteId = id) }

    fun cancelDelete() =
        _state.update { it.copy(pendingDeleteId = null) }

    /**
     * Confirms the pending delete: the pending id is captured and cleared up
     * front so a repeated call does nothing, then the row is deleted and the
     * list refreshed.
     */
    fun confirmDelete() {
        val pending = _state.value.pendingDeleteId ?: return
        _state.update { it.copy(pendingDeleteId = null) }
        // Only couldn't-send rows are deleted; other rows are left untouched.
        val nowCouldNotSend = _state.value.couldNotSend.any { it.id == pending }
        if (nowCouldNotSend) {
            queue.delete(pending)
        }
        refresh()
    }
}
