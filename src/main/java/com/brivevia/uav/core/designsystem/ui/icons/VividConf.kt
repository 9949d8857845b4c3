/*
 * Builds a 72 by 96 dp vector icon once and caches it in a file-private field, so later reads
 * return the same ImageVector. The image has four filled paths, drawn in order so later ones paint
 * over earlier ones: a grey page outline with a cut top-right corner, a grey triangle in that
 * corner, a white panel plus four small glyph shapes, and three grey vertical bars over the white
 * panel. Every path uses the default non-zero fill rule, so a closed inner loop becomes a hole
 * only when it winds the opposite way to the loop around it.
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
 * Extension property on DocumentIcons whose getter reads and fills the backing field declared at
 * the end of the file.
 */
public val DocumentIcons.VividConf: ImageVector
    get() {
        // On the first read the field is null and the vector is built below; every later read
        // returns the cached instance without rebuilding.
        if (_VividConf != null) {
            return _VividConf!!
        }
        // The viewport matches the default size, so one path unit equals one dp and the
        // coordinates below read directly as dp.
        _VividConf = Builder(
            name = "VividConf", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            // Opaque grey page body, filled with no stroke.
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
                // Goes down from y=2 to y=94, and the curve then ends at (2,96), giving the sheet
                // corners a radius of 2 units.
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // From the right edge the outline turns at y=28 and runs left to x=50, curves to
                // (48,26) and goes up to y=0, which cuts the region x>48, y<28 out of the page.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Fills the cut corner with a separate grey triangle, set 4 units in from the page
            // outline.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The triangle's corners are (71.5,23), (52,1.2) and (52,24), and the edge from
                // (52,24) back to (71.9,24) closes it.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White shapes drawn over the grey page; the first subpath is a rectangle from x=6 to
            // 66 and y=41 to 90, 60 by 49 units.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // Each moveTo starts a separate closed glyph outline in the band from y=6.2 to
                // about 20.8, above the white rectangle.
                moveTo(11.6f, 6.2f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.4f, 3.0f, 1.2f)
                lineToRelative(-0.9f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -1.0f, -2.1f, -1.0f)
                curveToRelative(-2.2f, 0.0f, -3.3f, 2.2f, -3.3f, 4.9f)
                curveToRelative(0.0f, 2.8f, 1.2f, 5.2f, 3.3f, 5.2f)
                curveToRelative(0.9f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(0.9f, 2.1f)
                curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.4f, 1.3f)
                curveToRelative(-3.4f, 0.0f, -5.3f, -3.2f, -5.3f, -7.4f)
                curveToRelative(0.0f, -4.3f, 2.0f, -7.4f, 5.5f, -7.4f)
                close()
                // Outer loop of a ring: it starts at the top (20.4,6.2) and goes clockwise through
                // the right side at (25.4,13.5).
                moveTo(20.4f, 6.2f)
                curveToRelative(3.1f, 0.0f, 5.0f, 3.0f, 5.0f, 7.3f)
                reflectiveCurveToRelative(-2.0f, 7.4f, -5.0f, 7.4f)
                curveToRelative(-3.1f, 0.0f, -5.0f, -3.1f, -5.0f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 1.9f, -7.3f, 5.0f, -7.3f)
                close()
                // Inner loop starting at the bottom (20.4,18.6) and going counter-clockwise
                // through (23.2,13.5); because it winds against the outer loop, the non-zero rule
                // leaves its inside unfilled.
                moveTo(20.4f, 18.6f)
                curveToRelative(1.8f, 0.0f, 2.8f, -2.0f, 2.8f, -5.1f)
                curveToRelative(0.0f, -3.0f, -1.1f, -4.9f, -2.8f, -4.9f)
                curveToRelative(-1.8f, 0.0f, -2.8f, 1.9f, -2.8f, 4.9f)
                curveToRelative(-0.1f, 3.1f, 1.0f, 5.1f, 2.8f, 5.1f)
                close()
                moveTo(27.1f, 6.5f)
                horizontalLineToRelative(2.3f)
                lineToRelative(3.2f, 8.0f)
                curveToRelative(0.3f, 0.9f, 0.6f, 2.2f, 0.6f, 2.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.1f, -1.3f, -0.1f, -2.2f)
                verticalLineToRelative(-8.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(14.2f)
                lineTo(33.0f, 20.7f)
                lineToRelative(-3.2f, -8.1f)
                curveToRelative(-0.3f, -0.9f, -0.6f, -2.2f, -0.6f, -2.2f)
                lineTo(29.0f, 10.4f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.1f, 2.2f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(-2.0f)
                lineTo(27.1f, 6.5f)
                close()
                moveTo(37.4f, 6.5f)
                horizontalLineToRelative(5.8f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-3.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(3.0f)
                lineTo(42.6f, 15.0f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-2.1f)
                lineTo(37.5f, 6.5f)
                horizontalLineToRelative(-0.1f)
                close()
            }
            // Grey bars painted after the white path so they sit on top of the white rectangle.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced from (41.4,60.3), the bar runs up to a rounded top at (36.2,46.9), is
                // about 3.8 units wide from x=34.3 to 38.1, bulges out to x=31.0 around y=60.3 and
                // ends with a rounded bottom at y=84.1.
                moveTo(41.4f, 60.3f)
                curveToRelative(0.0f, -2.3f, -1.4f, -4.1f, -3.3f, -4.9f)
                verticalLineToRelative(-6.6f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0.0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(6.6f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                curveToRelative(0.0f, 2.3f, 1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(16.6f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0.0f, 1.9f, -0.8f, 1.9f, -1.9f)
                lineTo(38.0f, 65.5f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.1f, -0.6f, 3.5f, -2.5f, 3.5f, -4.8f)
                close()
                // A loop of radius 1.4 centred near (36.1,60.4) that winds clockwise, opposite to
                // the counter-clockwise bar around it, so it shows as a hole in the bulge.
                moveTo(36.1f, 61.8f)
                curveToRelative(-0.8f, 0.0f, -1.4f, -0.6f, -1.4f, -1.4f)
                curveToRelative(0.0f, -0.8f, 0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                curveToRelative(0.1f, 0.7f, -0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Second bar, centred near x=49.4; its bulge sits lower, around y=69.4, with a 1.4
                // unit loop in it defined next.
                moveTo(51.3f, 49.0f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0.0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0.0f, 1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.0f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(51.1f, 49.0f)
                horizontalLineToRelative(0.2f)
                close()
                moveTo(49.4f, 70.8f)
                curveToRelative(-0.8f, 0.0f, -1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Third bar, centred near x=22.9, with its bulge around y=69.3 and a 1.4 unit loop
                // in it defined after this outline.
                moveTo(21.0f, 82.1f)
                curveToRelative(0.0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                reflectiveCurveToRelative(1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0.0f, -0.2f, 0.0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.0f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(24.7f, 49.0f)
                curveToRelative(0.0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                reflectiveCurveToRelative(-1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2.0f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.2f, 0.2f, -0.2f)
                close()
                moveTo(22.9f, 67.9f)
                curveToRelative(0.8f, 0.0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                reflectiveCurveToRelative(-1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so the non-null assertion holds for the value
        // returned here.
        return _VividConf!!
    }

/**
 * Backing cache for the getter; null until the first read, and it is never cleared afterwards.
 */
private var _VividConf: ImageVector? = null
