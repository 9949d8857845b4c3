/*
 * Builds a calendar-document icon as a Compose ImageVector on first read and keeps it in a
 * file-private cache, so later reads return the same object. The getter fills four paths in order:
 * the page body, the folded corner, a white panel with letters, and a dark calendar glyph. Each
 * later path paints over the earlier ones, so reordering the paths changes what stays visible. All
 * paths use NonZero fill, so the letter counters, date cells and ring slots are holes only because
 * their contours wind opposite to the shape around them.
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
 * Null until the getter first runs; after that it holds the vector the getter stores once build()
 * returns.
 */
private var cachedVividCal: ImageVector? = null

val DocumentIcons.VividCal: ImageVector
    get() {
        // On a cache hit the getter returns here, so the Builder below runs only while the cache
        // is still null.
        cachedVividCal?.let { return it }
        // The viewport equals the default size, so one path unit is one dp at default size; 72 by
        // 96 gives a 3:4 portrait page.
        return ImageVector.Builder(
            name = "VividCal",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline with 2-unit rounded corners, such as the curve from (0,94) to (2,96).
            // The right edge stops at y=28 and the top edge stops at x=48, which cuts a 24 by 28
            // notch at the top-right that the next path partly fills.
            path(fill = SolidColor(Color(0xFFC11E07)), stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                moveTo(0f, 2f)
                verticalLineTo(94f)
                curveTo(0f, 95.1f, 0.9f, 96f, 2f, 96f)
                horizontalLineTo(70f)
                curveTo(71.1f, 96f, 72f, 95.1f, 72f, 94f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveTo(48.9f, 28f, 48f, 27.1f, 48f, 26f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The corner triangle spans x 52 to 71.9 and y 1.2 to 24, which leaves a gap of about
            // 4 units between it and the page edges at x=48 and y=28.
            path(fill = SolidColor(Color(0xFFC11E07)), stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // folded corner
                moveTo(71.9f, 24f)
                curveTo(71.8f, 23.6f, 71.7f, 23.3f, 71.5f, 23f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineTo(71.9f)
                close()
            }
            // Drawn after both page paths, so it covers them. The panel rectangle from (6,41) to
            // (66,90) sits inside the page, and the letters lie above it between y 6.1 and 20.9.
            path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // white panel and "CAL" letters
                moveTo(6f, 41f)
                horizontalLineTo(66f)
                verticalLineTo(90f)
                lineTo(6f, 90f)
                close()
                // The C is a single contour: the outer arc runs from (12.5,6.1) round to the
                // bottom, and the inner edge returns through x=9.4.
                moveTo(12.5f, 6.1f)
                curveTo(13.8f, 6.1f, 15.1f, 6.5f, 16.1f, 7.3f)
                lineTo(14.7f, 10.1f)
                curveTo(14.3f, 9.6f, 13.4f, 9.2f, 12.6f, 9.2f)
                curveTo(10.5f, 9.2f, 9.4f, 11.1f, 9.4f, 13.4f)
                curveTo(9.4f, 15.7f, 10.6f, 17.8f, 12.6f, 17.8f)
                curveTo(13.6f, 17.8f, 14.3f, 17.3f, 14.9f, 16.8f)
                lineTo(16.3f, 19.6f)
                curveTo(15.4f, 20.3f, 14.3f, 20.9f, 12.4f, 20.9f)
                curveTo(8.4f, 20.9f, 6.1f, 17.8f, 6.1f, 13.5f)
                curveTo(6f, 9.3f, 8.4f, 6.1f, 12.5f, 6.1f)
                close()
                // Outer A contour: in screen coordinates it runs right along the top, down the
                // right leg and left along the base, so it winds clockwise.
                moveTo(21.4f, 6.4f)
                horizontalLineTo(25f)
                lineTo(28.6f, 20.7f)
                horizontalLineTo(25.3f)
                lineTo(24.7f, 17.7f)
                horizontalLineTo(21.7f)
                lineTo(21.1f, 20.7f)
                horizontalLineTo(17.8f)
                lineTo(21.4f, 6.4f)
                close()
                // The crossbar counter runs up, left, down and right, opposite to the outer A, so
                // NonZero leaves it unfilled; reversing its point order would fill the hole.
                moveTo(24.2f, 15f)
                lineTo(23.6f, 12.2f)
                curveTo(23.4f, 11.3f, 23.2f, 9.7f, 23.2f, 9.7f)
                horizontalLineTo(23.1f)
                reflectiveCurveTo(22.9f, 11.2f, 22.7f, 12.2f)
                lineTo(22.2f, 15f)
                horizontalLineTo(24.2f)
                close()
                // The L is one polygon: a stem from x 31.1 to 34.4 spanning y 6.4 to 20.7, with a
                // foot reaching x 38.7 below y 17.8.
                moveTo(31.1f, 6.4f)
                horizontalLineTo(34.4f)
                verticalLineTo(17.8f)
                horizontalLineTo(38.7f)
                verticalLineTo(20.7f)
                horizontalLineTo(31.1f)
                verticalLineTo(6.4f)
                close()
            }
            // Twelve date cells in four columns (left edges at x 20, 28, 36.8 and 45.6) and three
            // rows (bottoms at y 65.8, 73.5 and 80.5), listed out of row order. Each cell is its
            // own closed subpath, so their order does not change the result.
            path(fill = SolidColor(Color(0xFF111111)), stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // calendar glyph: date cells, binder rings and outline
                moveTo(20f, 80.5f)
                verticalLineTo(74.8f)
                horizontalLineTo(26.6f)
                verticalLineTo(80.5f)
                lineTo(20f, 80.5f)
                close()
                moveTo(28f, 80.5f)
                verticalLineTo(74.8f)
                horizontalLineTo(35.3f)
                verticalLineTo(80.5f)
                lineTo(28f, 80.5f)
                close()

                moveTo(20f, 73.5f)
                verticalLineTo(67.1f)
                horizontalLineTo(26.6f)
                verticalLineTo(73.5f)
                lineTo(20f, 73.5f)
                close()
                moveTo(28f, 73.5f)
                verticalLineTo(67.1f)
                horizontalLineTo(35.3f)
                verticalLineTo(73.5f)
                lineTo(28f, 73.5f)
                close()
                moveTo(20f, 65.8f)
                verticalLineTo(60.1f)
                horizontalLineTo(26.6f)
                verticalLineTo(65.8f)
                lineTo(20f, 65.8f)
                close()
                moveTo(36.8f, 80.5f)
                verticalLineTo(74.8f)
                horizontalLineTo(44.1f)
                verticalLineTo(80.5f)
                horizontalLineTo(36.8f)
                close()
                moveTo(28f, 65.8f)
                verticalLineTo(60.1f)
                horizontalLineTo(35.3f)
                verticalLineTo(65.8f)
                lineTo(28f, 65.8f)
                close()
                moveTo(45.6f, 80.5f)
                verticalLineTo(74.8f)
                horizontalLineTo(52.2f)
                verticalLineTo(80.5f)
                horizontalLineTo(45.6f)
                close()
                moveTo(36.8f, 73.5f)
                verticalLineTo(67.1f)
                horizontalLineTo(44.1f)
                verticalLineTo(73.5f)
                horizontalLineTo(36.8f)
                close()
                // Left ring slot, wound clockwise like the cells; it lies over the outline's left
                // tab, so it also renders as a hole.
                moveTo(28.8f, 56.3f)
                curveTo(28.8f, 56.6f, 28.5f, 56.9f, 28.1f, 56.9f)
                horizontalLineTo(26.6f)
                curveTo(26.2f, 56.9f, 25.9f, 56.6f, 25.9f, 56.3f)
                verticalLineTo(50.6f)
                curveTo(25.9f, 50.3f, 26.2f, 50f, 26.6f, 50f)
                horizontalLineTo(28f)
                curveTo(28.4f, 50f, 28.7f, 50.3f, 28.7f, 50.6f)
                verticalLineTo(56.3f)
                close()
                moveTo(45.6f, 73.5f)
                verticalLineTo(67.1f)
                horizontalLineTo(52.2f)
                verticalLineTo(73.5f)
                horizontalLineTo(45.6f)
                close()
                moveTo(36.8f, 65.8f)
                verticalLineTo(60.1f)
                horizontalLineTo(44.1f)
                verticalLineTo(65.8f)
                horizontalLineTo(36.8f)
                close()
                moveTo(45.6f, 65.8f)
                verticalLineTo(60.1f)
                horizontalLineTo(52.2f)
                verticalLineTo(65.8f)
                horizontalLineTo(45.6f)
                close()
                // Right ring slot, with the same winding, lying over the right tab.
                moveTo(46.4f, 56.3f)
                curveTo(46.4f, 56.6f, 46.1f, 56.9f, 45.7f, 56.9f)
                horizontalLineTo(44.2f)
                curveTo(43.8f, 56.9f, 43.5f, 56.6f, 43.5f, 56.3f)
                verticalLineTo(50.6f)
                curveTo(43.5f, 50.3f, 43.8f, 50f, 44.2f, 50f)
                horizontalLineTo(45.7f)
                curveTo(46.1f, 50f, 46.4f, 50.3f, 46.4f, 50.6f)
                verticalLineTo(56.3f)
                close()
                // Body outline: a rounded block from x 17.1 to 55.2 and y 52.5 to 82.9, with two
                // tabs rising to y 47.4 at x 22.8 to 31.7 and x 40.5 to 49.4 that hold the ring
                // slots.
                moveTo(55.2f, 55f)
                curveTo(55.2f, 53.6f, 53.9f, 52.5f, 52.3f, 52.5f)
                horizontalLineTo(49.4f)
                verticalLineTo(50.6f)
                curveTo(49.4f, 48.9f, 47.8f, 47.4f, 45.7f, 47.4f)
                horizontalLineTo(44.2f)
                curveTo(42.2f, 47.4f, 40.5f, 48.8f, 40.5f, 50.6f)
                verticalLineTo(52.5f)
                horizontalLineTo(31.7f)
                verticalLineTo(50.6f)
                curveTo(31.7f, 48.9f, 30.1f, 47.4f, 28f, 47.4f)
                horizontalLineTo(26.5f)
                curveTo(24.5f, 47.4f, 22.8f, 48.8f, 22.8f, 50.6f)
                verticalLineTo(52.5f)
                horizontalLineTo(20f)
                curveTo(18.4f, 52.5f, 17.1f, 53.7f, 17.1f, 55f)
                verticalLineTo(80.4f)
                curveTo(17.1f, 81.8f, 18.4f, 82.9f, 20f, 82.9f)
                horizontalLineTo(52.2f)
                curveTo(53.8f, 82.9f, 55.1f, 81.7f, 55.1f, 80.4f)
                lineTo(55.1f, 55f)
                close()
            }
        }.build().also { cachedVividCal = it }
    }
