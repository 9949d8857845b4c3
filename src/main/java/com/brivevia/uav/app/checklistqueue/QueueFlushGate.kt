package com.brivevia.uav.app.checklistqueue

/**
 * Single-flight gate for background queue flushes.
 *
 * Only one caller owns the flush at a time. A request made while a flush is running is remembered,
 * and [end] then returns `true` so the owner runs one follow-up flush over the queue's latest state.
 */
class QueueFlushGate {

    private val lock = Any()

    /**
     * Both flags are read and written only under lock.
     */
    private var flushing = false

    private var rerunRequested = false

    val isFlushing: Boolean
        get() {
            synchronized(lock) { return flushing }
        }

    /**
     * Claims the exclusive flush slot.
     *
     * @return `true` only when the caller now owns the slot; callers MUST balance that by calling
     * [end] or [abort]. If another flush is running and [requeueIfBusy] is true, a single follow-up is
     * remembered.
     */
    fun begin(requeueIfBusy: Boolean): Boolean {
        synchronized(lock) {
            if (flushing) {
                // This is a flag, not a counter: any number of busy requests yields one follow-up.
                if (requeueIfBusy) rerunRequested = true
                return false
            }
            flushing = true
            return true
        }
    }

    /**
     * Asks the running flush, if any, to run once more.
     * @return `true` if another flush currently owns the gate.
     */
    fun requestRerunIfBusy(): Boolean {
        synchronized(lock) {
            if (!flushing) return false
            rerunRequested = true
            return true
        }
    }

    /**
     * Ends a flush.
     *
     * @return `true` when a rerun was requested meanwhile; the caller keeps the slot and must flush
     * again. The rerun request is cleared before returning.
     */
    fun end(): Boolean {
        synchronized(lock) {
            // flushing stays true, so the caller keeps the slot and other begin calls still fail.
            if (rerunRequested) {
                rerunRequested = false
                return true
            }
            flushing = false
            return false
        }
    }

    /** Releases the slot without a follow-up and drops any pending rerun request. */
    fun abort() {
        synchronized(lock) {
            // A rerun requested before abort is dropped, so no follow-up flush runs for it.
            flushing = false
            rerunRequested = false
        }
    }

    companion object {
        /** Gate shared by all queue flushes. */
        @JvmField
        val SHARED = QueueFlushGate()
    }
}
