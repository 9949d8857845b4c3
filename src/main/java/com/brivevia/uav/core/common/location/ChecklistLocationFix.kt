package com.brivevia.uav.core.common.location

import android.location.Location
import android.os.SystemClock
import android.util.Log
import com.brivevia.uav.core.common.extensions.LocationExtensions
import kotlin.jvm.JvmStatic

/**
 * Keeps the most recent usable position fix for checklists, so it can be asked for at any time.
 *
 * Fixes from the internal "airdata" provider label are never recorded.
 */
object ChecklistLocationFix {

    /**
     * Latitude and longitude are stored exactly as given; nothing here range-checks them.
     */
    data class Fix(
        val latitude: Double,
        val longitude: Double,
        /** Position validity timestamp, SystemClock.elapsedRealtime() domain. */
        val takenElapsedMs: Long
    )

    private const val TAG = "ChecklistLocationFix"

    /**
     * Clock tolerance before an elapsedRealtime-domain [Fix.takenElapsedMs] is deemed to be
     * from the future and rejected. Locations from the airdata provider skip this check in
     * [record].
     */
    private const val FUTURE_TOLERANCE_MS = 60_000L

    /**
     * Volatile so that latest() can read without the lock and still see the last fix written under
     * the lock in record().
     */
    @Volatile
    private var latest: Fix? = null

    @JvmStatic
    fun latest(): Fix? = latest

    @JvmStatic
    fun record(location: Location?) {
        if (location == null) return
        // Converts nanoseconds to milliseconds with truncation, so 5_000_000_999 ns becomes 5000
        // ms.
        val elapsedMs = location.elapsedRealtimeNanos / 1_000_000L
        if (location.provider != "airdata") {
            if (elapsedMs <= 0L) {
                Log.w(TAG, "Fix from ${location.provider} has no elapsed-realtime stamp, not used for checklists")
                return
            }
            // With elapsedRealtime() at 100_000 ms, a stamp of 160_000 is still kept, but 160_001
            // is rejected.
            if (elapsedMs > SystemClock.elapsedRealtime() + FUTURE_TOLERANCE_MS) {
                Log.w(TAG, "Fix from ${location.provider} is stamped in the future, not used for checklists")
                return
            }
        }
        record(LocationExtensions.isValid(location), location.provider, location.latitude, location.longitude, elapsedMs)
    }

    /**
     * Records a fix from [provider] at [latitude] / [longitude] taken at [takenElapsedMs] (the
     * position's own validity timestamp, SystemClock.elapsedRealtime() domain). Invalid fixes,
     * airdata fixes and fixes without a stamp are ignored. A fix older than the one already held
     * is ignored so a late fix cannot overwrite newer state.
     */
    @Synchronized @JvmStatic
    fun record(valid: Boolean, provider: String?, latitude: Double, longitude: Double, takenElapsedMs: Long) {
        if (!valid) return
        if (provider == "airdata") return
        if (takenElapsedMs <= 0L) return
        val current = latest
        // Only a strictly older stamp is dropped, so a fix with an equal stamp replaces the one
        // held.
        if (current != null && current.takenElapsedMs > takenElapsedMs) return
        latest = Fix(latitude, longitude, takenElapsedMs)
    }

    /**
     * Clears the held fix so each test starts with latest() returning null.
     */
    @Synchronized @JvmStatic
    fun resetForTest() {
        latest = null
    }
}
