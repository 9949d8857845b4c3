/*
 * Builds the overview step's compact top app bar. The subtitle joins localized start text,
 * completedCount, the "of" string, visibleCount and end text with spaces, so 3 and 5 give start,
 * 3, of, 5, end. The back action calls onRequestDiscard.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.localization.T

/** Top app bar of the overview step, showing how many steps are completed. */
internal class OverviewTopBarContent(
    private val completedCount: Int,
    private val visibleCount: Int,
    private val onRequestDiscard: () -> Unit,
) {
    @Composable
    fun Content() {
        CompactTopAppBar(
            title = T(R.string.mission_plan_title),
            subtitle = "${T(R.string.mission_plan_overview_subtitle_start)} $completedCount " +
                    "${T(R.string.common_of)} $visibleCount ${T(R.string.mission_plan_overview_subtitle_end)}",
            onBack = onRequestDiscard,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        )
    }
}
