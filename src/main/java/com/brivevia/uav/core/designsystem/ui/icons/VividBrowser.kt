/*
 * Builds and caches a 72 by 96 vector icon of a page with a folded top-right corner, a gridded
 * globe and a row of lettering, exposed as an extension property on DocumentIcons. The getter
 * first checks a private file-level cache. Only when the cache is empty does it run
 * ImageVector.Builder with six filled paths, build the result and store it, so later reads return
 * that same instance. Paths paint in declaration order, so the white page fill lies beneath the
 * gray globe, lettering and outlines. No path uses a stroke; every outline is a filled ring or
 * strip.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector. It is null until the getter first completes, and being file-private
 * it is written only by that getter.
 */
private var _VividBrowser: ImageVector? = null

/**
 * Extension getter that returns the cached vector when present; otherwise it builds the vector
 * once, stores it in the cache and returns it.
 */
val DocumentIcons.VividBrowser: ImageVector
    get() {
        // Copying the field into a local val lets the null check smart-cast, since the field is a
        // mutable var.
        val existing = _VividBrowser
        if (existing != null) return existing

        // The default size in dp equals the viewport size, so at default size one path unit is one
        // dp. A point at (36, 48) lands at 36.dp, 48.dp; at a 144 by 192 dp size it would land at
        // 72.dp, 96.dp.
        val generated = ImageVector.Builder(
            name = "VividBrowser",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // White page body with 2-unit rounded corners. From (0,2) it runs down to y=94, across
            // the bottom to x=70 and up the right edge to y=28. It then steps in to x=50 and
            // rounds into x=48 before climbing to y=0, which leaves a notch at the top right where
            // the fold is drawn.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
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

            // Folded page corner
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Fills the fold triangle with the same white. The path curves from (71.9,24) to
                // (71.5,23), runs diagonally to (52,1.2), drops to (52,24) and closes back along
                // y=24.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Globe
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Each moveTo starts one globe segment, and the segments are separated by narrow
                // gaps that show the white page through as grid lines. This segment ends on x=33.7
                // and the one at 81 starts at x=36.3, which leaves a 2.6-unit vertical gap.
                // Segments above end near y=39.8 and those below start at y=42.2, so a horizontal
                // gap of about 2.4 units separates the upper and lower halves.
                moveTo(26.8f, 50.3f)
                curveToRelative(2.2f, -0.9f, 4.5f, -1.5f, 6.9f, -1.6f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(-8.4f)
                curveToRelative(0.1f, 2.7f, 0.6f, 5.5f, 1.5f, 8f)
                close()
                moveTo(22.2f, 25.7f)
                curveToRelative(1f, 1f, 2.2f, 1.8f, 3.3f, 2.5f)
                curveToRelative(1f, -2.3f, 2.3f, -4.5f, 3.9f, -6.5f)
                curveToRelative(-2.7f, 0.8f, -5.1f, 2.1f, -7.2f, 4f)
                close()
                moveTo(43.2f, 31.7f)
                curveToRelative(-2.2f, 0.9f, -4.5f, 1.5f, -6.9f, 1.6f)
                verticalLineToRelative(6.4f)
                horizontalLineToRelative(8.4f)
                curveToRelative(-0.1f, -2.7f, -0.6f, -5.5f, -1.5f, -8f)
                close()
                moveTo(33.8f, 33.2f)
                curveToRelative(-2.4f, -0.2f, -4.8f, -0.7f, -6.9f, -1.6f)
                curveToRelative(-0.9f, 2.6f, -1.4f, 5.3f, -1.5f, 8.1f)
                horizontalLineToRelative(8.4f)
                verticalLineToRelative(-6.5f)
                close()
                moveTo(27.8f, 29.3f)
                curveToRelative(1.9f, 0.8f, 3.9f, 1.2f, 6f, 1.4f)
                verticalLineToRelative(-9.8f)
                horizontalLineToRelative(-0.2f)
                lineToRelative(-1.1f, 1.2f)
                curveToRelative(-2.1f, 2.1f, -3.6f, 4.6f, -4.7f, 7.2f)
                close()
                moveTo(44.7f, 42.2f)
                horizontalLineToRelative(-8.4f)
                verticalLineToRelative(6.4f)
                curveToRelative(2.4f, 0.2f, 4.8f, 0.7f, 6.9f, 1.6f)
                curveToRelative(0.9f, -2.4f, 1.4f, -5.2f, 1.5f, -8f)
                close()
                moveTo(36.2f, 30.8f)
                curveToRelative(2.1f, -0.2f, 4.1f, -0.6f, 6f, -1.4f)
                curveToRelative(-1.2f, -2.7f, -2.8f, -5.1f, -4.7f, -7.3f)
                lineToRelative(-0.8f, -1.1f)
                horizontalLineToRelative(-0.4f)
                lineToRelative(-0.1f, 9.8f)
                close()
                moveTo(47.9f, 25.6f)
                curveToRelative(-2.1f, -1.8f, -4.6f, -3.2f, -7.3f, -3.9f)
                curveToRelative(1.6f, 2f, 2.9f, 4.2f, 3.9f, 6.5f)
                curveToRelative(1.2f, -0.7f, 2.3f, -1.5f, 3.4f, -2.6f)
                close()
                moveTo(33.8f, 51.2f)
                curveToRelative(-2.1f, 0.2f, -4.1f, 0.6f, -6f, 1.4f)
                curveToRelative(1.2f, 2.6f, 2.7f, 5.1f, 4.6f, 7.2f)
                lineToRelative(1f, 1.1f)
                horizontalLineToRelative(0.3f)
                lineToRelative(0.1f, -9.7f)
                close()
                // Left outer segment of the upper half. Its flat top edge sits at y=39.8 from x=15
                // to 22.8, which keeps it level with the other upper segments so the horizontal
                // gap stays even.
                moveTo(22.8f, 39.8f)
                curveToRelative(0.1f, -3.2f, 0.8f, -6.2f, 1.7f, -9.2f)
                curveToRelative(-1.5f, -0.8f, -2.8f, -1.8f, -4.2f, -3.1f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-3f, 3.3f, -5f, 7.6f, -5.2f, 12.4f)
                horizontalLineToRelative(7.8f)
                close()
                // Right outer segment of the lower half, starting at (47.2,42.2). The final
                // relative curve, from about (55.2,42.3) by (-8,-0.1), ends exactly back at the
                // start point, so it acts as the closing edge along y=42.2.
                moveTo(47.2f, 42.2f)
                curveToRelative(-0.1f, 3.2f, -0.8f, 6.2f, -1.7f, 9.2f)
                curveToRelative(1.5f, 0.8f, 2.8f, 1.8f, 4.2f, 3.1f)
                lineToRelative(0.2f, 0.2f)
                curveToRelative(3f, -3.3f, 5f, -7.6f, 5.3f, -12.4f)
                curveToRelative(-0.2f, -0.1f, -8f, -0.1f, -8f, -0.1f)
                close()
                moveTo(49.6f, 27.5f)
                curveToRelative(-1.2f, 1.2f, -2.7f, 2.2f, -4.2f, 3.1f)
                curveToRelative(1.1f, 2.9f, 1.7f, 6f, 1.7f, 9.2f)
                lineTo(55f, 39.8f)
                curveToRelative(-0.3f, -4.8f, -2.2f, -9.1f, -5.3f, -12.4f)
                lineToRelative(-0.1f, 0.1f)
                close()
                moveTo(47.8f, 56.3f)
                curveToRelative(-1f, -1f, -2.2f, -1.8f, -3.3f, -2.5f)
                curveToRelative(-1f, 2.3f, -2.3f, 4.5f, -3.9f, 6.5f)
                curveToRelative(2.7f, -0.8f, 5.2f, -2.1f, 7.2f, -4f)
                close()
                moveTo(20.4f, 54.5f)
                curveToRelative(1.2f, -1.2f, 2.7f, -2.2f, 4.1f, -3.1f)
                curveToRelative(-1.1f, -2.9f, -1.7f, -6f, -1.8f, -9.2f)
                lineTo(15f, 42.2f)
                curveToRelative(0.3f, 4.8f, 2.2f, 9.1f, 5.2f, 12.4f)
                lineToRelative(0.2f, -0.1f)
                close()
                moveTo(25.5f, 53.8f)
                curveToRelative(-1.2f, 0.7f, -2.3f, 1.6f, -3.3f, 2.5f)
                curveToRelative(2.1f, 1.8f, 4.6f, 3.2f, 7.3f, 3.9f)
                curveToRelative(-1.7f, -1.9f, -3f, -4f, -4f, -6.4f)
                close()
                moveTo(42.2f, 52.7f)
                curveToRelative(-1.9f, -0.8f, -3.9f, -1.2f, -6f, -1.4f)
                verticalLineToRelative(9.8f)
                horizontalLineToRelative(0.3f)
                lineToRelative(1.1f, -1.2f)
                curveToRelative(2f, -2.1f, 3.5f, -4.7f, 4.6f, -7.2f)
                close()
            }

            // Label lettering
            path(fill = SolidColor(Color(0xFF666666))) {
                // Outer outline of the first glyph, traced clockwise on screen: right along the
                // top, down the curved right side, left along the bottom at y=84.6 and up the left
                // edge at x=7.7.
                moveTo(7.7f, 70.4f)
                horizontalLineToRelative(3.1f)
                curveToRelative(1.9f, 0f, 3.2f, 1.3f, 3.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.4f, 2.4f, -1.2f, 3f)
                curveToRelative(1.2f, 0.5f, 1.6f, 1.9f, 1.6f, 3.2f)
                curveToRelative(0f, 3.1f, -1.5f, 4.3f, -3.3f, 4.3f)
                lineTo(7.7f, 84.6f)
                lineTo(7.7f, 70.4f)
                close()
                // Upper counter of the first glyph. It is traced counterclockwise on screen,
                // opposite to the outline at 155, so the default NonZero fill rule leaves it
                // unpainted. Reversing its direction would fill the hole.
                moveTo(10.8f, 76f)
                curveToRelative(0.5f, 0f, 0.7f, -0.6f, 0.7f, -1.4f)
                curveToRelative(0f, -0.7f, -0.2f, -1.3f, -0.7f, -1.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(10.2f, 76f)
                horizontalLineToRelative(0.6f)
                close()
                // Lower counter of the same glyph, also traced counterclockwise on screen, from
                // (11,81.8) up to about (11.1,78.7) and back along x=10.2. It therefore stays a
                // hole for the same winding reason.
                moveTo(11f, 81.8f)
                curveToRelative(0.6f, 0f, 0.9f, -0.7f, 0.9f, -1.6f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.8f, -1.5f)
                horizontalLineToRelative(-0.9f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(15.5f, 70.4f)
                horizontalLineToRelative(3.4f)
                curveToRelative(0.4f, 0f, 1f, 0.1f, 1.4f, 0.4f)
                curveToRelative(1.1f, 0.6f, 1.8f, 2.1f, 1.8f, 4f)
                curveToRelative(0f, 1.7f, -0.6f, 3.3f, -1.5f, 4f)
                curveToRelative(0f, 0f, 0.1f, 0.2f, 0.4f, 0.9f)
                lineToRelative(1.7f, 5f)
                lineTo(20f, 84.7f)
                lineToRelative(-1.5f, -4.8f)
                lineTo(18f, 79.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-2.5f)
                lineTo(15.5f, 70.4f)
                close()
                moveTo(18.5f, 77f)
                curveToRelative(0.6f, 0f, 1.2f, -0.7f, 1.2f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.4f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.6f, -0.3f)
                lineTo(18f, 73.3f)
                lineTo(18f, 77f)
                horizontalLineToRelative(0.5f)
                close()
                // Closed oval glyph spanning x 23.1 to 31.9 and y 70.2 to 85. The subpath at 206
                // is an inner oval cut out of it to form the counter.
                moveTo(27.5f, 70.2f)
                curveToRelative(2.8f, 0f, 4.4f, 3.1f, 4.4f, 7.3f)
                curveToRelative(0f, 4.2f, -1.6f, 7.5f, -4.4f, 7.5f)
                reflectiveCurveToRelative(-4.4f, -3.2f, -4.4f, -7.5f)
                curveToRelative(0.1f, -4.2f, 1.6f, -7.3f, 4.4f, -7.3f)
                close()
                moveTo(27.5f, 81.8f)
                curveToRelative(1.3f, 0f, 1.8f, -1.8f, 1.8f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -1.8f, -4.2f)
                reflectiveCurveToRelative(-1.9f, 1.7f, -1.9f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.7f, 4.3f, 1.9f, 4.3f)
                close()
                // Single outline for a glyph with two narrow valleys. The top edge steps right
                // from x=32.3 to the end point 44.7 through four points of 2.4, 2.3 and 2.4 unit
                // widths, then descends to the baseline.
                moveTo(32.3f, 70.4f)
                horizontalLineToRelative(2.4f)
                lineToRelative(0.9f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1f, -8.9f)
                horizontalLineToRelative(2.3f)
                lineToRelative(1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(0.9f, -8.9f)
                horizontalLineToRelative(2.4f)
                lineToRelative(-1.9f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.8f, -7.2f)
                curveToRelative(-0.3f, -0.9f, -0.3f, -1.7f, -0.3f, -1.7f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-0.9f, 7.2f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-1.9f, -14.3f)
                close()
                moveTo(45f, 80.7f)
                curveToRelative(0.4f, 0.6f, 1f, 1.2f, 1.7f, 1.2f)
                reflectiveCurveToRelative(1f, -0.6f, 1f, -1.2f)
                curveToRelative(0f, -2f, -3.6f, -2.1f, -3.6f, -6.2f)
                curveToRelative(0f, -2.4f, 1.3f, -4.3f, 3.4f, -4.3f)
                curveToRelative(0.9f, 0f, 1.8f, 0.3f, 2.6f, 1f)
                lineToRelative(-0.9f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.1f, -0.9f, -1.6f, -0.9f)
                curveToRelative(-0.7f, 0f, -1f, 0.6f, -1f, 1.2f)
                curveToRelative(0f, 2.1f, 3.6f, 2f, 3.6f, 6.1f)
                curveToRelative(0f, 2.3f, -1.1f, 4.4f, -3.3f, 4.4f)
                curveToRelative(-1f, 0f, -2.2f, -0.5f, -3f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()
                // Block-shaped glyph built from straight segments only. The 2.9-unit vertical
                // steps alternate with horizontal steps of 2.9, 2.3 and 3.1 units, which form its
                // arms on the right-hand side.
                moveTo(51.3f, 70.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.9f)
                lineTo(53.8f, 76f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(-0.1f, -14.3f)
                close()
                moveTo(58.1f, 70.4f)
                horizontalLineToRelative(3.4f)
                curveToRelative(0.4f, 0f, 1f, 0.1f, 1.4f, 0.4f)
                curveToRelative(1.1f, 0.6f, 1.8f, 2.1f, 1.8f, 4f)
                curveToRelative(0f, 1.7f, -0.6f, 3.3f, -1.5f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.4f, 0.9f)
                lineToRelative(1.7f, 5f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-1.5f, -4.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.8f)
                lineTo(58f, 84.7f)
                lineToRelative(0.1f, -14.3f)
                close()
                moveTo(61f, 77f)
                curveToRelative(0.6f, 0f, 1.2f, -0.7f, 1.2f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.4f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.3f, -0.6f, -0.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(60.6f, 77f)
                horizontalLineToRelative(0.4f)
                close()
            }

            // Document outline
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Gray page border, traced clockwise on screen: up the left edge, across the top
                // to x=50, diagonally down to the right edge and around the rounded bottom
                // corners.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // Inner cut-out, traced counterclockwise on screen and inset 4 units from the
                // outer edge: (4,4) to (4,92) to (68,92) to (68,25.1), then back along the
                // diagonal to (49.1,4). Because its direction is opposite to the outer shape,
                // NonZero filling leaves a 4-unit-wide ring instead of a solid gray page.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }

            // Page corner fold outline
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // L-shaped gray strip, 4 units wide, along the fold's inner edges. It rises from
                // (48,26) to y=4, is capped by a 2-unit half round to x=52, runs down to y=24 and
                // right to x=68, is capped again to y=28, and returns left to x=50 with a rounded
                // corner.
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
        }.build()

        // Storing the result before returning means every later read takes the early return and
        // skips the rebuild.
        _VividBrowser = generated
        return generated
    }
