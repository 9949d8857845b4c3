/*
 * Builds a 72×96 document icon vector on first read and exposes it as an extension property on
 * DocumentIcons. The built vector is cached in a private top-level field, so later reads return
 * the same instance. The builder adds five filled paths in order: the sheet, the folded corner, a
 * white panel with letter outlines, a screen on a stand, and chart bars with an arrow. Paths paint
 * in the order they are added. The white path must therefore follow the sheet, and the screen and
 * chart paths must follow the panel to show on top of it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The default size equals the viewport, so at default size one path unit maps to one dp.
 */
val DocumentIcons.VividSldx: ImageVector
    get() {
        // Copying the field into a local lets the null check smart-cast, because Kotlin cannot
        // smart-cast a mutable top-level var directly.
        val cached = _vividSldx
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "VividSldx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Sheet (0,0) – (72,96)
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 0f
            ) {
                // The outline starts at (0,2), runs down to (0,94), rounds to (2,96), crosses to
                // (70,96) and rounds up to (72,94). It then rises only to y=28, steps left to x=50
                // and curves to (48,26) before climbing to the top edge, which leaves the
                // top-right 24×28 block out of the sheet.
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
            // Folded corner
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 0f
            ) {
                // The fold runs from (71.9,24) along a short curve to (71.5,23), diagonally up to
                // (52,1.2), down to (52,24) and back. It sits inside the notch cut from the sheet,
                // leaving a 4-unit gap on its left (x 48 to 52) and below it (y 24 to 28).
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content panel and "SLDX" label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 0f
            ) {
                // Content panel
                moveTo(6f, 41f); horizontalLineToRelative(60f)
                // Together with the preceding horizontal edge, the panel spans (6,41) to (66,90),
                // a 60×49 rectangle that the screen and chart paths later overlap.
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f); close()
                // S character
                moveTo(7f, 16.7f)
                // The letters lie between about y 6 and y 21, left of the notch at x=48, so they
                // paint white over the sheet fill rather than on the panel.
                curveToRelative(0.4f, 0.6f, 1.1f, 1.2f, 1.9f, 1.2f)
                curveToRelative(0.7f, 0f, 1f, -0.6f, 1f, -1.2f)
                curveToRelative(0f, -2f, -3.8f, -2.1f, -3.8f, -6.2f)
                curveTo(6f, 8f, 7.4f, 6.1f, 9.7f, 6.1f)
                curveToRelative(0.9f, 0f, 2f, 0.3f, 2.7f, 1f)
                lineToRelative(-0.9f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.7f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 3.8f, 2f, 3.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.2f, 4.4f, -3.6f, 4.4f)
                curveToRelative(-1.1f, 0f, -2.3f, -0.5f, -3.2f, -1.4f)
                lineTo(7f, 16.7f)
                close()
                // L
                moveTo(14.1f, 6.4f)
                // The stem spans x 14 to 16.7 and runs down to y 17.8, the foot extends to x 20.1,
                // and the outline drops to the baseline at 20.7. The final 0.1 step rejoins the
                // start at x 14.1.
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.4f)
                verticalLineToRelative(2.9f)
                lineTo(14f, 20.7f)
                lineTo(14f, 6.4f)
                horizontalLineToRelative(0.1f)
                close()
                // D
                moveTo(21.6f, 6.4f)
                // The outer bowl curves from (24.9,6.4) out to (29.6,13.5), and the reflective
                // curve mirrors the last control point to end at (24.9,20.7).
                horizontalLineToRelative(3.3f)
                curveToRelative(2.9f, 0f, 4.7f, 2.6f, 4.7f, 7.1f)
                reflectiveCurveToRelative(-1.8f, 7.2f, -4.7f, 7.2f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.6f, 6.4f)
                close()
                // This inner counter winds opposite to the outer outline, up its right side and
                // then down the left. Under the default nonzero fill it becomes a hole, so the D
                // reads as a ring.
                moveTo(24.9f, 17.8f)
                curveToRelative(1.3f, 0f, 2.1f, -1.5f, 2.1f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.1f, -4.2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
                // X
                moveTo(33f, 13.6f)
                // A single closed polygon traces both strokes of the X. Its curve pairs form the
                // rounded crotches at (34.4,11.1) on top and (34.6,16) below.
                lineToRelative(-2.8f, -7.2f)
                horizontalLineToRelative(2.9f)
                lineToRelative(0.9f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.4f, 1.8f, 0.4f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineTo(36f, 6.4f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-2.8f, 7.2f)
                lineToRelative(2.7f, 7.1f)
                lineTo(36f, 20.7f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.4f, 1.7f)
                lineToRelative(-0.9f, 3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(2.5f, -7.1f)
                close()
            }
            // Presentation screen on a stand
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                stroke = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 1f
            ) {
                // The outer outline is a rounded rectangle from x 15.9 to 56.1 and y 47.7 to about
                // 75.6, with 3.1 corner radii, whose bottom edge detours down into the stand.
                moveTo(53f, 47.7f)
                lineTo(19f, 47.7f)
                curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f)
                curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f)
                // The neck widens from x 33.2–38.6 at the screen bottom to x 31.8–40 at y 81. The
                // base is a pill from x 29 to 42.9 between y 81 and 83.4, with each end rounded by
                // a curve and its mirrored reflective curve.
                lineTo(31.8f, 81f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.7f, 0f, -1.2f, 0.5f, -1.2f, 1.2f)
                reflectiveCurveToRelative(0.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f)
                curveToRelative(0.7f, 0f, 1.2f, -0.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-0.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f)
                lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f)
                lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f)
                close()
                // The inner rectangle from (18.7,50.6) to (53.3,72.8) winds opposite to the outer
                // outline, starting leftward along its bottom. The nonzero fill leaves it empty,
                // so only a frame about 2.8 wide is filled and the white panel shows inside.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }
            // Chart bars and trend arrow inside the screen
            path(
                fill = SolidColor(Color(0xFFCC6600)),
                stroke = SolidColor(Color(0xFFCC6600)),
                strokeLineWidth = 1f
            ) {
                // The four bars are each 2.8 wide and about 4.6 apart, and all share the baseline
                // y=69.5 (63.9+5.6, 62.1+7.4, 60.2+9.3, 58.4+11.1). Each grows by about 1.8, so
                // the bars step up to the right. The 1-unit stroke in the same color widens every
                // edge by half a unit.
                moveTo(27.6f, 63.9f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.6f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-5.6f)
                close()
                moveTo(32.3f, 62.1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(7.4f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-7.4f)
                close()
                moveTo(36.9f, 60.2f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(9.3f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-9.3f)
                close()
                moveTo(41.5f, 58.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(-2.8f)
                lineTo(41.5f, 58.4f)
                close()
                // Trend arrow
                moveTo(41.3f, 54.3f)
                // The arrow is a thin closed zigzag. Its upper edge runs left from (41.3,54.3) to
                // (26.7,59.1), and a parallel lower edge about one unit below runs right to
                // (42.2,55.4). The outline then goes out to the tip at (45.2,52.9) and back across
                // the head to the start.
                lineTo(36.4f, 57f)
                lineToRelative(-3.6f, -1.2f)
                lineToRelative(-6.1f, 3.3f)
                lineToRelative(0.9f, 1f)
                lineToRelative(5.4f, -2.8f)
                lineToRelative(3.6f, 1.2f)
                lineToRelative(5.6f, -3.1f)
                lineToRelative(0.9f, 1f)
                lineToRelative(2.1f, -3.5f)
                lineToRelative(-4.8f, 0.3f)
                lineToRelative(0.9f, 1.1f)
                close()
            }
        }.build().also { _vividSldx = it }
    }

/**
 * This field stays null until the first read of the getter, then holds the built vector. Being
 * private to this file, it is set only by that getter.
 */
private var _vividSldx: ImageVector? = null
