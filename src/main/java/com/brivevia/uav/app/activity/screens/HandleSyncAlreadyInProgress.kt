/*
 * Shows a snackbar, localized through LocalizationHelper, saying a sync is already running; as a
 * suspend call it waits until the snackbar is dismissed.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper

internal suspend fun handleSyncAlreadyInProgress(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    val message = LocalizationHelper.get(context, R.string.sync_already_in_progress)
    snackbarHostState.showSnackbar(message = message)
}
