/*
 * Builds a 72 by 96 dp vector icon: a dark page shape with its top-right corner cut away, a
 * separate dark corner fold, a white panel and white glyph outlines, and a dark stacked-tile
 * figure drawn over the panel. The ImageVector is built the first time the extension property is
 * read, stored in a file-private variable, and that same instance is returned on every later read.
 * Paths paint in the order they are added, so each later path covers the ones before it.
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
 * Holds the built vector between reads; null only until the first read of VividXrb.
 */
private var cachedVividXrb: ImageVector? = null

public val DocumentIcons.VividXrb: ImageVector
    get() {
        // After the first build this branch is always taken, so the builder below runs at most
        // once for as long as the cache stays set.
        if (cachedVividXrb != null) {
            return cachedVividXrb!!
        }
        // Viewport and default size match at 72 by 96, so one path unit is one dp at the default
        // size.
        cachedVividXrb = ImageVector.Builder(
            name = "VividXrb", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF55486D)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Outline traced from (0,2) down to (0,94), round-cornered to (70,96), then up to
                // (72,94) and on to y=28. It steps left to x=50 and rounds to (48,26) before
                // rising to y=0, which leaves a 24 by 28 notch at the top-right.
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
            // Same dark colour as the page, but kept as its own shape inside the notch.
            path(
                fill = SolidColor(Color(0xFF55486D)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Triangle from (71.9,24) through (52,1.2) down to (52,24). Between x=48 and 52,
                // and between y=24 and 28, a gap of about 4 units separates it from the page edge.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Opaque white, painted over the dark page. It holds several subpaths, and each moveTo
            // starts a new outline.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Panel from x=6 to 66 and y=41 to 90, which is 60 wide and 49 tall.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Glyph outlines sit in the band from y≈6.4 to 20.7 along the top-left of the
                // page. The reflectiveCurveToRelative calls mirror the previous curve's control
                // point to keep the joins smooth.
                moveTo(9.0f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                lineTo(5.7f, 20.7f)
                lineTo(9.0f, 13.6f)
                close()
                // Outer contour of a second glyph. The subpath starting at (22.7,13) is an inner
                // contour inside it.
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                lineTo(22.0f, 15.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f)
                close()
                // With the default non-zero fill type, this inner contour shows as a hole only if
                // it winds opposite to its outer contour.
                moveTo(22.7f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(22.1f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
                // Third glyph, whose outer contour spans x=31 to about 39.6. The subpaths at
                // (35.2,12) and (35.4,17.8) are its two inner contours.
                moveTo(31.0f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                lineTo(31.0f, 20.6f)
                lineTo(31.0f, 6.4f)
                close()
                moveTo(35.2f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(34.3f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(35.4f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0.0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // Dark colour again. Because this path comes after the white one, it shows on top of
            // the panel, inside roughly x=14.2 to 58.3 and y=47.8 to 85.3.
            path(
                fill = SolidColor(Color(0xFF55486D)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Four rhombus-like tiles come first. Each is built from edges about 7.3 units
                // across and 3.4 units high.
                moveTo(43.6f, 68.3f)
                lineToRelative(-7.3f, -3.4f)
                lineTo(51.0f, 58.0f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(-7.3f, 3.5f)
                lineToRelative(-7.4f, 3.4f)
                close()
                moveTo(51.0f, 51.2f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(51.0f, 58.1f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.5f)
                close()
                moveTo(28.9f, 61.4f)
                lineTo(21.6f, 58.0f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(29.0f, 68.3f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.4f, -3.5f)
                close()
                moveTo(28.9f, 54.6f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-14.7f, 6.9f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(7.4f, -3.5f)
                close()
                // Bottom piece, traced as an example: (51,66.9) → (44.4,69.9) → (43.6,70.3) →
                // (42.8,69.9) → (36.2,66.9), then mirrored again to (21.4,66.9). This gives a
                // zigzag top with two small V-shaped dips.
                moveTo(51.0f, 66.9f)
                lineToRelative(-6.6f, 3.0f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3.0f)
                lineToRelative(-6.6f, 3.0f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3.0f)
                // Drops 10.7 units to (21.4,77.6), then runs diagonally to a lowest point at
                // (36.1,85.3) and back up to (51,77.6).
                verticalLineToRelative(10.7f)
                lineToRelative(14.7f, 7.7f)
                lineTo(51.0f, 77.6f)
                lineTo(51.0f, 66.9f)
                close()
            }
        }.build()
        // The cache was set just above, so this returns the newly built instance.
        return cachedVividXrb!!
    }
