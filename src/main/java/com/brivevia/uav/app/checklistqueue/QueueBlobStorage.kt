package com.brivevia.uav.app.checklistqueue

/**
 * Persistence seam for the raw JSON queue blob.
 */
interface QueueBlobStorage {

    /** The stored JSON array, the literal empty marker, or null/empty when nothing is stored. */
    fun read(): String?

    fun write(value: String)

    /** Keeps a copy of [raw] when the blob fails to parse. */
    fun keepUnreadableCopy(raw: String)
}
