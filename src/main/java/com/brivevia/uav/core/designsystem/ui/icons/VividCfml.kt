/*
 * Builds a 72-by-96 vector image the first time the VividCfml extension property is read, caches
 * it in a file-private field and returns that same ImageVector afterwards. Four paths are added in
 * painting order: the corner-cut body, the corner piece, a white layer holding the panel and four
 * small shapes above it, and a layer inside the panel that is both stroked and filled. Only the
 * small white shapes near the top differ from VividCfm; every other coordinate repeats it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividCfml: ImageVector
    get() {
        // The !! is required because Kotlin will not smart-cast a mutable top-level var after the
        // null check.
        if (cachedVividCfml != null) return cachedVividCfml!!
        cachedVividCfml =
            ImageVector.Builder(
                name = "VividCfml",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
            ).apply {
                // Body outline with radius-2 corners. It steps in to x=48 above y=28, so the area
                // x 48–72, y 0–28 is left for the corner piece.
                path(fill = SolidColor(Color(0xFF679EB2))) {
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
                path(fill = SolidColor(Color(0xFF679EB2))) {
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // The panel is the rectangle (6,41)–(66,90). The next four subpaths sit between
                // y≈6.2 and y≈20.8 on the body color, above the panel.
                path(fill = SolidColor(Color(0xFFFFFFFF))) {
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    moveTo(11.9f, 6.2f)
                    curveToRelative(1.1f, 0f, 2.3f, 0.4f, 3.2f, 1.2f)
                    lineToRelative(-0.9f, 2.1f)
                    curveToRelative(-0.4f, -0.5f, -1.4f, -1f, -2.2f, -1f)
                    curveToRelative(-2.3f, 0f, -3.5f, 2.2f, -3.5f, 4.9f)
                    curveToRelative(0f, 2.8f, 1.3f, 5.2f, 3.5f, 5.2f)
                    curveToRelative(1f, 0f, 1.8f, -0.5f, 2.4f, -1f)
                    lineToRelative(0.9f, 2.1f)
                    curveToRelative(-0.8f, 0.7f, -1.9f, 1.3f, -3.5f, 1.3f)
                    curveToRelative(-3.5f, 0f, -5.6f, -3.2f, -5.6f, -7.4f)
                    curveToRelative(-0.1f, -4.3f, 2.1f, -7.4f, 5.7f, -7.4f)
                    close()
                    // From (16.7,6.5) right 6.1 to x=22.8, down to 8.7, left to x=19, down 4.1 to
                    // 12.8, right to 22.2, down to 15, left to 19, down 5.8 to 20.8, left 2.2 to
                    // 16.8, and up to y=6.5. close() then joins the last point to the start.
                    moveTo(16.7f, 6.5f)
                    horizontalLineToRelative(6.1f)
                    verticalLineToRelative(2.2f)
                    lineTo(19f, 8.7f)
                    verticalLineToRelative(4.1f)
                    horizontalLineToRelative(3.2f)
                    lineTo(22.2f, 15f)
                    lineTo(19f, 15f)
                    verticalLineToRelative(5.8f)
                    horizontalLineToRelative(-2.2f)
                    lineTo(16.8f, 6.5f)
                    close()
                    // This outline mixes relative and absolute steps. It spans x 24.8–35.1 and y
                    // 6.5–20.7, and the absolute lineTo(33,20.7) brings the bottom edge back from
                    // x=35.1. Each reflective curve mirrors the curve before it, so the pairs meet
                    // smoothly.
                    moveTo(24.8f, 6.5f)
                    horizontalLineToRelative(2.5f)
                    lineToRelative(1.8f, 6.9f)
                    curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f)
                    horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f)
                    lineToRelative(1.8f, -6.9f)
                    horizontalLineToRelative(2.5f)
                    lineToRelative(0.8f, 14.2f)
                    lineTo(33f, 20.7f)
                    lineToRelative(-0.4f, -7.9f)
                    curveToRelative(-0.1f, -0.9f, 0f, -2.2f, 0f, -2.2f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f)
                    lineToRelative(-1.4f, 5.4f)
                    horizontalLineToRelative(-2.2f)
                    lineTo(27f, 12.9f)
                    curveToRelative(-0.2f, -0.8f, -0.4f, -2.3f, -0.4f, -2.3f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.2f)
                    lineToRelative(-0.5f, 7.9f)
                    horizontalLineToRelative(-2.1f)
                    lineToRelative(0.9f, -14.2f)
                    close()
                    // From (36.9,6.5) right 2.2, down 12 to y=18.5, right 4.2 to x=43.3, down 2.2
                    // to 20.7, left 6.5 to 36.8, then up to y=6.5.
                    moveTo(36.9f, 6.5f)
                    horizontalLineToRelative(2.2f)
                    verticalLineToRelative(12f)
                    horizontalLineToRelative(4.2f)
                    verticalLineToRelative(2.2f)
                    horizontalLineToRelative(-6.5f)
                    lineTo(36.8f, 6.5f)
                    close()
                }
                // Painted last, on top of the white panel. The 1.25 stroke adds about 0.625 units
                // beyond each filled edge.
                path(fill = SolidColor(Color(0xFF679EB2)), stroke = SolidColor(Color(0xFF679EB2)), strokeLineWidth = 1.25f) {
                    moveTo(31.5f, 81.8f)
                    curveToRelative(-7.4f, 0f, -10.8f, -7.1f, -10.8f, -14.9f)
                    curveTo(20.6f, 59.2f, 24f, 52f, 31.5f, 52f)
                    curveToRelative(2.3f, 0f, 4.2f, 0.6f, 5.7f, 1.6f)
                    lineToRelative(-1f, 2.4f)
                    curveToRelative(-1.1f, -0.7f, -2.6f, -1.2f, -4.2f, -1.2f)
                    curveToRelative(-5.2f, 0f, -7.3f, 6f, -7.3f, 12.1f)
                    curveToRelative(0f, 6f, 2.1f, 12f, 7.2f, 12f)
                    curveToRelative(1.6f, 0f, 3.2f, -0.5f, 4.2f, -1.2f)
                    lineToRelative(1f, 2.5f)
                    curveToRelative(-1.5f, 1f, -3.3f, 1.6f, -5.6f, 1.6f)
                    close()
                    // Traced: from (46.4,61) down 20.3 to y=81.3, left to x=42.7, up to 61, out to
                    // 40.1, up to 58.7, back to 42.7 and up to 55.5. A curve leads to (49.6,48.3),
                    // then right to 50.4, down to 50.7 and left to 50.1. A curve returns to
                    // (46.4,55.3), then down to 58.6, right to 50.3, down to 61 and left 3.9 to
                    // the start.
                    moveTo(46.4f, 61f)
                    verticalLineToRelative(20.3f)
                    horizontalLineToRelative(-3.7f)
                    verticalLineTo(61f)
                    horizontalLineToRelative(-2.6f)
                    verticalLineToRelative(-2.3f)
                    horizontalLineToRelative(2.6f)
                    verticalLineToRelative(-3.2f)
                    curveToRelative(0f, -4.3f, 2.4f, -7.2f, 6.9f, -7.2f)
                    horizontalLineToRelative(0.8f)
                    verticalLineToRelative(2.4f)
                    horizontalLineToRelative(-0.3f)
                    curveToRelative(-2f, 0f, -3.7f, 1f, -3.7f, 4.6f)
                    verticalLineToRelative(3.3f)
                    horizontalLineToRelative(3.9f)
                    verticalLineTo(61f)
                    horizontalLineToRelative(-3.9f)
                    close()
                }
            }.build()
        return cachedVividCfml!!
    }

/**
 * Being file-private, this cache is separate from VividCfm's; it stays null until VividCfml is
 * first read.
 */
private var cachedVividCfml: ImageVector? = null
