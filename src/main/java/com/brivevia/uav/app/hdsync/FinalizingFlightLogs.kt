package com.brivevia.uav.app.hdsync

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.jvm.JvmStatic

/**
 * Persists the flight-log paths that are being held back while they
 * finalize, together with the paths already announced, in shared
 * preferences and exposes both as state flows.
 *
 * Paths are absolute file paths; matching between sets is done on the
 * file name only.
 */
internal object FinalizingFlightLogs {

    private const val PREFS_NAME = "finalizing_flight_logs"
    private const val KEY_PATHS = "held_paths"

    /**
     * Paths already announced. Pruned to the current held set by
     * [publish], so it can't grow without bound.
     */
    private const val KEY_ANNOUNCED = "announced_paths"

    /**
     * A flight log whose embedded start timestamp is at most this old
     * counts as a recent flight.
     */
    const val RECENT_FLIGHT_WINDOW_MS: Long = 24L * 60L * 60L * 1000L

    /**
     * How far in the future a timestamp may lie and still count as recent;
     * beyond this it is treated as a bogus parse.
     */
    private const val FUTURE_SKEW_MS: Long = 60L * 60L * 1000L

    private val _heldPaths = MutableStateFlow<Set<String>>(emptySet())
    val heldPaths: StateFlow<Set<String>> = _heldPaths.asStateFlow()

    private val _announcedPaths = MutableStateFlow<Set<String>>(emptySet())
    val announcedPaths: StateFlow<Set<String>> = _announcedPaths.asStateFlow()

    @Volatile
    private var loaded = false

    /**
     * Restores the last-persisted held and announced sets once.
     * Idempotent; call before [publish].
     */
    @JvmStatic
    fun load(context: Context) {
        // Unlocked fast path. `loaded` is volatile, so reading true here also sees the set values
        // stored before it was set.
        if (loaded) return
        synchronized(this) {
            // Checked again under the lock so two racing first calls read preferences only once.
            if (loaded) return
            val prefs = prefs(context)
            // The set returned by getStringSet must not be modified, so it is copied with toSet. A
            // missing key gives an empty set.
            _heldPaths.value = prefs.getStringSet(KEY_PATHS, null)?.toSet() ?: emptySet()
            _announcedPaths.value = prefs.getStringSet(KEY_ANNOUNCED, null)?.toSet() ?: emptySet()
            loaded = true
        }
    }

    /** Replaces the published held set with [heldPaths] (an empty set clears it). */
    @JvmStatic
    fun publish(context: Context, heldPaths: Collection<String>) {
        // Duplicates in the caller's collection collapse here, before the lock is taken.
        val newSet = heldPaths.toSet()
        load(context)
        synchronized(this) {
            // Drop announced entries whose file is no longer held, so the
            // persisted set can't grow without bound. Files still held stay
            // announced and are therefore not announced again.
            val prunedAnnounced = prunedAnnounced(_announcedPaths.value, newSet)
            // When nothing changed, nothing is written, so publishing the same set again costs no
            // preferences write.
            if (_heldPaths.value == newSet && _announcedPaths.value == prunedAnnounced) return
            _heldPaths.value = newSet
            _announcedPaths.value = prunedAnnounced
            // Both keys go in one edit, so they are persisted together. apply() writes to disk
            // asynchronously.
            prefs(context).edit()
                .putStringSet(KEY_PATHS, newSet)
                .putStringSet(KEY_ANNOUNCED, prunedAnnounced)
                .apply()
        }
    }

    /**
     * Marks [paths] as already announced. Cleared automatically once the
     * files leave the held set (see [publish]).
     */
    @JvmStatic
    fun markAnnounced(context: Context, paths: Collection<String>) {
        load(context)
        synchronized(this) {
            // The union is on full path strings. The same file name under another directory is
            // added as a separate entry, though notYetAnnounced treats the two as one.
            val merged = _announcedPaths.value + paths
            if (merged == _announcedPaths.value) return
            _announcedPaths.value = merged
            prefs(context).edit().putStringSet(KEY_ANNOUNCED, merged).apply()
        }
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * True when a flight-log file's embedded start timestamp is recent
     * enough (within [RECENT_FLIGHT_WINDOW_MS], allowing [FUTURE_SKEW_MS]
     * into the future). Pure and clock-injected. Null timestamps and
     * timestamps ≤ 0 are treated as NOT recent.
     */
    @JvmStatic
    fun isRecentFlight(nameTimestampMs: Long?, nowMs: Long): Boolean {
        val ts = nameTimestampMs ?: return false
        if (ts <= 0L) return false
        // Both bounds are inclusive. A timestamp 30 minutes ahead gives delta -1,800,000, which is
        // within -3,600,000 and counts as recent. One from 25 hours ago gives 90,000,000, which is
        // past 86,400,000 and does not.
        val delta = nowMs - ts
        return delta in -FUTURE_SKEW_MS..RECENT_FLIGHT_WINDOW_MS
    }

    /**
     * Paths in [current] whose file isn't already in [announced] (matched
     * by file name only).
     */
    @JvmStatic
    fun notYetAnnounced(current: Set<String>, announced: Set<String>): Set<String> {
        // current {"/a/log1", "/b/log2"} with announced {"/c/log1"} gives {"/b/log2"}. The result
        // keeps the order of current.
        val announcedNames = announced.mapTo(HashSet()) { fileName(it) }
        return current.filterTo(LinkedHashSet()) { fileName(it) !in announcedNames }
    }

    /**
     * Distinct, sorted file names from [paths].
     */
    @JvmStatic
    fun distinctFileNames(paths: Collection<String>): List<String> =
        paths.map { fileName(it) }.distinct().sorted()

    /**
     * A path with no '/' is returned whole as its own file name.
     */
    private fun fileName(path: String): String = path.substringAfterLast('/')

    /**
     * Keeps only announced entries whose file is still in [held]
     * (matched by file name). Pure.
     */
    @JvmStatic
    fun prunedAnnounced(announced: Set<String>, held: Set<String>): Set<String> {
        // An empty held set drops every announced entry.
        val heldNames = held.mapTo(HashSet()) { fileName(it) }
        return announced.filterTo(LinkedHashSet()) { fileName(it) in heldNames }
    }
}
