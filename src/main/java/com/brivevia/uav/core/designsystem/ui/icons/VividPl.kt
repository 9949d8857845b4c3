/*
 * Supplies a 72 by 96 vector icon as an extension property, built on first read and kept in a
 * private top-level field for later reads. Paths paint in declaration order, so later ones cover
 * earlier ones: a dark page outline and corner fold, then a white panel and top-left glyphs, then
 * a dark circle on the panel, and last white marks inside that circle. Every path has a null
 * stroke, so its stroke width, cap, join and miter settings have no visible effect.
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
 * Once the vector exists, every read returns that same cached instance.
 */
public val DocumentIcons.VividPl: ImageVector
    get() {
        if (_VividPl != null) {
            // The assertion is needed because Kotlin does not smart-cast a mutable top-level
            // property after a null check.
            return _VividPl!!
        }
        // The viewport matches the default size, so one path unit is one dp at default size.
        // Scaled to 36 by 48 dp, the point (72, 96) still lands on the bottom-right corner.
        _VividPl = Builder(name = "VividPl", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page outline with corners of radius 2. The right edge rises only to y 28 and then
            // steps left to x 50, which leaves the block from x 48 to 72 and y 0 to 28 empty for
            // the fold.
            path(fill = SolidColor(Color(0xFF3A3C5B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
            // Fold triangle with corners near (71.9, 24), (52, 1.2) and (52, 24). It sits in the
            // page's notch with a gap of about 2 to 4 units, so the two dark shapes stay apart.
            path(fill = SolidColor(Color(0xFF3A3C5B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White shapes over the page: a 60 by 49 rectangle from (6, 41) to (66, 90), then two
            // glyph outlines near the top-left corner.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The first glyph is a stem from x 6.6 to 9.9 and y 6.4 to 20.7, with a rounded
                // bowl reaching about x 15.5.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This loop winds opposite to the glyph outline, so under the default nonzero rule
                // its region from x 9.9 to about 12.1 and y 9.3 to 13.4 stays unfilled and the
                // dark page shows through.
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // The second glyph is an L-shaped outline: a stem from x 18.4 to 21.7 down to y
                // 17.8, then a foot out to x 26 ending at y 20.7.
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                lineTo(26.0f, 17.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(18.4f, 6.4f)
                close()
            }
            // Circle of radius 18.5 centred at (36, 65.5). Its control offset of 10.2 is 18.5
            // times about 0.551, the usual factor for a quarter circle drawn as one cubic curve.
            // No close() is called, but filling still treats the outline as closed.
            path(fill = SolidColor(Color(0xFF3A3C5B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(54.5f, 65.5f)
                curveTo(54.5f, 75.7f, 46.2f, 84.0f, 36.0f, 84.0f)
                // Each reflective segment mirrors the previous control point, so the arcs pass
                // through (17.5, 65.5), (36, 47) and back to (54.5, 65.5).
                reflectiveCurveToRelative(-18.5f, -8.3f, -18.5f, -18.5f)
                reflectiveCurveTo(25.8f, 47.0f, 36.0f, 47.0f)
                reflectiveCurveToRelative(18.5f, 8.3f, 18.5f, 18.5f)
            }
            // The first outline runs from (48.9, 66.9) up to about (36.3, 52.2), down to (34.9,
            // 74.0) and around to its start, all inside the circle.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
                // The relative move starts a second loop at (46.7, 70.8). This loop winds the
                // other way, so the nonzero rule leaves a gap inside the mark.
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
            // An open outline that starts at (35.3, 47.5), just below the circle's top. Its
            // relative steps sum back exactly to that start, so the implicit closing segment has
            // zero length.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
            // A loop from (34.4, 49.8) sweeps out to about x 23 and down to y 78.9 before
            // returning to its start. Three small marks near (36, 80) follow it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
                // Relative moves build on the current point, which is back at (34.4, 49.8), so
                // this move lands at (34.5, 79.8).
                moveToRelative(0.1f, 30.0f)
                curveToRelative(0.2f, 0.0f, 0.1f, 0.7f, -0.2f, 1.0f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.5f, -0.8f, 0.4f)
                curveToRelative(-0.1f, -0.1f, 0.3f, -0.2f, 0.6f, -0.5f)
                curveToRelative(0.3f, -0.4f, 0.2f, -0.9f, 0.4f, -0.9f)
                // Moving 3.1 right from (34.5, 79.8) gives (37.6, 79.7). The mark that follows
                // mirrors the previous one across roughly x 36.
                moveToRelative(3.1f, -0.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, 0.7f, 0.2f, 1.0f)
                curveToRelative(0.3f, 0.3f, 0.7f, 0.5f, 0.8f, 0.4f)
                curveToRelative(0.1f, -0.1f, -0.3f, -0.2f, -0.6f, -0.5f)
                reflectiveCurveToRelative(-0.2f, -0.9f, -0.4f, -0.9f)
                // Moving 1.4 left gives (36.2, 80.5). From there a thin upright mark, about 0.2
                // wide and 2.2 tall, is drawn between the other two.
                moveToRelative(-1.4f, 0.8f)
                curveToRelative(0.0f, 0.6f, 0.0f, 1.1f, -0.1f, 1.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, -0.5f, -0.1f, -1.1f)
                curveToRelative(0.0f, -0.6f, -0.1f, -1.1f, 0.1f, -1.1f)
                reflectiveCurveToRelative(0.1f, 0.5f, 0.1f, 1.1f)
            }
        }
        .build()
        // Past the build the field is set, so this assertion exists only for the smart-cast limit.
        return _VividPl!!
    }

/**
 * Starts null and is assigned only by the getter; being private, no other file can change it.
 */
private var _VividPl: ImageVector? = null
