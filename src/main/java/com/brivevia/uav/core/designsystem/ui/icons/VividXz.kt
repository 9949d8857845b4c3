/*
 * Builds a 72 by 96 vector image once, caches it and exposes it as an extension property on
 * DocumentIcons. The getter returns the stored instance if there is one; otherwise it runs the
 * builder with four filled paths, stores the result and returns it. Paths paint in the order they
 * are declared, so the white panel covers the body fill and the last path is drawn on top of that
 * panel. The default size in dp matches the viewport, so one path unit is one dp at the default
 * size.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of the property; the also call at the end of the getter is its
 * only assignment, so later reads skip the builder.
 */
private var _VividXz: ImageVector? = null

val DocumentIcons.VividXz: ImageVector
    get() =
        _VividXz
            ?: ImageVector
                .Builder(
                    name = "VividXz",
                    defaultWidth = 72.dp,
                    defaultHeight = 96.dp,
                    viewportWidth = 72f,
                    viewportHeight = 96f,
                ).apply {
                    // Page body: from (0, 2) down to y 94, then a radius-2 rounded corner to (2,
                    // 96), across to x 70, another corner, up to y 28 and in to x 50; the relative
                    // curve rounds to (48, 26) before the edge runs to y 0, so the rectangle x 48
                    // to 72, y 0 to 28 is left out.
                    path(fill = SolidColor(Color(0xFF9900CC))) {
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
                    }
                    // The corner piece spans x 52 to 71.9 and y 1.2 to 24, which leaves a 4-unit
                    // gap to the body edges at x 48 and y 28.
                    path(fill = SolidColor(Color(0xFF9900CC))) {
                        moveTo(71.9f, 24f)
                        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                        lineTo(52f, 1.2f)
                        verticalLineTo(24f)
                        horizontalLineToRelative(19.9f)
                        close()
                    }
                    // The 60 by 49 panel from (6, 41) to (66, 90) and the two top-left glyphs
                    // share this path; their subpaths do not overlap, so each one fills as drawn.
                    path(fill = SolidColor(Color(0xFFFFFFFF))) {
                        moveTo(6f, 41f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(49f)
                        lineTo(6f, 90f)
                        close()

                        // First glyph: (9, 13.6), (5.5, 6.4), (9.1, 6.4), (10.2, 9.3), (10.8,
                        // 11.1), over the curve to (11.4, 9.3), then (12.6, 6.4), (16.2, 6.4) and
                        // back in to (12.8, 13.6); the lower half mirrors this, so the outline
                        // spans y 6.4 to 20.7 and is symmetric about x 10.85.
                        moveTo(9f, 13.6f)
                        lineTo(5.5f, 6.4f)
                        horizontalLineToRelative(3.6f)
                        lineToRelative(1.1f, 2.9f)
                        lineToRelative(0.6f, 1.8f)
                        // The previous command is a line, so the reflected first control point
                        // falls on the current point (10.8, 11.1).
                        reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                        lineToRelative(1.2f, -2.9f)
                        horizontalLineToRelative(3.6f)
                        lineToRelative(-3.4f, 7.2f)
                        lineToRelative(3.3f, 7.1f)
                        horizontalLineToRelative(-3.5f)
                        lineToRelative(-1.1f, -3f)
                        curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                        // The curve before this one ends on its own second control point at (10.9,
                        // 16), so the reflection is the current point again; the curve ends at
                        // (10.3, 17.7).
                        reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                        lineToRelative(-1.1f, 3f)
                        lineTo(5.7f, 20.7f)
                        lineTo(9f, 13.6f)
                        close()

                        // Second glyph, on the same 6.4 to 20.7 band: a diagonal from (18.2, 18.5)
                        // rises to (22.4, 10.6), the top bar runs from x 18.4 to 27.1, and a
                        // parallel diagonal leads down to the bottom bar, which ends at (18.3,
                        // 20.7).
                        moveTo(18.2f, 18.5f)
                        lineToRelative(4.2f, -7.9f)
                        curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                        reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                        horizontalLineToRelative(-4f)
                        verticalLineToRelative(-3f)
                        horizontalLineToRelative(8.7f)
                        verticalLineToRelative(2.2f)
                        lineToRelative(-4.2f, 8f)
                        curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                        reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                        horizontalLineToRelative(4.3f)
                        verticalLineToRelative(2.9f)
                        horizontalLineToRelative(-8.9f)
                        verticalLineToRelative(-2.2f)
                        close()
                    }
                    // This path is drawn last, so its subpaths sit on the white panel; they stay
                    // within x 18.5 to 51.5 and y 46.4 to 85.1.
                    path(fill = SolidColor(Color(0xFF9900CC))) {
                        moveTo(51.1f, 57.5f)
                        horizontalLineToRelative(-5.7f)
                        verticalLineToRelative(-5.7f)
                        lineToRelative(5.7f, 5.7f)
                        close()

                        // A rectangle from (35.8, 51.8) to (51.2, 72.5) with its top-right corner
                        // stepped in to x 44 and y 58.9; the triangle above it stays 1.4 units
                        // clear of that step.
                        moveTo(35.8f, 51.8f)
                        verticalLineToRelative(20.7f)
                        horizontalLineToRelative(15.4f)
                        lineTo(51.2f, 58.9f)
                        lineTo(44f, 58.9f)
                        verticalLineToRelative(-7.1f)
                        horizontalLineToRelative(-8.2f)
                        close()

                        moveTo(38.2f, 46.4f)
                        horizontalLineToRelative(-17f)
                        verticalLineToRelative(4f)
                        horizontalLineToRelative(6.7f)
                        lineToRelative(-4.2f, 3.3f)
                        verticalLineToRelative(3.5f)
                        lineToRelative(6.2f, -4.8f)
                        verticalLineToRelative(-1.9f)
                        horizontalLineToRelative(21.6f)
                        verticalLineToRelative(-1.6f)
                        lineToRelative(-13.3f, -2.5f)
                        close()

                        // This subpath and the next are parallelograms 6.2 wide and 3.5 tall with
                        // the same -4.8 slope, stacked in the column x 23.6 to 29.9.
                        moveTo(29.9f, 55.1f)
                        lineToRelative(-6.2f, 4.8f)
                        verticalLineToRelative(3.5f)
                        lineToRelative(6.2f, -4.8f)
                        verticalLineToRelative(-3.5f)
                        close()

                        moveTo(23.6f, 69.5f)
                        lineToRelative(6.2f, -4.8f)
                        verticalLineToRelative(-3.5f)
                        lineTo(23.6f, 66f)
                        verticalLineToRelative(3.5f)
                        close()

                        moveTo(29.9f, 70.9f)
                        verticalLineToRelative(-3.5f)
                        lineToRelative(-6.2f, 4.8f)
                        lineTo(23.7f, 74f)
                        horizontalLineToRelative(-2.5f)
                        verticalLineToRelative(4f)
                        lineTo(25f, 78f)
                        verticalLineToRelative(2.8f)
                        horizontalLineToRelative(-2.2f)
                        curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                        curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f)
                        curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                        curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f)
                        lineTo(25f, 83f)
                        verticalLineToRelative(2.1f)
                        horizontalLineToRelative(3.4f)
                        lineTo(28.4f, 83f)
                        horizontalLineToRelative(2.2f)
                        curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                        curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f)
                        curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                        curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f)
                        horizontalLineToRelative(-2.2f)
                        lineTo(28.4f, 78f)
                        horizontalLineToRelative(9.7f)
                        lineToRelative(13.3f, -2.4f)
                        lineTo(51.4f, 74f)
                        lineTo(25.7f, 74f)
                        lineToRelative(4.2f, -3.1f)
                        close()
                    }
                }.build()
                .also { _VividXz = it }
