package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * The coordinate cache rule for checklist submissions, as PURE functions
 * so it is unit-testable without Android.
 *
 * A submission uses the CACHED coords if they are valid AND younger
 * than [MAX_AGE_MS]; otherwise it sends BLANK. `locationAllowed=true`
 * is what ALLOWS the coords to ride along AT ALL.
 */
object ChecklistLocationRule {
    /** Re-fetch cadence for the cached fix. */
    const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L

    /** A cached fix older than this is dropped, not submitted. */
    const val MAX_AGE_MS = 15 * 60 * 1000L

    /** Tolerance for device clock skew on fixes stamped "in the future". */
    const val FUTURE_TOLERANCE_MS = 60 * 1000L

    /**
     * Resolve the coordinates a submission should send.
     *
     * @param valid whether the cached fix exists.
     * @param latitude/[longitude] the cached fix (meaningless if `!valid`).
     * @param fixTimeMs the cached fix's capture time, epoch millis.
     * @param nowMs current time, epoch millis.
     * @param locationAllowed whether location may be attached at all.
     * @return the cached coords, or null = send blank. Blank is the
     *   outcome for an absent / old / clock-skew-corrupt /
     *   location-disallowed fix.
     */
    fun coordinatesForSubmit(
        valid: Boolean,
        latitude: Double,
        longitude: Double,
        fixTimeMs: Long,
        nowMs: Long,
        locationAllowed: Boolean,
    ): ChecklistCoordinates? {
        // Location DISALLOWED → blank, no coords looked at, so even a
        // fresh cached fix can never leak.
        if (!locationAllowed) return null
        // An absent fix is blank before its timestamp is read.
        if (!valid) return null
        // Missing capture time (0 = unknown) is treated as too-old: we will
        // not attach a fix whose age we cannot prove is small.
        if (fixTimeMs <= 0L) return null
        // E.g. now 1,000,000 and fix 940,000 give an age of 60,000 ms (1 min). A fix stamped
        // 30,000 ms ahead gives -30,000, which is inside the tolerance, so it is sent.
        val age = nowMs - fixTimeMs
        // Negative age = fix stamped in the future (device clock skew).
        // DO NOT clamp to 0 — that would pass a corrupt/old stamp as
        // fresh. Only a small tolerance is accepted as real skew; a fix
        // timestamped beyond it is treated as invalid and sent blank, the
        // same safe-blank outcome as too-old.
        if (age < -FUTURE_TOLERANCE_MS) return null
        // The boundary is inclusive: an age of exactly 900,000 ms (15 min) is still sent, but
        // 900,001 is not.
        if (age > MAX_AGE_MS) return null
        return ChecklistCoordinates(latitude, longitude)
    }
}

/** Coordinates a checklist submission carries. */
data class ChecklistCoordinates(val latitude: Double, val longitude: Double)
