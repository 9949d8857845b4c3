/*
 * Builds a 72 by 96 vector icon for an EPS document and caches it in a file-private variable, so
 * only the first read of the property runs the builder. Four filled paths are painted in order,
 * each over the ones before it: an orange page with its top-right corner cut away, a separate
 * orange corner fold, a white layer holding the content panel and the "EPS" letters, and an orange
 * pen nib drawn on that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of VividEps; after that it holds the built vector.
 */
private var _VividEps: ImageVector? = null

val DocumentIcons.VividEps: ImageVector
    get() {
        // Later reads return the cached instance without rebuilding it.
        if (_VividEps != null) return _VividEps!!

        // The viewport matches the default size in dp, so one path unit draws as one dp.
        _VividEps = ImageVector.Builder(name = "VividEps", defaultWidth = 72.dp, defaultHeight = 96.dp,
                viewportWidth = 72f, viewportHeight = 96f).apply {
            // Page outline
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null
            ) {
                // Traces counter-clockwise from the left edge, rounding each corner with a
                // radius-2 curve; the notch steps in to x 48 and down to y 28, leaving the
                // top-right area empty for the fold.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }

            // Folded top-right corner
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null
            ) {
                // The fold triangle ends at x 52 and y 24, 4 units short of the notch edges at x
                // 48 and y 28, so a gap shows between the fold and the page.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content area
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null
            ) {
                // The panel spans x 6 to 66 and y 41 to 90, leaving a 6-unit orange border at the
                // left, right and bottom.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // "EPS" label
                moveTo(6.6f, 6.4f)
                // The E spans y 6.4 to 20.7, and its arms are each 2.9 tall.
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 9.3f)
                lineTo(9.9f, 12.0f)
                lineTo(13.0f, 12.0f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 14.9f)
                verticalLineToRelative(2.9f)
                lineTo(14.0f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                // The outer P runs clockwise, from the stem top around the bowl and back up the
                // stem.
                moveTo(17.1f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(17.1f, 6.4f)
                close()
                // This counter loop runs the opposite way to the outer P, so under the default
                // non-zero fill it cuts the hole in the bowl.
                moveTo(21.0f, 13.4f)
                curveToRelative(1.0f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()

                // The S starts at its lower-left tip and goes round the curves up to the upper
                // tip.
                moveTo(29.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineTo(35.0f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }

            // Pen nib glyph
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null
            ) {
                // The nib outline goes in along one side of the slit to a small circular eye and
                // back out along the other side, so the slit and eye stay unfilled.
                moveTo(27.1f, 60.2f)
                lineTo(18.0f, 79.4f)
                lineToRelative(1.7f, 1.7f)
                lineTo(31.0f, 69.8f)
                curveToRelative(-0.4f, -0.9f, -0.3f, -2.0f, 0.5f, -2.8f)
                curveToRelative(1.0f, -1.0f, 2.5f, -1.0f, 3.5f, 0.0f)
                reflectiveCurveToRelative(1.0f, 2.5f, 0.0f, 3.5f)
                curveToRelative(-0.7f, 0.7f, -1.9f, 0.9f, -2.8f, 0.5f)
                lineTo(20.9f, 82.3f)
                lineToRelative(1.7f, 1.7f)
                lineToRelative(19.2f, -9.1f)
                lineTo(46.0f, 63.4f)
                lineTo(38.6f, 56.0f)
                lineToRelative(-11.5f, 4.2f)
                close()

                // A square turned 45 degrees, with corners rounded by 0.8-unit curves, forms the
                // holder above the nib.
                moveTo(53.4f, 57.9f)
                lineTo(44.0f, 48.5f)
                curveToRelative(-0.8f, -0.8f, -2.0f, -0.8f, -2.8f, 0.0f)
                lineTo(39.0f, 50.7f)
                curveToRelative(-0.8f, 0.8f, -0.8f, 2.0f, 0.0f, 2.8f)
                lineToRelative(9.4f, 9.4f)
                curveToRelative(0.8f, 0.8f, 2.0f, 0.8f, 2.8f, 0.0f)
                lineToRelative(2.2f, -2.2f)
                curveToRelative(0.8f, -0.8f, 0.8f, -2.0f, 0.0f, -2.8f)
                close()
            }
        }.build()

        // Returns the instance that the code above just stored.
        return _VividEps!!
    }
