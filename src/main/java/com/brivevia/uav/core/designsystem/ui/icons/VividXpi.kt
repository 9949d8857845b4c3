/*
 * Builds a 72 by 96 vector image from four filled, unstroked paths and caches it in a file-private
 * variable, so the image is constructed only on first access. Paint order follows call order: a
 * gray page outline with its top-right corner cut away, a gray triangle inside that corner, one
 * white path holding a lower panel and three small outlines near the top, and then a gray shape
 * drawn over the panel.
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
 * On first read this builds the image into _VividXpi; every later read returns that same instance.
 */
val DocumentIcons.VividXpi: ImageVector
    get() {
        if (_VividXpi != null) {
            // The !! is required because the compiler does not smart-cast a mutable top-level var;
            // it cannot throw here, right after the null check.
            return _VividXpi!!
        }
        // The viewport equals the default size, so one path unit is one dp at 72 by 96 dp; at 36
        // by 48 dp the point (72,96) still maps to the bottom-right corner.
        _VividXpi = Builder(name = "VividXpi", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // From (0,2) the outline runs down to (0,94), rounds to (2,96), crosses to
                // (70,96), rounds to (72,94) and then climbs only to y=28; the step to x=50, the
                // bend to (48,26) and the rise to y=0 leave the region x 48 to 72, y 0 to 28
                // unfilled.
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
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The triangle (71.9,24), (52,1.2), (52,24) sits in the cut-away region, 4 units
                // inside its edges at x=48 and y=28, so a gap shows around it.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The panel runs from (6,41) to (66,90), which is 60 by 49, leaving 6 units to the
                // left, right and bottom page edges.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // The small outlines lie within about x 5.5 to 33.9 and y 6.4 to 20.7, above the
                // panel, so they show white against the gray page.
                moveTo(9.0f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                // A reflective curve mirrors the previous curve's second control point; after a
                // line there is none, so its first control point is the current point (10.8,11.1).
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                lineTo(5.7f, 20.7f)
                lineTo(9.0f, 13.6f)
                close()
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                // The previous curve ends at (27.7,11.3) with its second control point at
                // (27.7,8.4), so the mirrored first control point here is (27.7,14.2).
                reflectiveCurveToRelative(-1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.8f, 6.4f)
                close()
                // This inner outline runs up, left, down and right, the reverse of the enclosing
                // outline, so under the default non-zero fill rule it winds to zero and shows as a
                // hole.
                moveTo(22.7f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                lineTo(22.0f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(30.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.6f, 6.4f)
                close()
            }
            // This path is added after the white one, so it paints over the panel, staying within
            // about x 18 to 55.6 and y 47.3 to 83.2. Its last curve ends exactly at the start
            // point (44.1,47.3).
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(44.1f, 47.3f)
                curveToRelative(3.6f, 2.5f, 5.7f, 9.0f, 5.7f, 13.9f)
                curveToRelative(0.0f, 1.3f, -0.2f, 2.5f, -0.5f, 3.6f)
                curveToRelative(-0.3f, -2.9f, -1.7f, -5.4f, -3.9f, -7.0f)
                curveToRelative(1.2f, 1.6f, 1.9f, 3.6f, 1.9f, 5.8f)
                curveToRelative(0.0f, 5.4f, -4.4f, 9.8f, -9.8f, 9.8f)
                curveToRelative(-2.2f, 0.0f, -3.3f, -0.4f, -4.9f, -1.6f)
                curveToRelative(3.3f, 0.0f, 5.4f, -3.3f, 8.2f, -3.3f)
                curveToRelative(0.0f, 0.0f, -0.4f, -1.6f, -2.5f, -1.6f)
                reflectiveCurveToRelative(-1.1f, 1.6f, -4.9f, 1.6f)
                reflectiveCurveToRelative(-5.7f, -2.3f, -5.7f, -4.1f)
                curveToRelative(0.0f, -1.8f, 2.7f, -3.1f, 3.3f, -2.5f)
                curveToRelative(0.6f, -0.6f, 0.0f, -1.6f, 0.0f, -1.6f)
                lineToRelative(4.9f, -3.3f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-7.3f, 0.0f, -3.1f, -5.1f, -1.6f, -6.5f)
                curveToRelative(-2.6f, 0.0f, -4.2f, 2.4f, -4.9f, 3.3f)
                curveToRelative(-0.4f, -0.2f, -3.3f, -0.2f, -4.1f, 0.0f)
                curveToRelative(-0.4f, 0.1f, -0.9f, -0.6f, -1.3f, -1.4f)
                curveToRelative(-0.6f, -1.1f, -1.1f, -2.6f, -1.1f, -3.5f)
                curveToRelative(-2.1f, 2.1f, -1.7f, 5.2f, -0.9f, 6.4f)
                lineToRelative(-0.1f, 0.1f)
                curveToRelative(-1.5f, 2.7f, -2.3f, 5.7f, -2.3f, 9.0f)
                curveToRelative(0.0f, 10.4f, 8.4f, 18.8f, 18.8f, 18.8f)
                reflectiveCurveToRelative(18.8f, -7.6f, 18.8f, -18.0f)
                verticalLineToRelative(-1.6f)
                curveToRelative(-0.1f, -9.7f, -6.3f, -14.7f, -11.5f, -16.3f)
                close()
            }
        }
        .build()
        return _VividXpi!!
    }

/**
 * Holds the built image; it stays null until the getter first runs.
 */
private var _VividXpi: ImageVector? = null
