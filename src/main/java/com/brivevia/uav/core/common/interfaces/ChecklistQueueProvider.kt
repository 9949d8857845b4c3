package com.brivevia.uav.core.common.interfaces

/**
 * Exposes the locally-queued checklist forms — counts, a grouped listing, and the user
 * actions (delete, retry, send now) — plus online/sending state.
 */
interface ChecklistQueueProvider {
    /**
     * counts() and listing() are separate calls, so a queue change between them can make the two
     * disagree.
     */
    fun counts(): ChecklistQueueCounts?
    fun listing(): ChecklistQueueListing?

    /** Current connectivity. */
    fun isOnline(): Boolean

    /** Whether a send is currently in progress. */
    fun isSending(): Boolean

    /** Deletes one queued form. */
    fun delete(id: String): Boolean

    /** Retries one queued form. */
    fun retry(id: String): Boolean

    /** Attempts to send pending forms now. */
    suspend fun sendNow()
}
