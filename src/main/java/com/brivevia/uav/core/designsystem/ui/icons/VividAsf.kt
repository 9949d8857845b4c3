/*
 * Builds the orange page-shaped vector icon once and then serves it from a file-private cache
 * through an extension property on DocumentIcons. The getter checks the cache, and on a miss it
 * runs an ImageVector.Builder and stores the result. Four filled paths paint in declaration order,
 * so each later path covers the earlier ones: the page body, the folded corner, a white panel with
 * white glyph outlines, and an orange panel over the white area. All coordinates live in a 72 by
 * 96 viewport.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector between reads, so the path data below is turned into an ImageVector only
 * on the first read. It stays null until then.
 */
private var _VividAsf: ImageVector? = null

val DocumentIcons.VividAsf: ImageVector
    get() {
        // Cache hit: hands back the same instance that an earlier read built, without touching the
        // builder.
        if (_VividAsf != null) return _VividAsf!!

        // The default size in dp equals the viewport size, so one path unit renders as one dp at
        // the default size. At other sizes the paths scale by the same factor on each axis.
        _VividAsf = ImageVector.Builder(
            name = "VividAsf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body. It runs down the left edge from (0,2) to (0,94), then round 2-unit
            // corners to the right edge, and up to y=28. It then steps left to x=50, curves to
            // (48,26) and goes up to y=0. That leaves a 24 by 28 notch empty at the top right for
            // the fold.
            path(fill = SolidColor(Color(0xFFFF6600))) {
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
            // Fold triangle inside the notch, with corners near (52,1.2), (52,24) and (71.9,24).
            // The body stops at x=48 and y=28, so a 4-unit gap on each side keeps the fold apart
            // from the page.
            path(fill = SolidColor(Color(0xFFFF6600))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White paint comes after the orange body, so it covers it. The first subpath is a 60
            // by 49 rectangle from (6,41) to (66,90) that backs the lower panel.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Glyph outlines in the top-left margin, between y=6.4 and y=20.7. Each one is its
                // own closed subpath sharing the white fill.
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
                // A separate small closed subpath inside the bounds of the preceding outline. It
                // shapes the inside of that glyph rather than adding a new mark.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // Glyph outline drawn only with cubic curves between two short straight steps. It
                // spans about x=18.9 to 24.2.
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
                // Straight-edged glyph starting at x=29.4. It is built from horizontal and
                // vertical steps of 7.1, 3.8 and 3.1 units down to y=20.7.
                moveTo(29.4f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(29.4f, 6.4f)
                close()
            }
            // Orange panel from (13,47.9) to (59,83.1), 46 by 35.2, which sits inside the white
            // rectangle. It is painted last, so it lies on top of that rectangle.
            path(fill = SolidColor(Color(0xFFFF6600))) {
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Each small 5.5 by 3.9 (or 4) rectangle runs in the direction opposite to the
                // outer rectangle. Under the builder's default non-zero fill this cancels the
                // winding, so they show up as holes through which the white panel shows. The top
                // row sits at y=50.3 and the bottom row at y=76.4.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // A triangle with rounded corners, spanning x=30 to 40.6 and y=59.5 to 71. It is
                // also wound opposite to the outer rectangle, so it is cut out of the panel rather
                // than filled.
                moveTo(32.4f, 60f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build()

        // Reads back the instance assigned just above, so every later call gets this same object
        // from the check at the top.
        return _VividAsf!!
    }
