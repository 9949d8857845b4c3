/*
 * Supplies a 72 by 96 dp vector icon for VOB documents as an extension property on DocumentIcons.
 * On the first read the getter builds four filled, unstroked paths with ImageVector.Builder and
 * stores the result in the private _VividVob field; later reads return that stored instance. Paths
 * are painted in the order they are added, so each covers the ones before it: first the notched
 * body and the separate corner wedge, then a white panel with the label letters, then the film
 * strip on top of the panel.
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

/** Vivid document icon for VOB files, built once and cached. */
val DocumentIcons.VividVob: ImageVector
    get() {
        // Once the field is set, the getter skips the builder and allocates no new path nodes; a
        // null field means the icon has not been built yet.
        _VividVob?.let { return it }
        // Viewport and default size are both 72 by 96, so one path unit equals one dp when the
        // icon is drawn at its default size.
        return ImageVector.Builder(
            name = "VividVob",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Document silhouette with the cut-out top-right corner.
            addPath(
                pathData = PathBuilder().apply {
                    // Runs down the left edge and around the 2-unit rounded bottom corners, then
                    // climbs the right edge only to y 28, steps left to x 50, rounds into x 48 and
                    // rises to y 0; the notch x 48..72, y 0..28 stays empty.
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
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )
            // The folded-corner wedge.
            addPath(
                pathData = PathBuilder().apply {
                    // A triangle from (52,1.2) down the diagonal to (71.5,23), curving slightly
                    // into (71.9,24), with a flat base back to x 52; the notch starts at x 48 and
                    // ends at y 28, so a 4-unit gap separates the wedge from the body on both
                    // sides.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )

            // White inner panel and the "VOB" label.
            addPath(
                pathData = PathBuilder().apply {
                    // Panel x 6..66, y 41..90 (60 by 49), drawn white over the body so the film
                    // strip added next sits on a white ground.
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    // Letter V on the body above the panel: the outer edges start at (5.4,6.4) and
                    // (16.5,6.4) and close on a 3.3-unit base at y 20.7, while the inner edges
                    // meet in the short curve and 0.1 step near y 16.8.
                    moveTo(5.4f, 6.4f)
                    lineTo(9f, 6.4f)
                    lineToRelative(1.6f, 8.1f)
                    curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                    horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                    lineTo(13f, 6.4f)
                    horizontalLineToRelative(3.5f)
                    lineToRelative(-3.9f, 14.3f)
                    lineTo(9.3f, 20.7f)
                    lineTo(5.4f, 6.4f)
                    close()
                    // Outer contour of the O, roughly x 18.2..29.9 and y 6.1..20.9.
                    moveTo(24f, 6.1f)
                    curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                    curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                    reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                    curveToRelative(-0.1f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                    close()
                    // The O counter runs the opposite way round from the outer contour, so under
                    // the default non-zero fill rule the windings cancel and the body shows
                    // through; reversing either contour would fill the O solid.
                    moveTo(24f, 17.8f)
                    curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                    reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                    reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                    reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                    close()
                    // Outer contour of the B, x 32.9 to about 41.7 and y 6.4 to 20.6, pinched in
                    // to x 39.6 at y 13.1 between the two bowls.
                    moveTo(32.9f, 6.4f)
                    horizontalLineToRelative(4.2f)
                    curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                    curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                    curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                    curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                    horizontalLineToRelative(-4.4f)
                    lineTo(32.9f, 6.4f)
                    close()
                    // The upper counter here and the lower one after it both wind against the B
                    // outline, so they are cut out as holes.
                    moveTo(37.1f, 12f)
                    curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                    reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                    horizontalLineToRelative(-0.8f)
                    lineTo(36.2f, 12f)
                    horizontalLineToRelative(0.9f)
                    close()
                    moveTo(37.3f, 17.8f)
                    curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                    curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                    horizontalLineToRelative(-1.2f)
                    verticalLineToRelative(3.1f)
                    horizontalLineToRelative(1.1f)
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

            // Film strip with perforations and a play triangle.
            addPath(
                pathData = PathBuilder().apply {
                    // Film strip body x 13..59, y 47.9..83.1, traced right, up, left, then down;
                    // the first perforation at (21.9,80.4) goes left, up, right, then down, and
                    // the other holes and the play triangle also wind against the strip, so
                    // non-zero filling cuts them out and the white panel shows through.
                    moveTo(13f, 83.1f)
                    horizontalLineToRelative(46f)
                    lineTo(59f, 47.9f)
                    lineTo(13f, 47.9f)
                    verticalLineToRelative(35.2f)
                    close()
                    moveTo(21.9f, 80.4f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-3.9f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(3.9f)
                    close()
                    moveTo(38.8f, 80.4f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-3.9f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(3.9f)
                    close()
                    moveTo(50.1f, 50.3f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(4f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-4f)
                    close()
                    moveTo(50.1f, 76.4f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-3.9f)
                    close()
                    moveTo(41.6f, 50.3f)
                    lineTo(47f, 50.3f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-3.9f)
                    close()
                    moveTo(41.6f, 76.4f)
                    lineTo(47f, 76.4f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.5f)
                    lineToRelative(0.1f, -3.9f)
                    close()
                    moveTo(33.2f, 50.3f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-3.9f)
                    close()
                    // The play triangle's left side is at x 30 from y 61.3 to 69.6, and the
                    // rounded tip reaches about x 40.6 between y 64.1 and 66.9.
                    moveTo(32.4f, 60f)
                    lineToRelative(7.2f, 4.1f)
                    curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                    lineTo(32.4f, 71f)
                    curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                    verticalLineToRelative(-8.3f)
                    curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                    close()
                    moveTo(24.7f, 50.3f)
                    horizontalLineToRelative(5.4f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.4f)
                    verticalLineToRelative(-3.9f)
                    close()
                    moveTo(24.7f, 76.4f)
                    horizontalLineToRelative(5.4f)
                    verticalLineToRelative(3.9f)
                    horizontalLineToRelative(-5.4f)
                    verticalLineToRelative(-3.9f)
                    close()
                    moveTo(16.4f, 50.3f)
                    horizontalLineToRelative(5.5f)
                    verticalLineToRelative(4f)
                    horizontalLineToRelative(-5.5f)
                    verticalLineToRelative(-4f)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
            )
        }.build().also { _VividVob = it }
    }

/**
 * Cache read by the getter: null until the first build, then set from the builder's also block and
 * returned directly.
 */
private var _VividVob: ImageVector? = null
