/*
 * Builds a 72 by 96 vector image of a page with a cut-off top-right corner and a separate fold
 * piece, plus a white panel and glyph outlines, and caches it on first use. The getter on
 * DocumentIcons checks the private cache field and runs the builder only while that field is null,
 * so every later read returns the same ImageVector. Paths are painted in the order they are added,
 * so the last magenta path sits on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Backing cache for the getter below; it stays null until the first read builds the image.
 */
private var _VividAsax: ImageVector? = null

val DocumentIcons.VividAsax: ImageVector
    get() {
        // The double-bang is needed because a mutable top-level var cannot be smart-cast after the
        // null check.
        if (_VividAsax != null) return _VividAsax!!
        // Viewport size equals the default size in dp, so one path unit maps to one dp; for
        // example the point (72, 96) lands on the bottom-right corner at 72.dp by 96.dp.
        _VividAsax = ImageVector.Builder(
            name = "VividAsax",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline traced counter-clockwise from (0, 2): down to (0, 94), a 2-unit rounded
            // corner to (2, 96), across to (70, 96), up the right edge to y 28, left to x 50, then
            // a rounded step up to (48, 0). This leaves a notch where x is from 48 to 72 and y is
            // from 0 to 28.
            path(fill = SolidColor(Color(0xFFD5006E))) {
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
            // Fold triangle inside that notch, with corners near (52, 1.2), (52, 24) and (71.9,
            // 24). It stays 4 units clear of the page edges at x 48 and y 28, so that gap shows
            // whatever is behind the icon.
            path(fill = SolidColor(Color(0xFFD5006E))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Everything in this path is white. The first sub-path is a rectangle from (6, 41) to
            // (66, 90), and the sub-paths after it draw glyph outlines in the band where y is
            // about 6 to 21.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This glyph's outer outline spans x 5.4 to 14.6 and y 6.4 to 20.7; the lines from
                // (8.7, 17.7) to (11.3, 17.7) form the cut between its two legs.
                moveTo(8.5f, 6.4f)
                horizontalLineToRelative(3f)
                lineToRelative(3.1f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.5f, -3f)
                lineTo(8.7f, 17.7f)
                lineToRelative(-0.5f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(8.5f, 6.4f)
                close()
                // Small closed shape inside the previous outline, between y 12.2 and 15, drawn as
                // its inner counter.
                moveTo(10.9f, 15f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
                lineTo(9.2f, 15f)
                horizontalLineToRelative(1.7f)
                close()
                moveTo(16.5f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2f, 1.2f)
                curveToRelative(0.7f, 0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0f, -2f, -4f, -2.1f, -4f, -6.2f)
                curveToRelative(0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1f, 0f, 2.1f, 0.3f, 2.9f, 1f)
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 4.1f, 2f, 4.1f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()
                moveTo(26.1f, 6.4f)
                horizontalLineToRelative(3f)
                lineToRelative(3.1f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.5f, -3f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-0.5f, 3f)
                lineTo(23f, 20.7f)
                lineToRelative(3.1f, -14.3f)
                close()
                moveTo(28.4f, 15f)
                lineToRelative(-0.4f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
                lineToRelative(-0.5f, 2.9f)
                horizontalLineToRelative(1.7f)
                close()
                moveTo(35.4f, 13.6f)
                lineToRelative(-2.9f, -7.2f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3f)
                lineToRelative(2.7f, -7.1f)
                close()
            }
            // Drawn after the white rectangle so it stays visible on top of it. Its outer shape
            // spans about x 17 to 55 and y 46 to 82.
            path(fill = SolidColor(Color(0xFFD5006E))) {
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0f, 0.3f, 0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0f, 0.7f, 0f, 0.7f, -0.7f, 1f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()
                // Triangle with corners (45.8, 72.3), (45.8, 57.9) and (36.2, 65.1), a 9.6-unit
                // step left and back, placed inside the outer shape.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // Lens between (25.7, 65.1) and x 20.9, enclosing the span from y 60.8 to 69.4.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // The value was just assigned above, so the assertion cannot fail here.
        return _VividAsax!!
    }
