/*
 * Blocks a pointer-input coroutine until every pointer is lifted, reporting through a shared flag,
 * so a caller that wraps it in a timeout can tell release from expiry.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.jvm.internal.Ref

/** Waits until no pointer is pressed any more, then sets [wasTap]. */
internal suspend fun AwaitPointerEventScope.awaitTapRelease(
    wasTap: Ref.BooleanRef,
) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // An event with an empty changes list also counts as released, since none() is true on an
        // empty list.
        val isUp = event.changes.none { it.pressed }
        val isTap = isUp
        if (isTap) {
            wasTap.element = true
            break
        }
    }
}
