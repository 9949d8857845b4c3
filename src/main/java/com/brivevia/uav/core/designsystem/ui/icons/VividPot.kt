/*
 * Builds the VividPot picture, a 72 by 96 ImageVector, on first read and hands back the cached
 * instance on later reads. Four paths paint in sequence: a notched page shape, a triangle inside
 * the notch, a white layer of a rectangle and small top shapes, and a final shape drawn on the
 * white rectangle. The final shape is both filled and outlined in the page colour.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the single shared instance once built; null means the getter must still build it.
 */
private var cachedVividPot: ImageVector? = null

val DocumentIcons.VividPot: ImageVector
    get() {
        // The property is read once into a local so the null test narrows its type; a mutable
        // top-level property cannot be smart-cast directly.
        val cached = cachedVividPot
        if (cached != null) return cached

        val vector = ImageVector.Builder(
            name = "VividPot",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFCC9933)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // The outline's corners are 2-unit curves, and the edge steps in from x 72 at y 28
                // to x 48 at y 0, leaving out a 24 by 28 corner region.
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
            path(
                fill = SolidColor(Color(0xFFCC9933)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Fills most of the left-out corner but stops 4 units short of the page on both
                // sides, at x 52 and y 24.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                // The first control offset (0,2.9) mirrors the previous curve's last control,
                // which lies 2.9 above the shared point (15.5,11.3). The tangent therefore
                // continues smoothly through that point.
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // The outer ring runs from x 17.8 to 29.5 and y 6.1 to 20.9. The inner subpath
                // that follows winds the other way, so the non-zero rule leaves its inside
                // unpainted.
                moveTo(23.6f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(23.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // Traces a bar 9.6 wide and 2.9 tall, from x 31 to 40.6, with a stem 3.3 wide that
                // drops from y 9.3 to 20.7.
                moveTo(34.2f, 9.3f)
                lineTo(31f, 9.3f)
                lineTo(31f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(34.1f, 9.3f)
                close()
            }
            // Unlike the other paths, this one also has a 0.75-wide stroke in the fill colour. The
            // stroke is centred on each edge, so it widens the shape by about 0.375 units on every
            // side. Its fill spans x 16.4 to 55.3 and y 50.1 to 80.9, which stays inside the white
            // rectangle even with the stroke.
            path(
                fill = SolidColor(Color(0xFFCC9933)),
                stroke = SolidColor(Color(0xFFCC9933)),
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                moveTo(34.9f, 68.2f)
                curveToRelative(-2.5f, -2.4f, -4.7f, -4.6f, -6f, -9.6f)
                horizontalLineToRelative(8.8f)
                lineTo(37.7f, 55f)
                lineTo(29f, 55f)
                verticalLineToRelative(-4.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(9f)
                reflectiveCurveToRelative(-0.1f, 0.7f, -0.2f, 1.3f)
                curveToRelative(-1.3f, 4.9f, -2.7f, 8f, -8.8f, 11f)
                lineToRelative(1.3f, 3.7f)
                curveToRelative(5.7f, -3f, 8.7f, -6.9f, 10f, -11.1f)
                curveToRelative(1.3f, 3.2f, 3.4f, 5.8f, 5.8f, 8.2f)
                lineToRelative(1.4f, -3.7f)
                close()
                // The outline is mirror-symmetric about x 44: the top edge runs from 41.5 to 46.5,
                // the feet are at 32.7 and 55.3, and the crossbar runs from 39 to 49.
                moveTo(46.5f, 56.2f)
                horizontalLineToRelative(-5f)
                lineToRelative(-8.8f, 24.7f)
                horizontalLineToRelative(3.8f)
                lineToRelative(2.5f, -7.4f)
                horizontalLineToRelative(10f)
                lineToRelative(2.5f, 7.4f)
                horizontalLineToRelative(3.8f)
                lineToRelative(-8.8f, -24.7f)
                close()
                // This triangle with corners (40.3,69.8), (44.1,60) and (47.9,69.9) winds opposite
                // to the outline around it, so it is left as an unfilled opening.
                moveTo(40.3f, 69.8f)
                lineToRelative(3.8f, -9.8f)
                lineToRelative(3.8f, 9.9f)
                lineToRelative(-7.6f, -0.1f)
                close()
            }
        }.build()

        // After this assignment, every later read returns at the null check without building
        // again.
        cachedVividPot = vector
        return vector
    }
