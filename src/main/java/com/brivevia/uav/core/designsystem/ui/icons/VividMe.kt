/*
 * Defines a cached 72 by 96 vector icon of a grey page with a folded corner, a white lower panel,
 * two letter shapes at the top, and three grey bars on the panel. The getter returns the stored
 * instance if there is one; otherwise it builds the paths in painting order, so later paths cover
 * earlier ones, then stores the result. The page geometry and first letter match the VividMdf
 * icon; only the colours, the second letter and the contents of the panel differ.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividMe: ImageVector
    get() {
        // Later reads skip the builder and return this same ImageVector.
        vividMeCache?.let { return it }

        // One viewport unit maps to one dp at the default size.
        return ImageVector.Builder(
            name = "VividMe",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page
            path(
                fill = SolidColor(Color(0xFF999999))
            ) {
                // The page outline leaves the region x 48..72, y 0..28 empty, with radius-2
                // rounded corners elsewhere.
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

            // Folded corner
            path(
                fill = SolidColor(Color(0xFF999999))
            ) {
                // The triangle keeps a four-unit gap from the notch, at x 48..52 and y 24..28.
                moveTo(71.9f, 24f)
                curveTo(71.8f, 23.6f, 71.7f, 23.3f, 71.5f, 23f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineTo(71.9f)
                close()
            }

            // White panel and letters "ME"
            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                // Panel
                moveTo(6f, 41f)
                // The panel spans 60 by 49 units and is white under the grey bars drawn later.
                horizontalLineTo(66f)
                verticalLineTo(90f)
                lineTo(6f, 90f)
                close()

                // M
                moveTo(7.1f, 6.4f)
                // The letters lie at y 6.4..20.7 on the grey page, above the panel, so they show
                // white on grey.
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

                // E
                moveTo(22.2f, 6.4f)
                // The letter is one contour with no inner hole; its middle arm ends at x 28.6,
                // shorter than the top at 29.4 and the bottom at 29.6.
                horizontalLineTo(29.4f)
                verticalLineTo(9.3f)
                horizontalLineTo(25.5f)
                lineTo(25.5f, 12.0f)
                horizontalLineTo(28.6f)
                verticalLineTo(14.9f)
                horizontalLineTo(25.5f)
                verticalLineTo(17.8f)
                horizontalLineTo(29.6f)
                verticalLineTo(20.7f)
                horizontalLineTo(22.2f)
                lineTo(22.2f, 6.4f)
                close()
            }

            // Three lines
            path(
                fill = SolidColor(Color(0xFF999999))
            ) {
                // Bottom line
                moveTo(14.6f, 77.2f)
                // Each bar is 42.8 by 6.2 units and leaves an 8.6-unit margin on both sides of the
                // panel (6 to 14.6, 57.4 to 66).
                horizontalLineTo(57.4f)
                verticalLineTo(83.4f)
                lineTo(14.6f, 83.4f)
                close()
                // Middle line
                moveTo(14.6f, 62.4f)
                // Bar tops sit at 47.4, 62.4 and 77.2, so the spacing is 15 then 14.8 units.
                horizontalLineTo(57.4f)
                verticalLineTo(68.6f)
                lineTo(14.6f, 68.6f)
                close()
                // Top line
                moveTo(14.6f, 47.4f)
                // The bars share one fill and never overlap, so listing them bottom first does not
                // change the result.
                horizontalLineTo(57.4f)
                verticalLineTo(53.6f)
                lineTo(14.6f, 53.6f)
                close()
            }
        }.build().also { vividMeCache = it }
    }

/**
 * This file-private field starts null and holds the instance after the first build.
 */
private var vividMeCache: ImageVector? = null
