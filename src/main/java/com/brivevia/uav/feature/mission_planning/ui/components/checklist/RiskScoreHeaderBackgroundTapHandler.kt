package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Consumes tap gestures on the header's background layer so they do not fall through to the
 * handlers underneath. `onTap` is deliberately a no-op.
 */
internal object RiskScoreHeaderBackgroundTapHandler {
    suspend fun PointerInputScope.invoke() {
        // Detecting taps consumes the pointer events, so background taps never reach the handlers
        // underneath.
        detectTapGestures(onTap = {})
    }
}
