package com.brivevia.uav.core.common.extensions

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Slide transitions:
 *   Forward  – new screen enters from right (full width), old screen exits left (1/3).
 *   Backward – old screen exits to right, popped screen returns from left (1/3).
 *
 * All four transitions run for 450 ms on the same [CubicBezierEasing] curve.
 */
fun NavGraphBuilder.animatedComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // The offset lambdas receive the full width. A value of it starts fully off-screen right, and
    // -it / 3 parks a third left. At 1080 px width, the outgoing screen ends at -360 while the new
    // one slides in from 1080.
    composable(
        route = route,
        arguments = arguments,
        enterTransition  = { slideInHorizontally(tween(450, 0, CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f))) { it } },
        exitTransition   = { slideOutHorizontally(tween(450, 0, CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f))) { -it / 3 } },
        popEnterTransition  = { slideInHorizontally(tween(450, 0, CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f))) { -it / 3 } },
        popExitTransition   = { slideOutHorizontally(tween(450, 0, CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f))) { it } },
        content = { backStackEntry -> content(backStackEntry) },
    )
}
