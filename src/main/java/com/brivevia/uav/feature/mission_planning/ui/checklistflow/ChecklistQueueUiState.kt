package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

/**
 * Snapshot of the queued-checklist drawer.
 *
 * Kept as two separate lists rather than one tagged list: checklists that could not be sent
 * and checklists still waiting to be sent, plus the flags that gate the drawer's actions.
 */
data class ChecklistQueueUiState(
    val couldNotSend: List<QueuedChecklistItem> = emptyList(),
    val waiting: List<QueuedChecklistItem> = emptyList(),
    /** Whether the two lists have been loaded. */
    val isLoaded: Boolean = false,
    /** Current network state. Gates [canSendNow] and [showsOfflineHint]. */
    val isOnline: Boolean = true,
    /** `true` while a drain of the queue is in flight. */
    val isDrainRunning: Boolean = false,
    val isSending: Boolean = false,
    val pendingDeleteId: String? = null,
) {
    /**
     * Empty only when both lists are empty. Both lists default to empty, so this also reads true
     * before the lists load. Check isLoaded first to tell "nothing queued" from "not loaded yet".
     */
    val isEmpty: Boolean get() = couldNotSend.isEmpty() && waiting.isEmpty()

    /** True while a send or a drain is in flight. */
    val isBusy: Boolean get() = isSending || isDrainRunning

    /** Sending is allowed only with waiting items, while online and not busy. */
    val canSendNow: Boolean get() = waiting.isNotEmpty() && isOnline && !isBusy

    /** Offline hint: shown only while offline and with items waiting to be sent. */
    val showsOfflineHint: Boolean get() = !isOnline && waiting.isNotEmpty()
}
