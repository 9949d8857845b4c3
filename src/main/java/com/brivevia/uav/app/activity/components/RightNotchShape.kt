/*
 * Builds a rectangle outline with a rounded tab bulging from the middle of its right edge. The
 * body stops notchDepth short of the full width, and the tab fills that strip, spanning twice the
 * notch radius vertically. One path runs from the tab tip down its lower curve, around the body,
 * and back up the mirrored upper curve.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A rectangular shape with a rounded notch bulging out of the middle of the right edge.
 */
class RightNotchShape(
    private val notchRadius: Dp,
    private val notchWidth: Dp? = null,
    private val cornerRadius: Dp = 24.dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val notchRadiusPx = with(density) { notchRadius.toPx() }
        val notchWidthPx = if (notchWidth != null) {
            with(density) { notchWidth.toPx() }
        } else {
            // The default depth is 0.47 of the radius, so a 42px radius gives about 19.74px.
            notchRadiusPx * 0.47f
        }
        val notchDepth = notchWidthPx

        val w = size.width
        val h = size.height
        val centerY = h / 2
        val rightNotchEdge = w - notchDepth

        val base = notchRadiusPx
        // These are the control offsets for the tab curves; a 42px radius gives 16.8 and 31.92.
        val c1 = base * 0.40f
        val c2 = base * 0.76f

        val path = Path().apply {
            moveTo(w, centerY)
            cubicTo(
                x1 = w, y1 = centerY + c1,
                x2 = rightNotchEdge + (notchWidthPx * 0.39f), y2 = centerY + c2,
                x3 = rightNotchEdge, y3 = centerY + base
            )
            lineTo(rightNotchEdge, h)
            lineTo(0f, h)
            lineTo(0f, 0f)
            lineTo(rightNotchEdge, 0f)
            lineTo(rightNotchEdge, centerY - base)
            cubicTo(
                x1 = rightNotchEdge + (notchWidthPx * 0.39f), y1 = centerY - c2,
                x2 = w, y2 = centerY - c1,
                x3 = w, y3 = centerY
            )
            // Closes back at the tab tip where the path began.
            close()
        }
        return Outline.Generic(path)
    }
}
