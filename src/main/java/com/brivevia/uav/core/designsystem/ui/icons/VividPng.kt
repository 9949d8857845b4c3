/*
 * Lazily builds and caches a green document icon on a 72 by 96 viewport, exposed as the VividPng
 * property on DocumentIcons. The first read fills the file-private cache, and every later read
 * returns that same ImageVector, so the path work runs only once. Five fill-only paths are drawn
 * in order: the page body, the folded corner, a white panel plus the letters P, N and G, a picture
 * frame, and a sun disc. Each path paints over the earlier ones, so the white letters show on the
 * green body and the sun sits in the frame's white sky.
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
 * Null until the getter first runs; the shown code never resets it.
 */
private var cachedVividPng: ImageVector? = null

public val DocumentIcons.VividPng: ImageVector
    get() {
        // A non-null cache means the vector is already built, so the builder is skipped.
        if (cachedVividPng != null) {
            return cachedVividPng!!
        }

        cachedVividPng = ImageVector.Builder(
            name = "VividPng",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document outline
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // Traces the page from (0, 2) with 2-unit rounded corners, then steps in from (72,
                // 28) to (50, 28), rounds to (48, 26) and climbs to y 0. This leaves the area x
                // 48..72, y 0..28 unfilled for the folded corner.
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
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // The corner triangle runs from (71.9, 24) to (52, 1.2) and down to (52, 24). It
                // stays 4 units clear of the body's notch edges at x 48 and y 28, so a gap shows
                // between the corner and the page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White picture area and "PNG" text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // The panel covers x 6..66 and y 41..90, and the picture paths below are placed
                // inside it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // P
                moveTo(6.6f, 6.4f)
                // The letters sit near the top, at about y 6 to 21, outside the white panel, so
                // they appear as white marks on the green body.
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter winds opposite to the P outline, so under the non-zero fill rule it
                // leaves a hole and the green body shows through the P's bowl.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                // A reflective curve mirrors the previous second control point, here (12.1, 12.5),
                // about the join at (12.1, 11.3), which gives (12.1, 10.1) and keeps the bowl
                // smooth at its rightmost point.
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // N
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(24.8f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineTo(22f, 14.1f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(18.3f, 6.4f)
                close()

                // G
                moveTo(37.4f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                // From (39, 17.2), these straight runs cut the G's bar: up to y 15.5, left to x
                // 37.5, up to y 12.6, right to x 41.8, then down to the baseline at y 20.7.
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
            }

            // Image/Photo icon
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // Image frame
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()

                // Image content (mountains/landscape)
                moveTo(55.5f, 51f)
                // This subpath winds opposite to the frame rectangle (x 14..58, y 48.5..82.4).
                // Under the non-zero rule, the area above its ridge becomes a hole where the white
                // panel shows, while the border and the land below the ridge stay green. The ridge
                // runs through (45, 57.8), (33.5, 69.3) and (25.4, 64.8).
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }

            // Sun/circle
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // This draws a disc centred on (23, 57.6) with radius 3.1: the relative move lands
                // on its left edge (19.9, 57.6), and two half-circle arcs close it. The disc spans
                // y 54.5..60.7, above the ridge, which is near y 66.7 at x 23, so it sits in the
                // white sky.
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
            }
        }.build()

        // The value is non-null here because the assignment above has just run.
        return cachedVividPng!!
    }
