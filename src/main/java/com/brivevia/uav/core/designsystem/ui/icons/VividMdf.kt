/*
 * Builds a 72 by 96 vector icon of a page with a folded corner and caches it after first use, so
 * later reads return the same ImageVector. The getter assembles four filled paths in order, each
 * painted over the earlier ones: the page body, the corner triangle, a white path holding a lower
 * panel and three letter shapes, and a final mark drawn over the panel in the page colour. Holes
 * in the letters and in the mark come from contours wound against their outer shape under the
 * builder's default non-zero fill.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividMdf: ImageVector
    get() {
        // Only the first read runs the builder below; every later read returns the instance stored
        // in the cache field.
        vividMdfCache?.let { return it }

        // Viewport and default size match, so one viewport unit is one dp; drawn at another size,
        // all coordinates scale with it.
        return ImageVector.Builder(
            name = "VividMdf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // The outline skips the top-right region x 48..72, y 0..28, leaving a notch for the
            // corner triangle.
            path(
                fill = SolidColor(Color(0xFFD5006E))
            ) {
                moveTo(0f, 2f)
                verticalLineTo(94f)
                // Each corner is rounded by a curve from two units along one edge to two units
                // along the other, for example (0, 94) to (2, 96).
                curveTo(0f, 95.1f, 0.9f, 96f, 2f, 96f)
                horizontalLineTo(70f)
                curveTo(71.1f, 96f, 72f, 95.1f, 72f, 94f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveTo(48.9f, 28f, 48f, 27.1f, 48f, 26f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The triangle spans x 52..71.9 and y 1.2..24, so a four-unit gap stays between it and
            // the notch edges at x 48 and y 28.
            path(
                fill = SolidColor(Color(0xFFD5006E))
            ) {
                moveTo(71.9f, 24f)
                curveTo(71.8f, 23.6f, 71.7f, 23.3f, 71.5f, 23f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineTo(71.9f)
                close()
            }
            // The panel is 60 by 49 units (6..66, 41..90), while the letters sit at y 6.4..20.7 on
            // the coloured page above it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                moveTo(6f, 41f)
                horizontalLineTo(66f)
                verticalLineTo(90f)
                lineTo(6f, 90f)
                close()
                // This outline uses the same coordinates as the first letter in the VividMe icon.
                moveTo(7.1f, 6.4f)
                horizontalLineTo(10.7f)
                lineTo(12.0f, 12.4f)
                curveTo(12.2f, 13.3f, 12.4f, 14.8f, 12.4f, 14.8f)
                horizontalLineTo(12.5f)
                reflectiveCurveTo(12.7f, 13.3f, 12.9f, 12.4f)
                lineTo(14.2f, 6.4f)
                lineTo(18f, 6.4f)
                lineTo(18.9f, 20.7f)
                horizontalLineTo(15.9f)
                lineTo(15.5f, 14.3f)
                curveTo(15.4f, 13.2f, 15.5f, 11.9f, 15.5f, 11.9f)
                horizontalLineTo(15.4f)
                reflectiveCurveTo(15.2f, 13.4f, 15f, 14.3f)
                lineTo(14.1f, 18.4f)
                lineTo(11f, 18.4f)
                lineTo(10.1f, 14.3f)
                curveTo(9.9f, 13.4f, 9.7f, 11.9f, 9.7f, 11.9f)
                horizontalLineTo(9.6f)
                reflectiveCurveTo(9.7f, 13.2f, 9.6f, 14.3f)
                lineTo(9.2f, 20.7f)
                horizontalLineTo(6.2f)
                lineTo(7.1f, 6.4f)
                close()
                // The outer contour runs right, down and back left, which is clockwise in y-down
                // coordinates.
                moveTo(22.2f, 6.4f)
                horizontalLineTo(26.4f)
                curveTo(30.1f, 6.4f, 32.3f, 9f, 32.3f, 13.5f)
                reflectiveCurveTo(30.1f, 20.7f, 26.4f, 20.7f)
                horizontalLineTo(22.2f)
                lineTo(22.2f, 6.4f)
                close()
                // This inner contour runs bottom, right, top, left, against the outer one, so
                // non-zero fill leaves it unpainted and the page colour shows through.
                moveTo(26.3f, 17.8f)
                curveTo(28f, 17.8f, 28.9f, 16.3f, 28.9f, 13.5f)
                reflectiveCurveTo(27.9f, 9.3f, 26.3f, 9.3f)
                horizontalLineTo(25.5f)
                verticalLineTo(17.8f)
                horizontalLineTo(26.3f)
                close()
                // Built only from straight segments, with its outer edges at x 35.4..42.5 and y
                // 6.4..20.7.
                moveTo(35.4f, 6.4f)
                horizontalLineTo(42.5f)
                verticalLineTo(9.3f)
                horizontalLineTo(38.7f)
                verticalLineTo(12.4f)
                horizontalLineTo(41.8f)
                verticalLineTo(15.3f)
                horizontalLineTo(38.7f)
                verticalLineTo(20.7f)
                horizontalLineTo(35.4f)
                lineTo(35.4f, 6.4f)
                close()
            }
            // It spans roughly x 17.6..55.1 and y 46..84, fully inside the panel, so it shows in
            // the page colour on white.
            path(
                fill = SolidColor(Color(0xFFD5006E))
            ) {
                moveTo(30.1f, 67.5f)
                curveTo(29f, 68.4f, 27.9f, 69.2f, 26.8f, 70f)
                lineTo(20.2f, 75.1f)
                curveTo(19.9f, 75.3f, 19.7f, 75.4f, 19.4f, 75.2f)
                curveTo(18.9f, 74.9f, 18.5f, 74.7f, 18f, 74.5f)
                curveTo(17.7f, 74.4f, 17.6f, 74.2f, 17.6f, 73.9f)
                lineTo(17.6f, 56.3f)
                curveTo(17.6f, 56.1f, 17.8f, 55.8f, 17.9f, 55.7f)
                curveTo(18.4f, 55.4f, 18.9f, 55.2f, 19.5f, 54.9f)
                curveTo(19.8f, 54.8f, 20f, 54.9f, 20.2f, 55f)
                curveTo(22f, 56.4f, 23.8f, 57.8f, 25.7f, 59.2f)
                curveTo(27.2f, 60.3f, 28.7f, 61.5f, 30.2f, 62.6f)
                lineTo(30.5f, 62.3f)
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveTo(47.2f, 46.1f, 47.4f, 46.1f, 47.8f, 46.2f)
                curveTo(50.1f, 47.1f, 52.4f, 48.1f, 54.7f, 49f)
                curveTo(54.9f, 49.1f, 55f, 49.3f, 55.1f, 49.5f)
                curveTo(55.2f, 49.6f, 55.1f, 49.8f, 55.1f, 49.9f)
                verticalLineTo(80.1f)
                curveTo(55.1f, 80.8f, 55.1f, 80.8f, 54.4f, 81.1f)
                curveTo(52.2f, 82f, 50f, 82.8f, 47.8f, 83.7f)
                curveTo(47.4f, 83.9f, 47.2f, 83.8f, 46.9f, 83.5f)
                curveTo(41.4f, 78.5f, 36f, 73.2f, 30.5f, 68f)
                curveTo(30.4f, 67.8f, 30.3f, 67.7f, 30.1f, 67.5f)
                close()
                // The triangle (45.8,72.3), (45.8,57.9), (36.2,65.1) winds against the clockwise
                // outer contour, so it becomes a white hole.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineTo(36.2f, 65.1f)
                lineTo(45.8f, 72.3f)
                close()
                // The second triangle, apex at x 25.7 and base at x 20.9 from y 60.8 to 69.4, is
                // also wound against the outer contour and stays unpainted.
                moveTo(25.7f, 65.1f)
                curveTo(24.1f, 63.7f, 22.5f, 62.3f, 20.9f, 60.8f)
                verticalLineTo(69.4f)
                curveTo(22.5f, 68f, 24.1f, 66.6f, 25.7f, 65.1f)
                close()
            }
        }.build().also { vividMdfCache = it }
    }

/**
 * This field is private to the file, stays null until the first read, and is never cleared here.
 */
private var vividMdfCache: ImageVector? = null
