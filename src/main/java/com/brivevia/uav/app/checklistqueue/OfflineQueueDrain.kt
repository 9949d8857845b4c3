package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.app.beans.request.OfflineRequest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the pending queue in order.
 */
class OfflineQueueDrain @JvmOverloads constructor(
    private val store: OfflineQueueStore,
    private val sender: QueueSender,
    private val currentOwnerId: () -> String?,
    private val currentUserHash: () -> String?,
    private val gate: QueueFlushGate = QueueFlushGate.SHARED,
    private val onConfirmed: (OfflineRequest) -> Unit = {},
) {

    /**
     * Starts a pass, unless the gate refuses it; [requeueIfBusy] is handed to the gate.
     */
    @JvmOverloads
    fun run(requeueIfBusy: Boolean = false, listener: DrainListener) {
        // A refused pass still reports an all-zero summary, so the listener hears back exactly
        // once either way.
        if (!gate.begin(requeueIfBusy)) {
            listener.onDone(DrainSummary(0, 0, 0, false, false))
            return
        }
        val totals = Totals()
        guarded(totals, listener) { startPass(totals, listener) }
    }

    /**
     * Runs a step of the drain; a throw aborts the gate and ends the pass with the totals so far.
     */
    private fun guarded(totals: Totals, listener: DrainListener, step: () -> Unit) {
        try {
            step()
        } catch (t: Throwable) {
            gate.abort()
            listener.onDone(totals.summary())
        }
    }

    private fun startPass(totals: Totals, listener: DrainListener) {
        // The ids are a snapshot, and each row is read again when its turn comes. If the store
        // read fails, the pass runs as an empty queue and goes on to gate.end().
        val ids = try { store.pending().map { it.id } } catch (t: Throwable) { emptyList() }
        sendNext(ids, 0, HashSet(), totals, listener)
    }

    private fun sendNext(
        ids: List<String>,
        index: Int,
        blockedUsers: MutableSet<String>,
        totals: Totals,
        listener: DrainListener,
    ) {
        var i = index
        while (i < ids.size) {
            val item = store.item(ids[i])
            // Skip rows that no longer exist, that could not be sent, or whose account is blocked.
            if (item != null && !item.couldNotSend() && !blockedUsers.contains(accountKey(item))) {
                // Only one item is in flight at a time. The loop continues from the verdict
                // callback, not from this frame.
                val next = i + 1
                send(item) { verdict ->
                    guarded(totals, listener) {
                        apply(item, verdict, blockedUsers, totals)
                        sendNext(ids, next, blockedUsers, totals, listener)
                    }
                }
                // If the sender never gives a verdict, the pass stops here and the listener is
                // never called.
                return
            }
            i++
        }
        // Another pass runs if the gate asks for one; otherwise the drain reports its totals.
        if (gate.end()) {
            // A new pass takes a fresh snapshot and a fresh set of blocked accounts, while the
            // totals keep adding up.
            startPass(totals, listener)
        } else {
            listener.onDone(totals.summary())
        }
    }

    /**
     * Sends one item. The verdict is given at most once, whatever the sender does; a throw from the sender
     * counts as not counted.
     */
    private fun send(item: OfflineRequest, onVerdict: (ReplayVerdict) -> Unit) {
        // Once a verdict has been delivered, a later throw from the sender cannot add a second,
        // NotCounted verdict.
        val delivered = AtomicBoolean()
        val once = VerdictCallback { verdict ->
            if (delivered.compareAndSet(false, true)) onVerdict(verdict)
        }
        try {
            sender.send(item, hashFor(item), once)
        } catch (t: Throwable) {
            once.onVerdict(ReplayVerdict.NotCounted(null))
        }
    }

    private fun apply(
        item: OfflineRequest,
        verdict: ReplayVerdict,
        blockedUsers: MutableSet<String>,
        totals: Totals,
    ) {
        when (verdict) {
            is ReplayVerdict.Confirmed -> {
                store.remove(item.id)
                totals.sent += 1
                // A failing hook cannot stop the drain, and by this point the row has already been
                // removed.
                runCatching { onConfirmed(item) }
            }
            is ReplayVerdict.Rejected -> {
                // A rejection is recorded on the row; it does not block the account.
                store.recordRejection(item.id, verdict.status, verdict.message, verdict.stage)
                totals.rejected += 1
            }
            // The row stays and waits for the next pass.
            is ReplayVerdict.NotCounted -> totals.notCounted += 1
            is ReplayVerdict.AuthFailed -> {
                // The row stays in the store and counts in no total. Later rows of the same
                // account are skipped for the rest of this pass.
                blockedUsers.add(accountKey(item))
                totals.authStopped = true
            }
        }
    }

    /** The account a row belongs to: its owner when known, else the hash it was authored with. */
    private fun accountKey(item: OfflineRequest): String = item.ownerId?.takeIf { it.isNotEmpty() }
        ?.let { "owner:" + it }
        ?: "hash:" + (item.userHash.orEmpty())

    /**
     * The token hash to attach to [item]: the live one when the item's owner is the current owner and a live
     * hash exists, else the hash stored with the row.
     */
    private fun hashFor(item: OfflineRequest): String? {
        val owner = item.ownerId
        if (!owner.isNullOrEmpty() && owner == currentOwnerId()) {
            // An empty or missing live hash falls back to the stored hash.
            currentUserHash()?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        return item.userHash
    }

    private class Totals {
        var sent = 0
        var rejected = 0
        var notCounted = 0
        var authStopped = false

        fun summary(): DrainSummary = DrainSummary(sent, rejected, notCounted, authStopped)
    }

}
