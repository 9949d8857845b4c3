/*
 * Draws a document-style file icon as a Compose ImageVector: a dark page with a notched top-right
 * corner, a separate folded-corner triangle, the "OTF" label and a white panel, and a two-tone
 * "A"/"a" glyph sample. The vector is built on the first read of the property and kept in a
 * file-private variable, so later reads return that same instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; null until the first read of VividOtf, after which it holds the vector
 * that every later read returns.
 */
private var _vividOtf: ImageVector? = null

/**
 * The getter never touches its DocumentIcons receiver; the receiver only places the icon under
 * that name.
 */
val DocumentIcons.VividOtf: ImageVector
    get() {
        // Returns the cached vector, so the path building below runs on the first read and again
        // only while the cache is still null.
        _vividOtf?.let { return it }
        // The viewport matches the 72x96 dp default size, so one path unit is one dp when drawn at
        // the default size.
        return ImageVector.Builder(
            name = "VividOtf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Background fill (dark page)
            path(fill = SolidColor(Color(0xFF36454D)), strokeLineMiter = 4f) {
                // Starts at (0,2), runs down to (0,94), rounds the corners with radius-2 curves,
                // then steps in at y=28 and x=50 to (48,26). The outline therefore skips the
                // top-right block from x=48 to 72 and y=0 to 28, leaving a notch for the fold.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded-corner triangle (dark)
            path(fill = SolidColor(Color(0xFF36454D)), strokeLineMiter = 4f) {
                // Fills from (52,1.2) down to y=24 and across to x=71.9, which is inside the notch
                // and 4 units clear of the page's step at x=48 and y=28. That gap keeps the fold
                // visibly apart from the page.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // White panel + "OTF" label
            path(fill = SolidColor(Color.White), strokeLineMiter = 4f) {
                // The first subpath is the 60x49 panel from (6,41) to (66,90). The later subpaths
                // draw the label letters between about y=6 and y=21, white on the dark page above
                // the panel.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // This is the outer contour of the "O". The subpath at (11.9,17.8) traces its
                // inner counter.
                moveTo(11.9f, 6.1f); curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f); close()
                moveTo(11.9f, 17.8f); curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f); reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f); close()
                // Draws the "T": the bar spans x=19.3 to 28.9 and y=6.4 to 9.3, and the stem is
                // 3.3 wide from x=22.4 down to y=20.7.
                moveTo(22.4f, 9.3f); horizontalLineToRelative(-3.1f); lineTo(19.3f, 6.4f); horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.2f); verticalLineToRelative(11.4f); horizontalLineToRelative(-3.3f); lineTo(22.4f, 9.3f); close()
                // Draws the "F": the stem runs from x=31.6 to 34.9, the top bar reaches x=38.7 and
                // the middle bar spans y=12.4 to 15.3 out to x=38.
                moveTo(31.6f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f); lineTo(38f, 12.4f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f); horizontalLineToRelative(-3.3f); lineTo(31.6f, 6.4f); close()
            }
            // "A" glyph
            path(fill = SolidColor(Color(0xFF7291A1)), strokeLineMiter = 4f) {
                moveTo(28.1f, 68.3f); horizontalLineToRelative(-8.9f); lineToRelative(-1.1f, 2.4f)
                curveToRelative(-0.3f, 0.8f, -0.5f, 1.4f, -0.5f, 2f); curveToRelative(0f, 0.7f, 0.3f, 1.2f, 0.9f, 1.5f)
                curveToRelative(0.3f, 0.2f, 1.2f, 0.3f, 2.5f, 0.4f); verticalLineToRelative(0.7f); horizontalLineToRelative(-8.4f)
                verticalLineToRelative(-0.7f); curveToRelative(0.9f, -0.1f, 1.6f, -0.5f, 2.2f, -1.1f)
                curveToRelative(0.6f, -0.6f, 1.3f, -1.8f, 2.1f, -3.7f); lineToRelative(9f, -19.4f); horizontalLineToRelative(0.4f)
                lineToRelative(9.1f, 19.9f); curveToRelative(0.9f, 1.9f, 1.6f, 3.1f, 2.1f, 3.6f); curveToRelative(0.4f, 0.4f, 1f, 0.6f, 1.8f, 0.6f)
                verticalLineToRelative(0.7f); lineTo(27.2f, 75.2f); verticalLineToRelative(-0.7f); horizontalLineToRelative(0.5f)
                curveToRelative(1f, 0f, 1.7f, -0.1f, 2.1f, -0.4f); curveToRelative(0.3f, -0.2f, 0.4f, -0.5f, 0.4f, -0.8f)
                curveToRelative(0f, -0.2f, 0f, -0.4f, -0.1f, -0.7f); curveToRelative(0f, -0.1f, -0.2f, -0.6f, -0.6f, -1.3f)
                lineToRelative(-1.4f, -3f); close()
                // Traces the triangular counter of the "A", from (27.5,67) up to the apex near
                // (23.8,58.6) and back along y=67.
                moveTo(27.5f, 67f); lineToRelative(-3.7f, -8.4f); lineToRelative(-3.9f, 8.4f); horizontalLineToRelative(7.6f); close()
            }
            // "a" glyph (dark)
            path(fill = SolidColor(Color(0xFF36454D)), strokeLineMiter = 4f) {
                moveTo(58.2f, 59.2f); lineToRelative(-3.6f, 11.9f); lineToRelative(-0.4f, 1.5f)
                curveToRelative(0f, 0.2f, -0.1f, 0.3f, -0.1f, 0.4f); curveToRelative(0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.2f, 0.3f, 0.2f); curveToRelative(0.3f, 0f, 0.6f, -0.2f, 1.1f, -0.6f)
                curveToRelative(0.2f, -0.2f, 0.6f, -0.7f, 1.3f, -1.6f); lineToRelative(0.6f, 0.3f)
                curveToRelative(-0.9f, 1.6f, -1.8f, 2.7f, -2.8f, 3.4f); curveToRelative(-1f, 0.7f, -2.1f, 1.1f, -3.2f, 1.1f)
                curveToRelative(-0.7f, 0f, -1.2f, -0.2f, -1.6f, -0.5f); curveToRelative(-0.4f, -0.4f, -0.6f, -0.8f, -0.6f, -1.3f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.6f, -2.6f); lineToRelative(0.4f, -1.5f); curveToRelative(-1.4f, 2.4f, -2.8f, 4.1f, -4.1f, 5.1f)
                curveToRelative(-0.8f, 0.6f, -1.6f, 0.9f, -2.4f, 0.9f); curveToRelative(-1.1f, 0f, -2f, -0.5f, -2.5f, -1.4f)
                reflectiveCurveToRelative(-0.8f, -1.9f, -0.8f, -3.1f); curveToRelative(0f, -1.7f, 0.5f, -3.6f, 1.6f, -5.8f)
                curveToRelative(1.1f, -2.2f, 2.5f, -3.9f, 4.2f, -5.3f); curveToRelative(1.4f, -1.1f, 2.8f, -1.6f, 4f, -1.6f)
                curveToRelative(0.7f, 0f, 1.2f, 0.2f, 1.7f, 0.6f); curveToRelative(0.4f, 0.4f, 0.7f, 1.1f, 0.9f, 2.1f)
                lineToRelative(0.7f, -2.2f); lineToRelative(4.5f, -0.4f); close()
                // Traces the inner bowl of the "a" inside the outer shape that starts at
                // (58.2,59.2).
                moveTo(52.3f, 62.7f); curveToRelative(0f, -1f, -0.2f, -1.7f, -0.5f, -2.1f); curveToRelative(-0.2f, -0.3f, -0.5f, -0.4f, -0.9f, -0.4f)
                reflectiveCurveToRelative(-0.8f, 0.2f, -1.2f, 0.5f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 2.2f, -2.7f, 4.5f); curveToRelative(-1f, 2.3f, -1.4f, 4.2f, -1.4f, 5.9f)
                curveToRelative(0f, 0.6f, 0.1f, 1.1f, 0.3f, 1.4f); curveToRelative(0.2f, 0.3f, 0.5f, 0.4f, 0.7f, 0.4f)
                curveToRelative(0.6f, 0f, 1.1f, -0.3f, 1.7f, -0.9f); curveToRelative(0.8f, -0.9f, 1.6f, -2f, 2.2f, -3.2f)
                curveToRelative(1.2f, -2.4f, 1.8f, -4.4f, 1.8f, -6.1f); close()
            }
        }.build().also { _vividOtf = it }
    }
