/*
 * Builds a 72 by 96 vector icon once, caches it in a file-private variable, and returns that
 * instance on every read. The drawing matches a green page with a detached corner triangle, white
 * lettering and a white panel, then a green frame with a zigzag cut-out and a disc inside it. The
 * white path holds four letter outlines instead of three: a second F sits 10.1 units right of the
 * first. Paths are drawn in order, so each one covers the ones before it.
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
 * Stays null until the first read. Its private visibility keeps it separate from same-named caches
 * in other files.
 */
private var cache: ImageVector? = null

public val DocumentIcons.VividTiff: ImageVector
    get() {
        // Once built, the icon is reused, so the builder below runs only on the first read.
        if (cache != null) return cache!!
        // The default size equals the viewport, so one unit draws as one dp.
        cache = ImageVector.Builder(
            name = "VividTiff",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Green page: it runs down the left edge and around the rounded bottom corners, then
            // up to y=28. There it turns in to x=48 and up to the top, leaving the top-right
            // corner empty.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the inner corner of the notch and ends at (48,26).
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // The corner triangle spans x=52 to 71.9 and y=1.2 to 24, so a 4-unit gap separates it
            // from the notch edges.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Drawn after the green page, so these white shapes cover it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel from (6,41), 60 wide and 49 tall.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // A T: the bar spans x=5.7 to 15.3, and the 3.2-wide stem runs down to y=20.7.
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
                moveTo(18.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.1f, 6.4f)
                close()
                // The first F: a stem from x=25, a top arm to x=32.1, and a middle arm to x=31.4.
                moveTo(25.0f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                lineTo(25.0f, 20.7f)
                lineTo(25.0f, 6.4f)
                close()
                // The second F traces the same steps shifted right by 10.1. Its top arm reaches
                // x=42.2 and its middle arm x=41.5, and the final -3.3 step returns to the stem's
                // left edge at x=35.1.
                moveTo(35.1f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(35.1f, 6.4f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The outer rectangle spans (14,48.5) to (58,82.4).
                moveTo(14.0f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44.0f)
                verticalLineTo(48.5f)
                horizontalLineTo(14.0f)
                close()
                // The zigzag runs from (55.5,65.8) through (45,57.8), (33.5,69.3) and (25.4,64.8)
                // to (16.6,71.8). It winds opposite to the outer rectangle, so the default nonzero
                // fill rule cancels their windings above the zigzag. That leaves a hole onto the
                // white panel with green below the zigzag.
                moveTo(55.5f, 51.0f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8.0f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7.0f)
                verticalLineTo(51.0f)
                horizontalLineToRelative(38.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // A disc centred at (23,57.6) with radius 3.1. It is drawn as two half arcs from
                // the left edge, because a single arc that returns to its start point is not
                // drawn.
                moveTo(23.0f, 57.6f)
                moveToRelative(-3.1f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, 6.2f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, -6.2f, 0.0f)
            }
        }.build()
        // This is non-null because the cache was assigned just above.
        return cache!!
    }
