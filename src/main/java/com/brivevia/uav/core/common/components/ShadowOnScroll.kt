package com.brivevia.uav.core.common.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R

/**
 * A soft 6dp shadow strip under a top bar (or, with [isBottom], above a bottom bar) that fades in
 * while [visible], typically once the content below has scrolled. [topOffset] moves it down to
 * the bar's lower edge; the paddings inset it from the sides.
 */
@Composable
fun ShadowOnScroll(
    visible: Boolean,
    modifier: Modifier = Modifier,
    isBottom: Boolean = false,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    topOffset: Dp = 0.dp,
) {
    val alpha by animateFloatAsState(if (visible) 1f else 0f, label = "ShadowOnScroll")
    val shadow = colorResource(R.color.shadow)
    // The dark edge sits against the bar: at the top for a top bar, at the bottom for a bottom bar.
    val colors = if (isBottom) listOf(Color.Transparent, shadow) else listOf(shadow, Color.Transparent)
    Box(
        modifier = modifier
            .offset(y = topOffset)
            .padding(start = startPadding, end = endPadding)
            .fillMaxWidth()
            .height(6.dp)
            .alpha(alpha)
            .background(Brush.verticalGradient(colors))
    )
}
