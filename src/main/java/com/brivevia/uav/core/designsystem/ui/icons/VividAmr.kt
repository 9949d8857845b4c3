/*
 * Builds a 72 by 96 vector icon as an extension property on DocumentIcons and caches it in a
 * file-private variable. The getter returns the cached ImageVector when one exists. Otherwise it
 * builds four filled paths in paint order: a blue page body with its top-right corner cut away, a
 * blue folded-corner triangle, a white path holding a lower panel and the shapes in the top band,
 * and a blue glyph over the panel. It then stores the result and returns it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividAmr: ImageVector
    get() {
        // Every access after the first returns from here, so the paths below are built only while
        // the cache is still null.
        if (_VividAmr != null) {
            return _VividAmr!!
        }

        // The viewport matches the default size, so one path unit is one dp when the icon is drawn
        // at its default size.
        _VividAmr = ImageVector.Builder(
            name = "VividAmr",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Background shape
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // The outline runs down the left edge to y 94, rounds the corner to (2, 96),
                // crosses to x 70 and rounds up to (72, 94). It climbs to y 28, steps left to x
                // 50, and curves to (48, 26). It then rises to y 0 and returns to (2, 0), which
                // leaves a 24 by 28 notch at the top right.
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
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // This triangle sits inside the notch, spanning x 52 to 71.9 and y 1.2 to 24. The
                // 4-unit strip left at x 48 to 52 and y 24 to 28 keeps it visibly apart from the
                // body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All subpaths here share one white fill, so each enclosed contour paints white unless
            // its winding cancels an outer one.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // This panel runs from (6, 41) to (66, 90), 60 by 49 units, and the blue glyph
                // below is drawn on top of it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The shapes in the top band lie between y 6.4 and y 20.7.
                moveTo(9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(9f, 6.4f)
                close()
                // This contour winds opposite to the outline before it, so under the default
                // nonzero fill it cuts a hole rather than adding white.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                moveTo(18.2f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineTo(30f, 20.7f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(22f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1f, -14.3f)
                close()
                moveTo(32.3f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.2f, 6.4f)
                close()
                // This contour is also wound opposite to its enclosing outline, so it leaves a
                // hole inside that shape.
                moveTo(36.2f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(35.6f, 13f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // This path is declared after the white panel, so it paints over it.
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                // This absolute move takes the right stem up to y 47.9.
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()

        // The non-null assertion holds because the assignment just above has stored the built
        // vector.
        return _VividAmr!!
    }

/**
 * The variable is null until the first access and then keeps the single built instance for the
 * rest of the process.
 */
private var _VividAmr: ImageVector? = null
