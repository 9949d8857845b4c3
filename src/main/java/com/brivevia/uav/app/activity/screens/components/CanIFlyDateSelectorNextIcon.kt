/*
 * Draws a forward arrow tinted by whether the next day is reachable; call the instance from a
 * composable.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class CanIFlyDateSelectorNextIcon(private val canGoForward: Boolean) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.ArrowForward,
            contentDescription = "Next day",
            tint = if (canGoForward) {
                MaterialTheme.colorScheme.onSurface
            } else {
                // The disallowed state keeps the onSurface hue at 30% alpha, dimming rather than
                // hiding the arrow.
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            }
        )
    }
}
