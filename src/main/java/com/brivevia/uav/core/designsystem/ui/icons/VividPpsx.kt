/*
 * Draws a 72 by 96 document icon once and hands the same ImageVector back on every later read of
 * the DocumentIcons.VividPpsx property. It is drawn as an orange page with a folded top-right
 * corner, white glyphs near the top and a white panel holding an orange screen with a rising bar
 * chart. Paths paint in declaration order, so each later path covers the earlier ones. The getter
 * reads and fills the file-level cache.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first runs, then holds the built vector so the paths are not rebuilt
 * on later reads.
 */
private var cachedVividPpsx: ImageVector? = null
val DocumentIcons.VividPpsx: ImageVector
    get() {
        if (cachedVividPpsx != null) return cachedVividPpsx!!
        // The default size equals the viewport, so one path unit maps to one dp when the icon is
        // drawn at its default size.
        cachedVividPpsx = ImageVector.Builder(
            name = "VividPpsx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body with corners of radius 2. It runs down the left edge, across the bottom,
            // and up the right edge only to y 28. It then steps in to x 48 at y 26 and rises to
            // the top, which leaves the top-right corner open for the fold.
            path(fill = SolidColor(Color(0xFFF57E00))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold triangle from (52, 1.2) to (71.9, 24). The body's notch edges are at x 48 and y
            // 28, so a 4-unit orange-free gap separates the fold from the page.
            path(fill = SolidColor(Color(0xFFF57E00))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f)
                verticalLineTo(24f); horizontalLineToRelative(19.9f)
                close()
            }
            // White label rectangle spanning x 6..66 and y 41..90, followed by glyph outlines in
            // the same path.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f)
                close()
                moveTo(6.5f, 6.4f); horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                curveToRelative(0f, 2.9f, -1.6f, 5f, -3.9f, 5f)
                // The first glyph's stem is 3 wide (x 6.5..9.5) and reaches down to y 20.7, where
                // it meets the bowl drawn above.
                lineTo(9.5f, 16.3f); verticalLineToRelative(4.4f); horizontalLineToRelative(-3f)
                lineTo(6.5f, 6.4f)
                close()
                // The counter winds the opposite way to its outline, so the default nonzero fill
                // leaves it as a hole and the orange page shows through.
                moveTo(10f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f); verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // Same shape as the glyph at x 6.5, shifted right by 9.2. Here the bowl's return
                // uses a relative -1.1 step instead of an absolute lineTo.
                moveTo(15.7f, 6.4f); horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                curveToRelative(0f, 2.9f, -1.6f, 5f, -3.9f, 5f)
                horizontalLineToRelative(-1.1f); verticalLineToRelative(4.4f); horizontalLineToRelative(-3f)
                lineTo(15.7f, 6.4f)
                close()
                moveTo(19.2f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f); verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                moveTo(25.6f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0f, -2f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0f, 2.2f, 0.3f, 3.1f, 1f); lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0f, 2.1f, 4.3f, 2f, 4.3f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -4f, 4.4f)
                curveToRelative(-1.3f, 0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                // Glyph built only from straight diagonals, with short curves easing the inner
                // joints where the strokes cross.
                moveTo(35.3f, 13.6f); lineToRelative(-3.1f, -7.2f)
                horizontalLineToRelative(3.3f); lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f); horizontalLineToRelative(3.2f); lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f); horizontalLineToRelative(-3.2f); lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f); horizontalLineToRelative(-3.2f); lineToRelative(3.1f, -7.1f)
                close()
            }
            // Screen outline: a rectangle spanning x 15.9..56.1 and y 47.7..75.6 with corners of
            // radius 3.1, a stem tapering from x 33.2..38.6 to x 31.8..40, and a base with rounded
            // ends from x 29 to 42.9. The 1-unit stroke in the fill colour widens every edge by
            // 0.5.
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f
            ) {
                moveTo(53f, 47.7f)
                lineTo(19f, 47.7f)
                curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f)
                curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f)
                lineTo(31.8f, 81f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.7f, 0f, -1.2f, 0.5f, -1.2f, 1.2f)
                reflectiveCurveToRelative(0.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f)
                curveToRelative(0.7f, 0f, 1.2f, -0.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-0.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f)
                lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f)
                lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f)
                close()
                // The inner screen rectangle spans x 18.7..53.3 and y 50.6..72.8 and winds
                // opposite to the outer outline, so it becomes a hole that shows the white panel.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f
            ) {
                // Bar heights are 5.6, 7.4, 9.3 and 11.1, and each top plus height gives 69.5. All
                // four bars therefore share one baseline.
                moveTo(27.6f, 63.9f); horizontalLineToRelative(2.8f); verticalLineToRelative(5.6f); horizontalLineToRelative(-2.8f); close()
                moveTo(32.3f, 62.1f); horizontalLineToRelative(2.8f); verticalLineToRelative(7.4f); horizontalLineToRelative(-2.8f); close()
                moveTo(36.9f, 60.2f); horizontalLineToRelative(2.8f); verticalLineToRelative(9.3f); horizontalLineToRelative(-2.8f); close()
                moveTo(41.5f, 58.4f); horizontalLineToRelative(2.8f); verticalLineToRelative(11.1f); horizontalLineToRelative(-2.8f); close()
                // Zigzag trend line ending in an arrowhead near (46.2, 53.7), above the tallest
                // bar.
                moveTo(41.3f, 54.3f); lineTo(36.4f, 57f); lineToRelative(-3.6f, -1.2f); lineToRelative(-6.1f, 3.3f)
                lineToRelative(0.9f, 1f); lineToRelative(5.4f, -2.8f); lineToRelative(3.6f, 1.2f); lineToRelative(5.6f, -3.1f)
                lineToRelative(0.9f, 1f); lineToRelative(2.1f, -3.5f); lineToRelative(-4.8f, 0.3f); close()
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion cannot fail on this path.
        return cachedVividPpsx!!
    }
