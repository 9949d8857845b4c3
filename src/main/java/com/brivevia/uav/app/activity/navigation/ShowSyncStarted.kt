/*
 * Shows a snackbar announcing that a sync has started, with its text looked up through
 * LocalizationHelper for the given context.
 */
package com.brivevia.uav.app.activity.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper

internal suspend fun showSyncStarted(snackbarHostState: SnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(
        LocalizationHelper.get(context, R.string.sync_started)
    )
}
