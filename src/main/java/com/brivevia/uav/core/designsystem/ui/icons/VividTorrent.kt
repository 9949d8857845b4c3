/*
 * Builds and caches a 72 by 96 document-page icon as a Compose ImageVector, exposed as an
 * extension property on DocumentIcons. Six filled paths are drawn in order, and each later path
 * paints over the earlier ones. A white page body with its top-right corner cut away comes first,
 * then a white triangle filling that corner. Next come seven dark-gray glyph shapes in a row near
 * the bottom, a light-gray 4-unit border with a fold outline, and a light-gray curved emblem in
 * the middle. The built vector is kept in a file-private variable, so the path data is only
 * assembled on the first read.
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
 * Null until the first read of VividTorrent; after that it holds the one built ImageVector, which
 * every later read returns.
 */
private var vividTorrentCache: ImageVector? = null
val DocumentIcons.VividTorrent: ImageVector
    get() {
        // Returns early on every read after the first, so the builder below runs only while the
        // cache is still null.
        if (vividTorrentCache != null) return vividTorrentCache!!
        // The viewport matches the default size (72 by 96), so one path unit is one dp when the
        // icon is drawn at its default size.
        vividTorrentCache = ImageVector.Builder(
            name = "VividTorrent",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Fully opaque white page body, drawn first so that every later path lands on top of
            // it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Relative commands add to the current point: from (0,2) the line goes down 92 to
                // (0,94), then the curve ends 2 right and 2 down at (2,96), giving a rounded
                // corner of radius 2.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Instead of reaching the top-right corner, the outline steps in to x=50 at y=28,
                // rounds to (48,26) and climbs to y=0. This leaves the block from x=48 to 72 and
                // y=0 to 28 unfilled for the folded corner.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // White triangle that fills most of the cut-away corner, drawn before the gray fold
            // outline so that outline stays visible over it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The corner runs from (71.9,24) past a short curve to (52,1.2), drops to (52,24)
                // and closes back along y=24.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Dark-gray glyph row, about 14.3 units tall (y 70.4 to 84.7), laid out left to right
            // from x=7.9 to x=64.1.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // First glyph: a 7.2-wide top bar (7.9 to 15.1) with a 2.4-wide stem hanging 11.4
                // down from y=73.3.
                moveTo(10.2f, 73.3f)
                lineTo(7.9f, 73.3f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.4f)
                lineTo(10.3f, 73.3f)
                horizontalLineToRelative(-0.1f)
                close()
                // Closed oval about 8.8 wide and 14.8 tall, centred on x=19.6.
                moveTo(19.6f, 70.2f)
                curveToRelative(2.8f, 0.0f, 4.4f, 3.1f, 4.4f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.6f, 7.5f, -4.4f, 7.5f)
                reflectiveCurveToRelative(-4.4f, -3.2f, -4.4f, -7.5f)
                curveToRelative(0.0f, -4.2f, 1.6f, -7.3f, 4.4f, -7.3f)
                close()
                // This inner oval winds in the opposite direction to the outer one, so the default
                // non-zero fill rule leaves it as a hole.
                moveTo(19.6f, 81.8f)
                curveToRelative(1.3f, 0.0f, 1.8f, -1.8f, 1.8f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -1.8f, -4.2f)
                reflectiveCurveToRelative(-1.9f, 1.7f, -1.9f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.6f, 4.3f, 1.9f, 4.3f)
                close()
                // Glyph built from a stem, a rounded bowl and a slanted leg that ends at y=84.7.
                // Its counter is the separate subpath that starts at (28.3,77.0).
                moveTo(25.4f, 70.4f)
                horizontalLineToRelative(3.4f)
                curveToRelative(0.4f, 0.0f, 1.0f, 0.1f, 1.4f, 0.4f)
                curveToRelative(1.1f, 0.6f, 1.8f, 2.1f, 1.8f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.6f, 3.3f, -1.5f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.1f, 0.2f, 0.4f, 0.9f)
                lineToRelative(1.7f, 5.0f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-1.5f, -4.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-2.5f)
                lineTo(25.3f, 70.4f)
                horizontalLineToRelative(0.1f)
                close()
                moveTo(28.3f, 77.0f)
                curveToRelative(0.6f, 0.0f, 1.2f, -0.7f, 1.2f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.4f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.6f, -0.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(27.9f, 77.0f)
                horizontalLineToRelative(0.4f)
                close()
                // Same outline as the previous glyph, shifted right by 8.2 units. Here it uses
                // absolute lineTo points in places where the earlier glyph used relative steps.
                moveTo(33.6f, 70.4f)
                lineTo(37.0f, 70.4f)
                curveToRelative(0.4f, 0.0f, 1.0f, 0.1f, 1.4f, 0.4f)
                curveToRelative(1.1f, 0.6f, 1.8f, 2.1f, 1.8f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.6f, 3.3f, -1.5f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.1f, 0.2f, 0.4f, 0.9f)
                lineToRelative(1.7f, 5.0f)
                horizontalLineToRelative(-2.7f)
                lineToRelative(-1.5f, -4.8f)
                lineTo(36.0f, 79.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-2.5f)
                lineToRelative(0.1f, -14.3f)
                close()
                moveTo(36.5f, 77.0f)
                curveToRelative(0.6f, 0.0f, 1.2f, -0.7f, 1.2f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.4f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.6f, -0.3f)
                lineTo(36.0f, 73.3f)
                lineTo(36.0f, 77.0f)
                horizontalLineToRelative(0.5f)
                close()
                // Glyph made only of straight steps: three arms of 5.4, 2.3 and 3.1 units reach
                // right from a spine about 2.5 wide.
                moveTo(41.8f, 70.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.9f)
                lineTo(44.3f, 76.0f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(-0.1f, -14.3f)
                close()
                // Glyph with two 2.3-wide uprights joined by a diagonal. The short curves and
                // reflective curves round the joins at about y=77 to 79.
                moveTo(48.6f, 70.4f)
                horizontalLineToRelative(2.6f)
                lineTo(53.0f, 77.0f)
                curveToRelative(0.3f, 1.0f, 0.5f, 2.4f, 0.5f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.1f, -1.5f, -0.1f, -2.4f)
                verticalLineToRelative(-6.6f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-1.8f, -6.6f)
                curveToRelative(-0.3f, -1.0f, -0.5f, -2.4f, -0.5f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.5f, 0.1f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-2.3f)
                lineTo(48.6f, 70.4f)
                close()
                // Repeats the first glyph's bar-and-stem shape at x=56.9, which is 49 units
                // further right.
                moveTo(59.3f, 73.3f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.4f)
                lineTo(59.3f, 73.3f)
                close()
            }
            // Light-gray frame: the outer outline is the full 72 by 96 page with radius-2 corners
            // and a slanted edge from (50,0) to (72,24.3).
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
                // The inner outline (4 to 68 across, 4 to 92 down) winds opposite to the outer
                // one, so the non-zero fill leaves only a band about 4 units wide, with the
                // slanted edge kept at the top right.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // Light-gray fold outline and emblem, drawn last so they sit on top of both white
            // paths.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // L-shaped fold stroke, 4 units thick, with rounded ends. It runs down x=48 to 52
                // from y=2 to 28 and across y=24 to 28 to x=70, tracing the edges of the cut-away
                // corner.
                moveTo(48.0f, 26.0f)
                lineTo(48.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(50.0f, 28.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // Emblem made of nested curved arcs, spanning roughly x=18 to 54 and y=22 to 66.
                // It is a single closed outline that runs out and back between the arcs, so no
                // separate hole subpaths are needed.
                moveTo(54.0f, 56.8f)
                curveToRelative(-0.2f, 0.9f, -0.8f, 1.5f, -1.5f, 2.2f)
                curveToRelative(-9.2f, 9.6f, -25.1f, 7.8f, -31.8f, -3.7f)
                curveToRelative(-1.8f, -3.1f, -2.8f, -6.3f, -2.7f, -9.9f)
                curveToRelative(0.2f, -4.5f, 1.7f, -8.4f, 4.5f, -11.9f)
                curveToRelative(3.3f, -4.2f, 7.5f, -7.0f, 12.9f, -7.9f)
                curveToRelative(1.3f, -0.2f, 2.6f, -0.3f, 3.9f, -0.5f)
                verticalLineToRelative(3.7f)
                lineToRelative(-2.7f, 0.3f)
                curveToRelative(-7.6f, 1.1f, -14.0f, 7.5f, -14.5f, 14.9f)
                curveToRelative(-0.3f, 4.6f, 0.9f, 8.8f, 4.0f, 12.3f)
                curveToRelative(1.2f, 1.5f, 2.6f, 2.8f, 4.3f, 3.6f)
                curveToRelative(0.5f, 0.2f, 1.1f, 0.3f, 1.6f, 0.4f)
                curveToRelative(-4.8f, -2.8f, -7.6f, -7.0f, -8.5f, -12.4f)
                curveToRelative(-0.6f, -3.6f, 0.1f, -7.1f, 2.1f, -10.2f)
                curveToRelative(5.1f, -7.9f, 14.0f, -9.2f, 20.1f, -6.6f)
                curveToRelative(-0.5f, 1.1f, -1.0f, 2.2f, -1.5f, 3.2f)
                curveToRelative(-1.2f, -0.2f, -2.4f, -0.6f, -3.6f, -0.6f)
                curveToRelative(-3.5f, -0.2f, -6.6f, 0.6f, -9.2f, 3.1f)
                curveToRelative(-6.6f, 6.1f, -4.9f, 15.5f, 1.5f, 19.7f)
                curveToRelative(2.0f, 1.4f, 4.2f, 2.4f, 6.6f, 2.9f)
                curveToRelative(0.6f, 0.2f, 1.2f, 0.0f, 1.9f, -0.1f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.1f)
                curveToRelative(-3.0f, -0.6f, -5.8f, -1.6f, -8.2f, -3.7f)
                curveToRelative(-2.4f, -2.1f, -4.2f, -4.7f, -4.5f, -8.0f)
                curveToRelative(-0.3f, -4.7f, 1.5f, -8.5f, 5.5f, -10.9f)
                curveToRelative(3.5f, -2.2f, 7.2f, -2.2f, 10.9f, -0.4f)
                curveToRelative(2.1f, 1.0f, 3.6f, 2.6f, 4.8f, 4.6f)
                curveToRelative(-1.1f, 0.6f, -2.1f, 1.1f, -3.1f, 1.6f)
                curveToRelative(-0.9f, -0.9f, -1.7f, -1.9f, -2.7f, -2.5f)
                curveToRelative(-4.7f, -3.2f, -11.3f, -0.2f, -11.8f, 5.7f)
                curveToRelative(-0.2f, 2.9f, 1.0f, 5.1f, 3.0f, 7.1f)
                curveToRelative(2.4f, 2.2f, 5.3f, 3.0f, 8.5f, 3.4f)
                curveToRelative(3.1f, 0.4f, 6.2f, 0.3f, 9.3f, -0.1f)
                curveToRelative(0.6f, -0.1f, 0.9f, 0.3f, 1.2f, 0.8f)
                curveToRelative(0.0f, -0.1f, 0.0f, 0.0f, 0.0f, 0.0f)
                close()
            }
        }.build()
        // Returns the vector that was just built; from here on the check at the top of the getter
        // returns it directly.
        return vividTorrentCache!!
    }
