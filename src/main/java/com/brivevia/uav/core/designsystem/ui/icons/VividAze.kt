/*
 * Builds a 72 by 96 document-shaped ImageVector the first time DocumentIcons.VividAze is read, and
 * keeps it in a file-private cache for later reads. The body outline, fold triangle and white
 * panel use the same coordinates as VividAxd. Here the white path carries A, Z and E, and a flame
 * path in a separate color replaces the logo. Paths paint in order, so the white letters must
 * follow the body and the flame must follow the panel.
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
 * Null until the getter below first runs; after that it holds the built icon, and nothing else in
 * this file writes it.
 */
private var vividAzeCache: ImageVector? = null

val DocumentIcons.VividAze: ImageVector
    get() {
        // Once the cache is set, later reads skip the builder entirely.
        if (vividAzeCache != null) return vividAzeCache!!
        vividAzeCache = ImageVector.Builder(
            name = "VividAze",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document body — blue
            path(
                fill = SolidColor(Color(0xFF2E61F2)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The right edge stops at y=28, leaving the top-right block from x=48 to 72 empty
                // for the fold.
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
            // File fold — blue triangle
            path(
                fill = SolidColor(Color(0xFF2E61F2)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The triangle spans x 52 to 71.9 and y 1.2 to 24, leaving a 4-unit gap inside the
                // notch.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and extension letters
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The panel runs from (6,41) to (66,90), leaving a 6-unit margin of body color at
                // the sides and bottom.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // A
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
                // The counter winds opposite to the outer A, so NonZero leaves it open to the body
                // color. Reversing it would fill the counter in.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // Z
                moveTo(18.1f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                // This curve's second control point equals its end point (23.1,9.3), so the
                // reflective curve that follows starts with its first control point at that same
                // point.
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                lineTo(27f, 6.4f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                lineTo(27f, 17.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-8.9f)
                verticalLineToRelative(-2.2f)
                close()
                // E
                moveTo(30.2f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(33.5f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(30.2f, 6.4f)
                close()
            }
            // Flame — orange accent
            path(
                fill = SolidColor(Color(0xFFFF9800)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // Every end point and control point of the flame lies between x 17.9 and 59 and
                // between y 47.1 and 83.5. Each Bézier segment stays within its control points, so
                // the flame stays on the panel, which spans x 6 to 66 and y 41 to 90.
                moveTo(40.7f, 83.5f)
                curveToRelative(8.1f, -7.2f, 1.1f, -16.4f, -1f, -17.4f)
                curveToRelative(0.3f, 1.1f, 0.2f, 3f, -0.9f, 4.1f)
                curveToRelative(-0.5f, -2.8f, -2.7f, -6.3f, -5.8f, -7.5f)
                curveToRelative(0.5f, 4f, -1.8f, 6.8f, -2.8f, 8.2f)
                curveToRelative(-0.8f, 1.3f, -5.6f, 8f, -0.8f, 12.6f)
                curveToRelative(-11.5f, -3.6f, -8.6f, -15.1f, -5.3f, -20.2f)
                curveToRelative(3.5f, -5.3f, 7.6f, -9.6f, 6.7f, -16.2f)
                curveToRelative(5.6f, 2f, 9.4f, 7.9f, 10.4f, 12.4f)
                curveToRelative(1.9f, -1.8f, 2.2f, -5f, 1.7f, -6.8f)
                // This last curve lands exactly on the start point (40.7,83.5), so close() adds no
                // visible edge.
                curveToRelative(3.9f, 1.6f, 16.1f, 23.6f, -2.2f, 30.8f)
                close()
            }
        }.build()
        // The cache was filled just above, so this returns the icon built on this call.
        return vividAzeCache!!
    }
