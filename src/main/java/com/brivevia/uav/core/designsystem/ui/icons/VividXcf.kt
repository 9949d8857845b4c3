/*
 * Builds a 72 by 96 Compose vector icon from four filled paths painted in order: a green page with
 * its top-right corner cut away, a separate green triangle inside that cut, one white path holding
 * a lower panel and three letter shapes near the top, and a green emblem over the panel. The
 * getter builds the ImageVector when first read and stores it in a file-private field, so later
 * reads get the same object back. Later paths paint over earlier ones, so the emblem must come
 * after the white path or the panel would cover it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension getter with no parameters; it builds the icon only while the backing field is null.
 */
val DocumentIcons.VividXcf: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level property, so the !! is needed even right
        // after the null check.
        if (_vividXcf != null) return _vividXcf!!
        // The default size and the viewport are both 72 by 96, so one path unit is one dp at
        // default size, and every coordinate below is in that 72 by 96 space.
        _vividXcf = Builder(
            name = "VividXcf", defaultWidth = 72f.dp, defaultHeight = 96f.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // Every path has stroke = null and zero stroke width, so only the fill is drawn and
            // the cap, join and miter values have no visible effect.
            path(
            fill = SolidColor(Color(0xFF33CC33)), stroke = null,
            strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
            DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // Traced outline: down the left edge from (0,2) to (0,94), a radius-2 corner to
                // (2,96), across to (70,96), a corner to (72,94), up to y 28, left to x 50, then
                // up and left back to the start, leaving the region x 48 to 72, y 0 to 28
                // unfilled.
                moveTo(0f, 2f)
            verticalLineToRelative(92f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(68f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            verticalLineTo(28f)
            horizontalLineTo(50f)
            // This rounds the inner corner of the cut, moving from (50,28) to (48,26) before the
            // edge runs straight up to y 0.
            curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
            verticalLineTo(0f)
            horizontalLineTo(2f)
            curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF33CC33)), stroke = null,
            strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
            DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // The triangle runs from (71.9,24) along a diagonal to (52,1.2), down to (52,24)
                // and across 19.9 back to x 71.9, so it stays inside the cut with a 4-unit gap
                // above the page edge at y 28 and at least a 2-unit gap beside the page edge near
                // x 50.
                moveTo(71.9f, 24f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
            lineTo(52f, 1.2f)
            verticalLineTo(24f)
            horizontalLineToRelative(19.9f)
            close()
        }
        // Both the panel and the letters are closed subpaths of this one path; they do not overlap
        // (letters stay above y 21, the panel starts at y 41), so each one fills on its own under
        // the nonzero rule.
        path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
                DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // Background white rectangle
                moveTo(6f, 41f)
            // 6 + 60 gives a right edge at x 66 and 41 + 49 a bottom at y 90, leaving 6-unit
            // margins on both sides of the 72-wide page.
            horizontalLineToRelative(60f)
            verticalLineToRelative(49f)
            lineTo(6f, 90f)
            lineTo(6f, 41f)
            close()

            // "XCF" label letters
            moveTo(9f, 13.6f)
            lineTo(5.5f, 6.4f)
            horizontalLineToRelative(3.6f)
            lineToRelative(1.1f, 2.9f)
            lineToRelative(0.6f, 1.8f)
            // The previous command is a line, so the reflected first control point falls on the
            // current point and only the given second control point shapes this curve.
            reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
            lineToRelative(1.2f, -2.9f)
            horizontalLineToRelative(3.6f)
            lineToRelative(-3.4f, 7.2f)
            lineToRelative(3.3f, 7.1f)
            horizontalLineToRelative(-3.5f)
            lineToRelative(-1.1f, -3f)
            curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
            reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
            lineToRelative(-1.1f, 3f)
            // This bottom at y 20.7 matches the bottom of the third letter, so both share the
            // baseline and the top at y 6.4.
            lineTo(5.7f, 20.7f)
            lineTo(9f, 13.6f)
            close()

            moveTo(24.4f, 6.1f)
            curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
            lineToRelative(-1.4f, 2.8f)
            curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
            curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
            // It reflects the previous curve's second control point: that point sat 2.3 units
            // above the endpoint, so the new first control point is 2.3 units below it.
            reflectiveCurveToRelative(1.2f, 4.4f, 3.2f, 4.4f)
            curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
            lineToRelative(1.4f, 2.8f)
            curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
            curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
            curveToRelative(0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
            close()

            // Traced outline: top edge from x 30.9 to 38, down 2.9, in to x 34.2, a bar out to x
            // 37.3 between y 12.4 and 15.3, back to x 34.2, down to y 20.7, left to x 30.9 and up
            // to the start.
            moveTo(30.9f, 6.4f)
            lineTo(38f, 6.4f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(-3.8f)
            verticalLineToRelative(3.1f)
            horizontalLineToRelative(3.1f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(-3.1f)
            verticalLineToRelative(5.4f)
            horizontalLineToRelative(-3.3f)
            lineTo(30.9f, 6.4f)
            close()
        }
        // Emblem artwork inside the white rectangle
        path(
                fill = SolidColor(Color(0xFF33CC33)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
                DefaultStrokeLineJoin, strokeLineMiter = 4f, pathFillType = DefaultFillType
            ) {
                // Uses the same green as the page, but because this path is painted after the
                // white one, it shows as green over the white panel.
                moveTo(47.6f, 71.7f)
                curveToRelative(0.4f, 0.2f, 0.9f, 0.4f, 1.3f, 0.7f)
                curveToRelative(1.3f, 0.8f, 2.5f, 1.6f, 3.7f, 2.4f)
                curveToRelative(0.2f, 0.1f, 0.4f, 0.2f, 0.6f, 0.1f)
                curveToRelative(1.4f, -0.3f, 2.9f, 0.5f, 3.3f, 1.9f)
                curveToRelative(0.3f, 0.9f, 0.4f, 1.8f, 0.5f, 2.8f)
                curveToRelative(0.1f, 1.1f, 0.1f, 2.3f, 0.2f, 3.5f)
                curveToRelative(-2f, -0.5f, -3.9f, -1.1f, -5.3f, -2.6f)
                curveToRelative(-0.4f, -0.4f, -0.5f, -1f, -0.8f, -1.5f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.3f, -0.3f, -0.3f)
                curveToRelative(-2.6f, -0.6f, -5.1f, -1.5f, -7.5f, -2.7f)
                curveToRelative(-0.1f, -0.1f, -0.4f, -0.1f, -0.5f, 0f)
                curveToRelative(-2.4f, 1.2f, -5f, 1.7f, -7.7f, 1.5f)
                curveToRelative(-3.6f, -0.2f, -6.9f, -1.4f, -10.1f, -2.9f)
                curveToRelative(-0.5f, -0.3f, -1.1f, -0.6f, -1.6f, -0.9f)
                curveToRelative(2.5f, -1.2f, 3.6f, -3.2f, 3.6f, -5.9f)
                curveToRelative(-0.6f, -0.1f, -1.2f, -0.1f, -1.7f, -0.2f)
                curveToRelative(-0.1f, 0.5f, -0.1f, 1.1f, -0.2f, 1.7f)
                curveToRelative(-0.6f, 2.2f, -2.7f, 3.4f, -5f, 2.8f)
                curveToRelative(-3f, -0.8f, -5.7f, -4.3f, -5.4f, -7.7f)
                curveToRelative(0.2f, -2.5f, 2.4f, -4.1f, 4.8f, -3.5f)
                curveToRelative(0.4f, 0.1f, 0.8f, 0.2f, 1.2f, 0.4f)
                curveToRelative(0.4f, 0.2f, 0.7f, 0.4f, 1.1f, 0.6f)
                curveToRelative(0.3f, -0.5f, 0.5f, -1.1f, 0.8f, -1.6f)
                curveToRelative(0.1f, -0.1f, 0f, -0.3f, 0f, -0.4f)
                verticalLineToRelative(-8f)
                horizontalLineToRelative(0.1f)
                curveToRelative(0.1f, 0.1f, 0.2f, 0.2f, 0.3f, 0.4f)
                curveToRelative(0.9f, 1.3f, 1.7f, 2.6f, 2.8f, 3.7f)
                curveToRelative(1.3f, 1.2f, 2.6f, 2.2f, 4.3f, 2.6f)
                curveToRelative(0.5f, 0.1f, 0.9f, 0.1f, 1.4f, -0.2f)
                curveToRelative(1.9f, -1.2f, 3.8f, -1.3f, 5.8f, -0.3f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.1f, 0.5f, 0.1f)
                curveToRelative(2.8f, -0.7f, 5.4f, -1.9f, 7.5f, -4f)
                curveToRelative(0.9f, -0.9f, 1.6f, -2f, 2.1f, -3.3f)
                curveToRelative(0.2f, -0.6f, 0.5f, -1.1f, 0.8f, -1.7f)
                curveToRelative(0.3f, -0.5f, 0.7f, -0.8f, 1.2f, -0.7f)
                curveToRelative(0.6f, 0.1f, 0.9f, 0.5f, 1f, 1f)
                curveToRelative(0.2f, 1f, 0.4f, 2f, 0.5f, 3f)
                curveToRelative(0.1f, 1.8f, 0.1f, 3.6f, 0.1f, 5.4f)
                curveToRelative(-0.1f, 3.7f, -0.5f, 7.4f, -1.8f, 10.9f)
                curveToRelative(-0.6f, 0.7f, -1.1f, 1.8f, -1.6f, 2.9f)
                close()
                // Under the default nonzero fill rule, whether this and the following smaller
                // subpaths show as holes in the larger shape or as filled areas depends on their
                // winding direction compared with it.
                moveTo(42.6f, 71.5f)
                curveToRelative(0.4f, -0.6f, 0.4f, -1.2f, 0.1f, -1.8f)
                curveToRelative(-0.5f, -0.9f, -1.3f, -1.6f, -2.3f, -2f)
                horizontalLineToRelative(-0.1f)
                lineToRelative(0.3f, 0.6f)
                curveToRelative(0.1f, 0.2f, 0.2f, 0.4f, 0.2f, 0.7f)
                curveToRelative(0.2f, 0.8f, 0.1f, 1.2f, -0.7f, 1.5f)
                curveToRelative(-0.5f, 0.2f, -1f, 0.3f, -1.4f, 0.4f)
                curveToRelative(-2.4f, 0.4f, -4.9f, 0.4f, -7.3f, 0.3f)
                horizontalLineToRelative(-0.7f)
                curveToRelative(0f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f)
                curveToRelative(2.4f, 0.8f, 4.8f, 1.4f, 7.3f, 1.6f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(2.7f, 1.8f, 5.6f, 3.1f, 8.8f, 3.9f)
                curveToRelative(0.6f, 0.2f, 0.6f, 0.2f, 0.9f, -0.4f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.2f, 0.2f, -0.3f)
                curveToRelative(-2.7f, -2f, -5.7f, -3.4f, -8.9f, -4.5f)
                close()
                moveTo(34.1f, 62.1f)
                curveToRelative(-0.1f, 1.2f, 0.1f, 1.7f, 0.8f, 1.9f)
                curveToRelative(0.6f, 0.2f, 1.3f, 0f, 1.5f, -0.5f)
                curveToRelative(0.2f, -0.3f, 0.2f, -0.7f, 0.2f, -1.1f)
                curveToRelative(-0.1f, -0.3f, -0.4f, -0.6f, -0.6f, -0.9f)
                curveToRelative(1.2f, 0.1f, 1.9f, 0.8f, 2.3f, 1.9f)
                curveToRelative(0.3f, -1f, -0.2f, -3f, -1.7f, -4f)
                curveToRelative(-1.6f, -1f, -3.8f, -0.8f, -5.1f, 0.6f)
                curveToRelative(-1.3f, 1.4f, -1.4f, 3.5f, -0.4f, 5.1f)
                curveToRelative(1f, 1.5f, 3f, 2f, 3.9f, 1.6f)
                curveToRelative(-1.1f, -0.4f, -1.8f, -1.2f, -1.9f, -2.4f)
                curveToRelative(0f, -0.9f, 0.3f, -1.6f, 1f, -2.2f)
                close()
                moveTo(26.8f, 65.9f)
                curveToRelative(-1.8f, -1f, -2.2f, -2.9f, -0.9f, -3.8f)
                curveToRelative(-0.2f, 0.8f, 0f, 1.3f, 0.6f, 1.6f)
                curveToRelative(0.4f, 0.2f, 1.1f, 0.1f, 1.3f, -0.4f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.7f, 0.2f, -1f)
                curveToRelative(-0.1f, -0.3f, -0.4f, -0.5f, -0.6f, -0.9f)
                curveToRelative(0.5f, 0.2f, 0.9f, 0.3f, 1.3f, 0.5f)
                curveToRelative(0.3f, -0.9f, 0.3f, -0.9f, 0f, -1.3f)
                curveToRelative(-0.9f, -0.8f, -1.9f, -1.1f, -3f, -0.8f)
                curveToRelative(-1.2f, 0.3f, -1.9f, 1.1f, -2.2f, 2.3f)
                curveToRelative(-0.1f, 0.5f, -0.2f, 1f, 0.1f, 1.5f)
                lineToRelative(0.9f, 1.5f)
                curveToRelative(0.1f, 0.1f, 0.1f, 0.3f, 0.3f, 0.3f)
                curveToRelative(0.5f, 0.4f, 1.2f, 0.5f, 2f, 0.5f)
                close()
                moveTo(16.3f, 64.7f)
                curveToRelative(0f, 0.5f, 0.2f, 1.1f, 0.6f, 1.6f)
                curveToRelative(0.6f, 0.7f, 1.6f, 0.7f, 2.3f, 0f)
                curveToRelative(1f, -1f, 0.9f, -2.7f, -0.2f, -3.6f)
                curveToRelative(-0.3f, -0.3f, -0.7f, -0.4f, -1.1f, -0.3f)
                curveToRelative(-1f, 0.1f, -1.7f, 1f, -1.6f, 2.3f)
                close()
            }
        }.build()
        // Returns the stored instance, so a read after the first build gets the same ImageVector
        // object without building it again.
        return _vividXcf!!
    }

/**
 * Backing field for the getter: null until the first read, then holding the built icon; it is
 * private to this file, so only the getter sets it.
 */
private var _vividXcf: ImageVector? = null
