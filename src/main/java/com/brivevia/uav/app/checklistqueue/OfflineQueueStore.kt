package com.brivevia.uav.app.checklistqueue

import android.content.Context

import com.brivevia.uav.app.beans.request.OfflineRequest
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.util.UUID

/**
 * Durable store of queued offline requests, kept as one JSON array blob. Every operation is one
 * synchronized load, change and save, so the store is safe to share across threads.
 */
class OfflineQueueStore @JvmOverloads constructor(
    private val storage: QueueBlobStorage,
    private val newId: () -> String = { UUID.randomUUID().toString() },
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    private val gson = Gson()

    // Not locked itself; every caller must hold LOCK for the whole load, change and save.
    private fun load(): Snapshot {
        val snapshot = Snapshot()
        val raw = storage.read()
        // A missing key, an empty value and the empty marker all mean an empty queue.
        if (raw.isNullOrEmpty() || raw == EMPTY_MARKER) return snapshot
        val array: JsonArray
        try {
            // A blob that is valid JSON but not an array also throws here and is handled as
            // unreadable.
            array = JsonParser().parse(raw).asJsonArray
        } catch (t: Throwable) {
            // The blob failed to parse. Don't discard it outright: keep a safety copy so it stays
            // recoverable, then continue with an empty queue.
            storage.keepUnreadableCopy(raw)
            return snapshot
        }
        var healed = false
        for (element in array) {
            when (val request = decode(element)) {
                // Kept so save writes it back unchanged instead of dropping it.
                null -> snapshot.entries.add(element) // not a recognizable request: keep verbatim
                else -> {
                    // Give a request with a blank id a fresh one.
                    if (request.id.isNullOrEmpty()) {
                        request.id = newId()
                        healed = true
                    }
                    snapshot.entries.add(request)
                }
            }
        }
        // This can write even from a read such as all() or item().
        if (healed) save(snapshot) // persist generated ids so later lookups by id match
        return snapshot
    }

    private fun decode(element: JsonElement): OfflineRequest? {
        if (!element.isJsonObject) return null
        return try {
            val request = gson.fromJson(element, OfflineRequest::class.java)
            // A request without a url counts as unrecognized and is kept as raw JSON.
            if (request != null && !request.url.isNullOrEmpty()) request else null
        } catch (t: Throwable) {
            null
        }
    }

    private fun save(snapshot: Snapshot) {
        // An empty queue is stored as the marker, never as "[]".
        if (snapshot.entries.isEmpty()) {
            storage.write(EMPTY_MARKER)
            return
        }
        val array = JsonArray()
        for (entry in snapshot.entries) {
            // entries only ever holds OfflineRequest or JsonElement values, so the cast holds.
            array.add(if (entry is OfflineRequest) gson.toJsonTree(entry) else entry as JsonElement)
        }
        storage.write(array.toString())
    }

    // Items are decoded afresh on every call; changing them changes nothing stored.
    fun all(): List<OfflineRequest> = synchronized(LOCK) {
        load().items
    }

    /** Entries that still can be sent; could-not-send items are excluded. */
    fun pending(): List<OfflineRequest> =
        all().filter { !it.couldNotSend() }

    fun item(id: String?): OfflineRequest? = synchronized(LOCK) {
        // load gives every request a non-empty id, so a null or empty id finds nothing.
        load().items.firstOrNull { it.id == id }
    }

    /**
     * Appends one request with a generated id and the current time and returns it. A blank owner
     * id, form name or mission title is stored as null.
     */
    @JvmOverloads
    fun enqueue(
        method: Int, url: String, body: String?, userHash: String?,
        ownerId: String?, formName: String? = null, missionTitle: String? = null,
    ): OfflineRequest {
        return synchronized(LOCK) {
            val snapshot = load()
            val request = OfflineRequest(method, url, body, userHash)
            request.id = newId()
            request.ownerId = ownerId?.takeIf { it.isNotEmpty() }
            request.queuedAt = now()
            request.formName = formName?.trim()?.takeIf { it.isNotEmpty() }
            request.missionTitle = missionTitle?.trim()?.takeIf { it.isNotEmpty() }
            snapshot.entries.add(request)
            save(snapshot)
            request
        }
    }

    fun remove(id: String?): Boolean = synchronized(LOCK) {
        val snapshot = load()
        // Only decoded requests can match; unrecognized raw entries are never removed here.
        val removed = snapshot.entries.removeAll { it is OfflineRequest && it.id == id }
        if (removed) save(snapshot)
        removed
    }

    /** Records one failure: counter, bounded message, stage and time. */
    fun recordRejection(id: String?, status: Int?, message: String?, stage: String?) {
        synchronized(LOCK) {
            val snapshot = load()
            // An unknown id changes nothing and writes nothing.
            val item = snapshot.items.firstOrNull { it.id == id } ?: return@synchronized
            item.attempts = item.attempts + 1
            item.lastFailureStatus = status
            item.lastFailureMessage = message?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { if (it.length > MAX_MESSAGE_LENGTH) it.substring(0, MAX_MESSAGE_LENGTH) else it }
            item.lastFailureStage = stage
            item.lastFailureAt = now()
            save(snapshot)
        }
    }

    /** Checklist rows of the signed-in owner, split into the could-not-send and the pending set. */
    fun listing(ownerId: String?, userHash: String?): QueueListing {
        // Both lists come from one load, so no item can appear in both.
        val items = all().filter { isOwnedChecklist(it, ownerId, userHash) }
        return QueueListing(items.filter { it.couldNotSend() }, items.filter { !it.couldNotSend() })
    }

    /**
     * Re-arms [id]: zeroes the attempts and clears the stored failure detail so it shows as
     * pending again. Owner-checked.
     */
    fun retry(id: String?, ownerId: String?, userHash: String?): Boolean {
        return synchronized(LOCK) {
            val snapshot = load()
            val item = snapshot.items.firstOrNull { it.id == id && isOwnedChecklist(it, ownerId, userHash) }
                ?: return@synchronized false
            item.attempts = 0
            item.lastFailureStatus = null
            item.lastFailureMessage = null
            item.lastFailureStage = null
            // 0L stands for no recorded failure time.
            item.lastFailureAt = 0L
            save(snapshot)
            true
        }
    }

    /** Deletes a could-not-send checklist item in the store, returning it; owner-checked. */
    fun delete(id: String?, ownerId: String?, userHash: String?): OfflineRequest? {
        return synchronized(LOCK) {
            val snapshot = load()
            val item = snapshot.items.firstOrNull {
                // Only could-not-send items can be deleted; a pending item returns null.
                it.id == id && it.couldNotSend() && isOwnedChecklist(it, ownerId, userHash)
            } ?: return@synchronized null
            snapshot.entries.remove(item)
            save(snapshot)
            item
        }
    }

    /** True for checklist items that belong to the signed-in owner. */
    private fun isOwnedChecklist(item: OfflineRequest, ownerId: String?, userHash: String?): Boolean =
        QueuedChecklists.isChecklist(item) &&
            EmbeddedPhotoTokens.ownerIsSignedIn(item.ownerId, item.userHash, ownerId, userHash)

    /** Loaded queue entries: decoded requests plus unrecognized JSON elements kept as they are. */
    private class Snapshot {
        val entries = ArrayList<Any>()
        val items: List<OfflineRequest>
            get() = entries.filterIsInstance<OfflineRequest>()
    }

    companion object {
        /** Value stored when the queue is empty. */
        const val EMPTY_MARKER = "empty"

        /** Max characters kept for the stored failure message. */
        const val MAX_MESSAGE_LENGTH = 500

        /** Maximum send attempts for a queued item. */
        const val MAX_ATTEMPTS = 3

        /**
         * The lock lives in the companion, so it is shared across instances. forApp builds a new
         * store on every call, but all of them use the same blob.
         */
        private val LOCK = Any()

        @JvmStatic
        fun forApp(context: Context): OfflineQueueStore {
            // Keeping the application context means the store never holds an Activity.
            val applicationContext: Context = context.applicationContext
            val storage: QueueBlobStorage = ProviderQueueStorage(applicationContext)
            return OfflineQueueStore(storage)
        }
    }
}
