package com.brivevia.uav.core.common.models

/**
 * A pair of two NavScreens, with the target NavScreen being the destination objective in the NavGraph
 * and the current NavScreen being the destination that the NavGraph is currently on.
 */
data class NavigationPair(
    var targetScreen: NavScreen,
    var currentScreen: NavScreen
)
