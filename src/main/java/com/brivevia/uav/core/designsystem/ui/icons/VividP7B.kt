/*
 * Builds the same page, folded corner, white panel and key as VividP12, differing only in the
 * label glyphs after the P, and caches the result in the file-private field `_vividP7B`. The first
 * read builds the vector and stores it, and every later read returns that instance. Paths paint in
 * the order they are added, so the key, added last, lies over the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Document icon for PKCS#7 files (.p7b).
 *
 * Page with a folded top-right corner, a white "P7B" label,
 * and a white panel carrying a key mark in the page colour.
 * Built lazily and cached after the first access.
 */
val DocumentIcons.VividP7B: ImageVector
    get() {
        // Returns the cached vector. The `!!` is needed because a mutable top-level property is
        // not smart-cast after its null check.
        if (_vividP7B != null) return _vividP7B!!
        _vividP7B = ImageVector.Builder(
            name           = "VividP7B",
            defaultWidth   = 72.dp,
            defaultHeight  = 96.dp,
            viewportWidth  = 72f,
            viewportHeight = 96f,
        ).apply {

            // ── Page body ─────────────────────────────────────────────────
            path(
                fill           = SolidColor(Color(0xFF669966)),
                strokeLineCap  = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // Three corners and the inner step at (48,26)–(50,28) are rounded with radius 2.
                // Instead of reaching the top-right corner, the outline steps in to x 48 and down
                // to y 28.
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

            // ── Folded corner ─────────────────────────────────────────────
            path(
                fill           = SolidColor(Color(0xFF669966)),
                strokeLineCap  = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // A right triangle with legs on x 52 and y 24 and a short curve at its (71.9,24)
                // end, kept 4 units clear of the page step.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // ── White panel and "P7B" label ───────────────────────────────
            path(
                fill           = SolidColor(Color.White),
                strokeLineCap  = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The panel is 60 wide and 49 tall. The glyphs below it in this path sit at y 6.4
                // to 20.7, on the page above the panel.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()
                moveTo(6.6f, 6.4f); horizontalLineToRelative(4.5f)
                curveToRelative(2.6f,0f,4.4f,2.0f,4.4f,4.9f); curveToRelative(0f,2.9f,-1.7f,5.0f,-4.4f,5.0f)
                lineTo(9.9f,16.3f); verticalLineToRelative(4.4f); lineTo(6.6f,20.7f); lineTo(6.6f,6.4f); close()
                moveTo(10.5f,13.4f); curveToRelative(1.0f,0f,1.6f,-0.9f,1.6f,-2.1f)
                reflectiveCurveToRelative(-0.7f,-2.0f,-1.6f,-2.0f); horizontalLineToRelative(-0.6f); verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f); close()
                // The 7 has a top bar from x 17.8 to 26 and a diagonal stem whose foot spans x 18
                // to 21.4 at y 20.7.
                moveTo(22.0f,10.7f); curveToRelative(0.4f,-1.0f,0.6f,-1.4f,0.6f,-1.4f)
                horizontalLineToRelative(-4.8f); lineTo(17.8f,6.4f); lineTo(26.0f,6.4f); verticalLineToRelative(2.4f)
                lineToRelative(-4.6f,11.9f); lineTo(18.0f,20.7f); lineToRelative(4.0f,-10.0f); close()
                // The B outline runs round both bowls on its right and back up its left edge at x
                // 28.9. Its counters follow as separate loops.
                moveTo(28.9f,6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(2.5f,0f,4.2f,1.3f,4.2f,3.7f); curveToRelative(0f,1.2f,-0.5f,2.4f,-1.7f,3.0f)
                curveToRelative(1.6f,0.5f,2.1f,1.9f,2.1f,3.2f); curveToRelative(0f,3.1f,-2.0f,4.3f,-4.4f,4.3f)
                horizontalLineToRelative(-4.4f); lineTo(28.9f,6.4f); close()
                // Both counters wind opposite to the B outline, so the default non-zero fill
                // leaves them as holes that show the page green.
                moveTo(33.1f,12.0f); curveToRelative(0.6f,0f,0.9f,-0.6f,0.9f,-1.4f)
                reflectiveCurveToRelative(-0.3f,-1.3f,-1.0f,-1.3f); horizontalLineToRelative(-0.8f); lineTo(32.2f,12.0f)
                horizontalLineToRelative(0.9f); close()
                moveTo(33.2f,17.8f); curveToRelative(0.8f,0f,1.2f,-0.7f,1.2f,-1.6f)
                curveToRelative(0f,-0.9f,-0.3f,-1.5f,-1.1f,-1.5f); horizontalLineToRelative(-1.2f); verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f); close()
            }

            // ── Key mark on the panel ─────────────────────────────────────
            path(
                fill           = SolidColor(Color(0xFF669966)),
                strokeLineCap  = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The shank runs from (35.9,51.2) to its tip at (53.6,82.8), then returns through
                // two 4.2-unit steps to (37,73.7). From there the outline curves round the head,
                // which reaches x 21.4.
                moveTo(35.9f, 51.238f); curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                lineToRelative(14.8f, 14.8f); lineToRelative(0.3f, 6.6f)
                lineToRelative(-8.3f, -0.7f); verticalLineToRelative(-4.2f)
                horizontalLineToRelative(-4.2f); verticalLineToRelative(-4.2f)
                lineTo(37.0f, 73.738f); lineToRelative(-5.4f, -5.4f)
                curveToRelative(-3.5f, 1.0f, -7.5f, 0.2f, -10.2f, -2.6f)
                curveToRelative(-4.0f, -4.0f, -4.0f, -10.6f, 0f, -14.6f)
                reflectiveCurveToRelative(10.5f, -4.0f, 14.5f, 0.1f); close()
                // The eye winds against the outline above, so non-zero filling leaves it open over
                // the white panel.
                moveTo(28.3f, 54.038f); curveToRelative(-1.2f, -1.2f, -3.0f, -1.2f, -4.2f, 0f)
                curveToRelative(-1.2f, 1.2f, -1.2f, 3.0f, 0f, 4.2f); curveToRelative(1.2f, 1.2f, 3.0f, 1.2f, 4.2f, 0f)
                curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0f, -4.2f); close()
            }
        }.build()
        return _vividP7B!!
    }

/**
 * Stays null until VividP7B is first read. Because it is private, only the getter above assigns
 * it, and it is separate from the cache behind VividP12.
 */
private var _vividP7B: ImageVector? = null
