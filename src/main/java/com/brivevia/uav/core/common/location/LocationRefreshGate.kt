package com.brivevia.uav.core.common.location

/**
 * Coalesces rapid-fire refresh triggers into one device fix.
 *
 * A trigger passes only if at least [minIntervalMs] has elapsed since the
 * previous *passed* trigger. Time is supplied by the caller, e.g. on the
 * monotonic [android.os.SystemClock.elapsedRealtime] clock.
 */
class LocationRefreshGate(private val minIntervalMs: Long) {

    private var lastPassedElapsedMs: Long? = null

    /**
     * @return `true` if this trigger should proceed (and records it);
     *         `false` if it falls inside the current window and must be skipped.
     */
    @Synchronized
    fun shouldPass(nowElapsedMs: Long): Boolean {
        val last = lastPassedElapsedMs
        // With a 60000 ms window and the last pass at 1000, a call at 60999 is skipped and one at
        // 61000 passes. Skipped calls never move the window, and the first call always passes.
        if (last != null && nowElapsedMs - last < minIntervalMs) {
            return false
        }
        lastPassedElapsedMs = nowElapsedMs
        return true
    }
}
