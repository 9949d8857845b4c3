/*
 * Lazily builds and caches a 72 by 96 vector image made only of filled paths: a grey page with its
 * top-right corner cut away, a grey triangle in that notch, a white panel with glyph contours, a
 * grey disc over the panel and white shapes inside the disc. The first read of the property runs
 * the builder and stores the result in a private file-level variable, and every later read returns
 * that same instance. Paths paint in the order they are added, so a later path covers earlier ones
 * where they overlap.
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

/**
 * Declared as an extension on DocumentIcons, which cannot hold a backing field in Kotlin, so the
 * cache lives in the file-level _vividPm below.
 */
public val DocumentIcons.VividPm: ImageVector
    get() {
        // Once the image has been built it is reused, so later reads do not allocate new paths.
        if (_vividPm != null) {
            return _vividPm!!
        }
        // Default size equals the viewport in both axes, so one viewport unit is one dp at the
        // default size (the page is 72dp by 96dp).
        _vividPm = Builder(name = "VividPm", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // With stroke null and a zero width, this path and every later one is drawn by fill
            // alone; 0xFF999999 is an opaque grey.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Traced from (0,2): down to (0,94), rounded corner to (2,96), right to (70,96),
                // corner to (72,94), up to y=28, left to x=50, corner to (48,26), up to y=0, left
                // to x=2, corner back to (0,2). The region x 48–72, y 0–28 is left open for the
                // corner piece.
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
            // Fills the notch left by the page path: a triangle from (71.9,24) to (52,1.2), down
            // to (52,24) and back right by 19.9. It stays 4 units left of x=48… actually it begins
            // at x=52, leaving a 4-unit gap from the page edge at x=48 and a 4-unit gap above the
            // page's y=28 edge.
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
            // Painted after the grey page, so this white fill shows on top of it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // White panel from (6,41), 60 wide and 49 tall, ending at (66,90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Outer contour of the first glyph. It runs clockwise on screen (right, down,
                // left, up), which matters for the contour below.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner contour runs the opposite way (up the right side, left across the
                // top, down the left side). Under the default non-zero fill rule that makes it a
                // hole in the outer contour. Reversing its direction would fill the hole.
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                // A reflective curve mirrors the previous second control point through the current
                // point. Here the previous control (12.1,12.5) reflects through (12.1,11.3) to
                // (12.1,10.1).
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Second glyph as a single contour. The relative steps must sum back to the start
                // so that close() adds no stray edge.
                moveTo(18.9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                lineTo(27.0f, 11.9f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.1f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            // Disc of radius 18.5 centred at (36,65.5). Traced from (54.5,65.5): down to (36,84),
            // left to (17.5,65.5), up to (36,47), and back. The reflective segments reuse the
            // mirrored control points, so only the first curve gives explicit controls. It lies
            // inside the white panel and must come after it to show.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // There is no close() call, but the fill still covers the enclosed area because
                // filling treats the open contour as closed.
                moveTo(54.5f, 65.5f)
                curveTo(54.5f, 75.7f, 46.2f, 84.0f, 36.0f, 84.0f)
                reflectiveCurveToRelative(-18.5f, -8.3f, -18.5f, -18.5f)
                reflectiveCurveTo(25.8f, 47.0f, 36.0f, 47.0f)
                reflectiveCurveToRelative(18.5f, 8.3f, 18.5f, 18.5f)
            }
            // White shapes drawn over the grey disc. Each white path here relies on coming after
            // the disc.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
                // Relative moves are measured from the end of the previous curve. Editing any
                // earlier segment shifts every later subpath in this path.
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
            // Its start at y=47.5 sits just inside the top of the disc, which reaches y=47.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Nearly all steps are relative, so this shape's position depends on the absolute
                // start point (34.4,49.8).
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
                // Starts a separate small subpath 30 units below where the previous curve ended.
                // Its position therefore depends on every earlier segment in this path.
                moveToRelative(0.1f, 30.0f)
                curveToRelative(0.2f, 0.0f, 0.1f, 0.7f, -0.2f, 1.0f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.5f, -0.8f, 0.4f)
                curveToRelative(-0.1f, -0.1f, 0.3f, -0.2f, 0.6f, -0.5f)
                curveToRelative(0.3f, -0.4f, 0.2f, -0.9f, 0.4f, -0.9f)
                // Offsets are taken from where the preceding small subpath ended, not from its
                // start.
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
        }
        .build()
        // The forced non-null read is backed by the assignment just above, which always stores a
        // built image before this line runs.
        return _vividPm!!
    }

/**
 * Null until the first read of VividPm. Being private to the file, it is written only by that
 * getter.
 */
private var _vividPm: ImageVector? = null
