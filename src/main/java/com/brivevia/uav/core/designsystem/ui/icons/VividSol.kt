/*
 * Builds and caches a 72 by 96 vector icon from five filled paths painted in order, so each later
 * path draws over the earlier ones. The first two paths draw an orange body and a separate piece
 * in its top-right notch. A white path then draws a panel and three small contours near the top.
 * Two more orange paths draw a circle and eight bars on that panel. The getter builds the vector
 * on first read, stores it in a file-level field and returns that instance on later reads.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first read of the getter. It stays null until then, and nothing
 * else in the file writes it.
 */
private var vividSolCache: ImageVector? = null

val DocumentIcons.VividSol: ImageVector
    get() {
        // A cache hit returns the earlier instance, so the builder below runs only while the field
        // is null.
        vividSolCache?.let { return it }
        // The default size equals the viewport, so one path unit maps to one dp at the default
        // size. Changing one without the other scales every coordinate below.
        val imageVector = ImageVector.Builder(
            name = "VividSol",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Body outline with rounded 2-unit corners. From (0,2) it runs down to (0,94), right
            // to (70,96) and up only to y=28. It then steps left to x=50, rounds to (48,26) and
            // rises to y=0, which leaves a notch 24 wide and 28 tall at the top right.
            path(
                fill = SolidColor(Color(0xFFFEA500))
            ) {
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
            // Fills the notch from (71.9,24) along a diagonal to (52,1.2) and back along y=24.
            // This leaves a 4-unit gap to the body on both sides: x 48 to 52 and y 24 to 28.
            path(
                fill = SolidColor(Color(0xFFFEA500))
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                // Panel rectangle spanning x 6 to 66 and y 41 to 90. The circle and bars drawn
                // later lie inside it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // First of three small contours in the band y 6 to 21, above the panel.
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
                lineToRelative(1.4f, -2.8f)
                close()
                moveTo(22.6f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                // Reflective curves reuse the mirror of the previous control point, so they must
                // follow a curve command to stay smooth.
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(-0.1f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                close()
                // This inner loop runs bottom, right, top, left, which is opposite to the outer
                // loop above. Under the builder's default non-zero fill rule it is cut out as a
                // hole; reversing it would fill the hole in.
                moveTo(22.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // A closed polyline from (31.6,6.4) down to y=20.7, then right to x=38.9 along the
                // bottom.
                moveTo(31.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(31.6f, 6.4f)
                close()
            }
            // Circle centred at (36,65.5) with radius 10.4, so it spans x 25.6 to 46.4 and y 55.1
            // to 75.9.
            path(
                fill = SolidColor(Color(0xFFFEA500))
            ) {
                moveTo(36f, 65.5f)
                // Moves to the left edge of the circle at (25.6,65.5) so the two arcs can each
                // cover half of it.
                moveToRelative(-10.4f, 0f)
                // Two half arcs are needed because an arc whose end point equals its start point
                // draws nothing under SVG arc rules.
                arcToRelative(10.4f, 10.4f, 0f, isMoreThanHalf = true, isPositiveArc = true, 20.8f, 0f)
                arcToRelative(10.4f, 10.4f, 0f, isMoreThanHalf = true, isPositiveArc = true, -20.8f, 0f)
            }
            // Eight rounded bars, each 1.5 by 5.2 with 0.8 corner curves, set around the circle
            // with a gap. For example, the top bar ends at y=53.9 and the circle starts at 55.1;
            // the right bar starts at x=47.6 and the circle ends at 46.4.
            path(
                fill = SolidColor(Color(0xFFFEA500))
            ) {
                moveTo(35.3f, 53.9f)
                horizontalLineToRelative(1.5f)
                curveToRelative(0.5f, 0f, 0.8f, -0.4f, 0.8f, -0.8f)
                verticalLineToRelative(-5.2f)
                curveToRelative(0f, -0.5f, -0.4f, -0.8f, -0.8f, -0.8f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-0.5f, 0f, -0.8f, 0.4f, -0.8f, 0.8f)
                lineTo(34.5f, 53f)
                curveToRelative(-0.1f, 0.5f, 0.3f, 0.9f, 0.8f, 0.9f)
                close()
                moveTo(47.6f, 64.8f)
                verticalLineToRelative(1.5f)
                curveToRelative(0f, 0.5f, 0.4f, 0.8f, 0.8f, 0.8f)
                horizontalLineToRelative(5.2f)
                curveToRelative(0.5f, 0f, 0.8f, -0.4f, 0.8f, -0.8f)
                verticalLineToRelative(-1.5f)
                curveToRelative(0f, -0.5f, -0.4f, -0.8f, -0.8f, -0.8f)
                horizontalLineToRelative(-5.2f)
                curveToRelative(-0.4f, -0.1f, -0.8f, 0.3f, -0.8f, 0.8f)
                close()
                moveTo(36.7f, 84f)
                curveToRelative(0.5f, 0f, 0.8f, -0.4f, 0.8f, -0.8f)
                lineTo(37.5f, 78f)
                curveToRelative(0f, -0.5f, -0.4f, -0.8f, -0.8f, -0.8f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-0.5f, 0f, -0.8f, 0.4f, -0.8f, 0.8f)
                verticalLineToRelative(5.2f)
                curveToRelative(0f, 0.5f, 0.4f, 0.8f, 0.8f, 0.8f)
                horizontalLineToRelative(1.5f)
                close()
                moveTo(18.3f, 67.1f)
                horizontalLineToRelative(5.2f)
                curveToRelative(0.5f, 0f, 0.8f, -0.4f, 0.8f, -0.8f)
                verticalLineToRelative(-1.5f)
                curveToRelative(0f, -0.5f, -0.4f, -0.8f, -0.8f, -0.8f)
                horizontalLineToRelative(-5.2f)
                curveToRelative(-0.5f, 0f, -0.8f, 0.4f, -0.8f, 0.8f)
                verticalLineToRelative(1.5f)
                curveToRelative(0f, 0.4f, 0.4f, 0.8f, 0.8f, 0.8f)
                close()
                // The four bars from here on are diagonal. Each is built from 3.7-unit relative
                // steps on both axes with 1-unit end caps.
                moveTo(44.7f, 57.8f)
                curveToRelative(0.3f, 0.3f, 0.9f, 0.3f, 1.2f, 0f)
                lineToRelative(3.7f, -3.7f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.9f, 0f, -1.2f)
                lineToRelative(-1f, -1f)
                curveToRelative(-0.3f, -0.3f, -0.9f, -0.3f, -1.2f, 0f)
                lineToRelative(-3.7f, 3.7f)
                curveToRelative(-0.3f, 0.3f, -0.3f, 0.9f, 0f, 1.2f)
                lineToRelative(1f, 1f)
                close()
                moveTo(48.6f, 79.1f)
                lineToRelative(1f, -1f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.9f, 0f, -1.2f)
                lineToRelative(-3.7f, -3.7f)
                curveToRelative(-0.3f, -0.3f, -0.9f, -0.3f, -1.2f, 0f)
                lineToRelative(-1f, 1f)
                curveToRelative(-0.3f, 0.3f, -0.3f, 0.9f, 0f, 1.2f)
                lineToRelative(3.7f, 3.7f)
                curveToRelative(0.3f, 0.3f, 0.8f, 0.3f, 1.2f, 0f)
                close()
                moveTo(24.6f, 79.1f)
                lineToRelative(3.7f, -3.7f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.9f, 0f, -1.2f)
                lineToRelative(-1f, -1f)
                curveToRelative(-0.3f, -0.3f, -0.9f, -0.3f, -1.2f, 0f)
                lineToRelative(-3.7f, 3.7f)
                curveToRelative(-0.3f, 0.3f, -0.3f, 0.9f, 0f, 1.2f)
                lineToRelative(1f, 1f)
                curveToRelative(0.4f, 0.3f, 0.9f, 0.3f, 1.2f, 0f)
                close()
                moveTo(26.1f, 57.8f)
                curveToRelative(0.3f, 0.3f, 0.9f, 0.3f, 1.2f, 0f)
                lineToRelative(1f, -1f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.9f, 0f, -1.2f)
                lineToRelative(-3.7f, -3.7f)
                curveToRelative(-0.3f, -0.3f, -0.9f, -0.3f, -1.2f, 0f)
                lineToRelative(-1f, 1f)
                curveToRelative(-0.3f, 0.3f, -0.3f, 0.9f, 0f, 1.2f)
                lineToRelative(3.7f, 3.7f)
                close()
            }
        }.build()
        // Stores the vector so later reads take the early return above.
        vividSolCache = imageVector
        return imageVector
    }
