/*
 * Builds a 72 by 96 document-shaped vector icon with Compose and exposes it as an extension
 * property on DocumentIcons. The ImageVector is built on first read and the cached instance is
 * reused afterwards. The icon is layered from five filled paths drawn in order: a teal body with a
 * notched top-right corner, a teal fold triangle in that notch, a white panel plus top lettering,
 * a teal counter, and a teal trapezoid and comb whose cut-outs reveal the panel and that counter.
 * Later paths paint over earlier ones, so reordering the path blocks changes what shows through
 * the holes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and cached
private var _VividPub: ImageVector? = null

/**
 * The receiver is never read and the cache is a single file-level variable, so every DocumentIcons
 * receiver gets the same ImageVector object.
 */
public val DocumentIcons.VividPub: ImageVector
    get()
    {
        // Once built, the vector is returned as is; nothing here clears the cache, so changes to
        // the paths below only show in a process that has not read the property yet.
        if( _VividPub != null )
        {
            return _VividPub!!
        }

        // The viewport matches the default size, so one path unit is one dp at the default 72 by
        // 96 dp, and all coordinates below assume that 72 by 96 box.
        _VividPub = ImageVector.Builder(
            name = "VividPub",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Document body
            path(fill = SolidColor(Color(0xFF077265))) {
                // The outline starts just below the rounded top-left corner and runs
                // counterclockwise on screen: down the left edge, round the 2-unit bottom corners,
                // then up the right side.
                moveTo(x = 0.0f, y = 2.0f)
                verticalLineToRelative(dy = 92.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f)
                horizontalLineToRelative(dx = 68.0f)
                curveToRelative(dx1 = 1.1f, dy1 = 0.0f, dx2 = 2.0f, dy2 = -0.9f, dx3 = 2.0f, dy3 = -2.0f)
                // Notch: the path climbs the right edge only to y 28, steps left to x 50, rounds
                // into (48, 26) and rises to the top, which leaves x 48 to 72, y 0 to 28 unfilled
                // for the fold.
                verticalLineTo(y = 28.0f)
                horizontalLineTo(x = 50.0f)
                curveToRelative(dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = -0.9f, dx3 = -2.0f, dy3 = -2.0f)
                verticalLineTo(y = 0.0f)
                horizontalLineTo(x = 2.0f)
                curveTo(x1 = 0.9f, y1 = 0.0f, x2 = 0.0f, y2 = 0.9f, x3 = 0.0f, y3 = 2.0f)
                close()
            }
            // Fold corner
            path(fill = SolidColor(Color(0xFF077265))) {
                // The fold triangle spans x 52 to 71.9 and y 1.2 to 24, so a 4-unit gutter in x
                // (48 to 52) and in y (24 to 28) separates it from the body's notch.
                moveTo(x = 71.9f, y = 24.0f)
                curveToRelative(dx1 = -0.1f, dy1 = -0.4f, dx2 = -0.2f, dy2 = -0.7f, dx3 = -0.4f, dy3 = -1.0f)
                lineTo(x = 52.0f, y = 1.2f)
                verticalLineTo(y = 24.0f)
                horizontalLineToRelative(dx = 19.9f)
                close()
            }
            // White panel and "PUB" lettering
            path(fill = SolidColor(Color.White)) {
                // Panel rectangle from (6, 41) to (66, 90), 60 wide and 49 tall, on which the
                // large emblem paths are drawn.
                moveTo(x = 6.0f, y = 41.0f)
                horizontalLineToRelative(dx = 60.0f)
                verticalLineToRelative(dy = 49.0f)
                lineTo(x = 6.0f, y = 90.0f)
                close()
                // The lettering subpaths share this white path but sit in the band y 6.4 to 20.7,
                // over the teal body rather than the panel, so they show as white letters on teal.
                moveTo(x = 6.6f, y = 6.4f)
                horizontalLineToRelative(dx = 4.5f)
                curveToRelative(dx1 = 2.6f, dy1 = 0.0f, dx2 = 4.4f, dy2 = 2.0f, dx3 = 4.4f, dy3 = 4.9f)
                curveToRelative(dx1 = 0.0f, dy1 = 2.9f, dx2 = -1.7f, dy2 = 5.0f, dx3 = -4.4f, dy3 = 5.0f)
                lineTo(x = 9.9f, y = 16.3f)
                verticalLineToRelative(dy = 4.4f)
                lineTo(x = 6.6f, y = 20.7f)
                lineTo(x = 6.6f, y = 6.4f)
                close()
                // Letter counters are traced opposite to their outlines; with the builder's
                // default nonzero fill rule the windings cancel and the counter becomes a hole,
                // here the bowl from x 9.9 to about 12.1 and y 9.3 to 13.4.
                moveTo(x = 10.5f, y = 13.4f)
                curveToRelative(dx1 = 1.0f, dy1 = 0.0f, dx2 = 1.6f, dy2 = -0.9f, dx3 = 1.6f, dy3 = -2.1f)
                reflectiveCurveToRelative(dx1 = -0.7f, dy1 = -2.0f, dx2 = -1.6f, dy2 = -2.0f)
                horizontalLineToRelative(dx = -0.6f)
                verticalLineToRelative(dy = 4.1f)
                horizontalLineToRelative(dx = 0.6f)
                close()
                // Second letter outline: two stems 3.3 wide (x 18.3 to 21.6 and 24.6 to 27.9)
                // joined by a rounded base that bottoms out near y 20.9.
                moveTo(x = 18.3f, y = 6.4f)
                horizontalLineToRelative(dx = 3.3f)
                lineTo(x = 21.6f, y = 16.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.4f, dx2 = 0.6f, dy2 = 1.9f, dx3 = 1.5f, dy3 = 1.9f)
                reflectiveCurveToRelative(dx1 = 1.5f, dy1 = -0.5f, dx2 = 1.5f, dy2 = -1.9f)
                lineTo(x = 24.6f, y = 6.4f)
                horizontalLineToRelative(dx = 3.3f)
                lineTo(x = 27.9f, y = 16.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 3.0f, dx2 = -1.9f, dy2 = 4.9f, dx3 = -4.7f, dy3 = 4.9f)
                curveToRelative(dx1 = -2.9f, dy1 = 0.0f, dx2 = -4.8f, dy2 = -1.9f, dx3 = -4.8f, dy3 = -4.9f)
                lineTo(x = 18.4f, y = 6.4f)
                close()
                moveTo(x = 31.4f, y = 6.4f)
                horizontalLineToRelative(dx = 4.2f)
                curveToRelative(dx1 = 2.5f, dy1 = 0.0f, dx2 = 4.2f, dy2 = 1.3f, dx3 = 4.2f, dy3 = 3.7f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.2f, dx2 = -0.5f, dy2 = 2.4f, dx3 = -1.7f, dy3 = 3.0f)
                curveToRelative(dx1 = 1.6f, dy1 = 0.5f, dx2 = 2.1f, dy2 = 1.9f, dx3 = 2.1f, dy3 = 3.2f)
                curveToRelative(dx1 = 0.0f, dy1 = 3.1f, dx2 = -2.0f, dy2 = 4.3f, dx3 = -4.4f, dy3 = 4.3f)
                horizontalLineToRelative(dx = -4.4f)
                lineTo(x = 31.4f, y = 6.4f)
                close()
                // Two counters for the third letter, upper at y 9.3 to 12.0 and lower at y 14.7 to
                // 17.8, both traced counterclockwise against the clockwise outline above so they
                // become holes.
                moveTo(x = 35.6f, y = 12.0f)
                curveToRelative(dx1 = 0.6f, dy1 = 0.0f, dx2 = 0.9f, dy2 = -0.6f, dx3 = 0.9f, dy3 = -1.4f)
                reflectiveCurveToRelative(dx1 = -0.3f, dy1 = -1.3f, dx2 = -1.0f, dy2 = -1.3f)
                horizontalLineToRelative(dx = -0.8f)
                lineTo(x = 34.7f, y = 12.0f)
                horizontalLineToRelative(dx = 0.9f)
                close()
                moveTo(x = 35.8f, y = 17.8f)
                curveToRelative(dx1 = 0.8f, dy1 = 0.0f, dx2 = 1.2f, dy2 = -0.7f, dx3 = 1.2f, dy3 = -1.6f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.9f, dx2 = -0.3f, dy2 = -1.5f, dx3 = -1.1f, dy3 = -1.5f)
                horizontalLineToRelative(dx = -1.2f)
                verticalLineToRelative(dy = 3.1f)
                horizontalLineToRelative(dx = 1.1f)
                close()
            }
            // Inner counter of the large "P"
            path(fill = SolidColor(Color(0xFF077265))) {
                // This path is drawn before the trapezoid so that it lies underneath it: the next
                // path cuts the whole P silhouette out, and this teal shape, inside the bowl
                // around x 26 to 31.2 and y 57.2 to 65.8, shows through as the P's counter.
                moveTo(x = 31.2f, y = 61.2f)
                curveToRelative(dx1 = 0.0f, dy1 = -2.7f, dx2 = -1.3f, dy2 = -4.0f, dx3 = -3.4f, dy3 = -4.0f)
                curveToRelative(dx1 = -0.8f, dy1 = 0.0f, dx2 = -1.4f, dy2 = 0.1f, dx3 = -1.8f, dy3 = 0.3f)
                verticalLineToRelative(dy = 8.0f)
                curveToRelative(dx1 = 0.4f, dy1 = 0.2f, dx2 = 0.9f, dy2 = 0.3f, dx3 = 1.5f, dy3 = 0.3f)
                curveToRelative(dx1 = 2.4f, dy1 = -0.2f, dx2 = 3.7f, dy2 = -1.7f, dx3 = 3.7f, dy3 = -4.6f)
                close()
            }
            // Trapezoid with its left edge at x 17.6 from y 52.6 to 77.3 and its right edge at x
            // 39.6 from y 47 to 82.9, traced counterclockwise on screen.
            path(fill = SolidColor(Color(0xFF077265))) {
                moveTo(x = 17.6f, y = 77.3f)
                lineToRelative(dx = 22.0f, dy = 5.6f)
                lineTo(x = 39.6f, y = 47.0f)
                lineToRelative(dx = -22.0f, dy = 5.6f)
                verticalLineToRelative(dy = 24.7f)
                close()
                // The P outline runs clockwise, opposite to the trapezoid, so under nonzero fill
                // it is removed from the teal and the white panel shows through; its stem spans x
                // 24.1 to 26.0 and runs down to y 75.7.
                moveTo(x = 24.2f, y = 55.4f)
                curveToRelative(dx1 = 0.9f, dy1 = -0.3f, dx2 = 2.1f, dy2 = -0.4f, dx3 = 3.5f, dy3 = -0.4f)
                curveToRelative(dx1 = 1.9f, dy1 = 0.0f, dx2 = 3.2f, dy2 = 0.6f, dx3 = 4.0f, dy3 = 1.7f)
                curveToRelative(dx1 = 0.8f, dy1 = 1.0f, dx2 = 1.3f, dy2 = 2.4f, dx3 = 1.3f, dy3 = 4.3f)
                reflectiveCurveToRelative(dx1 = -0.4f, dy1 = 3.4f, dx2 = -1.1f, dy2 = 4.4f)
                curveToRelative(dx1 = -1.0f, dy1 = 1.5f, dx2 = -2.6f, dy2 = 2.3f, dx3 = -4.4f, dy3 = 2.3f)
                curveToRelative(dx1 = -0.6f, dy1 = 0.0f, dx2 = -1.1f, dy2 = 0.0f, dx3 = -1.5f, dy3 = -0.2f)
                verticalLineToRelative(dy = 8.2f)
                horizontalLineToRelative(dx = -1.9f)
                lineTo(x = 24.1f, y = 55.4f)
                close()
                // Comb to the right of the trapezoid: the filled area spans x 41.5 to 54 and y
                // 51.5 to 79.7, with 7.4-wide notches cut in from x 41.5, leaving teeth at y 51.5
                // to 53.7, 59.9 to 62.2, 64.9 to 67.1, 69.9 to 72.3 and 75.1 to 79.7 joined by a
                // spine from x 48.9 to 54.
                moveTo(x = 41.5f, y = 51.5f)
                verticalLineToRelative(dy = 2.2f)
                horizontalLineToRelative(dx = 7.4f)
                verticalLineToRelative(dy = 6.2f)
                horizontalLineToRelative(dx = -7.4f)
                verticalLineToRelative(dy = 2.3f)
                horizontalLineToRelative(dx = 7.4f)
                verticalLineToRelative(dy = 2.7f)
                horizontalLineToRelative(dx = -7.4f)
                verticalLineToRelative(dy = 2.2f)
                horizontalLineToRelative(dx = 7.4f)
                verticalLineToRelative(dy = 2.8f)
                horizontalLineToRelative(dx = -7.4f)
                verticalLineToRelative(dy = 2.4f)
                horizontalLineToRelative(dx = 7.4f)
                verticalLineToRelative(dy = 2.8f)
                horizontalLineToRelative(dx = -7.4f)
                verticalLineToRelative(dy = 4.6f)
                lineTo(x = 54.0f, y = 79.7f)
                lineTo(x = 54.0f, y = 51.5f)
                close()
            }
        }.build()

        // On this and every later read, the same instance stored above is returned.
        return _VividPub!!
    }
