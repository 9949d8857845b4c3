/*
 * Feeds each new current route to NavRouteCollector; the collect call suspends until the caller's
 * coroutine is cancelled.
 */
package com.brivevia.uav.feature.mission.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController

internal suspend fun trackNavRoute(
    navController: NavHostController,
    activity: MissionComposeActivity,
    bottomBarHeight: MutableState<Dp>
) {
    // snapshotFlow re-reads this on state changes but emits only when the route differs from the
    // last one.
    snapshotFlow { navController.currentBackStackEntry?.destination?.route }
        .collect(
            NavRouteCollector(
                activity = activity,
                bottomBarHeight = bottomBarHeight
            )
        )
}
