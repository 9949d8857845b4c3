/*
 * Plays a press-and-release ripple on the Conditions tab's interaction source at the first-down
 * point.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun emitConditionsPress(
    down: PointerInputChange,
    source: MutableInteractionSource,
) {
    // The position is used as is, since Conditions starts at the header's left edge and needs no
    // offset.
    val press = PressInteraction.Press(down.position)
    source.emit(press)
    source.emit(PressInteraction.Release(press))
}
