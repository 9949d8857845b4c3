/*
 * Builds a 72 by 96 page-shaped vector icon on the first read of the VividCad extension property
 * and caches it in a private file-level variable, so later reads return the same ImageVector. Four
 * paths are layered in draw order: a solid page outline with its top-right corner cut away, the
 * folded corner inside that cut, white shapes for a lower panel and a row of glyphs, and then a
 * filled and stroked figure over the panel. Later paths paint over earlier ones, so the order of
 * the path calls decides what shows.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividCad: ImageVector
    get() {
        // Only the first read runs the builder below; any later read returns the stored vector
        // without building it again.
        if (_VividCad != null) return _VividCad!!
        // The viewport matches the default dp size, so one path unit is one dp at default size;
        // drawn at 144 by 192 dp, each unit becomes 2 dp.
        _VividCad = ImageVector.Builder(
            name = "VividCad",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The outline runs from (0,2) down to (0,94), across to (70,96), up the right edge to
            // y 28, left to x 50, and then up to y 0. This leaves x 48 to 72 and y 0 to 28
            // unfilled.
            path(fill = SolidColor(Color(0xFF336699))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // The folded corner spans x 52 to 71.9 and y 1.2 to 24, so a 4-unit gap stays against
            // the cut edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFF336699))) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            // Painted after the outline so it shows on top of it; the first subpath is a 60 by 49
            // rectangle from (6,41) to (66,90).
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()

                moveTo(12.5f, 6.1f); curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f); curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f); curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f); lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f); curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f); close()

                moveTo(21.4f, 6.4f); lineTo(25f, 6.4f); lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); horizontalLineToRelative(-3.3f); lineToRelative(3.6f, -14.3f); close()
                moveTo(24.2f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f); close()

                moveTo(31.1f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f); reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f); lineTo(31.1f, 6.4f); close()
                moveTo(35.2f, 17.8f); curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f); horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f); horizontalLineToRelative(0.8f); close()
            }
            // The same color is used for fill and for a 1.5-wide stroke, which pushes each edge
            // out by 0.75 units; a miter limit of 4 bevels very sharp corners instead of drawing
            // long spikes.
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = SolidColor(Color(0xFF336699)),
                strokeLineWidth = 1.5f,
                strokeLineMiter = 4f,
            ) {
                moveTo(51.6f, 65.9f); curveToRelative(-0.5f, -0.2f, -1.1f, 0f, -1.3f, 0.5f)
                curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f); lineToRelative(-6.7f, -13.6f)
                curveToRelative(1f, -0.8f, 1.6f, -2f, 1.6f, -3.4f); curveToRelative(0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
                verticalLineToRelative(-3.4f); curveToRelative(0f, -0.5f, -0.4f, -1f, -1f, -1f)
                curveToRelative(-0.5f, 0f, -1f, 0.4f, -1f, 1f); verticalLineToRelative(3.4f)
                curveToRelative(-2f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f); curveToRelative(0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
                lineTo(26f, 72.8f); curveToRelative(-2.2f, -1.7f, -4f, -3.8f, -5.1f, -6.4f)
                curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f); curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
                curveToRelative(1.3f, 3f, 3.4f, 5.4f, 6f, 7.3f); lineToRelative(-4f, 8f)
                curveToRelative(-0.2f, 0.5f, 0f, 1.1f, 0.4f, 1.3f); curveToRelative(0.1f, 0f, 0.3f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.9f, -0.5f); lineToRelative(3.8f, -7.8f)
                curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f); reflectiveCurveToRelative(6f, -0.8f, 8.7f, -2.2f)
                lineToRelative(3.8f, 7.8f); curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.1f, 0f, 0.3f, 0f, 0.4f, -0.1f); curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
                lineToRelative(-3.9f, -8f); curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6f, -7.3f)
                curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0f, -1.3f); close()

                // A circle of radius 2.5 centred at (35.6,55.8), made from four curves that start
                // at its top point.
                moveTo(35.6f, 53.3f); curveToRelative(1.4f, 0f, 2.5f, 1.1f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f); reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f); close()
                moveTo(35.6f, 75.9f); curveToRelative(-2.8f, 0f, -5.4f, -0.7f, -7.8f, -2f)
                lineToRelative(6.8f, -13.7f); curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, 0f, 1.1f, -0.1f); lineToRelative(6.8f, 13.7f)
                curveToRelative(-2.5f, 1.3f, -5.2f, 2f, -8f, 2f); close()
            }
        }.build()
        // The non-null assertion holds because the variable was assigned just above in this same
        // call.
        return _VividCad!!
    }

/**
 * Stays null until the first read of the property builds the vector, and then holds it.
 */
private var _VividCad: ImageVector? = null
