/*
 * Lazily builds a 72 by 96 vector icon and caches it in a private top-level field, so the path
 * data runs only on the first read. Four filled paths are painted in order: a page body with its
 * top-right corner cut away, a triangle in that corner, a white panel with four lowercase letters,
 * and then cells and a large X in the page color over the panel. A later path covers an earlier
 * one wherever they overlap, so reordering them would hide shapes.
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

internal val DocumentIcons.VividXlsm: ImageVector
    get() {
        if (_vividXlsm != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a
            // null check.
            return _vividXlsm!!
        }
        // Default size equals the viewport, so at default size one viewport unit is one dp.
        _vividXlsm = ImageVector.Builder(
            name = "VividXlsm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // With stroke null, the width, cap, join and miter arguments paint nothing and only
            // the fill is drawn, here and in the three paths that follow.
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
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y 28 instead of 0. The step left to x 50 and the rounded
                // step up to (48, 26) leave the block from x 48 to 72 and y 0 to 28 unfilled, for
                // the fold.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The fold triangle is inset 4 units from the cut-out (x 52 against 48, y 24 against
            // 28), so a strip of background separates it from the page body.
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
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Subpaths here never overlap: the letters lie between y 6.4 and 20.7 and the panel
            // from 41 to 90. The default fill rule therefore gives the same result whichever way
            // each subpath is wound.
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
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // "x" glyph.
                moveTo(8.4f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1f, 2.9f)
                // The curve's second control point sits on its end point, so the reflective curve
                // after it starts with its control point on the current point. The two halves
                // mirror each other and meet at the notch, at (10.1, 11.1).
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3f)
                // From (5.7, 20.7) this step lands on (8.4, 13.6), the start, so close() adds no
                // edge. The glyph spans x 5.5 to 14.7.
                lineToRelative(2.7f, -7.1f)
                close()
                // "l" glyph.
                moveTo(16f, 6.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                lineTo(16f, 20.7f)
                lineTo(16f, 6.4f)
                close()
                // "s" glyph.
                moveTo(24.5f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2f, 1.2f)
                curveToRelative(0.7f, 0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0f, -2f, -4f, -2.1f, -4f, -6.2f)
                curveToRelative(0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1f, 0f, 2.1f, 0.3f, 2.9f, 1f)
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 4.1f, 2.0f, 4.1f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()
                // "m" glyph.
                moveTo(32.5f, 6.4f)
                // At its widest the m reaches x 42.6, still left of x 48 where the page is cut
                // away, so every letter sits on the page fill.
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.1f, -6f)
                horizontalLineToRelative(3.1f)
                lineToRelative(0.8f, 14.3f)
                lineTo(40f, 20.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(0.8f, -14.3f)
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
                // These are three cells, each 12.2 wide and 8.1 tall, with tops at 49.2, 61.7 and
                // 74.1, leaving gaps of 4.4 and 4.3 between rows.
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
                // The X runs through twelve points: (40.9, 69.3), (32.9, 59.2), (40.2, 50) and
                // onward. It spans x 17.8 to 40.9 and y 50 to 69.3, so it stays clear of the right
                // column at 46.8 and of the bottom row at 74.1.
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
        // The built vector is stored before it is returned, so every later call takes the early
        // return.
        return _vividXlsm!!
    }

/**
 * This field is private to the file, so only the getter above sets it.
 */
private var _vividXlsm: ImageVector? = null
