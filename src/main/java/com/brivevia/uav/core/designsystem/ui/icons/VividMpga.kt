/*
 * Builds a 72 by 96 document-style vector icon once and caches it for every later read of the
 * VividMpga extension property on DocumentIcons. The getter returns the cached ImageVector when
 * one exists; otherwise it assembles four filled paths with ImageVector.Builder, stores the result
 * in the private file-level field and returns it. Paths are painted in declaration order, so the
 * white content area and label sit on the blue sheet and the blue note is drawn over the white
 * area.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of the getter and holds the same built instance afterwards; it
 * is private so only this getter writes it.
 */
private var _VividMpga: ImageVector? = null

val DocumentIcons.VividMpga: ImageVector
    get() {

        // Early return keeps the path building below to a single run; each later read gets the
        // identical object.
        _VividMpga?.let {
            return it
        }

        // Viewport size equals the dp size, so one path unit maps to one dp at default size.
        val vector = ImageVector.Builder(
            name = "VividMpga",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // fill #003399
            path(fill = SolidColor(Color(0xFF003399))) {
                // Traces the sheet clockwise from (0,2) with radius-2 rounded corners, but steps
                // in at x=48 and y=28 near the top right, leaving the notch that the next path
                // partly fills with a 4-unit gap.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2.0f, -0.9f, -2.0f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // fill #003399 (folded corner)
            path(fill = SolidColor(Color(0xFF003399))) {
                // Folded-corner shape inside the notch: from (71.9,24) a small curve to (71.5,23),
                // a diagonal to (52,1.2), down to (52,24) and back right by 19.9 to the start.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // fill #ffffff (content area + label)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // content area
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // M
                moveTo(7f, 6.5f); horizontalLineToRelative(2.2f); lineToRelative(1.6f, 6.9f); curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f); reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f); lineToRelative(1.6f, -6.9f); horizontalLineToRelative(2.2f); lineToRelative(0.7f, 14.2f); horizontalLineToRelative(-1.9f); lineToRelative(-0.4f, -7.9f); verticalLineToRelative(-2.2f); reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f); lineToRelative(-1.3f, 5.4f); horizontalLineToRelative(-2.0f); lineTo(9.0f, 12.9f); curveToRelative(-0.2f, -0.8f, -0.4f, -2.3f, -0.4f, -2.3f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.2f); lineToRelative(-0.4f, 7.9f); lineTo(6.2f, 20.7f); lineTo(7.0f, 6.5f); close()
                // P
                moveTo(18f, 6.5f); horizontalLineToRelative(3.4f); curveToRelative(2.1f, 0.0f, 3.5f, 1.9f, 3.5f, 4.6f); reflectiveCurveToRelative(-1.4f, 4.7f, -3.5f, 4.7f); lineTo(20.0f, 15.8f); verticalLineToRelative(4.9f); horizontalLineToRelative(-2.0f); lineTo(18f, 6.5f); close()
                // Inner outline is traced in the opposite direction to the outer letter shape, so
                // under the builder's default nonzero fill rule it stays unfilled and the blue
                // shows through as the letter's hole.
                moveTo(21f, 13.6f); curveToRelative(1.1f, 0f, 1.8f, -1.0f, 1.8f, -2.5f); reflectiveCurveToRelative(-0.7f, -2.5f, -1.7f, -2.5f); horizontalLineToRelative(-1.0f); verticalLineToRelative(5.0f); horizontalLineToRelative(0.9f); close()
                // G
                moveTo(30.8f, 6.2f); curveToRelative(1.1f, 0.0f, 2.3f, 0.4f, 3.1f, 1.2f); lineTo(33f, 9.6f); curveToRelative(-0.5f, -0.6f, -1.3f, -1.0f, -2.2f, -1.0f); curveToRelative(-2.0f, 0.0f, -3.1f, 2.1f, -3.1f, 5.0f); curveToRelative(0.0f, 3.1f, 1.3f, 5.0f, 2.9f, 5.0f); curveToRelative(0.7f, 0.0f, 1.4f, -0.3f, 1.9f, -1.0f); verticalLineToRelative(-2.2f); horizontalLineToRelative(-1.3f); verticalLineToRelative(-2.2f); horizontalLineToRelative(3.1f); verticalLineToRelative(7.5f); horizontalLineToRelative(-1.6f); verticalLineToRelative(-1.0f); curveToRelative(-0.5f, 0.8f, -1.4f, 1.3f, -2.5f, 1.3f); curveToRelative(-2.4f, 0.0f, -4.6f, -2.7f, -4.6f, -7.3f); curveToRelative(0.1f, -4.5f, 2.1f, -7.5f, 5.2f, -7.5f); close()
                // A
                moveTo(38.2f, 6.5f); horizontalLineToRelative(2.2f); lineToRelative(3.1f, 14.2f); horizontalLineToRelative(-2.0f); lineToRelative(-0.7f, -3.7f); horizontalLineToRelative(-2.9f); lineToRelative(-0.7f, 3.7f); horizontalLineToRelative(-2.0f); lineToRelative(3.0f, -14.2f); close()
                // Same opposite-winding trick as above: the small shape running from (40.4,15) up
                // and back to (38.2,15) cuts the hole out of the letter above it.
                moveTo(40.4f, 15.0f); lineToRelative(-0.7f, -3.8f); curveToRelative(-0.2f, -0.8f, -0.4f, -2.2f, -0.4f, -2.2f); reflectiveCurveToRelative(-0.2f, 1.4f, -0.3f, 2.2f); lineToRelative(-0.8f, 3.8f); horizontalLineToRelative(2.2f); close()
            }
            // music note, fill #003399
            path(fill = SolidColor(Color(0xFF003399))) {
                // Must stay after the white path so it paints on top of the content area; drawn
                // before it, the white rectangle would cover it.
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
                // Absolute vertical to y=47.9 is the top of the right stem, where the slanted beam
                // toward x≈30 begins.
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

        // Storing before returning is what makes the early return above fire on the next read.
        _VividMpga = vector
        return vector
    }
