/*
 * Supplies a 72 by 96 document-style icon as a lazily built Compose ImageVector, exposed as an
 * extension property on DocumentIcons. The first read runs the builder, stores the result in the
 * file-private field, and later reads hand back that same instance. The picture is painted in
 * order: an orange page body, a separate orange corner piece, a white panel with letter outlines,
 * and then an orange frame laid over the panel. Each later path paints over the earlier ones.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividMpe : ImageVector
    get() {
        // Only the first read takes the build path. Once _mpe holds a vector, every later read
        // returns it without rebuilding.
        if (_mpe != null) {
            return _mpe!!
        }
        // The viewport matches the default size, so one path unit equals one dp at the default
        // size. A 72 by 96 box gives the page a 3:4 portrait shape.
        _mpe = ImageVector.Builder(
            name = "VividMpe",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // This is the page body with 2-unit rounded corners. Its top-right corner is left out:
            // the right edge stops at y=28, the outline steps left to x=50, rounds to x=48, then
            // rises to y=0. That leaves a 24-wide gap for the corner piece.
            path(fill = SolidColor(Color(0xFFFF6600))) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // This is the folded corner, a wedge between x=52 and x=71.9 and above y=24. It stays
            // 4 units clear of the body's cut edges at x=48 and y=28, so a thin gap shows between
            // the two shapes.
            path(fill = SolidColor(Color(0xFFFF6600))) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This white path is painted after the orange ones, so it sits on top of the page. Its
            // first subpath is the panel from (6,41) to (66,90). The remaining subpaths outline
            // three letter shapes in the band above y≈21, on the orange.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                moveTo(22.2f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.2f, 6.4f)
                close()
                // This subpath is the inner counter of the second letter. It is wound opposite to
                // that letter's outline, so under the builder's default non-zero fill it leaves a
                // hole through which the orange beneath shows.
                moveTo(26.1f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(33.9f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(37.2f, 12.0f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(33.9f, 6.4f)
                close()
            }
            // This orange frame spans (13,47.9) to (59,83.1), 7 units inside the white panel on
            // each side. The small squares along its top and bottom edges and the triangle are
            // each traced in the opposite direction to the outer rectangle. With non-zero fill
            // they cut holes, so the white panel shows through them.
            path(fill = SolidColor(Color(0xFFFF6600))) {
                moveTo(13.0f, 83.1f)
                horizontalLineToRelative(46.0f)
                lineTo(59.0f, 47.9f)
                lineTo(13.0f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                moveTo(21.9f, 80.4f)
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
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47.0f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47.0f, 76.4f)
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
                // This is a right-pointing triangle with rounded corners. It runs from x=30 to
                // about x=40.9 and from y≈59.8 to y≈71.3, and is cut out of the frame like the
                // squares are.
                moveTo(32.4f, 60.0f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2.0f, 0.0f, 2.8f)
                lineTo(32.4f, 71.0f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0.0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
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
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
            }
        }.build()
        // The value was assigned just above, so the non-null assertion here always holds on this
        // path.
        return _mpe!!
    }

/**
 * This field backs the property and is visible only inside this file. It stays null until the
 * first read, and nothing in this file resets it.
 */
private var _mpe: ImageVector? = null
