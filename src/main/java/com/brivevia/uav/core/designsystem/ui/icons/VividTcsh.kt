/*
 * Builds a 72 by 96 dp vector icon as an extension property on DocumentIcons and caches the built
 * ImageVector in a private top-level variable after the first read. It uses the same page outline,
 * corner piece and white panel geometry as VividTar, but with a different fill color and different
 * shapes in the top band. The last path both fills and strokes its subpaths in the outline color,
 * which draws a set of bars and a framed outline inside the white panel.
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

val DocumentIcons.VividTcsh: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var after the null check, so the !! is
        // required here.
        if (_VividTcsh != null) {
            return _VividTcsh!!
        }
        // The viewport matches the default size, so one path unit is one dp at default size.
        _VividTcsh = Builder(name = "VividTcsh", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // This is the same outline trace as VividTar: from (0,2) round the corners to
                // (72,94), up to y 28, left to x 50, curve to (48,26) and up to the top edge,
                // which leaves a notch for the next path.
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
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The corner piece has the same shape as the one in VividTar and stays 4 units
                // clear of the notch.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel spans (6,41) to (66,90), from the relative steps of 60 and 49.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This shape is narrower than its VividTar counterpart. Its corners are (5.7,6.5),
                // (14.3,6.5), (14.3,8.7), (11.1,8.7), (11.1,20.7) and (8.9,20.7), which gives an
                // 8.6-wide bar 2.2 tall on a 2.2-wide stem.
                moveTo(8.9f, 8.7f)
                lineTo(5.7f, 8.7f)
                lineTo(5.7f, 6.5f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(12.0f)
                lineTo(8.9f, 20.7f)
                verticalLineToRelative(-12.0f)
                close()
                // This subpath and the next are chains of relative cubic curves, so each control
                // point and endpoint is offset from the previous endpoint; editing one segment
                // shifts every later point of that subpath.
                moveTo(20.4f, 6.2f)
                curveToRelative(1.1f, 0.0f, 2.4f, 0.4f, 3.2f, 1.2f)
                lineToRelative(-0.9f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.4f, -1.0f, -2.2f, -1.0f)
                curveToRelative(-2.3f, 0.0f, -3.5f, 2.2f, -3.5f, 4.9f)
                curveToRelative(0.0f, 2.8f, 1.3f, 5.2f, 3.5f, 5.2f)
                curveToRelative(1.0f, 0.0f, 1.8f, -0.5f, 2.5f, -1.0f)
                lineToRelative(0.9f, 2.1f)
                curveToRelative(-0.8f, 0.7f, -1.9f, 1.3f, -3.6f, 1.3f)
                curveToRelative(-3.6f, 0.0f, -5.7f, -3.2f, -5.7f, -7.4f)
                curveToRelative(0.0f, -4.3f, 2.1f, -7.4f, 5.8f, -7.4f)
                close()
                moveTo(25.5f, 17.5f)
                curveToRelative(0.6f, 0.7f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.7f, 1.6f, -1.8f)
                curveToRelative(0.0f, -2.6f, -4.6f, -2.5f, -4.6f, -6.6f)
                curveToRelative(0.0f, -2.3f, 1.5f, -4.0f, 3.9f, -4.0f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.3f, 2.9f, 0.9f)
                lineToRelative(-0.8f, 2.2f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.8f, -2.1f, -0.8f)
                curveToRelative(-1.1f, 0.0f, -1.7f, 0.8f, -1.7f, 1.7f)
                curveToRelative(0.0f, 2.6f, 4.7f, 2.4f, 4.7f, 6.5f)
                curveToRelative(0.0f, 2.2f, -1.3f, 4.1f, -3.8f, 4.1f)
                curveToRelative(-1.2f, 0.0f, -2.5f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.0f, -2.0f)
                close()
                // Traced: x steps of 2.3, 4.1 and 2.3 span x 33.5..42.2, and the 14.2 drop spans y
                // 6.5..20.7. A band between y 12.5 and 14.7 joins the two uprights.
                moveTo(33.5f, 6.5f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(14.2f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(-4.1f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-2.3f)
                lineTo(33.5f, 6.5f)
                close()
            }
            // Fill and stroke share one color, and the 0.75 stroke is centered on the path, so
            // each subpath here renders about 0.375 units larger on every side than its
            // coordinates.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 0.75f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Three 10.9 by 2.7 bars span x 30.8..41.7 and start at y 61.4, 66.8 and 72.3, so
                // they are 5.4 and then 5.5 apart.
                moveTo(30.8f, 61.4f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 64.1f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 66.8f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 69.5f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 72.3f)
                horizontalLineToRelative(10.9f)
                lineTo(41.7f, 75.0f)
                lineTo(30.8f, 75.0f)
                verticalLineToRelative(-2.7f)
                close()
                // Outer outline, traced: (49.8,47.9) left to (28.1,47.9), curve to (22.7,53.3),
                // down to (22.7,77.7), left to (17.3,77.7), curve to (22.7,83.1), right to
                // (44.4,83.1), curve to (49.8,77.7), up to (49.8,56), right to (55.2,56), up to
                // (55.2,53.3) and a curve back to the start.
                moveTo(49.8f, 47.9f)
                lineTo(28.1f, 47.9f)
                curveToRelative(-3.0f, 0.0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0.0f, 3.0f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f)
                curveToRelative(3.0f, 0.0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56.0f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f)
                curveToRelative(0.0f, -3.0f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // This subpath lies inside the outer one. It runs (47.1,77.2) to (43.9,80.4), left
                // to (24,80.4), then to (25.3,77.7) and up to (25.3,53.3). A curve and its
                // reflected continuation pass through (28,50.6) to (30.7,53.3), then it goes on to
                // (30.7,56) and (47,56) and back. Under non-zero winding, its direction against
                // the outer trace decides whether it opens a gap.
                moveTo(47.1f, 77.2f)
                curveToRelative(0.0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f)
                lineTo(24.0f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f)
                lineTo(25.3f, 53.3f)
                curveToRelative(0.0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                lineTo(30.7f, 56.0f)
                lineTo(47.0f, 56.0f)
                lineToRelative(0.1f, 21.2f)
                close()
                // A strip from (33.5,50.6) to (52.5,53.3), closed by the 19-unit return along y
                // 53.3.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0.0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19.0f)
                close()
            }
        }.build()
        // Both exits return the one cached instance, since this getter is the only place that
        // assigns it.
        return _VividTcsh!!
    }

/**
 * Stays null until the getter above is first read.
 */
private var _VividTcsh: ImageVector? = null
