/*
 * Composable that shows snackbars by handing the given host state to AirDataSnackbarHost.
 */
package com.brivevia.uav.app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.components.AirDataSnackbarHost

@Composable
internal fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
    AirDataSnackbarHost(snackbarHostState)
}
