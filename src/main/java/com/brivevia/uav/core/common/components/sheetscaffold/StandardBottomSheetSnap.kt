/*
 * Reports a target sheet value, then moves the swipeable state straight to it without animation.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal data class StandardBottomSheetSnap(
    private val onTargetChanged: (SheetValue) -> Unit,
    private val target: SheetValue,
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        // The callback runs first, so listeners see the target even if snapTo is later cancelled.
        onTargetChanged(target)
        sheetState.swipeableState.snapTo(target)
    }
}
