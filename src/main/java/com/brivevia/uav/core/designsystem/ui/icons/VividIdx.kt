/*
 * Builds a 72 by 96 document-shaped vector icon in gray with white content and exposes it as an
 * extension property on DocumentIcons. The getter creates the ImageVector once, stores it in a
 * file-private cache and returns that same instance on later reads. Four paths are stacked in draw
 * order: the gray page body with a notched top-right corner, a separate gray corner flap, a white
 * layer holding a large panel plus small marks near the top-left, and a gray shape laid over that
 * panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon after the first read; it stays null until then, which tells the getter it
 * still has to build.
 */
private var vividIdxCache: ImageVector? = null

val DocumentIcons.VividIdx: ImageVector
    get() {
        // A cache hit returns here, so the builder below runs only while no vector has been
        // stored.
        vividIdxCache?.let { return it }
        // The viewport matches the default size, so one path unit is one dp when the icon is drawn
        // at 72 by 96 dp.
        return ImageVector.Builder(
            name = "VividIdx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body: it starts at the left edge, runs down, across the bottom and up the right
            // edge only to y 28, then steps in to x 48 and up to the top. This leaves the
            // top-right 24 by 28 block empty for the flap. Each corner is a short curve of about 2
            // units, e.g. (0,94) to (2,96).
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null
            ) {
                moveTo(0f, 2f)
                verticalLineTo(94f)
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
            // The corner flap is its own shape inside the empty block, from (52,1.2) to (71.9,24).
            // It leaves a 4-unit gap to the body's step at x 48 and y 28.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null
            ) {
                moveTo(71.9f, 24f)
                curveTo(71.8f, 23.6f, 71.7f, 23.3f, 71.5f, 23f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineTo(71.9f)
                close()
            }
            // The white layer must come after the gray body because later paths paint over earlier
            // ones. Its first subpath is the 60 by 49 panel from (6,41) to (66,90).
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null
            ) {
                moveTo(6f, 41f)
                horizontalLineTo(66f)
                verticalLineTo(90f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineTo(9.9f)
                verticalLineTo(20.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(13.6f, 6.4f)
                horizontalLineTo(17.8f)
                curveTo(21.5f, 6.4f, 23.7f, 9f, 23.7f, 13.5f)
                reflectiveCurveTo(21.5f, 20.7f, 17.8f, 20.7f)
                horizontalLineTo(13.6f)
                lineTo(13.6f, 6.4f)
                close()
                // This subpath winds the opposite way to the one just before it, so under the
                // default non-zero fill it cuts a hole inside that shape rather than filling over
                // it.
                moveTo(17.7f, 17.8f)
                curveTo(19.4f, 17.8f, 20.3f, 16.3f, 20.3f, 13.5f)
                reflectiveCurveTo(19.3f, 9.3f, 17.7f, 9.3f)
                horizontalLineTo(16.9f)
                verticalLineTo(17.8f)
                horizontalLineTo(17.7f)
                close()
                moveTo(28.9f, 13.6f)
                lineTo(25.5f, 6.4f)
                horizontalLineTo(29.1f)
                lineTo(30.2f, 9.3f)
                lineTo(30.8f, 11.1f)
                // This reflective curve follows a straight line, so there is no earlier control
                // point to mirror and the current point serves as its first control point.
                reflectiveCurveTo(31f, 10.2f, 31.4f, 9.3f)
                lineTo(32.6f, 6.4f)
                horizontalLineTo(36.2f)
                lineTo(32.8f, 13.6f)
                lineTo(36.1f, 20.7f)
                horizontalLineTo(32.6f)
                lineTo(31.5f, 17.7f)
                curveTo(31f, 16.8f, 30.8f, 16f, 30.8f, 16f)
                reflectiveCurveTo(30.6f, 16.8f, 30.2f, 17.7f)
                lineTo(29.1f, 20.7f)
                horizontalLineTo(25.6f)
                lineTo(28.9f, 13.6f)
                close()
            }
            // This gray shape is drawn last so it sits on top of the white panel. Its points stay
            // within x 21.3 to 49.9 and y 47.3 to 84, inside the panel's 6 to 66 by 41 to 90
            // bounds.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null
            ) {
                moveTo(49.7f, 70f)
                curveTo(49.7f, 72.3f, 48f, 80.1f, 48f, 80.1f)
                curveTo(47.6f, 82f, 45.9f, 84f, 43.7f, 84f)
                horizontalLineTo(33.3f)
                curveTo(31.8f, 84f, 30.4f, 83.1f, 29.8f, 81.7f)
                curveTo(29.8f, 81.7f, 24.7f, 72.3f, 22.7f, 68.9f)
                curveTo(21.3f, 66.5f, 21.3f, 66.5f, 23.1f, 65.5f)
                curveTo(23.4f, 65.3f, 23.7f, 65.2f, 24.1f, 65.2f)
                curveTo(24.8f, 65.2f, 25.3f, 65.6f, 25.8f, 66.2f)
                lineTo(28.9f, 69.8f)
                lineTo(29.8f, 71f)
                verticalLineTo(49.3f)
                curveTo(29.8f, 48.2f, 30.8f, 47.3f, 32f, 47.3f)
                curveTo(33.1f, 47.3f, 34f, 48.2f, 34f, 49.3f)
                lineTo(34.4f, 63.3f)
                horizontalLineTo(35.3f)
                lineTo(35.5f, 60.9f)
                curveTo(35.5f, 59.8f, 36.4f, 58.9f, 37.5f, 58.9f)
                // The first control point mirrors the previous curve's second control point
                // (36.4,58.9) about the current point (37.5,58.9), giving (38.6,58.9).
                reflectiveCurveTo(39.5f, 59.8f, 39.5f, 60.9f)
                lineTo(39.7f, 63.8f)
                horizontalLineTo(40.6f)
                lineTo(40.8f, 61.9f)
                curveTo(40.8f, 60.8f, 41.7f, 59.9f, 42.8f, 59.9f)
                reflectiveCurveTo(44.8f, 60.8f, 44.8f, 61.9f)
                lineTo(45f, 63.8f)
                verticalLineTo(64.3f)
                horizontalLineTo(45.7f)
                lineTo(45.9f, 63.3f)
                curveTo(45.9f, 62.2f, 46.8f, 61.3f, 47.9f, 61.3f)
                reflectiveCurveTo(49.9f, 62.2f, 49.9f, 63.3f)
                curveTo(49.7f, 63.3f, 49.7f, 67.7f, 49.7f, 70f)
                close()
            }
        }.build().also { vividIdxCache = it }
    }
