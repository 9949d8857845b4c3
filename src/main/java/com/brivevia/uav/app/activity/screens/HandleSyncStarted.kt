/*
 * Shows a localized snackbar announcing that a sync has started; the calling coroutine waits until
 * the snackbar is dismissed.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper

internal suspend fun handleSyncStarted(snackbarHostState: SnackbarHostState, context: Context) {
    val message = LocalizationHelper.get(context, R.string.sync_started)
    snackbarHostState.showSnackbar(message = message)
}
