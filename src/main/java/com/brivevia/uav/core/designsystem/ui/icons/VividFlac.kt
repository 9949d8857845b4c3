/*
 * Builds a page-shaped vector icon once and caches it in a file-private field. The getter fills
 * that field on first access and hands back the same instance on later reads. Five filled paths
 * are painted in declaration order. The dark page outline and the piece in its top-right cut-out
 * come first. White shapes follow, and a dark emblem goes last so it lands on the white rectangle.
 * Path data is absolute viewport coordinates in a 72 by 96 space.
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
 * Declared as an extension property on DocumentIcons, so callers read it as a member of that
 * receiver.
 */
public val DocumentIcons.VividFlac: ImageVector
    get() {
        // Cache hit: every read after the first skips the builder entirely and returns the stored
        // instance.
        if (_VividFlac != null) return _VividFlac!!
        // The viewport (72 by 96) equals the default size in dp, so at default size one path unit
        // maps to one dp.
        _VividFlac = Builder(
            name = "VividFlac", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp, viewportWidth =
                72.0f, viewportHeight = 96.0f
        ).apply {
            // Page outline: from (0,2) down to (0,94), rounded corners of radius 2 at the bottom,
            // up the right edge only to y=28, left to x=50, then up to y=0. This leaves the region
            // x 48 to 72, y 0 to 28 unfilled.
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Stops at y=28 rather than 0, which carves the cut-out out of the page's
                // top-right corner.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Fills most of the cut-out: (71.9,24) to (52,1.2), down to (52,24) and back right by
            // 19.9. This leaves a 4-unit strip (x 48 to 52, y 24 to 28) of page colour visible
            // between it and the outline.
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Painted after both dark paths so its white shapes sit on top of the page fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                // White panel 60 by 49, spanning (6,41) to (66,90), which is 6 units in from each
                // side edge.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Glyph outline in the top band. The trace runs (6.6,6.4) right to 13.4, down to
                // 9.3, in to 9.7, down to 12.4, out to 12.7, down to 15.3, back to 9.7, down to
                // 20.7, then up the left edge. The band is y 6.4 to 20.7, height 14.3.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(6.8f)
                verticalLineToRelative(2.9f)
                lineTo(9.7f, 9.3f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(5.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(14.7f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.2f)
                lineTo(14.7f, 6.4f)
                close()
            }
            // Further glyphs, which share the same 6.4 to 20.7 band.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                // Traces (25.4,6.4), (28.8,6.4), (32.2,20.7), (29,20.7), (28.4,17.7), (25.5,17.7),
                // (24.9,20.7), (21.8,20.7), and the close returns to the start.
                moveTo(25.4f, 6.4f)
                horizontalLineToRelative(3.4f)
                lineToRelative(3.4f, 14.3f)
                lineTo(29.0f, 20.7f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.1f)
                lineToRelative(3.6f, -14.3f)
                close()
                // Separate subpath inside the previous outline. Under the default fill type,
                // whether it shows as a hole depends on its winding relative to that outline.
                moveTo(28.0f, 15.0f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(27.0f, 9.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                lineTo(28.0f, 15.0f)
                close()
                // The relative curves must sum to zero so the close lands on the start. The
                // endpoints run (41.8,7.3), (40.5,10.1), (38.5,9.2), (35.4,13.4), (38.4,17.8),
                // (40.6,16.8), (41.9,19.6), (38.2,20.9), (32.2,13.5), then back to (38.4,6.1).
                moveTo(38.4f, 6.1f)
                curveToRelative(1.2f, 0.0f, 2.5f, 0.4f, 3.4f, 1.2f)
                lineToRelative(-1.3f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -2.0f, -0.9f)
                curveToRelative(-2.0f, 0.0f, -3.1f, 1.9f, -3.1f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.1f, 4.4f, 3.0f, 4.4f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.5f, 2.2f, -1.0f)
                lineToRelative(1.3f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -1.9f, 1.3f, -3.7f, 1.3f)
                curveToRelative(-3.8f, 0.0f, -6.0f, -3.1f, -6.0f, -7.4f)
                curveToRelative(0.1f, -4.2f, 2.4f, -7.4f, 6.2f, -7.4f)
                close()
            }
            // Emblem painted last, over the white panel. Its points stay within x 20.5 to 50.8 and
            // y 47.9 to 82.6, inside the panel's (6,41) to (66,90).
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                // Traced endpoints include (39,69.4), (50.8,71.8), (50.8,47.9), (29.4,54.8),
                // (29.4,71.6), (20.5,79.2), (32.3,76.9), (32.3,61.3) and (48,56). The walk
                // finishes at (47,66.0), so the close adds no visible segment.
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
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
                verticalLineTo(61.3f)
                curveToRelative(0.0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f)
                lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f)
                close()
            }
        }.build()
        // Non-null here because the assignment above always runs on a cache miss.
        return _VividFlac!!
    }

/**
 * Backing cache for the getter. It stays null until the first read and is never cleared
 * afterwards.
 */
private var _VividFlac: ImageVector? = null
