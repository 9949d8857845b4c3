/*
 * Plays a press-and-release ripple on the Airspace tab's interaction source, moving the tap's x
 * into that tab's own coordinates.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun emitAirspacePress(
    tapX: Float,
    halfWidth: Float,
    down: PointerInputChange,
    source: MutableInteractionSource,
) {
    // The x is shifted left by half the header width because Airspace fills the right half; with
    // width 400 and a tap at 300 the ripple lands at x 100.
    val pressInteraction = PressInteraction.Press(Offset(tapX - halfWidth, down.position.y))
    source.emit(pressInteraction)
    source.emit(PressInteraction.Release(pressInteraction))
}
