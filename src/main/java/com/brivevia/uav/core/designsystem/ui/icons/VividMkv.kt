/*
 * Builds a 72 by 96 vector icon the first time the VividMkv extension property is read and caches
 * it in a private file-level field, so every later read returns that same ImageVector. The image
 * is four filled paths drawn in order. First comes a sheet with a notched top-right corner, then a
 * triangle inside the notch. A white layer follows, holding a large rectangle and three glyph
 * outlines in the top band. Last comes a panel laid over that rectangle, with cut-outs that let
 * the white show through. Later paths paint over earlier ones, so the order of the path blocks
 * decides what is visible.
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
 * Stays null until the getter first runs and then holds the built icon for the life of the
 * process.
 */
private var cachedVividMkv: ImageVector? = null

val DocumentIcons.VividMkv: ImageVector
    get() {
        // The mutable top-level field is copied into a local, because Kotlin only smart-casts the
        // local to non-null after the check.
        val current = cachedVividMkv
        if (current != null) return current
        // The viewport matches the default size, so one viewport unit is one dp at default size;
        // for example, the notch corner at (48, 26) sits 48dp from the left and 26dp from the top.
        return ImageVector.Builder(
            name = "VividMkv",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // This traces the sheet clockwise on screen from (0, 2) down the left edge to a 2-unit
            // rounded corner, along the bottom to x 70, and round into the right edge at (72, 94).
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The right edge stops at y 28 instead of reaching the top, then steps left to x
                // 48 with a rounded corner and up to y 0, leaving the region x 48–72, y 0–28
                // unfilled.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // This triangle fits inside the notch with a 4-unit gap on the left (x 52 against 48)
            // and below (y 24 against 28), so the cut-out reads as a separate folded corner.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Everything in this path shares one white fill, and it draws after the sheet, so it
            // covers the sheet wherever it lies.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // This is the white rectangle behind the panel, spanning x 6 to 66 and y 41 to 90
                // (60 by 49 units).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Each glyph is its own closed subpath in the band from y 6.4 to 20.7, since 6.4 +
                // 14.3 = 20.7; the relative moves are measured from the previous point, so
                // changing one step shifts every later point of that glyph.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                // This glyph starts 2.7 units after the first one's right edge at x 18.9, and the
                // third glyph starts at x 32.4.
                moveTo(21.7f, 6.4f)
                lineTo(25.0f, 6.4f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.3f, -5.5f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-2.9f, 6.8f)
                lineToRelative(3.0f, 7.4f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-2.3f, -5.8f)
                lineTo(25.0f, 14.8f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.7f, 6.4f)
                close()
                moveTo(32.4f, 6.4f)
                lineTo(36.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(40.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.4f, 6.4f)
                close()
            }
            // This path draws after the white layer, so any region it leaves unfilled shows the
            // white rectangle below.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The outline runs right, up, left and down, covering x 13–59 and y 47.9–83.1,
                // which is 46 by 35.2 units inside the white rectangle.
                moveTo(13.0f, 83.1f)
                horizontalLineToRelative(46.0f)
                lineTo(59.0f, 47.9f)
                lineTo(13.0f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // This small rectangle runs left, up, right and down, the opposite turning
                // direction to the outline, so under the non-zero fill rule its winding sums to
                // zero and it becomes a hole; reversing its point order would fill it instead. The
                // other cut-outs follow the same rule, forming five 5.5 by about 3.9 holes along y
                // 50.3 and five along y 76.4.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47.0f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47.0f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // This right-pointing triangle with rounded corners also winds opposite to the
                // outline, so it is cut out too. Its tip is at x 39.6 to 40.9, and its left side
                // spans y 61.3 to 69.6 at x 30.
                moveTo(32.4f, 60.0f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2.0f, 0.0f, 2.8f)
                lineTo(32.4f, 71.0f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0.0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
            }
        }.build().also { cachedVividMkv = it }
    }
