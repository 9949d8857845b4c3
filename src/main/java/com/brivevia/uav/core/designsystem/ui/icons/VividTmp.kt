/*
 * Builds the VividTmp vector icon once and caches it. The icon is a 72 by 96 page with a cut
 * top-right corner and a separate fold piece, a white panel, outlined shapes along the top, and a
 * ring, a pointer and a toothed wheel on the panel. The getter checks the file-private cache
 * first. On a miss it assembles six filled paths with ImageVector.Builder, stores the result and
 * returns it. Paths are painted in the order listed, so each later path covers earlier ones where
 * they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividTmp, then holds the built icon; nothing in this file resets
 * it, so the icon is built at most once per successful store.
 */
private var cachedVividTmp: ImageVector? = null

/**
 * The receiver is not used by the getter; it only scopes where the property can be called.
 */
public val DocumentIcons.VividTmp: ImageVector
    get() {
        // Cache hit: returns the stored instance without rebuilding any of the six paths.
        cachedVividTmp?.let {
            return it
        }
        // Default size equals the viewport, so one viewport unit is one dp when drawn at default
        // size; drawn at 144 by 192 dp, every coordinate below doubles.
        val i = ImageVector.Builder(
            name = "VividTmp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body. Stroke is null, so only the fill is drawn and the stroke width, cap, join
            // and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Traces counter-clockwise on screen from the top-left, rounding each drawn corner
                // with a 2-unit curve, for example (0, 94) to (2, 96).
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge climbs only to y 28, then turns in to x 50 and rounds to (48,
                // 26), leaving the 24 by 28 top-right area (x 48 to 72, y 0 to 28) unfilled.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold piece that sits inside the notch left by the body. It spans x 52 to 71.9 and y
            // 1.2 to 24, keeping a 4-unit gap from the body's notch edges at x 48 and y 28.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // One white path holding several subpaths that share a fill. It is drawn after the
            // body so it shows on top of it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Panel rectangle 60 wide and 49 tall, from (6, 41) to (66, 90). The later gray
                // paths all fall inside it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // T-shaped outline: a 9.6-wide bar from x 5.7 to 15.3 at y 6.4 to 9.3, with a
                // 3.2-wide stem from x 8.9 to 12.1 down to y 20.7.
                moveTo(8.9f, 9.3f)
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()
                // Outline spanning the same band, y 6.4 to 20.7. Each reflectiveCurveToRelative
                // mirrors the previous curve's second control point, so the paired curves meet
                // smoothly at the centre dip.
                moveTo(18.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1.2f, -14.3f)
                close()
                // Outline from x 33.5 to 42.4: a straight left side and a rounded right part that
                // ends at y 16.3, then a stem down to y 20.7.
                moveTo(33.5f, 6.4f)
                lineTo(38f, 6.4f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(33.5f, 6.4f)
                close()
                // Separate subpath lying wholly inside the previous one, x 36.7 to 39 and y 9.3 to
                // 13.4.
                moveTo(37.4f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Pointer shape that runs from a tip near (42.9, 52.4) down to about (41.9, 61), then
            // slants right to (45.8, 65). It sits inside the ring drawn by the next path, whose
            // centre is (43, 60.3).
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(45.8f, 65f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.4f, 1.5f, -0.1f)
                curveToRelative(0.4f, -0.4f, 0.4f, -1f, 0.1f, -1.5f)
                lineToRelative(-2.8f, -3.3f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.3f, -0.2f, -0.5f)
                lineToRelative(-0.4f, -6.2f)
                curveToRelative(0f, -0.6f, -0.5f, -1f, -1.1f, -1f)
                curveToRelative(-0.6f, 0f, -1f, 0.4f, -1.1f, 1f)
                verticalLineToRelative(0.1f)
                lineToRelative(-0.4f, 6.8f)
                verticalLineToRelative(0.1f)
                curveToRelative(0f, 0.4f, 0.1f, 0.8f, 0.5f, 1.1f)
                lineToRelative(0.2f, 0.2f)
                lineToRelative(3.7f, 3.3f)
                close()
            }
            // Thick open ring around (43, 60.3). The outer radius is 13 and the inner radius is
            // about 9.6. It is left open on the lower left, where the toothed wheel drawn next
            // overlaps it.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(43f, 47.3f)
                curveToRelative(-5.7f, 0f, -10.5f, 3.7f, -12.3f, 8.8f)
                curveToRelative(1.1f, 0.1f, 2.2f, 0.4f, 3.3f, 0.7f)
                curveToRelative(1.4f, -3.6f, 4.9f, -6.2f, 9f, -6.2f)
                curveToRelative(5.3f, 0f, 9.6f, 4.3f, 9.6f, 9.6f)
                curveToRelative(0f, 4.8f, -3.5f, 8.8f, -8.1f, 9.5f)
                curveToRelative(0.1f, 0.6f, 0.1f, 1.3f, 0.1f, 1.9f)
                curveToRelative(0f, 0.5f, 0f, 1f, -0.1f, 1.5f)
                // Absolute point (56, 60.3) is the outer arc's rightmost point, 13 right of the
                // centre. The next curve returns 13 up to the start at (43, 47.3).
                curveTo(51f, 72.4f, 56f, 66.9f, 56f, 60.3f)
                curveToRelative(0f, -7.1f, -5.8f, -13f, -13f, -13f)
                close()
            }
            // Toothed wheel with eight teeth: right, upper right, top, upper left, left, lower
            // left, bottom and lower right. Each tooth corner is rounded by a 1.1-unit curve, for
            // example at (40.8, 69.8). The wheel is drawn last, so it covers the ring where they
            // meet.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(40.8f, 69.8f)
                horizontalLineToRelative(-1.7f)
                curveToRelative(-0.3f, -1.4f, -0.8f, -2.7f, -1.6f, -3.9f)
                lineToRelative(1.2f, -1.2f)
                curveToRelative(0.4f, -0.4f, 0.4f, -1.1f, 0f, -1.5f)
                lineTo(37.5f, 62f)
                curveToRelative(-0.4f, -0.4f, -1.1f, -0.4f, -1.5f, 0f)
                lineToRelative(-1.2f, 1.2f)
                curveToRelative(-1.2f, -0.8f, -2.5f, -1.4f, -3.9f, -1.6f)
                verticalLineToRelative(-1.7f)
                curveToRelative(0f, -0.6f, -0.5f, -1.1f, -1.1f, -1.1f)
                horizontalLineToRelative(-1.7f)
                curveToRelative(-0.6f, 0f, -1.1f, 0.5f, -1.1f, 1.1f)
                verticalLineToRelative(1.7f)
                curveToRelative(-1.4f, 0.3f, -2.7f, 0.8f, -3.9f, 1.6f)
                lineTo(22f, 61.9f)
                curveToRelative(-0.4f, -0.4f, -1.1f, -0.4f, -1.5f, 0f)
                lineToRelative(-1.2f, 1.2f)
                curveToRelative(-0.4f, 0.4f, -0.4f, 1.1f, 0f, 1.5f)
                lineToRelative(1.1f, 1.2f)
                curveToRelative(-0.8f, 1.2f, -1.4f, 2.5f, -1.6f, 3.9f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.6f, 0f, -1.1f, 0.5f, -1.1f, 1.1f)
                verticalLineToRelative(1.7f)
                curveToRelative(0f, 0.6f, 0.5f, 1.1f, 1.1f, 1.1f)
                horizontalLineToRelative(1.6f)
                curveToRelative(0.3f, 1.4f, 0.8f, 2.7f, 1.6f, 3.9f)
                lineToRelative(-1.1f, 1.1f)
                curveToRelative(-0.4f, 0.4f, -0.4f, 1.1f, 0f, 1.5f)
                lineToRelative(1.2f, 1.2f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.4f, 1.5f, 0f)
                lineToRelative(1.2f, -1.1f)
                curveToRelative(1.2f, 0.8f, 2.5f, 1.4f, 3.9f, 1.6f)
                verticalLineToRelative(1.6f)
                curveToRelative(0f, 0.6f, 0.5f, 1.1f, 1.1f, 1.1f)
                horizontalLineToRelative(1.7f)
                curveToRelative(0.6f, 0f, 1.1f, -0.5f, 1.1f, -1.1f)
                verticalLineToRelative(-1.6f)
                curveToRelative(1.4f, -0.3f, 2.7f, -0.8f, 3.9f, -1.6f)
                lineToRelative(1.1f, 1.2f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.4f, 1.5f, 0f)
                lineToRelative(1.2f, -1.2f)
                curveToRelative(0.4f, -0.4f, 0.4f, -1.1f, 0f, -1.5f)
                lineToRelative(-1.2f, -1.2f)
                curveToRelative(0.8f, -1.2f, 1.4f, -2.5f, 1.6f, -3.9f)
                horizontalLineToRelative(1.7f)
                curveToRelative(0.6f, 0f, 1.1f, -0.5f, 1.1f, -1.1f)
                verticalLineToRelative(-1.7f)
                curveToRelative(0f, -0.5f, -0.5f, -1f, -1.1f, -1f)
                close()
                // Second subpath: a circle through (32.9, 75.7), (24.9, 75.7), (24.9, 67.7) and
                // (32.9, 67.7), centred at (28.9, 71.7) with a radius of about 5.7.
                moveTo(32.9f, 75.7f)
                curveToRelative(-2.2f, 2.2f, -5.8f, 2.2f, -8f, 0f)
                reflectiveCurveToRelative(-2.2f, -5.8f, 0f, -8f)
                reflectiveCurveToRelative(5.8f, -2.2f, 8f, 0f)
                curveToRelative(2.3f, 2.2f, 2.2f, 5.8f, 0f, 8f)
                close()
            }
        }.build()
        // Stores the icon before returning, so later reads take the cache-hit branch above.
        cachedVividTmp = i
        return i
    }
