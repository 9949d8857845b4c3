/*
 * Wraps a keyboard-dismiss callback as a tap detector for a pointer input block.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Fecha o teclado a cada toque. */
private class TapDismissKeyboardHandler(
    private val dismissKeyboard: () -> Unit,
) {
    /**
     * Call it from pointerInput; it suspends until that input scope is cancelled.
     */
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { dismissKeyboard() })
    }
}
