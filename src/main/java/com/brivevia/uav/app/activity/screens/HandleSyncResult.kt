/*
 * Shows a snackbar whose text SyncResultMessages builds from the synced file count, which may be
 * null; the call suspends until dismissal.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.hdsync.SyncResultMessages

internal suspend fun handleSyncResult(
    snackbarHostState: SnackbarHostState,
    context: Context,
    syncedFileCount: Int?
) {
    val message = SyncResultMessages.forResult(context, syncedFileCount)
    snackbarHostState.showSnackbar(message = message)
}
