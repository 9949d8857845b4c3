/*
 * Builds a vector icon of a red page with its top-right corner cut away, a red fold triangle in
 * that notch, a white panel and small white glyph outlines, and three red stacked rounded bands on
 * the panel. The getter builds the ImageVector on first access, keeps it in the private file-level
 * field and returns that stored instance on later reads. Paths paint in the order they are added,
 * so later paths cover earlier ones.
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
 * Extension property on DocumentIcons, so callers read it as DocumentIcons.VividSdf.
 */
public val DocumentIcons.VividSdf: ImageVector
    get() {
        // Cache hit: skips rebuilding every path on repeated reads.
        if (_VividSdf != null) {
            return _VividSdf!!
        }
        // The viewport matches the default size (72 by 96), so one path unit is one dp at default
        // size.
        _VividSdf = Builder(name = "VividSdf", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The stroke is null, so the stroke width, cap, join and miter settings draw nothing
            // here.
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Page outline traced counter-clockwise from (0,2): down to (0,94), a radius-2
                // corner to (2,96), right to (70,96), a corner to (72,94), then up to y 28. It
                // runs left to x 50 and rounds into (48,26), up to y 0 and back along the top.
                // This leaves the region from x 48 to 72 and y 0 to 28 unpainted.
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
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Fold triangle with corners near (71.9,24), (52,1.2) and (52,24), set inside the
                // notch with a 4-unit gap from the page edges at x 48 and y 28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel and the glyphs share one path, so a single white fill paints them all.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Panel rectangle from (6,41) to (66,90), 60 by 49 units.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The glyph outlines sit in the band from about y 6 to y 21, on the red page body.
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
                // The outer outline runs right, down, left and back up.
                moveTo(17.3f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                // Absolute line back to the starting corner (17.3,6.4) from (17.3,20.7).
                lineTo(17.3f, 6.4f)
                close()
                // Inner counter traced in the opposite direction to its outer outline: up, left,
                // down, then right. Under the default non-zero fill rule the windings cancel, so
                // this area stays unfilled.
                moveTo(21.4f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // A single outline made only of straight horizontal and vertical runs, closed back
                // at (30.5,6.4).
                moveTo(30.5f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.5f, 6.4f)
                close()
            }
            // Added after the white path, so these red bands paint over the white panel.
            path(fill = SolidColor(Color(0xFFA03537)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Bottom band. Its top edge has the same curve run as the middle band's top edge,
                // and both sit below the top ellipse.
                moveTo(34.937f, 84.73f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4.0f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0.0f, -4.5f, 0.0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1.0f, 0.8f, 2.0f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                // Mirrors the previous control point to continue the curve smoothly across the
                // band's centre.
                reflectiveCurveToRelative(2.5f, 0.0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1.0f, 6.2f, -1.8f)
                curveToRelative(1.0f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.2f, 0.4f)
                curveToRelative(-0.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()
                // Middle band. It starts 11.2 units above the bottom band at the same x.
                moveTo(34.937f, 73.53f)
                curveToRelative(-4.2f, -0.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-0.6f, -0.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-0.3f, -0.4f, -0.6f, -0.9f, -0.8f, -1.4f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0.0f, -4.4f, 0.0f, -4.4f, 0.1f, -4.1f)
                curveToRelative(0.2f, 0.7f, 0.5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(0.3f, 0.4f, 0.8f, 0.9f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.1f, 0.4f, 0.2f, 0.6f, 0.4f)
                curveToRelative(2.0f, 1.4f, 4.8f, 2.4f, 8.0f, 2.9f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0.0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1.0f, 6.2f, -1.8f)
                curveToRelative(1.0f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.3f, 0.6f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.4f, -1.4f, 2.0f)
                curveToRelative(-0.6f, 0.6f, -1.2f, 1.1f, -2.0f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()
                // Top ellipse. It is a closed loop that starts near its bottom centre and goes
                // anticlockwise around.
                moveTo(34.637f, 62.43f)
                curveToRelative(-2.8f, -0.2f, -5.0f, -0.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1.0f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.7f, -0.5f, -1.2f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -1.4f, -0.1f, -2.0f)
                curveToRelative(0.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -0.2f, 1.9f, -0.2f, 3.9f, -0.2f)
                reflectiveCurveToRelative(2.5f, 0.0f, 3.9f, 0.2f)
                curveToRelative(2.3f, 0.3f, 4.4f, 1.0f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3.0f, 4.5f, 4.8f)
                curveToRelative(0.1f, 0.5f, 0.1f, 1.6f, -0.1f, 2.0f)
                curveToRelative(-0.3f, 1.0f, -0.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-0.6f, 0.2f, -3.7f, 0.2f, -4.3f, 0.2f)
                close()
            }
        }.build()
        // Returns the instance just stored in the field.
        return _VividSdf!!
    }

/**
 * Backing cache for VividSdf. It is null until the first read, and nothing in this file sets it
 * back to null.
 */
private var _VividSdf: ImageVector? = null
