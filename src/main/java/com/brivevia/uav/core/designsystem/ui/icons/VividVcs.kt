/*
 * Builds a 72 by 96 document-shaped vector image on first access and keeps it in a file-private
 * variable, so later reads return the same ImageVector instance. The getter checks that cache
 * first. Otherwise it runs ImageVector.Builder with seven filled paths in order, so later paths
 * paint over earlier ones. The first two paths form the page body with a cut top-right corner and
 * the flap that sits in that notch. The third adds a light panel and three small outlines, and the
 * last four draw the dark shapes inside the panel; no path is stroked, so only fills show.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built image. It is null until the getter first runs and is not cleared anywhere in
 * this file.
 */
private var _vividVcs: ImageVector? = null

/**
 * Extension property on DocumentIcons. The getter ignores its receiver, so every access reads the
 * same cached value.
 */
val DocumentIcons.VividVcs: ImageVector
    get() {
        // Fast path: once the vector is built, it is returned without rebuilding.
        if (_vividVcs != null) {
            return _vividVcs!!
        }
        // The viewport matches the default size in dp, so one path unit is one dp at default size.
        // For example, the point (72, 96) lands on the bottom-right corner of a 72dp x 96dp image.
        _vividVcs = ImageVector.Builder(
            name = "VividVcs",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Page body: a 72 x 96 rectangle with 2-unit rounded corners, minus a notch at the top
            // right spanning x 48 to 72 and y 0 to 28. The notch's inner corner at (48, 28) is
            // rounded too. The stroke settings here and below have no effect because stroke is
            // null.
            path(
                fill = SolidColor(Color(0xFFC11E07)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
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
            // Flap in the same fill, placed inside the notch. From (71.9, 24) it curves slightly,
            // runs diagonally to (52, 1.2), then goes down to y 24 and back right. Its edges stop
            // 4 units short of the notch edges at x 48 and y 28, which leaves a gap between flap
            // and body.
            path(
                fill = SolidColor(Color(0xFFC11E07)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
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
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Panel from (6, 41) to (66, 90), 60 wide and 49 tall. Relative commands let its
                // size be read straight off the arguments.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The next three subpaths are small outlines in the band from about y 6 to 21
                // above the panel. Each is closed separately, so each fills as its own shape.
                moveTo(5.4f, 6.4f)
                lineTo(9.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                // reflectiveCurveToRelative mirrors the previous control point, which makes both
                // sides of this narrow tip symmetric.
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                moveTo(24.5f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0.0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(31.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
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
            }
            // Frame made of two subpaths under NonZero. The outer rounded rectangle spans about
            // 13.5 to 58.4 by 48.6 to 81.3 with corner radius about 6.1. The inner one spans 17.6
            // to 54.3 by 52.6 to 77.1.
            path(
                fill = SolidColor(Color(0xFF111111)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(52.4f, 81.3f)
                horizontalLineTo(19.6f)
                curveToRelative(-3.4f, 0.0f, -6.1f, -2.8f, -6.1f, -6.1f)
                verticalLineTo(54.7f)
                curveToRelative(0.0f, -3.4f, 2.8f, -6.1f, 6.1f, -6.1f)
                horizontalLineToRelative(32.7f)
                curveToRelative(3.4f, 0.0f, 6.1f, 2.8f, 6.1f, 6.1f)
                verticalLineToRelative(20.5f)
                curveToRelative(0.1f, 3.3f, -2.7f, 6.1f, -6.0f, 6.1f)
                close()
                // This inner subpath winds opposite to the outer one, so the NonZero winding sum
                // is zero inside it and it becomes a hole, leaving a frame about 4 units thick.
                // Reversing its direction would fill the whole rectangle solid.
                moveTo(19.6f, 52.6f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(20.5f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(32.7f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(54.7f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                horizontalLineTo(19.6f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF111111)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Two pill-shaped bars, each spanning x 21.7 to 33.9 and 4 units tall, centred at
                // y 69 and y 60.9. Each rounded end is a 2-unit curve followed by a reflective
                // curve that mirrors it into a half circle.
                moveTo(31.9f, 71.0f)
                horizontalLineToRelative(-8.2f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                horizontalLineToRelative(8.2f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                close()
                moveTo(31.9f, 62.9f)
                horizontalLineToRelative(-8.2f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                horizontalLineToRelative(8.2f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                curveToRelative(0.1f, 1.0f, -0.9f, 2.0f, -2.0f, 2.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF111111)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Circle of radius 4.1 centred at (44.2, 61.8). The pen moves to the centre, then
                // 4.1 left to the edge at x 40.1, and two half-circle arcs of 8.2 go to x 48.3 and
                // back. Two arcs are needed because an arc whose start and end coincide draws
                // nothing.
                moveTo(44.2f, 61.8f)
                moveToRelative(-4.1f, 0.0f)
                arcToRelative(4.1f, 4.1f, 0.0f, true, true, 8.2f, 0.0f)
                arcToRelative(4.1f, 4.1f, 0.0f, true, true, -8.2f, 0.0f)
            }
            path(
                fill = SolidColor(Color(0xFF111111)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Mound below the circle, spanning x 39.1 to 49.3 and y 67.7 to about 72.1. Four
                // relative curves return the pen to the start at (44.2, 67.7).
                moveTo(44.2f, 67.7f)
                curveToRelative(-3.2f, 0.0f, -5.1f, 1.5f, -5.1f, 2.9f)
                curveToRelative(0.0f, 0.7f, 1.9f, 1.5f, 5.1f, 1.5f)
                curveToRelative(3.0f, 0.0f, 5.1f, -0.7f, 5.1f, -1.5f)
                curveToRelative(0.0f, -1.5f, -2.0f, -2.9f, -5.1f, -2.9f)
                close()
            }
        }.build()

        // The build() result was stored just above, so this returns the cached value, and every
        // later call takes the fast path.
        return _vividVcs!!
    }
