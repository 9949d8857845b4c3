/*
 * Adapts the app's offline request store to the ChecklistQueueProvider interface, passing the
 * current session's user id and hash on every store call. Each call builds a fresh store from the
 * app context. Reads turn any thrown error into null, and changes turn it into false. Deleting an
 * entry also removes the signature files whose tokens appear in its body. sendNow asks for a
 * drain, then polls the shared flush gate, first waiting for sending to begin and then for it to
 * end, with a time limit on each phase.
 */
package com.brivevia.uav.app.navigation

import android.util.Log

import com.brivevia.uav.app.beans.request.OfflineRequest
import com.brivevia.uav.app.checklistqueue.OfflineQueueHttp
import com.brivevia.uav.app.checklistqueue.OfflineQueueStore
import com.brivevia.uav.app.checklistqueue.QueueFlushGate
import com.brivevia.uav.app.checklistqueue.QueuedChecklistNames
import com.brivevia.uav.app.checklistqueue.QueuedChecklists
import com.brivevia.uav.app.helper.AppContext
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.helpers.ChecklistSignatureFiles
import com.brivevia.uav.core.common.helpers.NetworkUtil
import com.brivevia.uav.core.common.interfaces.ChecklistQueueCounts
import com.brivevia.uav.core.common.interfaces.ChecklistQueueListing
import com.brivevia.uav.core.common.interfaces.ChecklistQueueProvider
import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem
import com.brivevia.uav.core.common.states.OnlineState

import kotlinx.coroutines.delay

class ChecklistQueueProviderImpl : ChecklistQueueProvider {
    private fun store(): OfflineQueueStore =
        OfflineQueueStore.forApp(AppContext.get())

    override fun listing(): ChecklistQueueListing? {
        return try {
            val queueListing = store().listing(AppSession.getUserUniqueId(), AppSession.getUserHash())
            // An empty store listing returns a default listing at once, so mission titles are
            // never loaded for it.
            if (queueListing.isEmpty) return ChecklistQueueListing()
            // Mission titles are only loaded if an item needs one.
            val names: Lazy<Map<String, String>> = lazy { QueuedChecklistNames.cachedMissionTitles() }
            // Each queued request becomes an item using cached form names and, through the lazy
            // map, mission titles looked up by hash.
            fun toItem(http: OfflineRequest): QueuedChecklistItem =
                QueuedChecklists.toItem(
                    http,
                    QueuedChecklistNames::cachedFormName,
                    { hash -> names.value.get(hash) },
                )
            ChecklistQueueListing(
                couldNotSend = queueListing.couldNotSend.map(::toItem),
                waiting = queueListing.waiting.map(::toItem),
            )
        } catch (tr: Throwable) {
            // Returning null rather than an empty listing lets callers tell a read failure from an
            // empty queue.
            Log.w(TAG, "Could not read the unsent checklists: ${tr.message}")
            null
        }
    }

    override fun counts(): ChecklistQueueCounts? {
        return try {
            val queueListing = store().listing(AppSession.getUserUniqueId(), AppSession.getUserHash())
            ChecklistQueueCounts(couldNotSend = queueListing.couldNotSend.size, waiting = queueListing.waiting.size)
        } catch (_: Throwable) {
            null
        }
    }

    override fun retry(id: String): Boolean {
        return try {
            store().retry(id, AppSession.getUserUniqueId(), AppSession.getUserHash())
        } catch (_: Throwable) {
            false
        }
    }

    override fun delete(id: String): Boolean {
        return try {
            val context = AppContext.get()
            val removed = store().delete(id, AppSession.getUserUniqueId(), AppSession.getUserHash())
            // The store's delete returns the removed request, or null when nothing matched; only a
            // removed request has its signature files deleted from the app's files directory.
            if (removed != null) {
                ChecklistSignatureFiles.tokensIn(removed.body).forEach {
                    ChecklistSignatureFiles.delete(context.filesDir, it)
                }
            }
            removed != null
        } catch (_: Throwable) {
            false
        }
    }

    override suspend fun sendNow() {
        val appCtx = AppContext.get()
        OfflineQueueHttp.requestDrain(appCtx)

        // Give the worker time to start, then watch it finish.
        if (isOnline() || isSending()) {
            var waited = 0L
            // At 200 ms per poll, a 4,000 ms limit allows at most 20 checks for the worker to
            // start.
            while (!isSending() && waited < START_WAIT_MS) {
                delay(POLL_MS)
                waited += POLL_MS
            }
            // The running phase gets its own budget of up to 600 polls; if the worker never
            // started, isSending stays false and this loop exits at once.
            waited = 0L
            while (isSending() && waited < RUN_WAIT_MS) {
                delay(POLL_MS)
                waited += POLL_MS
            }
        }
    }

    override fun isSending(): Boolean =
        QueueFlushGate.SHARED.isFlushing

    override fun isOnline(): Boolean =
        try {
            // Any connectivity state other than OFFLINE counts as online, and a failed check
            // counts as offline.
            NetworkUtil.getConnectivityStatus(AppContext.get()) != OnlineState.OFFLINE
        } catch (_: Throwable) {
            false
        }

    private companion object {
        const val TAG = "ChecklistQueue"
        const val START_WAIT_MS = 4_000L
        const val RUN_WAIT_MS = 120_000L
        const val POLL_MS = 200L
    }
}
