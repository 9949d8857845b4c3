/*
 * Builds a 72 by 96 dp document icon on first access and keeps it in a file-level cache, so later
 * reads return the same ImageVector without rebuilding. The icon is four filled paths drawn in
 * order, each over the last: a blue body with a notch cut from its top-right corner, a blue
 * triangle set inside that notch, a white layer holding a panel and letter shapes, and a blue note
 * glyph drawn on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividMpa: ImageVector
    get() {
        // Returns the cached vector once it exists; only the first read runs the builder below.
        if (cachedVividMpa != null) return cachedVividMpa!!
        // Viewport units match the dp size one to one, so a coordinate such as 48 is 48 dp at the
        // default size.
        cachedVividMpa = ImageVector.Builder(
            name = "VividMpa",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // 1. Main body with the notched top-right corner
            path(fill = SolidColor(Color(0xFF003399)), stroke = null) {
                // Traces the outline counterclockwise from (0, 2) with 2-unit rounded corners; the
                // top edge stops at x 48, leaving a notch 24 wide and 28 tall at the top-right.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the notch's inner corner from (50, 28) to (48, 26) before the edge climbs
                // back to y 0.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // 2. Corner fold
            path(fill = SolidColor(Color(0xFF003399)), stroke = null) {
                // The triangle spans x 52 to 71.9 and y 1.2 to 24, leaving a 4-unit gap to the
                // notch edges at x 48 and y 28, so the fold reads as a separate piece.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. White panel and "MPA" text
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null) {
                // The panel spans x 6 to 66 and y 41 to 90, keeping a 6-unit margin inside the
                // body's sides and bottom.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()

                // Text Glyphs
                moveTo(7.1f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(1.3f, 6f)
                // The letter subpaths sit between y 6.4 and 20.7, above the panel, so they show as
                // white on the blue body rather than on the panel.
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f); lineToRelative(1.3f, -6f)
                lineTo(18f, 6.4f); lineToRelative(0.9f, 14.3f); horizontalLineToRelative(-3f); lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f); lineToRelative(-0.9f, 4.1f); lineTo(11f, 18.4f); lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f); lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f); lineToRelative(0.9f, -14.3f); close()

                moveTo(21.7f, 6.4f); horizontalLineToRelative(4.5f); curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f); curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(25f, 16.3f); verticalLineToRelative(4.4f); horizontalLineToRelative(-3.3f); lineTo(21.7f, 6.4f); close()
                // The inner counter runs counterclockwise while the outer letter runs clockwise;
                // under the builder's default non-zero fill rule this opposite winding leaves a
                // hole.
                moveTo(25.6f, 13.4f); curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f); reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f); lineTo(25f, 9.3f)
                verticalLineToRelative(4.1f); horizontalLineToRelative(0.6f); close()

                moveTo(34.7f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(3.6f, 14.3f); horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f); lineToRelative(-0.6f, 3f); horizontalLineToRelative(-3.3f); lineToRelative(3.6f, -14.3f); close()
                // Same opposite-winding counter as above, cut into the third letter.
                moveTo(37.5f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f); horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineToRelative(-0.6f, 2.8f); horizontalLineToRelative(2.1f); close()
            }

            // 4. Note glyph on the white panel
            path(fill = SolidColor(Color(0xFF003399)), stroke = null) {
                // The note spans roughly x 25 to 50 and y 48 to 86, within the panel's bounds, so
                // it draws over white.
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()
        // The assignment above guarantees a non-null value here.
        return cachedVividMpa!!
    }

/**
 * Null until the getter first runs; shared by every read of the property.
 */
private var cachedVividMpa: ImageVector? = null
