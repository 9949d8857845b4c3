/*
 * Groups the back, refresh and style-change callbacks into one value.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

data class MissionAreaActions(
    val onBack: () -> Unit,
    val onRefresh: () -> Unit,
    val onStyleChanged: (String) -> Unit,
)
