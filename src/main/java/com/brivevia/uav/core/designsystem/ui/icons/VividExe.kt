/*
 * Builds, once per process, a 72 by 96 vector icon of a black page with a folded top-right corner,
 * a white "EXE" label near its top-left and a black gear over a white panel in its lower half. The
 * getter checks a file-level cache first and otherwise adds four filled paths to an
 * ImageVector.Builder in paint order, so each later path covers the ones before it. The built
 * vector is stored in the cache before it is returned, so every later read hands back that same
 * instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Holds null until the getter first runs; nothing in this file clears it, so after the first build
 * it keeps returning the same vector.
 */
private var cachedVividExe: ImageVector? = null

/** Vivid document icon with a white "EXE" label for `.exe` files. Cached. */
val DocumentIcons.VividExe: ImageVector
    get() {
        // Returns before any brush or builder is created, so repeat reads only cost a null check.
        cachedVividExe?.let { return it }
        val white = SolidColor(Color.White)
        val black = SolidColor(Color.Black)
        // The viewport matches the default size, so one path unit is one dp at default size; drawn
        // at 144 by 192 dp, every coordinate below doubles.
        return ImageVector.Builder(
            name = "VividExe",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {

            // Page body, traced from (0, 2) down to (0, 94), round to (70, 96), up to y 28, left
            // to x 50, round to (48, 26) and up to y 0, which leaves the top-right block x 48 to
            // 72, y 0 to 28 unfilled.
            addPath(
                fill = black,
                pathData = PathBuilder().apply {
                    moveTo(0f, 2f)
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }.nodes,
            )

            // Fold triangle through (71.9, 24), (52, 1.2) and (52, 24); it stays 4 units from the
            // notch edges at x 48 and y 28, so a gap shows between the fold and the body.
            addPath(
                fill = black,
                pathData = PathBuilder().apply {
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
            )

            // Painted after the black body so the panel and letters stay visible; moved before it,
            // they would be covered.
            addPath(
                fill = white,
                pathData = PathBuilder().apply {
                    // Panel from x 6 to 66 and y 41 to 90, behind the gear.
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()

                    // First E: a 7.2-unit top bar from x 6.6 to 13.8, with 2.9-unit-high bars at y
                    // 6.4, 12 and 17.8 and a stem from x 6.6 to 9.9.
                    moveTo(6.6f, 6.4f)
                    horizontalLineToRelative(7.2f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 9.3f)
                    lineTo(9.9f, 12f)
                    lineTo(13f, 12f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 14.9f)
                    verticalLineToRelative(2.9f)
                    lineTo(14f, 17.8f)
                    verticalLineToRelative(2.9f)
                    lineTo(6.6f, 20.7f)
                    lineTo(6.6f, 6.4f)
                    close()

                    // X starts at its left waist (19.4, 13.6); each crossing notch at the top and
                    // bottom is a short curve between the diagonals.
                    moveTo(19.4f, 13.6f)
                    lineTo(16f, 6.4f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(1.1f, 2.9f)
                    lineToRelative(0.6f, 1.8f)
                    // The previous segment is a straight line, so there is no control point to
                    // mirror, and the first control point falls on the current point.
                    reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                    lineToRelative(1.2f, -2.9f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(-3.4f, 7.2f)
                    lineToRelative(3.3f, 7.1f)
                    horizontalLineToRelative(-3.5f)
                    lineToRelative(-1.1f, -3.0f)
                    curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                    // Mirrors the previous curve's second control point, which equals that curve's
                    // endpoint, so this curve's first control point is the current point itself.
                    reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                    lineToRelative(-1.1f, 3.0f)
                    horizontalLineToRelative(-3.5f)
                    lineToRelative(3.2f, -7.1f)
                    close()

                    // Second E spans x 29.3 to 36.5, but its bottom bar runs 4.1 units to x 36.7
                    // before the 7.4-unit return to x 29.3.
                    moveTo(29.3f, 6.4f)
                    horizontalLineToRelative(7.2f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-3.9f)
                    lineTo(32.6f, 12f)
                    horizontalLineToRelative(3.1f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-3.1f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(4.1f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-7.4f)
                    lineTo(29.3f, 6.4f)
                    close()
                }.nodes,
            )

            // Drawn last so the gear sits on top of the white panel.
            addPath(
                fill = black,
                pathData = PathBuilder().apply {
                    // The outline starts on the right edge at (53.8, 69.2), reaches x 51.1 at
                    // height 65.5 and alternates convex teeth with concave bites around a centre
                    // near (35.5, 65.5).
                    moveTo(53.8f, 69.2f)
                    curveToRelative(-1.6f, -0.5f, -2.7f, -2f, -2.7f, -3.7f)
                    reflectiveCurveToRelative(1.1f, -3.2f, 2.7f, -3.7f)
                    curveToRelative(0.5f, -0.2f, 0.8f, -0.7f, 0.6f, -1.2f)
                    curveToRelative(-0.5f, -1.8f, -1.1f, -3.4f, -2.1f, -5f)
                    curveToRelative(-0.3f, -0.5f, -0.8f, -0.6f, -1.3f, -0.4f)
                    curveToRelative(-0.6f, 0.3f, -1.2f, 0.5f, -1.9f, 0.5f)
                    curveToRelative(-2.2f, 0f, -3.9f, -1.8f, -3.9f, -3.9f)
                    curveToRelative(0f, -0.7f, 0.2f, -1.3f, 0.5f, -1.9f)
                    curveToRelative(0.3f, -0.5f, 0.1f, -1f, -0.4f, -1.3f)
                    curveToRelative(-1.6f, -0.9f, -3.3f, -1.6f, -5f, -2.1f)
                    curveToRelative(-0.5f, -0.1f, -1f, 0.1f, -1.2f, 0.6f)
                    curveToRelative(-0.5f, 1.6f, -2f, 2.7f, -3.7f, 2.7f)
                    reflectiveCurveToRelative(-3.2f, -1.1f, -3.7f, -2.7f)
                    curveToRelative(-0.2f, -0.5f, -0.7f, -0.8f, -1.2f, -0.6f)
                    curveToRelative(-1.8f, 0.5f, -3.4f, 1.1f, -5f, 2.1f)
                    curveToRelative(-0.5f, 0.3f, -0.6f, 0.8f, -0.4f, 1.3f)
                    curveToRelative(0.3f, 0.6f, 0.5f, 1.2f, 0.5f, 1.9f)
                    curveToRelative(0f, 2.2f, -1.8f, 3.9f, -3.9f, 3.9f)
                    curveToRelative(-0.7f, 0f, -1.3f, -0.2f, -1.9f, -0.5f)
                    curveToRelative(-0.5f, -0.3f, -1f, -0.1f, -1.3f, 0.4f)
                    curveToRelative(-0.9f, 1.6f, -1.6f, 3.3f, -2.1f, 5f)
                    curveToRelative(-0.1f, 0.5f, 0.1f, 1f, 0.6f, 1.2f)
                    curveToRelative(1.6f, 0.5f, 2.7f, 2f, 2.7f, 3.7f)
                    curveToRelative(0f, 1.7f, -1.1f, 3.2f, -2.7f, 3.7f)
                    curveToRelative(-0.5f, 0.2f, -0.8f, 0.7f, -0.6f, 1.2f)
                    curveToRelative(0.5f, 1.8f, 1.1f, 3.4f, 2.1f, 5f)
                    curveToRelative(0.3f, 0.5f, 0.8f, 0.6f, 1.3f, 0.4f)
                    curveToRelative(0.6f, -0.3f, 1.2f, -0.5f, 1.9f, -0.5f)
                    curveToRelative(2.2f, 0f, 3.9f, 1.8f, 3.9f, 3.9f)
                    curveToRelative(0f, 0.7f, -0.2f, 1.3f, -0.5f, 1.9f)
                    curveToRelative(-0.3f, 0.5f, -0.1f, 1f, 0.4f, 1.3f)
                    curveToRelative(1.6f, 0.9f, 3.3f, 1.6f, 5f, 2.1f)
                    // A short 0.2-unit straight step between two curves of the outline.
                    horizontalLineToRelative(0.2f)
                    curveToRelative(0.4f, 0f, 0.8f, -0.3f, 0.9f, -0.7f)
                    curveToRelative(0.5f, -1.6f, 2f, -2.7f, 3.7f, -2.7f)
                    curveToRelative(1.7f, 0f, 3.2f, 1.1f, 3.7f, 2.7f)
                    curveToRelative(0.2f, 0.5f, 0.7f, 0.8f, 1.2f, 0.6f)
                    curveToRelative(1.8f, -0.5f, 3.4f, -1.1f, 5f, -2.1f)
                    curveToRelative(0.5f, -0.3f, 0.6f, -0.8f, 0.4f, -1.3f)
                    curveToRelative(-0.3f, -0.6f, -0.5f, -1.2f, -0.5f, -1.9f)
                    curveToRelative(0f, -2.2f, 1.8f, -3.9f, 3.9f, -3.9f)
                    curveToRelative(0.7f, 0f, 1.3f, 0.2f, 1.9f, 0.5f)
                    curveToRelative(0.5f, 0.3f, 1f, 0.1f, 1.3f, -0.4f)
                    curveToRelative(0.9f, -1.6f, 1.6f, -3.3f, 2.1f, -5f)
                    curveToRelative(0.3f, -0.4f, 0f, -0.9f, -0.5f, -1.1f)
                    // Joins whatever gap remains after the last curve to (53.8, 69.2) with a
                    // straight segment.
                    close()

                    // Second subpath of the same node list, tracing a circle of radius about 5.9
                    // around (35.5, 65.5) in the middle of the gear.
                    moveTo(35.5f, 71.4f)
                    curveToRelative(-3.2f, 0f, -5.9f, -2.6f, -5.9f, -5.9f)
                    curveToRelative(0f, -3.2f, 2.6f, -5.9f, 5.9f, -5.9f)
                    curveToRelative(3.2f, 0f, 5.9f, 2.6f, 5.9f, 5.9f)
                    curveToRelative(0f, 3.2f, -2.7f, 5.9f, -5.9f, 5.9f)
                    close()
                }.nodes,
            )
        }.build().also { cachedVividExe = it }
    }
