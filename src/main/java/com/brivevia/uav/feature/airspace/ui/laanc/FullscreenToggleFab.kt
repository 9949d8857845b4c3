/*
 * Draws a 48dp floating action button with a fullscreen icon and passes each click to the caller's
 * callback. The class keeps no state of its own, so any fullscreen flag lives with whoever
 * supplies onToggleFullscreen.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Fullscreen toggle button
class FullscreenToggleFab(
    private val onToggleFullscreen: () -> Unit
) {
    /**
     * Being composable, invoke can only run inside composition, and it reads the theme's primary
     * color there.
     */
    @Composable
    operator fun invoke() {
        // Fullscreen Toggle Button
        FloatingActionButton(
            onClick = { onToggleFullscreen() },
            modifier = Modifier.size(48.dp),
            shape = RoundedCornerShape(8.dp),
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = 4.dp,
                pressedElevation = 8.dp
            )
        ) {
            // The 24dp icon sits inside the 48dp button, and screen readers announce its
            // description.
            Icon(
                imageVector = Icons.Default.Fullscreen,
                contentDescription = "Toggle Fullscreen Map",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
