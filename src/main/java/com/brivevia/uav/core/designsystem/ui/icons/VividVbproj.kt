/*
 * Builds a 72 by 96 page outline with a clipped, folded top-right corner as a Compose ImageVector,
 * exposed as an extension property on DocumentIcons. The getter builds the vector on the first
 * read, stores it in the private file-level field, and returns that stored instance on later
 * reads. Six filled paths are stacked in drawing order, so each later path paints over the earlier
 * ones: white body, grey emblem, white fold flap, dark glyph row, grey border ring and grey fold
 * crease. Every path uses default nonzero filling with no stroke, so holes come from inner
 * subpaths wound opposite to their outer outline.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividVbproj: ImageVector
    get() {
        // Once a vector has been stored, reads skip the builder and return the cached instance.
        if (_VividVbproj != null) {
            return _VividVbproj!!
        }
        // Default size equals the viewport, so one path unit maps to one dp at 72 by 96 dp;
        // drawing at 144 dp wide scales every coordinate by two.
        _VividVbproj = ImageVector.Builder(
            name = "VividVbproj",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Opaque white body: runs down the left edge to y 94, rounds the bottom corners,
            // climbs the right edge only to y 28, then steps left to x 50 and up at x 48, leaving
            // the 48..72 by 0..28 corner for the fold.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Control offsets of 1.1 against a radius of 2 approximate a quarter circle; the
                // same rounded corner recurs throughout the icon.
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
            // Grey emblem spanning about x 14.3..55.9 and y 21..63; the outer outline runs
            // clockwise on screen while both triangles below run counterclockwise, so nonzero
            // filling leaves them as holes.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(28.3f, 44.7f)
                curveToRelative(-1.3f, 1.0f, -2.5f, 1.9f, -3.7f, 2.8f)
                curveToRelative(-2.5f, 1.9f, -4.9f, 3.7f, -7.4f, 5.6f)
                curveToRelative(-0.3f, 0.3f, -0.6f, 0.3f, -0.9f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -1.0f, -0.5f, -1.6f, -0.8f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.4f, -0.4f, -0.7f)
                // Straight left edge at x 14.3, from about y 51.7 up to 32.2.
                lineTo(14.3f, 32.2f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.5f, 0.4f, -0.6f)
                curveToRelative(0.6f, -0.3f, 1.2f, -0.6f, 1.7f, -0.9f)
                curveToRelative(0.3f, -0.2f, 0.6f, 0.0f, 0.8f, 0.2f)
                curveToRelative(2.0f, 1.6f, 4.1f, 3.1f, 6.1f, 4.6f)
                curveToRelative(1.7f, 1.3f, 3.3f, 2.5f, 5.0f, 3.8f)
                // Short 0.3 step joining the left arm at (28.3,39.3) to the long diagonal that
                // climbs to about (46.8,21.3).
                lineToRelative(0.3f, -0.3f)
                curveToRelative(6.1f, -5.9f, 12.1f, -11.8f, 18.2f, -17.7f)
                curveToRelative(0.3f, -0.3f, 0.6f, -0.3f, 1.0f, -0.2f)
                curveToRelative(2.6f, 1.0f, 5.1f, 2.1f, 7.7f, 3.1f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0.0f, 0.3f, 0.0f, 0.5f)
                // Right edge drops 33.6 units at x 55.9, from about y 25.2 to 58.8.
                verticalLineToRelative(33.6f)
                curveToRelative(0.0f, 0.8f, 0.0f, 0.8f, -0.8f, 1.1f)
                curveToRelative(-2.4f, 1.0f, -4.9f, 1.9f, -7.3f, 2.9f)
                curveToRelative(-0.4f, 0.2f, -0.7f, 0.1f, -1.0f, -0.2f)
                curveToRelative(-6.0f, -5.9f, -12.0f, -11.7f, -18.0f, -17.5f)
                curveToRelative(-0.1f, -0.1f, -0.3f, -0.2f, -0.5f, -0.4f)
                close()
                // Right triangular hole: vertical side at x 45.8 from y 50 up to 34, apex at
                // (35.1,42), then back down to the start.
                moveTo(45.8f, 50.0f)
                lineTo(45.8f, 34.0f)
                curveToRelative(-3.6f, 2.7f, -7.1f, 5.3f, -10.7f, 8.0f)
                curveToRelative(3.6f, 2.7f, 7.1f, 5.3f, 10.7f, 8.0f)
                close()
                // Left triangular hole: apex at (23.4,42) and vertical side at x 18.1 from y 37.2
                // to 46.8, matching the 9.6 span.
                moveTo(23.4f, 42.0f)
                curveToRelative(-1.8f, -1.6f, -3.5f, -3.2f, -5.3f, -4.8f)
                verticalLineToRelative(9.6f)
                curveToRelative(1.8f, -1.6f, 3.5f, -3.2f, 5.3f, -4.8f)
                close()
            }
            // White flap laid over the notch left in the body, bounded by x 52, y 24 and the
            // diagonal from (52,1.2) to about (71.5,23).
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Dark grey row of six glyphs between about y 70.2 and 85, spanning x 7.1 to 63; each
            // glyph opens with its own moveTo, and any smaller subpaths that follow are its
            // counters, wound opposite so they stay unfilled.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // First glyph: outer strokes from y 70.4 down to a 2.8-wide foot at y 84.7, with
                // an inner notch reaching y 80.8; the reflective curve mirrors the previous
                // control point so both sides of the notch round alike.
                moveTo(7.1f, 70.4f)
                horizontalLineToRelative(3.0f)
                lineToRelative(1.4f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.1f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.4f, -8.1f)
                horizontalLineToRelative(3.0f)
                lineToRelative(-3.3f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineTo(7.1f, 70.4f)
                close()
                // Second glyph, x 17.7 to 25.3, followed by two counters.
                moveTo(17.7f, 70.4f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.1f, 0.0f, 3.6f, 1.3f, 3.6f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.4f, 2.4f, -1.4f, 3.0f)
                curveToRelative(1.4f, 0.5f, 1.8f, 1.9f, 1.8f, 3.2f)
                curveToRelative(0.0f, 3.1f, -1.7f, 4.3f, -3.8f, 4.3f)
                horizontalLineToRelative(-3.7f)
                lineTo(17.8f, 70.4f)
                horizontalLineToRelative(-0.1f)
                close()
                // Upper counter of the second glyph, x 20.5 to about 22, y 73.3 to 76.
                moveTo(21.3f, 76.0f)
                curveToRelative(0.5f, 0.0f, 0.7f, -0.6f, 0.7f, -1.4f)
                curveToRelative(0.0f, -0.7f, -0.3f, -1.3f, -0.8f, -1.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(20.5f, 76.0f)
                horizontalLineToRelative(0.8f)
                close()
                // Lower counter, x 20.5 to 22.4, y 78.7 to 81.8.
                moveTo(21.4f, 81.8f)
                curveToRelative(0.7f, 0.0f, 1.0f, -0.7f, 1.0f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -0.9f, -1.5f)
                horizontalLineToRelative(-1.0f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(0.9f)
                close()
                // Third glyph: full-height stem at x 27 to 29.8 plus a bowl out to x 34.5, with
                // one counter following at (30.3,77.4).
                moveTo(27.0f, 70.4f)
                horizontalLineToRelative(3.8f)
                curveToRelative(2.2f, 0.0f, 3.7f, 2.0f, 3.7f, 4.9f)
                reflectiveCurveToRelative(-1.5f, 5.0f, -3.7f, 5.0f)
                horizontalLineToRelative(-1.0f)
                verticalLineToRelative(4.4f)
                lineTo(27.0f, 84.7f)
                lineTo(27.0f, 70.4f)
                close()
                moveTo(30.3f, 77.4f)
                curveToRelative(0.9f, 0.0f, 1.4f, -0.9f, 1.4f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2.0f, -1.3f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // Fourth glyph: stem and bowl like the third plus a leg from about (42.3,79.7)
                // down to a 3.1-wide foot between x 41.2 and 44.3; its counter follows at
                // (39.5,77).
                moveTo(36.2f, 70.4f)
                lineTo(40.0f, 70.4f)
                curveToRelative(0.5f, 0.0f, 1.1f, 0.1f, 1.6f, 0.4f)
                curveToRelative(1.2f, 0.6f, 2.0f, 2.1f, 2.0f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.7f, 3.3f, -1.7f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.4f, 0.9f)
                lineToRelative(2.0f, 5.0f)
                horizontalLineToRelative(-3.1f)
                lineToRelative(-1.7f, -4.8f)
                lineTo(39.0f, 79.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-2.8f)
                lineTo(36.2f, 70.4f)
                close()
                moveTo(39.5f, 77.0f)
                curveToRelative(0.7f, 0.0f, 1.3f, -0.7f, 1.3f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.5f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.7f, -0.3f)
                lineTo(39.0f, 73.3f)
                lineTo(39.0f, 77.0f)
                horizontalLineToRelative(0.5f)
                close()
                // Fifth glyph: an oval from x 45.2 to 55.2 with an inner oval from x 48.1 to 52.3
                // traced the other way, so it becomes a hole.
                moveTo(50.2f, 70.2f)
                curveToRelative(3.2f, 0.0f, 5.0f, 3.1f, 5.0f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.8f, 7.5f, -5.0f, 7.5f)
                reflectiveCurveToRelative(-5.0f, -3.2f, -5.0f, -7.5f)
                curveToRelative(0.0f, -4.2f, 1.8f, -7.3f, 5.0f, -7.3f)
                close()
                moveTo(50.2f, 81.8f)
                curveToRelative(1.4f, 0.0f, 2.1f, -1.8f, 2.1f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2.1f, -4.2f)
                curveToRelative(-1.4f, 0.0f, -2.1f, 1.7f, -2.1f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 2.1f, 4.3f)
                close()
                // Sixth glyph: a top bar from x 57.9 to 63, an upright at x 60.2 to 63, and a hook
                // curving down and left to x 56.2, closed at y 79.3 to 80.4.
                moveTo(56.2f, 79.3f)
                lineTo(59.0f, 79.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0.0f, 1.5f, 0.3f, 1.6f, 0.6f, 1.6f)
                curveToRelative(0.4f, 0.0f, 0.6f, -0.3f, 0.6f, -1.6f)
                verticalLineToRelative(-7.0f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-2.9f)
                lineTo(63.0f, 70.5f)
                verticalLineToRelative(9.9f)
                curveToRelative(0.0f, 3.3f, -1.7f, 4.6f, -3.4f, 4.6f)
                curveToRelative(-1.8f, 0.0f, -3.4f, -1.4f, -3.4f, -4.6f)
                verticalLineToRelative(-1.1f)
                close()
            }
            // Grey border ring painted over the body edges: outer outline 0..72 by 0..96 with the
            // clipped corner, inner outline 4..68 by 4..92 wound the opposite way, so only a
            // 4-unit band is filled; the glyphs sit inside that band and stay visible.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 94.0f)
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // Fold edge on the outside: 20 across and 22.3 down, from about (49.5,0.7) to
                // (69.5,23).
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // Inner outline repeats the clipped corner 4 units in, from (68,25.1) back to
                // (49.1,4).
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // Grey crease over the white flap: a 4-wide bar at x 48..52 from y 2 down to 26 joined
            // to a 4-high bar at y 24..28 running to x 70, each free end capped with a semicircle
            // of radius 2.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48.0f, 26.0f)
                verticalLineTo(4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
            }
        }.build()
        // The non-null assertion holds because the assignment above has just stored the built
        // vector.
        return _VividVbproj!!
    }

/**
 * Cache read by the getter; null until the first read of VividVbproj, and private to this file so
 * only that getter sets it.
 */
private var _VividVbproj: ImageVector? = null
