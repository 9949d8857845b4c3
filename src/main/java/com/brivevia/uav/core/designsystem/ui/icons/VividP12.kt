/*
 * Supplies a vector drawing as an extension property on DocumentIcons, cached in the file-private
 * nullable field `_vividP12`. The getter returns the stored vector when one is present. Otherwise
 * it builds the vector once with ImageVector.Builder, stores it and returns it. The four filled
 * paths paint in the order they are added: the green page and corner at the bottom, then the white
 * panel and lettering, then the green key over the panel.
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
 * Document icon for PKCS#12 files (.p12).
 *
 * Page with a folded top-right corner, a white "P12" label,
 * and a white panel carrying a key mark in the page colour.
 * Built lazily and cached after the first access.
 */
val DocumentIcons.VividP12: ImageVector
    get() {
        // The `!!` is needed because a mutable top-level property cannot be smart-cast after a
        // null check. This early return makes every later read reuse the first instance.
        if (_vividP12 != null) return _vividP12!!
        // Viewport and default size are both 72 by 96, so one path unit is one dp at the default
        // size.
        _vividP12 = ImageVector.Builder(
            name = "VividP12",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {

            // ── Page body ─────────────────────────────────────────────────
            path(
                fill = SolidColor(Color(0xFF669966)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The outline starts at (0,2) and goes down and round radius-2 corners to (72,94).
                // It then goes up to y 28, left to x 50, round to (48,26), up to y 0 and back to
                // (2,0), which leaves the top-right 24 by 28 block out of the page.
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
                fill = SolidColor(Color(0xFF669966)),
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The triangle (71.9,24), (52,1.2), (52,24) sits inside that left-out block, 4
                // units clear of the page edges at x 48 and y 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // ── White panel and "P12" label ───────────────────────────────
            path(
                fill     = SolidColor(Color.White),
                strokeLineCap  = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The panel spans x 6 to 66 and y 41 to 90. The glyphs that follow lie between y
                // 6.4 and 20.7 on the green page, so the two never overlap within this path.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()
                moveTo(6.6f, 6.4f); horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2.0f, 4.4f, 4.9f); curveToRelative(0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f); verticalLineToRelative(4.4f); lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
                // This loop winds opposite to the P outline before it (its shoelace area has the
                // other sign). The default non-zero fill therefore cuts it out as the bowl's
                // counter.
                moveTo(10.5f, 13.4f); curveToRelative(1.0f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f); horizontalLineToRelative(-0.6f); verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f); close()
                moveTo(18.2f, 17.9f); horizontalLineToRelative(2.3f); verticalLineToRelative(-6.2f)
                curveToRelative(0f, -0.5f, 0.1f, -1.0f, 0.1f, -1.0f); reflectiveCurveToRelative(-0.1f, 0.3f, -0.4f, 0.7f)
                lineToRelative(-0.6f, 0.6f); lineToRelative(-1.9f, -1.9f); lineToRelative(3.2f, -3.7f)
                horizontalLineToRelative(2.8f); verticalLineToRelative(11.5f); lineTo(26f, 17.9f); verticalLineToRelative(2.8f)
                horizontalLineToRelative(-7.9f); verticalLineToRelative(-2.8f); close()
                moveTo(28.7f, 19.1f); curveToRelative(0f, -5.0f, 4.5f, -5.5f, 4.5f, -8.4f)
                curveToRelative(0f, -1.0f, -0.5f, -1.4f, -1.2f, -1.4f); curveToRelative(-0.6f, 0f, -1.1f, 0.3f, -1.4f, 0.8f)
                lineToRelative(-2.2f, -1.8f); curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                curveToRelative(2.1f, 0f, 4.2f, 1.3f, 4.2f, 4.2f); curveToRelative(0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
                horizontalLineToRelative(4.6f); verticalLineToRelative(2.9f); lineTo(29f, 20.8f)
                curveToRelative(-0.2f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f); close()

            }

            // ── Key mark on the panel ─────────────────────────────────────
            path(
                fill=SolidColor(Color(0xFF669966)),
                strokeLineCap=DefaultStrokeLineCap,
                strokeLineJoin=DefaultStrokeLineJoin,
            ){
                // This path is added after the white one so it paints over the panel. The shank
                // runs from (35.9,51.2) to its tip at (53.6,82.8).
                moveTo(35.9f, 51.238f); curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                lineToRelative(14.8f, 14.8f); lineToRelative(0.3f, 6.6f); lineToRelative(-8.3f, -0.7f)
                verticalLineToRelative(-4.2f); horizontalLineToRelative(-4.2f); verticalLineToRelative(-4.2f)
                lineTo(37.0f, 73.738f); lineToRelative(-5.4f, -5.4f)
                curveToRelative(-3.5f, 1.0f, -7.5f, 0.2f, -10.2f, -2.6f)
                curveToRelative(-4.0f, -4.0f, -4.0f, -10.6f, 0f, -14.6f)
                reflectiveCurveToRelative(10.5f, -4.0f, 14.5f, 0.1f); close()
                // The eye is a loop of radius about 2.1 round (26.2,56.1) and winds against the
                // key outline. Non-zero filling therefore leaves it open, and the panel shows
                // through.
                moveTo(28.3f, 54.038f); curveToRelative(-1.2f, -1.2f, -3.0f, -1.2f, -4.2f, 0f)
                curveToRelative(-1.2f, 1.2f, -1.2f, 3.0f, 0f, 4.2f); curveToRelative(1.2f, 1.2f, 3.0f, 1.2f, 4.2f, 0f)
                curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0f, -4.2f); close()
            }
        }.build()
        return _vividP12!!
    }

/**
 * Stays null until VividP12 is first read; because it is private, only the getter above can set
 * it.
 */
private var _vividP12: ImageVector? = null
