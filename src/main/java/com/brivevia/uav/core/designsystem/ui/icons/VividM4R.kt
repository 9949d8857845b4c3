/*
 * Builds a 72×96 document-style icon as a Compose ImageVector once, caches it in a private
 * file-level variable, and returns the cached copy on each later read of the DocumentIcons
 * extension property. The getter checks the cache first. Otherwise it adds five filled paths in
 * painting order, so later paths cover earlier ones. It stores the result before returning it. The
 * paths form a blue page with a cut top-right corner, a separate fold flap, a white panel with
 * header glyphs, and blue shapes laid over that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividM4R: ImageVector
    get() {
        // Only the first read pays the building cost; every later read returns the cached vector
        // here.
        _VividM4R?.let { return it }
        // The viewport and default size are both 72×96, so one path unit equals one dp at the
        // default size.
        val vector = ImageVector.Builder(
            name = "VividM4R",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The page outline runs from (0,2) down the left edge, along the bottom and up the
            // right edge, with a radius-2 corner at each turn. The alpha byte FF makes the blue
            // fully opaque.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y=28, and the outline then goes left to x=50 and up from
                // x=48. This leaves a notch 24 wide (72−48) and 28 tall cut out of the top-right
                // corner.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The flap is a triangle inside the notch, with corners near (52,1.2), (52,24) and
            // (71.9,24). It keeps a gap of about 4 units from the page edges at x=48 and y=28
            // (24+4).
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is drawn after both blue paths, so it paints over them. This single path holds
            // several closed subpaths, and each one starts with its own moveTo.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The panel rectangle spans x 6..66 and y 41..90 (41+49). That leaves a 6-unit
                // blue margin on the left, on the right and at the bottom (96−90).
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The header glyph outlines start here and stay between y=6.4 and y=20.7
                // (6.4+14.3). That keeps them inside the blue band above the notch's lower edge at
                // y=28.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
                moveTo(21f, 15.2f)
                lineToRelative(3.7f, -8.8f)
                horizontalLineToRelative(4.2f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(1.2f)
                verticalLineToRelative(3f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.2f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(-3.2f)
                lineTo(21f, 17.5f)
                verticalLineToRelative(-2.3f)
                close()
                // This small subpath lies inside the outline drawn just before it. Whether it
                // shows as an opening depends on the path's fill rule and on the winding of both
                // outlines.
                moveTo(25.7f, 14.5f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f)
                lineTo(24f, 14.5f)
                horizontalLineToRelative(1.7f)
                close()
                moveTo(32.8f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                lineTo(36f, 15.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.7f, 6.4f)
                close()
                // This is another inner subpath, nested in the preceding outline, and the same
                // fill-rule caveat applies.
                moveTo(36.7f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                lineTo(36f, 9.3f)
                lineTo(36f, 13f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // These shapes are blue again, so they paint over the white panel. Their coordinates,
            // roughly x 17.6..52 and y 47..83, stay inside the panel bounds.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(18.2f, 55f)
                curveToRelative(-0.6f, 1.5f, 0.6f, 6f, 0.6f, 6f)
                curveToRelative(2.3f, 6.4f, 7.7f, 11.9f, 7.7f, 11.9f)
                curveToRelative(5.3f, 5.5f, 10.6f, 8.9f, 15.3f, 10f)
                curveToRelative(4.7f, 1.1f, 5.6f, -0.8f, 5.6f, -0.8f)
                reflectiveCurveToRelative(3.9f, -3.8f, 5f, -5.1f)
                curveToRelative(1.1f, -1.4f, -0.3f, -2.2f, -0.3f, -2.2f)
                reflectiveCurveToRelative(-6.8f, -4.1f, -7.9f, -4.5f)
                curveToRelative(-1.1f, -0.5f, -1.7f, 0.3f, -2.4f, 0.9f)
                reflectiveCurveToRelative(-2.1f, 1.9f, -2.1f, 1.9f)
                curveToRelative(-0.8f, 0.1f, -2.3f, -0.5f, -4.7f, -2.4f)
                reflectiveCurveToRelative(-5.3f, -5.5f, -6.1f, -6.8f)
                curveToRelative(-0.8f, -1.2f, -0.8f, -2.5f, -0.8f, -2.5f)
                reflectiveCurveToRelative(1f, -0.8f, 2f, -1.9f)
                curveToRelative(1f, -1.1f, 0.7f, -2.1f, 0.7f, -2.1f)
                lineToRelative(-3.1f, -5.7f)
                curveToRelative(-1.9f, -4f, -2.4f, -3.2f, -2.4f, -3.2f)
                curveToRelative(-1.3f, 0.5f, -2.4f, 1.5f, -3.1f, 2.2f)
                curveToRelative(-0.5f, 0.5f, -3.2f, 2.8f, -4f, 4.3f)
                close()
                // This closed outline runs out along one arc and back along a parallel one, with
                // 1.5-unit rounded ends. That gives a band about 3 units wide without using a
                // stroke.
                moveTo(45.2f, 63.5f)
                curveToRelative(0.8f, 0f, 1.5f, -0.6f, 1.5f, -1.5f)
                curveToRelative(0f, -4.4f, -3.6f, -8.2f, -8.2f, -8.2f)
                curveToRelative(-0.8f, 0f, -1.5f, 0.6f, -1.5f, 1.5f)
                curveToRelative(0f, 0.8f, 0.6f, 1.5f, 1.5f, 1.5f)
                curveToRelative(2.8f, 0f, 5.1f, 2.3f, 5.1f, 5.1f)
                curveToRelative(0f, 0.9f, 0.8f, 1.6f, 1.6f, 1.6f)
                close()
            }
            // This path adds two more arc bands made the same way. The outer one spans about 12.2
            // units from its start at (39.2,49.1), and the inner one about 5.4 from (37.2,58).
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(39.2f, 49.1f)
                curveToRelative(-0.8f, 0f, -1.5f, 0.6f, -1.5f, 1.5f)
                curveToRelative(0f, 0.8f, 0.6f, 1.5f, 1.5f, 1.5f)
                curveToRelative(5.1f, 0f, 9.2f, 4.1f, 9.2f, 9.2f)
                curveToRelative(0f, 0.8f, 0.6f, 1.5f, 1.5f, 1.5f)
                reflectiveCurveToRelative(1.5f, -0.6f, 1.5f, -1.5f)
                curveToRelative(0f, -6.7f, -5.5f, -12.2f, -12.2f, -12.2f)
                close()
                moveTo(37.2f, 58f)
                curveToRelative(-0.8f, 0f, -1.5f, 0.6f, -1.5f, 1.5f)
                reflectiveCurveToRelative(0.6f, 1.5f, 1.5f, 1.5f)
                curveToRelative(1.3f, 0f, 2.4f, 1.1f, 2.4f, 2.4f)
                curveToRelative(0f, 0.8f, 0.6f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.8f, 0f, 1.5f, -0.6f, 1.5f, -1.5f)
                curveToRelative(-0.1f, -3f, -2.5f, -5.4f, -5.4f, -5.4f)
                close()
            }
        }.build()
        // Storing the vector before returning it is what lets the check at the top of the getter
        // succeed on later reads.
        _VividM4R = vector
        return vector
    }

/**
 * Holds the built vector. It is null until the first read of VividM4R, and because it is private,
 * only this file's getter assigns it.
 */
private var _VividM4R: ImageVector? = null
