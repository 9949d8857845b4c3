/*
 * Holds every setting for the standard bottom sheet and, when invoked with the measured layout
 * height, passes them unchanged to StandardBottomSheet. Only bottomSheetState is read from
 * scaffoldState, and nothing else in that state is passed on. layoutHeight comes in as an invoke
 * argument rather than a field, so one instance can be reused as the height changes. Its invoke
 * has the same composable Int-to-Unit shape that SheetPlaceable calls with its stored height.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal data class CustomBottomSheetScaffoldContent(
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetContentWidth: Dp,
    private val sheetPeekHeight: Dp,
    private val sheetMaxWidth: Dp,
    private val sheetMaxHeight: Dp,
    private val sheetSwipeEnabled: Boolean,
    private val sheetShape: Shape,
    private val sheetContainerColor: Color,
    private val sheetContentColor: Color,
    private val sheetTonalElevation: Dp,
    private val sheetShadowElevation: Dp,
    private val onTargetChanged: (SheetValue) -> Unit,
    private val sheetDragHandle: @Composable (() -> Unit),
    private val sheetContent: @Composable (ColumnScope.() -> Unit),
) {
    @Composable
    operator fun invoke(
        layoutHeight: Int,
    ) {
        StandardBottomSheet(
            bottomSheetState = scaffoldState.bottomSheetState,
            sheetContentWidth = sheetContentWidth,
            sheetPeekHeight = sheetPeekHeight,
            sheetMaxWidth = sheetMaxWidth,
            sheetMaxHeight = sheetMaxHeight,
            sheetSwipeEnabled = sheetSwipeEnabled,
            layoutHeight = layoutHeight,
            sheetShape = sheetShape,
            sheetContainerColor = sheetContainerColor,
            sheetContentColor = sheetContentColor,
            sheetTonalElevation = sheetTonalElevation,
            sheetShadowElevation = sheetShadowElevation,
            onTargetChanged = onTargetChanged,
            sheetDragHandle = sheetDragHandle,
            sheetContent = sheetContent,
        )
    }
}
