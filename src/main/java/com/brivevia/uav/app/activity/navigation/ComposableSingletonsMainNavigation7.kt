/*
 * Route content taking an AnimatedContentScope and a NavBackStackEntry that leaves its destination
 * blank, with no composables emitted.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsMainNavigation7 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // This destination renders no content.
    }
}
