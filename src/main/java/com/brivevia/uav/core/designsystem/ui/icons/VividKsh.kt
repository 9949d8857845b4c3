/*
 * Builds the 72×96 "KSH" document icon once and keeps it in a file-private variable, so later
 * reads of the extension property return that same ImageVector instance. The paths are painted in
 * order, so each one covers the ones before it. First comes a grey sheet with its top-right corner
 * cut away, then a grey folded corner set into that gap, then a white content area with the label
 * glyphs, and finally a grey scroll glyph on the white area. The viewport matches the default
 * size, so one path unit is 1 dp at that size.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Document icon labelled "KSH". The vector is built on first access and cached.
 */
private var cachedVividKsh: ImageVector? = null

val DocumentIcons.VividKsh: ImageVector
    get() {
        // A non-null cache returns at once; only the first read, while the variable is still null,
        // runs the builder below.
        cachedVividKsh?.let { return it }
        val icon = ImageVector.Builder(
            name = "VividKsh",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // 1. ABU: Kertas Utama
            path(fill = SolidColor(Color(0xFF999999))) {
                // Traced outline: down from (0,2) to (0,94), a rounded corner to (2,96), across to
                // (70,96), a rounded corner to (72,94), then up only to y=28. It then goes in to
                // x=50, curves to (48,26), up to y=0 and back to (2,0). The area x 48–72, y 0–28
                // is therefore left empty for the fold.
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

            // 2. ABU: Sudut Lipatan Kertas
            path(fill = SolidColor(Color(0xFF999999))) {
                // The fold triangle spans x 52–71.9 and y 1.2–24. That leaves a 4-unit gap to the
                // sheet's edges at x=48 and y=28, so the fold reads as a separate piece.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. PUTIH: Bidang Isi dan Label
            path(fill = SolidColor(Color.White)) {
                // A white rectangle from (6,41) to (66,90), 60 wide and 49 tall, that holds the
                // scroll glyph drawn later.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // "KSH"
                moveTo(6.6f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(5.5f); horizontalLineToRelative(0.6f); lineToRelative(2.3f, -5.5f); horizontalLineToRelative(3.5f); lineToRelative(-2.9f, 6.8f); lineToRelative(3.0f, 7.4f); horizontalLineToRelative(-3.7f); lineToRelative(-2.3f, -5.8f); horizontalLineToRelative(-0.5f); verticalLineToRelative(5.8f); lineTo(6.6f, 20.6f); lineTo(6.6f, 6.4f); close()
                // The second glyph is made only of relative curves, and the final 1.6,-2.8 step
                // brings the pen back near (19.8,16.7) before close().
                moveTo(19.8f, 16.7f); curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f); curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f); curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f); curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f); curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f); lineToRelative(-1.2f, 2.9f); curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f); curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f); curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f); curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f); curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f); lineToRelative(1.6f, -2.8f); close()
                // Two 3.3-wide uprights joined by a bar from y 12.2 to 15.0 form the third glyph.
                moveTo(29.8f, 6.4f); lineTo(33.0f, 6.4f); verticalLineToRelative(5.8f); horizontalLineToRelative(3.2f); lineTo(36.2f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(14.3f); horizontalLineToRelative(-3.3f); lineTo(36.2f, 15.0f); lineTo(33.0f, 15.0f); verticalLineToRelative(5.7f); horizontalLineToRelative(-3.3f); lineTo(29.7f, 6.4f); close()
            }

            // 4. ABU: Ikon Gulungan Dokumen (isi dengan garis tepi tipis)
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f
            ) {
                // --- Tiga garis teks ---
                moveTo(30.8f, 61.4f); horizontalLineToRelative(10.9f);
                // Each bar is 10.9×2.7, with tops at 61.4, 66.8 and 72.3. The 0.75 stroke adds
                // 0.375 on every side, so a bar renders about 11.65×3.45.
                verticalLineToRelative(2.7f); lineTo(30.8f, 64.1f); verticalLineToRelative(-2.7f); close()
                moveTo(30.8f, 66.8f); horizontalLineToRelative(10.9f);
                verticalLineToRelative(2.7f); lineTo(30.8f, 69.5f); verticalLineToRelative(-2.7f); close()
                moveTo(30.8f, 72.3f); horizontalLineToRelative(10.9f);
                lineTo(41.7f, 75.0f); lineTo(30.8f, 75.0f); verticalLineToRelative(-2.7f); close()

                // --- Bingkai gulungan ---
                moveTo(49.8f, 47.9f); lineTo(28.1f, 47.9f)
                // The outer frame is built from 5.4-radius rounded corners plus a 5.4 step out to
                // the left at y 77.7, which forms the lower roll lip.
                curveToRelative(-3.0f, 0.0f, -5.4f, 2.4f, -5.4f, 5.4f); verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0.0f, 3.0f, 2.4f, 5.4f, 5.4f, 5.4f); horizontalLineToRelative(21.7f)
                curveToRelative(3.0f, 0.0f, 5.4f, -2.4f, 5.4f, -5.4f); lineTo(49.8f, 56.0f); horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f); curveToRelative(0.0f, -3.0f, -2.4f, -5.4f, -5.4f, -5.4f); close()
                // This subpath traces the inside of the frame, running from the bottom-right
                // corner round to the inner top roll.
                moveTo(47.1f, 77.2f); curveToRelative(0.0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f); lineTo(24.0f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f); lineTo(25.3f, 53.3f); curveToRelative(0.0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                // The reflective curve mirrors the previous control point, so the 2.7-unit roll at
                // (28,50.6) closes smoothly without a kink.
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f); lineTo(30.7f, 56.0f); lineTo(47.0f, 56.0f); lineToRelative(0.1f, 21.2f); close()
                // The top-right roll end is a 16.3-wide strip from x 33.5, closed by the 19.0
                // return.
                moveTo(33.5f, 53.3f); verticalLineToRelative(-2.7f); horizontalLineToRelative(16.3f);
                curveToRelative(2.5f, 0.0f, 2.7f, 1.6f, 2.7f, 2.7f); horizontalLineToRelative(-19.0f); close()
            }
        }.build()
        // The instance is stored before it is returned, so the next read takes the early return.
        cachedVividKsh = icon
        return icon
    }
