/*
 * Shows snackbars from the given host state, padded up by the current bottom bar height so they
 * are not drawn behind the bar; the padding follows each change to that height.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun BottomBarSnackbarHost(
    snackbarHostState: SnackbarHostState,
    bottomBarHeight: MutableState<Dp>
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = androidx.compose.ui.Modifier.padding(bottom = bottomBarHeight.value)
    )
}
