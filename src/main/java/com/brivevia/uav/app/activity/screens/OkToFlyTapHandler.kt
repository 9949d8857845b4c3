/*
 * Turns pointer input on the tab header into either a sheet drag or a tab tap. The returned
 * pointerInput block runs conditionsAndAirspaceTapGesture once per gesture. That function follows
 * the first pointer, sends vertical movement past the touch slop to the drag callbacks, and on a
 * release without a drag picks a tab by x. Callbacks and clicks are read from State when each
 * event arrives, so the newest lambdas are used without restarting the block.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

import com.brivevia.uav.app.activity.components.SheetDragCallbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

// Tap gesture handler for the Conditions/Airspace tabs; also feeds the sheet drag callbacks.
internal fun okToFlyTapHandler(
    showAirspace: Boolean,
    rippleScope: CoroutineScope,
    currentDragCallbacks: State<SheetDragCallbacks>,
    conditionsInteractionSource: MutableInteractionSource,
    currentConditionsClick: State<() -> Unit>,
    airspaceInteractionSource: MutableInteractionSource,
    currentAirspaceClick: State<() -> Unit>,
): suspend PointerInputScope.() -> Unit = {
    awaitEachGesture {
        conditionsAndAirspaceTapGesture(
            showAirspace,
            rippleScope,
            currentDragCallbacks,
            conditionsInteractionSource,
            currentConditionsClick,
            airspaceInteractionSource,
            currentAirspaceClick,
        )
    }
}

/**
 * One gesture on the tab header: a vertical move past the touch slop drags the sheet; a tap
 * selects the tab under the finger (the left half is Conditions, the right half Airspace when it
 * is shown) with its ripple.
 */
internal suspend fun AwaitPointerEventScope.conditionsAndAirspaceTapGesture(
    showAirspace: Boolean,
    rippleScope: CoroutineScope,
    currentDragCallbacks: State<SheetDragCallbacks>,
    conditionsInteractionSource: MutableInteractionSource,
    currentConditionsClick: State<() -> Unit>,
    airspaceInteractionSource: MutableInteractionSource,
    currentAirspaceClick: State<() -> Unit>,
) {
    // requireUnconsumed is false, so the gesture starts even if a child already consumed the down.
    val down = awaitFirstDown(requireUnconsumed = false)
    var dragging = false
    var travelled = 0f
    while (true) {
        val event = awaitPointerEvent()
        // If the first pointer is no longer in the event, the loop ends and no click or drag
        // callback is called.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) {
            if (dragging) {
                currentDragCallbacks.value.onDragEnd()
            } else {
                // Example: a 400 px header gives halfWidth 200, so a release at x 250 picks
                // Airspace when that tab is shown.
                val halfWidth = size.width / 2f
                val tapX = change.position.x
                if (!showAirspace || tapX < halfWidth) {
                    // The ripple is launched in its own scope so the gesture loop is not
                    // suspended, while the click runs at once.
                    rippleScope.launch { emitConditionsPress(down, conditionsInteractionSource) }
                    currentConditionsClick.value()
                } else {
                    rippleScope.launch { emitAirspacePress(tapX, halfWidth, down, airspaceInteractionSource) }
                    currentAirspaceClick.value()
                }
            }
            break
        }
        val dy = change.positionChange().y
        if (!dragging) {
            // Travel is summed with sign, so moving up and down cancels out. With slop 8, steps of
            // +5 and +5 reach 10 and start the drag.
            travelled += dy
            if (abs(travelled) > viewConfiguration.touchSlop) {
                dragging = true
                currentDragCallbacks.value.onDragStart()
            }
        }
        if (dragging) {
            // The same delta that crossed the slop is also passed to onDrag.
            currentDragCallbacks.value.onDrag(dy)
            // The change is consumed only while dragging, so taps stay visible to other handlers.
            change.consume()
        }
    }
}
