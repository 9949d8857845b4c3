/*
 * Draws a 72 by 96 page icon with a "TTF" caption as a Compose ImageVector. It is built on the
 * first read of the property and the same instance is returned on every later read. Five paths are
 * added in order, and each later path paints over the earlier ones, so the order matters: the
 * slate body, its folded corner, a white panel with white caption letters, a pale T, and last a
 * dark T. Viewport units equal the default dp size, so one unit is one dp when the icon is drawn
 * at that size.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first runs, then holds the built vector. Nothing in this file clears
 * it afterwards.
 */
private var vividTtfCache: ImageVector? = null

val DocumentIcons.VividTtf: ImageVector
    get() {
        // Once the cache is filled, the path building below is skipped. The !! is needed because
        // the compiler does not smart-cast a mutable top-level property after a null check.
        if (vividTtfCache != null) return vividTtfCache!!
        vividTtfCache = ImageVector.Builder(
            name = "VividTtf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Frame
            addPath(
                pathData = PathBuilder().apply {
                    // Each page corner is a 2-unit rounded curve. For example, the bottom-left
                    // edge runs down to (0,94) and then curves to (2,96).
                    moveTo(0f, 2f)
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    // The right edge stops at y=28 and the outline steps left to x=48, curving
                    // through (48,26). This leaves a 24 by 28 notch empty at the top right for the
                    // separate fold shape.
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF36454D)),
            )
            // Fold
            addPath(
                pathData = PathBuilder().apply {
                    // The fold spans x=52 to 71.9, with its bottom edge at y=24. That leaves a
                    // 4-unit gap to the body's notch edges at x=48 and y=28, so the fold reads as
                    // a separate piece.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF36454D)),
            )
            // White panel and "TTF" label
            addPath(
                pathData = PathBuilder().apply {
                    // Panel
                    moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                    // T
                    moveTo(8.9f, 9.3f); lineTo(5.7f, 9.3f); lineTo(5.7f, 6.4f); horizontalLineToRelative(9.6f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.2f); verticalLineToRelative(11.4f); lineTo(8.9f, 20.7f); lineTo(8.9f, 9.3f); close()
                    // T
                    moveTo(20.3f, 9.3f); horizontalLineToRelative(-3.1f); lineTo(17.2f, 6.4f); horizontalLineToRelative(9.6f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.2f); verticalLineToRelative(11.4f); horizontalLineToRelative(-3.3f); lineTo(20.3f, 9.3f); close()
                    // F
                    moveTo(29.5f, 6.4f)
                    // The caption letters stay within y=6.4 to 20.7 and x=5.7 to 36.6, inside the
                    // slate band left of the notch, so the white shows against the body colour.
                    // The panel and the letters share one path but never overlap, so each of them
                    // fills solid.
                    horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.8f); verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f); verticalLineToRelative(5.4f); horizontalLineToRelative(-3.3f); lineTo(29.5f, 6.4f); close()
                }.nodes,
                fill = SolidColor(Color.White),
            )
            // Large "T" glyph, light
            addPath(
                pathData = PathBuilder().apply {
                    // The pale T's top edge runs along y=47 from x=16.2 to 42.4. The last relative
                    // move of 26.2 brings the outline back to its start. The curves form the
                    // flared bar ends and the serifs at the foot of the stem.
                    moveTo(42.4f, 47f); verticalLineToRelative(7.9f); horizontalLineToRelative(-0.8f); curveToRelative(-0.5f, -1.8f, -1f, -3.1f, -1.5f, -3.9f); reflectiveCurveToRelative(-1.3f, -1.4f, -2.3f, -1.9f)
                    curveToRelative(-0.5f, -0.3f, -1.5f, -0.4f, -2.9f, -0.4f); horizontalLineToRelative(-2.2f); verticalLineToRelative(22.5f)
                    curveToRelative(0f, 1.5f, 0.1f, 2.4f, 0.2f, 2.8f); curveToRelative(0.2f, 0.4f, 0.5f, 0.7f, 1f, 1f); curveToRelative(0.5f, 0.3f, 1.1f, 0.4f, 2f, 0.4f)
                    horizontalLineToRelative(1f); verticalLineToRelative(0.8f); horizontalLineTo(21.7f); verticalLineToRelative(-0.8f); horizontalLineToRelative(1f)
                    curveToRelative(0.8f, 0f, 1.5f, -0.2f, 2f, -0.5f); curveToRelative(0.4f, -0.2f, 0.7f, -0.5f, 0.9f, -1f); curveToRelative(0.2f, -0.3f, 0.2f, -1.2f, 0.2f, -2.7f)
                    verticalLineTo(48.7f); horizontalLineToRelative(-2.1f); curveToRelative(-2f, 0f, -3.4f, 0.4f, -4.3f, 1.2f); curveToRelative(-1.2f, 1.2f, -2f, 2.8f, -2.4f, 5f)
                    horizontalLineToRelative(-0.8f); verticalLineTo(47f); horizontalLineToRelative(26.2f); close()
                }.nodes,
                fill = SolidColor(Color(0xFF7291A1)),
            )
            // Large "T" glyph, dark
            addPath(
                pathData = PathBuilder().apply {
                    // Uses the same T outline shifted by (13.2, 8.6): its top-right corner is
                    // (55.6,55.6) against the pale T's (42.4,47). Because it is added last, it
                    // covers the pale T where they overlap, for example where its bar crosses the
                    // pale stem.
                    moveTo(55.6f, 55.6f); verticalLineToRelative(7.9f); horizontalLineToRelative(-0.8f); curveToRelative(-0.5f, -1.8f, -1f, -3.1f, -1.5f, -3.9f); reflectiveCurveTo(52f, 58.2f, 51f, 57.7f)
                    curveToRelative(-0.5f, -0.3f, -1.5f, -0.4f, -2.9f, -0.4f); horizontalLineToRelative(-2.2f); verticalLineToRelative(22.5f)
                    curveToRelative(0f, 1.5f, 0.1f, 2.4f, 0.2f, 2.8f); curveToRelative(0.2f, 0.4f, 0.5f, 0.7f, 1f, 1f); reflectiveCurveToRelative(1.1f, 0.4f, 2f, 0.4f)
                    horizontalLineToRelative(1f); verticalLineToRelative(0.8f); horizontalLineTo(34.8f); verticalLineTo(84f); horizontalLineToRelative(1f)
                    curveToRelative(0.8f, 0f, 1.5f, -0.2f, 2f, -0.5f); curveToRelative(0.4f, -0.2f, 0.7f, -0.5f, 0.9f, -1f); curveToRelative(0.2f, -0.3f, 0.2f, -1.2f, 0.2f, -2.7f)
                    verticalLineTo(57.3f); horizontalLineToRelative(-2.1f); curveToRelative(-2f, 0f, -3.4f, 0.4f, -4.3f, 1.2f)
                    curveToRelative(-1.2f, 1.2f, -2f, 2.8f, -2.4f, 5f); horizontalLineToRelative(-0.8f); verticalLineToRelative(-7.9f)
                    horizontalLineToRelative(26.3f); close()
                }.nodes,
                fill = SolidColor(Color(0xFF36454D)),
            )
        }.build()
        // Returns the instance just stored, the same object that the early return hands back on
        // later reads.
        return vividTtfCache!!
    }
