/*
 * Builds a 72 by 96 Compose ImageVector of a page with a folded top-right corner and a gray
 * three-letter label, caching it after the first build. The getter makes the vector on first
 * access, saves it in the private file-level field, and returns that same instance on later reads.
 * The five filled paths paint in order, each over the ones before it: white page body, white
 * corner flap, dark glyphs, light gray border, then light gray fold crease.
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
 * Document outline with a gray "ASC" label.
 */
val DocumentIcons.VividAsc: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level property, even
        // straight after its null check.
        if (_VividAsc != null) return _VividAsc!!
        // The default size equals the viewport, so one viewport unit maps to one dp at default
        // size; drawn at 36 by 48 dp, each unit is 0.5 dp and the 4-unit border becomes 2 dp.
        _VividAsc = ImageVector.Builder(name = "VividAsc", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The white page body leaves out the fold area: from (72, 28) it runs left to x 50,
            // rounds up to (48, 26), then climbs to y 0, so the region right of x 48 and above y
            // 28 is not filled here.
            path(fill = SolidColor(Color(0xFFFFFFFF)), strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Each short curve rounds a corner with radius 2, for example from (0, 94) to (2,
                // 96) at the bottom left.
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
            // This white triangle fills the folded flap between (52, 1.2), (52, 24) and about
            // (71.9, 24), inside the area the body path left out.
            path(fill = SolidColor(Color(0xFFFFFFFF)), strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The three glyph subpaths sit between y 70.2 and about 84.9, in the lower part of the
            // page below the fold.
            path(fill = SolidColor(Color(0xFF666666)), strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(21.2f, 70.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This crossbar counter of the first glyph is wound opposite to its outline, so
                // the default nonzero fill leaves it open instead of painting it.
                moveTo(24.0f, 79.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(22.0f, 79.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(31.6f, 80.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(47.4f, 70.2f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0.0f, -4.4f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
            }
            // The outer subpath traces the whole page with a diagonal cut from (50, 0) to (72,
            // 24); the inner subpath at y 4 to 92 and x 4 to 68 runs the other way round, so the
            // nonzero fill leaves only a 4-unit-thick ring.
            path(fill = SolidColor(Color(0xFFBABABA)), strokeLineWidth = 0.0f,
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
                // The inner diagonal from (68, 25.1) to (49.1, 4) follows the outer cut, keeping
                // the border the same width along the fold edge.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // The crease is an L of two 4-unit-wide bars drawn as a fill, not a stroke: one bar at
            // x 48 to 52 going up to y 2, and one at y 24 to 28 going out to x 70, matching the
            // border width.
            path(fill = SolidColor(Color(0xFFBABABA)), strokeLineWidth = 0.0f,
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
        }
            .build()
        // Returns the instance just stored, so every call gives back the same ImageVector object.
        return _VividAsc!!
    }

/**
 * This field stays null until the getter first runs, and only the getter above sets it.
 */
private var _VividAsc: ImageVector? = null
