/*
 * Dismisses the snackbar currently showing, if any, and ignores any exception the dismissal
 * throws.
 */
package com.brivevia.uav.app.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun DismissSnackbar(snackbarHostState: SnackbarHostState) {
    try {
        snackbarHostState.currentSnackbarData?.dismiss()
    } catch (_: Exception) {
        // ignore
    }
}
