/*
 * Tells the caller when the screen orientation changes, passing true if the new orientation is
 * landscape and false otherwise; the orientation at first composition is only recorded, never
 * reported.
 */
package com.brivevia.uav.core.common.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun OrientationChangeHandler(onOrientationChange: (Boolean) -> Unit) {
    val configuration = LocalConfiguration.current
    val currentOrientation = remember { mutableIntStateOf(configuration.orientation) }

    // The effect restarts on each orientation change, and the remembered value makes the callback
    // fire only when the orientation differs from the last one seen.
    LaunchedEffect(configuration.orientation) {
        if (configuration.orientation != currentOrientation.intValue) {
            currentOrientation.intValue = configuration.orientation
            onOrientationChange(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }
}
