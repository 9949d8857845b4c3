/*
 * Lazily builds and caches a 72 by 96 vector image through an extension property on DocumentIcons.
 * The first read runs ImageVector.Builder with five filled paths and stores the result in the
 * private nullable field at the bottom of the file. Later reads return that stored instance. Paths
 * paint in the order they are added: the white panel covers the page, and the blue glyph and bars
 * then cover the panel. The wordmark letters share the white path, so they show white on the blue
 * page above the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid "WPS" document icon: a blue-grey page with a white panel, a white "WPS"
 * wordmark and a "W" glyph with text bars inside the panel.
 */
public val DocumentIcons.VividWps: ImageVector
    get() {
        // Returns the stored image once it exists. The field is null only before the first full
        // build, so the builder runs at most once per successful assignment.
        _VividWps?.let { return it }
        // The viewport matches the default size in dp, so one path unit is one dp at the default
        // size. For example, the point (72, 96) is the bottom-right corner.
        val icon = ImageVector.Builder(
            name = "VividWps",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page.
            path(fill = SolidColor(Color(0xFF6190AA)), pathFillType = PathFillType.NonZero) {
                // Traces the left edge from y 2 down to y 94, rounds the bottom corners with
                // radius 2, and rises along the right edge to y 28. It then cuts in to x 48 and up
                // to y 0, which leaves the top-right region (x 48 to 72, y 0 to 28) empty.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Dog-eared corner.
            path(fill = SolidColor(Color(0xFF6190AA)), pathFillType = PathFillType.NonZero) {
                // Fills a triangle from (52, 1.2) to (52, 24) to about (71.9, 24) inside the empty
                // notch. This leaves a 4-unit strip of background between it and the page body at
                // x 48 to 52 and y 24 to 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and "WPS" wordmark.
            path(fill = SolidColor(Color(0xFFFFFFFF)), pathFillType = PathFillType.NonZero) {
                // Draws the panel rectangle spanning x 6 to 66 and y 41 to 90. The letter subpaths
                // that follow lie in y 6.4 to about 20.9, so they never overlap it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // W
                moveTo(5.6f, 6.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(1.2f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.3f, -8.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.3f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -8.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-2.5f, 14.3f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-1.1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1.1f, 7.2f)
                lineTo(8.1f, 20.7f)
                lineTo(5.6f, 6.4f)
                close()
                // P
                moveTo(22.3f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.3f, 6.4f)
                close()
                // The outer P runs clockwise on screen, while this counter runs up, left, down and
                // right, which is counterclockwise. Under NonZero the windings cancel, so the bowl
                // is cut out as a hole instead of being filled white.
                moveTo(26.2f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // S
                moveTo(33.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            // "W" glyph inside the panel.
            path(fill = SolidColor(Color(0xFF6190AA)), pathFillType = PathFillType.NonZero) {
                // Starts at the glyph's bottom-left point. Traced through, the glyph spans about x
                // 12.2 to 38.2 and y 48.7 to 67.1, which keeps it left of the short bars at x 42.4
                // and above the long bars at y 71.5.
                moveTo(19.5f, 67.1f)
                lineToRelative(-4.8f, -14.8f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
                lineToRelative(-1.7f, -0.5f)
                lineToRelative(-0.1f, -2.1f)
                horizontalLineToRelative(9f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.7f, 0.5f)
                verticalLineToRelative(0.2f)
                curveToRelative(0f, 0.2f, 0.1f, 0.6f, 0.3f, 1f)
                lineToRelative(1.8f, 5.7f)
                lineToRelative(3.2f, -9.5f)
                lineToRelative(2.4f, -0.1f)
                lineToRelative(2.9f, 9.5f)
                lineToRelative(2f, -5.7f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1f)
                verticalLineToRelative(-0.1f)
                lineToRelative(-1.5f, -0.4f)
                lineToRelative(-0.1f, -2.2f)
                horizontalLineToRelative(7f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // Five text bars.
            path(
                fill = SolidColor(Color(0xFF6190AA)), stroke = SolidColor(Color(0xFF6190AA)),
                strokeLineWidth = 0.5f, pathFillType = PathFillType.NonZero,
            ) {
                // Each bar is 2.8 units tall. The 0.5 stroke in the same colour adds 0.25 on every
                // side, so each bar draws about 3.3 tall. These three bars run from x 42.4 to 60
                // beside the glyph.
                moveTo(42.4f, 48.6f); lineTo(60f, 48.6f); verticalLineToRelative(2.8f); lineTo(42.4f, 51.4f); close()
                moveTo(42.4f, 56f); lineTo(60f, 56f); verticalLineToRelative(2.8f); lineTo(42.4f, 58.8f); close()
                moveTo(42.4f, 63.7f); lineTo(60f, 63.7f); verticalLineToRelative(2.8f); lineTo(42.4f, 66.5f); close()
                // The two full-width bars run 47 units, from x 13 to 60, below the glyph's lowest
                // point at y 67.1.
                moveTo(13f, 71.5f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13f, 74.3f); close()
                moveTo(13f, 79.1f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13f, 81.9f); close()
            }
        }.build()
        // Stores the built image so the check at the top of the getter returns it on later reads.
        _VividWps = icon
        return icon
    }

/**
 * Holds the built image, and stays null until the getter first completes. Being private and
 * top-level, it is reachable only from this file.
 */
private var _VividWps: ImageVector? = null
