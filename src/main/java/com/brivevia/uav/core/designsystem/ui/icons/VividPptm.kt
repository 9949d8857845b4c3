/*
 * Defines a lazily built 72 by 96 vector icon of a page with a cut top-right corner, a separate
 * folded-corner triangle, a white panel with letter shapes, and a small presentation screen
 * showing a rising bar chart with a trend arrow. The getter builds the ImageVector on first read,
 * stores it in the file-private backing field, and returns that same instance on later reads.
 * Paths are painted in the order they are added, so later shapes cover earlier ones: the white
 * panel sits over the page, and the screen and chart sit over the panel.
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

val DocumentIcons.VividPptm: ImageVector
    get() {
        // A non-null field means the icon was already built, so the cached instance is returned
        // without rebuilding.
        if (_VividPptm != null) {
            return _VividPptm!!
        }
        // Viewport size equals the default dp size, so one path unit is one dp at default size and
        // the drawing scales proportionally when rendered larger or smaller.
        _VividPptm = ImageVector.Builder(
            name = "VividPptm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Fill only: stroke is null and its width is 0, so the stroke settings below have no
            // visible effect.
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Traced outline: down the left edge from (0,2) to (0,94), rounded corner to
                // (2,96), across to (70,96), up the right edge to y=28, left to x=50, a rounded
                // step to (48,26), then up to y=0. The 24 by 28 block at the top right is left out
                // of the page.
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
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // folded corner
                moveTo(71.9f, 24f)
                // The fold ends at (52,24), while the page's cut edges lie at x=48 and y=28, so a
                // 4-unit gap stays visible between the fold and the page.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White page body
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Rectangle from (6,41) to (66,90), 60 by 49 units, with its bottom-left corner
                // set by an absolute lineTo.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // "PPTM" label
                moveTo(6.4f, 6.4f)
                // Letter outlines use absolute and relative commands together; every letter spans
                // y=6.4 to y=20.7, a height of 14.3 units.
                lineTo(10f, 6.4f)
                curveToRelative(2.1f, 0f, 3.5f, 2f, 3.5f, 4.9f)
                curveToRelative(0f, 2.9f, -1.4f, 5f, -3.5f, 5f)
                lineTo(9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.4f, 20.7f)
                lineTo(6.4f, 6.4f)
                close()
                // The bowl counter runs opposite to the letter outline. Under the default nonzero
                // fill rule, the windings cancel, so the counter shows the page beneath it.
                moveTo(9.5f, 13.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.9f, 1.3f, -2.1f)
                reflectiveCurveToRelative(-0.5f, -2f, -1.2f, -2f)
                lineTo(9f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                moveTo(15f, 6.4f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.1f, 0f, 3.5f, 2f, 3.5f, 4.9f)
                curveToRelative(0f, 2.9f, -1.4f, 5f, -3.5f, 5f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(4.4f)
                lineTo(15f, 20.7f)
                lineTo(15f, 6.4f)
                close()
                // Same counter shape as the first letter, shifted right to match the second bowl's
                // start at x=15.
                moveTo(18.1f, 13.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.9f, 1.3f, -2.1f)
                reflectiveCurveToRelative(-0.5f, -2f, -1.2f, -2f)
                horizontalLineToRelative(-0.5f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.4f)
                close()
                // Cross bar from x=22.9 to 30.6 and y=6.4 to 9.3, with a stem from x=25.4 to 28
                // down to y=20.7.
                moveTo(25.4f, 9.3f)
                horizontalLineToRelative(-2.5f)
                lineTo(22.9f, 6.4f)
                horizontalLineToRelative(7.7f)
                verticalLineToRelative(2.9f)
                lineTo(28f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.6f)
                lineTo(25.4f, 9.3f)
                close()
                // The two peaks and the middle dip use reflected curves, so each curve mirrors the
                // previous control point and the strokes stay smooth.
                moveTo(32.3f, 6.4f)
                horizontalLineToRelative(2.9f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.3f, -2.4f)
                lineToRelative(1.1f, -6f)
                horizontalLineToRelative(3f)
                lineToRelative(0.7f, 14.3f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                horizontalLineToRelative(-2.5f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.1f, 6.4f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(0.7f, -14.3f)
                close()
            }
            // Small presentation screen at the centre
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Outer frame from (15.9,47.7) to (56.1,75.6) with 3.1-unit rounded corners. A
                // stand narrows from x=33.2 to 31.8 down to y=81, and a rounded base 2.4 units
                // tall runs from x=30.2 to 41.7.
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
                // Inner rectangle from (18.7,50.6) to (53.3,72.8), wound opposite to the outer
                // frame, so the nonzero fill leaves it empty. The 1-unit stroke also thickens both
                // edges by half a unit each.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }
            // A rising bar chart on the small screen
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // bar 1 (shortest)
                moveTo(27.6f, 63.9f)
                // Every bar is 2.8 units wide and ends at y=69.5. This bar: 63.9 plus 5.6 gives
                // 69.5.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.6f)
                horizontalLineToRelative(-2.8f)
                close()
                // bar 2 (taller)
                moveTo(32.3f, 62.1f)
                // 62.1 plus 7.4 gives 69.5, the same baseline.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(7.4f)
                horizontalLineToRelative(-2.8f)
                close()
                // bar 3 (taller)
                moveTo(36.9f, 60.2f)
                // 60.2 plus 9.3 gives 69.5. Heights grow by about 1.85 units per bar.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(9.3f)
                horizontalLineToRelative(-2.8f)
                close()
                // bar 4 (tallest)
                moveTo(41.5f, 58.4f)
                // 58.4 plus 11.1 gives 69.5, the tallest bar.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(-2.8f)
                close()
                // trend line with arrow head
                moveTo(41.3f, 54.3f)
                // A closed polygon: the upper edge runs left through (36.4,57) and (32.8,55.8) to
                // (26.7,59.1), and the lower edge runs back right about 1 unit below it. The arrow
                // tip ends at (45.2,52.9), so the line rises toward the upper right.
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
        // After the build above assigns the field, it is non-null here.
        return _VividPptm!!
    }

/**
 * File-private cache, null until the getter first runs, and then holding the single built
 * instance.
 */
private var _VividPptm: ImageVector? = null
