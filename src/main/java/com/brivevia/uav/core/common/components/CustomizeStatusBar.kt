/*
 * Applies a given color and icon shade to the host activity's status bar from Compose. SideEffect
 * reapplies these settings after every successful recomposition, and nothing changes when the
 * composition's context is not a ComponentActivity.
 */
package com.brivevia.uav.core.common.components

import android.content.Context
import android.view.View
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
fun CustomizeStatusBar(
    color: Color,
    darkIcons: Boolean = true
) {
    val view: View = LocalView.current
    val context: Context = LocalContext.current

    SideEffect {
        val activity = context as? ComponentActivity
        // The safe cast returns early when the context is not a ComponentActivity, such as in a
        // preview, so the call then does nothing.
        val window = activity?.window ?: return@SideEffect

        // Status bar color is always fully opaque
        window.statusBarColor = Color(color.red, color.green, color.blue, 1.0f).toArgb()

        // Let the window paint the status bar background with the chosen color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        WindowCompat.getInsetsController(window, view).apply {
            // True asks for dark icons, which suit a light bar color, and false asks for light
            // icons.
            isAppearanceLightStatusBars = darkIcons
        }
    }
}
