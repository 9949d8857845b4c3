/*
 * Builds the SWF document icon as a Compose ImageVector from four filled paths on a 72 by 96
 * viewport and caches the result in a file-level variable. The first read runs the builder and
 * stores the vector, and later reads return the stored instance. Page, fold and glyph all use
 * 0xFF_D10407. The white panel and the letters "SWF" share one path, and that path paints after
 * the page but before the glyph, so the glyph stays visible on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the icon; after that it holds the vector returned on every
 * read.
 */
private var cachedVividSwf: ImageVector? = null

/**
 * Vivid file-type icon for SWF: coloured page with a folded corner, "SWF" lettered in white
 * on the page, and a white panel carrying a coloured glyph. Built once and cached.
 */
public val DocumentIcons.VividSwf: ImageVector
    get() {
        // A cached vector skips the whole builder below.
        cachedVividSwf?.let { return it }
        return ImageVector.Builder(
            name = "VividSwf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body in the accent colour.
            path(fill = SolidColor(Color(0xFF_D10407))) {
                // The page outline leaves the top-right region from x 48 to 72, y 0 to 28
                // unpainted. It rises from (72, 28) only after stepping left to x 50 and rounding
                // to x 48, and that region is where the fold sits.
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
            // The folded corner.
            path(fill = SolidColor(Color(0xFF_D10407))) {
                // The fold triangle runs from (52, 1.2) to (52, 24) to (71.9, 24). Its 4-unit
                // offset from the notch edges at x 48 and y 28 leaves a gap of background between
                // fold and page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel, then "SWF" lettered in white on the coloured page.
            path(fill = SolidColor(Color(0xFF_FFFFFF))) {
                // The panel covers (6, 41) to (66, 90), and close draws its left edge back up to
                // the start. The F after it is 7.1 wide from x 34. It has a 2.9-tall top bar, a
                // 3.3-wide stem down to y 20.7, and a middle arm from y 12.4 to 15.3 that ends at
                // x 40.4.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // S
                moveTo(7.3f, 16.7f); curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f); curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f); curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f); curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f); curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f); lineToRelative(-1f, 2.9f); curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f); curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f); curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f); curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f); curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f); lineToRelative(1.4f, -2.8f); close()
                // W
                moveTo(16.3f, 6.4f); horizontalLineToRelative(3.2f); lineToRelative(1.2f, 8.9f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.3f, -8.9f); horizontalLineToRelative(3.1f); lineToRelative(1.3f, 8.9f); curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f); horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f); lineToRelative(1.2f, -8.9f); horizontalLineToRelative(3.2f); lineToRelative(-2.5f, 14.3f); horizontalLineToRelative(-3.7f); lineTo(24.0f, 13.5f); curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f); horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f); lineToRelative(-1.1f, 7.2f); horizontalLineToRelative(-3.8f); lineTo(16.3f, 6.4f); close()
                // F
                moveTo(34.0f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.8f); verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f); verticalLineToRelative(5.4f); lineTo(34.0f, 20.7f); lineTo(34.0f, 6.4f); close()
            }
            // Glyph on the white panel, in the accent colour.
            path(fill = SolidColor(Color(0xFF_D10407))) {
                // Every step after this move is relative. The outline climbs to (50.4, 48), sweeps
                // down-left to (21.5, 76.8), drops to y 84 and returns up to (38.3, 69.6). It
                // stays inside the panel, between x 21.5 and 50.4 and y 48 and 84.
                moveTo(47.2f, 55.6f)
                curveToRelative(1f, -0.4f, 2.1f, -0.5f, 3.2f, -0.5f)
                verticalLineTo(48f)
                curveToRelative(-4.8f, -0.1f, -9.4f, 2f, -12.4f, 5.8f)
                curveToRelative(-1.2f, 1.6f, -2.3f, 3.3f, -3.1f, 5.2f)
                lineToRelative(-2.3f, 5.7f)
                curveToRelative(-0.6f, 1.7f, -1.3f, 3.5f, -2.1f, 5.1f)
                curveToRelative(-0.6f, 1.4f, -1.3f, 2.6f, -2.2f, 3.8f)
                curveToRelative(-0.7f, 1f, -1.7f, 1.8f, -2.8f, 2.3f)
                curveToRelative(-1.2f, 0.6f, -2.6f, 0.9f, -4f, 0.9f)
                // An absolute y of 84 sets the bottom of the lower tail however the curves before
                // it round.
                verticalLineTo(84f)
                curveToRelative(4.8f, 0.1f, 9.4f, -2f, 12.4f, -5.8f)
                curveToRelative(0.9f, -1.3f, 1.8f, -2.7f, 2.5f, -4.1f)
                lineToRelative(1.9f, -4.5f)
                // The crossbar reaches x 46.6 and spans y 62.5 to 69.6. The next step comes back
                // 5.5 to x 41.1.
                horizontalLineToRelative(8.3f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-5.5f)
                curveToRelative(0.4f, -1.1f, 1f, -2.1f, 1.7f, -3.1f)
                curveToRelative(0.5f, -0.9f, 1.2f, -1.6f, 1.9f, -2.2f)
                curveToRelative(0.9f, -0.8f, 1.7f, -1.3f, 2.5f, -1.6f)
                // The final curve lands on the start point (47.2, 55.6), so this close draws no
                // extra edge.
                close()
            }
        }.build().also { cachedVividSwf = it }
    }
