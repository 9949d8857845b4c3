/*
 * Draws the mission-plan top app bar on a full-width surface tinted with barColor, with the
 * localized title and the step label as its subtitle.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.localization.T

@Composable
private fun PlanMissionTopBar(
    barColor: Color,
    stepLabel: String,
    effectiveBack: (() -> Unit)?,
    onPrevious: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = barColor) {
        CompactTopAppBar(
            title = T(R.string.mission_plan_title),
            subtitle = stepLabel.takeIf { it.isNotBlank() },
            onBack = effectiveBack ?: onPrevious,
            containerColor = barColor
        )
    }
}
