/*
 * Lazily builds and caches a 72 by 96 vector icon, exposed as an extension property on
 * DocumentIcons. The icon is a document sheet with a notched top-right corner, a folded-corner
 * triangle, white label letters, a white card and a glyph inside the card. On its first read the
 * getter runs Compose's ImageVector Builder and adds four filled paths in order, so each later
 * path paints over the earlier ones. The result is stored in a file-private field, and every later
 * read returns that same instance.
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
 * Holds the built icon. It is null until the getter first runs, and afterwards every access
 * returns this instance.
 */
private var _VividAshx: ImageVector? = null
public val DocumentIcons.VividAshx: ImageVector
    get() {
        // Returns the cached vector, so the path-building work below runs only on the first
        // access.
        if (_VividAshx != null) {
            return _VividAshx!!
        }
        // Viewport and default size are both 72 by 96, so one viewport unit equals 1 dp unless the
        // caller resizes the icon.
        _VividAshx = Builder(name = "VividAshx", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Sheet body in opaque magenta. Nothing precedes it, so the white and glyph paths
            // added later draw on top.
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Traces clockwise on screen from (0,2) down to (0,94), then along a radius-2
                // corner to (2,96), across to (70,96) and up to y 28. It goes left to x 50, curves
                // to (48,26) and climbs to y 0, so a 24 by 28 notch is cut from the top-right
                // corner.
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
            // Fold triangle filling the notch. Its corners are about (71.9,24), (52,1.2) and
            // (52,24), which leaves a 4-unit gap to the body's notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The card and the label letters share this one white path. Their subpaths never
            // overlap: the letters lie between y 6.4 and 20.7, and the card between y 41 and 90.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Card background
                moveTo(6.0f, 41.0f)
                // A 60 by 49 rectangle spanning x 6 to 66. This leaves a 6-unit margin on the
                // left, right and bottom of the 72 by 96 sheet.
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // "ASHX" label
                moveTo(8.5f, 6.4f)
                horizontalLineToRelative(3.0f)
                lineToRelative(3.1f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.5f, -3.0f)
                lineTo(8.7f, 17.7f)
                lineToRelative(-0.5f, 3.0f)
                lineTo(5.4f, 20.7f)
                lineTo(8.5f, 6.4f)
                close()
                // Counter of the first letter. The outer outline runs clockwise on screen and this
                // contour runs the other way, so under the default nonzero fill it stays unfilled.
                // Reversing its direction would fill the hole.
                moveTo(10.9f, 15.0f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
                lineTo(9.2f, 15.0f)
                horizontalLineToRelative(1.7f)
                close()

                // Second letter, drawn as one closed contour of curves with no inner counter.
                moveTo(16.5f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2.0f, 1.2f)
                curveToRelative(0.7f, 0.0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.0f, -2.1f, -4.0f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.3f, 2.9f, 1.0f)
                lineToRelative(-1.0f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.1f, 2.0f, 4.1f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0.0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()

                // Third letter, drawn as a single 14.3-unit-tall contour between x 24.1 and 32.4.
                moveTo(24.1f, 6.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(2.7f)
                lineTo(29.6f, 6.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.8f)
                lineTo(29.6f, 15.0f)
                horizontalLineToRelative(-2.7f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-2.8f)
                lineTo(24.1f, 6.4f)
                close()

                // Fourth letter, one contour whose reflective curves mirror the preceding control
                // points. This keeps the notches at the centre smooth and symmetric.
                moveTo(36.7f, 13.6f)
                lineToRelative(-2.9f, -7.2f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.0f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1.0f, -2.9f)
                lineTo(43.0f, 6.4f)
                lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.9f, -3.0f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1.0f, 3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(2.7f, -7.1f)
                close()
            }
            // Glyph in the same magenta, added last so it paints over the white card. Its extent,
            // about x 17.6 to 55.1 and y 46.4 to 83.7, stays inside the card.
            path(fill = SolidColor(Color(0xFFD5006E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The outer outline runs clockwise on screen: up the left edge near x 17.6, out to
                // (46.9,46.4), then down the right edge at the 30.2-unit vertical line.
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1.0f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0.0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3.0f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36.0f, 57.0f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0.0f, 0.3f, 0.0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0.0f, 0.7f, 0.0f, 0.7f, -0.7f, 1.0f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5.0f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()

                // A triangle with vertices (45.8,72.3), (45.8,57.9) and (36.2,65.1). It winds
                // counterclockwise, opposite to the outline, so the nonzero fill leaves it as a
                // hole.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()

                // A smaller cut-out between x 20.9 and 25.7 that also winds counterclockwise, so
                // it too stays unfilled.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion holds here.
        return _VividAshx!!
    }
