/*
 * Builds a 72 by 96 page-shaped vector icon the first time DocumentIcons.VividMidi is read, and
 * stores it in a file-private cache so each later read returns the identical ImageVector. The
 * getter checks the cache, fills it through ImageVector.Builder when it is empty, and returns it,
 * and it is the only code that writes it. Four filled paths are layered in order, with later ones
 * covering earlier ones: a blue page body with a notched top-right corner, a blue corner flap,
 * white glyphs plus a white panel, and a blue figure that sits in the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

internal val DocumentIcons.VividMidi: ImageVector
    get() {
        // Returning early once the cache is set avoids re-running the Builder and every path
        // command on each access.
        if (_VividMidi != null) return _VividMidi!!

        // Default size and viewport are both 72 by 96, so one path unit maps to one dp at default
        // size and the 3:4 shape holds when the icon is scaled.
        _VividMidi = Builder(
            name = "VividMidi",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page body from (0,2), with 2-unit rounded corners; at the right edge it stops at y
            // 28, steps left to x 48 and goes up to y 0, which cuts a 24 by 28 notch for the flap.
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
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
            // Corner flap triangle through (71.9,24), (52,1.2) and (52,24); being 4 units in from
            // the notch edges at x 48 and y 28, it stays visually separate from the body.
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All white shapes are subpaths of this single path; with DefaultFillType, which is
            // NonZero, only a subpath wound against its enclosing one cuts a hole.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                pathFillType = DefaultFillType
            ) {
                // Panel rectangle from x 6 to 66 and y 41 to 90, which the blue figure drawn
                // afterwards overlaps.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // First glyph outline, x 7.1 to 18.9 and y 6.4 to 20.7; the 14.3 rise gives the
                // 20.7 baseline that every glyph here shares.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                // Bar glyph from x 20.7 to 24, so 3.3 wide; it starts 1.8 units after the first
                // glyph ends at 18.9.
                moveTo(20.7f, 6.4f)
                lineTo(24.0f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(20.7f, 6.4f)
                close()
                // Outer outline of a rounded glyph from x 26.1: 4.2 along the top to 30.3, with
                // the curve reaching x 36.2, traced clockwise on screen.
                moveTo(26.1f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(26.1f, 6.4f)
                close()
                // Inner counter, x 29.4 to 32.8 and y 9.3 to 17.8, traced counter-clockwise so
                // that its winding cancels the outer outline's under NonZero and the area is left
                // unfilled.
                moveTo(30.2f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // Second bar glyph from x 37.9 to 41.2; it starts 1.7 units after the rounded
                // glyph's right edge at 36.2, which keeps the gaps between glyphs close to 2.
                moveTo(37.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(37.9f, 6.4f)
                close()
            }
            // Single closed outline: a head at x 39 to 50.8 and y 66 to 78, a stem up to y 47.9, a
            // slanted band left to about x 29.4, a second head at x 20.5 to 32.3, then back along
            // the inner stem and under the band to (47,66).
            path(
                fill = SolidColor(Color(0xFF003399)),
                pathFillType = DefaultFillType
            ) {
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

        // The assignment above has just filled the cache, so it cannot be null when this line
        // runs.
        return _VividMidi!!
    }

/**
 * Cache for the getter: null until the first read, and assigned only by the getter, so later reads
 * reuse the first built vector.
 */
private var _VividMidi: ImageVector? = null
