/*
 * Builds a 72-by-96 vector image of a gray page with a folded top-right corner, three white glyph
 * outlines near the top, and a white panel holding a gray square frame, chevron and bar. It
 * exposes the image as an extension property on DocumentIcons. The first read runs
 * ImageVector.Builder and keeps the result in a private file-level variable that later reads
 * return. Paths paint in order, so the last two gray paths sit on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until VividCom is first read; after that it holds the image the getter returns.
 */
private var _VividCom: ImageVector? = null

val DocumentIcons.VividCom: ImageVector
    get() {
        if (_VividCom != null) {
            return _VividCom!!
        }
        // Default size matches the viewport, so one path unit is one dp at default size.
        _VividCom = Builder(name = "VividCom", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page body: a rounded 72x96 rectangle with the top-right region x 48..72, y 0..28
            // left out, its inner corner rounded between (48,26) and (50,28).
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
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
            // Fold triangle (52,1.2), (71.9,24), (52,24) sits inside that region and leaves the
            // strips x 48..52 and y 24..28 unpainted, so the crease shows as a gap.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first subpath is the white panel from (6,41) to (66,90), and the rest are
                // glyph outlines between y 6 and about 21. The glyphs lie above the panel without
                // touching it, so sharing one path leaves the panel's fill unchanged.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                // Second glyph: the outer outline runs top, right, bottom, left, while the counter
                // subpath after it runs bottom, right, top, left. That opposite winding is what
                // NonZero needs to leave the counter hollow.
                moveTo(22.8f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveTo(17.0f, 17.7f, 17.0f, 13.4f)
                curveToRelative(-0.1f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(22.8f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // Third glyph spans x 31.2 to 42.9 and y 6.4 to 20.7. Where a reflective curve
                // follows a straight segment, as here, its first control point is the current
                // point, so only the listed control shapes the bend.
                moveTo(31.2f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(42.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(35.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(1.0f, -14.3f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Gray square frame (16.8,46.8)-(54.8,84.8), counter-clockwise on screen. The next
                // three rectangles run clockwise, so NonZero cuts them out and the white panel
                // shows through: a 3.8 square at (20.6,50.5), a bar from x 28.1 to 51 on the same
                // row, and a 30.5 by 22.7 opening from (20.5,58.2).
                moveTo(54.8f, 46.8f)
                horizontalLineToRelative(-38.0f)
                verticalLineToRelative(38.0f)
                horizontalLineToRelative(38.0f)
                verticalLineToRelative(-38.0f)
                close()
                moveTo(24.4f, 54.3f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(-3.8f)
                horizontalLineToRelative(3.8f)
                verticalLineToRelative(3.8f)
                close()
                moveTo(51.0f, 54.3f)
                lineTo(28.1f, 54.3f)
                verticalLineToRelative(-3.8f)
                lineTo(51.0f, 50.5f)
                verticalLineToRelative(3.8f)
                close()
                moveTo(51.0f, 80.9f)
                lineTo(20.5f, 80.9f)
                lineTo(20.5f, 58.2f)
                lineTo(51.0f, 58.2f)
                verticalLineToRelative(22.7f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Chevron and a 7.6 by 3.8 bar drawn gray inside that opening. Starting from
                // (26.5,61.4), the relative steps reach the tip at (33.6,68.5) and the lower end
                // at (26.5,75.5).
                moveTo(26.5f, 61.4f)
                lineToRelative(-2.7f, 2.7f)
                lineToRelative(4.4f, 4.4f)
                lineToRelative(-4.4f, 4.3f)
                lineToRelative(2.7f, 2.7f)
                lineToRelative(7.1f, -7.0f)
                close()
                moveTo(32.8f, 74.2f)
                horizontalLineToRelative(7.6f)
                lineTo(40.4f, 78.0f)
                horizontalLineToRelative(-7.6f)
                close()
            }
        }.build()
        return _VividCom!!
    }
