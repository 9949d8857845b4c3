/*
 * Defines a document-page icon as a Compose ImageVector, exposed through an extension property on
 * DocumentIcons and built lazily into the private top-level cache at the end. The 72 by 96
 * viewport holds six filled paths added in order, so each later path paints over the earlier ones.
 * In order they are: a white page body with its top-right corner notched out, gray slider-like
 * tracks with ring knobs, a white triangle inside the notch, dark gray glyph outlines along the
 * lower band, a gray border ring, and a gray L-shaped fold edge. Holes in knobs, the border and
 * glyph counters come from subpaths wound opposite to their outer contour under the default
 * nonzero fill rule.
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
 * The getter builds the vector only while the backing field is null, so every later read yields
 * the same ImageVector object.
 */
val DocumentIcons.VividConfig: ImageVector
    get() {
        // Once built, the cached vector is returned without rebuilding any path.
        if (_VividConfig != null) return _VividConfig!!
        // Viewport units match the 72 by 96 dp default size, so at default size one path unit is
        // one dp, and scaling the icon scales all coordinates together.
        _VividConfig =
            ImageVector.Builder(
                name = "VividConfig",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f
            ).apply {
                // White page body, filled only: stroke is null and width zero, as in every path
                // here. The contour skips the rectangle x 48 to 72, y 0 to 28, leaving the notch
                // that the fold paths below fill.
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
                    // Runs from y 2 down 92 units to y 94, leaving 2 units for the rounded
                    // bottom-left corner.
                    verticalLineToRelative(92.0f)
                    // Relative curve from (0,94) ending at (2,96) gives a corner of radius 2; the
                    // same pattern rounds the other page corners.
                    curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    horizontalLineToRelative(68.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    // Goes up the right edge only to y 28, where the notch begins.
                    verticalLineTo(28.0f)
                    horizontalLineTo(50.0f)
                    // Runs from (50,28) to (48,26), rounding the inner corner of the notch before
                    // climbing to the top edge at y 0.
                    curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    verticalLineTo(0.0f)
                    horizontalLineTo(2.0f)
                    curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                    close()
                }
                // Light gray slider graphic with three vertical tracks about 4.2 units wide,
                // spanning roughly y 21 to 62. Each track has a round knob bulge with a hole in
                // it. Knob centers are (36.5,35.7) for the middle track and (21.8,45.7) and
                // (51.2,45.7) for the outer two.
                path(
                    fill = SolidColor(Color(0xFFBABABA)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    moveTo(42.3f, 35.7f)
                    curveToRelative(0.0f, -2.5f, -1.5f, -4.5f, -3.7f, -5.4f)
                    // The previous relative curve ended at (38.6,30.3), so this absolute line runs
                    // straight up the track's right side to y 23.
                    lineTo(38.6f, 23.0f)
                    curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                    // The reflective curve mirrors the previous second control point (37.7,20.9)
                    // about (36.5,20.9) to (35.3,20.9), giving a symmetric round cap that ends at
                    // (34.4,23).
                    reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                    verticalLineToRelative(7.3f)
                    // Knob bulge goes out to x 30.7 at y 35.7 and back to (34.4,41.1), then a 0.1
                    // by 0.4 step narrows into the lower track.
                    curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                    reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                    curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                    verticalLineToRelative(18.4f)
                    curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                    reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                    // After the bottom cap the pen sits at (38.5,59.9); this line climbs the right
                    // side to the knob, and the next two curves return to the start at
                    // (42.3,35.7).
                    lineTo(38.5f, 41.5f)
                    curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                    curveToRelative(2.4f, -0.8f, 3.9f, -2.9f, 3.9f, -5.4f)
                    close()
                    // Hole of radius 1.6 at the knob center. It is wound clockwise on screen while
                    // the track runs counterclockwise, so under the nonzero rule the windings
                    // cancel and the disc stays unfilled. Reversing either direction would fill it
                    // in.
                    moveTo(36.5f, 37.3f)
                    curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                    reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                    reflectiveCurveToRelative(1.6f, 0.7f, 1.6f, 1.6f)
                    reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                    close()
                    // Right track, with its knob lower at y 45.7; it is drawn downward from its
                    // top cap like the middle one.
                    moveTo(53.3f, 23.1f)
                    curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                    reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                    verticalLineToRelative(17.2f)
                    curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                    reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                    curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                    verticalLineToRelative(8.4f)
                    curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                    reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                    verticalLineToRelative(-8.4f)
                    curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                    curveToRelative(2.2f, -0.8f, 3.7f, -2.9f, 3.7f, -5.4f)
                    reflectiveCurveToRelative(-1.5f, -4.5f, -3.7f, -5.4f)
                    lineTo(53.1f, 23.1f)
                    // The line before ends at (53.1,23.1); this 0.2 step rejoins the start point
                    // before close.
                    horizontalLineToRelative(0.2f)
                    close()
                    moveTo(51.2f, 47.3f)
                    curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                    reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                    reflectiveCurveToRelative(1.6f, 0.7f, 1.6f, 1.6f)
                    reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                    close()
                    // Left track, started at the bottom at (19.7,59.9) and traced up the right
                    // side. It is still counterclockwise overall, matching the opposite winding of
                    // its knob hole.
                    moveTo(19.7f, 59.9f)
                    curveToRelative(0.0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                    reflectiveCurveToRelative(2.1f, -0.9f, 2.1f, -2.1f)
                    verticalLineToRelative(-8.4f)
                    curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                    curveToRelative(2.2f, -0.8f, 3.7f, -2.9f, 3.7f, -5.4f)
                    reflectiveCurveToRelative(-1.5f, -4.5f, -3.7f, -5.4f)
                    lineTo(23.8f, 23.1f)
                    curveToRelative(0.0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                    reflectiveCurveToRelative(-2.1f, 0.9f, -2.1f, 2.1f)
                    verticalLineToRelative(17.2f)
                    curveToRelative(-2.2f, 0.8f, -3.7f, 2.9f, -3.7f, 5.4f)
                    reflectiveCurveToRelative(1.5f, 4.6f, 3.7f, 5.4f)
                    curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                    verticalLineToRelative(8.4f)
                    // After the straight descent the pen is at (19.5,59.9); the 0.2 step returns
                    // to the start x before close.
                    horizontalLineToRelative(0.2f)
                    close()
                    moveTo(21.8f, 44.1f)
                    curveToRelative(0.9f, 0.0f, 1.6f, 0.7f, 1.6f, 1.6f)
                    reflectiveCurveToRelative(-0.7f, 1.6f, -1.6f, 1.6f)
                    reflectiveCurveToRelative(-1.6f, -0.7f, -1.6f, -1.6f)
                    reflectiveCurveToRelative(0.7f, -1.6f, 1.6f, -1.6f)
                    close()
                }
                // White triangle inside the notch, with corners (52,1.2), (52,24) and (71.9,24).
                // It comes after the slider but before the border and fold, which paint over its
                // edges.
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
                // Dark gray glyph outlines in the lower band, roughly y 70 to 85, as six separate
                // closed subpaths placed left to right from x about 7 to 63.
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType
                ) {
                    moveTo(13.2f, 70.2f)
                    curveToRelative(1.1f, 0.0f, 2.4f, 0.4f, 3.2f, 1.2f)
                    // The straight cut from (16.4,71.4) to (15.2,74.2), and the later one from
                    // (15.4,80.9) to (16.6,83.7), leave this shape open on its right between those
                    // ends.
                    lineToRelative(-1.2f, 2.8f)
                    curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -1.9f, -0.9f)
                    curveToRelative(-1.9f, 0.0f, -2.9f, 1.9f, -2.9f, 4.2f)
                    curveToRelative(0.0f, 2.3f, 1.0f, 4.4f, 2.9f, 4.4f)
                    curveToRelative(0.9f, 0.0f, 1.5f, -0.5f, 2.1f, -1.0f)
                    lineToRelative(1.2f, 2.8f)
                    curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.5f, 1.3f)
                    curveToRelative(-3.6f, 0.0f, -5.7f, -3.1f, -5.7f, -7.4f)
                    curveToRelative(0.0f, -4.4f, 2.1f, -7.4f, 5.8f, -7.4f)
                    close()
                    // Outer oval runs clockwise from (22.5,70.2); the inner oval from (22.5,81.8)
                    // runs counterclockwise, so the nonzero rule leaves a counter inside.
                    moveTo(22.5f, 70.2f)
                    curveToRelative(3.4f, 0.0f, 5.3f, 3.1f, 5.3f, 7.3f)
                    curveToRelative(0.0f, 4.2f, -1.9f, 7.5f, -5.3f, 7.5f)
                    reflectiveCurveToRelative(-5.3f, -3.2f, -5.3f, -7.5f)
                    curveToRelative(0.1f, -4.2f, 1.9f, -7.3f, 5.3f, -7.3f)
                    close()
                    moveTo(22.5f, 81.8f)
                    curveToRelative(1.5f, 0.0f, 2.2f, -1.8f, 2.2f, -4.3f)
                    reflectiveCurveToRelative(-0.7f, -4.2f, -2.2f, -4.2f)
                    reflectiveCurveToRelative(-2.2f, 1.7f, -2.2f, 4.2f)
                    reflectiveCurveToRelative(0.7f, 4.3f, 2.2f, 4.3f)
                    close()
                    moveTo(29.7f, 70.4f)
                    horizontalLineToRelative(3.1f)
                    lineTo(35.0f, 77.0f)
                    curveToRelative(0.4f, 1.0f, 0.6f, 2.4f, 0.6f, 2.4f)
                    horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                    verticalLineToRelative(-6.6f)
                    horizontalLineToRelative(2.8f)
                    verticalLineToRelative(14.3f)
                    horizontalLineToRelative(-3.1f)
                    lineTo(33.0f, 78.1f)
                    curveToRelative(-0.3f, -1.0f, -0.6f, -2.4f, -0.6f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                    verticalLineToRelative(6.6f)
                    horizontalLineToRelative(-2.8f)
                    lineTo(29.7f, 70.4f)
                    close()
                    // The steps reach (40.7,84.7), and the final relative line (0.1,-14.3) lands
                    // back on (40.8,70.4).
                    moveTo(40.8f, 70.4f)
                    horizontalLineToRelative(6.4f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-3.5f)
                    verticalLineToRelative(3.1f)
                    horizontalLineToRelative(2.8f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-2.8f)
                    verticalLineToRelative(5.4f)
                    horizontalLineToRelative(-3.0f)
                    lineToRelative(0.1f, -14.3f)
                    close()
                    // A plain bar 3 units wide and 14.3 tall.
                    moveTo(48.9f, 70.4f)
                    horizontalLineToRelative(3.0f)
                    verticalLineToRelative(14.3f)
                    horizontalLineToRelative(-3.0f)
                    lineTo(48.9f, 70.4f)
                    close()
                    moveTo(59.4f, 70.2f)
                    curveToRelative(1.2f, 0.0f, 2.6f, 0.4f, 3.5f, 1.3f)
                    lineToRelative(-1.3f, 2.8f)
                    curveToRelative(-0.5f, -0.6f, -1.3f, -0.9f, -2.1f, -0.9f)
                    curveToRelative(-2.0f, 0.0f, -2.8f, 1.9f, -2.8f, 4.2f)
                    curveToRelative(0.0f, 2.6f, 1.1f, 4.3f, 2.6f, 4.3f)
                    curveToRelative(0.6f, 0.0f, 1.1f, -0.2f, 1.5f, -0.6f)
                    // Straight steps form an inward notch from (60.8,81.3) out to (63.4,76.7) and
                    // down to y 84.8. The closing curves then return to (59.4,70.2).
                    verticalLineToRelative(-1.7f)
                    horizontalLineToRelative(-1.3f)
                    verticalLineToRelative(-2.9f)
                    horizontalLineToRelative(3.9f)
                    verticalLineToRelative(8.1f)
                    horizontalLineToRelative(-2.3f)
                    verticalLineToRelative(-0.9f)
                    curveToRelative(-0.5f, 0.7f, -1.4f, 1.2f, -2.4f, 1.2f)
                    curveToRelative(-2.5f, 0.0f, -5.0f, -2.7f, -5.0f, -7.3f)
                    reflectiveCurveToRelative(2.2f, -7.6f, 5.7f, -7.6f)
                    close()
                }
                // Gray border whose outer contour traces the full page, with a diagonal edge from
                // (51.5,0.7) to (71.5,23). The inner contour runs the opposite way, so the nonzero
                // rule fills only the 4-unit band between them and the page shows through.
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
                    lineToRelative(20.0f, 22.3f)
                    curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                    lineTo(72.0f, 94.0f)
                    curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                    lineTo(2.0f, 96.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    close()
                    // Inner contour, counterclockwise on screen: a diagonal from (68,25.1) to
                    // (49.1,4), then along x 4, y 92 and x 68.
                    moveTo(68.0f, 25.1f)
                    lineTo(49.1f, 4.0f)
                    lineTo(4.0f, 4.0f)
                    verticalLineToRelative(88.0f)
                    horizontalLineToRelative(64.0f)
                    lineTo(68.0f, 25.1f)
                    close()
                }
                // Gray L-shaped fold edge, added last so it lies on top. It is a 4-unit band down
                // x 48 to 52 from y 4 to 24, then along y 24 to 28 out to x 68, with round caps at
                // both free ends.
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
                    // The relative curve and its reflection form a radius-2 cap from (48,4) over
                    // to (52,4).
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
        // Non-null here because the code above either found a cached vector or just stored one.
        return _VividConfig!!
    }

/**
 * Backing cache for the getter, null until the first read and then holding the single built
 * vector; the code here never clears it.
 */
private var _VividConfig: ImageVector? = null
