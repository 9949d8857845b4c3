/*
 * Builds a 72 by 96 vector icon on first read and returns the same ImageVector on every later
 * read. It stacks five filled paths, and each one paints over the ones before it: a green page
 * with an empty top-right corner, a green corner triangle, white letter outlines with a white
 * panel, a green frame with a zigzag cut-out, and a small green disc inside that cut-out.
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
 * Holds the built icon. Because it is private to this file, other icon files can declare their own
 * cache with the same name.
 */
private var cache: ImageVector? = null

public val DocumentIcons.VividTif: ImageVector
    get() {
        // After the first build this returns the stored instance, so the path data below is turned
        // into a vector only once.
        if (cache != null) return cache!!
        // The viewport matches the default size, so one path unit draws as one dp.
        cache = ImageVector.Builder(
            name = "VividTif",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The page outline runs from (0,2) down the left edge and rounds both bottom corners.
            // It climbs the right edge only to y=28 and then turns left to x=50, which leaves the
            // area right of x=48 and above y=28 unfilled.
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
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // This triangle has corners at (52,1.2), (52,24) and (71.9,24). It stays 4 units clear
            // of the page notch on both sides, so a gap shows between the two shapes.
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
            // White is drawn after the page, so it covers the green wherever the shapes overlap.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // A 60 by 49 panel from (6,41) to (66,90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // A T: the top bar spans x=5.7 to 15.3 between y=6.4 and 9.3, and the stem spans
                // x=8.9 to 12.1 down to y=20.7.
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
                // An F with a 3.3-wide stem from x=25. The top arm reaches x=32.1 and the middle
                // arm reaches x=31.4 between y=12.4 and 15.3.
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
            }
            // A 44 by 33.9 green rectangle from (14,48.5) to (58,82.4), drawn over the white
            // panel.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(14.0f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44.0f)
                verticalLineTo(48.5f)
                horizontalLineTo(14.0f)
                close()
                // This zigzag subpath winds opposite to the rectangle: their shoelace areas come
                // out to about -2983 and +1080. Under the default nonzero fill rule the two
                // windings cancel, so the region above the zigzag becomes a hole that shows the
                // white panel. Green stays below the zigzag and in the border, which is about 2.5
                // units wide. Reversing either subpath would fill the hole.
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
                // A disc of radius 3.1 centred at (23,57.6), which lies inside the hole. It starts
                // at the left edge (19.9,57.6) and uses two half arcs, because a single arc whose
                // end equals its start draws nothing.
                moveTo(23.0f, 57.6f)
                moveToRelative(-3.1f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, 6.2f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, -6.2f, 0.0f)
            }
        }.build()
        // This is non-null because the line above has just stored the built vector.
        return cache!!
    }
