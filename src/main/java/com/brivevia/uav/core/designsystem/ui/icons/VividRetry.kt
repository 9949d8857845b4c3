/*
 * Builds a 72 by 96 document-page icon as a Compose ImageVector the first time it is read, and
 * keeps it in a file-private field so that later reads return that same instance. Six filled paths
 * are drawn in order, and each later path paints over the earlier ones. They are a white page
 * body, a white folded corner, grey letters near the bottom, a lighter grey outline, and a lighter
 * grey fold crease with a circular arrow. The only shared state is the cache field.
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

// Document page with a retry arrow and "RETRY" label; built once and cached.
val DocumentIcons.VividRetry: ImageVector
    get() {
        // The field starts as null, so the first read builds the vector below, and every later
        // read returns the stored instance without rebuilding it.
        if (vividRetryCache != null) return vividRetryCache!!
        // The viewport equals the default size, so one path unit maps to one dp at default size;
        // all coordinates below lie within 0..72 horizontally and 0..96 vertically.
        vividRetryCache = Builder(name = "VividRetry", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The white page body has rounded corners of radius 2. The region x 48..72, y 0..28 is
            // left out of it: the path runs up to y 28, left to x 50, rounds to (48,26) and then
            // rises to the top. This leaves that notch for the fold drawn next.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            // This white triangle fills the notch with vertices near (52,1.2), (71.9,24) and
            // (52,24), so the folded flap shows white inside the crease drawn later.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The dark grey letters span y 70.4 to 84.7, which is 14.3 units tall. Each letter is
            // its own subpath, drawn left to right.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The outer outline of the first R winds clockwise on screen: along the top, down
                // the right side, back along the bottom and up the left edge.
                moveTo(10.1f, 70.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.2f)
                lineTo(10.1f, 70.4f)
                close()
                // This bowl subpath winds the opposite way to the R outline. Under the default
                // non-zero fill rule, that leaves the bowl unpainted as a hole.
                moveTo(14.0f, 77.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(13.4f, 77.0f)
                horizontalLineToRelative(0.6f)
                close()
                // The E's outline steps down the right side in 2.9-unit increments: 70.4, 73.3,
                // 76.0, 78.9, 81.8 and 84.7. This cuts the two gaps between its three arms.
                moveTo(21.8f, 70.4f)
                lineTo(29.0f, 70.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(25.1f, 76.0f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(21.8f, 70.4f)
                close()
                // The T has a bar from x 30.9 to 40.5, 2.9 units tall, and a stem from x 34.0 to
                // 37.3 that runs down to the common baseline at y 84.7.
                moveTo(34.0f, 73.3f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(34.0f, 84.7f)
                lineTo(34.0f, 73.3f)
                close()
                // The second R repeats the first one's curves shifted 32.7 units to the right. Its
                // left edge closes with a relative line of (0.1, -14.3) from x 42.7 back up to
                // (42.8,70.4).
                moveTo(42.8f, 70.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                lineTo(46.0f, 79.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(0.1f, -14.3f)
                close()
                // Like the first R's bowl, this subpath winds counterclockwise, so the non-zero
                // rule leaves it as a hole.
                moveTo(46.7f, 77.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                lineTo(46.0f, 73.3f)
                lineTo(46.0f, 77.0f)
                horizontalLineToRelative(0.7f)
                close()
                // The Y's arms meet at about (58.2,76.0) through a curve and its mirrored
                // reflective curve. The stem then runs 5.9 units down to 84.7.
                moveTo(56.6f, 78.8f)
                lineTo(53.0f, 70.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 3.4f)
                curveToRelative(0.3f, 1.0f, 0.5f, 2.1f, 0.5f, 2.1f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f)
                lineToRelative(1.1f, -3.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.6f, 8.4f)
                verticalLineToRelative(5.9f)
                horizontalLineToRelative(-3.3f)
                // Both control points sit almost on the line, so this curve acts as a straight
                // edge back up the stem's left side.
                curveToRelative(-0.1f, 0.0f, -0.1f, -5.9f, 0.0f, -5.9f)
                close()
            }
            // The light grey outline follows the page shape with a diagonal top-right edge. The
            // outer subpath winds clockwise on screen, and the inner one, inset by 4, winds
            // counterclockwise. The non-zero rule therefore fills only a 4-unit-wide frame over
            // the white body.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // This light grey path holds two subpaths that do not overlap: the fold crease and the
            // retry arrow.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The crease is a 4-unit-wide L from x 48..52 down to y 28, then across to x 70.
                // Each curve and reflective-curve pair makes a semicircular cap of radius 2.
                moveTo(48.0f, 26.0f)
                lineTo(48.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(50.0f, 28.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // The arrow is a ring centred at (37,46.8) with outer radius 15.7 and inner radius
                // 9.8, so the band is 5.9 wide. It starts at the rightmost point and sweeps
                // clockwise round the bottom and left side. At (23.7,38.6) it steps inward 5.1 and
                // 2.9 to meet the inner arc.
                moveTo(52.7f, 46.8f)
                curveToRelative(0.0f, 8.7f, -7.0f, 15.7f, -15.7f, 15.7f)
                reflectiveCurveToRelative(-15.7f, -7.0f, -15.7f, -15.7f)
                curveToRelative(0.0f, -3.0f, 0.9f, -5.8f, 2.4f, -8.2f)
                lineToRelative(5.1f, 2.9f)
                curveToRelative(-1.0f, 1.5f, -1.6f, 3.3f, -1.6f, 5.3f)
                curveToRelative(0.0f, 5.4f, 4.4f, 9.8f, 9.8f, 9.8f)
                reflectiveCurveToRelative(9.8f, -4.4f, 9.8f, -9.8f)
                curveToRelative(0.0f, -4.5f, -3.1f, -8.3f, -7.3f, -9.5f)
                // The arrowhead is a left-pointing triangle. Its base lies at x 39.5 from y 25.5
                // to 42.3, and its tip is at (24.9,33.9), since 42.3 - 8.4 = 33.9 and 33.9 - 8.4 =
                // 25.5. The band reattaches between y 31.3 and 37.3.
                verticalLineToRelative(5.0f)
                lineToRelative(-14.6f, -8.4f)
                lineToRelative(14.6f, -8.4f)
                verticalLineToRelative(5.8f)
                curveTo(47.0f, 32.5f, 52.7f, 39.0f, 52.7f, 46.8f)
                close()
            }
        }.build()
        return vividRetryCache!!
    }

/**
 * This top-level field is shared by every read of the property and holds its value for the life of
 * the process once it is set.
 */
private var vividRetryCache: ImageVector? = null
