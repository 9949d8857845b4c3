/*
 * Builds a 72 by 96 document-shaped vector icon on first access and keeps it in a file-level
 * cache. The extension getter is the only entry point. It checks the private cache, and if the
 * cache is empty it assembles four filled paths with the Compose vector Builder and stores the
 * built ImageVector. Paths are painted in declaration order, so each later path draws over the
 * earlier ones: page body, folded corner, white panel with glyphs, then an emblem drawn inside the
 * panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon after the first read; it stays null until the getter runs once, and every
 * later read returns this same instance.
 */
private var cachedVividResx: ImageVector? = null

/**
 * Exposed as an extension on DocumentIcons, so callers read it like a member; it has no parameters
 * and each call costs only a null check once the icon is cached.
 */
public val DocumentIcons.VividResx: ImageVector
    get() {
        // Skips rebuilding the path data whenever a previous call has already filled the cache.
        if (cachedVividResx != null) {
            return cachedVividResx!!
        }
        // The viewport matches the default size in dp, so one path unit equals one dp; at density
        // 2 the icon rasterises to 144 by 192 pixels by default.
        cachedVividResx = Builder(name = "VividResx", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page body: a 72 by 96 rectangle with 2-unit rounded corners and its top-right corner
            // cut away, leaving room for the fold drawn next.
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Each relative curve ending at (2, 2) rounds a corner with a 2-unit offset, for
                // example from (0, 94) to (2, 96).
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Climbs the right edge only to y = 28, then steps left to x = 50, so the 24 by 28
                // notch at the top right stays unfilled.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the inner corner of the notch from (50, 28) to (48, 26) before going up
                // the notch edge to the top.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Fold flap: a separate filled shape inside the notch, with a 4-unit gap from the
            // notch edges (x 48 to 52, y 24 to 28).
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                // The diagonal runs from near (71.5, 23) back to (52, 1.2), forming the slanted
                // side of the fold.
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn over the body; its first subpath is a 60 by 49 panel spanning x 6
            // to 66 and y 41 to 90.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining subpaths in this white path are glyph outlines in the top-left
                // band between y 6.4 and 20.7, above the panel; each closes before the next moveTo
                // starts a new shape.
                moveTo(6.5f, 6.4f)
                horizontalLineToRelative(4.1f)
                curveToRelative(0.5f, 0.0f, 1.2f, 0.1f, 1.7f, 0.4f)
                curveToRelative(1.3f, 0.6f, 2.2f, 2.1f, 2.2f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.7f, 3.3f, -1.8f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.4f, 0.9f)
                lineToRelative(2.1f, 5.0f)
                lineTo(12.0f, 20.7f)
                lineToRelative(-1.8f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.0f)
                lineTo(6.5f, 6.4f)
                close()
                moveTo(10.0f, 13.0f)
                curveToRelative(0.8f, 0.0f, 1.4f, -0.7f, 1.4f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.5f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.8f, -0.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(9.5f, 13.0f)
                horizontalLineToRelative(0.5f)
                close()
                moveTo(16.6f, 6.4f)
                horizontalLineToRelative(6.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                lineTo(19.6f, 12.0f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.6f)
                lineTo(16.7f, 6.4f)
                close()
                moveTo(25.8f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.3f, 3.1f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.3f, 2.0f, 4.3f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -4.0f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                moveTo(36.0f, 13.6f)
                lineToRelative(-3.1f, -7.2f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1.0f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1.0f, -2.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3.0f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1.0f, -3.0f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1.0f, 3.0f)
                lineTo(33.0f, 20.7f)
                lineToRelative(3.0f, -7.1f)
                close()
            }
            // Emblem in the body colour, painted after the white panel so it shows on top of it
            // within roughly x 17 to 55 and y 46 to 83.
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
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
                // Absolute curve from about (30.4, 63.5) up to (46.9, 46.4); this is the long
                // diagonal stroke of the outer emblem outline.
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
                // Triangle subpath with its base at x = 45.8 (y 57.9 to 72.3) and its tip at
                // (36.2, 65.1), so it points left.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // Second small subpath, from (25.7, 65.1) curving to (20.9, 60.8), then down 8.6
                // units and curving back, with its tip at the right.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // The double-bang operator cannot fail here, because the cache was assigned a built vector
        // just above.
        return cachedVividResx!!
    }
