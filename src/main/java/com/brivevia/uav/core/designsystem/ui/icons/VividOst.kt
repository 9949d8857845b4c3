/*
 * Builds a 72 by 96 page-shaped vector icon once and keeps it for reuse. The extension getter on
 * DocumentIcons fills the file-private _VividOst on first read and returns that same ImageVector
 * afterwards. Six filled paths are painted in declaration order: a blue page with its top-right
 * corner cut away, a blue folded flap, a white panel with glyph outlines, then blue shapes laid
 * over the white panel.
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
 * Callers read this as a property, and every access after the first skips path building entirely.
 */
val DocumentIcons.VividOst: ImageVector get() {
    // The !! restates this null check because Kotlin will not smart-cast a mutable top-level
    // property.
    if (_VividOst != null) {
        return _VividOst!!
    }
    // The viewport matches the default size, so one path unit equals one dp unless the icon is
    // drawn at another size.
    _VividOst = Builder(name = "VividOst", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
        // The page outline leaves out the box from x 48 to 72 and y 0 to 28. It runs down the left
        // edge and rounds 2-unit bottom corners. It climbs the right edge only to y 28, steps left
        // to x 50, rounds to (48, 26) and rises to the top.
        path(fill = SolidColor(Color(0xFF1D6FB5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
        // The flap triangle sits inside that cut-out box but starts at x 52 and ends at y 24, so a
        // 4-unit unpainted gap separates it from the page.
        path(fill = SolidColor(Color(0xFF1D6FB5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            moveTo(71.9f, 24.0f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
            lineTo(52.0f, 1.2f)
            verticalLineTo(24.0f)
            horizontalLineToRelative(19.9f)
            close()
        }
        // It is painted after the page so its white shapes cover the blue. The panel spans x 6 to
        // 66 and y 41 to 90.
        path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            moveTo(6.0f, 41.0f)
            horizontalLineToRelative(60.0f)
            verticalLineToRelative(49.0f)
            lineTo(6.0f, 90.0f)
            close()
            // The outer oval is wound clockwise on screen and the inner oval that follows
            // counter-clockwise, so the default non-zero fill leaves the inner one as a hole.
            moveTo(11.9f, 6.1f)
            curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
            curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
            reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
            curveToRelative(0.0f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
            close()
            moveTo(11.9f, 17.8f)
            curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
            reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
            reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
            reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
            close()
            // This outline and the one below it are single closed shapes with no holes, drawn in
            // the same top band as the oval, roughly y 6 to 21.
            moveTo(21.6f, 16.7f)
            curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
            curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
            curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
            curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
            curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
            lineToRelative(-1.2f, 2.9f)
            curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
            curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
            curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
            curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
            curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
            lineToRelative(1.6f, -2.8f)
            close()
            moveTo(33.8f, 9.3f)
            horizontalLineToRelative(-3.1f)
            lineTo(30.7f, 6.4f)
            horizontalLineToRelative(9.6f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(-3.2f)
            verticalLineToRelative(11.4f)
            horizontalLineToRelative(-3.3f)
            lineTo(33.8f, 9.3f)
            close()
        }
        // This dot, centred near (26.9, 65.6) with a half-width of 2.7, must come after the white
        // panel. It fills the middle of the 4.3-wide hole cut in the next path, leaving a white
        // ring about 1.6 units wide.
        path(fill = SolidColor(Color(0xFF1D6FB5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            moveTo(26.9f, 62.1f)
            curveToRelative(-1.5f, 0.2f, -2.7f, 1.8f, -2.7f, 3.5f)
            reflectiveCurveToRelative(1.2f, 3.4f, 2.7f, 3.5f)
            curveToRelative(1.5f, 0.2f, 2.7f, -1.4f, 2.7f, -3.5f)
            reflectiveCurveToRelative(-1.2f, -3.7f, -2.7f, -3.5f)
            close()
        }
        path(fill = SolidColor(Color(0xFF1D6FB5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            // The quadrilateral runs down its left edge and up its right, opposite in direction to
            // the oval below it, so the oval becomes a hole under non-zero fill.
            moveTo(16.4f, 51.9f)
            verticalLineToRelative(27.7f)
            lineTo(38.0f, 83.5f)
            lineTo(38.0f, 47.7f)
            lineToRelative(-21.6f, 4.2f)
            close()
            moveTo(26.9f, 71.3f)
            curveToRelative(-2.4f, -0.3f, -4.3f, -2.9f, -4.3f, -5.7f)
            curveToRelative(0.0f, -2.9f, 1.9f, -5.4f, 4.3f, -5.7f)
            reflectiveCurveToRelative(4.3f, 2.3f, 4.3f, 5.7f)
            curveToRelative(0.0f, 3.5f, -1.9f, 6.0f, -4.3f, 5.7f)
            close()
            // This wedge and the one in the next path share the diagonal from x 55.1 to 43.2. The
            // next one starts 1.9 units lower, so a thin white strip shows between them.
            moveTo(55.1f, 56.1f)
            lineTo(43.2f, 66.0f)
            lineTo(40.0f, 63.4f)
            verticalLineToRelative(-8.2f)
            horizontalLineToRelative(15.1f)
            close()
        }
        path(fill = SolidColor(Color(0xFF1D6FB5)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            // The lower wedge reaches down to y 76.4, filling the area under that strip from x 40
            // to 55.1.
            moveTo(55.1f, 58.0f)
            lineToRelative(-11.9f, 9.9f)
            lineToRelative(-3.2f, -2.6f)
            verticalLineToRelative(11.1f)
            horizontalLineToRelative(15.1f)
            close()
        }
    }
    .build()
    return _VividOst!!
}

/**
 * The field stays null until the getter first runs, and nothing in this file resets it afterwards.
 */
private var _VividOst: ImageVector? = null
