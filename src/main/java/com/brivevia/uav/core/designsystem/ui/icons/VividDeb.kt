/*
 * Defines a document icon for a DEB package as a lazily built Compose vector that is cached in a
 * file-private field. The first read of the extension property builds the vector, and every later
 * read returns that same instance. Paths are painted in the order they are added, so the white
 * band covers the purple page and the emblem sits on the band.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first runs; after that it holds the built vector for every later
 * read.
 */
private var _vividDeb: ImageVector? = null

/** Document icon for a DEB package; built on first access and cached. */
val DocumentIcons.VividDeb: ImageVector
    get() {
        if (_vividDeb != null) return _vividDeb!!
        // The viewport matches the default size, so one path unit is one dp at the default 72 by
        // 96 size.
        _vividDeb = ImageVector.Builder(
            name = "VividDeb",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                // The right edge stops at y=28 and the outline steps left to x=50, then rounds up
                // to x=48. This leaves a notch 24 wide and 28 tall in the top-right corner for the
                // fold.
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Corner
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                // The fold stops at x=52 and y=24, so a 4-unit gap of background separates it from
                // the notch edges at x=48 and y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Label band and "DEB" lettering
            path(fill = SolidColor(Color.White)) {
                // The band runs from x=6 to 66 and y=41 to 90, leaving 6 units to the page's sides
                // (72 wide) and bottom (96 tall).
                moveTo(6.0f, 41.0f); horizontalLineToRelative(60.0f); verticalLineToRelative(49.0f); lineTo(6.0f, 90.0f); close()
                // "D"
                moveTo(6.6f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                // A reflective curve mirrors the previous control point, so the bowl is symmetric:
                // it ends at (10.8, 20.7), level with the straight bottom edge.
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
                // The inner outline winds opposite to the outer one, so under the default nonzero
                // fill rule it cuts the counter out of the letter.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f); verticalLineToRelative(8.5f); horizontalLineToRelative(0.8f); close()
                // "E"
                moveTo(19.8f, 6.4f); lineTo(27.0f, 6.4f); verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f); lineTo(23.1f, 12.0f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-7.4f); lineTo(19.8f, 6.4f); close()
                // "B"
                moveTo(30.3f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f); curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f); curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f); lineTo(30.3f, 6.4f); close()
                // Both inner B outlines run opposite to the outer stroke, so they become the two
                // holes of the letter.
                moveTo(34.5f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f); reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f); lineTo(33.6f, 12.0f); horizontalLineToRelative(0.9f); close()
                moveTo(34.7f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f); curveToRelative(0.0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f); verticalLineToRelative(3.1f); horizontalLineToRelative(1.1f); close()
            }
            // Emblem
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                // The emblem is four parallelogram faces above a lower body, all on the white band
                // between x=14.3 and 58.3.
                moveTo(43.6f, 68.3f); lineToRelative(-7.3f, -3.4f); lineTo(51.0f, 58.0f); lineToRelative(7.3f, 3.4f)
                lineToRelative(-7.3f, 3.5f); lineToRelative(-7.4f, 3.4f); close()
                moveTo(51.0f, 51.2f); lineToRelative(-7.3f, -3.4f); lineToRelative(-7.3f, 3.4f); lineTo(51.0f, 58.1f)
                lineToRelative(7.3f, -3.4f); lineToRelative(-7.3f, -3.5f); close()
                moveTo(28.9f, 61.4f); lineTo(21.6f, 58.0f); lineToRelative(-7.3f, 3.4f); lineTo(29.0f, 68.3f)
                lineToRelative(7.3f, -3.4f); lineToRelative(-7.4f, -3.5f); close()
                moveTo(28.9f, 54.6f); lineToRelative(7.3f, -3.4f); lineToRelative(-7.3f, -3.4f); lineToRelative(-14.7f, 6.9f)
                lineToRelative(7.3f, 3.4f); lineToRelative(7.4f, -3.5f); close()
                // The body's top edge dips to y=70.3 at x=43.6 and again at x=28.8, following the
                // faces above it.
                moveTo(51.0f, 66.9f); lineToRelative(-6.6f, 3.0f); lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f); lineToRelative(-6.6f, -3.0f); lineToRelative(-6.6f, 3.0f)
                lineToRelative(-0.8f, 0.4f); lineToRelative(-0.8f, -0.4f); lineToRelative(-6.6f, -3.0f)
                verticalLineToRelative(10.7f); lineToRelative(14.7f, 7.7f); lineTo(51.0f, 77.6f); lineTo(51.0f, 66.9f)
                close()
            }
        }.build()
        // Returns the vector just stored, so this first call yields the same instance as later
        // calls.
        return _vividDeb!!
    }
