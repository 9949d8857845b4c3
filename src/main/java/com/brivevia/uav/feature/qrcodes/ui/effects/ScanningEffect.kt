/*
 * Draws a red horizontal line that sweeps up and down over a 320 dp square while pulsing in
 * opacity. One infinite transition drives two float animations, position and alpha, with the same
 * 1200 ms ease-in-out reversing cycle, so they stay in step.
 */
package com.brivevia.uav.feature.qrcodes.ui.effects

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.animateFloat

@Composable
internal fun ScanningEffect(modifier: Modifier) {
    // 1. Create the infinite animation
    val infiniteTransition = rememberInfiniteTransition(label = "ScanningEffectTransition")

    // 2. Animate the line's vertical offset from the center between -160 and 160 pixels.
    val yPosition by infiniteTransition.animateFloat(
        initialValue = -160f,
        targetValue = 160f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = EaseInOut
            ),
            // Reverse makes the line sweep back and forth
            repeatMode = RepeatMode.Reverse
        ),
        label = "YPositionAnimation"
    )

    // Same duration, easing and repeat mode as the position, so the line is faintest (0.4) at the
    // top of its sweep and fully opaque at the bottom.
    val alphaAnimation by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        ),
        label = "AlphaAnimation"
    )

    // The fixed size is chained after the caller's modifier, so any constraints the caller set
    // earlier still bound it.
    Canvas(
        modifier = modifier
            .size(320.dp)
    ) {
        // yPosition and strokeWidth are raw pixels, not dp: the ±160 px sweep spans the whole 320
        // dp canvas only at density 1, and at density 3 (960 px canvas) it covers the middle
        // third. The line runs the full canvas width at y = centre + yPosition.
        drawLine(
            color = Color.Red.copy(alpha = alphaAnimation),
            start = center.copy(x = 0f, y = center.y + yPosition),
            end = center.copy(x = size.width, y = center.y + yPosition),
            strokeWidth = 5f,
            cap = StrokeCap.Round
        )
    }
}
