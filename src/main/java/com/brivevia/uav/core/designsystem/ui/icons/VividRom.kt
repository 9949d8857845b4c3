/*
 * Builds and caches a document-style vector icon: a teal page with a notched top-right corner, a
 * separate fold triangle, white "ROM" lettering and a white lower panel, and a teal chip with pins
 * drawn on that panel. The getter builds the ImageVector once, on first read, and stores it in the
 * file-private `_vividRom`; every later read returns that same instance. The four paths are
 * painted in order, so the white path covers the page and the chip covers the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property on DocumentIcons whose getter reads and fills `_vividRom`; it takes no
 * inputs, so one cached result fits every caller.
 */
val DocumentIcons.VividRom: ImageVector
    get() {
        // Once the cache holds a vector, the builder below is skipped entirely.
        if (_vividRom != null) return _vividRom!!
        // The 72×96 viewport equals the 72×96 dp default size, so at default size one path unit is
        // one dp.
        _vividRom = ImageVector.Builder(
            name = "VividRom",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body with cut-off corner
            path(
                fill = SolidColor(Color(0xFF009999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline runs from (0,2) down the left edge, rounds the bottom corners with
                // radius 2 and climbs the right edge only to y 28. It then steps left to x 50,
                // rounds into x 48 and rises to y 0, so a 24×28 block at the top right is left out
                // of the page.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(.9f, 0f, 0f, .9f, 0f, 2f)
                close()
            }

            // Fold corner
            path(
                fill = SolidColor(Color(0xFF009999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The fold triangle sits inside the notch left by the page path, with corners near
                // (52,1.2), (52,24) and (71.9,24). Its edges stop 4 units short of the page edges
                // (52 − 48 on x, 28 − 24 on y), which leaves a visible gap between fold and page.
                moveTo(71.9f, 24f)
                // Rounds the fold's outer tip near (71.5,23) instead of ending in a sharp point.
                curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White panel and lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // White rectangle from (6,41) to (66,90), 60 wide and 49 tall, leaving a 6-unit
                // margin on the left, right and bottom (96 − 90 = 6) of the page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // "R" letterform
                moveTo(6.6f, 6.4f)
                // The R outer contour and the M both span y 6.4 to 20.7, so the R and M share a
                // cap line and a baseline. The O reaches 6.1 and 20.9.
                horizontalLineToRelative(4.5f)
                curveToRelative(.6f, 0f, 1.3f, .1f, 1.9f, .4f)
                curveToRelative(1.4f, .6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, .2f, .2f, .5f, .9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The R counter is a second subpath traced against the outer contour's direction:
                // up, left, down, right versus right, down, left, up. Under NonZero that opposite
                // winding cuts it as a hole.
                moveTo(10.5f, 13f)
                curveToRelative(.9f, 0f, 1.6f, -.7f, 1.6f, -1.9f)
                curveToRelative(0f, -.7f, -.2f, -1.2f, -.6f, -1.5f)
                curveToRelative(-.3f, -.2f, -.6f, -.3f, -.9f, -.3f)
                horizontalLineToRelative(-.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(.6f)
                close()

                // "O" letterform
                moveTo(22.6f, 6.1f)
                // The O outer runs from (22.6,6.1) through (28.5,13.4), (22.6,20.9) and
                // (16.8,13.4), about 11.7 units wide.
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                // The reflective curve mirrors the previous control point, so the left side joins
                // the bottom without a kink.
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                // The inner oval winds opposite to the outer ring, so NonZero fill leaves it as a
                // hole.
                moveTo(22.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()

                // "M" letterform
                moveTo(30.6f, 6.4f)
                // The M is a single contour traced clockwise from (30.6,6.4). Its feet end at x
                // 29.6 and 42.2, each 6.3 from x 35.9, so the letter is symmetric about that line.
                // The middle V bottoms out at (36,14.8), and the underside of the centre rises
                // only to y 18.4.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(.2f, .9f, .4f, 2.4f, .4f, 2.4f)
                horizontalLineToRelative(.1f)
                reflectiveCurveToRelative(.2f, -1.5f, .4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-.2f, -6.4f)
                curveToRelative(-.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-.1f)
                reflectiveCurveToRelative(-.2f, 1.5f, -.4f, 2.4f)
                lineToRelative(-.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-.9f, -4.1f)
                curveToRelative(-.2f, -.9f, -.4f, -2.4f, -.4f, -2.4f)
                // The single absolute step moves from (33.1,11.9) to (33,11.9), mirroring the
                // 38.9/39 pair on the right leg before descending to the foot at (32.6,20.7).
                lineTo(33f, 11.9f)
                reflectiveCurveToRelative(.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1f, -14.3f)
                close()
            }

            // Chip with pins
            path(
                fill = SolidColor(Color(0xFF009999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // One contour makes the chip body (x 23.5–49, y 49.8–80.7) and three shoulder
                // blocks on each side (x 18.3–23.5 and 49–53.7). Each block carries a 2.8×1 pin;
                // the left pins reach x 15.5 and the right pins reach x 56.5.
                moveTo(49f, 49.8f)
                lineTo(23.5f, 49.8f)
                verticalLineToRelative(3.5f)
                horizontalLineToRelative(-5.2f)
                verticalLineToRelative(1.1f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(1.3f)
                horizontalLineToRelative(5.2f)
                verticalLineToRelative(6.1f)
                horizontalLineToRelative(-5.2f)
                lineTo(18.3f, 64f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(1.1f)
                horizontalLineToRelative(5.2f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-5.2f)
                verticalLineToRelative(1.2f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(2.8f)
                lineTo(18.3f, 76f)
                horizontalLineToRelative(5.2f)
                verticalLineToRelative(4.7f)
                lineTo(49f, 80.7f)
                lineTo(49f, 76f)
                horizontalLineToRelative(4.7f)
                verticalLineToRelative(-1.2f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-1.2f)
                lineTo(49f, 72.6f)
                lineTo(49f, 66f)
                horizontalLineToRelative(4.7f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-1.3f)
                lineTo(49f, 62.7f)
                verticalLineToRelative(-6.1f)
                horizontalLineToRelative(4.7f)
                verticalLineToRelative(-1.3f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(-1.1f)
                lineTo(49f, 53.2f)
                verticalLineToRelative(-3.4f)
                close()

                // Round marker on the chip
                moveTo(44.1f, 58.1f)
                // Circle of radius 2 centred at (44.1,56.1), traced clockwise while the chip body
                // runs counterclockwise. NonZero fill therefore leaves it as a hole that shows the
                // white panel.
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                reflectiveCurveToRelative(.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, .9f, 2f, 2f)
                curveToRelative(0f, 1.2f, -.9f, 2f, -2f, 2f)
                close()
            }
        }.build()
        // Safe to force-unwrap because the line just above assigned a built vector.
        return _vividRom!!
    }

/**
 * Null until the first read of VividRom; being private, it is touched only by that getter.
 */
private var _vividRom: ImageVector? = null
