/*
 * Supplies a 72 by 96 dp .vscodeignore document icon as an extension property on DocumentIcons,
 * built on the first read and kept in the private _VividVscodeignore field for later reads. Four
 * filled, unstroked paths are stacked in order: a white wedge and a white notched body form the
 * page, a grey band traces its border with a diagonal corner, and a last grey path adds the fold
 * line and a circle crossed by a bar.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/** Vivid document icon for .vscodeignore files, built once and cached. */
val DocumentIcons.VividVscodeignore: ImageVector
    get() {
        // Only a null field leads to building the paths below.
        _VividVscodeignore?.let { return it }
        return ImageVector.Builder(
            name = "VividVscodeignore",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Folded corner wedge.
            addPath(
                pathData = PathBuilder().apply {
                    // Same triangle as in VividVob, (52,1.2) to (71.9,24), filling the notch that
                    // the body leaves open, but white here to match the page.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )
            // Document silhouette, white.
            addPath(
                pathData = PathBuilder().apply {
                    // Same notched shape as the VividVob body, leaving x 48..72, y 0..28 open for
                    // the wedge, filled white so the page stays light under the grey border.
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
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )
            // Outer document outline.
            addPath(
                pathData = PathBuilder().apply {
                    // Outer border contour: the full page with 2-unit rounded corners and a
                    // straight diagonal from (51.5,0.7) to (71.5,23) in place of the notch.
                    moveTo(0f, 94f)
                    lineTo(0f, 2f)
                    curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                    horizontalLineToRelative(48f)
                    curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                    lineToRelative(20f, 22.3f)
                    curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                    lineTo(72f, 94f)
                    curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                    lineTo(2f, 96f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    close()
                    // Inner contour inset 4 units, x 4..68 and y 4..92, with its own diagonal from
                    // (49.1,4) to (68,25.1); it winds against the outer contour, so non-zero
                    // filling cuts it out and only a 4-unit grey band remains.
                    moveTo(68f, 25.1f)
                    lineTo(49.1f, 4f)
                    lineTo(4f, 4f)
                    verticalLineToRelative(88f)
                    horizontalLineToRelative(64f)
                    lineTo(68f, 25.1f)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )

            // Fold line plus a circle crossed by a bar.
            addPath(
                pathData = PathBuilder().apply {
                    // Fold line along the corner.
                    moveTo(48f, 26f)
                    // The fold line is a 4-unit-wide L with round caps, running x 48..52 from y 2
                    // down to 28, then along y 24..28 out to x 70.
                    lineTo(48f, 4f)
                    curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                    reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                    verticalLineToRelative(20f)
                    horizontalLineToRelative(16f)
                    curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                    reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                    lineTo(50f, 28f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    close()
                    // Circle with a diagonal bar.
                    moveTo(50.5f, 36f)
                    // Four curves through (21.5,36), (21.5,65) and (50.5,65) form a near-circle
                    // centred on (36,50.5), spanning about x 15.5..56.5 and y 30..71.
                    curveToRelative(-8f, -8f, -21f, -8f, -29f, 0f)
                    reflectiveCurveToRelative(-8f, 21f, 0f, 29f)
                    reflectiveCurveToRelative(21f, 8f, 29f, 0f)
                    reflectiveCurveToRelative(8f, -21f, 0f, -29f)
                    close()
                    // Upper-left half of the inner disk, closed along the bar edge from
                    // (44.2,37.8) back to (23.3,58.7); it winds against the outer disk, so it is
                    // cut out.
                    moveTo(23.3f, 58.7f)
                    curveToRelative(-3.8f, -5.9f, -3.1f, -13.8f, 2f, -18.9f)
                    reflectiveCurveToRelative(13f, -5.8f, 18.9f, -2f)
                    lineTo(23.3f, 58.7f)
                    close()
                    // Lower-right half, starting on the parallel edge from (27.8,63.2) to
                    // (48.7,42.3) and also cut out; the two edges are offset 4.5 units in x and y,
                    // so the bar left filled between them is about 6.4 units wide.
                    moveTo(27.8f, 63.2f)
                    lineToRelative(20.9f, -20.9f)
                    curveToRelative(3.8f, 5.9f, 3.1f, 13.8f, -2f, 18.9f)
                    reflectiveCurveToRelative(-13f, 5.8f, -18.9f, 2f)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )
        }.build().also { _VividVscodeignore = it }
    }

/**
 * Cache read by the getter: null until the first read builds the icon, then returned directly on
 * later reads.
 */
private var _VividVscodeignore: ImageVector? = null
