/*
 * Builds a 72 by 96 vector image once and keeps it in a file-private variable for reuse. It
 * paints, in order, the same gray page outline and corner triangle as VividXpi, a white path
 * holding a lower panel and three small outlines near the top, and finally a gray path that is
 * both filled and stroked. That last path contains two opposing chevrons and a slanted bar, all
 * inside the panel.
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
 * On first read this builds the image into _VividXps; later reads return the cached instance. The
 * !! is required because a mutable top-level var is not smart-cast.
 */
val DocumentIcons.VividXps: ImageVector
    get() {
        if (_VividXps != null) {
            return _VividXps!!
        }
        // The viewport equals the default dp size, so one path unit is one dp at default size.
        _VividXps = Builder(name = "VividXps", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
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
                // The panel spans (6,41) to (66,90); close() supplies the last edge back up to
                // (6,41), so only three sides are listed.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(9.0f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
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
                // The explicit first control point (27.7,14.2) mirrors the previous second control
                // point (27.7,8.4) about the end point (27.7,11.3), so this gives the same bowl a
                // reflective curve would.
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.8f, 6.4f)
                close()
                // This subpath winds opposite to the enclosing outline, so the default non-zero
                // fill leaves it as a hole.
                moveTo(22.7f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                lineTo(22.0f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // Traced from (31.3,16.7), this outline passes (30.1,10.5), (34.6,6.2),
                // (38.1,16.5) and (29.7,19.5), and the line at the end returns exactly to the
                // start, so it spans about x 29.7 to 38.1 and y 6.2 to 20.9.
                moveTo(31.3f, 16.7f)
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
            }
            // Fill and stroke use the same gray; the 1.5-unit stroke straddles each edge, so every
            // shape grows by 0.75 units per side, and with the default miter join the limit of 4
            // caps how far sharp corners can spike.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 1.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The left chevron goes from (23.7,76) out to its tip near x 13.9 and up to
                // (25.3,55.6), then cuts inward along two 6.9-unit diagonals that meet at
                // (18.4,65.5).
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
                // The right chevron mirrors the left about x 36.3: its inner vertex is at
                // (54.2,65.5), opposite 18.4, and its outer edge reaches x 58.7, opposite 13.9.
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
                // The bar rises from (32.1,80.1) to about (42.4,53.6); both straight sides move
                // 8.4 across per 25.1 vertically, so they stay parallel, and the bar sits between
                // the chevrons' inner vertices.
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
        }
        .build()
        return _VividXps!!
    }

/**
 * Holds the built image; it stays null until the getter first runs.
 */
private var _VividXps: ImageVector? = null
