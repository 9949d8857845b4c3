/*
 * Draws a thin shadow strip across the full width. An outer box fades all of its content to half
 * opacity, and an inner 4 dp box paints a vertical gradient from transparent at the top to the
 * theme scrim colour at the bottom.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.MissionControlBottomBarScrollShade() {
    // The outer 0.5 alpha multiplies with the scrim colour's own 0.5 alpha, so the darkest bottom
    // edge is drawn at about 0.25 opacity.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(0.5f)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f)
                        )
                    )
                )
        )
    }
}
