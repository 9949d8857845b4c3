/*
 * Turns one touch on the center button into either a click or a long-press drag session. The
 * callbacks are read through State at each call, so the latest lambdas run. The button's window
 * origin is read from a shared LongRef on every move.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.jvm.internal.Ref

/**
 * Custom gesture: [awaitFirstDown] on the Main pass, then up to 400 ms for the
 * release. A release in time counts as a click. If [withTimeout] fires first,
 * a long press starts and further moves are reported as drags in window
 * coordinates until the finger lifts.
 */


internal suspend fun AwaitPointerEventScope.centerActionButtonGesture(
    hapticFeedback: HapticFeedback,
    buttonPositionInWindow: Ref.LongRef,
    currentOnLongPressStart: State<(() -> Unit)?>,
    currentOnClick: State<() -> Unit>,
    currentOnRelease: State<(() -> Unit)?>,
    currentOnDrag: State<((Offset) -> Unit)?>,
) {
    // Set only when the timeout expires while the finger is still down; it gates the drag loop
    // below.
    var pressHoldStartFiredWithoutUp = false

    awaitFirstDown(pass = PointerEventPass.Main)
    // The flag is passed by reference so its value survives the timeout cancelling
    // awaitTapRelease, and it stays false unless a full release arrived in time.
    val wasInTimeQuick = Ref.BooleanRef()
    try {
        withTimeout(
            400L
        ) {
            awaitTapRelease(
                wasInTimeQuick
            )
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        pressHoldStartFiredWithoutUp = true
        currentOnLongPressStart.value?.invoke()
    }

    if (wasInTimeQuick.element) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        currentOnClick.value()
        return
    }

    // Ends the gesture unless the long press actually started.
    if (!pressHoldStartFiredWithoutUp) {
        return
    }

    var over: PointerEvent? = null
    while (over == null) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Only the first change is checked, so lifting a second finger in a multi-touch event does
        // not end the loop.
        val isRelease = event.changes.firstOrNull()?.pressed == false
        if (isRelease) {
            over = event
        } else {
            // An event with no changes leaves the loop with over still null, so onRelease is
            // skipped.
            val change = event.changes.firstOrNull() ?: break
            val buttonPosition = buttonPositionInWindow.element
            // The origin is packed as two Float bit patterns, with x in the high 32 bits and y in
            // the low 32 bits.
            val px = Float.fromBits((buttonPosition shr 32).toInt())
            val py = Float.fromBits((buttonPosition and 0xFFFFFFFFL).toInt())
            // The local pointer position is added to the button's window origin, so origin (100,
            // 200) plus touch (10, 5) gives (110, 205).
            currentOnDrag.value?.invoke(
                Offset(px + change.position.x, py + change.position.y)
            )
            change.consume()
        }
    }
    // This is true only when the loop ended on a release, since the break path leaves over null.
    if (over?.changes?.firstOrNull()?.pressed == false) {
        currentOnRelease.value?.invoke()
    }
}
