package com.brivevia.uav.app.activity.screens.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/**
 * Lets the search field take focus only after a tap.
 *
 * While focus is not yet accepted, each gesture is watched on the Initial pass
 * without consuming it. If the pointer is lifted without having moved beyond
 * the touch slop, focus is enabled and requested; a drag never grants focus.
 */
internal class MapSearchBarTapFocus(
    private val focusRequester: FocusRequester,
    private val acceptsFocus: MutableState<Boolean>,
) {
    suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // Use Initial pass to inspect events before they hit other components.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)

            // If focus is already allowed, pass through.
            if (acceptsFocus.value) {
                // The rest of this gesture goes unwatched; awaitEachGesture waits for every
                // pointer to lift before starting the next.
                return@awaitEachGesture
            }

            // Policy: Inspect the gesture to distinguish "Click" from "Swipe".
            val touchSlop = viewConfiguration.touchSlop
            // Once set, this stays true for the whole gesture, so moving back near the start point
            // still does not count as a tap.
            var pastTouchSlop = false

            // Loop to track pointer movement until up or cancellation.
            do {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // If the pointer that went down is missing from the event, tracking stops and
                // focus is not granted.
                val trackedChange = event.changes.firstOrNull { pointerInputChange ->
                    pointerInputChange.id == down.id
                } ?: break

                // Calculate distance to decide gesture intent.
                if (
                    (trackedChange.position - down.position).getDistance() > touchSlop
                ) {
                    // Gesture is a scroll; it will not grant focus.
                    // The change is not consumed, so the parent can handle the swipe.
                    pastTouchSlop = true
                }

                // Finger lifted: the gesture ends here.
                if (trackedChange.changedToUpIgnoreConsumed()) {
                    if (!pastTouchSlop) {
                        // We didn't move far enough to be a scroll, so treat it as an intentional tap.
                        // Enables focus and requests actual focus.
                        acceptsFocus.value = true
                        focusRequester.requestFocus()
                    }
                    // A lift after a drag also ends tracking here, without granting focus.
                    break
                }

            } while (trackedChange.pressed)
        }
    }
}
