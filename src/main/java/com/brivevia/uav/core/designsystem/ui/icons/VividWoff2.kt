/*
 * Supplies a 72 by 96 dp vector icon as an extension property on DocumentIcons. It is built on the
 * first read and cached in the private file-level _vividWoff2, so later reads return the same
 * ImageVector. The builder stacks five filled paths in draw order: a page body with its top-right
 * corner cut away, a separate corner triangle, a white panel with a row of small glyph shapes
 * above it, and two glyphs drawn over the panel. Later paths paint over earlier ones, so the order
 * of the path calls decides what stays visible.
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
 * Each read checks the cache first, and this getter is the only place in the code shown that
 * writes _vividWoff2.
 */
val DocumentIcons.VividWoff2: ImageVector
    get() {
        // The !! is needed because _vividWoff2 is a mutable top-level var, so Kotlin will not
        // smart-cast it to non-null after the null check.
        if (_vividWoff2 != null) return _vividWoff2!!
        // Viewport and default size are both 72 by 96, so one path unit maps to one dp at default
        // size; at 36 by 48 dp every coordinate is simply halved.
        _vividWoff2 = ImageVector.Builder(
            name = "VividWoff2", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            path(fill = SolidColor(Color(0xFF36454D)), stroke = null, strokeLineWidth
            = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Traced: (0,2) down to (0,94), rounded corner to (2,96), across to (70,96),
                // rounded to (72,94), up to y 28, left to x 50, a rounded step to (48,26), up to y
                // 0, left to x 2, then a rounded corner back to the start, which leaves a 24 by 28
                // notch at the top right.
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
            // The triangle runs from (71.9,24) through a short curve to (71.5,23), diagonally to
            // (52,1.2), down to (52,24) and right 19.9 back to the start, so it sits inside the
            // notch and stays 4 units clear of the notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFF36454D)), stroke = null, strokeLineWidth
            = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is drawn after the page so it shows on top; all subpaths below share this one
            // fill, and DefaultFillType is the nonzero winding rule, which decides which inner
            // shapes become holes.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
            0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The panel runs from (6,41) across 60 and down 49 to (66,90), leaving a 6-unit
                // margin on both sides of the 72-wide page.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The glyph subpaths from here stay between about y 6 and y 21 and below x 42.2,
                // so none of them reaches the notch that starts at x 48 and ends at y 28.
                moveTo(5.7f, 6.5f)
                horizontalLineToRelative(1.7f)
                lineToRelative(1.1f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point, so
                // the joint at the tip stays smooth without restating that point.
                reflectiveCurveToRelative(0.0f, -0.9f, 0.1f, -1.6f)
                lineTo(10.0f, 6.5f)
                horizontalLineToRelative(1.6f)
                lineToRelative(1.1f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.0f, -9.8f)
                horizontalLineToRelative(1.7f)
                lineToRelative(-1.8f, 14.2f)
                horizontalLineToRelative(-2.0f)
                lineToRelative(-1.0f, -8.4f)
                curveToRelative(-0.1f, -0.9f, -0.1f, -1.9f, -0.1f, -1.9f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.0f, 0.9f, -0.2f, 1.9f)
                lineToRelative(-1.1f, 8.4f)
                horizontalLineToRelative(-2.0f)
                lineTo(5.7f, 6.5f)
                close()
                // This outer oval is traced top, right, bottom, left, which is clockwise with y
                // pointing down.
                moveTo(20.3f, 6.2f)
                curveToRelative(2.5f, 0.0f, 4.0f, 3.0f, 4.0f, 7.3f)
                reflectiveCurveToRelative(-1.6f, 7.4f, -4.0f, 7.4f)
                curveToRelative(-2.5f, 0.0f, -4.0f, -3.1f, -4.0f, -7.4f)
                curveToRelative(0.0f, -4.2f, 1.5f, -7.3f, 4.0f, -7.3f)
                close()
                // This inner oval is traced bottom, right, top, left, the opposite direction, so
                // under the nonzero rule its area cancels and shows through as a hole.
                moveTo(20.3f, 18.6f)
                curveToRelative(1.4f, 0.0f, 2.2f, -2.0f, 2.2f, -5.1f)
                curveToRelative(0.0f, -3.0f, -0.8f, -4.9f, -2.2f, -4.9f)
                curveToRelative(-1.4f, 0.0f, -2.3f, 1.9f, -2.3f, 4.9f)
                curveToRelative(0.0f, 3.1f, 0.9f, 5.1f, 2.3f, 5.1f)
                close()
                moveTo(25.7f, 6.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(2.4f)
                lineTo(29.8f, 15.0f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-1.7f)
                lineTo(25.7f, 6.5f)
                close()
                // This is the same command sequence as the previous subpath shifted right by 5.8
                // (25.7 to 31.5, 29.8 to 35.6); the absolute lineTo targets must move with the
                // moveTo, or the copy distorts.
                moveTo(31.5f, 6.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(2.4f)
                lineTo(35.6f, 15.0f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-1.7f)
                lineTo(31.5f, 6.5f)
                close()
                // Traced through: the curves reach (40.4,10.5), (39.2,8.6) and (37.9,9.6), the
                // line drops back to (36.7,8.2), the curves climb to (39.4,6.2), (42.1,10.2) and
                // (38.7,18.5), then it runs right to 42.2, down to 20.7, left to 37 and up 1.3 to
                // close.
                moveTo(37.0f, 19.4f)
                curveToRelative(0.0f, -4.8f, 3.4f, -5.5f, 3.4f, -8.9f)
                curveToRelative(0.0f, -1.2f, -0.5f, -1.9f, -1.2f, -1.9f)
                curveToRelative(-0.5f, 0.0f, -1.0f, 0.4f, -1.3f, 1.0f)
                lineToRelative(-1.2f, -1.4f)
                curveToRelative(0.5f, -1.1f, 1.5f, -2.0f, 2.7f, -2.0f)
                curveToRelative(1.5f, 0.0f, 2.7f, 1.4f, 2.7f, 4.0f)
                curveToRelative(0.0f, 4.3f, -3.3f, 5.5f, -3.4f, 8.3f)
                horizontalLineToRelative(3.5f)
                verticalLineToRelative(2.2f)
                lineTo(37.0f, 20.7f)
                verticalLineToRelative(-1.3f)
                close()
            }
            // This is the second fill color, drawn after the white panel and placed inside it,
            // from about x 12 to 40 and y 49 to 75.
            path(fill = SolidColor(Color(0xFF7291A1)), stroke = null, strokeLineWidth =
            0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(28.1f, 68.3f)
                horizontalLineToRelative(-8.9f)
                lineToRelative(-1.1f, 2.4f)
                curveToRelative(-0.3f, 0.8f, -0.5f, 1.4f, -0.5f, 2.0f)
                curveToRelative(0.0f, 0.7f, 0.3f, 1.2f, 0.9f, 1.5f)
                curveToRelative(0.3f, 0.2f, 1.2f, 0.3f, 2.5f, 0.4f)
                verticalLineToRelative(0.7f)
                horizontalLineToRelative(-8.4f)
                verticalLineToRelative(-0.7f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.5f, 2.2f, -1.1f)
                curveToRelative(0.6f, -0.6f, 1.3f, -1.8f, 2.1f, -3.7f)
                lineToRelative(9.0f, -19.4f)
                horizontalLineToRelative(0.4f)
                lineToRelative(9.1f, 19.9f)
                curveToRelative(0.9f, 1.9f, 1.6f, 3.1f, 2.1f, 3.6f)
                curveToRelative(0.4f, 0.4f, 1.0f, 0.6f, 1.8f, 0.6f)
                verticalLineToRelative(0.7f)
                lineTo(27.2f, 75.2f)
                verticalLineToRelative(-0.7f)
                horizontalLineToRelative(0.5f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.1f, 2.1f, -0.4f)
                curveToRelative(0.3f, -0.2f, 0.4f, -0.5f, 0.4f, -0.8f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.4f, -0.1f, -0.7f)
                curveToRelative(0.0f, -0.1f, -0.2f, -0.6f, -0.6f, -1.3f)
                lineToRelative(-1.4f, -3.0f)
                close()
                // The triangle from (27.5,67) to (23.8,58.6) to (19.9,67) winds opposite to the
                // outer outline, so the nonzero fill leaves it open as a counter.
                moveTo(27.5f, 67.0f)
                lineToRelative(-3.7f, -8.4f)
                lineToRelative(-3.9f, 8.4f)
                horizontalLineToRelative(7.6f)
                close()
            }
            // This reuses the page color; it is visible only because it is drawn after, and
            // within, the white panel.
            path(fill = SolidColor(Color(0xFF36454D)), stroke = null, strokeLineWidth =
            0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(58.2f, 59.2f)
                lineToRelative(-3.6f, 11.9f)
                lineToRelative(-0.4f, 1.5f)
                curveToRelative(0.0f, 0.2f, -0.1f, 0.3f, -0.1f, 0.4f)
                curveToRelative(0.0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.2f, 0.3f, 0.2f)
                curveToRelative(0.3f, 0.0f, 0.6f, -0.2f, 1.1f, -0.6f)
                curveToRelative(0.2f, -0.2f, 0.6f, -0.7f, 1.3f, -1.6f)
                lineToRelative(0.6f, 0.3f)
                curveToRelative(-0.9f, 1.6f, -1.8f, 2.7f, -2.8f, 3.4f)
                curveToRelative(-1.0f, 0.7f, -2.1f, 1.1f, -3.2f, 1.1f)
                curveToRelative(-0.7f, 0.0f, -1.2f, -0.2f, -1.6f, -0.5f)
                curveToRelative(-0.4f, -0.4f, -0.6f, -0.8f, -0.6f, -1.3f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.6f, -2.6f)
                lineToRelative(0.4f, -1.5f)
                curveToRelative(-1.4f, 2.4f, -2.8f, 4.1f, -4.1f, 5.1f)
                curveToRelative(-0.8f, 0.6f, -1.6f, 0.9f, -2.4f, 0.9f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.5f, -2.5f, -1.4f)
                reflectiveCurveToRelative(-0.8f, -1.9f, -0.8f, -3.1f)
                curveToRelative(0.0f, -1.7f, 0.5f, -3.6f, 1.6f, -5.8f)
                curveToRelative(1.1f, -2.2f, 2.5f, -3.9f, 4.2f, -5.3f)
                curveToRelative(1.4f, -1.1f, 2.8f, -1.6f, 4.0f, -1.6f)
                curveToRelative(0.7f, 0.0f, 1.2f, 0.2f, 1.7f, 0.6f)
                curveToRelative(0.4f, 0.4f, 0.7f, 1.1f, 0.9f, 2.1f)
                lineToRelative(0.7f, -2.2f)
                lineToRelative(4.5f, -0.4f)
                close()
                // This closed inner subpath lies within the outer glyph outline above it; whether
                // it shows as a counter depends on it winding opposite to that outline under the
                // nonzero rule.
                moveTo(52.3f, 62.7f)
                curveToRelative(0.0f, -1.0f, -0.2f, -1.7f, -0.5f, -2.1f)
                curveToRelative(-0.2f, -0.3f, -0.5f, -0.4f, -0.9f, -0.4f)
                reflectiveCurveToRelative(-0.8f, 0.2f, -1.2f, 0.5f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 2.2f, -2.7f, 4.5f)
                curveToRelative(-1.0f, 2.3f, -1.4f, 4.2f, -1.4f, 5.9f)
                curveToRelative(0.0f, 0.6f, 0.1f, 1.1f, 0.3f, 1.4f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.4f, 0.7f, 0.4f)
                curveToRelative(0.6f, 0.0f, 1.1f, -0.3f, 1.7f, -0.9f)
                curveToRelative(0.8f, -0.9f, 1.6f, -2.0f, 2.2f, -3.2f)
                curveToRelative(1.2f, -2.4f, 1.8f, -4.4f, 1.8f, -6.1f)
                close()
            }
        }.build()
        // The !! is needed for the same smart-cast reason as the check above; the assignment just
        // made guarantees the value is not null here.
        return _vividWoff2!!
    }

/**
 * This holds the built icon. It is null until the first read of VividWoff2 and is never reset in
 * the code shown.
 */
private var _vividWoff2: ImageVector? = null
