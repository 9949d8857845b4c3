/*
 * Draws the custom bottom navigation only in portrait, inside a Box that reports its laid-out
 * pixel height through the shared MutableIntState; in landscape it emits nothing, and the state
 * keeps its last value.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavHostController
import com.brivevia.uav.app.activity.components.CustomBottomNavigation

internal class ComposableSingletonsMainNavigation8Lambda(
    private val isLandscape: Boolean,
    private val bottomBarHeightPxDelegate: MutableIntState,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        if (!isLandscape) {
            Box(
                modifier = Modifier.onGloballyPositioned {
                    // Runs after each layout, so the state follows the bar's real height: a 56dp
                    // bar at density 3 stores 168.
                    bottomBarHeightPxDelegate.intValue = it.size.height
                },
                contentAlignment = Alignment.TopStart,
                content = { CustomBottomNavigation(navController, {}) },
            )
        }
    }
}
