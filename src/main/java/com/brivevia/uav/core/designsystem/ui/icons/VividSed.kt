/*
 * Builds a 72 by 96 document-page vector icon with the letters S, E and D on it, and exposes it as
 * an extension property on DocumentIcons. The icon is built only on the first read and kept in a
 * private top-level variable, so later reads return the same instance. Four filled paths are
 * painted in order: the page with a notch cut from its top-right corner, a folded-corner triangle,
 * a white layer holding a panel and the letter outlines, and a layer of two gears. Later paths
 * paint over earlier ones, so the white letters sit on the page and the gears sit on the white
 * panel.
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
 * Cache for the built icon. It stays null until the getter first runs, and only that getter writes
 * it.
 */
private var _VividSed: ImageVector? = null

/**
 * Reads no state of the DocumentIcons receiver, so every receiver shares the one cached icon.
 */
val DocumentIcons.VividSed: ImageVector
    get() {
        // Once the cache is set, this early return skips the builder entirely. Nothing ever resets
        // the cache to null.
        if (_VividSed != null) return _VividSed!!
        // The viewport matches the default size in dp, so one path unit is 1dp at the default
        // size. For example, x 72 is the right edge and y 96 is the bottom edge.
        _VividSed = ImageVector.Builder(
            name = "VividSed",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page
            path(
                fill = SolidColor(Color(0xFF999999)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // Traced clockwise from (0, 2), with 2-unit rounded corners. The outline goes down
                // to (0, 94), curves to (2, 96), runs right to (70, 96) and curves up to (72, 94).
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Stops at y 28 rather than the top. The curve then runs from (50, 28) to (48,
                // 26), and the path climbs to (48, 0). This leaves an empty notch from x 48 to 72
                // and from y 0 to 28 for the folded corner.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0.0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0.0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF999999)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // This triangle has corners near (52, 1.2), (52, 24) and (71.9, 24), so it lies
                // inside the notch. It keeps a 4-unit gap from the page edges at x 48 and y 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and "SED" text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // The panel spans (6, 41) to (66, 90), leaving a 6-unit margin on the left, right
                // and bottom of the 72 by 96 page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // S
                moveTo(7.3f, 16.7f)
                // The letters lie roughly between y 6 and 22, above the panel. They therefore show
                // white on the page fill rather than on the panel.
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                // This straight step and the one before the close cut the two flat stroke ends of
                // the S. The S is a single outline with no inner subpath, so it fills solid.
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // E
                moveTo(17.3f, 6.4f)
                // The E is one outline traced clockwise, with a spine from x 17.3 to 20.6 and
                // three 2.9-unit-tall arms. The arms end at x 24.5 at the top, 23.7 in the middle
                // and 24.7 at the bottom.
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(20.6f, 12.0f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(17.3f, 6.4f)
                close()
                // D
                moveTo(27.8f, 6.4f)
                // The bowl's top curve ends at (37.9, 13.5). The reflective curve mirrors that
                // control point, so the lower half comes back to (32, 20.7), the same height as
                // the E.
                lineTo(32.0f, 6.4f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(27.8f, 6.4f)
                close()
                // This inner subpath traces the D's counter the other way round from the outer
                // outline. Under the nonzero default fill type, the opposite winding cuts it out
                // as a hole spanning x 31.1 to about 34.5 and y 9.3 to 17.8.
                moveTo(31.9f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }

            // Gears
            path(
                fill = SolidColor(Color(0xFF999999)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // Large gear
                moveTo(38f, 68.1f)
                // Each tooth is three straight steps, 2.8 units out, about 6.4 across and 2.8 back
                // in, followed by a curve along the rim to the next tooth. The outline winds
                // counterclockwise on screen, opposite to its hole.
                lineToRelative(2.8f, 0.8f)
                lineToRelative(1.7f, -6.2f)
                lineToRelative(-2.8f, -0.8f)
                curveToRelative(0f, -1f, -0.1f, -2f, -0.4f, -3f)
                lineToRelative(2.5f, -1.5f)
                lineToRelative(-3.2f, -5.6f)
                lineToRelative(-2.6f, 1.5f)
                curveToRelative(-0.7f, -0.7f, -1.5f, -1.3f, -2.4f, -1.8f)
                lineToRelative(0.8f, -2.8f)
                lineToRelative(-6.2f, -1.7f)
                lineToRelative(-0.8f, 2.8f)
                curveToRelative(-1f, 0f, -2f, 0.1f, -3f, 0.4f)
                lineToRelative(-1.5f, -2.5f)
                lineToRelative(-5.6f, 3.2f)
                lineToRelative(1.5f, 2.5f)
                curveToRelative(-0.7f, 0.7f, -1.3f, 1.5f, -1.8f, 2.4f)
                lineToRelative(-2.8f, -0.8f)
                lineToRelative(-1.7f, 6.2f)
                lineToRelative(2.8f, 0.8f)
                curveToRelative(0f, 1f, 0.1f, 2f, 0.4f, 3f)
                lineToRelative(-2.5f, 1.5f)
                lineToRelative(3.2f, 5.6f)
                lineToRelative(2.5f, -1.5f)
                curveToRelative(0.7f, 0.7f, 1.5f, 1.3f, 2.4f, 1.8f)
                lineToRelative(-0.8f, 2.8f)
                lineToRelative(6.2f, 1.7f)
                lineToRelative(0.8f, -2.8f)
                curveToRelative(1f, 0f, 2f, -0.1f, 3f, -0.4f)
                lineToRelative(1.5f, 2.5f)
                lineToRelative(5.6f, -3.2f)
                lineToRelative(-1.5f, -2.5f)
                curveToRelative(0.7f, -0.7f, 1.4f, -1.5f, 1.9f, -2.4f)
                close()
                // Large gear hole
                moveTo(22.5f, 64.8f)
                curveToRelative(-1.6f, -2.7f, -0.6f, -6.2f, 2.1f, -7.8f)
                curveToRelative(2.7f, -1.6f, 6.2f, -0.6f, 7.8f, 2.1f)
                curveToRelative(1.6f, 2.7f, 0.6f, 6.2f, -2.1f, 7.8f)
                curveToRelative(-2.7f, 1.6f, -6.2f, 0.7f, -7.8f, -2.1f)
                close()
                // Small gear
                moveTo(52.7f, 84.6f)
                lineToRelative(3.6f, -2.1f)
                lineToRelative(-1f, -1.7f)
                curveToRelative(0.5f, -0.5f, 0.9f, -1f, 1.2f, -1.6f)
                lineToRelative(1.9f, 0.5f)
                lineToRelative(1.1f, -4.1f)
                lineToRelative(-1.9f, -0.5f)
                curveToRelative(0f, -0.7f, -0.1f, -1.3f, -0.3f, -2f)
                lineToRelative(1.7f, -1f)
                lineToRelative(-2.1f, -3.6f)
                lineToRelative(-1.7f, 1f)
                curveToRelative(-0.5f, -0.5f, -1f, -0.9f, -1.6f, -1.2f)
                lineToRelative(0.5f, -1.9f)
                lineToRelative(-4.1f, -1.1f)
                lineToRelative(-0.5f, 1.9f)
                curveToRelative(-0.7f, 0f, -1.3f, 0.1f, -2f, 0.3f)
                lineToRelative(-1f, -1.7f)
                lineToRelative(-3.4f, 2.2f)
                lineToRelative(1f, 1.7f)
                curveToRelative(-0.5f, 0.5f, -0.9f, 1f, -1.2f, 1.6f)
                lineToRelative(-1.9f, -0.6f)
                lineToRelative(-1.1f, 4.1f)
                lineToRelative(1.9f, 0.5f)
                curveToRelative(0f, 0.7f, 0.1f, 1.3f, 0.3f, 2f)
                lineToRelative(-1.7f, 1f)
                lineToRelative(2.1f, 3.6f)
                lineToRelative(1.7f, -1f)
                curveToRelative(0.5f, 0.5f, 1f, 0.9f, 1.6f, 1.2f)
                lineToRelative(-0.5f, 1.9f)
                lineToRelative(4.1f, 1.1f)
                lineToRelative(0.5f, -1.9f)
                curveToRelative(0.7f, 0f, 1.3f, -0.1f, 2f, -0.3f)
                curveToRelative(-0.2f, 0f, 0.8f, 1.7f, 0.8f, 1.7f)
                close()
                // Small gear hole
                moveTo(46.5f, 77.1f)
                curveToRelative(-1f, -1.8f, -0.4f, -4.1f, 1.4f, -5.1f)
                curveToRelative(1.8f, -1f, 4.1f, -0.4f, 5.1f, 1.4f)
                curveToRelative(1f, 1.8f, 0.4f, 4.1f, -1.4f, 5.1f)
                curveToRelative(-1.8f, 1f, -4.1f, 0.4f, -5.1f, -1.4f)
                close()
            }
        }.build()
        // The !! cannot fail here because the cache was just assigned. Returning the cache rather
        // than a local keeps this first caller on the same instance as every later one.
        return _VividSed!!
    }
