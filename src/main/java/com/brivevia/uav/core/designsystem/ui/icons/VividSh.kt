/*
 * Lazily builds a 72×96 document icon as an extension property on DocumentIcons and caches it in a
 * private top-level variable. The first read runs ImageVector.Builder once and stores the result
 * in _vividSh; every later read returns that stored instance. Four paths are added in order, and
 * later paths paint over earlier ones: the gray frame, the gray folded corner, one white path
 * holding the card and both letters, and a gray scroll with text lines on the card.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid SH document icon (flat illustration style) — sh file: Linux Bash/Shell script.
 * Gray frame with folded corner, white card, "SH" label and a scroll glyph.
 *
 * Native: 72×96 viewport, rendered at 72dp × 96dp.
 */
val DocumentIcons.VividSh: ImageVector
    get() {
        // Cache hit: once the vector is built, the builder below never runs again.
        if (_vividSh != null) return _vividSh!!
        _vividSh = ImageVector.Builder(
            name = "VividSh",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // ── Outer frame (gray rectangle with cut top-right corner) ────────
            path(fill = SolidColor(Color(0xFF999999))) {
                // Traces the frame with 2-unit rounded corners, but the right edge stops at y=28
                // and the top edge at x=48. This leaves a 24×28 notch in the top-right corner for
                // the fold.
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
            // ── Folded corner ─────────────────────────────────────────────────
            path(fill = SolidColor(Color(0xFF999999))) {
                // Sits in the frame's notch but starts at x=52 and ends at y=24, so a 4-unit gap
                // from the notch edges separates the fold from the frame. The diagonal from
                // (71.5,23) to (52,1.2) is the crease.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // ── White card and "SH" label at the top of the frame ────────────
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Card background
                moveTo(6f, 41f)
                // Ends at (66,90), leaving a 6-unit margin on the left, right and bottom of the
                // 72×96 frame.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // S letter
                moveTo(7.3f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                // The two straight segments here and after the bottom curve form the S's angled
                // terminals.
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // H letter
                moveTo(17.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(23.8f, 6.4f)
                lineTo(27f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(23.7f, 15f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(17.2f, 6.4f)
                close()
            }
            // ── Scroll glyph with text lines on the card ─────────────────────
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f
            ) {
                // Three 10.9×2.7 bars about 5.4 apart stand for script lines. The 0.75 stroke in
                // the fill color widens each bar by about 0.375 on every side.
                moveTo(30.8f, 61.4f); horizontalLineToRelative(10.9f); verticalLineToRelative(2.7f); lineTo(30.8f, 64.1f); verticalLineToRelative(-2.7f); close()
                moveTo(30.8f, 66.8f); horizontalLineToRelative(10.9f); verticalLineToRelative(2.7f); lineTo(30.8f, 69.5f); verticalLineToRelative(-2.7f); close()
                moveTo(30.8f, 72.3f); horizontalLineToRelative(10.9f); lineTo(41.7f, 75f); lineTo(30.8f, 75f); verticalLineToRelative(-2.7f); close()
                // Outer scroll outline, with curls of radius 5.4 at the top right and bottom left.
                moveTo(49.8f, 47.9f)
                lineTo(28.1f, 47.9f); curveToRelative(-3f, 0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f); horizontalLineToRelative(-5.4f); curveToRelative(0f, 3f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f); curveToRelative(3f, 0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56f); horizontalLineToRelative(5.4f); verticalLineToRelative(-2.7f); curveToRelative(0f, -3f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // Winds opposite to the outer outline, so under the default nonzero fill rule it
                // opens the scroll's inside. The text bars above stay filled because they wind on
                // their own.
                moveTo(47.1f, 77.2f); curveToRelative(0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f); lineTo(24f, 80.4f); curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f); lineTo(25.3f, 53.3f)
                curveToRelative(0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f); lineTo(30.7f, 56f)
                lineTo(47f, 56f); lineToRelative(0.1f, 21.2f); close()
                // A band 19 units wide, from y 50.6 to 53.3, inside the top roll.
                moveTo(33.5f, 53.3f); verticalLineToRelative(-2.7f); horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0f, 2.7f, 1.6f, 2.7f, 2.7f); horizontalLineToRelative(-19f); close()
            }
        }.build()
        // Reached only after the assignment above, so the value is non-null here.
        return _vividSh!!
    }

/**
 * Null until the first read of VividSh, then holds the built vector.
 */
private var _vividSh: ImageVector? = null
