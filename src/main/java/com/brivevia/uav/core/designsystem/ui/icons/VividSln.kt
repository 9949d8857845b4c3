/*
 * Builds a 72 by 96 document-shaped vector icon from four filled paths and exposes it as an
 * extension property on DocumentIcons. The getter builds the ImageVector on first read, stores it
 * in a file-private variable, and returns that stored instance on later reads. Paths are painted
 * in declaration order, so each later path covers the earlier ones: a pink page body and corner
 * piece, then white shapes, then a pink emblem inside the white panel.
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
 * Holds the built vector; it stays null until the first read of VividSln, and that getter is the
 * only code here that assigns it.
 */
private var _VividSln: ImageVector? = null

val DocumentIcons.VividSln: ImageVector
    get() {
        // A non-null value means the vector was already built, so it is returned without running
        // the builder again.
        if (_VividSln != null) return _VividSln!!
        // Default width and height equal the viewport, so one path unit maps to one dp at the
        // default size.
        _VividSln = ImageVector.Builder(
            name = "VividSln",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page body, traced from (0, 2): down to y 94, a radius-2 corner to (2, 96), across to
            // x 70, another corner to (72, 94), then up to y 28 only, left to x 50, rounding into
            // x 48, and up to y 0. The region x 48..72, y 0..28 stays open for the folded corner.
            path(fill = SolidColor(Color(0xffd5006e)), stroke = null, fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            path(fill = SolidColor(Color(0xffd5006e)), stroke = null, fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Folded corner: a triangle through (52, 1.2), (52, 24) and (71.9, 24), with a
                // short curve at its lower right end. Its edges sit 4 units inside the body's
                // notch edges at x 48 and y 28, leaving a visible gap.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn over the body; stroke is null and width is zero here as in every
            // path, so only fills show.
            path(fill = SolidColor(Color(0xffffffff)), stroke = null, fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Panel rectangle covering x 6..66 and y 41..90, which is 60 by 49 units.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining subpaths of this path draw three glyph outlines in the band from
                // about y 6 to y 21, above the panel and over the pink body.
                moveTo(7.3f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.0f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // Traced through the relative steps: x 17.3 to 20.6, y 6.4 to 17.8, x to 24.9, y
                // to 20.7, then back 7.6 to x 17.3 and up to the start.
                moveTo(17.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(17.3f, 6.4f)
                close()
                moveTo(27.6f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // This command mirrors the previous curve's second control point, so the joint
                // after the 0.1 step stays smooth without restating that point.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(34.1f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(27.6f, 6.4f)
                close()
            }
            // Emblem in the body's pink, drawn last so it covers the white panel; its first
            // subpath is an outer shape spanning roughly x 17.6..55 and y 46..83.
            path(fill = SolidColor(Color(0xffd5006e)), stroke = null, fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
                // Two small closed triangles follow: one with a vertical edge at x 45.8 from y
                // 57.9 to 72.3 and its apex at (36.2, 65.1). Whether they show as openings depends
                // on their winding under the default fill type.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // Second triangle: from apex (25.7, 65.1) curving to (20.9, 60.8), down 8.6 to
                // (20.9, 69.4), then curving back to the apex.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // This line is reached only after the assignment above, so the non-null assertion returns
        // the vector that was just built.
        return _VividSln!!
    }
