/*
 * Lazily builds a grey page-shaped vector icon, caches it in a file-private variable and exposes
 * it as an extension property on DocumentIcons. The grey page body and fold, and the white panel's
 * rectangle and first three glyph outlines, repeat the orange icon's geometry with a grey fill.
 * The fourth glyph and the final path differ: the last path is painted with both a fill and a thin
 * stroke in the same grey. Paths paint in declaration order within a 72 by 96 viewport.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read, and it holds the built vector for every later read.
 */
private var _VividAsh: ImageVector? = null

val DocumentIcons.VividAsh: ImageVector
    get() {
        // Skips the builder whenever a previous read has already stored the vector.
        if (_VividAsh != null) return _VividAsh!!

        _VividAsh = ImageVector.Builder(
            name = "VividAsh",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page outline with a 24 by 28 notch at the top right. It uses the same points as the
            // orange variant, filled with the 0xFF999999 grey.
            path(fill = SolidColor(Color(0xFF999999))) {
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
            // Fold triangle set 4 units inside the notch on both sides, in the same grey as the
            // body.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer. It has a 60 by 49 backing rectangle at (6,41) and the glyph outlines
            // across the top margin, between y=6.4 and y=20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(9f, 6.4f)
                close()
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                moveTo(19.4f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                // This glyph has two 3.3-wide uprights at x=29.4 and x=35.9. They are joined by a
                // 3.2-wide bar that spans y=12.2 to 15.
                moveTo(29.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(35.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(35.9f, 15f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(29.4f, 6.4f)
                close()
            }
            // Both fill and stroke use the same grey. The 0.75 stroke straddles each edge, so
            // every shape grows by 0.375 units outward beyond its fill.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)), strokeLineWidth = 0.75f) {
                // Three 10.9 by 2.7 bars with tops at y=61.4, 66.8 and 72.3, which puts them 5.4
                // units apart. They sit inside the hole cut by the later subpath and run in the
                // opposite direction to that subpath, so they are still filled.
                moveTo(30.8f, 61.4f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 64.1f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 66.8f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 69.5f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 72.3f)
                horizontalLineToRelative(10.9f)
                lineTo(41.7f, 75f)
                lineTo(30.8f, 75f)
                verticalLineToRelative(-2.7f)
                close()
                // Outer outline spanning x=17.3 to 55.2 and y=47.9 to 83.1. Its ends are 5.4-unit
                // quarter curves that match the 5.4 spacing of the bars.
                moveTo(49.8f, 47.9f)
                lineTo(28.1f, 47.9f)
                curveToRelative(-3f, 0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0f, 3f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f)
                curveToRelative(3f, 0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f)
                curveToRelative(0f, -3f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // Inner outline that runs in the direction opposite to the outer one. Under the
                // default non-zero fill it leaves the area from about x=24 to 47.1 and y=50.6 to
                // 80.4 unpainted, except for the bars, so white shows through there.
                moveTo(47.1f, 77.2f)
                curveToRelative(0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f)
                lineTo(24f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f)
                lineTo(25.3f, 53.3f)
                curveToRelative(0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                lineTo(30.7f, 56f)
                lineTo(47f, 56f)
                lineToRelative(0.1f, 21.2f)
                close()
                // Thin strip from x=33.5 to 52.5 along y=50.6 to 53.3. It is closed against the
                // curved top-right end of the outer outline.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19f)
                close()
            }
        }.build()

        // Returns the instance stored just above, and later reads receive it from the early
        // return.
        return _VividAsh!!
    }
