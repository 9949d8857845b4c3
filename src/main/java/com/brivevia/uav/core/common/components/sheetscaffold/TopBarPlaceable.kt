/*
 * Wraps a top-bar composable so the scaffold can draw it through invoke, like the other
 * placeables.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.runtime.Composable

internal data class TopBarPlaceable(
    private val topBar: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        topBar()
    }
}
