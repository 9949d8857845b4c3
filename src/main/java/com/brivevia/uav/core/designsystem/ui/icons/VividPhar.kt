/*
 * Builds and caches a vector image 72 by 96 viewport units in size, exposed as an extension
 * property on DocumentIcons. The getter assembles five filled paths in one ImageVector.Builder
 * pass, and each path paints over the paths declared before it. In order, they are a rounded body
 * with an open top-right corner, a separate corner flap, a white panel with white glyph outlines,
 * darker four-sided shapes over the panel, and white glyphs over one of those shapes. The built
 * ImageVector is stored in _VividPhar, and every later read returns that stored instance.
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
 * An extension property cannot have a backing field, so the cached value lives in the top-level
 * _VividPhar variable and the getter does all the work.
 */
val DocumentIcons.VividPhar: ImageVector
    get() {
        // A non-null value means an earlier read already built the image, so no path is rebuilt.
        // This file only ever assigns a built image, so once set the field stays set and the !!
        // below holds.
        if (_VividPhar != null) {
            return _VividPhar!!
        }
        // The default size equals the viewport, so one path unit is one dp at 72 by 96 dp. At
        // other sizes Compose scales each axis by its own ratio: drawn at 36 by 48 dp, every
        // coordinate is halved.
        _VividPhar = ImageVector.Builder(name = "VividPhar", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The body starts at (0,2) and runs down to (0,94), rounds a radius-2 corner to
            // (2,96), crosses to (70,96), and climbs the right edge only to y 28. It then steps in
            // to x 50, curves to (48,26) and rises to the top. This leaves the region x 48 to 72,
            // y 0 to 28 open for the flap.
            path(fill = SolidColor(Color(0xFF6781B2)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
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
            // The flap runs from (71.9,24) through a short curve to (71.5,23), diagonally to
            // (52,1.2), down to (52,24) and back right. Its edges stay 4 units inside the opening
            // (x 52 against the body's 48, y 24 against 28), so background shows between flap and
            // body.
            path(fill = SolidColor(Color(0xFF6781B2)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Every white shape here shares one NonZero fill. The subpaths starting at (10,14),
            // (30.3,15.3) and (37.9,13.6) wind opposite to the outline around them, and that
            // opposite winding leaves them as holes. Reversing the point order of any one of them
            // would fill its hole.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // This rectangle runs from (6,41) to (66,90), 60 wide and 49 high. The next path
                // paints over parts of it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The glyph outlines from here on sit between y 7.2 and 20.7, left of x 48 on the
                // body, so they show white on the body fill. Each outline first moves right along
                // its top edge and comes back up its left edge, which makes it clockwise on
                // screen.
                moveTo(6.7f, 7.2f)
                horizontalLineToRelative(3.7f)
                curveToRelative(2.3f, 0.0f, 3.8f, 1.8f, 3.8f, 4.4f)
                reflectiveCurveTo(12.6f, 16.0f, 10.4f, 16.0f)
                lineTo(8.9f, 16.0f)
                verticalLineToRelative(4.7f)
                lineTo(6.7f, 20.7f)
                lineTo(6.7f, 7.2f)
                close()
                // This is the hole in the first outline. It rises from (10,14) to (12,11.6),
                // curves over to (10.1,9.2), goes left to x 8.9 and drops back down. That loop is
                // counterclockwise, so it cancels the outline's winding and stays unfilled.
                moveTo(10.0f, 14.0f)
                curveToRelative(1.2f, 0.0f, 2.0f, -0.9f, 2.0f, -2.4f)
                curveToRelative(0.0f, -1.4f, -0.8f, -2.4f, -1.9f, -2.4f)
                lineTo(8.9f, 9.2f)
                lineTo(8.9f, 14.0f)
                lineTo(10.0f, 14.0f)
                close()
                moveTo(15.3f, 7.2f)
                horizontalLineToRelative(2.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(4.0f)
                lineTo(21.5f, 7.2f)
                horizontalLineToRelative(2.2f)
                verticalLineToRelative(13.5f)
                horizontalLineToRelative(-2.2f)
                lineTo(21.5f, 15.0f)
                horizontalLineToRelative(-4.0f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-2.2f)
                lineTo(15.3f, 7.2f)
                close()
                moveTo(27.9f, 7.2f)
                horizontalLineToRelative(2.4f)
                lineToRelative(3.4f, 13.5f)
                horizontalLineToRelative(-2.2f)
                lineToRelative(-0.8f, -3.5f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.8f, 3.5f)
                horizontalLineToRelative(-2.2f)
                lineToRelative(3.4f, -13.5f)
                close()
                // The same hole rule applies here. The loop goes up the right side from
                // (30.3,15.3), across the top near (29,9.6), down to (27.8,15.3), then 2.5 right
                // to close.
                moveTo(30.3f, 15.3f)
                lineToRelative(-0.8f, -3.6f)
                curveToRelative(-0.2f, -0.8f, -0.4f, -2.1f, -0.4f, -2.1f)
                lineTo(29.0f, 9.6f)
                reflectiveCurveToRelative(-0.2f, 1.3f, -0.4f, 2.1f)
                lineToRelative(-0.8f, 3.6f)
                horizontalLineToRelative(2.5f)
                close()
                moveTo(34.5f, 7.2f)
                horizontalLineToRelative(3.8f)
                curveToRelative(0.5f, 0.0f, 1.1f, 0.1f, 1.7f, 0.4f)
                curveToRelative(1.1f, 0.6f, 2.0f, 1.9f, 2.0f, 3.6f)
                curveToRelative(0.0f, 1.8f, -0.9f, 3.1f, -1.9f, 3.7f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.4f, 0.7f)
                lineToRelative(2.2f, 5.0f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-2.0f, -5.0f)
                horizontalLineToRelative(-1.4f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(-2.2f)
                lineTo(34.7f, 7.2f)
                close()
                moveTo(37.9f, 13.6f)
                curveToRelative(0.9f, 0.0f, 1.7f, -0.8f, 1.7f, -2.2f)
                curveToRelative(0.0f, -0.8f, -0.3f, -1.5f, -0.7f, -1.8f)
                curveToRelative(-0.3f, -0.2f, -0.7f, -0.3f, -1.0f, -0.3f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.3f)
                horizontalLineToRelative(1.2f)
                close()
            }
            // This path is drawn after the white panel, so it covers parts of the panel. It has
            // four closed subpaths, all made of straight edges: two slanted bands, a left
            // quadrilateral and a right quadrilateral.
            path(fill = SolidColor(Color(0xFF6781B2)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(55.2f, 54.8f)
                lineTo(36.0f, 47.1f)
                lineToRelative(-7.6f, 3.1f)
                lineToRelative(19.2f, 7.6f)
                close()
                moveTo(23.6f, 52.1f)
                lineToRelative(-6.8f, 2.7f)
                lineTo(36.0f, 62.5f)
                lineToRelative(6.8f, -2.7f)
                close()
                // The left quadrilateral spans x 16 to 35.4. Its right edge runs from y 63.5 to
                // 84.9, and its left edge runs from y 55.7 to 77.1.
                moveTo(16.0f, 77.1f)
                lineToRelative(19.4f, 7.8f)
                lineTo(35.4f, 63.5f)
                lineTo(16.0f, 55.7f)
                close()
                // This quadrilateral has a slot. From (48.4,58.8) it drops 6, then zig-zags six
                // steps of 0.8 left to (43.6,66.7), using y steps of -0.5, +1.1, -0.4, +1.1, -0.5,
                // +1.1. It rises 6 to (43.6,60.7), slants to (36.6,63.5), drops 21.4 to
                // (36.6,84.9), and returns via (56,77.1) and (56,55.7). The slot lies outside the
                // filled area, so the white panel shows through it.
                moveTo(48.4f, 58.8f)
                verticalLineToRelative(6.0f)
                lineToRelative(-0.8f, -0.5f)
                lineToRelative(-0.8f, 1.1f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-0.8f, 1.1f)
                lineToRelative(-0.8f, -0.5f)
                lineToRelative(-0.8f, 1.1f)
                verticalLineToRelative(-6.0f)
                lineToRelative(-7.0f, 2.8f)
                verticalLineToRelative(21.4f)
                lineTo(56.0f, 77.1f)
                lineTo(56.0f, 55.7f)
                close()
            }
            // This path comes last, so its glyphs paint white over the left quadrilateral, between
            // x 17 and 34 and y 64 and 74. Here each hole subpath comes before its outline:
            // (20.4,68.5) before (17.3,70), and (30.4,72.3) before (27.2,73.8). NonZero winding
            // ignores subpath order, so these holes still stay empty, because they wind opposite
            // to their outlines.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(20.4f, 68.5f)
                curveToRelative(0.4f, 0.2f, 0.8f, 0.2f, 1.0f, 0.1f)
                curveToRelative(0.2f, -0.1f, 0.5f, -0.3f, 0.7f, -0.6f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.6f, 0.2f, -0.7f)
                reflectiveCurveToRelative(-0.3f, -0.4f, -0.7f, -0.5f)
                lineToRelative(-0.6f, -0.4f)
                lineToRelative(-1.1f, 1.8f)
                lineToRelative(0.5f, 0.3f)
                close()
                moveTo(17.3f, 70.0f)
                reflectiveCurveToRelative(-0.1f, 0.0f, 0.0f, 0.0f)
                curveToRelative(-0.1f, -0.1f, -0.1f, -0.1f, 0.0f, -0.2f)
                lineToRelative(2.9f, -4.8f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(2.1f, 0.8f)
                curveToRelative(0.7f, 0.3f, 1.1f, 0.6f, 1.3f, 1.1f)
                curveToRelative(0.2f, 0.5f, 0.1f, 1.0f, -0.3f, 1.6f)
                curveToRelative(-0.1f, 0.2f, -0.3f, 0.5f, -0.5f, 0.6f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.3f, -0.7f, 0.4f)
                curveToRelative(-0.3f, 0.1f, -0.6f, 0.2f, -0.9f, 0.2f)
                curveToRelative(-0.3f, 0.0f, -0.7f, -0.1f, -1.1f, -0.3f)
                lineToRelative(-0.9f, -0.3f)
                lineToRelative(-0.8f, 1.2f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(-1.1f, -0.3f)
                close()
                moveTo(25.8f, 71.7f)
                curveToRelative(-0.1f, -0.1f, -0.1f, -0.1f, 0.0f, -0.2f)
                lineToRelative(1.3f, -2.1f)
                curveToRelative(0.1f, -0.2f, 0.2f, -0.4f, 0.1f, -0.4f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.2f, -0.4f, -0.3f)
                lineToRelative(-0.8f, -0.3f)
                lineToRelative(-1.6f, 2.6f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(-1.1f, -0.4f)
                reflectiveCurveToRelative(-0.1f, 0.0f, -0.1f, -0.1f)
                verticalLineToRelative(-0.1f)
                lineToRelative(2.9f, -4.8f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(1.1f, 0.4f)
                reflectiveCurveToRelative(0.1f, 0.0f, 0.1f, 0.1f)
                verticalLineToRelative(0.1f)
                lineToRelative(-0.7f, 1.2f)
                lineToRelative(0.8f, 0.3f)
                curveToRelative(0.6f, 0.2f, 1.0f, 0.5f, 1.2f, 0.9f)
                curveToRelative(0.2f, 0.3f, 0.1f, 0.8f, -0.2f, 1.2f)
                lineTo(27.0f, 72.0f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(-1.1f, -0.4f)
                close()
                moveTo(30.4f, 72.3f)
                curveToRelative(0.4f, 0.2f, 0.8f, 0.2f, 1.1f, 0.1f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.6f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.6f, 0.2f, -0.7f)
                curveToRelative(-0.1f, -0.2f, -0.3f, -0.4f, -0.7f, -0.5f)
                lineToRelative(-0.7f, -0.3f)
                lineToRelative(-1.1f, 1.8f)
                lineToRelative(0.5f, 0.2f)
                close()
                moveTo(27.2f, 73.8f)
                curveToRelative(-0.1f, -0.1f, -0.1f, -0.1f, -0.1f, -0.2f)
                lineToRelative(3.0f, -4.8f)
                reflectiveCurveToRelative(0.1f, -0.1f, 0.2f, 0.0f)
                lineToRelative(2.2f, 0.8f)
                curveToRelative(0.7f, 0.3f, 1.1f, 0.6f, 1.3f, 1.1f)
                curveToRelative(0.2f, 0.5f, 0.1f, 1.0f, -0.3f, 1.6f)
                curveToRelative(-0.1f, 0.2f, -0.3f, 0.5f, -0.5f, 0.6f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.3f, -0.7f, 0.4f)
                curveToRelative(-0.3f, 0.1f, -0.7f, 0.2f, -1.0f, 0.2f)
                curveToRelative(-0.3f, 0.0f, -0.7f, -0.1f, -1.2f, -0.3f)
                lineToRelative(-0.8f, -0.2f)
                lineToRelative(-0.8f, 1.2f)
                reflectiveCurveToRelative(-0.1f, 0.1f, -0.2f, 0.0f)
                lineToRelative(-1.1f, -0.4f)
                close()
            }
        }.build()
        // After the build above, the field is non-null, so this returns the image just stored.
        // Later reads return through the early check instead.
        return _VividPhar!!
    }

// Built once on first access, then reused.
private var _VividPhar: ImageVector? = null
