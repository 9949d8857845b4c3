/*
 * Defines a 72 by 96 vector icon on DocumentIcons as a lazily built ImageVector. It has four gray
 * and white layers: a gray page with its top-right corner cut away, a separate gray folded-corner
 * triangle, a white layer with a lower panel and small glyph shapes across the top, and a gray
 * filled-and-stroked emblem drawn on the panel. The getter builds the four paths on first access,
 * stores the result in the file-private cachedVividDpj, and returns that stored instance
 * afterward. Later path calls paint over earlier ones, so their order decides what stays visible.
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
 * Composables can read this property on every recomposition, so the getter does the building work
 * only while the cache field is still null.
 */
val DocumentIcons.VividDpj: ImageVector
    get() {
        // Returns the stored vector without rebuilding; the field is private to this file and is
        // only assigned below, so once set it stays set.
        if (cachedVividDpj != null) return cachedVividDpj!!
        // The Builder result is assigned to the cache before being returned, so the expensive path
        // construction runs once per process.
        cachedVividDpj = Builder(
            name = "VividDpj",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Fill only: no stroke brush is given and the stroke width is 0, so this outline is
            // painted as a solid gray area.
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The page runs from (0,2) down to y 94, across to x 70, up the right edge only to
                // y 28, then left to x 50. It curves to (48,26) and climbs to the top edge,
                // leaving the region x 48 to 72 and y 0 to 28 unpainted.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Each corner curve moves 2 units in both axes with control points 1.1 along each
                // edge, giving the rounded corners a radius of about 2.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The fold triangle sits inside the notch left by the page: its edges at x 52 and
                // y 24 are 4 units from the page edges at x 48 and y 28, so a background-colored
                // gap separates the two gray shapes.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                // This diagonal runs from the curved tip near (71.5,23) back up to (52,1.2),
                // forming the slanted side of the fold.
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn after both gray paths, so it shows on top of the page.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Panel rectangle from x 6 to 66 and y 41 to 90; the last path below draws its
                // gray emblem inside this area.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The glyph shapes start here, in a band about y 6.4 to 21 near the top-left, on
                // the gray page above the panel.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                // The reflective curve mirrors the previous second control point (16.7,9.0) about
                // the current point (16.7,13.5), which gives (16.7,18.0). The second control point
                // (14.5,20.7) and the end point (10.8,20.7) make the lower half a mirror of the
                // upper half.
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner subpath winds the opposite way to the outline above it: it goes up
                // its right side and down its left. Under the default non-zero fill rule that
                // cancels the winding, so the area is left unfilled and the gray page shows
                // through as a hole.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // Next glyph outline: it climbs 14.3 units from (19.8,20.7) up to y 6.4. Its bulge
                // spans y 6.4 to 16.3, and a 3.3-wide stem drops from y 16.3 to 20.7.
                moveTo(19.8f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(19.8f, 6.4f)
                close()
                // Opposite-winding counter for the glyph above, cut out in the same way as the
                // earlier hole.
                moveTo(23.7f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                lineTo(23.0f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // Last glyph, traced as one closed outline with no inner counter, so it is filled
                // solid.
                moveTo(30.0f, 15.3f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0.0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0.0f, 0.7f, -0.3f, 0.7f, -1.6f)
                verticalLineToRelative(-7.0f)
                lineTo(32.0f, 9.4f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(9.9f)
                curveToRelative(0.0f, 3.3f, -2.0f, 4.6f, -4.0f, 4.6f)
                curveToRelative(-2.1f, 0.0f, -4.0f, -1.4f, -4.0f, -4.6f)
                verticalLineToRelative(-1.0f)
                close()
            }
            // This is the only path with a stroke; its 1-unit gray stroke widens every edge by 0.5
            // on each side. That also gives visible weight to the open slivers traced near the
            // end.
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF666666)), strokeAlpha = 1.0f, strokeLineWidth = 1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Two curves bound a thin band: out to (49.2,69.9) and (44.1,74.1), then through
                // 0.1-unit steps to (44.1,73.9). It returns via (47.8,69.3) and (45.1,67.3), and
                // the vertical step and lineTo rejoin the start at (45.0,67.1).
                moveTo(45.0f, 67.1f)
                curveToRelative(2.2f, -0.7f, 4.4f, 0.7f, 4.2f, 2.8f)
                curveToRelative(-0.2f, 2.4f, -3.3f, 3.6f, -5.1f, 4.2f)
                // These 0.1-unit zigzags join two curves. At this scale, the 1-unit stroke hides
                // them.
                lineToRelative(0.1f, -0.1f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(1.3f, -1.0f, 3.9f, -2.2f, 3.7f, -4.6f)
                curveToRelative(-0.1f, -1.2f, -1.0f, -2.1f, -2.7f, -2.0f)
                verticalLineToRelative(-0.2f)
                lineTo(45.0f, 67.1f)
                close()
                // Closed outline: it goes out along a lower arc to x about 42 and comes back along
                // an inner arc. The fill covers the thin region between the two arcs.
                moveTo(28.9f, 67.5f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-1.0f, 0.0f, -1.9f, 0.4f, -2.7f, 0.7f)
                curveToRelative(-0.8f, 0.3f, -1.8f, 0.4f, -2.2f, 1.3f)
                curveToRelative(0.4f, 0.7f, 1.4f, 0.7f, 2.4f, 0.8f)
                curveToRelative(3.4f, 0.5f, 8.3f, 0.4f, 11.7f, 0.0f)
                curveToRelative(1.8f, -0.2f, 3.4f, -0.4f, 4.2f, -1.2f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-3.4f, 0.4f, -7.8f, 1.0f, -11.9f, 0.8f)
                curveToRelative(-1.3f, -0.1f, -3.0f, -0.1f, -3.7f, -0.8f)
                curveToRelative(0.4f, -0.7f, 1.4f, -0.9f, 2.1f, -1.3f)
                close()
                moveTo(48.8f, 81.6f)
                verticalLineToRelative(-0.1f)
                curveToRelative(-5.1f, 2.5f, -13.2f, 2.8f, -20.5f, 2.2f)
                lineToRelative(0.1f, 0.1f)
                lineToRelative(-0.1f, 0.2f)
                curveToRelative(3.0f, 0.5f, 6.9f, 0.7f, 10.7f, 0.4f)
                curveToRelative(3.7f, -0.2f, 8.2f, -0.7f, 9.9f, -2.7f)
                lineToRelative(-0.1f, -0.1f)
                close()
                // Tall closed shape rising from about y 66 to y 46.8, made of two nearly parallel
                // curved runs. The fill covers the narrow strip between them.
                moveTo(34.4f, 66.2f)
                horizontalLineToRelative(0.1f)
                curveToRelative(-0.8f, -1.8f, -2.3f, -2.6f, -2.5f, -4.7f)
                curveToRelative(-0.2f, -1.9f, 0.7f, -3.1f, 1.6f, -4.0f)
                curveToRelative(1.1f, -1.2f, 2.7f, -2.2f, 3.9f, -3.5f)
                curveToRelative(1.6f, -1.8f, 3.4f, -4.5f, 1.9f, -7.1f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(-0.3f, -0.1f)
                curveToRelative(0.4f, 2.5f, -0.6f, 4.1f, -1.9f, 5.4f)
                curveToRelative(-1.0f, 1.2f, -2.6f, 2.2f, -4.0f, 3.3f)
                curveToRelative(-1.6f, 1.3f, -3.7f, 2.9f, -3.1f, 5.3f)
                curveToRelative(0.5f, 2.3f, 2.8f, 3.9f, 4.1f, 5.4f)
                lineToRelative(0.3f, -0.1f)
                close()
                moveTo(42.4f, 54.6f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-2.7f, 1.0f, -6.7f, 2.6f, -7.1f, 5.7f)
                curveToRelative(-0.1f, 1.5f, 0.4f, 2.6f, 0.9f, 3.4f)
                curveToRelative(0.4f, 0.6f, 1.1f, 1.0f, 1.3f, 1.9f)
                curveToRelative(0.2f, 0.8f, 0.0f, 1.6f, -0.2f, 2.2f)
                horizontalLineToRelative(0.1f)
                lineToRelative(0.1f, 0.1f)
                curveToRelative(1.1f, -0.8f, 2.2f, -1.9f, 1.9f, -3.4f)
                curveToRelative(-0.2f, -1.5f, -1.9f, -2.5f, -2.1f, -3.9f)
                curveToRelative(-0.1f, -0.8f, 0.1f, -1.5f, 0.4f, -1.9f)
                curveToRelative(1.1f, -1.7f, 3.5f, -2.9f, 4.8f, -4.0f)
                close()
                // This subpath and the next one repeat the same pattern: a short step, a curved
                // band to the right, and a return curve back to near the start.
                moveTo(28.6f, 72.0f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-0.5f, 0.3f, -1.5f, 0.4f, -1.4f, 1.2f)
                reflectiveCurveToRelative(1.5f, 1.0f, 2.2f, 1.2f)
                curveToRelative(3.7f, 0.8f, 9.2f, 0.3f, 11.9f, -0.6f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-0.3f, -0.1f, -0.7f, -0.7f, -1.3f, -0.7f)
                curveToRelative(-0.5f, -0.1f, -1.6f, 0.3f, -2.6f, 0.4f)
                curveToRelative(-1.6f, 0.2f, -3.3f, 0.3f, -4.8f, 0.2f)
                curveToRelative(-1.1f, -0.1f, -4.5f, -0.1f, -3.9f, -1.4f)
                close()
                moveTo(29.5f, 76.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-0.6f, 0.2f, -1.3f, 0.4f, -1.3f, 1.1f)
                curveToRelative(0.0f, 0.6f, 1.2f, 1.0f, 1.9f, 1.3f)
                curveToRelative(3.3f, 1.0f, 8.5f, 0.4f, 10.9f, -0.7f)
                curveToRelative(-0.2f, -0.3f, -0.6f, -0.4f, -0.9f, -0.6f)
                curveToRelative(-0.4f, -0.1f, -0.7f, -0.3f, -1.1f, -0.5f)
                curveToRelative(-2.0f, 0.5f, -5.1f, 0.7f, -7.5f, 0.4f)
                curveToRelative(-0.7f, -0.1f, -1.7f, -0.1f, -1.9f, -0.8f)
                lineToRelative(-0.2f, -0.1f)
                close()
                moveTo(47.2f, 79.3f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-0.1f, 1.0f, -1.3f, 1.1f, -2.1f, 1.3f)
                curveToRelative(-0.9f, 0.2f, -1.9f, 0.4f, -3.0f, 0.5f)
                curveToRelative(-4.9f, 0.6f, -11.5f, 0.9f, -16.3f, 0.0f)
                curveToRelative(-0.9f, -0.1f, -2.2f, -0.4f, -2.5f, -1.1f)
                curveToRelative(0.4f, -0.7f, 1.5f, -0.8f, 2.4f, -1.2f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-1.2f, 0.1f, -2.1f, 0.4f, -3.0f, 0.7f)
                curveToRelative(-0.7f, 0.3f, -1.7f, 0.7f, -1.9f, 1.5f)
                curveToRelative(0.6f, 0.8f, 1.8f, 0.8f, 2.8f, 1.0f)
                curveToRelative(6.6f, 1.0f, 15.7f, 1.2f, 21.4f, -0.7f)
                curveToRelative(1.0f, -0.4f, 3.1f, -1.0f, 2.1f, -1.9f)
                lineToRelative(0.2f, 0.2f)
                close()
                // From here, subpaths are started with moveTo or moveToRelative and are not
                // closed. Each is only a tiny curve or segment; the fill covers just the sliver
                // between the curve and its chord, so these marks come mostly from the stroke.
                moveTo(43.5f, 74.2f)
                curveToRelative(0.2f, 0.0f, 0.4f, -0.1f, 0.7f, -0.2f)
                // Relative moves are measured from the end of the previous segment. For example,
                // (44.2,74.0) plus (0.9,-6.8) gives (45.1,67.2).
                moveToRelative(0.9f, -6.8f)
                curveToRelative(-0.2f, 0.0f, -0.4f, 0.1f, -0.7f, 0.1f)
                moveTo(42.2f, 69.0f)
                curveToRelative(0.1f, 0.0f, 0.2f, -0.1f, 0.4f, -0.1f)
                moveToRelative(-12.5f, -1.6f)
                curveToRelative(-0.4f, 0.1f, -0.8f, 0.1f, -1.3f, 0.2f)
                moveToRelative(-2.2f, 15.9f)
                curveToRelative(0.5f, 0.2f, 1.1f, 0.2f, 1.7f, 0.4f)
                moveToRelative(20.5f, -2.2f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.3f, -0.4f)
                moveToRelative(-9.9f, -34.3f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.3f, -0.1f, -0.4f)
                moveToRelative(-4.7f, 19.7f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.4f, 0.4f, 0.5f)
                moveToRelative(2.3f, 1.2f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.3f, -0.4f)
                moveToRelative(5.7f, -13.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.2f, -0.7f, 0.4f)
                moveToRelative(-1.2f, 18.8f)
                horizontalLineToRelative(0.2f)
                moveToRelative(-12.6f, -1.8f)
                curveToRelative(0.0f, 0.1f, -0.2f, 0.1f, -0.2f, 0.2f)
                moveToRelative(0.9f, 4.2f)
                lineToRelative(0.1f, -0.1f)
                moveToRelative(-2.8f, 2.7f)
                curveToRelative(-0.4f, 0.0f, -0.7f, 0.1f, -1.0f, 0.1f)
                moveToRelative(21.4f, 0.5f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.1f, -0.1f, -0.1f)
                // The path ends on this open segment. build() then turns the four paths into one
                // immutable ImageVector.
                lineTo(47.0f, 79.2f)
            }
        }
        .build()
        // Non-null here because the assignment just above always runs before this line.
        return cachedVividDpj!!
    }

/**
 * The suppression silences the property-naming lint check for this backing field; the check has no
 * effect on behavior.
 */
@Suppress("ObjectPropertyName")
private var cachedVividDpj: ImageVector? = null
