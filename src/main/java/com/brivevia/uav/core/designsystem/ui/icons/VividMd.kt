/*
 * Builds a 72 by 96 document-sheet ImageVector the first time DocumentIcons.VividMd is read, then
 * keeps it in a private top-level field so later reads return that same instance. Four filled
 * paths are painted in declaration order: the sheet body with its top-right corner cut away, the
 * flap that sits in that corner, a white layer with the header glyphs and a lower panel, and a
 * last layer in the body's color that draws onto the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Vivid document icon for Markdown (MD) files. */
public val DocumentIcons.VividMd: ImageVector
    get() {
        // Once the field holds a vector this returns it at once and skips the whole builder block
        // below.
        if (_vividMd != null) return _vividMd!!
        _vividMd = ImageVector.Builder(
            name = "VividMd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Sheet outline: from (0, 2) down to (0, 94), a rounded corner to (2, 96), across to
            // (70, 96), up to y 28, left to x 50, a concave round to (48, 26), then up to y 0.
            // This leaves the area right of x 48 and above y 28 unpainted. Each 2-unit corner uses
            // control offsets of 1.1, close to the usual quarter-circle approximation.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(
                    0f, 1.1f, 0.9f, 2f, 2f, 2f,
                ); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(
                    50f,
                )
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(
                    2f,
                )
                curveTo(
                    0.9f,
                    0f,
                    0f,
                    0.9f,
                    0f,
                    2f,
                ); close()
            }
            // The flap starts at x 52 and ends at y 24, so a 4-unit strip of the notch (x 48 to 52
            // and y 24 to 28) stays empty and separates the flap from the body.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            // The first subpath is the panel rectangle from (6, 41) to (66, 90). The rest are
            // header glyphs drawn over the body above y 21, all under one nonzero fill.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f); lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f); lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f); lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f); lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f); lineToRelative(0.9f, -14.3f)
                close()
                moveTo(21.7f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f); lineTo(21.7f, 6.4f); close()
                // This inner contour runs bottom, right, top, left, the opposite way to the outer
                // contour that starts at (21.7, 6.4). Under nonzero filling the area from x 25 to
                // about 28.4 stays unpainted, so the body color shows through.
                moveTo(25.8f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                lineTo(25f, 9.3f); verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f); close()
            }
            // Painted after the white layer so it lands on the panel. It draws a zigzag of
            // 6.4-unit strokes spanning x 13.5 to 39.1, and an arrow whose 6.4-wide shaft (x 48.7
            // to 55.1) widens at y 65.8 to a head from x 42.3 to 61.5, tipped at (51.9, 76.4).
            path(fill = SolidColor(Color(0xFF999999)), stroke = null) {
                moveTo(13.5f, 76.4f)
                lineTo(13.5f, 54.6f); horizontalLineToRelative(6.4f)
                lineToRelative(6.4f, 8f)
                lineToRelative(6.4f, -8f); horizontalLineToRelative(6.4f)
                verticalLineToRelative(21.8f)
                horizontalLineToRelative(-6.4f); lineTo(32.7f, 63.9f)
                lineToRelative(-6.4f, 8f)
                lineToRelative(-6.4f, -8f); verticalLineToRelative(12.5f)
                horizontalLineToRelative(-6.4f); close()
                moveTo(51.9f, 76.4f)
                lineToRelative(-9.6f, -10.6f)
                horizontalLineToRelative(6.4f); lineTo(48.7f, 54.6f)
                horizontalLineToRelative(6.4f)
                verticalLineToRelative(11.2f); horizontalLineToRelative(6.4f)
                lineToRelative(-9.6f, 10.6f); close()
            }
        }.build()
        return _vividMd!!
    }

/**
 * File-private, so only the getter above reads or writes it; null means the vector is not built
 * yet.
 */
private var _vividMd: ImageVector? = null
