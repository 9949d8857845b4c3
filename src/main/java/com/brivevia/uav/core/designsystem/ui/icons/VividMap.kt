/*
 * Builds a map-file icon as a vector image once, then hands back the same ImageVector on every
 * later read. The getter checks a file-private cache and, only when it is empty, builds five
 * filled paths and stores the result. Paths are painted in the order they are added, so each one
 * covers the ones before it. Every path uses the same gray except the third, which is white and
 * holds both the panel and the lettering.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Map file icon: folded-corner document with "MAP" lettering, a white panel
 * and a map pin standing on a map sheet. Built once and cached.
 */
public val DocumentIcons.VividMap: ImageVector
    get() {
        // Any read after the first returns here, so the builder code below runs only while the
        // cache is still null.
        _vividMap?.let { return it }
        // The viewport matches the default size, so at that size one path unit is one dp and the
        // coordinates below can be read directly as dp.
        return ImageVector.Builder(
            name = "VividMap",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(fill = SolidColor(Color(0xFF999999))) {
                // Body with the top-right corner cut away for the fold.
                moveTo(0f, 2f)
                // Traced: from (0,2) down to (0,94), round corner to (2,96), right to (70,96),
                // round up to (72,94), then up to y=28. The notch runs left to x=50, rounds to
                // (48,26) and goes up to y=0, so the region x 48–72, y 0–28 stays empty.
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
            path(fill = SolidColor(Color(0xFF999999))) {
                // Folded corner.
                moveTo(71.9f, 24f)
                // Triangle from (71.5,23) to (52,1.2), down to (52,24) and right to (71.9,24). It
                // sits inside the body's notch with a gap of about 4 units to the notch edges at
                // x=48 and y=28.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // White panel behind the pin.
                moveTo(6f, 41f)
                // Rectangle x 6–66, y 41–90, inside the body's 2-unit rounded border and below the
                // lettering.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // "M"
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
                // "A"
                moveTo(24.6f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(21f, 20.7f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This inner contour runs opposite to the outer "A". Under the builder's default
                // non-zero fill, the contours cancel and punch the crossbar hole. The contour's
                // points are (27.4,15), (26.8,12.2), (25.4,15) and back.
                moveTo(27.4f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f)
                close()
                // "P"
                moveTo(34.3f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(34.3f, 6.4f)
                close()
                // The bowl of the "P" is cut out the same way: this contour turns opposite to the
                // letter's outline.
                moveTo(38.2f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999))) {
                // Map sheet under the pin.
                moveTo(52f, 72.5f)
                // The top edge runs left from (52,72.5) to (41.9,72.1). It then dips around the
                // pin tip, down to (36.1,80.3) and back up to (30.3,72). The pin's tip ends at
                // (36,78.7), so the dip leaves a gap of about 1.6 units. The bottom edge lies at
                // y=83.
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.4f, -0.7f, -0.4f)
                horizontalLineToRelative(-9.4f)
                curveToRelative(-0.3f, 0.7f, -0.7f, 1.3f, -1f, 2f)
                curveToRelative(-0.8f, 1.6f, -1.7f, 3.3f, -2.5f, 4.7f)
                verticalLineToRelative(0.1f)
                curveToRelative(-0.5f, 0.8f, -1.3f, 1.4f, -2.3f, 1.4f)
                reflectiveCurveToRelative(-1.8f, -0.5f, -2.3f, -1.4f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -2.4f, -2.5f, -4.8f)
                curveToRelative(-0.4f, -0.7f, -0.7f, -1.4f, -1f, -2.1f)
                horizontalLineToRelative(-5.1f)
                curveToRelative(-0.3f, 0f, -0.6f, 0.2f, -0.8f, 0.5f)
                lineTo(20f, 81.8f)
                curveToRelative(-0.1f, 0.3f, -0.1f, 0.6f, 0f, 0.8f)
                curveToRelative(0.2f, 0.3f, 0.4f, 0.4f, 0.7f, 0.4f)
                horizontalLineToRelative(26.1f)
                curveToRelative(0.3f, 0f, 0.6f, -0.2f, 0.8f, -0.5f)
                lineToRelative(4.4f, -9.2f)
                curveToRelative(0.2f, -0.2f, 0.1f, -0.6f, 0f, -0.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF999999))) {
                // Map pin with a hole in its head.
                moveTo(36f, 47f)
                // The head is a circle of radius 9.7 centred at (36,56.7). The sides narrow to the
                // tip at (36,78.7).
                curveToRelative(-5.3f, 0f, -9.7f, 4.3f, -9.7f, 9.7f)
                curveToRelative(0f, 3.2f, 3.5f, 10.8f, 6.4f, 16.7f)
                curveToRelative(1.4f, 2.7f, 2.5f, 4.7f, 2.5f, 4.8f)
                curveToRelative(0.2f, 0.3f, 0.4f, 0.5f, 0.8f, 0.5f)
                reflectiveCurveToRelative(0.6f, -0.2f, 0.8f, -0.5f)
                curveToRelative(0f, 0f, 1.1f, -2f, 2.5f, -4.8f)
                curveToRelative(2.9f, -5.8f, 6.4f, -13.4f, 6.4f, -16.7f)
                curveToRelative(0f, -5.4f, -4.4f, -9.7f, -9.7f, -9.7f)
                close()
                // The hole is about 4.7 units in radius around (36,57.9). It winds opposite to the
                // head, so under non-zero fill the panel behind shows through.
                moveTo(36f, 62.6f)
                curveToRelative(-2.4f, 0f, -4.5f, -1.9f, -4.7f, -4.3f)
                verticalLineToRelative(-0.5f)
                curveToRelative(0f, -2.6f, 2.1f, -4.7f, 4.7f, -4.7f)
                curveToRelative(2.4f, 0f, 4.5f, 1.9f, 4.7f, 4.2f)
                verticalLineToRelative(0.5f)
                curveToRelative(0f, 2.6f, -2.1f, 4.8f, -4.7f, 4.8f)
                close()
            }
        }.build().also { _vividMap = it }
    }

/**
 * Null until the first read of VividMap. The getter assigns it right after build, and it is
 * visible only inside this file.
 */
private var _vividMap: ImageVector? = null
