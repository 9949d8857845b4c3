/*
 * Tracks whether the current touch gesture is a vertical drag and writes the answer into a shared
 * MutableState that other UI can read while the gesture runs. Events are observed in the Initial
 * pass, before child handlers see them, and none are consumed.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

// Flags the gesture as vertical once the accumulated movement passes the touch slop, and clears it when the pointer is released.
internal suspend fun AwaitPointerEventScope.detectVerticalDrag(isVerticalDrag: MutableState<Boolean>) {
    awaitFirstDown(pass = PointerEventPass.Initial)
    isVerticalDrag.value = false

    val touchSlop = viewConfiguration.touchSlop
    var totalX = 0f
    var totalY = 0f
    var directionDecided = false

    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)

        if (!directionDecided) {
            // Only the first pointer's movement counts, and an event with no changes ends the
            // gesture.
            val change = event.changes.firstOrNull() ?: break
            val delta = change.positionChange()
            totalX += abs(delta.x)
            totalY += abs(delta.y)
            // Example: with a slop of 8, totals of x 3 and y 9 cross the slop and mark the gesture
            // vertical; equal totals count as horizontal.
            if (totalX > touchSlop || totalY > touchSlop) {
                isVerticalDrag.value = totalY > totalX
                directionDecided = true
            }
        }

        if (event.changes.none { it.pressed }) break
    }
    isVerticalDrag.value = false
}
