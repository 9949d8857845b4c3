/*
 * Supplies a Compose vector image through an extension property on DocumentIcons, built lazily and
 * kept in a private top-level field. The first read runs the path data and stores the result, and
 * later reads return the stored instance without rebuilding it. Four filled paths are stacked in
 * drawing order: a sheet outline with a cut top-right corner, a triangle filling that corner, one
 * white path holding a panel and a row of small marks, and a star drawn over the panel.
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
 * The DocumentIcons receiver is never used, so the result depends only on the cached field at the
 * bottom of the file.
 */
public val DocumentIcons.VividIcns: ImageVector
    get() {
        // Fast path for every read after the first. The !! is needed because Kotlin will not
        // smart-cast a mutable top-level var, even right after a null check.
        if (_VividIcns != null) {
            return _VividIcns!!
        }
        // The 72 by 96 viewport equals the 72 by 96 dp default size, so at default size one path
        // unit is one dp. Changing the dp size scales every path below uniformly.
        _VividIcns = Builder(name = "VividIcns", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Base sheet starting at (0, 2) with 2-unit rounded corners. The step left to x 50,
            // the curve down to x 48, and the rise to y 0 cut a 24 by 28 notch out of the
            // top-right corner, spanning x 48 to 72 and y 0 to 28.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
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
            // Triangle inside the notch, from (52, 1.2) down to (52, 24) and across to x 71.9. It
            // stays about 4 units from the notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer painted after both base paths so it covers them. All of its subpaths
            // share this one fill, so changing the colour changes the panel and the marks
            // together.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Panel from (6, 41) to (66, 90), 60 wide and 49 tall, leaving a 6-unit margin to
                // the side edges and to the bottom edge at y 96.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Marks in the band above the panel, roughly y 6 to y 21 and x 6.6 to about 42.7,
                // so they stay left of the notch at x 48. Each mark starts with moveTo and ends
                // with close, making it an independent subpath that can be edited alone.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(18.1f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0.0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(23.4f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(29.8f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineTo(27.0f, 14.1f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(23.3f, 6.4f)
                close()
                moveTo(36.0f, 16.7f)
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
            // Star drawn last so it shows on top of the white panel. Its top tip is near (36.5,
            // 46.6). Each tip and inner corner is rounded by a short relative curve rather than
            // meeting at a sharp join.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(36.3f, 47.0f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.4f, 0.4f, 0.0f)
                lineToRelative(4.1f, 12.8f)
                curveToRelative(0.1f, 0.4f, 0.5f, 0.7f, 0.9f, 0.7f)
                horizontalLineToRelative(13.4f)
                curveToRelative(0.4f, 0.0f, 0.4f, 0.2f, 0.1f, 0.4f)
                lineToRelative(-10.9f, 7.8f)
                curveToRelative(-0.3f, 0.3f, -0.4f, 0.7f, -0.3f, 1.1f)
                lineToRelative(4.1f, 12.8f)
                curveToRelative(0.1f, 0.4f, 0.0f, 0.5f, -0.3f, 0.2f)
                lineToRelative(-10.9f, -7.9f)
                curveToRelative(-0.3f, -0.2f, -0.8f, -0.2f, -1.1f, 0.0f)
                lineToRelative(-10.9f, 7.9f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.1f, -0.3f, -0.2f)
                lineToRelative(4.1f, -12.8f)
                curveToRelative(0.1f, -0.4f, 0.0f, -0.8f, -0.3f, -1.1f)
                lineToRelative(-10.9f, -7.9f)
                curveToRelative(-0.3f, -0.2f, -0.2f, -0.4f, 0.1f, -0.4f)
                horizontalLineTo(31.0f)
                curveToRelative(0.4f, 0.0f, 0.8f, -0.3f, 0.9f, -0.7f)
                lineTo(36.3f, 47.0f)
                close()
            }
        }
        .build()
        // Returns the value just stored, which the early return above hands back on every later
        // read.
        return _VividIcns!!
    }

/**
 * Backing cache for the getter. Null means the vector has not been built yet, and being private,
 * it is written only by the getter.
 */
private var _VividIcns: ImageVector? = null
