/*
 * Wraps a single overview row as a composable function object that passes its step, its
 * configuration, the shared plan state, its configured index and the required-but-missing flag
 * unchanged to OverviewRowSummary.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep

internal class OverviewRowContent(
    private val step: MissionPlanStep,
    private val cfg: MissionPlanningStep,
    private val state: MissionPlanState,
    private val configuredIndex: Int,
    private val isRequiredAndMissing: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OverviewRowSummary(step, cfg, state, configuredIndex, isRequiredAndMissing)
    }
}
