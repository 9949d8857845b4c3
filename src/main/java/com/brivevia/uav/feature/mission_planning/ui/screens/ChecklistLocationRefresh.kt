/*
 * Throttles checklist refreshes started by location updates. Once a request has been granted, the
 * next one is granted only after 30 seconds have passed.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * Cooldown for triggering checklist refresh from location updates.
 */
object ChecklistLocationRefresh {
    const val MIN_REQUEST_INTERVAL_MS = 30_000L

    private var lastRequestElapsedMs: Long? = null

    fun shouldRequest(nowElapsedMs: Long): Boolean {
        val last = lastRequestElapsedMs
        // Example: after a request at 10,000 ms, a call at 39,999 returns false and a call at
        // 40,000 returns true.
        if (last != null && nowElapsedMs - last < MIN_REQUEST_INTERVAL_MS) return false
        lastRequestElapsedMs = nowElapsedMs
        return true
    }

    fun resetForTest() {
        lastRequestElapsedMs = null
    }
}
