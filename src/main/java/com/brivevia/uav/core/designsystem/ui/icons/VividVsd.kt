/*
 * Builds a document-type icon as a Compose ImageVector and caches it in a file-private variable,
 * so the vector is built once and every later read reuses it. Paths are painted in declaration
 * order, so later ones cover earlier ones: a blue page with a folded corner, white letters and a
 * white panel, then blue diagram shapes on the panel, and finally a white letter over the blue
 * trapezoid.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter checks the cache first and builds only on a null cache, so a second read returns the
 * same instance instead of rebuilding the paths.
 */
val DocumentIcons.VividVsd: ImageVector
    get() {
        if (_VividVsd != null) {
            return _VividVsd!!
        }
        // The viewport matches the default size of 72 by 96 dp, so at default size one viewport
        // unit draws as one dp.
        _VividVsd = ImageVector.Builder(
            name = "VividVsd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document page
            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null
            ) {
                // Draws a page with a clipped top-right corner
                moveTo(0f, 2f)
                // Tracing the outline: down to (0,94), a 2-unit rounded corner to (2,96), right to
                // (70,96), a rounded corner to (72,94), then up to y=28. It then cuts left to
                // x=50, rounds to (48,26) and goes up to y=0, which leaves the rectangle from x=48
                // to 72 and y=0 to 28 unfilled.
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            
            // Corner fold
            path(
                fill = SolidColor(Color(0xFF37539D)),
                 stroke = null
            ) {
                // This triangle runs from (71.9,24) to (52,1.2) and down to (52,24). It sits
                // inside the area the page leaves open, with a 4-unit gap to the page at x=48 and
                // y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Typography "VSD" (White)
            path(fill = SolidColor(Color.White)) {
                // Content panel
                moveTo(6f, 41f)
                // The panel spans (6,41) to (66,90). It shares one path with the letters above it,
                // which lie between y=6.4 and 20.7.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // V
                moveTo(5.4f, 6.4f)
                lineTo(9f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point, so the two sides of the
                // V's point bend symmetrically around x=11.
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()

                // S
                moveTo(19.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(25f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()

                // D
                moveTo(29.5f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(29.5f, 6.4f)
                close()
                // The outer D outline winds clockwise on screen and this counter winds the
                // opposite way, so the default nonzero fill rule leaves the counter empty.
                moveTo(33.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }

            // Diagram elements
            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null
            ) {
                // Filled trapezoid
                moveTo(17.1f, 51.3f)
                // The right edge is at x=38.4 and runs from y=47.2 to 83, while the left edge at
                // x=17.1 runs only from 51.3 to 79.1, so the shape widens to the right. Its right
                // edge also overlaps the frame drawn next, which starts at x=33.6.
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF37539D)),
                stroke = null
            ) {
                // Rounded rectangle outline
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                // Inner cut-out
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78f)
                curveToRelative(0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }
            
            // Small square outline
             path(
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                // The 2-unit stroke is centred on the edges, so the square covers x 35 to 43 and y
                // 67 to 75.
                moveTo(36f, 68f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(-6f)
                close()
            }
            // Diamond outline
            path(
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                // The centre is (46.633,58.689). Each vertex is 3.606 units from the centre, which
                // makes a square with sides of about 5.1 turned by 45 degrees.
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }
            // Connector lines
            path(
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                 // The relative moves split this path into three separate strokes. The first runs
                 // from the diamond's left vertex to x=38. The second runs from (47,62), near the
                 // diamond's bottom vertex, down to y=71. The third runs from (42,71), the middle
                 // of the square's right edge, to x=48.
                 moveTo(43f, 58.8f)
                 horizontalLineToRelative(-5f)
                 moveToRelative(9f, 3.2f)
                 verticalLineToRelative(9f)
                 moveToRelative(-5f, 0f)
                 horizontalLineToRelative(6f)
            }


            // V letter on the trapezoid
            path(
                fill = SolidColor(Color.White),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 0.75f
            ) {
                // This path comes last so it paints over the trapezoid. Its 0.75 stroke adds 0.375
                // units to each side of the filled letter.
                moveTo(23f, 60.2f)
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23f, 60.2f)
                close()
            }


        }.build()
        return _VividVsd!!
    }

/**
 * The cache for the getter, null until the first read. Only this file can reach it.
 */
private var _VividVsd: ImageVector? = null
