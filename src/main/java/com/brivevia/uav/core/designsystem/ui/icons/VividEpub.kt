/*
 * Builds a 72×96 document-style vector icon on the first read of the VividEpub extension property
 * and returns that same ImageVector on every later read. The getter checks a private file-level
 * cache. Only when the cache is null does it run an ImageVector.Builder, which stacks four filled
 * paths: a brown page with its top-right corner cut away, a brown fold filling that gap, a white
 * layer holding a panel and four letter outlines, and a brown emblem. Each path paints over the
 * ones before it, so the order of the path calls decides what stays visible.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first read and is null until then; nothing in this file resets
 * it.
 */
private var _VividEpub: ImageVector? = null

public val DocumentIcons.VividEpub: ImageVector
    get() {
        // Kotlin will not smart-cast a mutable top-level var after a null check, so the non-null
        // assertion is needed here and again on the final return.
        if (_VividEpub != null) return _VividEpub!!

        // The viewport equals the default size, so one path unit maps to one dp when the icon is
        // drawn at 72×96 dp.
        _VividEpub = ImageVector.Builder(
            name = "VividEpub",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // page
            path(
                fill = SolidColor(Color(0xFF996633)),
                strokeLineWidth = 0f,
            ) {
                // Traces the page from (0,2) with 2-unit rounded corners. On the right edge it
                // climbs only to y=28, steps in to x=50 and runs up at x=48 to y=0, which leaves
                // the 48..72 by 0..28 corner open for the fold path.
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
            // corner
            path(
                fill = SolidColor(Color(0xFF996633)),
                strokeLineWidth = 0f,
            ) {
                // Fills the open corner with a wedge bounded by (52,1.2), (52,24) and (71.9,24).
                // This leaves a 4-unit gap against the page's step at x=48 and y=28, so the fold
                // reads as a separate piece even though both use the same brown.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // text box
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // Body
                moveTo(6f, 41f)
                // The panel is a 60×49 rectangle from (6,41) to (66,90). It shares this white path
                // with the letters, so they all get one fill.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // "e"
                moveTo(6.5f, 6.4f)
                lineTo(13f, 6.4f)
                verticalLineToRelative(2.9f)
                lineTo(9.5f, 9.3f)
                lineTo(9.5f, 12f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.9f)
                lineTo(9.5f, 14.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                lineTo(6.5f, 20.7f)
                lineTo(6.5f, 6.4f)
                close()
                // "p"
                moveTo(14.6f, 6.4f)
                horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                reflectiveCurveToRelative(-1.6f, 5f, -3.9f, 5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3f)
                lineTo(14.6f, 6.4f)
                close()
                // This inner loop winds opposite to the letter's outer outline (counterclockwise
                // against clockwise in screen coordinates). Under the builder's default non-zero
                // fill it therefore cuts the counter out instead of adding to the white.
                moveTo(18.1f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // "u"
                moveTo(23.7f, 6.4f)
                horizontalLineToRelative(3f)
                lineTo(26.7f, 16f)
                curveToRelative(0f, 1.4f, 0.5f, 1.9f, 1.4f, 1.9f)
                curveToRelative(0.8f, 0f, 1.3f, -0.5f, 1.3f, -1.9f)
                lineTo(29.4f, 6.4f)
                horizontalLineToRelative(3f)
                lineTo(32.4f, 16f)
                curveToRelative(0f, 3f, -1.7f, 4.9f, -4.3f, 4.9f)
                reflectiveCurveTo(23.8f, 19f, 23.8f, 16f)
                lineTo(23.8f, 6.4f)
                // The stem runs down at x=23.8 while the outline started at 23.7, so this 0.1 step
                // brings the pen back to the start before closing.
                horizontalLineToRelative(-0.1f)
                close()
                // "b"
                moveTo(34.2f, 6.4f)
                lineTo(38f, 6.4f)
                curveToRelative(2.2f, 0f, 3.8f, 1.3f, 3.8f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.5f, 3f)
                curveToRelative(1.5f, 0.5f, 1.9f, 1.9f, 1.9f, 3.2f)
                curveToRelative(0f, 3.1f, -1.8f, 4.3f, -4f, 4.3f)
                horizontalLineToRelative(-4f)
                lineTo(34.2f, 6.4f)
                close()
                // This loop and the next form the upper and lower counters. Both wind opposite to
                // the outline above, so the non-zero fill leaves them as holes showing the brown
                // page.
                moveTo(38f, 12f)
                curveToRelative(0.6f, 0f, 0.8f, -0.6f, 0.8f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -0.9f, -1.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(37.2f, 12f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(38.1f, 17.8f)
                curveToRelative(0.7f, 0f, 1f, -0.7f, 1f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -1f, -1.5f)
                lineTo(37f, 14.7f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // epub icon
            path(
                fill = SolidColor(Color(0xFF996633)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // Drawn after the white panel so its brown shows on top of it. If it were moved
                // earlier in the path order, the panel would cover it.
                moveTo(56.6f, 61.3f)
                curveToRelative(-0.2f, -0.5f, -0.6f, -0.9f, -1f, -1.3f)
                curveToRelative(-0.1f, 0.4f, -0.2f, 0.8f, -0.5f, 1.2f)
                lineTo(42.6f, 80.5f)
                curveToRelative(-0.5f, 0.7f, -1.5f, 0.9f, -2.3f, 0.7f)
                lineToRelative(-20f, -5.6f)
                curveToRelative(-1.2f, -0.3f, -2.6f, -1f, -2.7f, -2.4f)
                curveToRelative(0f, -0.5f, 0f, -0.7f, 0.3f, -0.9f)
                curveToRelative(0.3f, -0.2f, 0.6f, -0.2f, 0.9f, -0.1f)
                lineToRelative(18.8f, 5.2f)
                curveToRelative(2.7f, 0.8f, 3.5f, 0.2f, 5.5f, -2.8f)
                lineTo(54.5f, 57f)
                curveToRelative(0.6f, -0.9f, 0.7f, -2f, 0.4f, -2.9f)
                reflectiveCurveToRelative(-1.1f, -1.6f, -2.1f, -1.9f)
                lineToRelative(-16.5f, -4.6f)
                curveToRelative(-0.4f, -0.1f, -0.8f, -0.1f, -1.2f, -0.1f)
                verticalLineToRelative(-0.1f)
                curveToRelative(-2.5f, -1.5f, -3.5f, 1.3f, -4.8f, 2.4f)
                curveToRelative(-0.5f, 0.4f, -1.1f, 0.7f, -1.3f, 1.1f)
                curveToRelative(-0.2f, 0.4f, -0.1f, 0.8f, -0.2f, 1.1f)
                curveToRelative(-0.5f, 1.1f, -1.9f, 2.9f, -2.6f, 3.4f)
                curveToRelative(-0.4f, 0.3f, -1f, 0.4f, -1.3f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, -0.3f, 1.3f)
                curveToRelative(-0.4f, 1f, -1.7f, 2.7f, -2.6f, 3.5f)
                curveToRelative(-0.3f, 0.3f, -0.8f, 0.5f, -1f, 0.9f)
                curveToRelative(-0.2f, 0.3f, -0.1f, 0.9f, -0.4f, 1.2f)
                curveToRelative(-0.6f, 1f, -1.8f, 2.6f, -2.7f, 3.5f)
                curveToRelative(-0.5f, 0.5f, -1.1f, 0.7f, -1.3f, 1.2f)
                curveToRelative(-0.1f, 0.2f, 0f, 0.6f, -0.1f, 0.9f)
                curveToRelative(-0.2f, 0.5f, -0.4f, 0.9f, -0.5f, 1.3f)
                curveToRelative(-0.5f, 0.7f, -0.8f, 1.7f, -0.7f, 2.7f)
                curveToRelative(0.2f, 2.4f, 2f, 4.8f, 4.2f, 5.4f)
                lineToRelative(20f, 5.6f)
                curveToRelative(1.9f, 0.5f, 4.2f, -0.4f, 5.2f, -2f)
                lineToRelative(11.5f, -17.7f)
                curveToRelative(0.6f, -0.8f, 0.7f, -1.9f, 0.4f, -2.8f)
                close()
                // The two slanted bars match, except for the second one's last curve. The second
                // bar is the first shifted by (-3.3, +5): the start (33.5,54.9) becomes
                // (30.2,59.9), and the corner (48.6,57) becomes (45.3,62).
                moveTo(33.5f, 54.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(48.6f, 57f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.5f, -0.4f, -0.3f, -0.8f)
                close()
                moveTo(30.2f, 59.9f)
                lineToRelative(0.8f, -1.2f)
                curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                lineTo(45.3f, 62f)
                curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                lineToRelative(-0.8f, 1.2f)
                curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                lineToRelative(-13.2f, -3.7f)
                curveToRelative(-0.4f, -0.1f, -0.6f, -0.5f, -0.3f, -0.8f)
                close()
            }
        }.build()
        return _VividEpub!!
    }
