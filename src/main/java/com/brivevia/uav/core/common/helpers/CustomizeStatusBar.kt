/*
 * Two composables recolor the hosting activity's status bar and navigation bar and set the
 * appearance of their icons. Each applies its changes in a SideEffect, so they rerun after every
 * successful recomposition, and nothing happens when the context is not a ComponentActivity.
 */
package com.brivevia.uav.core.common.helpers

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
fun CustomizeStatusBar(color: Color, lightIcons: Boolean = true) {
    val view = LocalView.current // Obtain the current view
    val context = LocalContext.current // Obtain the current context
    SideEffect {
        (context as? ComponentActivity)?.window?.apply {
            statusBarColor = color.toArgb()
            // Apply the flags to the status bar
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The translucent flag would override the chosen color, so it is cleared, and drawing
            // system bar backgrounds is what lets the color show.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val windowInsetsController = WindowCompat.getInsetsController(this, view)
            // True selects the light appearance, which draws dark icons meant for a light bar.
            windowInsetsController.isAppearanceLightStatusBars = lightIcons
        }
    }
}


@Composable
fun CustomizeNavigationBar(color: Color, lightIcons: Boolean = true) {
    val view = LocalView.current
    val context = LocalContext.current
    SideEffect {
        (context as? ComponentActivity)?.window?.apply {
            navigationBarColor = color.toArgb()
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            val windowInsetsController = WindowCompat.getInsetsController(this, view)
            // As with the status bar, true gives dark navigation icons.
            windowInsetsController.isAppearanceLightNavigationBars = lightIcons
        }
    }
}
