/*
 * Lazily builds the 3GP document icon as a Compose ImageVector on first read and keeps it in the
 * private file-level variable, so later reads return the same instance. The extension getter on
 * DocumentIcons checks the cache, and on a miss it runs ImageVector.Builder with four filled
 * paths. Later paths paint over earlier ones: orange page, orange folded corner, white panel with
 * the "3GP" letters, then an orange film strip. Some subpaths are drawn with the opposite winding
 * to their enclosing shape, so under the default non-zero fill rule they become holes rather than
 * filled shapes.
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

// 3GP file icon, built on first access and cached.
private var _Vivid3Gp: ImageVector? = null

/**
 * The getter is the only code that writes the cache, so nothing is built until the icon is first
 * read.
 */
val DocumentIcons.Vivid3Gp: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level property after a
        // null check, even one just tested.
        if (_Vivid3Gp != null) return _Vivid3Gp!!
        // The viewport matches the dp size, so one path unit is one dp; for example x = 36 is the
        // horizontal centre of the 72-wide icon.
        _Vivid3Gp = ImageVector.Builder(
            name = "Vivid3Gp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with the top-right corner cut away.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Traced: down the left edge to y = 94, round a radius-2 corner to (2, 96), across
                // to x = 70, round up to y = 94, then up to y = 28, left to x = 50, round to (48,
                // 26), and up to the top. This leaves a notch covering x 48..72 and y 0..28.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // This shape spans x 52..71.9 and y about 1.2..24, inside the notch from the page
                // path. It leaves a 4-unit gap to the page on both sides (48 to 52 and 24 to 28),
                // which reads as the fold line.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White preview panel and "3GP" label.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The panel covers x 6..66 and y 41..90 (6 + 60, 41 + 49), centred on x = 36 like
                // the film strip drawn later.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // "3".
                moveTo(7.5f, 17f)
                // The letters sit in the band y ≈ 6..21, above the panel and left of the notch.
                // Being white on the orange page, they show as light text.
                curveToRelative(0.4f, 0.4f, 1.1f, 0.7f, 1.7f, 0.7f)
                curveToRelative(0.9f, 0f, 1.6f, -0.4f, 1.6f, -1.6f)
                curveToRelative(0f, -1f, -0.7f, -1.5f, -2.3f, -1.5f)
                horizontalLineToRelative(-0.9f)
                lineTo(7f, 12.8f)
                lineToRelative(2f, -2.5f)
                curveToRelative(0.5f, -0.6f, 0.9f, -1f, 0.9f, -1f)
                // A reflective curve mirrors the previous control point, so the stroke continues
                // smoothly out of the preceding curve.
                reflectiveCurveToRelative(-0.4f, 0.1f, -1.1f, 0.1f)
                lineTo(6.5f, 9.4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(7.2f)
                lineTo(13.7f, 9f)
                lineToRelative(-2.6f, 3.1f)
                curveToRelative(2f, 0.5f, 3.1f, 2.1f, 3.1f, 4.1f)
                curveToRelative(0f, 2.4f, -1.4f, 4.8f, -4.7f, 4.8f)
                curveToRelative(-1.3f, 0f, -2.5f, -0.4f, -3.5f, -1.3f)
                lineTo(7.5f, 17f)
                close()
                // "G".
                moveTo(23.1f, 6.1f)
                // The "G" starts at its top and runs clockwise round the bowl. The crossbar comes
                // from the short vertical and horizontal steps before the outline returns along
                // the bottom curve.
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()
                // "P".
                moveTo(31f, 6.4f)
                // The outer "P" runs clockwise on screen: right along the top, round the bowl,
                // down the stem to y = 20.7, and back up the left edge at x = 31.
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                lineTo(31f, 20.7f)
                lineTo(31f, 6.4f)
                close()
                // This counter runs counter-clockwise, opposite to the outer "P". Under the
                // non-zero fill rule it is left unfilled, so the orange page shows through the
                // bowl.
                moveTo(34.9f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Film strip with sprocket holes.
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The strip covers x 13..59 and y 47.9..83.1, which is centred on x = 36. Every
                // later subpath in this path winds the opposite way, so each one is cut out of the
                // strip, and the white panel shows through.
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Sprocket holes are about 5.5 by 3.9 units. They form a top row at y ≈ 50.3..54.3
                // and a bottom row at y ≈ 76.4..80.4, with left edges near x = 16.4, 24.7, 33.2,
                // 41.6 and 50.1, roughly 8.4 units apart.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // Play triangle.
                moveTo(32.4f, 60f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build()
        // The cache was assigned from `build()` just above, so it is non-null here.
        return _Vivid3Gp!!
    }
