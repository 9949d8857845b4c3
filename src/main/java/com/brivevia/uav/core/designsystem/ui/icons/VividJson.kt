/*
 * Builds a 72 by 96 dp vector document icon as an extension property on DocumentIcons. The getter
 * builds the ImageVector on the first read and stores it in a file-private nullable cache, so
 * later reads return that same instance. Paths paint in declaration order, so each one covers the
 * ones before it: grey paper, grey fold, white label, grey braces on the label, white lettering
 * near the top of the paper, then the grey gear between the braces.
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
 * Vivid Document Icon: JSON
 */
val DocumentIcons.VividJson: ImageVector
    get() {
        // The cache is null only until the first build finishes, because the also block at the end
        // of the builder chain stores the result.
        if (cachedVividJson != null) return cachedVividJson!!

        // Both Pair destructurings use the same numbers as the viewport below, so one path unit
        // equals one dp at the default size.
        val (width, height) = 72.dp to 96.dp
        val (viewportWidth, viewportHeight) = 72f to 96f

        // The apply block adds the paths in painting order, build() freezes them, and also stores
        // the result in the cache before it is returned.
        return ImageVector.Builder(
            name = "VividJson",
            defaultWidth = width,
            defaultHeight = height,
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight
        ).apply {
            // 1. Paper Background
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The outline starts at (0, 2), runs down and across the bottom with 2-unit
                // rounded corners, then climbs the right edge only to y 28. It steps left to x 50
                // and rounds into x 48 before going up to y 0. That leaves a notch at the top
                // right, x 48 to 72 and y 0 to 28, which the fold path fills.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Absolute commands from here pin the notch corners to fixed coordinates, whatever
                // the relative moves before them added up to.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This curve ends exactly at the start point (0, 2), so close() adds no extra
                // segment.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            
            // 2. Fold
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The fold runs from (71.9, 24) up to (52, 1.2), down to y 24, and back right by
                // 19.9 units. It sits inside the paper's notch, leaving a 4-unit grey-free gap: x
                // 48 to 52 on one side and y 24 to 28 on the other.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. Label
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // This rectangle is 60 by 49 units, spanning x 6 to 66 and y 41 to 90. The braces
                // and the gear painted after it land on this white area.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                horizontalLineTo(6f)
                verticalLineTo(41f)
                close()
            }

            // JSON CONTENT
            // Text "{}" drawn as brackets
            
            // Brackets { }
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // Opening bracket {
                moveTo(16.4f, 67.5f)
                // The opening brace starts at its left-pointing tip and runs up 4.1 units to
                // (16.4, 63.4). The curves then climb the outer edge of the upper arm to (29,
                // 49.1), where the vertical line down to y 53 gives the arm a 3.9-unit-thick end.
                verticalLineToRelative(-4.1f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.2f, 2f, -0.4f)
                curveToRelative(0.4f, -0.2f, 0.8f, -0.6f, 1.2f, -1f)
                curveToRelative(0.4f, -0.5f, 0.5f, -1.1f, 0.7f, -1.9f)
                curveToRelative(0.1f, -0.6f, 0.2f, -1.5f, 0.2f, -2.8f)
                curveToRelative(0f, -2.2f, 0.1f, -3.7f, 0.4f, -4.6f)
                curveToRelative(0.2f, -0.8f, 0.6f, -1.6f, 1.2f, -2f)
                curveToRelative(0.5f, -0.5f, 1.4f, -0.9f, 2.5f, -1.2f)
                curveToRelative(0.7f, -0.2f, 1.9f, -0.4f, 3.5f, -0.4f)
                horizontalLineToRelative(0.9f)
                lineTo(29f, 53f)
                curveToRelative(-1.3f, 0f, -2.2f, 0.1f, -2.6f, 0.3f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point, so the joint stays smooth. This holds for every
                // reflective call in this file.
                reflectiveCurveToRelative(-0.6f, 0.4f, -0.9f, 0.6f)
                curveToRelative(-0.2f, 0.3f, -0.3f, 0.7f, -0.3f, 1.5f)
                reflectiveCurveToRelative(-0.1f, 2f, -0.2f, 4.1f)
                curveToRelative(-0.1f, 1.2f, -0.2f, 2f, -0.4f, 2.8f)
                curveToRelative(-0.3f, 0.6f, -0.6f, 1.2f, -1f, 1.8f)
                curveToRelative(-0.4f, 0.4f, -1f, 0.9f, -1.8f, 1.4f)
                curveToRelative(0.7f, 0.4f, 1.3f, 0.8f, 1.8f, 1.3f)
                reflectiveCurveToRelative(0.8f, 1.2f, 1.1f, 1.9f)
                curveToRelative(0.3f, 0.7f, 0.4f, 1.8f, 0.4f, 3f)
                curveToRelative(0.1f, 1.9f, 0.1f, 3.1f, 0.1f, 3.6f)
                curveToRelative(0f, 0.7f, 0.1f, 1.2f, 0.3f, 1.6f)
                curveToRelative(0.2f, 0.4f, 0.5f, 0.5f, 0.9f, 0.6f)
                curveToRelative(0.4f, 0.2f, 1.2f, 0.3f, 2.6f, 0.3f)
                // This segment and the -1 step after it form the blunt end of the lower arm. The
                // following curves run back along the arm's outer edge to the tip, where close()
                // joins the start.
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(-1f)
                curveToRelative(-1.6f, 0f, -2.9f, -0.1f, -3.7f, -0.4f)
                curveToRelative(-0.9f, -0.3f, -1.6f, -0.6f, -2.2f, -1.2f)
                curveToRelative(-0.6f, -0.6f, -1f, -1.2f, -1.2f, -2f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.1f, -0.3f, -4f)
                curveToRelative(0f, -2f, -0.1f, -3.5f, -0.3f, -4.1f)
                curveToRelative(-0.3f, -0.9f, -0.7f, -1.6f, -1.2f, -2f)
                curveToRelative(-0.7f, -0.5f, -1.5f, -0.7f, -2.7f, -0.7f)
                close()
                
                // Closing bracket }
                moveTo(55.5f, 67.5f)
                // The closing brace starts at its right-pointing tip, (55.5, 67.5), and traces the
                // lower arm first. It reaches (43.8, 81.8), steps left 1 unit, and rises 4.1 units
                // to form the arm's end. Because stroke and fill share a colour, the 0.5 stroke
                // thickens each arm by about 0.5 units in total.
                curveToRelative(-0.9f, 0.1f, -1.6f, 0.2f, -2f, 0.4f)
                curveToRelative(-0.4f, 0.2f, -0.8f, 0.6f, -1.2f, 1f)
                curveToRelative(-0.4f, 0.5f, -0.5f, 1.1f, -0.7f, 1.9f)
                curveToRelative(-0.1f, 0.6f, -0.2f, 1.5f, -0.2f, 2.8f)
                curveToRelative(0f, 2.2f, -0.1f, 3.7f, -0.4f, 4.6f)
                curveToRelative(-0.2f, 0.9f, -0.6f, 1.6f, -1.2f, 2f)
                curveToRelative(-0.5f, 0.5f, -1.4f, 0.9f, -2.5f, 1.2f)
                curveToRelative(-0.7f, 0.2f, -1.9f, 0.4f, -3.5f, 0.4f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(-4.1f)
                curveToRelative(1.3f, 0f, 2.1f, -0.1f, 2.6f, -0.3f)
                reflectiveCurveToRelative(0.7f, -0.4f, 0.9f, -0.6f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.7f, 0.3f, -1.5f)
                curveToRelative(0f, -0.6f, 0.1f, -2f, 0.2f, -4f)
                curveToRelative(0.1f, -1.2f, 0.3f, -2.1f, 0.5f, -2.8f)
                curveToRelative(0.3f, -0.7f, 0.6f, -1.3f, 1.1f, -1.9f)
                curveToRelative(0.4f, -0.5f, 1f, -0.9f, 1.7f, -1.3f)
                
                // Up to here the outline has traced the lower arm's inner edge to about (50.1,
                // 65.3), where the two arms meet. These curves climb the inner edge of the upper
                // arm to (43, 53).
                curveToRelative(-0.9f, -0.6f, -1.6f, -1.1f, -2f, -1.6f)
                curveToRelative(-0.5f, -0.7f, -1f, -1.8f, -1.2f, -2.8f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.6f, -0.3f, -5.2f)
                curveToRelative(0f, -0.8f, -0.1f, -1.4f, -0.3f, -1.8f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.5f, -0.8f, -0.6f)
                curveToRelative(-0.2f, -0.3f, -1f, -0.3f, -2.5f, -0.3f)
                // This segment and the 1-unit step after it form the 4-unit-thick end of the upper
                // arm. The curves that follow descend the outer edge back toward the tip.
                verticalLineToRelative(-4f)
                horizontalLineToRelative(1f)
                curveToRelative(1.6f, 0f, 2.9f, 0.1f, 3.7f, 0.4f)
                curveToRelative(0.9f, 0.3f, 1.6f, 0.6f, 2.2f, 1.2f)
                reflectiveCurveToRelative(1f, 1.2f, 1.2f, 2f)
                curveToRelative(0.2f, 0.8f, 0.4f, 2.1f, 0.4f, 4f)
                curveToRelative(0f, 2f, 0.1f, 3.4f, 0.3f, 4.1f)
                curveToRelative(0.3f, 0.9f, 0.7f, 1.6f, 1.2f, 1.9f)
                curveToRelative(0.5f, 0.4f, 1.4f, 0.6f, 2.5f, 0.6f)
                // Both control points of this curve sit on or next to its chord, so it draws a
                // nearly straight 4.3-unit vertical edge at the tip. close() then joins any gap
                // left to the start point.
                curveToRelative(0.1f, 0.1f, 0f, 4.3f, 0f, 4.3f)
                close()
            }

            // "JSON"
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // J
                moveTo(5.8f, 15.7f)
                // The J starts at the lower left of its hook. It rises along the inner edge of the
                // hook and stem to the top bar (7.8 to 12.4 at y 6.5), then descends the outer
                // edge. The curve and its reflection then round the hook's bottom.
                lineTo(8f, 15.7f)
                verticalLineToRelative(0.9f)
                curveToRelative(0f, 1.9f, 0.6f, 2.1f, 1.1f, 2.1f)
                curveToRelative(0.6f, 0f, 1.1f, -0.4f, 1.1f, -2.1f)
                lineTo(10.2f, 8.7f)
                lineTo(7.8f, 8.7f)
                lineTo(7.8f, 6.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(10f)
                curveToRelative(0f, 3.2f, -1.6f, 4.4f, -3.3f, 4.4f)
                reflectiveCurveToRelative(-3.3f, -1.2f, -3.3f, -4.4f)
                verticalLineToRelative(-0.8f)
                close()
                
                // S
                moveTo(14.8f, 17.5f)
                // The S outline's relative steps sum to zero. Traced, they pass (17, 18.7), (20.7,
                // 7.2), (20, 9.4) and (17.2, 20.9), and the final 0.9, -2 step lands back on
                // (14.8, 17.5).
                curveToRelative(0.6f, 0.7f, 1.4f, 1.2f, 2.2f, 1.2f)
                curveToRelative(1f, 0f, 1.6f, -0.7f, 1.6f, -1.8f)
                curveToRelative(0f, -2.6f, -4.5f, -2.5f, -4.5f, -6.6f)
                curveToRelative(0f, -2.3f, 1.4f, -4f, 3.8f, -4f)
                curveToRelative(1f, 0f, 2f, 0.3f, 2.8f, 0.9f)
                lineTo(20f, 9.4f)
                curveToRelative(-0.5f, -0.4f, -1.3f, -0.8f, -2f, -0.8f)
                curveToRelative(-1.1f, 0f, -1.6f, 0.8f, -1.6f, 1.7f)
                curveToRelative(0f, 2.6f, 4.5f, 2.4f, 4.5f, 6.5f)
                curveToRelative(0f, 2.2f, -1.3f, 4.1f, -3.7f, 4.1f)
                curveToRelative(-1.2f, 0f, -2.4f, -0.5f, -3.3f, -1.4f)
                lineToRelative(0.9f, -2f)
                close()

                // O
                moveTo(27.1f, 6.2f)
                // The outer ring of the O runs top, right, bottom, left.
                curveToRelative(3.2f, 0f, 5.1f, 3f, 5.1f, 7.3f)
                reflectiveCurveToRelative(-2f, 7.4f, -5.1f, 7.4f)
                curveToRelative(-3.2f, 0f, -5.1f, -3.1f, -5.1f, -7.4f)
                curveToRelative(0f, -4.2f, 2f, -7.3f, 5.1f, -7.3f)
                close()
                // The inner ring runs bottom, right, top, left, which is the opposite winding to
                // the outer ring. Under the default non-zero fill, the area between the rings is
                // painted and the centre is left as a hole.
                moveTo(27.1f, 18.6f)
                curveToRelative(1.8f, 0f, 2.9f, -2f, 2.9f, -5.1f)
                curveToRelative(0f, -3f, -1.1f, -4.9f, -2.9f, -4.9f)
                reflectiveCurveToRelative(-2.9f, 1.9f, -2.9f, 4.9f)
                curveToRelative(0f, 3.1f, 1.1f, 5.1f, 2.9f, 5.1f)
                close()
                
                // N
                moveTo(34f, 6.5f)
                // The N is one closed outline made of the left stem, the diagonal, the right stem
                // and back. The 0.1-unit steps at x 40.2 to 40.3 and at x 36 to 36.1 form small
                // flats where the diagonal meets each stem.
                horizontalLineToRelative(2.3f)
                lineToRelative(3.3f, 8f)
                curveToRelative(0.3f, 0.9f, 0.6f, 2.2f, 0.6f, 2.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.1f, -1.3f, -0.1f, -2.2f)
                verticalLineToRelative(-8f)
                horizontalLineToRelative(2.1f)
                verticalLineToRelative(14.2f)
                lineTo(40f, 20.7f)
                lineToRelative(-3.3f, -8.1f)
                curveToRelative(-0.3f, -0.9f, -0.6f, -2.2f, -0.6f, -2.2f)
                lineTo(36f, 10.4f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.1f, 2.2f)
                verticalLineToRelative(8f)
                lineTo(34f, 20.6f)
                lineTo(34f, 6.5f)
                close()
            }
            
            // Gear
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The gear outline starts on its right side, 8.3 units from the centre at (35.8,
                // 65.4), and winds counterclockwise on screen. Each group of curves alternates a
                // rounded tooth with a short dip between teeth.
                moveTo(44.1f, 67.1f)
                curveToRelative(-0.7f, -0.3f, -1.2f, -0.9f, -1.2f, -1.6f)
                reflectiveCurveToRelative(0.5f, -1.4f, 1.2f, -1.6f)
                curveToRelative(0.3f, -0.1f, 0.4f, -0.3f, 0.3f, -0.5f)
                curveToRelative(-0.3f, -0.8f, -0.5f, -1.6f, -1f, -2.2f)
                curveToRelative(-0.1f, -0.3f, -0.4f, -0.3f, -0.6f, -0.2f)
                reflectiveCurveToRelative(-0.5f, 0.3f, -0.8f, 0.3f)
                curveToRelative(-1f, 0f, -1.7f, -0.8f, -1.7f, -1.7f)
                curveToRelative(0f, -0.3f, 0.1f, -0.6f, 0.3f, -0.8f)
                curveToRelative(0.1f, -0.3f, 0f, -0.4f, -0.2f, -0.6f)
                curveToRelative(-0.7f, -0.4f, -1.5f, -0.7f, -2.2f, -1f)
                curveToRelative(-0.3f, -0.1f, -0.4f, 0.1f, -0.5f, 0.3f)
                curveToRelative(-0.3f, 0.7f, -0.9f, 1.2f, -1.6f, 1.2f)
                reflectiveCurveToRelative(-1.4f, -0.5f, -1.6f, -1.2f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.4f, -0.5f, -0.3f)
                curveToRelative(-0.8f, 0.3f, -1.6f, 0.5f, -2.2f, 1f)
                curveToRelative(-0.3f, 0.1f, -0.3f, 0.4f, -0.2f, 0.6f)
                curveToRelative(0.2f, 0.3f, 0.3f, 0.5f, 0.3f, 0.8f)
                curveToRelative(0f, 1f, -0.8f, 1.7f, -1.7f, 1.7f)
                curveToRelative(-0.3f, 0f, -0.6f, -0.1f, -0.8f, -0.3f)
                curveToRelative(-0.3f, -0.1f, -0.4f, 0f, -0.6f, 0.2f)
                curveToRelative(-0.4f, 0.7f, -0.7f, 1.5f, -1f, 2.2f)
                curveToRelative(-0.1f, 0.3f, 0.1f, 0.4f, 0.3f, 0.5f)
                curveToRelative(0.7f, 0.3f, 1.2f, 0.9f, 1.2f, 1.6f)
                reflectiveCurveToRelative(-0.5f, 1.4f, -1.2f, 1.6f)
                curveToRelative(-0.3f, 0.1f, -0.4f, 0.3f, -0.3f, 0.5f)
                curveToRelative(0.3f, 0.8f, 0.5f, 1.6f, 1f, 2.2f)
                curveToRelative(0.1f, 0.3f, 0.4f, 0.3f, 0.6f, 0.2f)
                curveToRelative(0.3f, -0.2f, 0.5f, -0.3f, 0.8f, -0.3f)
                curveToRelative(1f, 0f, 1.7f, 0.8f, 1.7f, 1.7f)
                curveToRelative(0f, 0.3f, -0.1f, 0.6f, -0.3f, 0.8f)
                curveToRelative(-0.1f, 0.3f, 0f, 0.4f, 0.2f, 0.6f)
                curveToRelative(0.7f, 0.4f, 1.5f, 0.7f, 2.2f, 1f)
                curveToRelative(0.2f, 0f, 0.4f, -0.1f, 0.4f, -0.3f)
                curveToRelative(0.3f, -0.7f, 0.9f, -1.2f, 1.6f, -1.2f)
                reflectiveCurveToRelative(1.4f, 0.5f, 1.6f, 1.2f)
                curveToRelative(0.1f, 0.3f, 0.3f, 0.4f, 0.5f, 0.3f)
                curveToRelative(0.8f, -0.3f, 1.6f, -0.5f, 2.2f, -1f)
                curveToRelative(0.3f, -0.1f, 0.3f, -0.4f, 0.2f, -0.6f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.3f, -0.8f)
                curveToRelative(0f, -1f, 0.8f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.3f, 0f, 0.6f, 0.1f, 0.8f, 0.3f)
                curveToRelative(0.3f, 0.1f, 0.4f, 0f, 0.6f, -0.2f)
                curveToRelative(0.4f, -0.7f, 0.7f, -1.5f, 1f, -2.2f)
                // This last curve returns to the start point; close() seals whatever small gap the
                // rounded relative coordinates leave.
                curveToRelative(0.2f, -0.1f, 0.1f, -0.4f, -0.2f, -0.5f)
                close()
                // Gear hole
                moveTo(35.8f, 68.1f)
                curveToRelative(-1.5f, 0f, -2.7f, -1.2f, -2.7f, -2.7f)
                curveToRelative(0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                curveToRelative(0.1f, 1.5f, -1.2f, 2.7f, -2.7f, 2.7f)
                close()
            }
        }.build().also { cachedVividJson = it }
    }

/**
 * This cache is file-private and starts as null. Only the VividJson getter reads or writes it.
 */
private var cachedVividJson: ImageVector? = null
