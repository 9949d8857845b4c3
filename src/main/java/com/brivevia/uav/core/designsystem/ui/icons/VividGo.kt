/*
 * Builds a 72×96 teal document icon as a Compose ImageVector on the first read of the extension
 * property, then returns that cached instance on every later read. The getter returns early once
 * the private cache is set; otherwise it runs ImageVector.Builder with five filled paths and
 * stores the built vector. Paths paint in order: the teal page and corner first, then a white
 * panel and two small white glyphs, then two teal shapes drawn over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividGo; the getter fills it once and never resets it.
 */
private var cachedVividGo: ImageVector? = null

internal val DocumentIcons.VividGo: ImageVector
    get() {
        if (cachedVividGo != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a
            // null check, and the same applies to the final return.
            return cachedVividGo!!
        }
        // The viewport matches the 72×96 dp default size, so path units map one-to-one to dp at
        // the default size and scale evenly at other sizes.
        cachedVividGo = Builder(
            name = "VividGo",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF2DBCAF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Page body with radius-2 corners, notched so nothing is painted right of x = 48
                // above y = 28. For example, from (50, 28) the relative curve ends at (48, 26) via
                // controls (48.9, 28) and (48, 27.1).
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
            path(
                fill = SolidColor(Color(0xFF2DBCAF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The corner starts at x = 52 and ends at y = 24, not at 48 and 28 like the body's
                // notch. This leaves a 4-unit L-shaped gap unpainted between the corner and the
                // body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // White panel from (6, 41) to (66, 90), 60 wide and 49 tall, which is the backdrop
                // for the two teal shapes that follow.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // A single closed outline with no hole. Traced: from (12.4, 6.1) the first
                // relative curve ends at (16.3, 7.4), then the relative line moves 1.4 left and
                // 2.8 down to (14.9, 10.2).
                moveTo(12.4f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                // The outer oval runs top, right, bottom, left (clockwise on screen), and the
                // inner oval from (25.5, 17.8) runs the other way. Under NonZero the inner oval is
                // a hole, so the glyph renders as a ring.
                moveTo(25.5f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                reflectiveCurveToRelative(-2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(-0.1f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(25.5f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                // This is the one absolute reflective call among relative ones. The previous curve
                // ended at (25.5, 9.3) with second control (27.2, 9.3), so the mirrored first
                // control is (23.8, 9.3); (23, 11) and the end (23, 13.5) are absolute.
                reflectiveCurveTo(23.0f, 11.0f, 23.0f, 13.5f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF2DBCAF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // One closed teal outline over the panel. Starting at (35.5, 60.9), the first
                // relative curve ends at (30.4, 62.3). Its runs of −5.9 and then +11.1 units form
                // its horizontal edges, and close() joins the last point back to the start with a
                // straight segment.
                moveTo(35.5f, 60.9f)
                curveToRelative(-1.9f, 0.5f, -3.2f, 0.9f, -5.1f, 1.4f)
                curveToRelative(-0.5f, 0.1f, -0.5f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-0.5f, -0.5f, -0.7f, -0.9f, -1.4f, -1.1f)
                curveToRelative(-1.9f, -1.0f, -3.7f, -0.6f, -5.5f, 0.5f)
                curveToRelative(-2.1f, 1.4f, -3.1f, 3.4f, -3.1f, 5.7f)
                reflectiveCurveToRelative(1.7f, 4.5f, 4.1f, 4.7f)
                curveToRelative(2.1f, 0.2f, 3.7f, -0.5f, 5.1f, -2.0f)
                curveToRelative(0.2f, -0.4f, 0.5f, -0.7f, 0.9f, -1.1f)
                horizontalLineToRelative(-5.9f)
                curveToRelative(-0.6f, 0.0f, -0.7f, -0.4f, -0.6f, -0.9f)
                curveToRelative(0.4f, -1.0f, 1.1f, -2.5f, 1.5f, -3.4f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.5f, 0.7f, -0.5f)
                horizontalLineToRelative(11.1f)
                curveToRelative(0.0f, 0.9f, 0.0f, 1.6f, -0.1f, 2.5f)
                curveToRelative(-0.4f, 2.2f, -1.1f, 4.2f, -2.5f, 6.0f)
                curveToRelative(-2.2f, 2.9f, -5.0f, 4.6f, -8.6f, 5.1f)
                curveToRelative(-3.0f, 0.4f, -5.7f, -0.1f, -8.1f, -2.0f)
                curveToRelative(-2.2f, -1.7f, -3.5f, -4.0f, -3.9f, -6.7f)
                curveToRelative(-0.4f, -3.4f, 0.6f, -6.2f, 2.6f, -8.8f)
                curveToRelative(2.1f, -2.9f, 5.0f, -4.6f, 8.5f, -5.2f)
                curveToRelative(2.9f, -0.5f, 5.6f, -0.1f, 8.1f, 1.5f)
                curveToRelative(1.6f, 1.1f, 2.7f, 2.5f, 3.5f, 4.2f)
                curveToRelative(0.0f, 0.0f, 0.0f, 0.1f, -0.4f, 0.3f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF2DBCAF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The outer outline from (45.4, 77.6) winds clockwise on screen, while the inner
                // one from (52.7, 65.4) winds counter-clockwise. NonZero therefore leaves the
                // inner region unfilled, and the white panel shows through it.
                moveTo(45.4f, 77.6f)
                curveToRelative(-2.7f, 0.0f, -5.2f, -0.9f, -7.3f, -2.6f)
                curveToRelative(-1.7f, -1.5f, -2.9f, -3.5f, -3.2f, -5.9f)
                curveToRelative(-0.5f, -3.5f, 0.4f, -6.5f, 2.5f, -9.2f)
                curveToRelative(2.2f, -2.9f, 4.9f, -4.5f, 8.5f, -5.1f)
                curveToRelative(3.1f, -0.5f, 6.0f, -0.2f, 8.6f, 1.5f)
                curveToRelative(2.4f, 1.6f, 3.9f, 3.9f, 4.2f, 6.7f)
                curveToRelative(0.5f, 4.1f, -0.6f, 7.5f, -3.5f, 10.3f)
                curveToRelative(-2.0f, 2.0f, -4.5f, 3.4f, -7.2f, 3.9f)
                curveToRelative(-0.9f, 0.2f, -1.8f, 0.4f, -2.6f, 0.4f)
                close()
                moveTo(52.7f, 65.4f)
                curveToRelative(0.0f, -0.4f, 0.0f, -0.7f, -0.1f, -1.0f)
                curveToRelative(-0.5f, -3.0f, -3.4f, -4.7f, -6.2f, -4.0f)
                curveToRelative(-2.9f, 0.6f, -4.6f, 2.4f, -5.4f, 5.2f)
                curveToRelative(-0.5f, 2.4f, 0.6f, 4.7f, 2.7f, 5.7f)
                curveToRelative(1.6f, 0.7f, 3.4f, 0.6f, 5.0f, -0.1f)
                curveToRelative(2.5f, -1.2f, 3.8f, -3.2f, 4.0f, -5.8f)
                close()
            }
        }.build()
        return cachedVividGo!!
    }
