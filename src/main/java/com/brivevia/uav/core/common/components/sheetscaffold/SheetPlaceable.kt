/*
 * Binds a fixed layout height to a bottom-sheet composable so that it can later be drawn through
 * invoke with no arguments.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.runtime.Composable

internal data class SheetPlaceable(
    private val bottomSheet: @Composable (layoutHeight: Int) -> Unit,
    private val layoutHeight: Int,
) {
    @Composable
    operator fun invoke() {
        bottomSheet(layoutHeight)
    }
}
