/*
 * Renders a small floating action button, in the primary color scheme with a full-screen icon, as
 * a composable function object that can be passed wherever composable content is expected. On
 * click it defers to the external toggle callback when one was given, and otherwise writes false
 * into the shared full-screen state.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class FullScreenToggleContent(
    private val onToggleFullScreen: (() -> Unit)?,
    private val internalFullScreen: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SmallFloatingActionButton(
            onClick = remember(onToggleFullScreen, internalFullScreen) {
                {
                    if (onToggleFullScreen != null) {
                        onToggleFullScreen.invoke()
                    } else {
                        // With no external handler, only the local state is cleared; this button
                        // never sets it back to true.
                        internalFullScreen.value = false
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            elevation = FloatingActionButtonDefaults.elevation(4.dp)
        ) {
            Icon(Icons.Default.Fullscreen, contentDescription = "Collapse Map")
        }
    }
}
