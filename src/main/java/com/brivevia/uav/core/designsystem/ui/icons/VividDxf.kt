/*
 * Builds and caches a 72 by 96 vector icon drawn as four filled paths in declaration order, so
 * each later path paints over the earlier ones. Two blue paths draw a page body and a separate
 * corner piece, a white path then cuts a lower panel and some glyph outlines into the page, and a
 * blue path, both filled and stroked, is drawn last inside the white panel. The getter creates the
 * ImageVector on first read, stores it in the private backing variable, and returns that same
 * instance on every later read.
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
 * Viewport and default size match (72 units to 72.dp, 96 units to 96.dp), so at default size one
 * path unit equals one dp; any other size scales all coordinates together.
 */
val DocumentIcons.VividDxf: ImageVector
    get() {
        // Once the first call has stored a value, later calls return here without building
        // anything.
        if (_VividDxf != null) {
            return _VividDxf!!
        }
        // The finished vector is assigned to the backing variable before the non-null return below
        // reads it.
        _VividDxf = ImageVector.Builder(
            name = "VividDxf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Tracing the relative moves: the edge runs from y 2 to 94, the corner curve
                // reaches (2, 96), then 68 across reaches x 70, and the next curve ends at (72,
                // 94), so the outline fills the full viewport width and height.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // From (72, 94) the edge climbs to y 28, then steps in to x 48 and up to y 0, so
                // the region x 48 to 72, y 0 to 28 is left out of this shape.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traces a small triangle from (71.9, 24) to (52, 1.2), down to (52, 24) and back
                // to x 71.9, keeping a 4-unit gap from the notch edge at x 48.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Later subpaths in this one white path are each separate contours, and all of them
            // share the default fill type.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The panel spans x 6 to 66 and y 41 to 90, a 60 by 49 area.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This outer glyph contour runs clockwise on screen (right, down, then back left
                // and up).
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner contour runs the opposite way, so under the default non-zero fill
                // rule its area counts as a hole in the outer contour above instead of being
                // filled.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // A single closed contour made of straight and curved segments that ends where it
                // started at (21.9, 13.6).
                moveTo(21.9f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.2f, -7.1f)
                close()
                // Built only from straight horizontal and vertical steps; the last segment returns
                // to the start point at x 31.8.
                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.8f, 6.4f)
                close()
            }
            // This path has both a fill and a stroke in the same color, so its outline is drawn
            // 1.5 units wide, spreading 0.75 units past each edge of the filled shape.
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = SolidColor(Color(0xFF336699)),
                strokeLineWidth = 1.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer contour starts at (51.6, 65.9) and ends with a close that joins its
                // last point back to this start.
                moveTo(51.6f, 65.9f)
                curveToRelative(-0.5f, -0.2f, -1.1f, 0f, -1.3f, 0.5f)
                curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f)
                lineToRelative(-6.7f, -13.6f)
                curveToRelative(1f, -0.8f, 1.6f, -2f, 1.6f, -3.4f)
                curveToRelative(0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0f, -0.5f, -0.4f, -1f, -1f, -1f)
                curveToRelative(-0.5f, 0f, -1f, 0.4f, -1f, 1f)
                verticalLineToRelative(3.4f)
                curveToRelative(-2f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f)
                curveToRelative(0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
                lineTo(26f, 72.8f)
                curveToRelative(-2.2f, -1.7f, -4f, -3.8f, -5.1f, -6.4f)
                curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f)
                curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
                curveToRelative(1.3f, 3f, 3.4f, 5.4f, 6f, 7.3f)
                lineToRelative(-4f, 8f)
                curveToRelative(-0.2f, 0.5f, 0f, 1.1f, 0.4f, 1.3f)
                curveToRelative(0.1f, 0f, 0.3f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.9f, -0.5f)
                lineToRelative(3.8f, -7.8f)
                curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f)
                reflectiveCurveToRelative(6f, -0.8f, 8.7f, -2.2f)
                lineToRelative(3.8f, 7.8f)
                curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.1f, 0f, 0.3f, 0f, 0.4f, -0.1f)
                curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
                lineToRelative(-3.9f, -8f)
                curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6f, -7.3f)
                curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0f, -1.3f)
                close()
                // Four quarter curves with a 2.5 offset trace a circle of radius 2.5 centered at
                // (35.6, 55.8): right to (38.1, 55.8), down to (35.6, 58.3), left to (33.1, 55.8),
                // and back up to the top.
                moveTo(35.6f, 53.3f)
                curveToRelative(1.4f, 0f, 2.5f, 1.1f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f)
                reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f)
                close()
                // A separate closed contour starting below the circle, from (35.6, 75.9), that is
                // filled in the same blue.
                moveTo(35.6f, 75.9f)
                curveToRelative(-2.8f, 0f, -5.4f, -0.7f, -7.8f, -2f)
                lineToRelative(6.8f, -13.7f)
                curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, 0f, 1.1f, -0.1f)
                lineToRelative(6.8f, 13.7f)
                curveToRelative(-2.5f, 1.3f, -5.2f, 2f, -8f, 2f)
                close()
            }
        }.build()

        // At this point the backing variable has been set, either on an earlier call or just
        // above.
        return _VividDxf!!
    }

/**
 * Stays null until the getter is read for the first time, then holds the built icon.
 */
private var _VividDxf: ImageVector? = null
