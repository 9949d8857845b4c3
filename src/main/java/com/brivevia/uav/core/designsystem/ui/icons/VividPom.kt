/*
 * Builds a 72 by 96 vector picture on the first read of the VividPom extension property, keeps it
 * in a private file-level cache, and returns that same ImageVector on every later read. The
 * picture is four filled paths painted in order, so later paths cover earlier ones. The first is a
 * page outline with its top-right corner cut away, and the second is a triangle set inside that
 * cut. The third is a white layer with a large rectangle and small shapes near the top, and the
 * fourth is a shape drawn over the white rectangle.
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
 * Null until the first read, then holds the built vector. Because it is private and top-level, one
 * instance is shared by every caller in the process.
 */
private var cachedVividPom: ImageVector? = null

val DocumentIcons.VividPom: ImageVector
    get() {
        // Copying the mutable top-level var into a local val lets the null check smart-cast it to
        // a non-null ImageVector, which Kotlin does not allow on the var itself.
        val cached = cachedVividPom
        if (cached != null) return cached

        // Default size and viewport match, so one path unit maps to one dp at the default size;
        // drawn at 144 by 192 dp, every coordinate below is doubled.
        val vector = ImageVector.Builder(
            name = "VividPom",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Traced from (0,2): down to (0,94), a rounded corner to (2,96), across to (70,96), a
            // corner to (72,94), up to y 28, left to x 50, a curve to (48,26), then up to y 0 and
            // back along the top. The result has 2-unit rounded corners and leaves out the region
            // right of x 48 and above y 28. strokeLineWidth 0 with no stroke brush means only the
            // fill is painted.
            path(
                fill = SolidColor(Color(0xFFEF712F)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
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
            path(
                fill = SolidColor(Color(0xFFEF712F)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Encloses a triangle between (52,1.2), (52,24) and (71.9,24). It sits inside the
                // cut-away corner and leaves a 4-unit gap from the page body on the left (x 48 to
                // 52) and below (y 24 to 28).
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
                // The first subpath is a 60 by 49 rectangle from (6,41) to (66,90); the last path
                // is painted on top of it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                // A reflective curve takes as its first control point the previous curve's second
                // control point, mirrored across the current point. Here that control is
                // (15.5,8.4) and the current point is (15.5,11.3), so the implied control is
                // (15.5,14.2), which keeps the tangent smooth where the two curves meet.
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This subpath winds opposite to the outline around it, so under the builder's
                // default non-zero fill rule its inside stays unfilled and the colour beneath
                // shows through. The inner subpath starting at (22.1,17.8) works the same way.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(22.1f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(22.1f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // The relative steps return exactly to the start: after spanning x 29.2 to 41.9
                // and y 6.4 to 20.7, the last step goes from (29.2,20.7) by (0.9,-14.3) and lands
                // on (30.1,6.4), so close() adds no extra edge.
                moveTo(30.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(41f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(34f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFEF712F)),
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // No curve comes before this reflective curve in the path, so its first control
                // point is the current point (52.5,47.1), and it ends at (28.9,59). Traced through
                // every step, the subpath stays within x 18.8 to 53.2 and y 47.1 to 84.7, inside
                // the white rectangle painted just before it.
                moveTo(52.5f, 47.1f)
                reflectiveCurveToRelative(-14.4f, 0.2f, -23.6f, 11.9f)
                curveToRelative(-0.5f, 0.7f, -1f, 1.3f, -1.5f, 2f)
                curveToRelative(-0.3f, 0.4f, -0.6f, 4.4f, -0.6f, 4.4f)
                reflectiveCurveToRelative(-0.4f, -0.3f, -0.6f, -0.8f)
                curveToRelative(-0.3f, -0.6f, -0.4f, -1.3f, -0.4f, -1.3f)
                curveToRelative(-5.2f, 8.5f, -3.7f, 12.9f, -3.7f, 12.9f)
                curveToRelative(-0.4f, 1f, -1.2f, 1.6f, -2.3f, 3.9f)
                curveToRelative(-1.1f, 2.3f, -1f, 4.5f, -1f, 4.5f)
                curveToRelative(0f, 0.4f, 0.1f, 0.5f, 0.3f, 0.1f)
                curveToRelative(0f, 0f, 1.2f, -2.3f, 2.1f, -3.8f)
                curveToRelative(0.6f, -1f, 2.4f, -3.3f, 2.4f, -3.3f)
                reflectiveCurveToRelative(3f, 0.1f, 6.6f, -0.8f)
                curveToRelative(-0.3f, -0.1f, -1.3f, -0.4f, -2f, -0.7f)
                curveToRelative(-0.7f, -0.3f, -1.1f, -0.8f, -1.1f, -0.8f)
                lineToRelative(12.9f, -3f)
                curveToRelative(1.8f, -1.1f, 3.4f, -2.4f, 4.7f, -4f)
                curveToRelative(6.8f, -8.1f, 8.5f, -20.5f, 8.5f, -20.5f)
                curveToRelative(0.1f, -0.4f, -0.2f, -0.7f, -0.7f, -0.7f)
                close()
                moveTo(39.7f, 60f)
                reflectiveCurveToRelative(-6f, 5.3f, -9f, 8.1f)
                reflectiveCurveToRelative(-7f, 9.5f, -7f, 9.5f)
                lineToRelative(-1.5f, -1.4f)
                reflectiveCurveToRelative(1.1f, -2.7f, 5.5f, -8.1f)
                curveToRelative(4.3f, -5.3f, 11.8f, -8.6f, 11.8f, -8.6f)
                curveToRelative(0.9f, -0.4f, 1f, -0.2f, 0.2f, 0.5f)
                close()
            }
        }.build()

        // Storing the vector before returning makes the next read take the early return and skip
        // rebuilding.
        cachedVividPom = vector
        return vector
    }
