/*
 * Shows a snackbar saying a sync is already running, with its text looked up through
 * LocalizationHelper for the given context.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper

internal suspend fun showSyncAlreadyInProgress(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // showSnackbar suspends until the snackbar is dismissed, so the caller's coroutine waits here.
    snackbarHostState.showSnackbar(
        LocalizationHelper.get(context, R.string.sync_already_in_progress)
    )
}
