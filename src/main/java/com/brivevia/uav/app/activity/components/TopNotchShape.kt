/*
 * Draws a panel whose flat top band sits below a central bump. TopNotchShape builds that outline
 * as one closed path from dp sizes, converted with the density given on each call.
 * TopNotchContainer wraps content in a Material surface that uses this outline for both its fill
 * and its shadow. The path starts at the apex, runs down the right half of the bump, around the
 * body's edges, and back up the left half.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A shape whose top edge rises into a smoothly curved notch at its centre.
 */
class TopNotchShape(
    private val notchRadius: Dp,
    // Optional depth of the notch. When null, it derives from the radius.
    private val notchHeight: Dp? = null,
    private val cornerRadius: Dp = 24.dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // All Dp inputs become pixels through the density passed here, so the proportions hold at
        // any screen density; for example, a 42 dp radius with no given height yields a depth of
        // about 19.7 dp.
        val radius = with(density) { notchRadius.toPx() }
        // Without an explicit height the notch depth is a fraction of the radius.
        val height = notchHeight?.let { with(density) { it.toPx() } } ?: radius * 0.47f
        val width = size.width
        val totalHeight = size.height
        val centreX = width / 2f
        // Clamped to half the width and half the height; for the preview's 412 by 101 dp bounds,
        // 24 dp passes both limits unchanged.
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
            .coerceAtMost(centreX)
            .coerceAtMost(totalHeight / 2f)
        val shape = Path().apply {
            moveTo(centreX, 0f)
            // The first control point is level with the apex, so the curve leaves the top
            // horizontally and then bends down to the band at centreX + radius; the bump is
            // therefore 2 × radius wide.
            cubicTo(
                x1 = centreX + radius * 0.42f,
                y1 = 0f,
                x2 = centreX + radius * 0.78f,
                y2 = height * 0.45f,
                x3 = centreX + radius,
                y3 = height
            )
            // The band's top edge sits at the notch depth, so the area above it outside the bump
            // is left out of the outline.
            lineTo(width, height)
            lineTo(width, totalHeight - cornerRadiusPx)
            lineTo(width, totalHeight)
            lineTo(cornerRadiusPx, totalHeight)
            lineTo(0f, totalHeight)
            lineTo(0f, height)
            lineTo(centreX - radius, height)
            // Mirrors the right-hand curve with its control points in reverse order, so the path
            // ends at the apex where it began.
            cubicTo(
                x1 = centreX - radius * 0.78f,
                y1 = height * 0.45f,
                x2 = centreX - radius * 0.42f,
                y2 = 0f,
                x3 = centreX,
                y3 = 0f
            )
            close()
        }
        // Generic is needed because the outline is an arbitrary path rather than a rectangle.
        return Outline.Generic(shape)
    }
}

@Composable
fun TopNotchContainer(
    modifier: Modifier = Modifier,
    notchRadius: Dp = 42.dp,
    notchHeight: Dp? = null,
    cornerRadius: Dp = 24.dp,
    color: Color = MaterialTheme.colorScheme.surfaceContainer,
    elevation: Dp = 12.dp,
    content: @Composable () -> Unit = {}
) {
    // The same shape instance feeds both the shadow modifier and the surface, so the shadow and
    // the fill follow one outline.
    val shape = TopNotchShape(
        notchRadius = notchRadius,
        notchHeight = notchHeight,
        cornerRadius = cornerRadius
    )
    // Zero tonal elevation keeps the fill exactly the given color.
    Surface(
        modifier = modifier.shadow(elevation = elevation, shape = shape, clip = false),
        shape = shape,
        color = color,
        tonalElevation = 0.dp,
        shadowElevation = elevation
    ) {
        Box { content() }
    }
}

@Preview(showBackground = true)
@Composable
private fun TopNotchContainerPreview() {
    // With a 36 dp radius and 24 dp depth, the bump spans 72 dp and leaves a 77 dp body below it.
    TopNotchContainer(
        modifier = Modifier
            .width(412.dp)
            .height(101.dp),
        notchRadius = 36.dp,
        notchHeight = 24.dp,
        cornerRadius = 24.dp
    )
}
