/*
 * Defines a lazily built, cached 72 by 96 vector icon as an extension property on DocumentIcons.
 * The first read runs the path builder and stores the result in the file-private backing variable
 * below, and every later read returns that same ImageVector. Four filled paths are drawn in order,
 * and later ones paint over earlier ones: an orange page body with a notched corner, an orange
 * fold in that notch, white glyphs plus a white lower panel, and an orange framed graphic on top
 * of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter is the only writer of the backing variable, so its null check alone decides whether
 * building happens.
 */
val DocumentIcons.VividMp4: ImageVector
    get() {
        // The backing variable is a mutable top-level var, so smart casting does not apply and the
        // value is re-asserted non-null after the check.
        if (_VividMp4 != null) return _VividMp4!!
        // Default size equals the viewport, so one path unit renders as one dp at default size,
        // and any scaling keeps the 3:4 aspect.
        _VividMp4 = Builder(
            name = "VividMp4",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Page body: starting at (0,2), the outline runs down to y=94, rounds a radius-2
            // corner to (2,96), crosses to x=70, rounds up to (72,94), then climbs only to y=28.
            // It steps in to x=50, rounds to (48,26) and rises to y=0, which leaves the top-right
            // 24 by 28 block empty for the fold.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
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
            // Fold: it spans x from 52 to about 71.9 and y from about 1.2 to 24, so it stays
            // inside the empty block with a gap of 2 to 4 units from the page body on each side.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is drawn after the page body so it shows on top of the orange; the glyphs sit
            // in the orange band above y=28.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Lower panel: a rectangle from (6,41) to (66,90), 60 wide and 49 tall, leaving a
                // 6-unit orange margin at the sides and bottom.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // First glyph: it starts at (7.1,6.4), and its two outer legs reach y=20.7 (6.4
                // plus 14.3), which sets the glyph height; the later glyphs also end at y=20.7.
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
                // Second, smaller contour inside the preceding glyph outline, with coordinates
                // lying within its bowl.
                moveTo(26.1f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(32.9f, 15.2f)
                lineToRelative(3.7f, -8.8f)
                horizontalLineToRelative(4.2f)
                verticalLineToRelative(8.1f)
                lineTo(42.0f, 14.5f)
                verticalLineToRelative(3.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.2f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(-3.2f)
                horizontalLineToRelative(-4.7f)
                verticalLineToRelative(-2.3f)
                close()
                // Second, smaller contour inside the preceding glyph outline, with coordinates
                // lying within its body.
                moveTo(37.6f, 14.5f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0.0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f)
                lineTo(36.0f, 14.5f)
                horizontalLineToRelative(1.6f)
                close()
            }
            // Drawn last, so it sits on the white panel. With the default non-zero fill rule, any
            // subpath traced in the opposite turning direction to the outer rectangle cancels its
            // winding and shows as a hole onto the white beneath.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Outer frame: x from 13 to 59 and y from 47.9 to 83.1, which leaves a 7-unit
                // white margin left and right inside the panel (13-6 and 66-59).
                moveTo(13.0f, 83.1f)
                horizontalLineToRelative(46.0f)
                lineTo(59.0f, 47.9f)
                lineTo(13.0f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Bottom row of holes: five roughly 5.5 by 3.9 rectangles with left edges near
                // 16.4, 24.7, 33.3, 41.6 and 50.1, about 8.4 apart. Each is traced against the
                // frame's direction, so it renders as a cutout.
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
                // Top row of holes: it mirrors the bottom row's x positions at y from 50.3 to
                // about 54.2, and it is traced against the frame's direction as well.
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
                // Rounded triangle pointing right, from about x=30 to 40.9 and y=60 to 71. It
                // turns opposite to the frame, so it is cut out as a white shape in the middle of
                // the frame.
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
        // Both the first and later reads return from here once the builder result has been stored.
        return _VividMp4!!
    }

/**
 * Underscore-prefixed backing field for the lazy icon; the suppression silences only the naming
 * inspection. It stays null until the first read of the property.
 */
@Suppress("ObjectPropertyName")
private var _VividMp4: ImageVector? = null
