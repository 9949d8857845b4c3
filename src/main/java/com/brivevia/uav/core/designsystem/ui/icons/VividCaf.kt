/*
 * Lazily builds a 72 by 96 page-shaped ImageVector for the VividCaf extension property and stores
 * it in a private variable, so only the first read pays for building it. The paths stack in draw
 * order: the page outline with its top-right cut, the folded corner in that cut, white panel and
 * glyph shapes, and a single filled figure over the white panel. Each later path covers the
 * earlier ones where they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividCaf: ImageVector
    get() {
        // A cached vector is returned at once; the builder below runs only while the backing
        // variable is still null.
        if (_VividCaf != null) return _VividCaf!!
        _VividCaf = ImageVector.Builder(
            name = "VividCaf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // The corner fills x 52 to 71.9 and y 1.2 to 24 inside the cut region, leaving a
            // 4-unit gap along the cut edges.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()

                moveTo(12.5f, 6.1f); curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f); curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f); curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f); lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f); curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f); close()

                moveTo(21.4f, 6.4f); lineTo(25f, 6.4f); lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); horizontalLineToRelative(-3.3f); lineToRelative(3.6f, -14.3f); close()
                moveTo(24.2f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f); close()

                // This glyph uses only straight segments: right to x 38.2, down to 9.3, in to
                // 34.4, down to 12.4, out to 37.5, down to 15.3, in to 34.4, down to 20.7, then
                // left to 31.1 and back up. Its bottom at y 20.7 equals the 6.4 plus 14.3 of the
                // glyph beside it.
                moveTo(31.1f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f); verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f); verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f); lineTo(31.1f, 6.4f); close()
            }
            // Filled only, with no stroke, so the edges stay exactly where the path puts them. Its
            // vertical runs aim at absolute heights (47.9 and 61.3), while the other steps are
            // relative to the current point.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(47f, 66f); curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f); curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f); verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f); curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f); verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f); verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f); verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f); close()
            }
        }.build()
        // The assertion holds because the builder result was stored on the first pass just above.
        return _VividCaf!!
    }

/**
 * Backing cache for the property; null until the first read.
 */
private var _VividCaf: ImageVector? = null
