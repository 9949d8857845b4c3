/*
 * Sets isMapInteracting to true while any pointer is pressed and to false otherwise, reading each
 * event in the Initial pass before child elements handle it.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.trackMapInteraction(
    isMapInteracting: MutableState<Boolean>
) {
    // loop รอรับเหตุการณ์เสมอ
    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        val anyPressed = event.changes.any { it.pressed }
        // The state is written only when the pressed status flips, not on every pointer event.
        if (anyPressed != isMapInteracting.value) {
            isMapInteracting.value = anyPressed
        }
    }
}
