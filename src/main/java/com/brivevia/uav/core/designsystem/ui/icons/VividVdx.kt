/*
 * Builds a 72 by 96 document-style vector icon as an extension property on DocumentIcons. The
 * ImageVector is created on the first read and cached in a file-private field, so later reads
 * return the same instance. The builder stacks nine paths in paint order: a blue page body with
 * its top-right corner cut away, a fold triangle inside that cut, and a white layer holding a
 * content panel and three header glyphs. Blue shapes and strokes are then drawn over the panel,
 * and a white glyph goes on top of the blue trapezoid. Each path paints over the ones before it,
 * so reordering them changes what shows.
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

val DocumentIcons.VividVdx: ImageVector
    get() {
        // The field stays null until the first successful build, so only the first read runs the
        // builder below.
        if (_VividVdx != null) return _VividVdx!!
        // The default size matches the viewport, so at natural size one path unit is one dp.
        _VividVdx = ImageVector.Builder(
            name = "VividVdx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Page outline with radius-2 corners at (0,2), (2,96), (70,96) and (72,94), plus
                // one at (48,26). It steps in at y 28 and x 48, which leaves a 24 by 28 notch at
                // the top right for the fold.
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
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The fold triangle spans (52,1.2), (52,24) and (71.9,24), with a small curve near
                // (71.5,23). This leaves a 4-unit gap to the notch edges at x 48 and y 28, so the
                // page colour does not touch the fold.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // White panel from (6,41) to (66,90), 60 by 49. It leaves a 6-unit margin to the
                // left, right and bottom edges of the 72 by 96 page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The first header glyph spans x 5.4 to 16.5 and y 6.4 to 20.7. All three glyphs
                // share this 14.3-unit band and end left of the notch at x 48.
                moveTo(5.4f, 6.4f)
                lineTo(9f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point. Here it runs from
                // (11.0,16.8) to (11.3,14.5), mirroring the curve that reached (10.9,16.8), so the
                // tip is symmetric about x 10.95.
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                moveTo(18.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                // The outer contour of the second glyph runs clockwise on screen from (18.9,6.4)
                // out to x 29 and back along y 20.7.
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(18.9f, 6.4f)
                close()
                // This inner contour runs counter-clockwise, the opposite way to the outer one.
                // Under the default non-zero fill its winding cancels the outer one, so the area
                // from x 22.2 to about 25.6 stays a hole.
                moveTo(23f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // The third glyph is a single closed contour that starts at its middle-left join
                // (34.2,13.6) and spans x 30.8 to 41.2.
                moveTo(34.2f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                lineTo(31f, 20.7f)
                lineToRelative(3.2f, -7.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Blue trapezoid. Its left edge runs from y 51.3 to 79.1 at x 17.1, and its taller
                // right edge runs from y 47.2 to 83 at x 38.4.
                moveTo(17.1f, 51.3f)
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer rounded rectangle spans x 33.6 to 54.9 and y 50.8 to 79.5 with 1.6
                // corner radii. It is traced clockwise on screen.
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                // The inner contour spans x 35 to 53.5 and y 52.3 to 78.2 and is traced
                // counter-clockwise. Under non-zero fill it becomes a hole, leaving a frame about
                // 1.5 units thick.
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78f)
                curveToRelative(0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Stroke-only 6 by 6 square at x 36 to 42, y 68 to 74. The 2-unit stroke is
                // centred on the edges, so it reaches one unit past them on each side.
                moveTo(36f, 68f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(-6f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Diamond centred at (46.633,58.689) with a 3.606 half-diagonal. Its corners are
                // at x 43.027 and 50.239, and at y 55.083 and 62.295.
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Three open segments that are never closed, so with a null fill only the strokes
                // show. The first runs left from near the diamond's left corner to x 38. The move
                // to (47,62) starts a drop to y 71, and the last segment from x 42 to 48 meets the
                // square's right edge at its midpoint height.
                moveTo(43f, 58.8f)
                horizontalLineToRelative(-5f)
                moveToRelative(9f, 3.2f)
                verticalLineToRelative(9f)
                moveToRelative(-5f, 0f)
                horizontalLineToRelative(6f)
            }
            // This glyph is both filled and stroked in white. The 0.75 stroke adds about 0.375
            // outside each edge, which thickens it against the blue trapezoid.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The glyph spans x 23 to 32.3 and y 60.2 to 70.8, which places it inside the
                // trapezoid's area.
                moveTo(23f, 60.2f)
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23f, 60.2f)
                close()
            }
        }.build()
        // The field was just assigned, so the non-null assertion holds on this path.
        return _VividVdx!!
    }

/**
 * Private to this file, so only this getter reads or writes the cached icon.
 */
private var _VividVdx: ImageVector? = null
