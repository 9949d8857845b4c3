package com.brivevia.uav.core.common.interfaces

/**
 * Counts of locally-queued checklist forms.
 */
data class ChecklistQueueCounts(val couldNotSend: Int = 0, val waiting: Int = 0) {
    /** Whether there's anything to show/send. */
    val hasAny: Boolean get() = couldNotSend > 0 || waiting > 0
}
