/*
 * Builds the 72×96 "KUP" document icon once and keeps it in a file-private variable, so later
 * reads of the extension property return that same ImageVector instance. The sheet outline, the
 * folded corner and the white content area use the same coordinates as the other document icons
 * here, filled dark blue instead of grey. The white path also carries three label glyphs above the
 * content area. The last path paints a dark blue glyph of four subpaths over the white area. Path
 * order sets what is drawn on top.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Document icon labelled "KUP". The vector is built on first access and cached.
 */
private var cachedVividKup: ImageVector? = null

val DocumentIcons.VividKup: ImageVector
    get() {
        // Only a null cache leads to a new build; otherwise the stored vector is returned
        // unchanged.
        cachedVividKup?.let { return it }
        val icon = ImageVector.Builder(
            name = "VividKup",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // 1. BIRU TUA: Kertas Utama
            path(fill = SolidColor(Color(0xFF003399))) {
                // The sheet leaves the region x 48–72, y 0–28 empty. Its edge steps in at y=28 and
                // at x=48 with a 2-unit rounded corner at (48,26), and the fold below fills that
                // notch.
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

            // 2. BIRU TUA: Sudut Lipatan
            path(fill = SolidColor(Color(0xFF003399))) {
                // The fold runs from (71.9,24) up its diagonal to (52,1.2), down to (52,24) and
                // back. That keeps it 4 units clear of the sheet on both sides.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. PUTIH: Bidang Isi dan Label
            path(fill = SolidColor(Color.White)) {
                // The white content rectangle spans x 6–66 and y 41–90.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // "KUP"
                moveTo(6.6f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(5.5f); horizontalLineToRelative(0.6f); lineToRelative(2.3f, -5.5f); horizontalLineToRelative(3.5f); lineToRelative(-2.9f, 6.8f); lineToRelative(3.0f, 7.4f); horizontalLineToRelative(-3.7f); lineToRelative(-2.3f, -5.8f); horizontalLineToRelative(-0.5f); verticalLineToRelative(5.8f); lineTo(6.6f, 20.6f); lineTo(6.6f, 6.4f); close()
                // The second glyph has two uprights at x 19–22.3 and 25.3–28.6, joined by a
                // rounded bottom that reaches y≈20.9. The reflective curve mirrors the inner arc,
                // so the inner arc is symmetric.
                moveTo(19.0f, 6.4f); horizontalLineToRelative(3.3f); lineTo(22.3f, 16.0f); curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f); reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f); lineTo(25.3f, 6.4f); horizontalLineToRelative(3.3f); lineTo(28.6f, 16.0f); curveToRelative(0f, 3.0f, -1.9f, 4.9f, -4.7f, 4.9f); curveToRelative(-3.1f, 0f, -4.9f, -1.9f, -4.9f, -4.9f); lineTo(19.0f, 6.4f); close()
                // This is the outer contour of the third glyph: a stem 3.3 wide from x 32.1, and a
                // bowl that reaches x 41.0 and ends at y 16.3 before the stem continues down to
                // 20.7.
                moveTo(32.1f, 6.4f); horizontalLineToRelative(4.5f); curveToRelative(2.6f, 0f, 4.4f, 2.0f, 4.4f, 4.9f); curveToRelative(0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f); horizontalLineToRelative(-1.2f); verticalLineToRelative(4.4f); horizontalLineToRelative(-3.3f); lineTo(32.1f, 6.4f); close()
                // A second contour in the same path outlines the inner edge of the bowl, about 2.3
                // wide and 4.1 tall.
                moveTo(36.0f, 13.4f); curveToRelative(1.0f, 0f, 1.6f, -0.9f, 1.6f, -2.1f); reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f); horizontalLineToRelative(-0.7f); verticalLineToRelative(4.1f); horizontalLineToRelative(0.7f); close()
            }

            // 4. BIRU TUA: Ikon di Bidang Putih
            path(fill = SolidColor(Color(0xFF003399))) {
                // The main shape joins a wavy lower stroke to a long edge that runs up to
                // (43,63.3). From there it steps −6.5,−6.5 to (36.5,56.8), a 45° edge, then runs
                // back down to (22,72.6).
                moveTo(40.3f, 76.5f)
                curveToRelative(-2.4f, -2.4f, -5.4f, 0.2f, -8.0f, 2.5f)
                curveToRelative(-3.3f, 3.0f, -5.6f, 4.7f, -7.7f, 2.7f)
                curveToRelative(-1.5f, -1.5f, -1.4f, -3.3f, 0f, -5.2f)
                lineToRelative(1.4f, 1.3f)
                curveToRelative(0.4f, 0.3f, 0.9f, 0.3f, 1.3f, 0f)
                lineTo(43.0f, 63.3f)
                lineToRelative(-6.5f, -6.5f)
                lineTo(22.0f, 72.6f)
                curveToRelative(-0.3f, 0.4f, -0.3f, 0.9f, 0f, 1.3f)
                lineToRelative(1.4f, 1.4f)
                curveToRelative(-2.6f, 3.1f, -1.7f, 6.1f, 0f, 7.8f)
                curveToRelative(3.4f, 3.4f, 7.2f, 0.1f, 10.2f, -2.6f)
                curveToRelative(2.7f, -2.4f, 4.4f, -3.7f, 5.5f, -2.6f)
                curveToRelative(0.4f, 0.3f, 1.0f, 0.3f, 1.3f, -0.1f)
                curveToRelative(0.2f, -0.4f, 0.2f, -0.9f, -0.1f, -1.3f)
                close()
                // A small rounded link near (35,64) made of 1.3-unit diagonal steps. The
                // reflective curves keep its two ends symmetric.
                moveTo(35.7f, 65.4f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.4f, -1.3f, 0f)
                reflectiveCurveToRelative(-0.4f, -0.9f, 0f, -1.3f)
                lineToRelative(1.3f, -1.3f)
                curveToRelative(0.4f, -0.4f, 0.9f, -0.4f, 1.3f, 0f)
                reflectiveCurveToRelative(0.4f, 0.9f, 0f, 1.3f)
                lineToRelative(-1.3f, 1.3f)
                close()
                // A narrow piece that runs from (44.2,62) to the diagonal (38.5,51.2) and back by
                // a 6.4,6.4 step, just inside the cap below.
                moveTo(44.2f, 62.0f)
                curveToRelative(0.2f, 0.2f, 0.4f, 0.3f, 0.6f, 0.3f)
                curveToRelative(1.3f, 0f, 2.7f, -0.3f, 3.8f, -1.0f)
                lineTo(38.5f, 51.2f)
                curveToRelative(-0.7f, 1.2f, -1.0f, 2.5f, -1.0f, 3.8f)
                curveToRelative(0f, 0.2f, 0.1f, 0.5f, 0.3f, 0.6f)
                lineToRelative(6.4f, 6.4f)
                close()
                // A cap whose curve passes from (50.1,49.7) to (39.6,49.7), straight along a
                // 10.5,10.5 diagonal to (50.1,60.2), then curves back to its start.
                moveTo(50.1f, 49.7f)
                curveToRelative(-2.9f, -2.9f, -7.6f, -2.9f, -10.5f, 0f)
                lineToRelative(10.5f, 10.5f)
                curveToRelative(2.9f, -2.9f, 2.9f, -7.6f, 0f, -10.5f)
                close()
            }
        }.build()
        // The vector is cached before it is returned, so later reads skip the builder.
        cachedVividKup = icon
        return icon
    }
