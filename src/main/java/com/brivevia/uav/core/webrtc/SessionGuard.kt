package com.brivevia.uav.core.webrtc

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Monotonic-id guard for in-flight per-session coroutines.
 *
 * Problem it solves: a coroutine launched from [scope] can finish AFTER the
 * session it belonged to has been torn down and a new one started (rapid
 * reconnect). Without a guard, the stale coroutine could write into the NEW
 * session's state.
 *
 * Usage:
 *   - [begin] (and begin a fresh child job) before starting a session;
 *     returns the session's id.
 *   - launch per-session work via [launch] — it binds the coroutine to the
 *     session's child job so [end]/[begin] cancels it.
 *   - before every state mutation, check [isCurrent]`(id)`; if false, bail —
 *     the work belongs to a dead session and must not touch state.
 *   - [end] cancels + nulls the child job (idempotent). [begin] cancels any
 *     leftover child before issuing the next id.
 *
 * The id is only ever bumped by [begin], so within a single session the id is
 * stable and `isCurrent(id)` is true exactly while that session is live and
 * the id it was captured for hasn't been superseded.
 */
class SessionGuard(private val scope: CoroutineScope) {

    /**
     * Starts at 0 and begin() increments before returning, so the first issued id is 1 and 0 never
     * matches a live session.
     */
    private var sessionId: Long = 0
    private var sessionJob: CompletableJob? = null

    /**
     * Begin a new session: cancel any prior child job, create a fresh one
     * (a child of [scope]'s job), bump and return the id.
     */
    fun begin(): Long {
        // Cancelling first stops the prior session's coroutines; even if one is still running, its
        // id no longer equals the bumped sessionId.
        sessionJob?.cancel()
        // Parented to the scope's Job so cancelling the scope cancels the session, while
        // SupervisorJob keeps one failing child from cancelling its siblings.
        sessionJob = SupervisorJob(scope.coroutineContext[Job])
        sessionId += 1
        return sessionId
    }

    /**
     * End the current session — cancel the child job and null it. Idempotent:
     * safe to call when no session is active.
     */
    fun end() {
        // The id is not bumped here; isCurrent still turns false because the job is null.
        sessionJob?.cancel()
        sessionJob = null
    }

    /** True iff [id] is the live session's id and its child job is still active. */
    fun isCurrent(id: Long): Boolean =
        sessionJob?.isActive == true && id == sessionId

    /**
     * Launch [block] tied to the current session's child job. If there is no
     * live session (child job null) this is a no-op and returns null.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job? {
        val job = sessionJob ?: return null
        // Passing the job as context makes it the coroutine's parent, so cancelling the session
        // job cancels this coroutine.
        return scope.launch(job, block = block)
    }
}
