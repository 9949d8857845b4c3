/*
 * Builds a 72 by 96 dp document icon as a Compose ImageVector, exposed as an extension property on
 * DocumentIcons. It is cached the same way as VividWebp: the first read builds the vector and
 * stores it in a file-private variable, and later reads return that instance. Four fill-only paths
 * are painted in order: a blue page and its flap, using the same page coordinates as VividWebp; a
 * white panel with header shapes; and last a single blue outline drawn on the panel.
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
 * Null until the first read of VividWma; after that it holds the vector that every later read
 * returns.
 */
private var cachedVividWma: ImageVector? = null
public val DocumentIcons.VividWma: ImageVector
    get() {
        // The local copy lets the null check smart-cast, which a mutable top-level var does not
        // allow.
        val current = cachedVividWma
        if (current != null) return current
        return ImageVector.Builder(
            name = "VividWma",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The page outline skips the region x 48–72, y 0–28 at the top right, and the next
            // path partly fills that region.
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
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
            // The flap inside that notch stays 4 units clear of the page edges at x = 48 and y =
            // 28.
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This path draws the panel (6,41)–(66,90) plus outlines in the band y 6.4–20.7. Under
            // NonZero fill each outline is solid unless a subpath inside it winds the other way.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(5.6f, 6.4f)
                horizontalLineToRelative(2.9f)
                lineToRelative(1.1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineTo(11f, 6.4f)
                horizontalLineToRelative(2.8f)
                lineToRelative(1.2f, 8.9f)
                verticalLineToRelative(1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1f, -8.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-2.3f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.1f, -1.7f, -0.1f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1f, 7.2f)
                lineTo(7.8f, 20.7f)
                lineTo(5.6f, 6.4f)
                close()
                moveTo(21.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1.2f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.2f, -6f)
                horizontalLineToRelative(3.3f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                lineTo(29f, 11.9f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                lineTo(25f, 18.4f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(1f, -14.3f)
                close()
                moveTo(36.8f, 6.4f)
                lineTo(40f, 6.4f)
                lineToRelative(3.2f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.5f, -3f)
                lineTo(37f, 17.7f)
                lineToRelative(-0.5f, 3f)
                horizontalLineToRelative(-3f)
                lineToRelative(3.3f, -14.3f)
                close()
                // This subpath goes up, left, down, then right along y = 15, which is
                // counter-clockwise on screen. The outline from (36.8,6.4) is clockwise, so the
                // area x 37.5–39.4, y 9.7–15 is cut out instead of painted.
                moveTo(39.4f, 15f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(1.9f)
                close()
            }
            // This is a single closed subpath starting at (47,66). It traces a rounded lobe of
            // about x 39–51, y 66–78, rises at x = 50.8, and follows a band sloping down-left to
            // (30,53.8). It then descends at x = 29.4 to a second lobe of about x 20.5–32.3, y
            // 71–83, climbs at x = 32.3, and returns along the band's lower edge. With no inner
            // subpaths, everything inside is filled. It sits within the white panel and is painted
            // after it, so it shows blue on white.
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                // The absolute form goes straight up from (50.8,71.8) to y = 47.9, the highest
                // point of the shape.
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                // The absolute form climbs from (32.3,76.9) to y = 61.3, where the band's lower
                // edge begins.
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                // The line lands on (48,56). The following drop of 10.4 reaches (48,66.4), and the
                // last curve moves 1 left and 0.4 up, ending exactly at the start point (47,66).
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build().also { cachedVividWma = it }
    }
