package com.brivevia.uav.core.common.interfaces

/**
 * Grouped listing of the currently-queued checklist forms for display.
 */
data class ChecklistQueueListing(
    val couldNotSend: List<QueuedChecklistItem> = emptyList(),
    val waiting: List<QueuedChecklistItem> = emptyList(),
)
