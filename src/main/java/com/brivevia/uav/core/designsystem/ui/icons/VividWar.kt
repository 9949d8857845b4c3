/*
 * Defines a vector icon as an extension property on DocumentIcons, built once with Compose's
 * ImageVector.Builder and then cached in a private file-level variable. The getter checks the
 * cache, and on first access builds the image from nine paths in a 72 by 96 viewport: gray outline
 * pieces, a white panel with small glyph-like outlines, and filled and stroked curves in two
 * colors. Paths are painted in the order they are added, so later paths draw over earlier ones.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter never reads its DocumentIcons receiver, so every receiver gets the same cached
 * instance.
 */
public val DocumentIcons.VividWar: ImageVector
    get() {
        // Only the first access reaches the builder below; every later access returns the instance
        // stored in _VividWar.
        if (_VividWar != null) {
            // The null check just above is what lets this non-null assertion pass.
            return _VividWar!!
        }
        // The viewport matches the default size one to one, so one path unit equals one dp at the
        // default size, e.g. x = 72 is the right edge at 72.dp.
        _VividWar = Builder(name = "VividWar", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Opaque gray fill with no stroke, so the strokeLineWidth of 0 has no effect.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Traces the outer body. It starts at (0,2), then rounds the corners with curves
                // of radius 2. For example, the curve below goes from (0,94) to (2,96). The
                // outline climbs the right edge only to y = 28, then turns left to x = 50, rounds
                // to (48,26) and rises to y = 0. This leaves the top-right 24 by 28 region out of
                // the outline.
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
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Fills part of that top-right region as a separate gray shape. It starts at
                // (71.9,24), curves to (71.5,23), runs to (52,1.2), drops to y = 24, and closes
                // after a relative step of 19.9 that brings x back to 71.9.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All subpaths in this white path share one fill and the default nonzero fill type.
            // Whether an inner subpath shows as a hole depends on its winding relative to the
            // outline around it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Rectangle from x 6 to 66 and y 41 to 90; the relative step of 49 takes y from 41
                // to 90.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Starts the first of several closed outlines in the band from y 6.4 to 20.7,
                // above the rectangle.
                moveTo(5.6f, 6.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(1.2f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point about the current point. This joins it smoothly to
                // the curve above.
                reflectiveCurveToRelative(0.0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.3f, -8.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.3f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -8.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-2.5f, 14.3f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-1.1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1.1f, 7.2f)
                lineTo(8.1f, 20.7f)
                lineTo(5.6f, 6.4f)
                close()
                moveTo(24.3f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This small closed subpath lies inside the outline started at (24.3,6.4).
                moveTo(27.1f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(26.0f, 9.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(33.0f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                lineTo(39.0f, 20.7f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                lineTo(33.0f, 20.7f)
                lineTo(33.0f, 6.4f)
                close()
                // Another inner subpath, lying inside the outline started at (33,6.4).
                moveTo(36.9f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(36.3f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // The fill and stroke share one color, and the stroke is 0.5 wide. The path is never
            // closed, so the fill closes it implicitly, but the stroke leaves the last segment
            // open.
            path(fill = SolidColor(Color(0xFF265DB4)), stroke = SolidColor(Color(0xFF265DB4)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                moveTo(44.2f, 75.3f)
                curveToRelative(7.2f, -3.7f, 3.9f, -7.3f, 1.5f, -6.8f)
                curveToRelative(-0.6f, 0.1f, -0.8f, 0.2f, -0.8f, 0.2f)
                reflectiveCurveToRelative(0.2f, -0.3f, 0.6f, -0.5f)
                curveToRelative(4.6f, -1.6f, 8.1f, 4.8f, -1.5f, 7.3f)
                lineToRelative(0.2f, -0.2f)
            }
            // These curves use the second color with the same fill-plus-stroke setup.
            path(fill = SolidColor(Color(0xFFCC0000)), stroke = SolidColor(Color(0xFFCC0000)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                moveTo(37.8f, 64.8f)
                curveToRelative(1.8f, 2.1f, -0.5f, 4.0f, -0.5f, 4.0f)
                reflectiveCurveToRelative(4.7f, -2.4f, 2.5f, -5.5f)
                curveToRelative(-2.0f, -2.8f, -3.6f, -4.2f, 4.8f, -9.1f)
                curveToRelative(0.0f, 0.1f, -13.1f, 3.4f, -6.8f, 10.6f)
            }
            path(fill = SolidColor(Color(0xFFCC0000)), stroke = SolidColor(Color(0xFFCC0000)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                moveTo(39.8f, 46.5f)
                // The previous command is a moveTo, so the reflected control point falls back to
                // the current point (39.8,46.5).
                reflectiveCurveToRelative(4.0f, 4.0f, -3.8f, 10.1f)
                curveToRelative(-6.2f, 4.9f, -1.4f, 7.7f, 0.0f, 10.9f)
                curveToRelative(-3.6f, -3.3f, -6.3f, -6.2f, -4.5f, -8.8f)
                curveToRelative(2.7f, -4.0f, 9.9f, -5.9f, 8.3f, -12.2f)
            }
            path(fill = SolidColor(Color(0xFF265DB4)), stroke = SolidColor(Color(0xFF265DB4)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                // The first subpath's relative curves end at (32,77.9), (39.9,77.6), (42,78.6) and
                // finally back at (31,76.8).
                moveTo(31.0f, 76.8f)
                reflectiveCurveToRelative(-1.5f, 0.9f, 1.0f, 1.1f)
                curveToRelative(3.0f, 0.3f, 4.6f, 0.3f, 7.9f, -0.3f)
                curveToRelative(0.0f, 0.0f, 0.9f, 0.6f, 2.1f, 1.0f)
                curveToRelative(-7.4f, 3.3f, -16.9f, -0.1f, -11.0f, -1.8f)
                // The relative move starts from the point where the curve above ends, (31,76.8),
                // so the second subpath begins at (30.1,72.6).
                moveToRelative(-0.9f, -4.2f)
                reflectiveCurveToRelative(-1.6f, 1.2f, 0.9f, 1.5f)
                curveToRelative(3.2f, 0.3f, 5.8f, 0.4f, 10.2f, -0.5f)
                curveToRelative(0.0f, 0.0f, 0.6f, 0.6f, 1.6f, 1.0f)
                curveToRelative(-9.1f, 2.6f, -19.2f, 0.2f, -12.7f, -2.0f)
            }
            path(fill = SolidColor(Color(0xFF265DB4)), stroke = SolidColor(Color(0xFF265DB4)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                // The relative curves pass through (46.5,81.5), (24.7,81.6), (26.7,80), (28,79.9)
                // and (23.8,82.9), then return to (47.7,79.9).
                moveTo(47.7f, 79.9f)
                reflectiveCurveToRelative(1.1f, 0.9f, -1.2f, 1.6f)
                curveToRelative(-4.3f, 1.3f, -18.0f, 1.7f, -21.8f, 0.1f)
                curveToRelative(-1.4f, -0.6f, 1.2f, -1.4f, 2.0f, -1.6f)
                curveToRelative(0.8f, -0.2f, 1.3f, -0.1f, 1.3f, -0.1f)
                curveToRelative(-1.5f, -1.1f, -9.8f, 2.1f, -4.2f, 3.0f)
                curveToRelative(15.3f, 2.4f, 27.9f, -1.2f, 23.9f, -3.0f)
                // The relative move from (47.7,79.9) starts the next subpath at (31.7,68.3).
                moveToRelative(-16.0f, -11.6f)
                reflectiveCurveToRelative(-7.0f, 1.7f, -2.5f, 2.3f)
                curveToRelative(1.9f, 0.3f, 5.7f, 0.2f, 9.2f, -0.1f)
                curveToRelative(2.9f, -0.2f, 5.8f, -0.8f, 5.8f, -0.8f)
                reflectiveCurveToRelative(-1.0f, 0.4f, -1.8f, 0.9f)
                curveToRelative(-7.1f, 1.9f, -20.7f, 1.0f, -16.8f, -0.9f)
                curveToRelative(3.4f, -1.6f, 6.1f, -1.4f, 6.1f, -1.4f)
            }
            path(fill = SolidColor(Color(0xFF265DB4)), stroke = SolidColor(Color(0xFF265DB4)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter
                    = 4.0f, pathFillType = DefaultFillType) {
                // This path is the last one added, so it draws over everything painted earlier in
                // this blue.
                moveTo(32.4f, 85.4f)
                curveToRelative(6.9f, 0.4f, 17.5f, -0.2f, 17.7f, -3.5f)
                curveToRelative(0.0f, 0.0f, -0.5f, 1.2f, -5.7f, 2.2f)
                curveToRelative(-5.9f, 1.1f, -13.1f, 1.0f, -17.5f, 0.3f)
                curveToRelative(0.1f, 0.0f, 1.0f, 0.7f, 5.5f, 1.0f)
            }
        }
        .build()
        // Returns the instance that was just built and stored, so the first call and later calls
        // return the same object.
        return _VividWar!!
    }

/**
 * Private backing cache for the getter above. It stays null until the first access builds the
 * image.
 */
private var _VividWar: ImageVector? = null
