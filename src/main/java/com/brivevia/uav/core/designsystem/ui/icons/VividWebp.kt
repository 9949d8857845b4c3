/*
 * Builds a 72 by 96 dp document icon as a Compose ImageVector and exposes it as an extension
 * property on DocumentIcons. The getter reads a file-private cache first; on the first read it
 * adds five filled paths, builds the vector, stores it in the cache and returns it, so later reads
 * get that same instance. Paths are painted in the order they are added, each over the ones before
 * it: a green page with a notched top-right corner, a green flap in that notch, white panel and
 * header shapes, a green framed picture, and a green dot. Every path has a null stroke, so each is
 * fill-only.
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
 * Null until the getter first runs; after that it holds the built vector that the getter hands
 * back.
 */
private var cachedVividWebp: ImageVector? = null
public val DocumentIcons.VividWebp: ImageVector
    get() {
        // Copying into a local is needed because Kotlin cannot smart-cast a mutable top-level var
        // to non-null after the check.
        val current = cachedVividWebp
        if (current != null) return current
        // The viewport equals the default size, so one path unit is one dp at default size. For
        // example, x = 48 lands 48 dp from the left edge.
        return ImageVector.Builder(
            name = "VividWebp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // This path is the page body. It starts at (0,2), runs down to (0,94) and rounds each
            // corner with a 2-unit curve. On the right side it climbs only to y = 28, which leaves
            // the rectangle x 48–72, y 0–28 unfilled.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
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
                // The non-Relative forms take absolute coordinates. From (72,94) this rises to y =
                // 28, then the next line steps left to x = 50.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // This path is the flap, bounded by x = 52 on the left and y = 24 on the bottom, with
            // a slanted edge back up toward (52,1.2). Those edges sit 4 units inside the notch
            // edges at x = 48 and y = 28, so a strip of background stays visible between flap and
            // page.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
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
            // These white shapes are painted over the page: a 60 by 49 panel from (6,41) to
            // (66,90), then outlines in the band y 6.5–20.8. With NonZero fill, an inner subpath
            // becomes a hole only when it winds opposite to the outline around it.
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
                moveTo(5.8f, 6.5f)
                lineTo(8f, 6.5f)
                lineToRelative(1.4f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.5f, -9.8f)
                horizontalLineToRelative(2.1f)
                lineToRelative(1.5f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.4f, -9.8f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-2.3f, 14.2f)
                horizontalLineToRelative(-2.5f)
                lineToRelative(-1.3f, -8.4f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.9f, -0.2f, -1.9f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.1f, 0.9f, -0.2f, 1.9f)
                lineToRelative(-1.4f, 8.4f)
                lineTo(8.1f, 20.7f)
                lineTo(5.8f, 6.5f)
                close()
                moveTo(20f, 6.5f)
                horizontalLineToRelative(6.1f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.9f)
                verticalLineToRelative(3.8f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.2f)
                lineTo(20f, 20.8f)
                lineTo(20f, 6.5f)
                close()
                moveTo(28f, 6.5f)
                horizontalLineToRelative(3.5f)
                curveToRelative(2f, 0f, 3.5f, 1.3f, 3.5f, 3.7f)
                curveToRelative(0f, 1.3f, -0.6f, 2.5f, -1.5f, 3f)
                curveToRelative(1.3f, 0.5f, 1.9f, 1.8f, 1.9f, 3.4f)
                curveToRelative(0f, 2.8f, -1.6f, 4.1f, -3.9f, 4.1f)
                lineTo(28f, 20.7f)
                lineTo(28f, 6.5f)
                close()
                // This subpath is wound counter-clockwise on screen (right-up, left, down, right),
                // against the clockwise outline that starts at (28,6.5). NonZero therefore leaves
                // it unfilled, and reversing its direction would paint it white. The subpaths
                // starting at (31.5,18.5) and (40.3,13.6) rely on the same opposite winding.
                moveTo(31.5f, 12.3f)
                curveToRelative(0.7f, 0f, 1.2f, -0.8f, 1.2f, -1.9f)
                reflectiveCurveToRelative(-0.5f, -1.8f, -1.4f, -1.8f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(1.4f)
                close()
                moveTo(31.5f, 18.5f)
                curveToRelative(1.2f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                curveToRelative(0f, -1.3f, -0.5f, -2.1f, -1.4f, -2.1f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(4.2f)
                horizontalLineToRelative(1.3f)
                close()
                moveTo(37.1f, 6.5f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.2f, 0f, 3.8f, 1.9f, 3.8f, 4.6f)
                reflectiveCurveToRelative(-1.5f, 4.7f, -3.8f, 4.7f)
                horizontalLineToRelative(-1.4f)
                verticalLineToRelative(4.9f)
                horizontalLineToRelative(-2.2f)
                lineTo(37.1f, 6.5f)
                close()
                moveTo(40.3f, 13.6f)
                curveToRelative(1.2f, 0f, 1.9f, -1f, 1.9f, -2.5f)
                reflectiveCurveToRelative(-0.8f, -2.5f, -1.9f, -2.5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(1.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This path is the picture frame. The outer rectangle (14,48.5)–(58,82.4) runs
                // down, right, up, left, while the inner polygon from (55.5,51) runs the other
                // way, so NonZero cuts the polygon out. What remains is a border about 2.5 units
                // wide plus a filled area below the polygon's jagged lower edge, which goes
                // (55.5,65.8), (45,57.8), (33.5,69.3), (25.4,64.8), (16.6,71.8).
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                moveTo(55.5f, 51f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This path is the dot. From the centre (23,57.6) it moves 3.1 left, then two
                // half-circle arcs of radius 3.1 go 6.2 right and back, forming a circle spanning
                // x 19.9–26.1 and y 54.5–60.7. The second arc ends where the first began, so the
                // outline is closed without close(). The circle lies inside the frame's cut-out,
                // whose edge at x = 23 is near y = 66.7, so it shows green on white.
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0f)
            }
        }.build().also { cachedVividWebp = it }
    }
