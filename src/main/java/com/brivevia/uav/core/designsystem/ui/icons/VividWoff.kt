/*
 * Builds a 72 by 96 document-style icon as a Compose ImageVector and keeps it in a file-private
 * cache, so later reads of the property return the same instance. On first access the getter runs
 * ImageVector.Builder with five filled paths. Later paths paint over earlier ones: a dark page
 * body with a notched corner, a folded flap in that notch, white lettering plus a white badge, a
 * mid-tone "A" on the badge, and a dark "a" beside it. Nothing ever resets the cache, so after the
 * first build the builder does not run again.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Shared cache for the extension property below. It stays null until the first read and is then
 * filled by that read.
 */
private var _VividWoff: ImageVector? = null

val DocumentIcons.VividWoff: ImageVector
    get() {
        // Cache hit path. Once the vector has been built, every later read returns it without
        // rebuilding.
        if (_VividWoff != null) return _VividWoff!!
        // The viewport equals the default size, so one path unit is one dp at the default size and
        // scales in step when the icon is resized.
        _VividWoff = ImageVector.Builder(
            name = "VividWoff",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body, traced from (0,2) with 2-unit rounded corners made by the relative
            // curves. The right edge stops at y=28, steps left to (50,28) and curves to (48,26),
            // then runs up to y=0. This leaves an empty notch at x 48 to 72, y 0 to 28 where the
            // flap goes.
            path(
                fill = SolidColor(Color(0xFF36454D)),
                pathFillType = PathFillType.NonZero,
            ) {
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
            // Flap inside the notch. It runs from (71.9,24) with a small curve to (71.5,23), a
            // diagonal to (52,1.2), down to (52,24) and right 19.9 back to x=71.9. This leaves a
            // gap of about 4 units to the page body's notch edges at x=48 and y=28.
            path(
                fill = SolidColor(Color(0xFF36454D)),
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // A single white path carries the badge and all four top letters as separate subpaths.
            // Under NonZero, a subpath is cut out only when it winds opposite to the shape around
            // it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                pathFillType = PathFillType.NonZero,
            ) {
                // solid badge rect
                moveTo(6f, 41f)
                // Badge spans x 6 to 66 and y 41 to 90. The later "A" and "a" paths are drawn on
                // top of it.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // "W"
                moveTo(5.7f, 6.5f)
                horizontalLineToRelative(2f)
                // "W" is traced as one closed outline. It goes down the outer left stroke, up to
                // the middle peak at x 11.2, down and up the right stroke to x 17.6, and returns
                // along the inner edges to close at (5.7,6.5).
                lineTo(9f, 16.3f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point.
                // This makes the rounded tip at the bottom of each stroke symmetric.
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.5f, -9.8f)
                horizontalLineToRelative(2f)
                lineToRelative(1.4f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.3f, -9.8f)
                horizontalLineToRelative(2f)
                lineToRelative(-2.2f, 14.2f)
                horizontalLineToRelative(-2.4f)
                lineTo(12f, 12.3f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.9f, -0.2f, -1.9f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.1f, 0.9f, -0.2f, 1.9f)
                lineToRelative(-1.3f, 8.4f)
                lineTo(7.9f, 20.7f)
                lineTo(5.7f, 6.5f)
                close()
                // "O"
                moveTo(23.5f, 6.2f)
                curveToRelative(3.0f, 0f, 4.9f, 3.0f, 4.9f, 7.3f)
                reflectiveCurveToRelative(-1.9f, 7.4f, -4.9f, 7.4f)
                curveToRelative(-3.0f, 0f, -4.9f, -3.1f, -4.9f, -7.4f)
                curveToRelative(0f, -4.2f, 1.9f, -7.3f, 4.9f, -7.3f)
                close()
                // Inner ring of the "O". The outer ring runs top, right, bottom, left; this one
                // runs bottom, right, top, left. Because they wind in opposite directions, NonZero
                // leaves this area unfilled, and the dark page shows through as the letter's hole.
                moveTo(23.5f, 18.6f)
                curveToRelative(1.7f, 0f, 2.7f, -2f, 2.7f, -5.1f)
                curveToRelative(0f, -3.0f, -1f, -4.9f, -2.7f, -4.9f)
                curveToRelative(-1.7f, 0f, -2.7f, 1.9f, -2.7f, 4.9f)
                curveToRelative(-0.1f, 3.1f, 0.9f, 5.1f, 2.7f, 5.1f)
                close()
                // "F"
                moveTo(30f, 6.5f)
                // First "F". Its stem is 2.1 wide from x 30 to 32.1 and runs from y 6.5 to 20.8.
                // The top bar is 5.6 wide and 2.2 tall. The middle bar spans y 12.8 to 15 and ends
                // at x 35.
                horizontalLineToRelative(5.6f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(4.1f)
                lineTo(35f, 12.8f)
                lineTo(35f, 15f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(5.8f)
                lineTo(30f, 20.8f)
                lineTo(30f, 6.5f)
                close()
                // "F"
                moveTo(37f, 6.5f)
                // Second "F", the same outline moved 7 units right, starting at x 37.
                horizontalLineToRelative(5.6f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(4.1f)
                lineTo(42f, 12.8f)
                lineTo(42f, 15f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(5.8f)
                lineTo(37f, 20.8f)
                lineTo(37f, 6.5f)
                close()
            }
            // Mid-tone "A" on the white badge. Its legs run from the baseline near y 75.2 up to an
            // apex near y 48.9.
            path(
                fill = SolidColor(Color(0xFF7291A1)),
                pathFillType = PathFillType.NonZero,
            ) {
                // "A"
                moveTo(28.1f, 68.3f)
                horizontalLineToRelative(-8.9f)
                lineToRelative(-1.1f, 2.4f)
                curveToRelative(-0.3f, 0.8f, -0.5f, 1.4f, -0.5f, 2f)
                curveToRelative(0f, 0.7f, 0.3f, 1.2f, 0.9f, 1.5f)
                curveToRelative(0.3f, 0.2f, 1.2f, 0.3f, 2.5f, 0.4f)
                verticalLineToRelative(0.7f)
                horizontalLineToRelative(-8.4f)
                verticalLineToRelative(-0.7f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.5f, 2.2f, -1.1f)
                curveToRelative(0.6f, -0.6f, 1.3f, -1.8f, 2.1f, -3.7f)
                lineToRelative(9f, -19.4f)
                horizontalLineToRelative(0.4f)
                lineToRelative(9.1f, 19.9f)
                curveToRelative(0.9f, 1.9f, 1.6f, 3.1f, 2.1f, 3.6f)
                curveToRelative(0.4f, 0.4f, 1f, 0.6f, 1.8f, 0.6f)
                verticalLineToRelative(0.7f)
                lineTo(27.2f, 75.2f)
                verticalLineToRelative(-0.7f)
                horizontalLineToRelative(0.5f)
                curveToRelative(1f, 0f, 1.7f, -0.1f, 2.1f, -0.4f)
                curveToRelative(0.3f, -0.2f, 0.4f, -0.5f, 0.4f, -0.8f)
                curveToRelative(0f, -0.2f, 0f, -0.4f, -0.1f, -0.7f)
                curveToRelative(0f, -0.1f, -0.2f, -0.6f, -0.6f, -1.3f)
                lineToRelative(-1.4f, -3f)
                close()
                // Triangle from (27.5,67) to (23.8,58.6) to (19.9,67) forms the counter between
                // the legs of the "A".
                moveTo(27.5f, 67f)
                lineToRelative(-3.7f, -8.4f)
                lineToRelative(-3.9f, 8.4f)
                horizontalLineToRelative(7.6f)
                close()
            }
            // Dark "a" to the right of the "A", drawn last so it sits above the badge fill.
            path(
                fill = SolidColor(Color(0xFF36454D)),
                pathFillType = PathFillType.NonZero,
            ) {
                // "a"
                moveTo(58.2f, 59.2f)
                // The outer outline starts at the top of the stem near (58.2,59.2). It runs down
                // the stem, curls into the tail, then sweeps around the bowl and returns through
                // the short steps before close.
                lineToRelative(-3.6f, 11.9f)
                lineToRelative(-0.4f, 1.5f)
                curveToRelative(0f, 0.2f, -0.1f, 0.3f, -0.1f, 0.4f)
                curveToRelative(0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.2f, 0.3f, 0.2f)
                curveToRelative(0.3f, 0f, 0.6f, -0.2f, 1.1f, -0.6f)
                curveToRelative(0.2f, -0.2f, 0.6f, -0.7f, 1.3f, -1.6f)
                lineToRelative(0.6f, 0.3f)
                curveToRelative(-0.9f, 1.6f, -1.8f, 2.7f, -2.8f, 3.4f)
                curveToRelative(-1f, 0.7f, -2.1f, 1.1f, -3.2f, 1.1f)
                curveToRelative(-0.7f, 0f, -1.2f, -0.2f, -1.6f, -0.5f)
                curveToRelative(-0.4f, -0.4f, -0.6f, -0.8f, -0.6f, -1.3f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.6f, -2.6f)
                lineToRelative(0.4f, -1.5f)
                curveToRelative(-1.4f, 2.4f, -2.8f, 4.1f, -4.1f, 5.1f)
                curveToRelative(-0.8f, 0.6f, -1.6f, 0.9f, -2.4f, 0.9f)
                curveToRelative(-1.1f, 0f, -2f, -0.5f, -2.5f, -1.4f)
                reflectiveCurveToRelative(-0.8f, -1.9f, -0.8f, -3.1f)
                curveToRelative(0f, -1.7f, 0.5f, -3.6f, 1.6f, -5.8f)
                curveToRelative(1.1f, -2.2f, 2.5f, -3.9f, 4.2f, -5.3f)
                curveToRelative(1.4f, -1.1f, 2.8f, -1.6f, 4f, -1.6f)
                curveToRelative(0.7f, 0f, 1.2f, 0.2f, 1.7f, 0.6f)
                curveToRelative(0.4f, 0.4f, 0.7f, 1.1f, 0.9f, 2.1f)
                lineToRelative(0.7f, -2.2f)
                lineToRelative(4.5f, -0.4f)
                close()
                // Bowl interior of the "a" as its own closed subpath. It starts at (52.3,62.7) and
                // curves around to the bowl's lower left.
                moveTo(52.3f, 62.7f)
                curveToRelative(0f, -1f, -0.2f, -1.7f, -0.5f, -2.1f)
                curveToRelative(-0.2f, -0.3f, -0.5f, -0.4f, -0.9f, -0.4f)
                reflectiveCurveToRelative(-0.8f, 0.2f, -1.2f, 0.5f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 2.2f, -2.7f, 4.5f)
                curveToRelative(-1f, 2.3f, -1.4f, 4.2f, -1.4f, 5.9f)
                curveToRelative(0f, 0.6f, 0.1f, 1.1f, 0.3f, 1.4f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.4f, 0.7f, 0.4f)
                curveToRelative(0.6f, 0f, 1.1f, -0.3f, 1.7f, -0.9f)
                curveToRelative(0.8f, -0.9f, 1.6f, -2f, 2.2f, -3.2f)
                curveToRelative(1.2f, -2.4f, 1.8f, -4.4f, 1.8f, -6.1f)
                close()
            }
        }.build()

        // Returns the vector that was assigned to the cache earlier in this same getter.
        return _VividWoff!!
    }
