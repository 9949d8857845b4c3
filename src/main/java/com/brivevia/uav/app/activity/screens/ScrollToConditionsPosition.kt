/*
 * Animates the scroll to 8 pixels above the target, clamped at zero so that, for example, y=5
 * scrolls to 0.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToConditionsPosition(scrollState: ScrollState, yPosition: Int) {
    val safePosition = (yPosition - 8).coerceAtLeast(0)
    scrollState.animateScrollTo(safePosition)
}
