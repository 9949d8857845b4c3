/*
 * Runs a pointer-input loop that sets a shared flag saying whether the current gesture is a
 * vertical drag. It listens in the Initial pass, before children, resets the flag on each new
 * down, and clears it once every pointer has lifted.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

// Decides once per gesture, after the touch slop is passed, whether the drag is mostly vertical.
private class VerticalDragDetector(private val isVerticalDrag: MutableState<Boolean>) {

    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        scope.awaitFirstDown(pass = PointerEventPass.Initial)
        isVerticalDrag.value = false
        var totalX = 0f; var totalY = 0f; var decided = false
        val touchSlop = scope.viewConfiguration.touchSlop
        while (true) {
            val event = scope.awaitPointerEvent(pass = PointerEventPass.Initial)
            if (!decided) {
                val change = event.changes.firstOrNull() ?: run { isVerticalDrag.value = false; return }
                val pos = change.positionChange(); totalX += abs(pos.x); totalY += abs(pos.y)
                // Totals sum absolute deltas, so moves of (5,1) then (-5,2) give totalX 10 and
                // totalY 3. With a slop of 8, that drag counts as horizontal.
                if (totalX > touchSlop || totalY > touchSlop) { isVerticalDrag.value = totalY > totalX; decided = true }
            }
            if (event.changes.none { it.pressed }) { isVerticalDrag.value = false; return }
        }
    }
}
