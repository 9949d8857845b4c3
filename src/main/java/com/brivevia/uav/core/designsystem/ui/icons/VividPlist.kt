/*
 * Builds a 72 by 96 vector picture of a page and caches it: a white sheet with its top-right
 * corner folded, a grey border, a framed panel with three coloured dots, and a purple two-part
 * shape near the bottom. The `VividPlist` getter builds the `ImageVector` on first access and
 * stores it in `cachedVividPlist`, so later reads return the same instance. Paths are drawn in the
 * order they are added, so each one paints over those before it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividPlist: ImageVector
    get() {
        // Once the cache is filled, this returns at once and the builder below never runs again.
        if (cachedVividPlist != null) return cachedVividPlist!!
        // The viewport matches the default size (72 by 96), so at default size one path unit is
        // one dp.
        cachedVividPlist = ImageVector.Builder(
            name = "VividPlist",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Fills the folded-corner triangle white: from (71.9, 24) a short curve reaches (71.5,
            // 23), a line runs up-left to (52, 1.2), and the path drops to y 24 and runs back to x
            // 71.9.
            path(
                fill = SolidColor(Color(0xFFffffff))
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Fills the page body white with corners of radius 2. The top-right block from x 48 to
            // 72 and y 0 to 28 is left out, which is where the fold triangle above sits.
            path(
                fill = SolidColor(Color(0xFFffffff))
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
            // Draws the grey border as two subpaths. The outer one runs clockwise on screen and
            // the inner one, (68, 25.1) to (4, 4) to (4, 92) to (68, 92), runs the other way.
            // Under the default non-zero fill rule the inner area becomes a hole, so only a band
            // about 4 units wide is painted.
            path(
                fill = SolidColor(Color(0xFFb4bdcc))
            ) {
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
                // The inner edge runs diagonally from (68, 25.1) to (49.1, 4) to follow the slant
                // of the folded corner.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Draws the fold crease as an L-shaped band 4 units wide. It runs from (48, 26) up to
            // y 4 and down the far side at x 52 to y 24, then right to x 68 and back along y 28.
            // The two reflective curves give each end a round cap of radius 2.
            path(
                fill = SolidColor(Color(0xFFb4bdcc))
            ) {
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
            // Paints a light grey frame with rounded corners, spanning roughly x 14 to 58 and y
            // 32.3 to 64.4. The lighter panel drawn next covers most of it.
            path(
                fill = SolidColor(Color(0xFFced2d8))
            ) {
                moveTo(55.4f, 32.3f)
                horizontalLineTo(16.6f)
                curveToRelative(-1.5f, 0f, -2.6f, 1.2f, -2.6f, 2.6f)
                verticalLineToRelative(26.9f)
                curveToRelative(0f, 1.5f, 1.2f, 2.6f, 2.6f, 2.6f)
                horizontalLineToRelative(38.7f)
                curveToRelative(1.5f, 0f, 2.6f, -1.2f, 2.6f, -2.6f)
                verticalLineTo(35f)
                curveToRelative(0.2f, -1.5f, -1f, -2.7f, -2.5f, -2.7f)
                close()
            }
            // The lighter panel covers x 16.6 to 55.4 and y 38.8 to 61.8. This leaves a strip from
            // y 32.3 to 38.8 at the top of the frame for the dots.
            path(
                fill = SolidColor(Color(0xFFf2f2f2))
            ) {
                moveTo(16.6f, 38.8f)
                horizontalLineToRelative(38.8f)
                verticalLineToRelative(23f)
                horizontalLineTo(16.6f)
                verticalLineToRelative(-23f)
                close()
            }
            // Each dot is a full circle made from two half-arcs. For example, the centre (23.7,
            // 35.8) shifted by -0.9 starts the arc at (22.8, 35.8), the first arc reaches (24.6,
            // 35.8), and the second returns to the start, giving radius 0.9.
            path(
                fill = SolidColor(Color(0xFF54b845))
            ) {
                moveTo(23.7f, 35.8f)
                moveToRelative(-0.9f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.8f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -1.8f, 0f)
            }
            // Same circle construction, centred at x 20.6, which is 3.1 units left of the green
            // dot.
            path(
                fill = SolidColor(Color(0xFFfbd303))
            ) {
                moveTo(20.6f, 35.8f)
                moveToRelative(-0.9f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.8f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -1.8f, 0f)
            }
            // Same circle construction, centred at x 17.7, the leftmost of the three dots, which
            // share y 35.8.
            path(
                fill = SolidColor(Color(0xFFf0582f))
            ) {
                moveTo(17.7f, 35.8f)
                moveToRelative(-0.9f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.8f, 0f)
                arcToRelative(0.9f, 0.9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -1.8f, 0f)
            }
            // Fills a purple shape made of two closed subpaths. Each relative command continues
            // from the end point of the previous one, so changing one segment shifts every later
            // point in the same subpath.
            path(
                fill = SolidColor(Color(0xFFc6a8e5))
            ) {
                moveTo(30.4f, 70.1f)
                curveToRelative(-0.5f, -0.4f, -1f, -0.8f, -1.4f, -1.3f)
                curveToRelative(-0.4f, -0.5f, -0.8f, -1.1f, -1.2f, -1.6f)
                curveToRelative(-0.9f, -1.3f, -1.5f, -2.7f, -2f, -4.1f)
                curveToRelative(-0.6f, -1.7f, -0.8f, -3.3f, -0.8f, -4.9f)
                curveToRelative(0f, -1.8f, 0.4f, -3.3f, 1.1f, -4.6f)
                curveToRelative(0.6f, -1f, 1.4f, -1.9f, 2.4f, -2.5f)
                curveToRelative(1f, -0.6f, 2.1f, -0.9f, 3.2f, -1f)
                curveToRelative(0.4f, 0f, 0.8f, 0.1f, 1.3f, 0.2f)
                curveToRelative(0.3f, 0.1f, 0.7f, 0.2f, 1.2f, 0.4f)
                curveToRelative(0.6f, 0.2f, 1f, 0.4f, 1.1f, 0.4f)
                curveToRelative(0.4f, 0.1f, 0.7f, 0.2f, 0.9f, 0.2f)
                curveToRelative(0.2f, 0f, 0.4f, -0.1f, 0.7f, -0.1f)
                curveToRelative(0.2f, -0.1f, 0.5f, -0.2f, 0.9f, -0.4f)
                reflectiveCurveToRelative(0.8f, -0.3f, 1.1f, -0.4f)
                lineToRelative(1.2f, -0.3f)
                curveToRelative(0.4f, -0.1f, 0.9f, -0.1f, 1.3f, -0.1f)
                curveToRelative(0.8f, 0.1f, 1.5f, 0.2f, 2.2f, 0.5f)
                curveToRelative(1.2f, 0.5f, 2.1f, 1.2f, 2.8f, 2.2f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.4f, -0.8f, 0.6f)
                curveToRelative(-0.6f, 0.5f, -1f, 1.1f, -1.4f, 1.7f)
                curveToRelative(-0.5f, 0.9f, -0.7f, 1.9f, -0.7f, 2.9f)
                curveToRelative(0f, 1.2f, 0.3f, 2.3f, 1f, 3.2f)
                curveToRelative(0.4f, 0.7f, 1f, 1.3f, 1.7f, 1.7f)
                curveToRelative(0.4f, 0.2f, 0.7f, 0.4f, 1f, 0.5f)
                curveToRelative(-0.1f, 0.4f, -0.3f, 0.8f, -0.5f, 1.2f)
                curveToRelative(-0.4f, 0.9f, -0.9f, 1.8f, -1.4f, 2.6f)
                curveToRelative(-0.5f, 0.7f, -0.9f, 1.2f, -1.2f, 1.6f)
                curveToRelative(-0.5f, 0.5f, -0.9f, 1f, -1.3f, 1.2f)
                curveToRelative(-0.5f, 0.3f, -1.1f, 0.5f, -1.6f, 0.5f)
                curveToRelative(-0.4f, 0f, -0.8f, 0f, -1.2f, -0.1f)
                curveToRelative(-0.3f, -0.1f, -0.7f, -0.2f, -1f, -0.4f)
                curveToRelative(-0.3f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                curveToRelative(-0.4f, -0.1f, -0.9f, -0.2f, -1.3f, -0.2f)
                curveToRelative(-0.5f, 0f, -0.9f, 0.1f, -1.3f, 0.2f)
                reflectiveCurveToRelative(-0.7f, 0.2f, -1f, 0.4f)
                curveToRelative(-0.5f, 0.2f, -0.8f, 0.3f, -1f, 0.4f)
                curveToRelative(-0.4f, 0.1f, -0.7f, 0.2f, -1.1f, 0.2f)
                curveToRelative(-0.8f, 0.1f, -1.4f, -0.1f, -1.9f, -0.4f)
                close()
                // The second, small subpath starts fresh with an absolute move to (38.2, 49.2). It
                // sits above the larger body and does not touch it.
                moveTo(38.2f, 49.2f)
                curveToRelative(-0.8f, 0.4f, -1.5f, 0.5f, -2.2f, 0.5f)
                curveToRelative(-0.1f, -0.7f, 0f, -1.5f, 0.3f, -2.3f)
                curveToRelative(0.3f, -0.7f, 0.6f, -1.3f, 1.1f, -1.9f)
                curveToRelative(0.5f, -0.6f, 1.1f, -1.1f, 1.8f, -1.4f)
                curveToRelative(0.7f, -0.4f, 1.5f, -0.6f, 2.1f, -0.6f)
                curveToRelative(0.1f, 0.8f, 0f, 1.5f, -0.3f, 2.3f)
                curveToRelative(-0.3f, 0.7f, -0.6f, 1.4f, -1.1f, 2f)
                curveToRelative(-0.5f, 0.5f, -1.1f, 1f, -1.7f, 1.4f)
                close()
            }
        }.build()
        // Returns the instance that is now cached. The builder result was stored just above, so
        // the non-null assertion holds.
        return cachedVividPlist!!
    }

/**
 * Holds the built vector at file level. It stays null until the first read of `VividPlist`.
 */
private var cachedVividPlist: ImageVector? = null
