/*
 * Closes the filter bottom sheet by launching in the given scope, waiting for the hide animation,
 * and only then calling onDismiss.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FilterSheetDismissAction(
    private val bottomSheetState: SheetState,
    private val onDismiss: () -> Unit
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            bottomSheetState.hide()
            onDismiss()
        }
    }
}
