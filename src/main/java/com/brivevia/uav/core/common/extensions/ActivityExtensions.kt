package com.brivevia.uav.core.common.extensions

import android.app.Activity
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets status bar color adaptively:
 * - White icons/text if bg is dark
 * - Black icons/text if bg is light
 */
@Suppress("DEPRECATION")
fun Activity.setStatusBarColor(color: Color) {
    // Drawing edge to edge lets the colored status bar sit behind content; resetStatusBarColor
    // undoes this.
    val window = window
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Set status bar background color
    window.statusBarColor = color.toArgb()

    // Adjust icon/text color
    val isDarkBackground = color.luminance() > 0.5f
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // True selects dark icons. White (luminance 1.0) gives true; black (0.0) gives false.
    insetsController.isAppearanceLightStatusBars = isDarkBackground
}

/**
 * Resets status bar to fully transparent with black text/icons.
 */
@Suppress("DEPRECATION")
fun Activity.resetStatusBarColor() {
    val window = window
    // The order matches setStatusBarColor so a reset fully reverses it.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    window.statusBarColor = Color.Transparent.toArgb()
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}
