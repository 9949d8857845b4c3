/*
 * Builds a green 72 by 96 page icon with a "TWIG" caption and a twig silhouette as an ImageVector.
 * The vector is created on the first read and kept in a private top-level variable, so each later
 * read returns that same object. The body outline has its top-right corner cut away and a separate
 * fold drawn inside the gap. One white path holds both the panel and the caption letters. The twig
 * is added last in the body green, so it paints over the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first read, then holds the single built instance.
 */
private var vividTwigCache: ImageVector? = null

val DocumentIcons.VividTwig: ImageVector
    get() {
        // Skips rebuilding once cached. The !! stays because the compiler does not smart-cast a
        // mutable top-level var.
        if (vividTwigCache != null) return vividTwigCache!!
        // The viewport matches the default 72 by 96 dp size, so path coordinates need no scaling
        // at the default size.
        vividTwigCache = ImageVector.Builder(
            name = "VividTwig",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Frame
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(0f, 2f)
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    // The outline cuts in at y=28 and x=48, leaving the top-right area empty for
                    // the fold path below.
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF7FAF4A)),
            )
            // Fold
            addPath(
                pathData = PathBuilder().apply {
                    // Filled with the body green, so it reads as a folded flap separated by a
                    // 4-unit gap from the notch edges.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF7FAF4A)),
            )
            // White panel and "TWIG" label
            addPath(
                pathData = PathBuilder().apply {
                    // Panel
                    moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                    // T
                    moveTo(8.8f, 8.7f); lineTo(5.7f, 8.7f); lineTo(5.7f, 6.5f); horizontalLineToRelative(8.4f); verticalLineToRelative(2.2f); lineTo(11f, 8.7f)
                    // The T's bar is 8.4 wide, from x=5.7 to 14.1. Its stem is 2.2 wide, from
                    // x=8.8 to 11, and runs down to y=20.7.
                    verticalLineToRelative(12f); lineTo(8.8f, 20.7f); verticalLineToRelative(-12f); close()
                    // W
                    moveTo(14.6f, 6.5f); horizontalLineToRelative(2.2f); lineToRelative(1.4f, 9.8f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.6f, -9.8f); horizontalLineToRelative(2.1f); lineToRelative(1.5f, 9.8f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.2f)
                    reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.4f, -9.8f); horizontalLineToRelative(2.2f); lineToRelative(-2.3f, 14.2f); horizontalLineToRelative(-2.6f)
                    lineToRelative(-1.3f, -8.4f); curveToRelative(-0.1f, -0.9f, -0.2f, -1.9f, -0.2f, -1.9f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.1f, 0.9f, -0.2f, 1.9f)
                    // Summing the relative moves, the W spans x=14.6 to 27.7 along its top at
                    // y=6.5. Its outer strokes drop 14.2 units to y=20.7.
                    lineToRelative(-1.4f, 8.4f); lineTo(17f, 20.7f); lineTo(14.6f, 6.5f); close()
                    // I
                    moveTo(29f, 6.5f); horizontalLineToRelative(2.2f); verticalLineToRelative(14.2f); lineTo(29f, 20.7f); lineTo(29f, 6.5f); close()
                    // G
                    moveTo(38.6f, 6.2f); curveToRelative(1.2f, 0f, 2.5f, 0.4f, 3.4f, 1.2f); lineToRelative(-0.9f, 2.1f); curveToRelative(-0.6f, -0.6f, -1.5f, -1f, -2.4f, -1f)
                    curveToRelative(-2.2f, 0f, -3.4f, 2.1f, -3.4f, 5f); curveToRelative(0f, 3.1f, 1.4f, 5f, 3.2f, 5f); curveToRelative(0.8f, 0f, 1.6f, -0.3f, 2.1f, -1f)
                    verticalLineToRelative(-2.2f); horizontalLineToRelative(-1.5f); verticalLineToRelative(-2.2f); horizontalLineToRelative(3.4f); verticalLineToRelative(7.5f)
                    horizontalLineToRelative(-1.7f); verticalLineToRelative(-1f); curveToRelative(-0.5f, 0.8f, -1.6f, 1.3f, -2.7f, 1.3f); curveToRelative(-2.6f, 0f, -5.1f, -2.7f, -5.1f, -7.3f)
                    // Summing the relative steps, the G spans x=33 to 42.5 and y=6.2 to 20.9. The
                    // final curve lands exactly on the start (38.6,6.2), so close() adds no
                    // visible edge.
                    curveToRelative(0.1f, -4.4f, 2.3f, -7.4f, 5.6f, -7.4f); close()
                }.nodes,
                fill = SolidColor(Color.White),
            )
            // Twig graphic on the panel
            addPath(
                pathData = PathBuilder().apply {
                    // The twig reaches (55.2,67.8) on the right, its tallest tip at (28,46.8) and
                    // its left branch at (14.7,61.4). All of it stays inside the white panel,
                    // which spans x=6 to 66 and y=41 to 90.
                    moveTo(52.4f, 83.1f)
                    curveToRelative(-2.4f, -20.9f, 2.8f, -15.3f, 2.8f, -15.3f)
                    curveToRelative(-5.7f, -6.8f, -8.6f, 0.3f, -10f, 6.9f)
                    curveToRelative(-0.7f, -10.6f, -4f, -28.2f, -17.2f, -27.9f)
                    curveToRelative(7.1f, 0f, 7.5f, 14.4f, 6.8f, 24.8f)
                    curveToRelative(-6.2f, -11f, -20.1f, -10.2f, -20.1f, -10.2f)
                    // The previous curve's second control point equals its end point (14.7,61.4),
                    // so the mirrored first control point is that same point.
                    reflectiveCurveTo(25.1f, 61f, 25.1f, 83f)
                    // Draws the flat base along y=83 back to x=52.4. The closing edge then spans
                    // only 0.1 unit, up to the starting point at y=83.1.
                    horizontalLineToRelative(27.3f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF7FAF4A)),
            )
        }.build()
        return vividTwigCache!!
    }
