/*
 * Builds a gray and white document icon as a Compose ImageVector and caches it: the first read of
 * VividLog runs the builder and stores the result in the private variable at the end, and later
 * reads return that stored instance. Paths paint in the order they are added, so the gray page and
 * fold come first, then the white panel and letters, then gray bars over the panel.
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

public val DocumentIcons.VividLog: ImageVector
    get() {
        if (_VividLog != null) {
            // The !! is needed because Kotlin will not smart-cast a mutable top-level var to
            // non-null after the null check.
            return _VividLog!!
        }
        // The 72 by 96 viewport matches the 72 by 96 dp default size, so one unit is one dp at
        // default size.
        _VividLog = Builder(name = "VividLog", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // path: page with folded corner cut-out
            path(fill = SolidColor(Color(0xff999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // From (0,2) the outline runs down to (0,94), round to (70,96) and (72,94), up to
                // y 28, in to x 50 and up to y 0, leaving a 24 by 28 notch at top right.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Each corner cubic with control offsets 1.1 and 0.9 over a 2-unit step
                // approximates a quarter circle of radius 2.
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
            // path: folded corner
            path(fill = SolidColor(Color(0xff999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The triangle through (71.9,24), (52,1.2) and (52,24) sits inside the notch, 4
                // units clear of the page on both inner edges (x 48 to 52, y 24 to 28).
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and "LOG" text
            path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // white panel
                moveTo(6.0f, 41.0f)
                // The panel is 60 by 49, spanning x 6 to 66 and y 41 to 90.
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // L
                moveTo(6.6f, 6.4f)
                // The letters sit at y 6.4 to 20.7, above the panel, so they show white on the
                // gray page; the L stem is 3.3 wide and its 2.9-tall foot reaches x 14.2.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // O
                moveTo(21.6f, 6.1f)
                // The outer contour runs clockwise on screen from the top (21.6,6.1) through the
                // right (27.5,13.4), the bottom (21.6,20.9) and the left (15.8,13.4).
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(-0.1f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
                close()
                // This inner contour winds the other way, so under the default nonzero fill it
                // cuts a hole about 5 wide and 8.5 tall.
                moveTo(21.6f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // G
                moveTo(36.3f, 6.1f)
                // The G is a single contour with no hole; the straight vertical and horizontal
                // steps further on form its crossbar and spur.
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
            }
            // three horizontal bars
            path(fill = SolidColor(Color(0xff999999)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // Each bar is 42.8 by 6.2, from x 14.6 to 57.4, leaving 8.6 units of white panel
                // on each side.
                moveTo(14.6f, 77.2f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 83.4f)
                close()
                // The gaps between bars are 8.8 and 8.6 units.
                moveTo(14.6f, 62.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 68.6f)
                close()
                moveTo(14.6f, 47.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 53.6f)
                close()
            }
        }.build()
        return _VividLog!!
    }

/**
 * Null until the first read of VividLog; only that getter writes it.
 */
private var _VividLog: ImageVector? = null
