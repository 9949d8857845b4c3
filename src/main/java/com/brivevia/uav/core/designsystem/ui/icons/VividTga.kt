/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on first read and keeps it in a
 * file-private cache, so later reads return that same instance. Five filled paths are drawn in
 * order, each painted over the earlier ones: a page body with a notched top-right corner, a
 * separate corner triangle, a white label box with letter outlines, a framed picture and a sun, so
 * reordering the path calls changes what shows.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var vividTgaCache: ImageVector? = null

val DocumentIcons.VividTga: ImageVector
    get() {
        val cached = vividTgaCache
        if (cached != null) return cached
        // The viewport matches the dp size, so one path unit is one dp at the default size.
        val v = ImageVector.Builder(
            name = "VividTga", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Page body
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // The right edge climbs only to y 28, then steps left to x 50 and up to y 0 at x
                // 48, leaving the area right of x 48 and above y 28 empty for the corner triangle.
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
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // The triangle spans (52,1.2), (52,24) and (71.9,24), about 4 units clear of the
                // body's cut edges at x 48 and y 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // TGA box + text
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The first subpath is the 60 by 49 box from (6,41); the later subpaths are glyphs
                // between y 6 and 21 that sit on the body fill, clear of the box.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(8.9f, 9.3f)
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()
                moveTo(23.1f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()
                // Compose's default non-zero fill applies here, and this outline winds opposite to
                // the counter subpath that follows, which is what cuts the counter out as a hole.
                moveTo(33.4f, 6.4f)
                lineTo(37f, 6.4f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // Drawing the counter in the same direction as the outline would fill it solid.
                moveTo(36.2f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f)
                close()
            }
            // Picture frame with mountains
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // Rectangle
                moveTo(14f, 48.5f)
                // The frame spans x 14 to 58 and y 48.5 to 82.4 and winds against the mountain
                // subpath. Under non-zero fill the sky above the ridge becomes a hole showing the
                // white box, while the border and the ground below stay filled.
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                // Mountain part
                moveTo(55.5f, 51f)
                // The ridge runs from (55.5,65.8) through (45,57.8), (33.5,69.3) and (25.4,64.8)
                // to (16.6,71.8).
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }
            // Sun
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // A circle of radius 3.1 centred on (23,57.6), inside the sky hole, whose floor at
                // x 23 is near y 66.7. As its own path it fills whatever its winding.
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                // It uses two half arcs because an arc ending where it starts draws nothing. Each
                // arc crosses the 6.2-unit diameter.
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0f)
            }
        }.build()
        vividTgaCache = v
        return v
    }
