/*
 * Builds a 72 by 96 dp vector icon once and caches it, exposed as an extension property on
 * DocumentIcons. On first access the getter assembles filled and stroked paths with
 * ImageVector.Builder and stores the result in a private top-level field. Every later access
 * returns that stored instance. Paths paint in the order they are added, so later shapes cover
 * earlier ones where they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A null backing field means the icon has not been built yet; once it is set, the same ImageVector
 * object is returned on every access.
 */
public val DocumentIcons.VividVsx: ImageVector
    get() {
        if (_VividVsx != null) {
            return _VividVsx!!
        }
        // The viewport matches the default size, so one viewport unit is one dp: the point (36,
        // 68) lands 36 dp right and 68 dp down.
        _VividVsx = ImageVector.Builder(
            name = "VividVsx", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            // Page body with 2-unit rounded corners. The right edge rises only to y=28, steps left
            // to x=50, curves up to (48, 26) and then runs to the top, leaving the upper-right
            // corner empty for the next path.
            path(
                fill = SolidColor(Color(0xFF37539D))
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
            // Corner flap with its left edge at x=52 and bottom at y=24. That leaves a 4-unit gap
            // from the body's notch edges at x=48 and y=28, so the flap reads as a separate piece.
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White shapes that sit on the body. The first subpath is a 60 by 49 panel spanning x
            // 6 to 66 and y 41 to 90. The next three subpaths are glyph outlines in the header
            // strip, roughly between y=6 and y=21.
            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(5.4f, 6.4f)
                lineTo(9.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                moveTo(19.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineTo(25.0f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(31.8f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                lineTo(32.0f, 6.4f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.7f, -1.7f, -0.7f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f)
                close()
            }
            // Quadrilateral whose left edge spans y 51.3 to 79.1 and whose right edge, at x=38.4,
            // spans 47.2 to 83, so it is taller on the right. It overlaps the frame drawn next,
            // between x 33.6 and 38.4.
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                moveTo(17.1f, 51.3f)
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83.0f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }
            // Rounded frame from 33.6 to 54.9 across and 50.8 to 79.5 down, with a 1.6 corner
            // radius. The inner subpath runs in the opposite direction to the outer one, so under
            // the default non-zero fill the middle stays unpainted and only a ring is drawn.
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0.0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0.0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78.0f)
                curveToRelative(0.0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0.0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }
            // Square spanning 36 to 42 across and 68 to 74 down. The 2-unit stroke extends 1 unit
            // on each side of the edge.
            path(
                stroke = SolidColor(Color(0xFF37539D)), strokeLineWidth = 2.0f
            ) {
                moveTo(36.0f, 68.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-6.0f)
                close()
            }
            // Diamond centred at (46.633, 58.689) with a half-diagonal of 3.606. That makes it a
            // square of side about 5.1, rotated 45 degrees.
            path(
                stroke = SolidColor(Color(0xFF37539D)), strokeLineWidth = 2.0f
            ) {
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }
            // Open strokes, never closed. The first runs from near the diamond's left corner to
            // x=38. moveToRelative then jumps to (47, 62), near its bottom corner, and draws down
            // to y=71. A last move draws a cross-bar from x=42 to x=48 at y=71.
            path(
                stroke = SolidColor(Color(0xFF37539D)), strokeLineWidth = 2.0f
            ) {
                moveTo(43.0f, 58.8f)
                horizontalLineToRelative(-5.0f)
                moveToRelative(9.0f, 3.2f)
                verticalLineToRelative(9.0f)
                moveToRelative(-5.0f, 0.0f)
                horizontalLineToRelative(6.0f)
            }
            // Drawn white over the quadrilateral. The 0.75 stroke adds 0.375 outside the fill on
            // each side, so the glyph spans about x 23 to 32.7 and y 60.2 to 70.8.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 0.75f
            ) {
                moveTo(23.0f, 60.2f)
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23.0f, 60.2f)
                close()
            }
        }.build()
        // The assignment just above guarantees the field is non-null here.
        return _VividVsx!!
    }

/**
 * Null until the getter first runs. Being private to this file, only that getter assigns it.
 */
private var _VividVsx: ImageVector? = null
