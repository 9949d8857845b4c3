/*
 * Renders a medium-weight, 14sp text label inside a row, and its wording depends only on the
 * move-mode flag.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
internal fun RowScope.MissionPlanMoveModeLabel(isMoveMode: Boolean) {
    // The text is inverted relative to the flag: true selects the resize string and false selects
    // the move string.
    Text(
        text = if (isMoveMode) T(R.string.common_resize) else T(R.string.common_move),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
