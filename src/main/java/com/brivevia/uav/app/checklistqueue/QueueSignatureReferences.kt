package com.brivevia.uav.app.checklistqueue

import android.content.Context

import com.brivevia.uav.app.beans.request.OfflineRequest
import com.brivevia.uav.core.common.helpers.ChecklistSignatureFiles

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wires the offline queue into the signature library's reference rule: once registered, a
 * signature file counts as referenced while a queued request body still names it.
 */
object QueueSignatureReferences {

    /**
     * Guards register so the library gets this rule at most once.
     */
    private val registered = AtomicBoolean(false)

    /**
     * The queue's reference rule, given as a query rather than a context: true when any
     * request in the supplied queue contents has a body containing the file name.
     */
    @JvmStatic
    fun check(requests: () -> List<OfflineRequest>): ChecklistSignatureFiles.ReferenceCheck =
        ChecklistSignatureFiles.ReferenceCheck { key ->
            requests().any { it.body?.contains(key) == true }
        }

    /** Installs the queue's reference rule once; safe to call from anywhere. */
    @JvmStatic
    fun register(context: Context) {
        // Only the first caller adds the rule; later calls return without adding a second one.
        if (!registered.compareAndSet(false, true)) return
        // The long-lived rule keeps the application context, and uses context itself when that is
        // null.
        val app = context.applicationContext ?: context
        // The queue is read again on every check, so requests queued later are still seen.
        ChecklistSignatureFiles.addReferenceCheck(check { OfflineQueueStore.forApp(app).all() })
    }
}
