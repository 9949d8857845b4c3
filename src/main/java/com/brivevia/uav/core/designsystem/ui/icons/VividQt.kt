/*
 * Builds the 72 by 96 document icon "VividQt" once and returns that same ImageVector on every
 * later read. On a cache miss the getter runs ImageVector.Builder, which stacks four filled paths
 * in this order: an orange page with a notched top-right corner, a separate orange corner piece, a
 * white layer holding a content panel and two glyph outlines, and an orange block with holes drawn
 * over the panel. Order matters, because later paths cover earlier ones and the holes only look
 * white because the panel under them is white.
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
 * Null until VividQt is first read, then holds the built vector so the path data is turned into an
 * ImageVector only once.
 */
private var _VividQt: ImageVector? = null

public val DocumentIcons.VividQt: ImageVector get() {
    // A cache hit returns the stored instance, so repeated reads give the same object by
    // reference.
    if (_VividQt != null) { return _VividQt!! }
    // The viewport and default size use the same numbers, so one path unit is one dp at default
    // size; at 36 dp wide every unit becomes 0.5 dp, and the 68-unit bottom edge becomes 34 dp.
    _VividQt = ImageVector.Builder(name = "VividQt", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The page outline runs from (0,2) down the left edge, around 2-unit rounded corners,
            // and up the right edge only to y 28. It then steps in to x 50 and rises to y 0 at x
            // 48, which leaves the 24 by 28 top-right area open.
            path(fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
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
            // The corner piece is a triangle with corners at (52,1.2), (52,24) and (71.9,24). It
            // sits inside the notch with a 4-unit gap to the page edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Under the default nonzero fill rule, a subpath wound opposite to the one around it
            // becomes a hole. That is how the glyph counters below stay orange.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The content panel spans (6,41) to (66,90), 60 by 49 units; the last path covers
                // most of it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(11.9f, 6.1f)
                curveToRelative(3.7f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 1.8f, -0.6f, 3.3f, -1.1f, 4.2f)
                lineToRelative(1.4f, 1.3f)
                lineToRelative(-1.8f, 2.1f)
                lineToRelative(-1.3f, -1.1f)
                curveToRelative(-0.6f, 0.5f, -1.6f, 1.1f, -3.1f, 1.1f)
                curveTo(8.1f, 21.0f, 6.0f, 17.8f, 6.0f, 13.5f)
                curveToRelative(0.0f, -4.2f, 2.1f, -7.4f, 5.9f, -7.4f)
                close()
                // This counter is traced the opposite way to the glyph outline above it, so it is
                // cut out.
                moveTo(11.9f, 17.9f)
                curveToRelative(0.3f, 0.0f, 0.5f, 0.0f, 0.9f, -0.3f)
                lineToRelative(-1.6f, -1.5f)
                lineTo(13.0f, 14.0f)
                lineToRelative(1.2f, 1.3f)
                curveToRelative(0.2f, -0.7f, 0.2f, -1.2f, 0.2f, -1.9f)
                curveToRelative(0.0f, -2.5f, -0.7f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveTo(9.4f, 11.0f, 9.4f, 13.5f)
                curveToRelative(0.0f, 2.6f, 0.8f, 4.4f, 2.5f, 4.4f)
                close()
                moveTo(22.4f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(19.3f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.4f, 9.3f)
                close()
            }
            // One outer rectangle from (13,47.9) to (59,83.1), wound the opposite way to all the
            // small shapes that follow, so each of those is cut out and shows the white panel.
            path(fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(13.0f, 83.1f)
                horizontalLineToRelative(46.0f)
                lineTo(59.0f, 47.9f)
                lineTo(13.0f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // There are ten 5.4 to 5.5 by 3.9 to 4 unit rectangles, five in a top row from y
                // 50.3 and five in a bottom row ending at y 80.4.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47.0f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47.0f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // A right-pointing triangle with a vertical left edge at x 30, a rounded tip near
                // x 40.6 and rounded corners, cut out like the rectangles.
                moveTo(32.4f, 60.0f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2.0f, 0.0f, 2.8f)
                lineTo(32.4f, 71.0f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0.0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
            }
        }.build()
    // The value is non-null here because the assignment above has just stored the built vector.
    return _VividQt!!
}
