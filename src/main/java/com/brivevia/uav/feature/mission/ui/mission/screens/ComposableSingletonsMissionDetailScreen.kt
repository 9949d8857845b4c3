package com.brivevia.uav.feature.mission.ui.mission.screens

// Composable lambda singletons used by the mission detail screen.
internal object ComposableSingletonsMissionDetailScreen {
    /**
     * Holds the screen's only shared lambda, reused as one instance.
     */
    val lambda1 = MissionDetailScreenLambda1
}
