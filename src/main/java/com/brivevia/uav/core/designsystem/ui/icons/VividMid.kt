/*
 * Builds a 72 by 96 page-shaped vector icon the first time DocumentIcons.VividMid is read, then
 * keeps it in a file-private cache so every later read returns that same ImageVector. The getter
 * is the only code that writes the cache: it checks it, fills it through ImageVector.Builder, then
 * returns it. Four filled paths are drawn in order, and each later path paints over the earlier
 * ones: a blue page body with a notched top-right corner, a separate blue corner flap, white
 * glyphs with a white panel, and a blue figure inside that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

internal val DocumentIcons.VividMid: ImageVector
    get() {
        // A non-null cache means the vector was already built, so this returns early and skips
        // rebuilding every path on each access.
        if (_VividMid != null) return _VividMid!!

        // Viewport and default size are equal, so one path unit is one dp at the default size, and
        // any scaling keeps the 72 by 96 ratio of 3:4.
        _VividMid = Builder(
            name = "VividMid",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page body: it starts at (0,2), runs down the left edge, and rounds each corner with
            // a 2-unit curve; the right edge stops at y 28, cuts left to x 48 and rises to y 0,
            // leaving a 24 by 28 notch at the top right.
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Corner flap: a triangle through (71.9,24), (52,1.2) and (52,24); its edges sit 4
            // units inside the notch edges at x 48 and y 28, so an unfilled strip separates the
            // flap from the body.
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Every white shape shares this one path and fill; under DefaultFillType, which is
            // NonZero, a subpath becomes a hole only when it winds opposite to the subpath around
            // it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                pathFillType = DefaultFillType
            ) {
                // Panel from x 6 to 66 and y 41 to 90; the blue figure painted last lies inside
                // it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // First glyph outline, from x 7.1 to 18.9 and y 6.4 to 20.7; 6.4 plus 14.3 gives
                // the same 20.7 baseline that the other glyphs use.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                // Bar glyph, 3.3 wide and 14.3 tall, from x 22.2 to 25.5.
                moveTo(22.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.2f, 6.4f)
                close()
                // Outer outline of a rounded glyph, traced right along the top, down the curved
                // side to x 39.2, left along the bottom and back up, which is clockwise on screen.
                moveTo(29.1f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(29.1f, 6.4f)
                close()
                // Inner counter from x 32.4 to 35.8 and y 9.3 to 17.8, traced counter-clockwise;
                // its winding cancels the outer outline's, so the area stays unfilled and the blue
                // page shows through.
                moveTo(33.2f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // One closed outline with no hole subpath: a rounded head at x 39 to 50.8 and y 66 to
            // 78, a stem up to y 47.9, a slanted band running left to about x 29.4, a second head
            // at x 20.5 to 32.3, then back up the inner stem and under the band to the start.
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0.0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1.0f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8.0f, 3.4f)
                curveToRelative(2.3f, -1.0f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0.0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f)
                lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f)
                close()
            }
        }.build()

        // The cache was assigned just above, so it is non-null whenever this line runs.
        return _VividMid!!
    }

/**
 * Cache behind the getter: null means not yet built, and only the getter assigns it, so the first
 * built vector is kept for every later read.
 */
private var _VividMid: ImageVector? = null
