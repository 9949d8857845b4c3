/*
 * Builds a navy and white document icon as a Compose ImageVector, cached in the private variable
 * at the end so that only the first read of VividLua runs the builder. Paths paint in order: the
 * navy page and fold, then one white path holding the panel and the letters, then navy circles
 * drawn over the panel, in a 72 by 96 viewport equal to the 72 by 96 dp default size.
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

public val DocumentIcons.VividLua: ImageVector
    get() {
        if (_VividLua != null) {
            // The !! re-reads the mutable top-level var, which Kotlin cannot smart-cast after the
            // null check.
            return _VividLua!!
        }
        _VividLua = Builder(name = "VividLua", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // path: page with folded corner cut-out
            path(fill = SolidColor(Color(0xff000080)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // This is the same outline as VividLog: corners of radius about 2 and a notch
                // spanning x 48 to 72 and y 0 to 28 at top right.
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
            // path: folded corner
            path(fill = SolidColor(Color(0xff000080)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The fold triangle lies in that notch with vertices near (71.9,24), (52,1.2) and
                // (52,24), keeping a 4-unit gap to the page.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and "LUA" text
            path(fill = SolidColor(Color(0xffffffff)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // white panel
                moveTo(6.0f, 41.0f)
                // The panel is 60 by 49, spanning x 6 to 66 and y 41 to 90.
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // L
                moveTo(6.6f, 6.4f)
                // The letters span y 6.4 to 20.7 on the navy page above the panel, so they read
                // white on navy.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // U
                moveTo(16.4f, 6.4f)
                // The U runs down its 3.3-wide left stem to y 16, curves through the inner bottom
                // at (21.2,17.9), rises and falls along the right stem, then rounds the outer
                // bottom at (21.3,20.9) back up the left.
                horizontalLineToRelative(3.3f)
                lineTo(19.7f, 16.0f)
                curveToRelative(0.0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f)
                lineTo(22.7f, 6.4f)
                lineTo(26.0f, 6.4f)
                lineTo(26.0f, 16.0f)
                curveToRelative(0.0f, 3.0f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0.0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(16.5f, 6.4f)
                horizontalLineToRelative(-0.1f)
                close()
                // A
                moveTo(31.8f, 6.4f)
                // The A outline takes a 3.6-wide top, runs down the right leg to (39,20.7), steps
                // in to y 17.7 for a 3-unit crossing, and leaves the left leg at (28.2,20.7).
                horizontalLineToRelative(3.6f)
                lineTo(39.0f, 20.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This triangle, from (34.6,15) up to about (33.5,9.6) and down to (32.6,15),
                // winds opposite to the A outline, so the nonzero fill leaves it as the counter
                // hole.
                moveTo(34.6f, 15.0f)
                lineToRelative(-0.6f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.9f)
                horizontalLineToRelative(2.0f)
                close()
            }
            // large circle with an inner circle and a small outer circle
            path(fill = SolidColor(Color(0xff000080)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // The large circle centres near (33.7,68.3) with a radius of about 15.7, drawn
                // bottom, left, top, right.
                moveTo(33.7f, 84.0f)
                curveTo(25.0f, 84.0f, 18.0f, 77.0f, 18.0f, 68.3f)
                reflectiveCurveToRelative(7.0f, -15.8f, 16.0f, -15.7f)
                curveToRelative(8.5f, 0.2f, 15.3f, 7.0f, 15.3f, 15.7f)
                reflectiveCurveTo(42.3f, 84.0f, 33.7f, 84.0f)
                close()
                // A circle of radius 4.7 at (40.1,61.9) winds the other way and lies fully inside
                // the large one, so it cuts a hole that shows the white panel.
                moveTo(40.1f, 57.2f)
                curveToRelative(-2.5f, 0.0f, -4.7f, 2.2f, -4.7f, 4.7f)
                reflectiveCurveToRelative(2.0f, 4.7f, 4.7f, 4.7f)
                curveToRelative(2.5f, 0.0f, 4.7f, -2.0f, 4.7f, -4.7f)
                curveToRelative(0.0f, -2.6f, -2.0f, -4.7f, -4.7f, -4.7f)
                close()
                // The small circle near (49.4,52.6), radius about 4.6, winds like the large one
                // and lies outside it, so it fills as a separate dot.
                moveTo(49.3f, 57.2f)
                curveToRelative(-2.5f, 0.0f, -4.7f, -2.0f, -4.5f, -4.7f)
                curveToRelative(0.0f, -2.5f, 2.0f, -4.5f, 4.7f, -4.5f)
                curveToRelative(2.5f, 0.0f, 4.5f, 2.2f, 4.5f, 4.7f)
                reflectiveCurveToRelative(-2.2f, 4.5f, -4.7f, 4.5f)
                close()
            }
        }.build()
        return _VividLua!!
    }

/**
 * Null until the first read of VividLua; only that getter assigns it.
 */
private var _VividLua: ImageVector? = null
