/*
 * Lazily builds a 72 by 96 vector icon from filled paths and caches it in a private top-level
 * variable, so every read of DocumentIcons.VividPh after the first returns the same ImageVector.
 * The getter checks the cache, otherwise runs ImageVector.Builder once, stores the result and
 * returns it. Paths paint in declaration order, each over the ones before: a gray page body with a
 * notched top-right corner, a gray triangle in that notch, a white panel and shapes, a gray
 * circle, then white strokes on the circle.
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
 * Cache for the built icon, null until the first read of the property below; only that getter
 * writes it, and nothing here sets it back to null.
 */
private var _VividPh: ImageVector? = null

val DocumentIcons.VividPh: ImageVector
    get() {
        // Once built, the cached instance is returned without rebuilding.
        if (_VividPh != null) {
            // The `!!` is needed because Kotlin won't smart-cast a mutable top-level var to
            // non-null, even right after the null check.
            return _VividPh!!
        }
        // Default size equals the viewport, so one path unit is one dp at default size; drawn at
        // 36 by 48 dp, each unit becomes 0.5 dp.
        _VividPh = ImageVector.Builder(
            name = "VividPh",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Stroke is null and width 0, so each path here renders by fill only and the miter
            // limit has no effect; DefaultFillType is nonzero winding, which matters where
            // subpaths below cut holes.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // A 2-unit rounded corner: the 1.1 control offsets are about 0.55 of the radius,
                // the usual cubic approximation of a quarter circle.
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The right edge stops at y 28 and the top edge at x 48, so the area x 48..72, y
                // 0..28 is cut out of the page; the curve from (50,28) to (48,26) rounds its inner
                // corner.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Triangle inside the cut-out corner, from (52,1.2) to (71.9,24); it keeps a
                // 4-unit gap from the body edges at x 48 and y 28, so the two gray shapes don't
                // touch.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All white subpaths below share this one fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Panel from (6,41) to (66,90); the gray circle drawn later spans y 47..84 and x
                // 17.5..54.5, so it lies fully inside this panel.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // Outline traced clockwise on screen: right to (11.1,6.4), round to (15.5,11.3)
                // and back to (11.1,16.3), in to x 9.9, then down to y 20.7, leaving a stem 3.3
                // wide.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                // This inner subpath runs the opposite way to the outline above, so under nonzero
                // winding it cancels and leaves a hole instead of painting white.
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                // A reflective curve mirrors the previous curve's second control point about the
                // current point, keeping the join smooth.
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // Single outline with no hole. Trace: 18.4 + 3.3 = 21.7, down 5.8 to y 12.2, right
                // 3.2 to x 24.9, then the absolute lineTo goes back up to y 6.4; the bar between
                // uprights spans y 12.2..15.0.
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(24.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(24.9f, 15.0f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.4f, 6.4f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Circle of radius 18.5 centered at (36,65.5): the first quarter's control offset
                // 10.2 is about 0.55 × 18.5, and the reflective quarters end at (17.5,65.5),
                // (36,47) and back at the start.
                moveTo(54.5f, 65.5f)
                curveTo(54.5f, 75.7f, 46.2f, 84.0f, 36.0f, 84.0f)
                reflectiveCurveToRelative(-18.5f, -8.3f, -18.5f, -18.5f)
                reflectiveCurveTo(25.8f, 47.0f, 36.0f, 47.0f)
                reflectiveCurveToRelative(18.5f, 8.3f, 18.5f, 18.5f)
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48.9f, 66.9f)
                curveToRelative(-0.6f, -3.9f, -4.7f, -6.5f, -7.8f, -8.4f)
                curveToRelative(-1.3f, -0.8f, -3.5f, -1.9f, -3.8f, -3.7f)
                curveToRelative(-0.1f, -0.7f, -0.1f, -1.5f, -0.1f, -2.2f)
                verticalLineToRelative(-0.9f)
                curveToRelative(0.0f, -0.4f, -0.4f, 0.1f, -0.6f, -0.2f)
                curveToRelative(-0.5f, -0.8f, -0.3f, 0.2f, -0.3f, 0.7f)
                curveToRelative(0.1f, 1.0f, 0.3f, 2.0f, 0.3f, 3.0f)
                curveToRelative(0.0f, 1.9f, -0.3f, 3.8f, -0.8f, 5.6f)
                curveToRelative(-1.1f, 4.3f, -2.0f, 8.8f, -0.9f, 13.2f)
                curveToRelative(0.2f, 0.9f, 0.5f, 1.8f, 0.9f, 2.7f)
                curveToRelative(0.1f, 0.3f, 0.3f, 1.0f, 0.7f, 1.1f)
                curveToRelative(1.2f, 0.3f, 2.1f, 0.4f, 3.0f, 1.3f)
                curveToRelative(0.6f, 0.5f, 1.0f, 0.2f, 1.7f, 0.0f)
                curveToRelative(2.1f, -0.8f, 3.9f, -1.9f, 5.4f, -3.6f)
                curveToRelative(1.9f, -2.6f, 2.8f, -5.5f, 2.3f, -8.6f)
                moveToRelative(-2.2f, 3.9f)
                curveToRelative(-0.2f, 1.6f, -1.2f, 3.1f, -2.2f, 4.3f)
                curveToRelative(-0.8f, 0.9f, -1.8f, 2.0f, -2.9f, 2.4f)
                curveToRelative(-0.4f, 0.1f, 0.1f, -0.7f, 0.1f, -0.7f)
                curveToRelative(0.3f, -0.5f, 0.8f, -1.0f, 1.2f, -1.5f)
                curveToRelative(0.6f, -0.7f, 1.1f, -1.5f, 1.4f, -2.3f)
                curveToRelative(1.1f, -2.9f, 0.9f, -6.3f, -0.8f, -8.9f)
                curveToRelative(-0.9f, -1.4f, -2.2f, -2.6f, -3.4f, -3.7f)
                curveToRelative(-0.6f, -0.5f, -1.2f, -1.0f, -1.7f, -1.6f)
                curveToRelative(-0.1f, -0.1f, -1.2f, -1.5f, -0.8f, -1.7f)
                curveToRelative(0.1f, -0.1f, 2.4f, 2.3f, 2.6f, 2.5f)
                curveToRelative(0.9f, 0.7f, 1.9f, 1.4f, 2.8f, 2.2f)
                curveToRelative(1.2f, 1.1f, 2.4f, 2.3f, 3.1f, 3.8f)
                curveToRelative(0.7f, 1.6f, 0.8f, 3.5f, 0.6f, 5.2f)
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Starts at y 47.5, just inside the circle's top at 47, and the last relative
                // curve returns to (35.3,47.5) without close().
                moveTo(35.3f, 47.5f)
                curveToRelative(0.3f, 0.2f, 0.4f, 1.6f, 0.4f, 2.8f)
                curveToRelative(0.0f, 1.2f, 0.1f, 6.5f, -0.3f, 7.9f)
                curveToRelative(-0.4f, 1.4f, -1.3f, 3.0f, -2.2f, 4.4f)
                curveToRelative(-1.0f, 1.4f, -2.1f, 4.3f, -2.0f, 6.1f)
                curveToRelative(0.0f, 1.8f, 1.1f, 4.7f, 1.9f, 6.0f)
                curveToRelative(0.8f, 1.2f, 2.2f, 2.9f, 1.9f, 3.3f)
                curveToRelative(-0.5f, 0.7f, -2.7f, -1.7f, -3.9f, -3.1f)
                curveToRelative(-1.1f, -1.4f, -2.3f, -4.2f, -2.3f, -6.4f)
                reflectiveCurveToRelative(1.2f, -4.2f, 2.1f, -5.4f)
                curveToRelative(0.9f, -1.2f, 2.6f, -3.3f, 3.1f, -4.3f)
                reflectiveCurveToRelative(1.0f, -2.0f, 1.1f, -3.3f)
                curveToRelative(0.2f, -1.3f, 0.0f, -6.1f, 0.0f, -6.1f)
                reflectiveCurveToRelative(-0.1f, -2.1f, 0.2f, -1.9f)
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(34.4f, 49.8f)
                curveToRelative(0.3f, 0.2f, 0.4f, 0.6f, 0.4f, 1.0f)
                reflectiveCurveToRelative(-0.1f, 2.1f, -0.2f, 3.8f)
                curveToRelative(-0.1f, 1.7f, -1.5f, 3.1f, -2.4f, 4.1f)
                curveToRelative(-1.0f, 1.0f, -3.9f, 4.1f, -4.9f, 5.6f)
                curveToRelative(-1.1f, 1.5f, -1.6f, 3.5f, -1.5f, 5.2f)
                curveToRelative(0.1f, 1.7f, 0.5f, 3.4f, 2.1f, 5.2f)
                curveToRelative(1.6f, 1.8f, 2.7f, 2.6f, 3.6f, 3.1f)
                curveToRelative(0.8f, 0.4f, 1.7f, 0.7f, 1.5f, 1.1f)
                curveToRelative(-0.2f, 0.4f, -1.0f, 0.1f, -1.9f, -0.2f)
                curveToRelative(-0.9f, -0.3f, -3.9f, -1.5f, -5.6f, -3.5f)
                curveToRelative(-1.7f, -2.0f, -2.6f, -4.6f, -2.5f, -7.0f)
                curveToRelative(0.1f, -2.5f, 0.8f, -3.5f, 1.9f, -5.1f)
                curveToRelative(1.1f, -1.6f, 4.3f, -4.0f, 5.3f, -4.6f)
                curveToRelative(1.0f, -0.6f, 2.3f, -1.6f, 3.0f, -2.5f)
                curveToRelative(0.7f, -0.8f, 1.0f, -1.5f, 1.0f, -2.7f)
                curveToRelative(0.0f, -1.1f, 0.1f, -2.2f, 0.0f, -2.6f)
                curveToRelative(-0.1f, -0.3f, -0.1f, -1.1f, 0.2f, -0.9f)
                // Three small closed loops follow near y 80, each moved to relative to the
                // previous loop's end: (34.5,79.8), then (37.6,79.7), then (36.2,80.5); the first
                // two mirror each other about x ≈ 36, the circle's center.
                moveToRelative(0.1f, 30.0f)
                curveToRelative(0.2f, 0.0f, 0.1f, 0.7f, -0.2f, 1.0f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.5f, -0.8f, 0.4f)
                curveToRelative(-0.1f, -0.1f, 0.3f, -0.2f, 0.6f, -0.5f)
                curveToRelative(0.3f, -0.4f, 0.2f, -0.9f, 0.4f, -0.9f)
                moveToRelative(3.1f, -0.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, 0.7f, 0.2f, 1.0f)
                curveToRelative(0.3f, 0.3f, 0.7f, 0.5f, 0.8f, 0.4f)
                curveToRelative(0.1f, -0.1f, -0.3f, -0.2f, -0.6f, -0.5f)
                reflectiveCurveToRelative(-0.2f, -0.9f, -0.4f, -0.9f)
                moveToRelative(-1.4f, 0.8f)
                curveToRelative(0.0f, 0.6f, 0.0f, 1.1f, -0.1f, 1.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, -0.5f, -0.1f, -1.1f)
                curveToRelative(0.0f, -0.6f, -0.1f, -1.1f, 0.1f, -1.1f)
                reflectiveCurveToRelative(0.1f, 0.5f, 0.1f, 1.1f)
            }
        }.build()
        // Returns the instance just stored, the same object later reads get from the cached return
        // above.
        return _VividPh!!
    }
