/*
 * Provides a 72 by 96 document icon as an extension property on DocumentIcons. The vector is built
 * on first read, stored in the private _VividBin and returned from there afterwards. Its four
 * fills are painted in declaration order, so later ones cover earlier ones: first a gray page
 * body, then a gray flap, then a white panel with outlines over the body, and last gray rings and
 * bars inside the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividBin: ImageVector
    get() {
        // Once a vector is stored, reads skip the build below. The !! is needed because Kotlin
        // cannot smart-cast a mutable top-level property after a null check.
        if (_VividBin != null) {
            return _VividBin!!
        }
        // Viewport units match the default dp size one to one, so at 72 by 96 dp one coordinate is
        // one dp. At any other size every path scales by the same ratio; at 36 by 48 dp, for
        // example, all coordinates are halved.
        _VividBin = Builder(name = "VividBin", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page body with 2-unit rounded corners. The right edge climbs only to y=28, then
            // steps left to x=50 and bends to x=48 before the top edge, which cuts the region from
            // x 48 to 72 and y 0 to 28 out of the page.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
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
            // Flap from (71.9,24) to (52,1.2), closed along x=52 and y=24. It sits 4 units right
            // of x=48 and 4 units above y=28, which leaves a gap between the flap and the cut-out.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The panel spans x 6 to 66 and y 41 to 90, which leaves a 6-unit gray border on
                // the left, the right (72-66) and the bottom (96-90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                lineTo(6.6f, 20.6f)
                lineTo(6.6f, 6.4f)
                close()
                // The outline just above spans x 6.6 to 15.4 and y 6.4 to 20.6 and is traced
                // clockwise on screen. This subpath and the next one lie inside it and are traced
                // the other way, so under the default nonzero fill rule they become holes that
                // show the gray body. Reversing either one would fill it white.
                moveTo(10.8f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(9.9f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(11.0f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0.0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                lineTo(9.9f, 14.7f)
                verticalLineToRelative(3.1f)
                lineTo(11.0f, 17.8f)
                close()
                moveTo(18.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.6f, 6.4f)
                close()
                moveTo(25.5f, 6.4f)
                lineTo(29.0f, 6.4f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous curve's second control point, so editing
                // the curve just before it also reshapes this one.
                reflectiveCurveTo(32.0f, 13.9f, 32.0f, 13.0f)
                lineTo(32.0f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(25.5f, 6.4f)
                close()
            }
            // Filled and also stroked 1 unit in the same gray, so each shape here spreads 0.5
            // beyond its path on every side. The first ring, for example, is 10.8 wide as a path
            // and about 11.8 wide when drawn.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
                            DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Ring centered at (35.8,55.9): the outer half-sizes are 5.4 by 6.2 and the inner
                // subpath's are 3.0 by 3.9. The two are traced in opposite directions, so nonzero
                // filling keeps the middle hollow. The stroke narrows the hole to about 2.5 by
                // 3.4.
                moveTo(35.8f, 49.7f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                curveToRelative(2.9f, 0.0f, 5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(0.0f, -3.4f, -2.4f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(35.8f, 59.8f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                reflectiveCurveToRelative(-1.3f, 3.9f, -3.0f, 3.9f)
                close()
                // Capsule bar 2.4 wide, from x 22.6 to 25, with round ends of radius 1.2.
                // Including the caps it spans y 49.7 to 62.2.
                moveTo(25.0f, 61.0f)
                lineTo(25.0f, 50.9f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.2f, 0.5f, -1.2f, 1.2f)
                lineTo(22.6f, 61.0f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveTo(25.0f, 61.6f, 25.0f, 61.0f)
                close()
                // Second ring centered at (23.9,74.1) with the same half-sizes as the first. The
                // shapes after it repeat this construction: a bar at x 34.6 to 37, a bar about 2.3
                // wide at x 47 to 49.3, and a ring centered at (48.1,75).
                moveTo(23.9f, 67.9f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                reflectiveCurveToRelative(5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(-0.1f, -3.3f, -2.5f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(23.9f, 78.1f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                curveToRelative(-0.1f, 2.1f, -1.4f, 3.9f, -3.0f, 3.9f)
                close()
                moveTo(37.0f, 79.2f)
                lineTo(37.0f, 69.1f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.2f, 0.5f, -1.2f, 1.2f)
                verticalLineToRelative(10.1f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.5f, 1.2f, -1.2f)
                close()
                moveTo(49.3f, 61.9f)
                lineTo(49.3f, 51.8f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.1f, 0.5f, -1.1f, 1.2f)
                verticalLineToRelative(10.1f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveToRelative(1.1f, -0.6f, 1.1f, -1.2f)
                close()
                moveTo(48.1f, 68.8f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                curveToRelative(2.9f, 0.0f, 5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(0.0f, -3.4f, -2.4f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(48.1f, 78.9f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                reflectiveCurveToRelative(-1.3f, 3.9f, -3.0f, 3.9f)
                close()
            }
        }
        .build()
        return _VividBin!!
    }

/**
 * Holds the built vector. It is file-private, so in this file only the getter writes it, and it
 * stays null until the first read.
 */
private var _VividBin: ImageVector? = null
