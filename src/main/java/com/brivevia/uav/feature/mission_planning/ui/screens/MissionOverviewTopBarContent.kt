/*
 * Renders the mission overview's compact top app bar as a composable function object: its back
 * action hands off to requestDiscard, and its subtitle reports how many steps are complete out of
 * the visible ones.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

private class MissionOverviewTopBarContent(
    private val completedCount: Int,
    private val visible: List<Triple<MissionPlanningStep, MissionPlanStep?, Int>>,
    private val requestDiscard: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompactTopAppBar(
            onBack = requestDiscard,
            title = T(R.string.mission_plan_title),
            subtitle = T(R.string.mission_plan_overview_subtitle_start) + " " + completedCount + " " + T(R.string.common_of) + " " +
                    visible.size + " " + T(R.string.mission_plan_overview_subtitle_end),
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        )
    }
}
