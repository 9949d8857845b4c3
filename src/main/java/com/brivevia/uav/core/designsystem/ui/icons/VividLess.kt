/*
 * Draws a purple document icon with a "LESS" label and curly braces, builds it on the first read
 * of the DocumentIcons extension property and caches it in a file-level variable for every later
 * read. The paths are painted in declaration order, so later shapes cover earlier ones: page,
 * corner fold, white panel, braces, then label.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector; it stays null until the first read of VividLess, and only that getter
 * assigns it.
 */
private var _vividLess: ImageVector? = null

/**
 * Filled, colorful document with a "LESS" label and curly braces (72x96 viewport).
 * Purple page and corner fold, white body, purple braces and white label glyphs.
 */
val DocumentIcons.VividLess: ImageVector
    get() {
        // The !! is required because Kotlin cannot smart-cast a mutable top-level var after the
        // null check.
        if (_vividLess != null) return _vividLess!!
        // The viewport matches the default size, so one path unit equals one dp at 72x96 dp, and
        // scaling keeps the 3:4 aspect ratio.
        _vividLess = ImageVector.Builder(
            name = "VividLess",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Both brushes are shared by several paths below, so changing one color recolors every
            // shape that uses it.
            val purple = SolidColor(Color(0xFF7058C6))
            val white = SolidColor(Color(0xFFFFFFFF))

            // Page body
            path(fill = purple) {
                // Rounded page outline with a 2-unit corner radius: down the left edge to (0,94),
                // along the bottom to (70,96), up the right edge to y=28, then left to x=50. The
                // 2-unit curve lands at (48,26), and the path rises to the top edge. This notches
                // out the top-right box x 48..72, y 0..28.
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

            // Diagonal corner fold (right side)
            path(fill = purple) {
                // The fold triangle runs from (71.5,23) diagonally to (52,1.2), down to (52,24)
                // and back right. It sits 4 units inside the notch edges at x=48 and y=28, leaving
                // a visible gap between fold and page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White body
            path(fill = white) {
                // The panel spans (6,41) to (66,90), leaving a 6-unit purple border on the left,
                // right and bottom (96 - 90 = 6).
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                horizontalLineTo(6f)
                verticalLineTo(41f)
                close()
            }

            // Curly braces, purple fill + purple outline
            path(
                fill = purple,
                stroke = purple,
                strokeLineWidth = 1f,
            ) {
                // {
                moveTo(16.4f, 67.5f); verticalLineToRelative(-4.1f); curveToRelative(0.9f, -0.1f, 1.6f, -0.2f, 2f, -0.4f)
                // The left brace begins at its left-pointing tip (16.4,67.5). A 1-unit stroke in
                // the fill color widens the glyph by half a unit on each side.
                curveToRelative(0.4f, -0.2f, 0.8f, -0.6f, 1.2f, -1f); curveToRelative(0.4f, -0.5f, 0.5f, -1.1f, 0.7f, -1.9f)
                curveToRelative(0.1f, -0.6f, 0.2f, -1.5f, 0.2f, -2.8f); curveToRelative(0f, -2.2f, 0.1f, -3.7f, 0.4f, -4.6f)
                curveToRelative(0.2f, -0.8f, 0.6f, -1.6f, 1.2f, -2f); curveToRelative(0.5f, -0.5f, 1.4f, -0.9f, 2.5f, -1.2f)
                curveToRelative(0.7f, -0.2f, 1.9f, -0.4f, 3.5f, -0.4f); horizontalLineToRelative(0.9f)
                // The relative segments bring the outer top edge to (29,49.1). This absolute line
                // then drops 3.9 units to the inner edge, setting the brace thickness at its top
                // end.
                lineTo(29f, 53f); curveToRelative(-1.3f, 0f, -2.2f, 0.1f, -2.6f, 0.3f); reflectiveCurveToRelative(-0.6f, 0.4f, -0.9f, 0.6f)
                curveToRelative(-0.2f, 0.3f, -0.3f, 0.7f, -0.3f, 1.5f); reflectiveCurveToRelative(-0.1f, 2f, -0.2f, 4.1f)
                curveToRelative(-0.1f, 1.2f, -0.2f, 2f, -0.4f, 2.8f); curveToRelative(-0.3f, 0.6f, -0.6f, 1.2f, -1f, 1.8f)
                // These curves form the inner kink opposite the tip, where the brace turns back
                // downward.
                curveToRelative(-0.4f, 0.4f, -1f, 0.9f, -1.8f, 1.4f); curveToRelative(0.7f, 0.4f, 1.3f, 0.8f, 1.8f, 1.3f)
                reflectiveCurveToRelative(0.8f, 1.2f, 1.1f, 1.9f)
                curveToRelative(0.3f, 0.7f, 0.4f, 1.8f, 0.4f, 3f); curveToRelative(0.1f, 1.9f, 0.1f, 3.1f, 0.1f, 3.6f)
                curveToRelative(0f, 0.7f, 0.1f, 1.2f, 0.3f, 1.6f); curveToRelative(0.2f, 0.4f, 0.5f, 0.5f, 0.9f, 0.6f)
                curveToRelative(0.4f, 0.2f, 1.2f, 0.3f, 2.6f, 0.3f); verticalLineToRelative(4.1f); horizontalLineToRelative(-1f)
                curveToRelative(-1.6f, 0f, -2.9f, -0.1f, -3.7f, -0.4f); curveToRelative(-0.9f, -0.3f, -1.6f, -0.6f, -2.2f, -1.2f)
                curveToRelative(-0.6f, -0.6f, -1f, -1.2f, -1.2f, -2f); curveToRelative(-0.2f, -0.8f, -0.3f, -2.1f, -0.3f, -4f)
                curveToRelative(0f, -2f, -0.1f, -3.5f, -0.3f, -4.1f); curveToRelative(-0.3f, -0.9f, -0.7f, -1.6f, -1.2f, -2f)
                // Closing returns the outline to the tip at (16.4,67.5).
                curveToRelative(-0.7f, -0.5f, -1.5f, -0.7f, -2.7f, -0.7f); close()
                // }
                moveTo(55.5f, 67.5f); curveToRelative(-0.9f, 0.1f, -1.6f, 0.2f, -2f, 0.4f); curveToRelative(-0.4f, 0.2f, -0.8f, 0.6f, -1.2f, 1f)
                // The right brace starts at (55.5,67.5). Its tip x plus the left tip x gives 16.4
                // + 55.5 = 71.9, so the pair is roughly mirrored about the viewport center x = 36.
                curveToRelative(-0.4f, 0.5f, -0.5f, 1.1f, -0.7f, 1.9f); curveToRelative(-0.1f, 0.6f, -0.2f, 1.5f, -0.2f, 2.8f)
                curveToRelative(0f, 2.2f, -0.1f, 3.7f, -0.4f, 4.6f); curveToRelative(-0.2f, 0.9f, -0.6f, 1.6f, -1.2f, 2f)
                curveToRelative(-0.5f, 0.5f, -1.4f, 0.9f, -2.5f, 1.2f); curveToRelative(-0.7f, 0.2f, -1.9f, 0.4f, -3.5f, 0.4f)
                horizontalLineToRelative(-1f); verticalLineToRelative(-4.1f); curveToRelative(1.3f, 0f, 2.1f, -0.1f, 2.6f, -0.3f)
                reflectiveCurveToRelative(0.7f, -0.4f, 0.9f, -0.6f); curveToRelative(0.2f, -0.3f, 0.3f, -0.7f, 0.3f, -1.5f)
                curveToRelative(0f, -0.6f, 0.1f, -2f, 0.2f, -4f); curveToRelative(0.1f, -1.2f, 0.3f, -2.1f, 0.5f, -2.8f)
                curveToRelative(0.3f, -0.7f, 0.6f, -1.3f, 1.1f, -1.9f); curveToRelative(0.4f, -0.5f, 1f, -0.9f, 1.7f, -1.3f)
                curveToRelative(-0.9f, -0.6f, -1.6f, -1.1f, -2f, -1.6f); curveToRelative(-0.5f, -0.7f, -1f, -1.8f, -1.2f, -2.8f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.6f, -0.3f, -5.2f); curveToRelative(0f, -0.8f, -0.1f, -1.4f, -0.3f, -1.8f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.5f, -0.8f, -0.6f); curveToRelative(-0.2f, -0.3f, -1f, -0.3f, -2.5f, -0.3f)
                verticalLineToRelative(-4f); horizontalLineToRelative(1f); curveToRelative(1.6f, 0f, 2.9f, 0.1f, 3.7f, 0.4f)
                curveToRelative(0.9f, 0.3f, 1.6f, 0.6f, 2.2f, 1.2f); reflectiveCurveToRelative(1f, 1.2f, 1.2f, 2f)
                curveToRelative(0.2f, 0.8f, 0.4f, 2.1f, 0.4f, 4f); curveToRelative(0f, 2f, 0.1f, 3.4f, 0.3f, 4.1f)
                curveToRelative(0.3f, 0.9f, 0.7f, 1.6f, 1.2f, 1.9f); curveToRelative(0.5f, 0.4f, 1.4f, 0.6f, 2.5f, 0.6f)
                // The last curve closes the 4.3-unit vertical edge back to the right-pointing tip.
                curveToRelative(0.1f, 0.1f, 0f, 4.3f, 0f, 4.3f); close()
            }

            // "LESS" label in the page header, white fill
            path(fill = white) {
                // L
                moveTo(6.5f, 6.4f); horizontalLineToRelative(3f); verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.9f); verticalLineToRelative(2.9f)
                lineTo(6.5f, 20.7f); lineTo(6.5f, 6.4f); close()
                // E
                moveTo(15.8f, 6.4f); horizontalLineToRelative(6.5f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.5f)
                lineTo(18.8f, 12f); horizontalLineToRelative(2.8f); verticalLineToRelative(2.9f); horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(3.7f); verticalLineToRelative(2.9f); horizontalLineToRelative(-6.6f)
                // The relative step from (15.9,20.7) lands on the start (15.8,6.4), closing the
                // stem.
                lineToRelative(-0.1f, -14.3f); close()
                // S
                moveTo(25.9f, 16.7f); curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f); reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0f, -2f, -4.3f, -2.1f, -4.3f, -6.2f); curveToRelative(0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                // Tracing the curves gives (32.1,7.2) at this point, so lineTo(31,10.1) is the
                // same move as the relative lineToRelative(-1.1,2.9) used in the second S.
                curveToRelative(1.1f, 0f, 2.2f, 0.3f, 3.1f, 1f); lineTo(31f, 10.1f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f); curveToRelative(-0.8f, 0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0f, 2.1f, 4.3f, 2f, 4.3f, 6.1f); curveToRelative(0f, 2.3f, -1.3f, 4.4f, -4f, 4.4f)
                curveToRelative(-1.3f, 0f, -2.6f, -0.5f, -3.6f, -1.4f); lineToRelative(1.3f, -2.8f); close()
                // S
                moveTo(35.5f, 16.7f); curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f); reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0f, -2f, -4.3f, -2.1f, -4.3f, -6.2f); curveToRelative(0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0f, 2.2f, 0.3f, 3.1f, 1f); lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f); curveToRelative(-0.8f, 0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0f, 2.1f, 4.3f, 2f, 4.3f, 6.1f); curveToRelative(0f, 2.3f, -1.3f, 4.4f, -4f, 4.4f)
                curveToRelative(-1.3f, 0f, -2.6f, -0.5f, -3.6f, -1.4f); lineToRelative(1.3f, -2.8f); close()
            }
        }.build()
        // The cache is non-null here, whether it was just built or found on entry.
        return _vividLess!!
    }
