/*
 * Builds a 72 by 96 dp vector icon once and returns the same instance on later reads. The getter
 * checks the private top-level cache. Only when the cache is empty does it run an
 * ImageVector.Builder that adds five filled paths in order, then stores the result. Later paths
 * paint over earlier ones: a yellow page body, a yellow corner triangle, a white panel with small
 * glyph shapes, and yellow round shapes centered on the panel.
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
 * Read-only extension on DocumentIcons that holds no state of its own and relies entirely on
 * _VividIso below.
 */
val DocumentIcons.VividIso: ImageVector
    get() {
        if (_VividIso != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a
            // null check.
            return _VividIso!!
        }
        // Viewport and default size match, so one viewport unit equals one dp at default size; for
        // example, x=48 lands 48 dp from the left edge.
        _VividIso = ImageVector.Builder(
            name = "VividIso", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: from (0,2) down to (0,94), round to (2,96), across to (70,96), round to
                // (72,94), then up only to y=28 and in to x=50, so a 24 by 28 notch at the top
                // right stays unfilled.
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
            // Fills the notch with a triangle whose points lie near (72,24), (52,1.2) and (52,24),
            // leaving a 2-unit gap to the body's notch edges at x=50 and y=28.
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is added after both yellow paths, so it covers them wherever they overlap.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // A 60 by 49 rectangle from (6,41) to (66,90), inset 6 units from the left, right
                // and bottom of the page.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining subpaths of this path are glyph outlines in a band between roughly
                // y=6 and y=21 near the top left; the last subpath sits inside the one before it.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(14.3f, 16.7f)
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
                moveTo(29.5f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0.0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(29.5f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveTo(27.0f, 11.0f, 27.0f, 13.5f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }
            // Small disc spanning about x=33.7 to 38.4 at y=65.5, so its center is close to (36,
            // 65.5), the same center that the next path uses.
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(33.7f, 65.5f)
                curveToRelative(0.0f, 0.6f, 0.2f, 1.2f, 0.7f, 1.6f)
                curveToRelative(0.9f, 0.9f, 2.4f, 0.9f, 3.3f, 0.0f)
                curveToRelative(0.4f, -0.4f, 0.7f, -1.0f, 0.7f, -1.6f)
                curveToRelative(0.0f, -0.6f, -0.2f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.4f, -0.4f, -1.0f, -0.7f, -1.6f, -0.7f)
                reflectiveCurveToRelative(-1.2f, 0.2f, -1.6f, 0.7f)
                curveToRelative(-0.6f, 0.4f, -0.8f, 1.0f, -0.8f, 1.6f)
                close()
            }
            // Added after the small disc in the same color, so the drawing order between the two
            // does not change what shows.
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Four curves join the points (22.9,52.4), (22.9,78.6), (49.1,78.6) and
                // (49.1,52.4), each 13.1 units from (36,65.5) on both axes, which gives a circle
                // of radius about 13.1 × √2 ≈ 18.5.
                moveTo(22.9f, 52.4f)
                curveToRelative(-7.2f, 7.2f, -7.2f, 18.9f, 0.0f, 26.2f)
                curveToRelative(7.2f, 7.2f, 18.9f, 7.2f, 26.2f, 0.0f)
                curveToRelative(7.2f, -7.2f, 7.2f, -18.9f, 0.0f, -26.2f)
                curveToRelative(-7.2f, -7.2f, -19.0f, -7.2f, -26.2f, 0.0f)
                close()
                // Wedge toward the lower right, running from the rim near (50.3,73.3) in to about
                // (40,71.1).
                moveTo(50.3f, 73.3f)
                curveToRelative(-0.7f, 1.2f, -1.6f, 2.4f, -2.6f, 3.4f)
                reflectiveCurveToRelative(-2.2f, 1.9f, -3.4f, 2.6f)
                lineTo(40.0f, 71.1f)
                reflectiveCurveToRelative(0.4f, -0.1f, 1.2f, -0.9f)
                curveToRelative(0.8f, -0.8f, 1.0f, -1.2f, 1.0f, -1.2f)
                lineToRelative(8.1f, 4.3f)
                close()
                // Ring around the center with a radius of about 4.65 (x from roughly 31.4 to
                // 40.7), enclosing the small disc of radius about 2.35.
                moveTo(39.3f, 62.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.3f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.4f, 3.3f)
                curveToRelative(-1.8f, 1.8f, -4.7f, 1.8f, -6.5f, 0.0f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2.1f, -1.4f, -3.3f)
                curveToRelative(0.0f, -1.2f, 0.4f, -2.4f, 1.4f, -3.3f)
                curveToRelative(1.7f, -1.8f, 4.7f, -1.8f, 6.5f, 0.0f)
                close()
                // Wedge toward the upper left, roughly mirroring the lower-right one through the
                // center, running from about (33,59) out to the rim near (22.2,57.2).
                moveTo(33.0f, 59.0f)
                reflectiveCurveToRelative(-0.9f, 0.5f, -1.6f, 1.3f)
                curveToRelative(-0.7f, 0.8f, -0.7f, 0.9f, -1.0f, 1.3f)
                lineToRelative(-8.2f, -4.4f)
                curveToRelative(0.7f, -1.2f, 1.6f, -2.4f, 2.6f, -3.4f)
                curveToRelative(1.1f, -1.0f, 2.2f, -1.9f, 3.4f, -2.6f)
                lineTo(33.0f, 59.0f)
                close()
            }
        }.build()
        // Reached only after the assignment above, so the cache is non-null at this point.
        return _VividIso!!
    }

/**
 * Holds the built icon after the first read and is null until then; it is private to this file, so
 * only the getter writes it.
 */
private var _VividIso: ImageVector? = null
