/*
 * Builds a 72 by 96 document icon once, as an extension property on DocumentIcons, and caches it
 * in a file-private field. On the first read the getter builds an ImageVector from four paths,
 * painted in order: the grey page body, the grey folded corner, one white path holding the content
 * panel and the letters, and grey digit shapes on top of the panel. Each later read returns the
 * cached instance without rebuilding.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividDat: ImageVector
    get() {
        // Once the field is set, the getter returns it straight away and skips the whole Builder
        // block below.
        if (_vividDat != null) {
            return _vividDat!!
        }
        // The viewport matches the default size, so at default size one path unit is one dp: the
        // 72-unit page width renders as 72.dp.
        _vividDat = ImageVector.Builder(
            name = "VividDat",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Page body (rounded document with cut-out corner)
            path(fill = SolidColor(Color(0xFF999999))) {
                // Traced outline: down the left edge to (0,94), a rounded corner to (2,96), across
                // to (70,96), another rounded corner to (72,94), and up the right edge to y=28.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // From y=28 the outline turns inward to x=50, then rounds up to x=48, so the page
                // leaves out the top-right region from x 48 to 72 and y 0 to 28.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }

            // Folded corner
            path(fill = SolidColor(Color(0xFF999999))) {
                // This triangle runs from (52,1.2) to (52,24) to (71.9,24). It sits inside the
                // region the page body leaves out, with a 4-unit grey-free gap to the body's inner
                // edges at x=48 and y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content panel and "DAT" text
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel
                moveTo(6.0f, 41.0f)
                // Together with the next lines this closes a rectangle from (6,41) to (66,90),
                // which is the white area the digits are drawn on.
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // D
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner contour winds the opposite way to the outer D. Under Compose's
                // default nonzero fill, that makes it a hole in the letter rather than a second
                // filled shape.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()

                // A
                moveTo(22.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.0f, 6.4f)
                close()
                // As with the D, this small contour winds opposite to the outer A, so it cuts the
                // triangular opening in the A.
                moveTo(24.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2.0f)
                close()

                // T
                moveTo(32.9f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(29.8f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.9f, 9.3f)
                close()
            }

            // Binary digits drawn on the panel
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 1.0f,
            ) {
                // Top row: 0
                moveTo(35.8f, 49.7f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                curveToRelative(2.9f, 0.0f, 5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(0.0f, -3.4f, -2.4f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(35.8f, 59.8f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                reflectiveCurveToRelative(-1.3f, 3.9f, -3.0f, 3.9f)
                close()

                // Top row: 1
                moveTo(25.0f, 61.0f)
                // Each 1 is a capsule 2.4 units wide. The reflective curve at the end of this
                // digit lands on the same (25,61) point where it started.
                lineTo(25.0f, 50.9f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.2f, 0.5f, -1.2f, 1.2f)
                lineTo(22.6f, 61.0f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveTo(25.0f, 61.6f, 25.0f, 61.0f)
                close()

                // Bottom row: 0 and 1
                moveTo(23.9f, 67.9f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                reflectiveCurveToRelative(5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(-0.1f, -3.3f, -2.5f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(23.9f, 78.1f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                curveToRelative(-0.1f, 2.1f, -1.4f, 3.9f, -3.0f, 3.9f)
                close()
                moveTo(37.0f, 79.2f)
                lineTo(37.0f, 69.1f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.2f, 0.5f, -1.2f, 1.2f)
                verticalLineToRelative(10.1f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.5f, 1.2f, -1.2f)
                close()

                // Right column: 1 above 0
                moveTo(49.3f, 61.9f)
                lineTo(49.3f, 51.8f)
                curveToRelative(0.0f, -0.7f, -0.5f, -1.2f, -1.2f, -1.2f)
                reflectiveCurveToRelative(-1.1f, 0.5f, -1.1f, 1.2f)
                verticalLineToRelative(10.1f)
                curveToRelative(0.0f, 0.7f, 0.5f, 1.2f, 1.2f, 1.2f)
                reflectiveCurveToRelative(1.1f, -0.6f, 1.1f, -1.2f)
                close()
                moveTo(48.1f, 68.8f)
                curveToRelative(-2.9f, 0.0f, -5.4f, 2.8f, -5.4f, 6.2f)
                curveToRelative(0.0f, 3.4f, 2.4f, 6.2f, 5.4f, 6.2f)
                curveToRelative(2.9f, 0.0f, 5.4f, -2.8f, 5.4f, -6.2f)
                curveToRelative(0.0f, -3.4f, -2.4f, -6.2f, -5.4f, -6.2f)
                close()
                moveTo(48.1f, 78.9f)
                curveToRelative(-1.6f, 0.0f, -3.0f, -1.7f, -3.0f, -3.9f)
                curveToRelative(0.0f, -2.1f, 1.3f, -3.9f, 3.0f, -3.9f)
                reflectiveCurveToRelative(3.0f, 1.7f, 3.0f, 3.9f)
                reflectiveCurveToRelative(-1.3f, 3.9f, -3.0f, 3.9f)
                close()
            }
        }.build()

        // The field cannot be null here because it was assigned just above.
        return _vividDat!!
    }

/**
 * The field starts as null and nothing resets it, so every later read reuses the vector built on
 * the first read.
 */
private var _vividDat: ImageVector? = null
