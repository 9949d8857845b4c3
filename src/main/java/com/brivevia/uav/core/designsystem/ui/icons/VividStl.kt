/*
 * Builds a 72 by 96 document-style icon once and returns that same ImageVector on later reads of
 * DocumentIcons.VividStl. The getter returns the private cached value when it is set; otherwise it
 * runs ImageVector.Builder, stores the result and returns it. Paths paint in declaration order, so
 * each one covers the ones before it: the page body, the corner fold, a white panel with small
 * white shapes, and a filled, stroked figure on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read; after that it holds the built image, so the path commands below run
 * only while this is still null.
 */
private var cachedVividStl: ImageVector? = null

val DocumentIcons.VividStl: ImageVector get() {
    if (cachedVividStl != null) return cachedVividStl!!
    // A default size of 72.dp by 96.dp against a 72 by 96 viewport maps one path unit to one dp.
    cachedVividStl = ImageVector.Builder("VividStl", 72.dp, 96.dp, 72f, 96f).apply {
        // Runs from (0,2) down the left edge and across the bottom, then only up to y=28 on the
        // right. It steps left to x=50 and rises to y=0 at x=48, which leaves the block from x=48
        // to 72 and y=0 to 28 unfilled.
        path(fill = SolidColor(Color(0xFF336699))) {
            moveTo(0f, 2f); verticalLineToRelative(92f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            verticalLineTo(28f)
            horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
            verticalLineTo(0f); horizontalLineTo(2f)
            curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
        }
        // The fold spans x=52 to 71.9 and y=1.2 to 24, leaving a 4-unit gap to the body's cut
        // edges at x=48 and y=28.
        path(fill = SolidColor(Color(0xFF336699))) {
            moveTo(71.9f, 24f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
            lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
        }
        // The first subpath is a rectangle from (6,41) to (66,90), 60 by 49 units; the other
        // closed subpaths lie in the band from about y=6 to 21 above it.
        path(fill = SolidColor(Color.White)) {
            moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
            moveTo(7.3f, 16.7f)
            curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
            curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
            curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
            curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
            curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
            lineToRelative(-1f, 2.9f)
            curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
            curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
            curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
            curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
            curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
            lineToRelative(1.4f, -2.8f); close()
            moveTo(19.5f, 9.3f); horizontalLineToRelative(-3.1f); lineTo(16.4f, 6.4f)
            lineTo(26f, 6.4f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.2f); verticalLineToRelative(11.4f)
            horizontalLineToRelative(-3.3f); lineTo(19.5f, 9.3f); close()
            moveTo(28.8f, 6.4f); lineTo(32f, 6.4f); verticalLineToRelative(11.4f); horizontalLineToRelative(4.3f)
            verticalLineToRelative(2.9f); horizontalLineToRelative(-7.6f); lineTo(28.7f, 6.4f); close()
        }
        // Fill and a 1.5-wide stroke share one color, so edges grow by 0.75 units; all coordinates
        // still fall inside the white rectangle.
        path(
            fill = SolidColor(Color(0xFF336699)),
            stroke = SolidColor(Color(0xFF336699)),
            strokeLineWidth = 1.5f
        ) {
            moveTo(51.6f, 65.9f)
            curveToRelative(-0.5f, -0.2f, -1.1f, 0f, -1.3f, 0.5f)
            curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f)
            lineToRelative(-6.7f, -13.6f)
            curveToRelative(1f, -0.8f, 1.6f, -2f, 1.6f, -3.4f)
            curveToRelative(0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
            verticalLineToRelative(-3.4f)
            curveToRelative(0f, -0.5f, -0.4f, -1f, -1f, -1f)
            curveToRelative(-0.5f, 0f, -1f, 0.4f, -1f, 1f)
            verticalLineToRelative(3.4f)
            curveToRelative(-2f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f)
            curveToRelative(0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
            lineTo(26f, 72.8f)
            curveToRelative(-2.2f, -1.7f, -4f, -3.8f, -5.1f, -6.4f)
            curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f)
            curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
            curveToRelative(1.3f, 3f, 3.4f, 5.4f, 6f, 7.3f)
            lineToRelative(-4f, 8f)
            curveToRelative(-0.2f, 0.5f, 0f, 1.1f, 0.4f, 1.3f)
            curveToRelative(0.1f, 0f, 0.3f, 0.1f, 0.4f, 0.1f)
            curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.9f, -0.5f)
            lineToRelative(3.8f, -7.8f)
            curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f)
            // The first control point mirrors the previous curve's second one, which sat 3.1 units
            // left of that curve's end at (5.6,2.2) versus (8.7,2.2). This segment therefore
            // leaves heading 3.1 units right, giving a smooth join.
            reflectiveCurveToRelative(6f, -0.8f, 8.7f, -2.2f)
            lineToRelative(3.8f, 7.8f)
            curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
            curveToRelative(0.1f, 0f, 0.3f, 0f, 0.4f, -0.1f)
            curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
            lineToRelative(-3.9f, -8f)
            curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6f, -7.3f)
            curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0f, -1.3f)
            close()
            moveTo(35.6f, 53.3f)
            curveToRelative(1.4f, 0f, 2.5f, 1.1f, 2.5f, 2.5f)
            reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f)
            reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
            reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f)
            close()
            moveTo(35.6f, 75.9f)
            curveToRelative(-2.8f, 0f, -5.4f, -0.7f, -7.8f, -2f)
            lineToRelative(6.8f, -13.7f)
            curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
            reflectiveCurveToRelative(0.7f, 0f, 1.1f, -0.1f)
            lineToRelative(6.8f, 13.7f)
            curveToRelative(-2.5f, 1.3f, -5.2f, 2f, -8f, 2f)
            close()
        }
    }.build()
    // Non-null, because the assignment above has just run.
    return cachedVividStl!!
}
