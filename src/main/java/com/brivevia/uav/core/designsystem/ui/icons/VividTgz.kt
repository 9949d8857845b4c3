/*
 * Builds a 72 by 96 document icon on first read and caches it in a file-private variable, so later
 * reads return that same ImageVector. Four filled paths are painted in order, each over the
 * earlier ones: the notched page body, a separate corner triangle, a white box with three letter
 * outlines above it, and a zipper drawn in the body colour on top of the box. The body, the corner
 * and the first two glyphs reuse the coordinates of the VividTga icon.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var vividTgzCache: ImageVector? = null

val DocumentIcons.VividTgz: ImageVector
    get() {
        val cached = vividTgzCache
        // Returning early skips rebuilding every path on later reads.
        if (cached != null) return cached
        val v = ImageVector.Builder(
            name = "VividTgz", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // The right edge stops at y 28 and steps in to x 48 above it, leaving the top-right
            // area for the triangle drawn next.
            path(fill = SolidColor(Color(0xFF9900CC))) {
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
            // The triangle's corners are near (52,1.2), (52,24) and (71.9,24), about 4 units clear
            // of the body cutout.
            path(fill = SolidColor(Color(0xFF9900CC))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // TGZ box + text
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The box is 60 by 49 from (6,41); the glyph subpaths that follow lie between y 6
                // and 21 on the body colour and do not overlap it.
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
                // This is a single glyph subpath with no counter, spanning x 30.4 to 39.4 and y
                // 6.4 to 20.7. The short curves and their reflections round the two ends of its
                // diagonal.
                moveTo(30.4f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-8.9f)
                verticalLineToRelative(-2.2f)
                close()
            }
            // Zipper
            path(fill = SolidColor(Color(0xFF9900CC))) {
                // The zipper subpaths are disjoint, so their winding has no effect under the
                // default non-zero fill; an edit that makes two of them overlap would need their
                // directions chosen with care. This one is a small triangle from (45.4,51.8) to
                // (51.1,57.5).
                moveTo(51.1f, 57.5f)
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()
                // A small page shape spans x 35.8 to 51.2 and y 51.8 to 72.5, with its top-right
                // corner cut at (44,58.9). The triangle above sits in that cut with a gap of 1.4
                // units in both x and y.
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                // A bar runs from x 21.2 to 51.5 between about y 46.4 and 50.5. A slanted tooth
                // hangs from it to y 57.2 at x 23.7, forming the first band of the zipper teeth.
                moveTo(38.2f, 46.4f)
                horizontalLineToRelative(-17f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f)
                verticalLineToRelative(-1.6f)
                lineToRelative(-13.3f, -2.5f)
                close()
                // notches
                moveTo(29.9f, 55.1f)
                // Each band is 3.5 units tall and slants from x 23.7 to 29.9. Consecutive bands,
                // from the bar's tooth down, are separated by gaps of about 2.6 to 2.7 units.
                lineToRelative(-6.2f, 4.8f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                close()
                moveTo(23.6f, 69.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                lineTo(23.6f, 66f)
                verticalLineToRelative(3.5f)
                close()
                // This subpath traces the last slanted band and a lower bar from x 21.2 to about
                // 51.4 between y 74 and 78. Below the bar it draws a tab down to y 85.1 with two
                // rounded lobes of radius 2.3, centred near (20.8,81.9) and (32.6,81.9).
                moveTo(29.9f, 70.9f)
                verticalLineToRelative(-3.5f)
                lineToRelative(-6.2f, 4.8f)
                lineTo(23.7f, 74f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(4f)
                lineTo(25f, 78f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f)
                curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f)
                lineTo(25f, 83f)
                verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f)
                lineTo(28.4f, 83f)
                horizontalLineToRelative(2.2f)
                curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f)
                curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f)
                horizontalLineToRelative(-2.2f)
                lineTo(28.4f, 78f)
                horizontalLineToRelative(9.7f)
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74f)
                lineTo(25.7f, 74f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }.build()
        // Stores the vector so the next read takes the early return.
        vividTgzCache = v
        return v
    }
