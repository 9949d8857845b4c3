/*
 * Lazily builds and caches a 72 by 96 dp vector icon as an extension property on DocumentIcons,
 * shaped as a page with a folded top-right corner. The getter checks the private backing field,
 * builds the image only when it is null, stores it, and returns the stored value. The image is
 * four filled paths painted in order: the blue page body, the blue corner flap, white lettering
 * and a white panel, and a blue figure drawn over that panel. Viewport and default size match, so
 * one viewport unit maps to one dp at default size.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built once on first access, then reused.
private var _VividStep: ImageVector? = null

/**
 * Every read after the first returns the same ImageVector instance held in the backing field.
 */
public val DocumentIcons.VividStep: ImageVector
    get() {
        // A non-null field means the image was built earlier, so the getter returns it without
        // rebuilding any path.
        if (_VividStep != null) {
            return _VividStep!!
        }
        // Viewport units equal dp units here, so the coordinates below read directly as dp at the
        // default 72 by 96 size.
        _VividStep = Builder(
            name = "VividStep", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f,
        ).apply {
            // Page body with rounded corners of radius about 2, except the top-right. There a
            // notch is cut: the top edge stops at x 48 and the right edge stops at y 28, which
            // leaves room for the flap path.
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = null,
            ) {
                // The outline runs anticlockwise. It goes down the left edge to (0,94), along the
                // bottom to (70,96), up the right edge to y 28, left to x 50, and up to the top
                // edge at y 0.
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
            // The flap is a triangle inside the notch. It runs from (71.9,24) along the diagonal
            // to (52,1.2), then down to (52,24). That leaves a 4-unit gap to the body on both
            // sides (48 to 52 across, 24 to 28 down).
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = null,
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is painted after the blue body so that it shows on top; drawing it earlier
            // would hide it under the page.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
            ) {
                // The panel is a 60 by 49 rectangle from (6,41) to (66,90). It is a closed subpath
                // of the same white path as the lettering.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Glyph outlines across the top band, roughly y 6 to 21, each drawn as its own
                // closed subpath.
                moveTo(7.2f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.2f, 1.2f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.5f, -2.1f, -4.5f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.6f, -4.3f, 4.3f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.3f, 0.3f, 3.2f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.5f, 2.0f, 4.5f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.4f, 4.4f, -4.2f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.7f, -0.5f, -3.8f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(17.9f, 9.3f)
                horizontalLineToRelative(-3.0f)
                lineTo(14.9f, 6.4f)
                lineTo(24.0f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.1f)
                lineTo(17.9f, 9.3f)
                close()
                moveTo(25.7f, 6.4f)
                horizontalLineToRelative(6.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.7f)
                lineTo(28.8f, 12.0f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.0f)
                lineTo(25.7f, 6.4f)
                close()
                moveTo(34.7f, 6.4f)
                lineTo(39.0f, 6.4f)
                curveToRelative(2.5f, 0.0f, 4.1f, 2.0f, 4.1f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.1f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.1f)
                lineTo(34.7f, 6.4f)
                close()
                // An inner subpath inside the previous outline. Whether it shows as a hole depends
                // on its winding under the default fill rule.
                moveTo(38.4f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2.0f, -1.5f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // Drawn last so that it lies over the white panel. Stroking in the fill colour at
            // width 1.5 adds about 0.75 units to each edge, which thickens the thin arms.
            path(
                fill = SolidColor(Color(0xFF336699)),
                stroke = SolidColor(Color(0xFF336699)),
                strokeLineWidth = 1.5f,
            ) {
                moveTo(51.6f, 65.9f)
                curveToRelative(-0.5f, -0.2f, -1.1f, 0.0f, -1.3f, 0.5f)
                curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f)
                lineToRelative(-6.7f, -13.6f)
                curveToRelative(1.0f, -0.8f, 1.6f, -2.0f, 1.6f, -3.4f)
                curveToRelative(0.0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0.0f, -0.5f, -0.4f, -1.0f, -1.0f, -1.0f)
                curveToRelative(-0.5f, 0.0f, -1.0f, 0.4f, -1.0f, 1.0f)
                verticalLineToRelative(3.4f)
                curveToRelative(-2.0f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f)
                curveToRelative(0.0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
                lineTo(26.0f, 72.8f)
                curveToRelative(-2.2f, -1.7f, -4.0f, -3.8f, -5.1f, -6.4f)
                curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f)
                curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
                curveToRelative(1.3f, 3.0f, 3.4f, 5.4f, 6.0f, 7.3f)
                lineToRelative(-4.0f, 8.0f)
                curveToRelative(-0.2f, 0.5f, 0.0f, 1.1f, 0.4f, 1.3f)
                curveToRelative(0.1f, 0.0f, 0.3f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.3f, 0.0f, 0.7f, -0.2f, 0.9f, -0.5f)
                lineToRelative(3.8f, -7.8f)
                curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f)
                reflectiveCurveToRelative(6.0f, -0.8f, 8.7f, -2.2f)
                lineToRelative(3.8f, 7.8f)
                curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.1f, 0.0f, 0.3f, 0.0f, 0.4f, -0.1f)
                curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
                lineToRelative(-3.9f, -8.0f)
                curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6.0f, -7.3f)
                curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0.0f, -1.3f)
                close()
                // A circle of radius 2.5 centred at (35.6,55.8). Each reflective curve mirrors the
                // previous control point, which closes the four quarter arcs smoothly.
                moveTo(35.6f, 53.3f)
                curveToRelative(1.4f, 0.0f, 2.5f, 1.1f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f)
                reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f)
                close()
                // A closed shape between the two arms, from about (27.8,73.9) to (43.6,73.9), with
                // its top point near (35.6,60.3).
                moveTo(35.6f, 75.9f)
                curveToRelative(-2.8f, 0.0f, -5.4f, -0.7f, -7.8f, -2.0f)
                lineToRelative(6.8f, -13.7f)
                curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, 0.0f, 1.1f, -0.1f)
                lineToRelative(6.8f, 13.7f)
                curveToRelative(-2.5f, 1.3f, -5.2f, 2.0f, -8.0f, 2.0f)
                close()
            }
        }.build()
        // The field is non-null at this point because it was assigned just above, so both the
        // first and later calls return the same object.
        return _VividStep!!
    }
