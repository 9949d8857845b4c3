package com.brivevia.uav.app.hdsync

import android.os.SystemClock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.jvm.JvmStatic

/**
 * Process-wide latch carrying the outcome of the sync that runs on drone
 * connect to the screen that reports it.
 */
object StartupSyncFeedback {

    /**
     * One completed connect-sync's outcome:
     * - `> 0` — uploaded that many flight logs
     * - `0` — sync ran, nothing new
     * - `-1` — sync ran, files are still finalizing
     * - `-2` — sync failed
     * - `-3` — cancelled: no WiFi
     * - `null` — no result
     */
    class Result(val value: Int?, private val atElapsedMs: Long = SystemClock.elapsedRealtime()) {
        /** True while the result is at most [MAX_AGE_MS] old (elapsed realtime). */
        fun isFresh(nowElapsedMs: Long = SystemClock.elapsedRealtime()): Boolean =
            nowElapsedMs - atElapsedMs <= MAX_AGE_MS
    }

    /**
     * Holds a single result. A new publish replaces one that was never consumed.
     */
    private val pending = MutableStateFlow<Result?>(null)

    /** The latest unconsumed result, or null. */
    val result: StateFlow<Result?> = pending.asStateFlow()

    /** Called after a startup sync finishes. */
    @JvmStatic
    fun publish(value: Int?) {
        // The time is stamped at publish with elapsed realtime, which keeps counting in deep sleep
        // and ignores wall-clock changes. Published at 100,000 ms, the result is still fresh at
        // 220,000 ms (age exactly 120,000 ms), but not one millisecond later.
        pending.value = Result(value)
    }

    /**
     * Clears the pending result so it isn't reported again.
     */
    fun consume() {
        pending.value = null
    }

    /** Outcomes older than this are stale. */
    private const val MAX_AGE_MS = 2 * 60_000L
}
