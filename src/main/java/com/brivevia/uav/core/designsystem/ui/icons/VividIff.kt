/*
 * Builds the same 72 by 96 document outline as a blue vector icon with white content and exposes
 * it as an extension property on DocumentIcons. The first read constructs the ImageVector and
 * stores it in a file-private cache, and later reads return that stored instance. Paths are
 * painted in order: blue body, blue corner flap, a white layer with the large panel and small
 * marks near the top-left, then a blue shape over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * This stays null until the first read of VividIff; after that, the getter returns this value
 * without rebuilding.
 */
private var vividIffCache: ImageVector? = null

val DocumentIcons.VividIff: ImageVector
    get() {
        // A cache hit ends the getter here, so the builder runs only while the cache is null.
        vividIffCache?.let { return it }
        return ImageVector.Builder(
            name = "VividIff",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // The body outline is point-for-point the same as the gray variant's and only the fill
            // differs. The top-right 24 by 28 block is left open for the flap.
            path(
                fill = SolidColor(Color(0xFF003399)),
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
            // The flap from (52,1.2) to (71.9,24) sits 4 units clear of the body's step at x 48
            // and y 28.
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null
            ) {
                moveTo(71.9f, 24f)
                curveTo(71.8f, 23.6f, 71.7f, 23.3f, 71.5f, 23f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineTo(71.9f)
                close()
            }
            // White must follow the blue body because later paths paint over earlier ones. Its
            // first subpath is the panel from (6,41) to (66,90).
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
                // The subpaths starting at x 13.6 and x 23.6 follow the same steps shifted 10
                // units in x, e.g. 20.7 becomes 30.7 and 16.9 becomes 26.9. Changing one without
                // the other breaks that match.
                moveTo(13.6f, 6.4f)
                horizontalLineTo(20.7f)
                verticalLineTo(9.3f)
                horizontalLineTo(16.9f)
                verticalLineTo(12.4f)
                lineTo(20f, 12.4f)
                verticalLineTo(15.3f)
                horizontalLineTo(16.9f)
                verticalLineTo(20.7f)
                horizontalLineTo(13.6f)
                lineTo(13.6f, 6.4f)
                close()
                moveTo(23.6f, 6.4f)
                horizontalLineTo(30.7f)
                verticalLineTo(9.3f)
                horizontalLineTo(26.9f)
                verticalLineTo(12.4f)
                lineTo(30f, 12.4f)
                verticalLineTo(15.3f)
                horizontalLineTo(26.9f)
                verticalLineTo(20.7f)
                horizontalLineTo(23.6f)
                lineTo(23.6f, 6.4f)
                close()
            }
            // This blue shape is drawn last so it lands on the white panel. It is a single closed
            // outline lying within roughly x 19.5 to 50.8 and y 47.9 to 83.8.
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null
            ) {
                moveTo(47f, 66f)
                curveTo(43.9f, 64.8f, 40.3f, 66.3f, 39f, 69.4f)
                curveTo(37.8f, 72.5f, 39.3f, 76.1f, 42.4f, 77.4f)
                curveTo(43f, 77.7f, 43.7f, 77.8f, 44.4f, 77.8f)
                curveTo(47.9f, 77.9f, 50.8f, 75.2f, 50.8f, 71.8f)
                // This straight edge at x 50.8 runs up from y 71.8 to 47.9 and is the rightmost
                // extent of the shape.
                verticalLineTo(47.9f)
                curveTo(50.6f, 47.9f, 50.5f, 48f, 50.3f, 48f)
                curveTo(43.5f, 49.9f, 36.8f, 51.9f, 30f, 53.8f)
                curveTo(29.4f, 54f, 29.4f, 54.3f, 29.4f, 54.8f)
                verticalLineTo(71.6f)
                curveTo(28.9f, 71.4f, 28.7f, 71.3f, 28.3f, 71.2f)
                curveTo(25.8f, 70.3f, 23.6f, 70.8f, 21.8f, 72.6f)
                curveTo(20f, 74.3f, 19.5f, 76.9f, 20.5f, 79.2f)
                curveTo(21.8f, 82.3f, 25.4f, 83.8f, 28.5f, 82.6f)
                curveTo(30.8f, 81.6f, 32.3f, 79.4f, 32.3f, 76.9f)
                verticalLineTo(61.3f)
                curveTo(32.3f, 60.6f, 32.5f, 60.4f, 33.2f, 60.2f)
                curveTo(36.5f, 59.3f, 39.8f, 58.3f, 43.2f, 57.4f)
                // After reaching (48,56), the edge drops to y 66.4 so the outline ends beside its
                // start point (47,66) before close joins them.
                lineTo(48f, 56f)
                verticalLineTo(66.4f)
                curveTo(47.5f, 66.2f, 47.3f, 66.1f, 47f, 66f)
                close()
            }
        }.build().also { vividIffCache = it }
    }
