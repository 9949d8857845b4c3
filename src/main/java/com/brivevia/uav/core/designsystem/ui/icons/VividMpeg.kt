/*
 * Builds a 72 by 96 document-style vector icon on first access and caches it in a file-private
 * nullable field, so later reads return the same ImageVector instance. The builder stacks four
 * filled paths in order: an accent-colored page with a cut-out top-right corner, a separate accent
 * fold triangle in that corner, and a white shape that combines a lower panel with the letters
 * marked M, P, E and G. The last path is an accent screen frame drawn over the white panel. The
 * frame's perforations and play triangle wind in the opposite direction to the frame, so they show
 * as white holes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Getter of an extension property on DocumentIcons. The only state it touches is the backing field
 * declared below.
 */
val DocumentIcons.VividMpeg: ImageVector
    get() {
        // On every read after the first, this returns the cached vector and skips the builder
        // entirely.
        _VividMpeg?.let { return it }
        // The viewport matches the default size in dp, so one path unit is 1dp when the icon is
        // drawn at 72 by 96.
        _VividMpeg = ImageVector.Builder(
            name = "VividMpeg",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // This is the page outline, with 2-unit rounded corners. Its top-right corner is cut
            // away to leave a notch running from x 48 to 72 and from y 0 to 28, which leaves room
            // for the fold.
            path(
                fill = SolidColor(Color(0xFFFF6600))
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // From the right edge at y 28, the outline runs left to x 50 and curves up to x
                // 48. It then climbs to y 0, which forms the notch.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The fold triangle fills the notch only from x 52 and down to y 24. That leaves a
            // 4-unit gap from the page on two sides, so the fold reads as a separate piece.
            path(
                fill = SolidColor(Color(0xFFFF6600))
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // This diagonal runs from the rounded corner near (71.5, 23) up to (52, 1.2),
                // which forms the fold's slanted edge.
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel rectangle and all four letters share one white path. The letters lie
            // between y 6.1 and 20.7, so they never overlap the panel, which starts at y 41.
            path(
                fill = SolidColor(Color.White)
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // M
                moveTo(6.8f, 6.4f)
                // Each letter is its own closed subpath, drawn with absolute and relative commands
                // mixed. Relative steps add to the current point. For example, h 2.9 from x 6.8
                // reaches x 9.7.
                horizontalLineToRelative(2.9f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.4f, 0.3f, 2.4f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.3f, -2.4f)
                lineToRelative(1.1f, -6f)
                horizontalLineToRelative(2.9f)
                lineToRelative(0.7f, 14.3f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                lineTo(9.9f, 18.4f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                lineTo(6f, 20.7f)
                lineToRelative(0.8f, -14.3f)
                close()

                // P
                moveTo(18f, 6.4f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.1f, 0f, 3.5f, 2f, 3.5f, 4.9f)
                curveToRelative(0f, 2.9f, -1.4f, 5f, -3.5f, 5f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(4.4f)
                lineTo(18f, 20.7f)
                lineTo(18f, 6.4f)
                close()
                // This is the P's counter. It runs up the right side from (21.2, 13.4), left along
                // the top at y 9.3, and down at x 20.8, which is the reverse of the P's outer
                // outline. Under the default non-zero fill rule, the two windings cancel, so the
                // bowl is cut out.
                moveTo(21.2f, 13.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.9f, 1.3f, -2.1f)
                reflectiveCurveToRelative(-0.5f, -2f, -1.2f, -2f)
                horizontalLineToRelative(-0.5f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.4f)
                close()

                // E
                moveTo(26.6f, 6.4f)
                horizontalLineToRelative(5.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                lineTo(29.2f, 12f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-5.9f)
                lineTo(26.6f, 6.4f)
                close()

                // G
                moveTo(38.6f, 6.1f)
                curveToRelative(1.1f, 0f, 2.3f, 0.4f, 3.2f, 1.3f)
                lineToRelative(-1.1f, 2.8f)
                curveToRelative(-0.4f, -0.6f, -1.1f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-1.8f, 0f, -2.5f, 1.9f, -2.5f, 4.2f)
                curveToRelative(0f, 2.6f, 1f, 4.3f, 2.3f, 4.3f)
                curveToRelative(0.5f, 0f, 1f, -0.2f, 1.4f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(3.5f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.4f, 0.7f, -1.3f, 1.2f, -2.2f, 1.2f)
                curveToRelative(-2.2f, 0f, -4.5f, -2.7f, -4.5f, -7.3f)
                curveToRelative(0f, -4.5f, 1.9f, -7.6f, 5f, -7.6f)
                close()
            }
            // Screen
            path(
                fill = SolidColor(Color(0xFFFF6600))
            ) {
                // Frame
                moveTo(13f, 83.1f)
                // The frame goes right along the bottom from (13, 83.1) to x 59 and then up,
                // covering x 13 to 59 and y 47.9 to 83.1. This winding is the reference that every
                // later subpath in this path opposes.
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Perforations
                moveTo(21.9f, 80.4f)
                // Each perforation is about 5.5 by 3.9 units. It is traced in the direction
                // opposite to the frame, so the non-zero rule leaves it unfilled and the white
                // panel beneath shows through. The bottom row sits at y 76.4 to 80.4 and the top
                // row at y 50.3 to 54.3.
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
                // Center Play Triangle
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
        // The non-null assertion cannot fail here, because the field was assigned just above.
        return _VividMpeg!!
    }

/**
 * This cache is private to this file and stays null until the getter first runs.
 */
private var _VividMpeg: ImageVector? = null
