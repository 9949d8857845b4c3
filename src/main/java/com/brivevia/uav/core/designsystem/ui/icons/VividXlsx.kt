/*
 * Lazily builds and caches a 72 by 96 vector icon. Its page body, corner fold, white panel, cells
 * and large X use the same coordinates as VividXlsm, and only the four white letters differ: here
 * x, l, s, x. The getter fills the private field once and returns that instance on every later
 * read. Paths paint in order: the panel covers the page body, then the cells and X cover the
 * panel.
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
 * An extension property cannot have a backing field, so the cached instance lives in the private
 * _vividXlsx below.
 */
internal val DocumentIcons.VividXlsx: ImageVector
    get() {
        if (_vividXlsx != null) {
            // The !! is required because a mutable top-level var is not smart-cast after the null
            // check.
            return _vividXlsx!!
        }
        _vividXlsx = ImageVector.Builder(
            name = "VividXlsx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF1F7244)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The path starts at (0, 2), the relative vertical line ends at y 94, and the
                // curve adds (2, 2) to reach (2, 96), so each corner rounds over 2 units.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Stopping at y 28, then going left to x 50 and up to (48, 26), leaves the
                // top-right block from x 48 to 72 and y 0 to 28 open for the fold.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF1F7244)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // The hypotenuse runs from near (71.5, 23) to (52, 1.2). The two legs then close
                // the triangle at (52, 24) and (71.9, 24).
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The panel rectangle runs from (6, 41) to (66, 90). Its subpath never meets the
                // letter subpaths, which stay between y 6.4 and 20.7, so winding direction does
                // not matter.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // "x" glyph.
                moveTo(8.6f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                lineTo(15f, 6.4f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                // After the notch the pen is at (8.7, 20.7), and this absolute line ends the lower
                // left leg. The step (3, -7.1) then returns exactly to (8.6, 13.6).
                lineTo(5.6f, 20.7f)
                lineToRelative(3f, -7.1f)
                close()
                // "l" glyph.
                moveTo(16.6f, 6.4f)
                horizontalLineToRelative(3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.8f)
                // The L spans x 16.6 to 23.5, with a bar 3 wide and a foot 2.9 tall.
                lineTo(16.7f, 6.4f)
                close()
                // "s" glyph.
                moveTo(25.6f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                // The curve before this one ends at (27.7, 17.9) with its second control point 0.8
                // left of that end. The reflective curve mirrors it to 0.8 right, which keeps the
                // bottom of the s smooth.
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0f, -2f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0f, 2.2f, 0.3f, 3.1f, 1f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0f, 2.1f, 4.3f, 2.0f, 4.3f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -4f, 4.4f)
                curveToRelative(-1.3f, 0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                // "x" glyph.
                moveTo(35.8f, 13.6f)
                // The second x uses the same notch curves as the first, with outer widths of 3.2.
                // It spans x 32.7 to 42.2, left of the cut-out at x 48.
                lineToRelative(-3.1f, -7.2f)
                lineTo(36f, 6.4f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(3.1f, -7.1f)
                close()
            }
            // Spreadsheet cells and the large "X" mark.
            path(
                fill = SolidColor(Color(0xFF1F7244)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Right column.
                moveTo(46.8f, 49.2f)
                // The right column's cells are 12.2 wide and 8.1 tall, with tops at 49.2, 61.7 and
                // 74.1.
                lineTo(59f, 49.2f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 57.3f)
                close()
                moveTo(46.8f, 61.7f)
                lineTo(59f, 61.7f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 69.8f)
                close()
                moveTo(46.8f, 74.1f)
                lineTo(59f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 82.2f)
                close()
                // Middle column.
                moveTo(30.3f, 74.1f)
                horizontalLineToRelative(12.2f)
                verticalLineToRelative(8.1f)
                lineTo(30.3f, 82.2f)
                close()
                // Left column.
                moveTo(13.8f, 74.1f)
                lineTo(26f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(13.8f, 82.2f)
                close()
                // Large "X" mark.
                moveTo(40.9f, 69.3f)
                // The X spans x 17.8 to 40.9 and y 50 to 69.3, clear of the right column and the
                // bottom row.
                lineToRelative(-8f, -10.1f)
                lineToRelative(7.3f, -9.2f)
                lineTo(33f, 50f)
                lineToRelative(-3.8f, 5f)
                lineToRelative(-3.5f, -5f)
                horizontalLineToRelative(-7.5f)
                lineToRelative(7.4f, 9.4f)
                lineToRelative(-7.8f, 9.9f)
                horizontalLineToRelative(7.3f)
                lineToRelative(4.1f, -5.5f)
                lineToRelative(4.1f, 5.5f)
                close()
            }
        }.build()
        // Later reads find the field set and return this same instance.
        return _vividXlsx!!
    }

/**
 * This field is private to the file, so only the getter above assigns it.
 */
private var _vividXlsx: ImageVector? = null
