/*
 * Builds a 72 by 96 vector icon, exposed as an extension property on DocumentIcons, and keeps the
 * finished ImageVector in a file-private variable. The getter returns the stored vector when there
 * is one. Otherwise it runs the builder, stores the result through also, and returns it, so later
 * reads reuse it. Four filled paths are added in sequence, and each one paints over those before
 * it, so their order decides which shapes show on top.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built once on first access, then reused
private var cachedVividPhp: ImageVector? = null

val DocumentIcons.VividPhp: ImageVector
    get() {
        // A non-null cache returns early here, so the builder below runs only while the slot is
        // still null; setting cachedVividPhp back to null would make the next read rebuild the
        // vector.
        cachedVividPhp?.let { return it }
        // The viewport matches the default size, so one path unit equals one dp: a coordinate of
        // 36 lands 36 dp from the left at default size, and resizing the icon scales both
        // together.
        return ImageVector.Builder(
            name = "VividPhp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Body outline: from (0,2) it runs down to (0,94), rounds the corner to (2,96),
            // crosses to (70,96), rounds up to (72,94) and climbs to y=28. It then steps in to
            // x=50, rounds to (48,26) and rises to the top edge. The region x 48..72, y 0..28 is
            // therefore left out of this shape.
            path(
                fill = SolidColor(Color(0xFF6781B2))
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Each corner curve uses control offsets of 1.1 and 0.9 on a 2-unit step, which
                // approximates a quarter circle of radius 2; the same pattern repeats at the other
                // rounded corners.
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
            // Separate piece inside the cut-out corner: from (71.9,24) a short curve reaches
            // (71.5,23), a line runs to (52,1.2), then the path goes down to (52,24) and right
            // 19.9 back to x=71.9. This leaves a 4-unit gap to the body's edges at x=48 and y=28.
            path(
                fill = SolidColor(Color(0xFF6781B2))
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn over the body. Its first subpath is a 60 by 49 rectangle from
            // (6,41) to (66,90); the remaining subpaths are outlines in the band y=6.4..20.7 near
            // the top.
            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                // This inner subpath winds opposite to the outline above it, so under the path's
                // default NonZero fill it is cut out as a hole rather than filled; reversing its
                // direction would fill it in.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // Two 3.3-wide uprights at x 18.4..21.7 and 24.9..28.2, spanning y 6.4..20.7, are
                // joined by a bar between y 12.2 and 15; this outline has no inner hole.
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(24.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(24.9f, 15f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.4f, 6.4f)
                close()

                // Same outline as the first shape in this band, shifted 25.2 to the right (6.6 +
                // 25.2 = 31.8). It uses relative steps where that shape uses some absolute points,
                // so editing one does not update the other.
                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.8f, 6.4f)
                close()

                // Hole for the shape above, again wound opposite to it; its gap is 0.7 wide here
                // versus 0.6 in the earlier hole.
                moveTo(35.7f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                lineTo(35f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Blue shape drawn last, so it sits on top of the white rectangle rather than under
            // it.
            path(
                fill = SolidColor(Color(0xFF6781B2))
            ) {
                // Every segment after this move is relative, so changing this one starting point
                // moves the whole outline; close() joins the last end point back here.
                moveTo(33.9f, 73f)
                curveToRelative(1.9f, 0.7f, 5f, 0.6f, 7.2f, 0.3f)
                curveToRelative(0.4f, 0.9f, -0.2f, 2.1f, 0.2f, 3.1f)
                curveToRelative(0.2f, 0.5f, 0.8f, 0.9f, 1.8f, 1.4f)
                curveToRelative(0.2f, 0.1f, 0.5f, 0.1f, 0.7f, 0.2f)
                lineToRelative(0.2f, 0.2f)
                curveToRelative(0.4f, 0.3f, 1.2f, 0.8f, 1.4f, 0.8f)
                curveToRelative(0.3f, 0.1f, 0.6f, 0.1f, 0.8f, 0.1f)
                horizontalLineToRelative(1f)
                curveToRelative(1.4f, -0.1f, 2.8f, -0.5f, 3.2f, -1f)
                curveToRelative(0.7f, -0.9f, 0.3f, -2.9f, 0.2f, -4.7f)
                curveToRelative(-0.1f, -1.5f, -0.3f, -3.5f, 0f, -4.7f)
                curveToRelative(0.1f, -0.4f, 0.5f, -0.8f, 0.7f, -1.3f)
                curveToRelative(0.8f, -1.7f, 1.6f, -4.5f, 1.3f, -7.2f)
                curveToRelative(-0.2f, -1.2f, -0.8f, -2.3f, -0.9f, -3.2f)
                curveToRelative(1.9f, 0.2f, 3.7f, -0.2f, 5.3f, 0f)
                curveToRelative(1f, 0.1f, 1.8f, 0.8f, 2.7f, 0.7f)
                curveToRelative(0.2f, -0.5f, 0.8f, -0.8f, 0.8f, -1.4f)
                curveToRelative(0.1f, -0.7f, -0.2f, -1.5f, -0.5f, -2f)
                curveToRelative(-1.3f, -0.2f, -2.3f, 1f, -3.6f, 1.1f)
                curveToRelative(-0.4f, 0f, -0.9f, -0.1f, -1.4f, -0.2f)
                curveToRelative(-1.5f, -0.1f, -3.6f, 0.3f, -4.9f, 0f)
                curveToRelative(-0.9f, -0.2f, -1.7f, -1.2f, -2.6f, -1.6f)
                curveToRelative(-0.2f, -0.1f, -0.6f, 0f, -0.8f, -0.2f)
                curveToRelative(-0.3f, -0.1f, -0.5f, -0.3f, -0.7f, -0.3f)
                curveToRelative(-1f, -0.4f, -2.1f, -0.8f, -3.1f, -0.9f)
                curveToRelative(-1.9f, -0.5f, -4.5f, -0.5f, -6.9f, -0.3f)
                curveToRelative(-0.8f, 0.1f, -1.5f, 0.5f, -2.3f, 0.3f)
                curveToRelative(-0.6f, -0.1f, -0.7f, -0.5f, -1.1f, -0.7f)
                curveToRelative(-1.7f, -0.8f, -3.4f, 0.1f, -4.5f, 0.7f)
                curveToRelative(-0.8f, 0.4f, -1.8f, 1f, -2.6f, 1.1f)
                curveToRelative(-0.8f, 0.2f, -2f, 0f, -2.7f, 0f)
                curveToRelative(-0.9f, 0f, -2.1f, 0.2f, -3.1f, 0.3f)
                curveToRelative(-0.9f, 0.2f, -2.2f, 0.3f, -2.7f, 0.7f)
                curveToRelative(-1.4f, 0.8f, -1.8f, 4.5f, -2.3f, 6.7f)
                curveToRelative(-0.2f, 0.8f, -0.5f, 1.6f, -0.7f, 2.4f)
                curveToRelative(-0.3f, 1.8f, -0.5f, 3.7f, -0.5f, 5.4f)
                curveToRelative(-0.1f, 3.5f, -0.5f, 8.4f, 1.3f, 9.7f)
                curveToRelative(0.4f, 0.3f, 1.7f, 0.7f, 2.1f, 0.5f)
                curveToRelative(0.1f, 0f, 0.6f, -0.5f, 0.7f, -0.7f)
                curveToRelative(0.1f, -0.3f, -0.2f, -0.7f, -0.2f, -1.1f)
                curveToRelative(0f, -0.8f, -0.2f, -1.8f, -0.2f, -2.6f)
                curveToRelative(0f, -2.1f, 0.4f, -4.4f, 0.9f, -5.3f)
                curveToRelative(0f, -0.1f, 0.3f, -0.1f, 0.3f, -0.2f)
                curveToRelative(0.1f, -0.2f, 0f, -0.4f, 0.2f, -0.5f)
                curveToRelative(0.4f, -0.4f, 1f, -0.8f, 1.4f, -0.9f)
                curveToRelative(1.2f, -0.5f, 1.9f, 0.1f, 2.4f, 0.8f)
                curveToRelative(1f, 1.3f, 1.2f, 3.5f, 1.3f, 5.6f)
                verticalLineToRelative(1.3f)
                curveToRelative(0f, 0.5f, -0.2f, 1f, -0.2f, 1.3f)
                curveToRelative(0.3f, 0.8f, 1.7f, 1.2f, 2.3f, 1.6f)
                curveToRelative(0f, 0.3f, 0.1f, 0.7f, 0.3f, 0.9f)
                curveToRelative(0.3f, 0.5f, 0.8f, 0.8f, 1.1f, 1f)
                curveToRelative(1.5f, 0.8f, 5.3f, 0.3f, 6f, -0.7f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.2f, -0.4f)
                curveToRelative(0.1f, -0.3f, 0.3f, -0.6f, 0.3f, -0.8f)
                curveToRelative(0.6f, -1.8f, -0.1f, -3.4f, 0.2f, -5.3f)
                close()

                moveTo(31.8f, 55.1f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.1f, 0f, 0f)
            }
        }.build().also {
            // Stores the built vector so that the check at the top of the getter returns it on
            // later reads.
            cachedVividPhp = it
        }
    }
