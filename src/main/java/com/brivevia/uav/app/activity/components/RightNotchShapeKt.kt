/*
 * Draws a box filled with a RightNotchShape and a matching shadow, and places the content at its
 * top-start corner.
 */
@file:JvmName("RightNotchShapeKt")

package com.brivevia.uav.app.activity.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RightNotchContainer(
    modifier: Modifier = Modifier,
    notchRadius: Dp = 42.dp,
    notchWidth: Dp? = null,
    cornerRadius: Dp = 24.dp,
    color: Color = MaterialTheme.colorScheme.surfaceContainer,
    elevation: Dp = 12.dp,
    content: @Composable () -> Unit = {}
) {
    // The shape is rebuilt on each recomposition from the given dimensions.
    val shape = RightNotchShape(
        notchRadius = notchRadius,
        notchWidth = notchWidth,
        cornerRadius = cornerRadius
    )

    // With clip set to false, content can draw outside the notched outline; only the shadow
    // follows it.
    Box(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false
            )
            .drawBehind {
                // The outline is recomputed at draw time from the box's current size.
                val outline = shape.createOutline(size, layoutDirection, this)
                // RightNotchShape returns a generic path outline, so this check passes and the
                // fill is drawn.
                if (outline is Outline.Generic) {
                    drawPath(outline.path, color = color)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
