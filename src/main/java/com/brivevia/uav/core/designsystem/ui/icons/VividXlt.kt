/*
 * Builds the XLT document icon as a Compose ImageVector the first time DocumentIcons.VividXlt is
 * read, then keeps it in the file-private _VividXlt so later reads return that same instance. The
 * getter checks the cache and otherwise runs ImageVector.Builder on a 72 by 96 viewport, adds four
 * filled paths, stores the result and returns it. Path order is paint order: a body with a notched
 * top-right corner, a triangle in that notch, a white panel with the letters X, L and T, then
 * cells and an X mark in the body colour laid over the panel.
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
 * Original viewport size: 72x96
 */
public val DocumentIcons.VividXlt: ImageVector
    get() {
        // The cache is only set at the end of this getter, so it holds either null or a finished
        // vector, and a hit skips the build entirely.
        val current = _VividXlt
        if (current != null) {
            return current
        }

        // Default size equals the viewport, so at default size one path unit is one dp; drawn at
        // 144 by 192 dp, each unit becomes 2 dp.
        val newImageVector = ImageVector.Builder(
            name = "VividXlt",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document background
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
                // Document background
                moveTo(0f, 2f)
                // From (0,2) the outline drops to (0,94) and rounds radius-2 corners through
                // (2,96), (70,96) and (72,94), but climbs only to y 28 and steps in to x 48, so
                // the area right of x 48 and above y 28 stays empty for the fold.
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
            // Folded corner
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
                // Folded corner
                moveTo(71.9f, 24f)
                // The curve ends at (71.5,23); the edges then reach (52,1.2), drop to (52,24) and
                // return right, a triangle kept 4 units clear of the body's notch edges at x 48
                // and y 28.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Content panel and letters XLT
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
                // Content panel and letters XLT
                moveTo(6f, 41f)
                // The panel spans x 6 to 66 and y 41 to 90, 60 by 49 units, and holds every shape
                // of the last path.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(9f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                // A line precedes this smooth curve, so its first control point falls back to the
                // current point (10.8,11.1); it ends at (11.4,9.3), the upper inner vertex of the
                // X.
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
                lineTo(5.7f, 20.7f)
                lineTo(9f, 13.6f)
                close()
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(18.8f, 6.4f)
                close()
                // T: the bar runs x 26.6 to 36.2 over y 6.4 to 9.3 and the stem x 29.7 to 33 down
                // to y 20.7, all left of the notch at x 48.
                moveTo(29.7f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(26.6f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                lineTo(33f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(29.7f, 9.3f)
                close()
            }
            // Table cells and X mark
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
                // Table cells and X mark
                moveTo(46.8f, 49.2f)
                // Cells are 12.2 by 8.1 units: a column at x 46.8 with tops at 49.2, 61.7 and
                // 74.1, and a bottom row at x 13.8, 30.3 and 46.8.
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
                moveTo(30.3f, 74.1f)
                horizontalLineToRelative(12.2f)
                verticalLineToRelative(8.1f)
                lineTo(30.3f, 82.2f)
                close()
                moveTo(13.8f, 74.1f)
                lineTo(26f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(13.8f, 82.2f)
                close()
                // The X mark spans x 17.8 to 40.9 and y 50 to 69.3, with inner points at
                // (32.9,59.2) and (25.6,59.4) and notches at (29.2,55) and (29.2,63.8).
                moveTo(40.9f, 69.3f)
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

        // Stored before returning so the next read hits the check at the top.
        _VividXlt = newImageVector
        return newImageVector
    }

private var _VividXlt: ImageVector? = null
