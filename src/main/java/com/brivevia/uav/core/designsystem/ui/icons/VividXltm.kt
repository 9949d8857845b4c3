/*
 * Produces the XLTM document icon: reading DocumentIcons.VividXltm builds a Compose ImageVector
 * once, caches it in the file-private _VividXltm and returns the cached instance on later reads.
 * The body, folded-corner triangle, white panel, cells and X mark use the same geometry as the XLT
 * icon, while the four letters X, L, T and M are drawn narrower so all of them fit left of the
 * notch at x 48. Paths paint in the order added, so the white panel must follow the body and the
 * body-coloured cells must follow the panel to show on top.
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
public val DocumentIcons.VividXltm: ImageVector
    get() {
        // Nothing in this file clears _VividXltm, so after the first build the builder below does
        // not run again.
        val current = _VividXltm
        if (current != null) {
            return current
        }

        // 72 by 96 dp matches the 72 by 96 viewport, a 3 to 4 ratio; drawn at 36 by 48 dp, each
        // path unit becomes 0.5 dp.
        val newImageVector = ImageVector.Builder(
            name = "VividXltm",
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
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y 28, steps to x 50 and curves to (48,26) before running
                // up to y 0, which cuts the notch out of the body.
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
                // Triangle from (71.5,23) to (52,1.2) and down to (52,24); it never touches the
                // body, leaving a 4-unit gap along both notch edges.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Content panel and letters XLTM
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
                // Content panel and letters XLTM
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The X spans x 5.5 to 14.7, against 16.2 in the XLT icon, because its arms are
                // 3.1 units wide at the top instead of 3.6, freeing room for the fourth letter.
                moveTo(8.4f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1f, 2.9f)
                // This curve's second control point equals its end (10.1,11.1), so the reflected
                // first control point of the next curve is that same point, and the next curve
                // reaches (10.6,9.3).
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
                lineToRelative(2.7f, -7.1f)
                close()
                // L: the stem runs x 16 to 18.8 and the foot reaches x 22.5 over y 17.8 to 20.7.
                moveTo(16f, 6.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                lineTo(16f, 20.7f)
                lineTo(16f, 6.4f)
                close()
                // T: the bar runs x 21.7 to 29.8 over y 6.4 to 9.3, and the stem drops to y 20.7
                // between x 24.3 and 27.1, clear of the L's foot.
                moveTo(24.4f, 9.3f)
                horizontalLineToRelative(-2.7f)
                lineTo(21.7f, 6.4f)
                horizontalLineToRelative(8.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.7f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.8f)
                lineTo(24.3f, 9.3f)
                close()
                // M: the outer legs run from x 31.7 and 41 at the top to x 30.9 and 41.8 at y
                // 20.7, the top V dips to y 14.8 near x 36.4, and the lower inner edge reaches y
                // 18.4 between x 35 and 37.7.
                moveTo(31.7f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A horizontal line precedes this smooth curve, so its first control point falls
                // back to the current point (36.4,14.8); the other two smooth curves of the M
                // follow lines too and behave the same way.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.1f, -6f)
                lineTo(41f, 6.4f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                lineTo(35f, 18.4f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(0.8f, -14.3f)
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
                // Five cells of 12.2 by 8.1 units; the one at (46.8,74.1) is the corner shared by
                // the right column and the bottom row, and neighbouring cells sit about 4.3 units
                // apart.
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
                // Traced from (40.9,69.3), the mark's tips lie on y 50 and y 69.3 and its notches
                // at (29.2,55) and (29.2,63.8), so the arms cross near x 29, y 59.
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

        // Without this write each read would rebuild and return a new ImageVector.
        _VividXltm = newImageVector
        return newImageVector
    }

private var _VividXltm: ImageVector? = null
