package com.brivevia.uav.app.checklistqueue

import android.content.Context

import com.brivevia.uav.app.storage.IProvider
import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys

/**
 * [QueueBlobStorage] kept under one key of the app's storage provider.
 */
class ProviderQueueStorage(private val context: Context) : QueueBlobStorage {

    private fun provider(): IProvider = ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA)

    /**
     * A missing key reads as the empty marker, which load treats as an empty queue.
     */
    override fun read(): String? = provider().read(REQUESTS_KEY, EMPTY_MARKER)

    override fun write(value: String) {
        provider().save(REQUESTS_KEY, value)
    }

    override fun keepUnreadableCopy(raw: String) {
        // This gives the backup key "user_requests_unreadable".
        val backupKey = "${REQUESTS_KEY}_unreadable"
        val provider = provider()
        // Keep only the first unreadable blob so a later one doesn't overwrite it.
        val existing = provider.read(backupKey, "")
        // A copy is already kept; the later blob is not stored.
        if (!existing.isNullOrEmpty()) return
        provider.save(backupKey, raw)
    }

    private companion object {
        const val REQUESTS_KEY = "user_requests"
        const val EMPTY_MARKER = "empty"
    }
}
