/*
 * Draws the scaffold body inside a Material3 Surface with the given modifier and colors, and hands
 * the body a bottom padding so its content can stay clear of the sheet.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class BodyPlaceableSurface(
    private val modifier: Modifier,
    private val containerColor: Color,
    private val contentColor: Color,
    private val body: @Composable (PaddingValues) -> Unit,
    private val isLandscape: Boolean,
    private val sheetPeekHeight: Dp,
) {
    @Composable
    operator fun invoke() {
        // The body gets only bottom padding: a fixed 56.dp when isLandscape is true, otherwise
        // sheetPeekHeight. For example, in portrait with a 120.dp peek, the body gets 120.dp at
        // the bottom.
        Surface(
            modifier = modifier,
            color = containerColor,
            contentColor = contentColor,
            content = {
                val padding = PaddingValues(
                    bottom = if (isLandscape) 56.dp else sheetPeekHeight,
                )
                body(padding)
            },
        )
    }
}
