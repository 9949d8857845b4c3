/*
 * Builds a 72 by 96 document icon as a Compose ImageVector and exposes it as an extension property
 * on DocumentIcons. The vector is created on the first read and the stored instance is returned
 * afterwards. It is made of five filled paths drawn in order, so each later path paints over the
 * earlier ones: first the body and fold corner in one colour, then a white panel with lettering,
 * then a drive and a downward arrow in the body colour on top of that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector once the getter has run. It starts null and is written only by the getter
 * below, so its value alone decides whether a build happens.
 */
private var _vividOva: ImageVector? = null

val DocumentIcons.VividOva: ImageVector
    get() {
        // The top-level var is copied into a local so the null check can smart-cast it; after the
        // first build every read returns here without touching the builder.
        val cached = _vividOva
        if (cached != null) return cached

        // Viewport and default size are both 72 by 96, so at default size one path unit is one dp.
        // At any other size the paths scale by the same ratio, and all coordinates below assume
        // this 72 by 96 box.
        val vector = ImageVector.Builder(
            name = "VividOva",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Document body
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // The outline runs from (0, 2) down the left edge, along the bottom and up the
                // right edge to y 28, then steps left to x 50 and up to the top at x 48. This
                // leaves the top right corner from x 48 to 72 and y 0 to 28 open; the outer
                // corners are rounded with radius 2.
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
            // Document fold corner
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // The triangle spans (52, 1.2), (52, 24) and (71.9, 24), inside the notch cut from
                // the body. It stays 4 units right of the notch edge at x 48 and 4 above the edge
                // at y 28, so a thin gap separates the fold from the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content area and lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // The panel covers x 6 to 66 and y 41 to 90 and hides the body there because it is
                // drawn later.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The remaining subpaths are glyph outlines in the top band, y about 6 to 21,
                // painted white over the body. The path uses the default non-zero fill, so an
                // inner contour wound opposite to its outer one becomes a hole.
                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                close()
                // This contour starts at its bottom and heads up the right side, counter-clockwise
                // on screen, against the clockwise outer contour above, so it cuts the counter out
                // of the glyph.
                moveTo(11.9f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // A single contour with no hole, from (19.4, 6.4) across the top, down to its
                // bottom edge at y 20.7 and back to the start.
                moveTo(19.4f, 6.4f)
                lineTo(23f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(27f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(19.4f, 6.4f)
                close()
                moveTo(34.8f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineTo(42f, 20.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // Traced from (37.6, 15) up to y 9.6 and back along y 15, opposite in direction to
                // the outer contour just before it, so this small area is left unfilled.
                moveTo(37.6f, 15f)
                lineToRelative(-0.6f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.6f, 2.9f)
                horizontalLineToRelative(2.1f)
                close()
            }

            // Drive
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // A rounded rectangle from x 14.8 to 56.5 and y 73.7 to 83.6 with corner radius
                // 2.9; for example, 56.5 minus 2.9 gives the 53.6 where the top edge ends.
                moveTo(56.5f, 76.6f)
                curveToRelative(0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
                lineTo(17.7f, 73.7f)
                curveToRelative(-1.6f, 0f, -2.9f, 1.3f, -2.9f, 2.9f)
                verticalLineToRelative(4.1f)
                curveToRelative(0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
                horizontalLineToRelative(35.9f)
                curveToRelative(1.6f, 0f, 2.9f, -1.3f, 2.9f, -2.9f)
                verticalLineToRelative(-4.1f)
                close()
                // Each of the three dots is a circle of radius 1.7 at y 78.7, centred at x 41,
                // 46.1 and 51.1. Each is wound opposite to the rectangle, so under non-zero fill
                // it shows as a hole through it.
                moveTo(41f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveTo(40.1f, 77f, 41f, 77f)
                reflectiveCurveToRelative(1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.7f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(46.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(51.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                // The housing ends at y 72, 1.7 units above the rectangle's top edge. Its top dips
                // into a V whose lowest point is (35.6, 69.4), two units under the arrow tip at
                // (35.6, 67.4), so the arrow sits in the notch without touching it.
                moveTo(17.7f, 72f)
                horizontalLineToRelative(35.9f)
                curveToRelative(0.8f, 0f, 1.6f, 0.2f, 2.2f, 0.6f)
                lineToRelative(-3.5f, -7.3f)
                curveToRelative(-1f, -2.1f, -2.6f, -2.9f, -4.2f, -2.9f)
                horizontalLineToRelative(-3.9f)
                lineToRelative(-5.6f, 5.8f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.7f, -1.4f, 0.9f)
                curveToRelative(-0.5f, 0.2f, -1.1f, 0.3f, -1.6f, 0.3f)
                curveToRelative(-0.6f, 0f, -1.1f, -0.1f, -1.6f, -0.3f)
                horizontalLineToRelative(-0.2f)
                curveToRelative(-0.4f, -0.2f, -0.8f, -0.5f, -1.2f, -0.8f)
                lineToRelative(-5.6f, -6f)
                horizontalLineToRelative(-3.9f)
                curveToRelative(-1.6f, 0f, -3.1f, 0.9f, -4.2f, 2.9f)
                lineToRelative(-3.5f, 7.3f)
                curveToRelative(0.7f, -0.3f, 1.4f, -0.5f, 2.3f, -0.5f)
                close()
            }

            // Download arrow
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // One closed contour. The head's right shoulder runs round to the shaft at x 37.8,
                // the shaft rises to a rounded top at y 47.6 and comes back down at x 33.4, and
                // the two 6.9 by 7 diagonals meet at the tip (35.6, 67.4). The relative steps sum
                // to zero in both axes, so close() adds no visible segment.
                moveTo(44f, 59.6f)
                curveToRelative(0.2f, -0.2f, 0.3f, -0.4f, 0.5f, -0.7f)
                curveToRelative(0.1f, -0.3f, 0.2f, -0.5f, 0.2f, -0.9f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                lineToRelative(-3.2f, 3.2f)
                verticalLineToRelative(-10f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
                curveToRelative(-0.3f, 0f, -0.6f, 0f, -0.8f, 0.1f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                verticalLineToRelative(10.1f)
                lineToRelative(-3.2f, -3.2f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                curveToRelative(-0.3f, 0f, -0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.2f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                curveToRelative(0f, 0.3f, 0.1f, 0.6f, 0.2f, 0.9f)
                curveToRelative(0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f)
                lineToRelative(6.9f, 7f)
                curveToRelative(0.2f, 0.2f, 0.4f, 0.4f, 0.7f, 0.5f)
                curveToRelative(0.2f, 0.1f, 0.5f, 0.2f, 0.8f, 0.2f)
                curveToRelative(0.3f, 0f, 0.6f, -0.1f, 0.8f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.5f)
                lineToRelative(6.9f, -7.1f)
                close()
            }
        }.build()

        // Stored before returning so the next read takes the early return; the builder itself is
        // not kept.
        _vividOva = vector
        return vector
    }
