/*
 * Reports a target sheet value, then animates the swipeable state toward it, starting at the given
 * velocity.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal data class StandardBottomSheetTargetChange(
    private val onTargetChanged: (SheetValue) -> Unit,
    private val target: SheetValue,
    private val sheetState: SheetState,
    private val velocity: Float,
) {
    suspend operator fun invoke() {
        // Because it reports first, the listener learns the target before the animation suspends,
        // even if the animation is later interrupted.
        onTargetChanged(target)
        sheetState.swipeableState.animateTo(target, velocity)
    }
}
