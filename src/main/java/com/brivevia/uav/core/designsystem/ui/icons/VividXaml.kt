/*
 * Builds a 72 by 96 document-style icon as a Compose ImageVector and keeps it in a private
 * file-level variable, so later reads reuse the first build. The getter checks that variable, runs
 * the builder only when it is null, stores the result and returns it. The image is painted in path
 * order: a grey page with its top-right corner cut away, a grey folded-corner triangle, a white
 * layer with a content panel and small glyph outlines, then grey shapes drawn over the panel.
 * Later paths paint over earlier ones, so moving a path call changes what stays visible.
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
 * Declared as an extension property on DocumentIcons with a custom getter, so each read runs this
 * body, but only the first read (or any read while the cache is null) pays for building the
 * vector.
 */
val DocumentIcons.VividXaml: ImageVector get() {
    // Fast path: once the cache holds a vector, the same instance is returned and nothing below
    // runs.
    if (_VividXaml != null) return _VividXaml!!
    // Viewport and default size are both 72 by 96, so one path unit maps to one dp at default
    // size; for example, x = 48 in the path data lands 48 dp from the left edge.
    _VividXaml = ImageVector.Builder(name = "VividXaml", defaultWidth = 72.dp, defaultHeight
            = 96.dp, viewportWidth = 72f, viewportHeight = 96f).apply {
        // Page outline traced clockwise from (0, 2): down to y 94, round corner to (2, 96), across
        // to (70, 96), up the right edge to y 28, left to x 50, then a small curve up to (48, 26)
        // and on to y 0. This leaves the region x 48 to 72, y 0 to 28 unfilled as the cut corner.
        path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                4.0f, pathFillType = DefaultFillType) {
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
        // The fold triangle spans (52, 1.2) to (52, 24) to (71.9, 24), sitting inside the cut
        // region with a gap of about 4 units to the page on the left and below, so the two grey
        // shapes read as separate pieces.
        path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                4.0f, pathFillType = DefaultFillType) {
            moveTo(71.9f, 24.0f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
            lineTo(52.0f, 1.2f)
            verticalLineTo(24.0f)
            horizontalLineToRelative(19.9f)
            close()
        }
        // Painted after the grey page, so white covers it wherever this path is filled.
        path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                4.0f, pathFillType = DefaultFillType) {
            // The content panel runs from (6, 41) to (66, 90), 60 units wide and 49 tall, leaving
            // a 6-unit grey margin at the sides and bottom.
            moveTo(6.0f, 41.0f)
            horizontalLineToRelative(60.0f)
            verticalLineToRelative(49.0f)
            lineTo(6.0f, 90.0f)
            close()
            // Glyph outlines in the band y 6.5 to 20.7, above the panel and left of the fold; each
            // starts with moveTo and ends with close, so each is its own subpath of this white
            // path.
            moveTo(8.8f, 13.5f)
            lineToRelative(-3.0f, -7.0f)
            horizontalLineToRelative(2.5f)
            lineTo(9.5f, 10.0f)
            curveToRelative(0.3f, 0.8f, 0.5f, 1.7f, 0.5f, 1.7f)
            reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.7f)
            lineTo(12.0f, 6.5f)
            horizontalLineToRelative(2.4f)
            lineToRelative(-3.0f, 7.0f)
            lineToRelative(3.1f, 7.2f)
            horizontalLineToRelative(-2.4f)
            lineToRelative(-1.4f, -3.8f)
            curveToRelative(-0.3f, -0.8f, -0.5f, -1.6f, -0.5f, -1.6f)
            reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.6f)
            lineToRelative(-1.4f, 3.8f)
            lineTo(5.7f, 20.7f)
            lineToRelative(3.1f, -7.2f)
            close()
            moveTo(18.1f, 6.5f)
            horizontalLineToRelative(2.4f)
            lineToRelative(3.4f, 14.2f)
            horizontalLineToRelative(-2.2f)
            lineToRelative(-0.8f, -3.7f)
            horizontalLineToRelative(-3.2f)
            lineToRelative(-0.8f, 3.7f)
            horizontalLineToRelative(-2.2f)
            lineToRelative(3.4f, -14.2f)
            close()
            moveTo(20.6f, 15.0f)
            lineToRelative(-0.8f, -3.8f)
            curveToRelative(-0.2f, -0.8f, -0.4f, -2.2f, -0.4f, -2.2f)
            horizontalLineToRelative(-0.1f)
            reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.2f)
            lineToRelative(-0.8f, 3.8f)
            horizontalLineToRelative(2.5f)
            close()
            moveTo(25.6f, 6.5f)
            lineTo(28.0f, 6.5f)
            lineToRelative(1.7f, 6.9f)
            curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f)
            horizontalLineToRelative(0.1f)
            reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f)
            lineToRelative(1.7f, -6.9f)
            horizontalLineToRelative(2.4f)
            lineToRelative(0.8f, 14.2f)
            horizontalLineToRelative(-2.1f)
            lineToRelative(-0.4f, -7.9f)
            curveToRelative(-0.1f, -0.9f, 0.0f, -2.2f, 0.0f, -2.2f)
            horizontalLineToRelative(-0.1f)
            reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f)
            lineToRelative(-1.4f, 5.4f)
            horizontalLineToRelative(-2.2f)
            lineToRelative(-1.4f, -5.4f)
            curveToRelative(-0.2f, -0.8f, -0.4f, -2.3f, -0.4f, -2.3f)
            lineTo(27.0f, 10.6f)
            reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.2f)
            lineToRelative(-0.4f, 7.9f)
            horizontalLineToRelative(-2.1f)
            lineToRelative(1.1f, -14.2f)
            close()
            moveTo(37.6f, 6.5f)
            horizontalLineToRelative(2.2f)
            verticalLineToRelative(12.0f)
            lineTo(44.0f, 18.5f)
            verticalLineToRelative(2.2f)
            horizontalLineToRelative(-6.4f)
            lineTo(37.6f, 6.5f)
            close()
        }
        // Filled and stroked in the same grey at width 1.5, so each shape grows about 0.75 units
        // past its outline on every side.
        path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 1.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
            // Left chevron: the path starts at (23.7, 76), reaches its point near (13.9, 65.5),
            // and its upper arm ends near (25.3, 55.6). It stays inside the panel's x range of 6
            // to 66.
            moveTo(23.7f, 76.0f)
            curveToRelative(-0.5f, 0.0f, -1.1f, -0.2f, -1.5f, -0.6f)
            lineTo(13.9f, 67.0f)
            curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
            lineToRelative(8.4f, -8.4f)
            curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0.0f)
            curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
            lineToRelative(-6.9f, 6.9f)
            lineToRelative(6.9f, 6.9f)
            curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
            curveToRelative(-0.5f, 0.4f, -1.1f, 0.6f, -1.6f, 0.6f)
            close()
            // Right chevron mirrors the left one: its relative steps reach the point at (54.2,
            // 65.5), for example 47.3 + 6.9 = 54.2 and 72.4 - 6.9 = 65.5.
            moveTo(48.8f, 76.0f)
            curveToRelative(-0.5f, 0.0f, -1.1f, -0.2f, -1.5f, -0.6f)
            curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
            lineToRelative(6.9f, -6.9f)
            lineToRelative(-6.9f, -6.9f)
            curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
            curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0.0f)
            lineToRelative(8.4f, 8.4f)
            curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
            lineToRelative(-8.4f, 8.4f)
            curveToRelative(-0.4f, 0.4f, -1.0f, 0.6f, -1.5f, 0.6f)
            close()
            // A slanted bar rises from about (32, 80) to about (41, 51) between the two chevrons,
            // and its rounded ends come from the short curves at each end.
            moveTo(32.1f, 80.1f)
            curveToRelative(-0.2f, 0.0f, -0.4f, 0.0f, -0.7f, -0.1f)
            curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
            lineToRelative(8.4f, -25.1f)
            curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
            curveToRelative(1.1f, 0.4f, 1.7f, 1.5f, 1.3f, 2.6f)
            lineTo(34.0f, 78.7f)
            curveToRelative(-0.2f, 0.9f, -1.1f, 1.4f, -1.9f, 1.4f)
            close()
        }

    }.build()
    // The assignment above has just filled the cache, so the non-null assertion holds on this
    // path.
    return _VividXaml!!
}

/**
 * Cache shared by every read of the property; it starts as null and is set once by the getter.
 */
private var _VividXaml: ImageVector? = null
