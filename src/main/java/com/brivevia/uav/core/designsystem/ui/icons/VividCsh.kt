/*
 * Builds and caches a grey variant of the same document badge, reusing the page, fold, panel and
 * first two glyph outlines, adding a third glyph, and replacing the emblem with a scroll-like
 * outline and three bars. The extension getter fills the file-private cache on first read and
 * returns that instance afterwards. Paths paint in order, so the emblem lands on the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first build stores the icon; nothing here clears it.
 */
private var _VividCsh: ImageVector? = null

val DocumentIcons.VividCsh: ImageVector
    get() {
        // The local copy lets the null check smart-cast, which a mutable top-level property does
        // not allow.
        val cached = _VividCsh
        if (cached != null) return cached
        // Viewport and default size are both 72 by 96, giving one dp per path unit at default
        // size.
        return ImageVector.Builder(
            name = "VividCsh",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page background
            path(fill = SolidColor(Color(0xFF999999))) {
                // Same page outline as the magenta badge: rounded corners, with the right edge
                // stopping at y 28 to leave a notch for the fold.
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
            // Folded corner
            path(fill = SolidColor(Color(0xFF999999))) {
                // The fold triangle sits in that notch, separated from the page body by about 4
                // units.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and file-type letters
            path(fill = SolidColor(Color.White)) {
                // Panel from (6, 41) to (66, 90); the glyphs below all stay above y 21, so nothing
                // in this path overlaps.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(19.7f, 16.7f)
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
                // The third glyph uses only straight segments: two 3.3-wide uprights at x 29.7 and
                // 36.2, 14.3 tall, joined by a crossbar between y 12.2 and 15.
                moveTo(29.7f, 6.4f)
                lineTo(33f, 6.4f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(36.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(36.2f, 15f)
                lineTo(33f, 15f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(29.7f, 6.4f)
                close()
            }
            // Script emblem
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f,
            ) {
                // Fill and stroke share one colour, so the 0.75 stroke only widens every edge,
                // openings included, by about 0.375 units per side. The three bars are 10.9 by
                // 2.7, starting at y 61.4, 66.8 and 72.3.
                moveTo(30.8f, 61.4f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 64.1f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 66.8f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 69.5f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 72.3f)
                horizontalLineToRelative(10.9f)
                lineTo(41.7f, 75.0f)
                lineTo(30.8f, 75.0f)
                verticalLineToRelative(-2.7f)
                close()
                // Outer scroll outline, from (49.8, 47.9) left and down to a curl at x 17.3, along
                // the bottom at y 83.1, then up the right side to a tab reaching x 55.2; it winds
                // counter-clockwise.
                moveTo(49.8f, 47.9f)
                lineTo(28.1f, 47.9f)
                curveToRelative(-3.0f, 0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0f, 3.0f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f)
                curveToRelative(3.0f, 0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56.0f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f)
                curveToRelative(0f, -3.0f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // This inner outline winds the other way, so the default non-zero fill rule leaves
                // it empty; the bars, wound like this subpath, still fill, because inside it the
                // outer outline and this subpath cancel out.
                moveTo(47.1f, 77.2f)
                curveToRelative(0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f)
                lineTo(24.0f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f)
                lineTo(25.3f, 53.3f)
                curveToRelative(0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                lineTo(30.7f, 56.0f)
                lineTo(47.0f, 56.0f)
                lineToRelative(0.1f, 21.2f)
                close()
                // This strip from (33.5, 50.6) to about (52.5, 53.3) is also wound against the
                // outer outline, so it opens as a slot across the top of the scroll.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19.0f)
                close()
            }
        }.build().also { _VividCsh = it }
    }
