/*
 * Builds a 72 by 96 vector image on first read of VividPy, stores it in a file-private variable,
 * and returns that same ImageVector on every later read. On a cache miss the getter runs a Builder
 * that adds five filled paths in order: grey body, grey corner triangle, white shapes, yellow
 * shape, then blue shape. Paths paint in the order added, so each later colour covers earlier ones
 * where they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property whose body never reads its receiver, so every access shares the single cache
 * below.
 */
val DocumentIcons.VividPy: ImageVector
    get() {
        // Returns early on a cache hit, so the Builder below runs only while the cache is still
        // null.
        if (_VividPy != null) {
            return _VividPy!!
        }
        // The viewport equals the default size, so one path unit is one dp at default size; drawn
        // 36 dp wide, the scale is 0.5 and the corner (72, 96) lands at (36, 48) dp.
        _VividPy = Builder(name = "VividPy", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // With stroke set to null no outline is drawn, so the stroke width, cap, join and
            // miter values have no visible effect; the 0xFF alpha byte makes each fill opaque.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Traces the body clockwise: from (0, 2) down to (0, 94), a radius-2 corner to (2,
                // 96), across to (70, 96), then a radius-2 corner to (72, 94). A control offset of
                // 1.1 on a radius of 2 approximates a quarter circle.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The absolute commands run up the right edge only to y 28, then left to x 50, and
                // leave the top-right block x 48..72, y 0..28 unfilled.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the inner corner of that cut-out from (50, 28) to (48, 26), before rising
                // to the top edge at x 48.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Fills the triangle (71.9, 24), (71.5, 23), (52, 1.2), (52, 24) inside the
                // cut-out, leaving a 4-unit gap to the body (x 48 against 52, y 28 against 24).
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // One path holds four subpaths, so they share one white fill and are resolved together
            // under the NonZero rule.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Rectangle (6, 41) to (66, 90), 60 by 49, leaving grey margins of 6 units at the
                // left, right and bottom of the 72 by 96 body.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // Top-band subpath spanning y 6.4..20.7. The first move lands at (11.1, 6.4), and
                // the curve reaches (15.5, 11.3) with its second control at (15.5, 8.4).
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                // The reflective curve mirrors that control about (15.5, 11.3), giving a first
                // control of (15.5, 14.2), and ends at (11.1, 16.3).
                reflectiveCurveToRelative(-1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Loop from (10.5, 13.4) up to (10.5, 9.3) and back via x 9.9. It winds opposite
                // to the outline above, so under NonZero it cuts a hole that lets the grey show
                // through.
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Traced point by point, this outline passes (16.9, 6.4), (20.5, 6.4), (22.2,
                // 11.9), (27.4, 6.4), (23.8, 14.8), (23.8, 20.7) and (20.5, 20.7). It shares the
                // same top and bottom, y 6.4 and 20.7, as the previous subpath.
                moveTo(20.5f, 14.8f)
                lineToRelative(-3.6f, -8.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 3.4f)
                curveToRelative(0.3f, 1.0f, 0.5f, 2.1f, 0.5f, 2.1f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f)
                lineToRelative(1.1f, -3.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.6f, 8.4f)
                verticalLineToRelative(5.9f)
                horizontalLineToRelative(-3.3f)
                verticalLineToRelative(-5.9f)
                close()
            }
            // Painted after the white path, so it covers the white rectangle wherever the two
            // overlap.
            path(fill = SolidColor(Color(0xFFFED142)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The outline runs from (34.5, 83.4) around to (53.4, 65.1) and back. Its bounds
                // are x 26.5..53.4 and y 56.1..83.4.
                moveTo(34.5f, 83.4f)
                curveToRelative(-4.4f, -0.1f, -7.2f, -1.5f, -7.9f, -3.8f)
                lineToRelative(-0.1f, -0.3f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0.0f, -5.2f, 0.0f, -5.3f, 0.3f, -6.1f)
                curveToRelative(0.5f, -1.5f, 1.7f, -2.5f, 3.5f, -2.9f)
                lineToRelative(0.4f, -0.1f)
                horizontalLineToRelative(5.1f)
                curveToRelative(3.7f, 0.0f, 5.2f, 0.0f, 5.4f, -0.1f)
                curveToRelative(1.1f, -0.2f, 1.7f, -0.4f, 2.3f, -0.9f)
                curveToRelative(0.8f, -0.6f, 1.4f, -1.6f, 1.6f, -2.6f)
                curveToRelative(0.2f, -0.8f, 0.2f, -0.7f, 0.2f, -3.5f)
                verticalLineToRelative(-2.5f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.4f, 0.1f)
                curveToRelative(1.9f, 0.6f, 3.3f, 2.3f, 3.9f, 5.1f)
                curveToRelative(0.2f, 1.1f, 0.2f, 1.1f, 0.2f, 3.8f)
                curveToRelative(0.0f, 2.6f, 0.0f, 2.6f, -0.2f, 3.5f)
                curveToRelative(-0.2f, 0.8f, -0.4f, 1.6f, -0.8f, 2.3f)
                curveToRelative(-0.7f, 1.4f, -1.8f, 2.4f, -3.1f, 2.8f)
                curveToRelative(-0.8f, 0.3f, -0.1f, 0.2f, -7.5f, 0.3f)
                horizontalLineToRelative(-6.7f)
                verticalLineToRelative(1.2f)
                horizontalLineToRelative(8.8f)
                verticalLineToRelative(4.6f)
                curveToRelative(-0.1f, 0.3f, -0.1f, 0.6f, -0.4f, 1.0f)
                reflectiveCurveToRelative(-0.8f, 0.9f, -1.1f, 1.2f)
                curveToRelative(-1.2f, 0.8f, -3.0f, 1.3f, -5.4f, 1.4f)
                horizontalLineToRelative(-2.5f)
                close()
                // Small loop near (40.6, 79) that winds opposite to the enclosing outline, so
                // NonZero leaves it unfilled and the white rectangle shows through.
                moveTo(40.6f, 80.6f)
                curveToRelative(0.8f, -0.1f, 1.5f, -1.0f, 1.3f, -1.8f)
                curveToRelative(-0.1f, -0.7f, -0.6f, -1.2f, -1.3f, -1.3f)
                curveToRelative(-1.1f, -0.1f, -2.0f, 0.8f, -1.8f, 1.8f)
                curveToRelative(0.1f, 0.8f, 0.8f, 1.3f, 1.6f, 1.3f)
                horizontalLineToRelative(0.2f)
                close()
                // This subpath and the one after it repeat the blue path's coordinates exactly.
                // The blue path paints later and covers them, so any edit must change both copies,
                // or a yellow edge appears.
                moveTo(21.6f, 74.1f)
                curveToRelative(-1.0f, -0.2f, -2.0f, -0.8f, -2.7f, -1.7f)
                curveToRelative(-1.3f, -1.6f, -2.0f, -4.4f, -1.9f, -7.8f)
                curveToRelative(0.1f, -2.1f, 0.4f, -3.7f, 1.1f, -5.1f)
                curveToRelative(0.8f, -1.8f, 2.1f, -2.7f, 3.8f, -3.1f)
                curveToRelative(0.4f, -0.1f, 0.4f, -0.1f, 6.9f, -0.1f)
                horizontalLineToRelative(6.6f)
                curveToRelative(0.1f, 0.0f, 0.1f, -0.1f, 0.1f, -0.6f)
                verticalLineToRelative(-0.6f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(-2.3f)
                curveToRelative(0.0f, -2.5f, 0.0f, -2.5f, 0.2f, -3.0f)
                curveToRelative(0.8f, -1.6f, 3.0f, -2.6f, 6.5f, -2.9f)
                curveToRelative(0.3f, 0.0f, 0.9f, -0.1f, 1.6f, -0.1f)
                curveToRelative(3.9f, -0.1f, 6.8f, 0.6f, 8.3f, 2.0f)
                lineToRelative(0.5f, 0.5f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.8f, 0.6f, 1.3f)
                lineToRelative(0.1f, 0.3f)
                verticalLineToRelative(4.8f)
                curveToRelative(0.0f, 4.4f, 0.0f, 4.8f, -0.1f, 5.1f)
                curveToRelative(-0.1f, 0.4f, -0.3f, 1.0f, -0.4f, 1.3f)
                curveToRelative(-0.6f, 1.1f, -1.6f, 1.8f, -2.9f, 2.2f)
                curveToRelative(-0.8f, 0.2f, -0.5f, 0.2f, -6.1f, 0.3f)
                curveToRelative(-5.6f, 0.0f, -5.3f, 0.0f, -6.1f, 0.2f)
                curveToRelative(-1.6f, 0.4f, -2.7f, 1.6f, -3.1f, 3.3f)
                curveToRelative(-0.2f, 0.8f, -0.2f, 0.7f, -0.2f, 3.5f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-1.7f)
                curveToRelative(-1.7f, 0.0f, -2.2f, 0.0f, -2.3f, -0.1f)
                close()
                moveTo(31.0f, 52.7f)
                curveToRelative(0.6f, -0.3f, 1.1f, -1.1f, 0.9f, -1.7f)
                reflectiveCurveToRelative(-0.6f, -1.1f, -1.1f, -1.3f)
                curveToRelative(-0.9f, -0.3f, -1.9f, 0.3f, -2.0f, 1.3f)
                curveToRelative(-0.1f, 0.8f, 0.3f, 1.6f, 1.1f, 1.8f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.1f, 0.6f, 0.1f)
                curveToRelative(0.2f, -0.1f, 0.2f, -0.1f, 0.5f, -0.2f)
                close()
            }
            // Drawn last, so blue covers every earlier colour inside this outline, including the
            // identical yellow copy beneath it.
            path(fill = SolidColor(Color(0xFF3571A3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(21.6f, 74.1f)
                curveToRelative(-1.0f, -0.2f, -2.0f, -0.8f, -2.7f, -1.7f)
                curveToRelative(-1.3f, -1.6f, -2.0f, -4.4f, -1.9f, -7.8f)
                curveToRelative(0.1f, -2.1f, 0.4f, -3.7f, 1.1f, -5.1f)
                curveToRelative(0.8f, -1.8f, 2.1f, -2.7f, 3.8f, -3.1f)
                curveToRelative(0.4f, -0.1f, 0.4f, -0.1f, 6.9f, -0.1f)
                horizontalLineToRelative(6.6f)
                curveToRelative(0.1f, 0.0f, 0.1f, -0.1f, 0.1f, -0.6f)
                verticalLineToRelative(-0.6f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(-2.3f)
                curveToRelative(0.0f, -2.5f, 0.0f, -2.5f, 0.2f, -3.0f)
                curveToRelative(0.8f, -1.6f, 3.0f, -2.6f, 6.5f, -2.9f)
                curveToRelative(0.3f, 0.0f, 0.9f, -0.1f, 1.6f, -0.1f)
                curveToRelative(3.9f, -0.1f, 6.8f, 0.6f, 8.3f, 2.0f)
                lineToRelative(0.5f, 0.5f)
                curveToRelative(0.2f, 0.3f, 0.5f, 0.8f, 0.6f, 1.3f)
                lineToRelative(0.1f, 0.3f)
                verticalLineToRelative(4.8f)
                curveToRelative(0.0f, 4.4f, 0.0f, 4.8f, -0.1f, 5.1f)
                curveToRelative(-0.1f, 0.4f, -0.3f, 1.0f, -0.4f, 1.3f)
                curveToRelative(-0.6f, 1.1f, -1.6f, 1.8f, -2.9f, 2.2f)
                curveToRelative(-0.8f, 0.2f, -0.5f, 0.2f, -6.1f, 0.3f)
                curveToRelative(-5.6f, 0.0f, -5.3f, 0.0f, -6.1f, 0.2f)
                curveToRelative(-1.6f, 0.4f, -2.7f, 1.6f, -3.1f, 3.3f)
                curveToRelative(-0.2f, 0.8f, -0.2f, 0.7f, -0.2f, 3.5f)
                verticalLineToRelative(2.6f)
                horizontalLineToRelative(-1.7f)
                curveToRelative(-1.7f, 0.0f, -2.2f, 0.0f, -2.3f, -0.1f)
                close()
                // Opposite-winding dot that NonZero leaves unfilled. The yellow copy has the same
                // hole at the same spot, so the white rectangle shows through.
                moveTo(31.0f, 52.7f)
                curveToRelative(0.6f, -0.3f, 1.1f, -1.1f, 0.9f, -1.7f)
                reflectiveCurveToRelative(-0.6f, -1.1f, -1.1f, -1.3f)
                curveToRelative(-0.9f, -0.3f, -1.9f, 0.3f, -2.0f, 1.3f)
                curveToRelative(-0.1f, 0.8f, 0.3f, 1.6f, 1.1f, 1.8f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.1f, 0.6f, 0.1f)
                curveToRelative(0.2f, -0.1f, 0.2f, -0.1f, 0.5f, -0.2f)
                close()
            }
        }.build()
        // The assignment just above makes the cache non-null, so the non-null assertion here
        // cannot throw.
        return _VividPy!!
    }

/**
 * Cache that stays null until the getter's first run. Only that getter assigns it, and the private
 * modifier hides it outside this file.
 */
private var _VividPy: ImageVector? = null
