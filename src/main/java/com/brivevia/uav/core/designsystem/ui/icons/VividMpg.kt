/*
 * Draws a document-page icon as a Compose ImageVector on a 72 by 96 grid, built on first access
 * and then served from a file-level cache. The getter checks the cached value, fills four paths in
 * order, and stores the result before returning it. Later paths paint over earlier ones: an orange
 * page with a folded corner, a white panel with three small shapes near the top, then an orange
 * frame over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector once the getter has run; null until the first read.
 */
private var _VividMpg: ImageVector? = null

/**
 * Later reads return the same ImageVector instance, so the path building below runs only on a read
 * that finds the cache still null.
 */
public val DocumentIcons.VividMpg: ImageVector
    get() {
        _VividMpg?.let { return it }
        // The viewport of 72 by 96 units matches the 72.dp by 96.dp default size, so one path unit
        // maps to one dp when drawn at that size.
        val built = ImageVector.Builder("VividMpg", 72.dp, 96.dp, 72f, 96f).apply {
            // Page body: an opaque orange outline with rounded corners of radius about 2. Only
            // fills are set, so none of these paths is stroked, and the stroke settings have no
            // visible effect.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                strokeLineMiter = 4f,
                strokeAlpha = 1f,
                fillAlpha = 1f,
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y 28 and turns left to x 50, then up to the top edge at
                // x 48. This leaves a notch 24 wide and 28 tall at the top-right corner for the
                // fold shape.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold: a triangle inside the notch, with corners at (52, 1.2), (52, 24) and about
            // (71.9, 24). It keeps a gap of about 2 from the body's notch edges, so the two orange
            // pieces read as separate shapes.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                strokeLineMiter = 4f,
                strokeAlpha = 1f,
                fillAlpha = 1f,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White path: one filled rectangle and three closed outlines, all painted on top of
            // the orange body.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4f,
                strokeAlpha = 1f,
                fillAlpha = 1f,
            ) {
                // Panel from x 6 to 66 and y 41 to 90. The orange frame later covers its middle,
                // so the white mainly shows as a border around that frame.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Three outlines along y 6 to 21, starting at x 7, 21.3 and 37.9. The subpath at
                // (25, 13.4) sits inside the second outline and traces a small inner contour of
                // it.
                moveTo(7f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.5f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.5f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineTo(9f, 20.7f)
                lineTo(6.1f, 20.7f)
                lineTo(7f, 6.4f)
                close()
                moveTo(21.3f, 6.4f)
                horizontalLineToRelative(4.3f)
                curveToRelative(2.5f, 0f, 4.1f, 2f, 4.1f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.1f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.1f)
                lineTo(21.3f, 6.4f)
                close()
                moveTo(25f, 13.4f)
                curveToRelative(1f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.5f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(37.9f, 6.1f)
                curveToRelative(1.3f, 0f, 2.8f, 0.4f, 3.7f, 1.3f)
                lineToRelative(-1.3f, 2.8f)
                curveToRelative(-0.5f, -0.6f, -1.3f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-2.1f, 0f, -3f, 1.9f, -3f, 4.2f)
                curveToRelative(0f, 2.6f, 1.1f, 4.3f, 2.7f, 4.3f)
                curveToRelative(0.6f, 0f, 1.2f, -0.2f, 1.6f, -0.6f)
                verticalLineToRelative(-1.7f)
                lineTo(38f, 15.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.5f, 1.2f, -2.6f, 1.2f)
                curveToRelative(-2.6f, 0f, -5.3f, -2.7f, -5.3f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.5f, -7.6f, 6.1f, -7.6f)
                close()
            }
            // Orange frame drawn over the white panel. With the default non-zero fill rule, the
            // outer rectangle runs one way and every inner subpath runs the other. Each inner
            // subpath is therefore cut out, and the white shows through it.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                strokeLineMiter = 4f,
                strokeAlpha = 1f,
                fillAlpha = 1f,
            ) {
                // Outer rectangle from x 13 to 59 and y 47.9 to 83.1, which leaves a white margin
                // of about 7 on each side of the panel.
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Small holes about 5.5 by 3.9, in a row along y 50.3 to 54.3 at the top and y
                // 76.4 to 80.4 at the bottom. The top row has six, starting at x 16.4, 24.7, 33.2,
                // 41.6 and 50.1. The bottom row has five, with no hole at x 33.2.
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
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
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
                // A rounded triangle pointing right, spanning x 30 to about 40.9 and y 60 to 71,
                // cut out of the middle of the frame.
                moveTo(32.4f, 60f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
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
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build()
        _VividMpg = built
        return built
    }
