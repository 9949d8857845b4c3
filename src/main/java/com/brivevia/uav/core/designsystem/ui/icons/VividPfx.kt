/*
 * Builds a 72 by 96 vector icon on first access and then reuses it. The DocumentIcons extension
 * getter returns the private _VividPfx when it is set; otherwise it runs ImageVector.Builder,
 * stores the result there and returns it. The four filled paths paint in declaration order, so
 * later ones cover earlier ones: an accent page body, a detached corner flap, a white panel with
 * white shapes, and then an accent shape over the panel.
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

public val DocumentIcons.VividPfx: ImageVector
    get() {
        if (_VividPfx != null) {
            return _VividPfx!!
        }
        // The viewport matches the default size, so at default size one path unit is one dp, and
        // any other size scales every coordinate by the same factor.
        _VividPfx = Builder(name = "VividPfx", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The body outline runs from (0,2) down and around the bottom to (72,94), up to y 28,
            // left to x 50, curves to (48,26), then goes up to y 0 and back left to (2,0). The
            // corner block x 48 to 72, y 0 to 28 therefore lies outside this path.
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Control offsets of 1.1 on a radius-2 corner (ratio 0.55) approximate a quarter
                // circle with one cubic curve, and every rounded corner here uses that pattern.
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
            // The flap runs from (71.9,24) diagonally to (52,1.2), down to (52,24) and back to the
            // start. Its edges sit 4 units inside the body's notch edges at x 48 and y 28, which
            // leaves an unpainted gap between the two shapes.
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // These white subpaths are drawn over the body: first a 60 by 49 panel from (6,41) to
            // (66,90), then shapes in the band y 6.4 to 20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This contour runs right, down, left and up, while the one at (10.5,13.4) runs
                // the other way. Under DefaultFillType's non-zero winding their overlap stays
                // unpainted, which leaves a hole of about x 9.9 to 12.1, y 9.3 to 13.4. Reversing
                // either contour would fill the hole.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.4f, 6.4f)
                close()
                moveTo(30.7f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineTo(32.0f, 9.3f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                lineTo(38.0f, 6.4f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.2f, -7.1f)
                close()
            }
            // This path is painted last, so it covers the white panel. Its outer edge descends in
            // three 4.2-unit steps from (45.3,82.138) to (41.1,73.738).
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(35.9f, 51.238f)
                curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                lineToRelative(14.8f, 14.8f)
                lineToRelative(0.3f, 6.6f)
                lineToRelative(-8.3f, -0.7f)
                verticalLineToRelative(-4.2f)
                horizontalLineToRelative(-4.2f)
                verticalLineToRelative(-4.2f)
                lineTo(37.0f, 73.738f)
                lineToRelative(-5.4f, -5.4f)
                curveToRelative(-3.5f, 1.0f, -7.5f, 0.2f, -10.2f, -2.6f)
                curveToRelative(-4.0f, -4.0f, -4.0f, -10.6f, 0.0f, -14.6f)
                reflectiveCurveToRelative(10.5f, -4.0f, 14.5f, 0.1f)
                close()
                // This loop is 4.2 units across and runs left, down, right and up, against the
                // winding of the outer contour. Non-zero fill therefore leaves it empty, and the
                // white panel shows through.
                moveTo(28.3f, 54.038f)
                curveToRelative(-1.2f, -1.2f, -3.0f, -1.2f, -4.2f, 0.0f)
                curveToRelative(-1.2f, 1.2f, -1.2f, 3.0f, 0.0f, 4.2f)
                curveToRelative(1.2f, 1.2f, 3.0f, 1.2f, 4.2f, 0.0f)
                curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0.0f, -4.2f)
                close()
            }
        }
.build()
        return _VividPfx!!
    }

/**
 * Icon cache: null until the first getter call and written only by that getter.
 */
private var _VividPfx: ImageVector? = null
