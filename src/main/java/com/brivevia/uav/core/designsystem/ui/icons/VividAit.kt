/*
 * Builds the 72 by 96 VividAit icon on first read and caches it in the private _VividAit field,
 * using the same check, build, store and return steps as VividAiff. Paths are painted in order: a
 * page outline with a cut-away top-right corner, a flap in that notch, and a white panel with
 * top-row shapes. Last comes a path that is both filled and stroked in the outline colour. Each
 * path paints over the earlier ones, so the last path's shapes sit on the white panel.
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

public val DocumentIcons.VividAit: ImageVector
    get() {
        // A set cache skips the build, so the path data below runs only while the field is still
        // null.
        if (_VividAit != null) {
            return _VividAit!!
        }
        _VividAit = Builder(name = "VividAit", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Same outline coordinates as VividAiff; only the colour differs. The same colour is
            // repeated in the flap and in the last path's fill and stroke, so recolouring means
            // editing all of them.
            path(fill = SolidColor(Color(0xFFFEA500)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            path(fill = SolidColor(Color(0xFFFEA500)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer: a 60 by 49 panel from (6,41) to (66,90), plus top-row subpaths that
            // span y 6.4 to 20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(9.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                lineTo(5.4f, 20.7f)
                lineTo(9.0f, 6.4f)
                close()
                moveTo(11.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15.0f)
                horizontalLineToRelative(2.0f)
                close()
                // A plain bar 3.3 wide, from x 18.7 to 22.
                moveTo(18.7f, 6.4f)
                lineTo(22.0f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f)
                close()
                // This subpath starts partway along its top edge at (27.9,9.3). It goes out to x
                // 24.8, up to y 6.4, across 9.6 to x 34.4, down 2.9, in to x 31.2, down 11.4 to y
                // 20.7 and back to x 27.9. The result is a bar over a stem 3.3 wide.
                moveTo(27.9f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(24.8f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(27.9f, 9.3f)
                close()
            }
            // Unlike the other paths, this one also strokes at width 1.25 in the fill colour, so
            // each edge grows by 0.625 units on both sides. The 3.7-wide bar below therefore shows
            // about 4.95 wide, and inner openings shrink by the same amount.
            path(fill = SolidColor(Color(0xFFFEA500)), stroke = SolidColor(Color(0xFFFEA500)),
                    strokeLineWidth = 1.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
                    DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The outer contour runs from (37.8,80.3) through (35.1,71.6), (25,71.6),
                // (22.3,80.3), (18.6,80.3), (28.3,51.4), (32,51.4) and (41.8,80.3), then steps 4
                // units back to the start.
                moveTo(37.8f, 80.3f)
                lineToRelative(-2.7f, -8.7f)
                lineTo(25.0f, 71.6f)
                lineToRelative(-2.7f, 8.7f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(9.7f, -28.9f)
                lineTo(32.0f, 51.4f)
                lineToRelative(9.8f, 28.9f)
                horizontalLineToRelative(-4.0f)
                close()
                // The inner contour runs from (31,58.4) up to near (30.1,54.7), down to
                // (25.8,69.3), across 8.6 to (34.4,69.3) and back. It lies inside the outer
                // contour.
                moveTo(31.0f, 58.4f)
                curveToRelative(-0.3f, -1.1f, -0.7f, -2.6f, -0.8f, -3.7f)
                horizontalLineToRelative(-0.1f)
                curveToRelative(-0.2f, 1.0f, -0.5f, 2.5f, -0.9f, 3.7f)
                lineToRelative(-3.4f, 10.9f)
                horizontalLineToRelative(8.6f)
                lineTo(31.0f, 58.4f)
                close()
                // Four curves around a centre of (47.7,51.3), 4.4 wide and 4.2 tall, ending on the
                // start point.
                moveTo(47.7f, 53.4f)
                curveToRelative(-1.2f, 0.0f, -2.2f, -0.9f, -2.2f, -2.1f)
                reflectiveCurveToRelative(1.0f, -2.1f, 2.2f, -2.1f)
                reflectiveCurveToRelative(2.2f, 0.9f, 2.2f, 2.1f)
                reflectiveCurveToRelative(-1.0f, 2.1f, -2.2f, 2.1f)
                close()
                // Bar from (45.9,57.7) to (49.6,80.3), 3.7 by 22.6. Its bottom is level with the
                // outer contour's base at y 80.3.
                moveTo(45.9f, 80.3f)
                lineTo(45.9f, 57.7f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(22.6f)
                horizontalLineToRelative(-3.7f)
                close()
            }
        }
        .build()
        // Not null because the built vector was just stored.
        return _VividAit!!
    }

/**
 * Cache field that only the VividAit getter reads and writes. It stays null until the first
 * access.
 */
private var _VividAit: ImageVector? = null
