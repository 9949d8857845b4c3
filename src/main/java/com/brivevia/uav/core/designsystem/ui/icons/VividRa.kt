/*
 * Builds the 72 by 96 document icon "VividRa" lazily and caches it in a file-private variable, so
 * the builder runs only on the first read. It uses the same page and corner geometry as the other
 * document icons, filled in a dark blue. A white layer then adds a content panel and two glyph
 * outlines with cut-out counters, and a final blue shape is painted on top of that white panel.
 * The paths are painted in that order, so each one covers the ones before it.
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
 * Null until the first read of VividRa, then reused for every later read.
 */
private var _VividRa: ImageVector? = null

public val DocumentIcons.VividRa: ImageVector get() {
    if (_VividRa != null) { return _VividRa!! }
    // The viewport matches the default dp size, so path coordinates map one to one onto dp at
    // default size.
    _VividRa = ImageVector.Builder(name = "VividRa", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Same notched page outline as the orange icon: rounded bottom corners, with the right
            // edge stopping at y 28 and the top edge at x 48.
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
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
            // The corner triangle fills the notch from (52,1.2) down to y 24 and out to x 71.9,
            // separated from the page by 4 units.
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel subpath is wound clockwise on screen. Each glyph's counter is wound the
            // other way, so the nonzero rule cuts it out and the blue page shows through.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter of the first glyph is a small closed shape from x 9.9 to about 12.1
                // and y 10.3 to 13.
                moveTo(10.5f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
                // The second glyph is built from straight segments between x 17.7 and 28.5. Its
                // two feet end at y 20.7, and a 3-unit crossbar height sits at y 17.7.
                moveTo(21.3f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This counter is traced right, up, left, down, the reverse of its outline, so it
                // becomes a hole.
                moveTo(24.1f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(23.0f, 9.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(22.0f, 15.0f)
                horizontalLineToRelative(2.1f)
                close()
            }
            // A single outline that forms two round heads joined by upright strokes and a slanted
            // band. It lies on the white panel, so it reads blue on white.
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
                // The right upright rises to y 47.9 at x 50.8. The band then slopes down-left to
                // about (30,53.8), dropping about 6 units over 20.
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0.0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1.0f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8.0f, 3.4f)
                curveToRelative(2.3f, -1.0f, 3.8f, -3.2f, 3.8f, -5.7f)
                // The inner edge of the band returns from (32.3,61.3) to (48,56), which gives the
                // band a thickness of about 6 units before the path closes at the right head.
                verticalLineTo(61.3f)
                curveToRelative(0.0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f)
                lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f)
                close()
            }
        }.build()
    // Returns the vector just stored, so this and every later read share one instance.
    return _VividRa!!
}
