package com.brivevia.uav.core.common.models

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * `NavScreen` represents a navigation screen within the navigation graph.
 *
 * This open class stores important information about a navigation screen, such
 * as,
 * - `route`: The `String` value of the route string associated with the screen.
 * - `icon`: The `ImageVector` of the icon associated with the screen.
 * - `startRoute`: A `Boolean` flag indicating whether the screen is the app's
 * start route.
 * - `fullscreen`: A `Boolean` flag indicating whether the screen is shown fullscreen.
 */
open class NavScreen(
    open val route: String,
    open val icon: ImageVector? = null,
    open val startRoute: Boolean = false,
    open val fullscreen: Boolean = false
)
