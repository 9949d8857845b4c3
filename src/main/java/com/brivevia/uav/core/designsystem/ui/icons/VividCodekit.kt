/*
 * Lazily builds a 72 by 96 vector image of a page with a folded top-right corner and exposes it as
 * an extension property on DocumentIcons. The first read of the property fills a private nullable
 * field through ImageVector.Builder, and later reads return that same object. The builder receives
 * six filled paths in order, and each later path paints over the earlier ones: a white page body,
 * a white corner triangle, dark grey small shapes near the bottom, a grey border, a grey fold
 * crease and two grey chevrons. The file keeps no other state and needs no particular call order.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built image. It is null until the first read of the getter and is never cleared in
 * this file.
 */
private var _VividCodekit: ImageVector? = null

/**
 * The default size in dp equals the viewport size, so at default size one path unit is one dp.
 */
public val DocumentIcons.VividCodekit: ImageVector
    get() {
        // Every read after the first takes this path and reuses the cached vector, without
        // rebuilding.
        if (_VividCodekit != null) {
            return _VividCodekit!!
        }
        // All path coordinates below lie in the 0..72 by 0..96 viewport. For example, (36, 48) is
        // the centre of the image.
        _VividCodekit = Builder(name = "VividCodekit", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // This subpath is the page outline with corners of radius 2. It rises up the right
            // edge only to y=28, goes left to x=50, turns to (48,26) and climbs to y=0, so the
            // rectangle x 48..72, y 0..28 is left out of the white fill.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            // This fills the folded corner triangle that the first path leaves out: (71.9,24) to
            // (52,1.2), down to (52,24), then back right by 19.9.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Each moveTo here starts a separate subpath, and all of them lie within x 8.6..63.5
            // and y 74.5..84.8. The fill type is nonzero, so a subpath drawn in the opposite
            // direction inside another cancels that shape's winding and stays unpainted.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(13.0f, 74.5f)
                curveToRelative(0.9f, 0.0f, 1.8f, 0.3f, 2.5f, 0.8f)
                lineToRelative(-1.0f, 2.0f)
                curveToRelative(-0.3f, -0.3f, -0.9f, -0.6f, -1.5f, -0.6f)
                curveToRelative(-1.5f, 0.0f, -2.3f, 1.3f, -2.3f, 2.9f)
                reflectiveCurveToRelative(0.8f, 3.1f, 2.2f, 3.1f)
                curveToRelative(0.7f, 0.0f, 1.2f, -0.3f, 1.6f, -0.7f)
                lineToRelative(1.0f, 1.9f)
                curveToRelative(-0.6f, 0.5f, -1.4f, 0.9f, -2.8f, 0.9f)
                curveToRelative(-2.8f, 0.0f, -4.4f, -2.2f, -4.4f, -5.2f)
                curveToRelative(0.2f, -2.9f, 1.8f, -5.1f, 4.7f, -5.1f)
                close()
                // This outer shape runs top, right, bottom, left, which is clockwise on screen.
                moveTo(21.0f, 74.5f)
                curveToRelative(2.6f, 0.0f, 4.1f, 2.2f, 4.1f, 5.1f)
                curveToRelative(0.0f, 3.0f, -1.5f, 5.2f, -4.1f, 5.2f)
                reflectiveCurveToRelative(-4.1f, -2.3f, -4.1f, -5.2f)
                curveToRelative(0.0f, -2.9f, 1.4f, -5.1f, 4.1f, -5.1f)
                close()
                // This shape runs bottom (21,82.7), right (22.7,79.7), top (21,76.8), left, the
                // reverse of the shape above. The net winding inside it is zero, so this area
                // stays a hole.
                moveTo(21.0f, 82.7f)
                curveToRelative(1.2f, 0.0f, 1.7f, -1.3f, 1.7f, -3.0f)
                curveToRelative(0.0f, -1.8f, -0.5f, -2.9f, -1.7f, -2.9f)
                reflectiveCurveToRelative(-1.7f, 1.2f, -1.7f, 2.9f)
                curveToRelative(-0.1f, 1.7f, 0.5f, 3.0f, 1.7f, 3.0f)
                close()
                moveTo(27.2f, 74.7f)
                horizontalLineToRelative(3.0f)
                curveToRelative(2.6f, 0.0f, 4.1f, 1.8f, 4.1f, 5.0f)
                reflectiveCurveToRelative(-1.6f, 5.0f, -4.1f, 5.0f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(-10.0f)
                close()
                // This shape runs counter to the outline that starts at (27.2,74.7), so its 0.6 by
                // 6 region plus the curved side is left unfilled.
                moveTo(30.1f, 82.7f)
                curveToRelative(1.2f, 0.0f, 1.8f, -1.0f, 1.8f, -3.0f)
                curveToRelative(0.0f, -1.9f, -0.7f, -3.0f, -1.8f, -3.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(36.5f, 74.7f)
                horizontalLineToRelative(5.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-2.7f)
                verticalLineToRelative(1.9f)
                // The current point here is (38.8,78.6), so this absolute lineTo is a horizontal
                // step of 2.2 to x=41.
                lineTo(41.0f, 78.6f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-2.2f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-5.2f)
                verticalLineToRelative(-9.9f)
                close()
                moveTo(43.8f, 74.7f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(0.4f)
                lineToRelative(1.6f, -3.9f)
                horizontalLineToRelative(2.5f)
                lineToRelative(-2.0f, 4.8f)
                lineToRelative(2.1f, 5.2f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-1.6f, -4.1f)
                horizontalLineToRelative(-0.4f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-10.0f)
                close()
                moveTo(52.5f, 74.7f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(10.0f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-10.0f)
                close()
                moveTo(59.0f, 76.7f)
                horizontalLineToRelative(-2.2f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(6.7f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-2.2f)
                verticalLineToRelative(8.0f)
                // After the 8-unit drop the point is (61.3,84.7), so this absolute lineTo moves
                // 2.3 left to x=59.
                lineTo(59.0f, 84.7f)
                verticalLineToRelative(-8.0f)
                close()
            }
            // The outer subpath traces the whole 72 by 96 page with a diagonal top-right edge and
            // turns clockwise. The second subpath is inset by 4 and turns the other way. Under
            // nonzero fill only the 4-unit band between the two subpaths is painted grey.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
                // The inner outline runs from (68,25.1) up to (49.1,4), left to (4,4), down to
                // y=92 and right to x=68. This direction is opposite to the outer outline, which
                // makes the band.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // This is a 4-unit-wide L along the fold. It runs down x 48..52 to y 24..28, then
            // right to x=70. The reflective curves give it ends of radius 2.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            // The fill and the 0.5-wide stroke use the same colour, so the stroke only widens each
            // chevron by 0.25 on every side. The two chevrons mirror each other about x=36: 18.4 +
            // 53.6 = 72.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = SolidColor(Color(0xFFBABABA)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The left chevron turns at the inner vertex (18.4,47). Its two diagonal arms are
                // joined by rounded caps, and the whole shape points left.
                moveTo(25.2f, 60.2f)
                curveToRelative(-0.7f, 0.0f, -1.4f, -0.3f, -1.9f, -0.8f)
                lineTo(12.8f, 48.9f)
                curveToRelative(-1.0f, -1.0f, -1.0f, -2.7f, 0.0f, -3.7f)
                lineToRelative(10.6f, -10.6f)
                curveToRelative(1.0f, -1.0f, 2.7f, -1.0f, 3.7f, 0.0f)
                reflectiveCurveToRelative(1.0f, 2.7f, 0.0f, 3.7f)
                lineTo(18.4f, 47.0f)
                lineToRelative(8.7f, 8.7f)
                curveToRelative(1.0f, 1.0f, 1.0f, 2.7f, 0.0f, 3.7f)
                curveToRelative(-0.5f, 0.5f, -1.2f, 0.8f, -1.9f, 0.8f)
                close()
                // The right chevron reaches the inner vertex (53.6,47) from (44.9,55.7) plus
                // (8.7,-8.7). It points right.
                moveTo(46.8f, 60.2f)
                curveToRelative(-0.7f, 0.0f, -1.4f, -0.3f, -1.9f, -0.8f)
                curveToRelative(-1.0f, -1.0f, -1.0f, -2.7f, 0.0f, -3.7f)
                lineToRelative(8.7f, -8.7f)
                lineToRelative(-8.7f, -8.7f)
                curveToRelative(-1.0f, -1.0f, -1.0f, -2.7f, 0.0f, -3.7f)
                reflectiveCurveToRelative(2.7f, -1.0f, 3.7f, 0.0f)
                lineToRelative(10.6f, 10.6f)
                curveToRelative(1.0f, 1.0f, 1.0f, 2.7f, 0.0f, 3.7f)
                lineTo(48.7f, 59.4f)
                curveToRelative(-0.6f, 0.5f, -1.2f, 0.8f, -1.9f, 0.8f)
                close()
            }
        }
        .build()
        // The field was given a non-null build result just above in this same call.
        return _VividCodekit!!
    }
