/*
 * Builds a document icon as an extension property on DocumentIcons and caches it in a file-private
 * variable. The first read assembles five paths in a 72 by 96 viewport, then stores the built
 * ImageVector; every later read returns that same instance. Paths are painted in declaration
 * order, so the orange monitor and chart are drawn after the white panel and appear on top of it.
 * Each contour with a hole relies on the non-zero fill rule together with an inner contour wound
 * opposite to its outer one.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs, then holds the only built instance for the rest of the
 * process.
 */
private var cachedVividPps: ImageVector? = null

/**
 * Multi-colour PPS document icon: orange page with a folded corner, a white
 * panel carrying the `PPS` wordmark, and a monitor with a bar chart.
 * Built once and cached.
 */
public val DocumentIcons.VividPps: ImageVector
    get() {
        // Returning here skips rebuilding all the path data; the assignment that fills this cache
        // happens in the also block after build().
        cachedVividPps?.let { return it }
        // Viewport and default size match, so one viewport unit is one dp at default size; drawn
        // at 144 by 192 dp, every coordinate below scales by 2.
        return ImageVector.Builder(
            name = "VividPps",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Folded-page outline (fill)
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Outline with 2-unit rounded corners: down the left edge to y 94, across the
                // bottom to x 70, up the right edge only to y 28, then left to x 50 and a rounded
                // inner corner up to y 0, leaving a notch at x 48 to 72, y 0 to 28 for the flap.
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
            // Fold flap (fill)
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Triangle inside the notch, from (52, 1.2) down to (52, 24) and across to (71.9,
                // 24), leaving a 4-unit gap to the page on its left and below it.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and PPS wordmark (fill)
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel rectangle spans (6, 41) to (66, 90); the letters that follow sit at y 6.4
                // to about 21, on the orange page above the panel rather than on it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Outer contour of the first P: stem from x 6.6 to 9.9 down to y 20.7, bowl
                // reaching x 15.5 at y 11.3.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Counter of the P, wound opposite to the outer contour (up its right side, then
                // down its left) so the non-zero rule leaves it unfilled; reversing this order
                // would fill the hole.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Same P shape shifted 11.8 units right (18.4 minus 6.6), written with relative
                // steps instead of absolute ones.
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.4f, 6.4f)
                close()
                moveTo(22.3f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // The S is a single closed contour of curves with no hole, starting at its
                // lower-left terminal (30.8, 16.7).
                moveTo(30.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -0.9f, -2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
            }
            // Monitor outline
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Screen outline from x 15.9 to 56.1 and y 47.7 to 75.6 with 3.1-unit corners,
                // plus a stand tapering from x 33.2 to 38.6 at its top to x 31.8 to 40 at y 81,
                // and a rounded base bar from x 29 to 42.9 between y 81 and 83.4.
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
                // Inner screen area, wound opposite to the outline above so it is cut out; the
                // 1-unit stroke also paints half a unit on each side of both contours.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }
            // Chart glyph
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Four bars 2.8 wide whose bottoms all land on y 69.5 (63.9 + 5.6, 62.1 + 7.4,
                // 60.2 + 9.3, 58.4 + 11.1), stepping about 4.6 units right and 1.8 units up each
                // time.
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
                // Zigzag trend line given thickness by going out along one edge and back along a
                // parallel one, with an arrowhead whose tip is at (45.2, 52.9).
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
        }.build().also { cachedVividPps = it }
    }
