/*
 * Builds a 72 by 96 vector icon on first read of this DocumentIcons extension property and keeps
 * it in a file-private variable, so later reads return the same ImageVector. The five paths are
 * drawn in order, so each later one paints over the earlier ones: an orange page with a notched
 * top-right corner, the folded corner, white shapes (a panel and three glyphs), an orange screen
 * on a stand, and a bar chart. Nothing synchronizes the first read, so two threads reading at once
 * can each build an instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividPpt, then holds the instance that every later read returns.
 */
private var _VividPpt: ImageVector? = null

public val DocumentIcons.VividPpt: ImageVector
    get() {
        // The !! is needed because a top-level var can change between the check and the read, so
        // Kotlin cannot smart-cast it to non-null.
        if (_VividPpt != null) return _VividPpt!!
        // The viewport matches the default size in dp, so one path unit is one dp at default size;
        // for example, x = 72 lands on the right edge of the 72.dp width.
        _VividPpt = ImageVector.Builder(
            name = "VividPpt",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // Page outline: down the left edge to y = 94, radius-2 corners at the bottom, up
                // the right edge to y = 28, then left to x = 50 and up to y = 0 at x = 48. This
                // leaves an empty notch of x 48..72 by y 0..28.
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
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // Fills the notch with the folded corner, from (52, 1.2) to about (71.9, 24). It
                // stays 4 units clear of the page's notch edges at x = 48 and y = 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // This first subpath is a 60 by 49 white panel, from (6, 41) to (66, 90), that the
                // screen and chart are drawn on.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // Glyph with a stem from x 6.6 to 9.9 down to y = 20.7 and a rounded bowl reaching
                // about x = 15.5 between y 6.4 and 16.3.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                // Traced in the opposite direction to the outline above, so under the default
                // non-zero fill rule this area becomes a hole in the bowl.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // Same glyph moved 11.8 units right (6.6 becomes 18.4).
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.4f, 6.4f)
                close()

                // Hole for the second glyph, 0.7 wide instead of 0.6.
                moveTo(22.3f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()

                // Glyph with a 9.6-wide bar (x 29.2 to 38.8) and a 3.3-wide stem down to y = 20.7,
                // the same baseline as the other two glyphs.
                moveTo(32.3f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(29.2f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.3f, 9.3f)
                close()
            }
            // Fill and a 1-unit stroke share one color, so the outline grows half a unit on each
            // side. The shape is a rounded rectangle (x 15.9..56.1, y 47.7..75.6, radius 3.1) over
            // a stand ending in a round-ended base between y 81 and 83.4.
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
            ) {
                moveTo(53f, 47.7f)
                lineTo(19f, 47.7f)
                curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f)
                curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f)
                lineTo(31.8f, 81f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.7f, 0f, -1.2f, 0.5f, -1.2f, 1.2f)
                reflectiveCurveToRelative(0.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f)
                curveToRelative(0.7f, 0f, 1.2f, -0.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-0.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f)
                lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f)
                lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f)
                close()

                // Inner rectangle traced opposite to the outer one, so it cuts a hole and the
                // white panel shows through as the screen.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
            ) {
                // Four bars 2.8 wide, spaced 4.6 to 4.7 apart, all ending at y = 69.5. Their
                // heights grow 5.6, 7.4, 9.3 and 11.1; for example, 63.9 + 5.6 = 69.5.
                moveTo(27.6f, 63.9f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.6f)
                horizontalLineToRelative(-2.8f)
                close()

                moveTo(32.3f, 62.1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(7.4f)
                horizontalLineToRelative(-2.8f)
                close()

                moveTo(36.9f, 60.2f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(9.3f)
                horizontalLineToRelative(-2.8f)
                close()

                moveTo(41.5f, 58.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(-2.8f)
                close()

                // Zigzag trend line with an arrowhead. It runs down-left to (26.7, 59.1), comes
                // back about one unit lower, and peaks at the tip (45.2, 52.9). close() joins
                // (40.4, 53.2) back to the start.
                moveTo(41.3f, 54.3f)
                lineTo(36.4f, 57f)
                lineToRelative(-3.6f, -1.2f)
                lineToRelative(-6.1f, 3.3f)
                lineToRelative(0.9f, 1f)
                lineToRelative(5.4f, -2.8f)
                lineToRelative(3.6f, 1.2f)
                lineToRelative(5.6f, -3.1f)
                lineToRelative(0.9f, 1f)
                lineToRelative(2.1f, -3.5f)
                lineToRelative(-4.8f, 0.3f)
                close()
            }
        }.build()
        // !! again, because the value is read from the mutable top-level var.
        return _VividPpt!!
    }
