package com.brivevia.uav.app.activity.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Taps are detected here but change no state.
 */
val AirspaceTapGestureHandler = PointerInputEventHandler {
    detectTapGestures {
        // Taps are consumed without further action
    }
}
