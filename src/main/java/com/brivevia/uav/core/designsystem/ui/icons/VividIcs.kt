/*
 * Builds and caches the vector drawing exposed as the VividIcs extension property on
 * DocumentIcons, on a 72 by 96 viewport. The getter builds the ImageVector only while the private
 * _vividIcs field is null, stores it there and returns that same instance on later reads. Paths
 * are painted in the order they are added, so the red page and its folded corner come first, a
 * white panel and white glyph outlines sit on top, and the dark grid shape is painted last over
 * the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividIcs: ImageVector
    get() {
        // Once a vector has been built, every later read returns the cached instance instead of
        // rebuilding the four paths.
        if (_vividIcs != null) return _vividIcs!!
        // The viewport matches the default size unit for unit, so at its default size one path
        // unit draws as 1dp; at other sizes the paths scale by the ratio of size to 72 by 96.
        _vividIcs = Builder(
            name = "VividIcs", defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            // Page outline: it runs from (0,2) down the left edge, around 2-unit rounded corners
            // across the bottom and up the right edge to y 28, then steps in to x 50 and up to the
            // top edge. This leaves the area right of x 48 and above y 28 empty for the folded
            // corner.
            path(
                fill = SolidColor(Color(0xFFC11E07)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the inside corner of the notch, from (50,28) to (48,26), with the same
                // 2-unit radius as the outer corners.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Folded corner: a triangle from (52,1.2) down to (52,24) and across to (71.9,24), in
            // the page's red. Its edges stay 4 units inside the notch edges at x 48 and y 28, so a
            // thin gap shows between the flap and the page.
            path(
                fill = SolidColor(Color(0xFFC11E07)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All white shapes share one path and one fill, so moving one sub-path does not change
            // how the others are painted.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Panel 60 by 49 units, spanning x 6 to 66 and y 41 to 90, which leaves a 6-unit
                // red margin on each side of the 72-unit width.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Narrow bar 3.3 by 14.3 units, the first of three outlines in the band between y
                // 6 and y 21.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This outline and the next are traced only with relative curves, so each shape's
                // position depends on its moveTo; shifting that start point moves the whole
                // outline.
                moveTo(19.4f, 6.1f)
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
                moveTo(26.7f, 16.7f)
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
            // Dark shape drawn over the white panel, inside its bounds from x 17.1 to 55.2 and y
            // 47.4 to 82.9. Rows and columns have slightly different sizes, with columns 6.6 or
            // 7.3 wide and rows 5.7 or 6.4 tall.
            path(
                fill = SolidColor(Color(0xFF111111)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Each cell is traced in the opposite direction to the outer frame traced last.
                // Under the default non-zero fill rule, where a cell overlaps the frame the
                // windings cancel, so the cell shows the white panel beneath as a hole.
                moveTo(20.0f, 80.5f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(5.7f)
                lineTo(20.0f, 80.5f)
                close()
                moveTo(28.0f, 80.5f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(5.7f)
                lineTo(28.0f, 80.5f)
                close()
                moveTo(20.0f, 73.5f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(6.4f)
                lineTo(20.0f, 73.5f)
                close()
                moveTo(28.0f, 73.5f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(6.4f)
                lineTo(28.0f, 73.5f)
                close()
                moveTo(20.0f, 65.8f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(5.7f)
                lineTo(20.0f, 65.8f)
                close()
                moveTo(36.8f, 80.5f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-7.3f)
                close()
                moveTo(28.0f, 65.8f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(5.7f)
                lineTo(28.0f, 65.8f)
                close()
                moveTo(45.6f, 80.5f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-6.6f)
                close()
                moveTo(36.8f, 73.5f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(6.4f)
                horizontalLineToRelative(-7.3f)
                close()
                // A small rounded tab, about 2.9 by 6.9 units, traced in the same direction as the
                // cells so it also cuts out of the frame's raised tab around it.
                moveTo(28.8f, 56.3f)
                curveToRelative(0.0f, 0.3f, -0.3f, 0.6f, -0.7f, 0.6f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-0.4f, 0.0f, -0.7f, -0.3f, -0.7f, -0.6f)
                verticalLineToRelative(-5.7f)
                curveToRelative(0.0f, -0.3f, 0.3f, -0.6f, 0.7f, -0.6f)
                lineTo(28.0f, 50.0f)
                curveToRelative(0.4f, 0.0f, 0.7f, 0.3f, 0.7f, 0.6f)
                verticalLineToRelative(5.7f)
                close()
                moveTo(45.6f, 73.5f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(6.4f)
                horizontalLineToRelative(-6.6f)
                close()
                moveTo(36.8f, 65.8f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(7.3f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-7.3f)
                close()
                moveTo(45.6f, 65.8f)
                verticalLineToRelative(-5.7f)
                horizontalLineToRelative(6.6f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-6.6f)
                close()
                // Second cut-out tab, 17.6 units to the right of the first, centred inside the
                // frame's right raised tab.
                moveTo(46.4f, 56.3f)
                curveToRelative(0.0f, 0.3f, -0.3f, 0.6f, -0.7f, 0.6f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-0.4f, 0.0f, -0.7f, -0.3f, -0.7f, -0.6f)
                verticalLineToRelative(-5.7f)
                curveToRelative(0.0f, -0.3f, 0.3f, -0.6f, 0.7f, -0.6f)
                horizontalLineToRelative(1.5f)
                curveToRelative(0.4f, 0.0f, 0.7f, 0.3f, 0.7f, 0.6f)
                verticalLineToRelative(5.7f)
                close()
                // Outer frame: the top edge rises into two raised tabs, from x 22.8 to 31.7 and
                // from 40.5 to 49.4, around the cut-out tabs. The other corners are rounded with a
                // 2.9 by 2.5 unit curve.
                moveTo(55.2f, 55.0f)
                curveToRelative(0.0f, -1.4f, -1.3f, -2.5f, -2.9f, -2.5f)
                horizontalLineToRelative(-2.9f)
                verticalLineToRelative(-1.9f)
                curveToRelative(0.0f, -1.7f, -1.6f, -3.2f, -3.7f, -3.2f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-2.0f, 0.0f, -3.7f, 1.4f, -3.7f, 3.2f)
                verticalLineToRelative(1.9f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(-1.9f)
                curveToRelative(0.0f, -1.7f, -1.6f, -3.2f, -3.7f, -3.2f)
                horizontalLineToRelative(-1.5f)
                curveToRelative(-2.0f, 0.0f, -3.7f, 1.4f, -3.7f, 3.2f)
                verticalLineToRelative(1.9f)
                lineTo(20.0f, 52.5f)
                curveToRelative(-1.6f, 0.0f, -2.9f, 1.2f, -2.9f, 2.5f)
                verticalLineToRelative(25.4f)
                curveToRelative(0.0f, 1.4f, 1.3f, 2.5f, 2.9f, 2.5f)
                horizontalLineToRelative(32.2f)
                curveToRelative(1.6f, 0.0f, 2.9f, -1.2f, 2.9f, -2.5f)
                // Ends at x 55.1 rather than the 55.2 the sub-path started at, so close() adds a
                // 0.1-unit edge back to the start point.
                lineTo(55.1f, 55.0f)
                close()
            }
        }
            .build()
        // At this point the field was just assigned, so the non-null assertion cannot fail here.
        return _vividIcs!!
    }

/**
 * Holds the built vector for the rest of the process. It stays null only until the first read of
 * VividIcs.
 */
private var _vividIcs: ImageVector? = null
