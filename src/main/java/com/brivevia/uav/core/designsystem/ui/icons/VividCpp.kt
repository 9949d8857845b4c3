/*
 * Builds the VividCpp vector icon on first read and keeps it in a file-private variable, so later
 * reads return the same ImageVector without rebuilding. The image is painted as four filled paths
 * in order. The first two paths draw a page body with a notched top-right corner and a triangle
 * set in that notch. The third path draws a rectangular panel and small glyph outlines near the
 * top. The fourth path, in the body color, draws a large curved outline and two crosses over the
 * panel. Later paths paint over earlier ones, so the panel must stay before the last path.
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

// Lazily built and cached on first access
private var vividCppIcon: ImageVector? = null

val DocumentIcons.VividCpp: ImageVector
    get() {
        // Null in the cache means the icon has not been built yet; any non-null value is returned
        // as is.
        val cached = vividCppIcon
        if (cached != null) return cached
        // The viewport matches the default size, so one path unit is one dp at default size; drawn
        // at 144 by 192 dp, each unit becomes 2 dp.
        val icon = ImageVector.Builder(
            name = "VividCpp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline: from (0,2) down the left edge to (0,94), across the bottom to (70,96),
            // up the right edge to y=28, then left to x=50 and up at x=48 to the top. This leaves
            // the 24 by 28 top-right area out of the body.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Relative commands add to the current point, so changing one offset moves every
                // later point until the next absolute command.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This absolute curve ends at the start point (0,2), so close() adds no visible
                // segment.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Triangle from (71.9,24) to (52,1.2) and back along x=52 and y=24. It stays 4 units
            // clear of the body's notch edges at x=48 and y=28.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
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
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel rectangle spanning x 6 to 66 and y 41 to 90.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Each moveTo in this path starts a new subpath, and every subpath gets the same
                // fill.
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                // The reflective curve mirrors the previous control point about the current point.
                // Here (9.4,11.1) mirrors about (9.4,13.4) to give (9.4,15.7), which keeps the
                // left side's tangent vertical and the joint smooth.
                reflectiveCurveToRelative(1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(19f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                lineTo(19f, 20.7f)
                lineTo(19f, 6.4f)
                close()
                // With the default nonzero fill, this inner outline cuts a hole only because it
                // winds opposite to the outline it sits in. The outer outline runs right, down,
                // left, up; this one runs up the right side and down the left. Reversing its
                // direction would fill the hole.
                moveTo(22.9f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(30.7f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                lineTo(34f, 16.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.7f, 6.4f)
                close()
                moveTo(34.6f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                lineTo(34f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // Painted after the panel so these shapes show on top of it.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Tracing the offsets: (32.9,57.1), (30.4,62.5), (25.1,60.3), (19.5,65.9),
                // (25.1,71.7), (30.6,69), (33.6,74.2), (24.7,77.9), (12.9,66). The last curve
                // returns exactly to (24.6,54), so any offset change must be balanced elsewhere or
                // close() will draw an extra edge.
                moveTo(24.6f, 54f)
                curveToRelative(5.6f, 0f, 8.3f, 3.1f, 8.3f, 3.1f)
                lineToRelative(-2.5f, 5.4f)
                reflectiveCurveToRelative(-2.2f, -2.2f, -5.3f, -2.2f)
                curveToRelative(-3.8f, 0f, -5.6f, 2.6f, -5.6f, 5.6f)
                curveToRelative(0f, 3f, 1.9f, 5.8f, 5.6f, 5.8f)
                curveToRelative(3.5f, 0f, 5.5f, -2.7f, 5.5f, -2.7f)
                lineToRelative(3f, 5.2f)
                reflectiveCurveToRelative(-2.9f, 3.7f, -8.9f, 3.7f)
                curveToRelative(-7.1f, 0f, -11.8f, -5f, -11.8f, -11.9f)
                curveToRelative(-0.1f, -6.8f, 4.7f, -12f, 11.7f, -12f)
                close()
                // Cross from 4 + 3.3 + 4 units of width: x 35.4 to 46.7, with its vertical bar
                // spanning y 59.8 to 72.2.
                moveTo(35.4f, 64.3f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(3.4f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(-3.3f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3.4f)
                close()
                // Second cross, shifted 12.7 units right of the first.
                moveTo(48.1f, 64.3f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(4.5f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(3.4f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(4.5f)
                lineTo(52f, 72.2f)
                verticalLineToRelative(-4.5f)
                horizontalLineToRelative(-4f)
                lineToRelative(0.1f, -3.4f)
                close()
            }
        }.build()
        // Stored only after build() returns, so a failed build leaves the cache null and the next
        // read tries again.
        vividCppIcon = icon
        return icon
    }
