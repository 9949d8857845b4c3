/*
 * Builds a 72 by 96 vector icon on the first read of the property and keeps it in a file-private
 * nullable variable, so later reads hand back that same instance. Four paths are layered in order:
 * a gray page with its top-right corner cut away, a gray triangle set in that cut, a white panel
 * with three small glyphs, and a gray filled-and-stroked figure drawn over the white panel. Each
 * later path paints over the ones before it.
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

/** WSF document icon, built once and cached. */
public val DocumentIcons.VividWsf: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level property to
        // non-null, even right after the null check.
        if (cachedVividWsf != null) return cachedVividWsf!!
        // Default size and viewport are both 72 by 96, so one path unit is one dp at the default
        // size.
        cachedVividWsf = ImageVector.Builder("VividWsf", 72.dp, 96.dp, 72f, 96f).apply {
            // Page outline traced from (0,2) down to (0,94), a radius-2 corner to (2,96), across
            // to (70,96), a corner to (72,94), then up to y=28 and left to x=50. It rounds to
            // (48,26) and rises to y=0 before closing back at (2,0), which leaves a 24 by 28 notch
            // at the top right.
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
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
            // Triangle from (71.9,24) back to (52,1.2) and down to (52,24), sitting inside the
            // notch with a 4-unit gap to the page edges at x=48 and y=28.
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is drawn after both gray paths, so it shows on top of the page. This first
            // subpath is a 60 by 49 rectangle spanning x 6 to 66 and y 41 to 90.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Glyph subpaths sit in the band y of about 6.4 to 20.7, left of the notch.
                // reflectiveCurveToRelative mirrors the previous control point, so each short bend
                // joins its neighbour smoothly.
                moveTo(6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                lineTo(15f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6f, 20.7f)
                verticalLineToRelative(-2.2f)
                close()
                moveTo(18.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -0.9f, -2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // Straight-line glyph 9.8 wide (x 28.8 to 38.6) and 14.3 tall, with a 3.2-wide
                // crossbar between y 12.2 and 15.
                moveTo(28.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(35.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(35.3f, 15f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(28.8f, 6.4f)
                close()
            }
            // Fill and a 0.75-wide stroke share one color, so every outline grows by about 0.375
            // on each side. Three 10.9 by 2.7 bars start at y 61.4, 66.8 and 72.3, leaving gaps of
            // 2.7 and 2.8.
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF999999)),
                strokeAlpha = 1f,
                strokeLineWidth = 0.75f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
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
                // Outer outline runs left along the top, down the left side, right along the
                // bottom and up the right side.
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
                // Inner outline runs the opposite way: left along the bottom, up, right along the
                // top and down. Under NonZero the opposite windings cancel, so its interior is
                // left unfilled inside the outer shape.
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
                // Strip from x 33.5 to 52.5 and y 50.6 to 53.3, traced in the same direction as
                // the inner outline, so under NonZero its winding adds to theirs where they
                // overlap. The stroke outlines it whatever the fill does.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19f)
                close()
            }
        }.build().also { cachedVividWsf = it }
        // Reached only after the build above has stored its result, so the value is non-null here.
        return cachedVividWsf!!
    }

/**
 * Null until the first read of VividWsf; afterwards it holds the one built ImageVector.
 */
private var cachedVividWsf: ImageVector? = null
