/*
 * Shows a snackbar whose text SyncResultMessages builds from the synced file count, so that helper
 * decides what a null count means.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.hdsync.SyncResultMessages

internal suspend fun showSyncResult(
    snackbarHostState: SnackbarHostState,
    context: Context,
    syncedFileCount: Int?
) {
    snackbarHostState.showSnackbar(
        SyncResultMessages.forResult(context, syncedFileCount)
    )
}
