/*
 * Records for each gesture whether it became a vertical drag, reset on every new down.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

// Records for each gesture inside the pager whether it turned into a vertical drag.
internal fun verticalDragHandler(isVerticalDrag: MutableState<Boolean>): suspend PointerInputScope.() -> Unit = {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        isVerticalDrag.value = false
        var dragged = false
        var dx = 0f
        var dy = 0f
        do {
            val event = awaitPointerEvent()
            if (!dragged) {
                // Only the first change in each event is measured.
                val change = event.changes.firstOrNull()
                if (change != null) {
                    // Absolute steps are summed, so back-and-forth motion still adds up toward the
                    // slop.
                    dx += abs(change.positionChange().x)
                    dy += abs(change.positionChange().y)
                    if (dx > viewConfiguration.touchSlop || dy > viewConfiguration.touchSlop) {
                        dragged = true
                        // The axis is fixed once either total passes the slop; with slop 8, dx 3
                        // and dy 9 give true.
                        isVerticalDrag.value = dy > dx
                    }
                }
            }
        } while (event.changes.any { it.pressed })
    }
}
