/*
 * Defines a vector icon as an extension property that is built lazily. The first read builds an
 * ImageVector from four filled paths on a 72 by 96 viewport and stores it in a private top-level
 * variable. Later reads return that stored instance. Paths are painted in the order they are
 * declared, so the white path covers the coloured page and the last coloured path is painted over
 * the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter checks the cache first, so the builder runs only while _vividVb is null. Once it has
 * been assigned, the builder is skipped.
 */
val DocumentIcons.VividVb: ImageVector
    get() {
        if (_vividVb != null) {
            return _vividVb!!
        }
        // The default size in dp equals the viewport size, so one path unit is one dp at default
        // size. If the icon is drawn at 144 by 192 dp, each unit becomes 2 dp.
        _vividVb = ImageVector.Builder(
            name = "VividVb",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page outline: it starts at (0,2), runs down to y=94 and rounds both bottom corners
            // with 2-unit curves. On the right it rises only to y=28, steps left to x=50, curves
            // to (48,26) and goes up to y=0. This leaves the area from x=48 to 72 and y=0 to 28
            // outside the shape.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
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
            // A separate piece in the same colour sits in that excluded corner. It runs from
            // (71.9,24) through a short curve to (71.5,23), then a line to (52,1.2), down to
            // (52,24) and back right to x=71.9. It stays 4 units clear of the page edges at x=48
            // and y=28.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // A rectangle 60 wide and 49 tall, from (6,41) to (66,90), forms the white panel
                // that the last path paints on.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Later subpaths share the same white fill and form small shapes in the upper-left
                // area, between y=6.4 and y=20.7, over the coloured page.
                moveTo(5.4f, 6.4f)
                lineTo(9.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                moveTo(18.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(18.9f, 6.4f)
                close()
                // These two small loops lie inside the outline that starts at (18.9,6.4). Under
                // the default nonzero fill type, they show as openings only if they are wound
                // opposite to that outline.
                moveTo(23.1f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(22.2f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(23.3f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0.0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // This path is painted last in the page colour. Its outer outline spans from x=17.6 to
            // about x=55 and from y=46 to about y=84, which is inside the white panel.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1.0f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0.0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3.0f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36.0f, 57.0f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0.0f, 0.3f, 0.0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0.0f, 0.7f, 0.0f, 0.7f, -0.7f, 1.0f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5.0f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()
                // A triangle with a vertical edge at x=45.8, from y=57.9 to y=72.3, and its apex
                // at (36.2,65.1). It lies inside the outer outline, so whether it appears cut out
                // depends on its winding under the nonzero rule.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // Another inner shape: from (25.7,65.1) it curves to (20.9,60.8), drops 8.6 units
                // to y=69.4 and curves back to the start.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // The !! holds here because the builder result was assigned to the cache just above.
        return _vividVb!!
    }

/**
 * Private cache for the getter. It starts as null and is assigned only by the getter's first read.
 */
private var _vividVb: ImageVector? = null
