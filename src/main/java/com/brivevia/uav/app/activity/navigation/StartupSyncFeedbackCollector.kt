/*
 * Turns a startup sync result into a snackbar, but only when the result is fresh and no held
 * flight logs are pending or were announced within the last 30 seconds. lastHeldAnnouncementAt is
 * a one-element array shared with the caller, so the timestamp at index 0 can change between
 * emissions.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import android.os.SystemClock

import androidx.compose.material3.SnackbarHostState

import com.brivevia.uav.app.hdsync.FinalizingFlightLogs
import com.brivevia.uav.app.hdsync.StartupSyncFeedback
import com.brivevia.uav.app.hdsync.SyncResultMessages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StartupSyncFeedbackCollector(
    private val lastHeldAnnouncementAt: LongArray,
    private val syncScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<StartupSyncFeedback.Result?> {
    override suspend fun emit(value: StartupSyncFeedback.Result?) {
        if (value == null) return
        // Consumed before the checks, so the result counts as handled even when no snackbar
        // appears.
        StartupSyncFeedback.consume()
        // Only null, 0 or -1 count as new; any other value skips the held-log check. For example,
        // an announcement 12,000 ms ago suppresses a new result.
        val hasNew = value.value == null || value.value == 0 || value.value == -1
        // Stay quiet while held flight logs were recently announced or still await announcement
        val hasHeldFlightsToAnnounce =
            hasNew && (SystemClock.elapsedRealtime() - lastHeldAnnouncementAt[0] < 30_000L ||
                FinalizingFlightLogs.notYetAnnounced(
                    FinalizingFlightLogs.heldPaths.value,
                    FinalizingFlightLogs.announcedPaths.value
                ).isNotEmpty())
        if (value.isFresh() && !hasHeldFlightsToAnnounce) {
            // showSnackbar suspends until dismissed, so it runs in syncScope instead of holding up
            // collection.
            syncScope.launch {
                snackbarHostState.showSnackbar(SyncResultMessages.forResult(context, value.value))
            }
        }
    }
}
