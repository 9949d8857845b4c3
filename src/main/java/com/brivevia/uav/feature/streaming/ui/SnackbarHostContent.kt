/*
 * Wraps a Material SnackbarHost bound to the given state, so snackbars shown on that state appear
 * wherever this is invoked.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class SnackbarHostContent(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
