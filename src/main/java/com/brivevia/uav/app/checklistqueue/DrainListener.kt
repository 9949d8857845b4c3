package com.brivevia.uav.app.checklistqueue

/** Notified when a drain of the queue finishes. */
fun interface DrainListener {
    /**
     * wantsRetry on the summary is true when any item was NotCounted.
     */
    fun onDone(summary: DrainSummary)
}
