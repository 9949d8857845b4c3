/*
 * Builds a 72 by 96 document icon the first time the extension property is read, stores it in a
 * private file-level variable, and returns that same ImageVector on every later read. The image is
 * four filled paths, painted in the order declared: the page body with its top-right notch, a
 * separate folded-corner triangle, one white path holding both the lower label rectangle and the
 * small top-left letter glyphs, and a nib glyph in the page color laid over that rectangle. Moving
 * a path earlier or later changes which shapes cover which.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter stores its first result; nothing in this file resets it.
 */
private var _VividPs: ImageVector? = null

/** Vivid-style Photoshop file ("PS"). */
val DocumentIcons.VividPs: ImageVector
    get() {
        val current = _VividPs
        if (current != null) return current

        // The viewport matches the default size, so at default size one path unit is one dp.
        val built = ImageVector.Builder(
            name = "VividPs",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // --- Front Page ---
            path(fill = SolidColor(Color(0xFFFEA500))) {
                // Traces the page from (0,2) down to (0,94), round 2-unit corners to (72,94), up
                // to y 28, left to x 50, a rounded step to (48,26), then up to y 0 and back along
                // the top, leaving the region x 48..72, y 0..28 outside the shape.
                moveTo(0f, 2f)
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

            // --- Folded Corner ---
            path(fill = SolidColor(Color(0xFFFEA500))) {
                // Triangle with corners near (71.9,24), (52,1.2) and (52,24), sitting inside the
                // notch with a 4-unit gap to its edges at x 48 and y 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // --- Label Strip and "PS" Glyphs ---
            path(fill = SolidColor(Color.White)) {
                // Rectangle from (6,41) to (66,90), sharing this path's single fill with the
                // letter glyphs below.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // "P"
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner outline winds opposite to the letter's outer outline, so under the
                // default non-zero fill rule it stays empty and the page shows through.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // "S"
                moveTo(19.1f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }

            // --- Pen Nib Glyph ---
            path(fill = SolidColor(Color(0xFFFEA500))) {
                // The slit and round hole are cut into this one contour: it runs in to (31,69.8),
                // loops round the hole, leaves at (32.2,71) toward (20.9,82.3), and the last
                // relative line from (38.6,56) lands back on the start.
                moveTo(27.1f, 60.2f)
                lineTo(18f, 79.4f)
                lineToRelative(1.7f, 1.7f)
                lineTo(31f, 69.8f)
                curveToRelative(-0.4f, -0.9f, -0.3f, -2f, 0.5f, -2.8f)
                curveToRelative(1f, -1f, 2.5f, -1f, 3.5f, 0f)
                reflectiveCurveToRelative(1f, 2.5f, 0f, 3.5f)
                curveToRelative(-0.7f, 0.7f, -1.9f, 0.9f, -2.8f, 0.5f)
                lineTo(20.9f, 82.3f)
                lineToRelative(1.7f, 1.7f)
                lineToRelative(19.2f, -9.1f)
                lineTo(46f, 63.4f)
                lineTo(38.6f, 56f)
                lineToRelative(-11.5f, 4.2f)
                close()

                // Second contour, a square turned 45 degrees with rounded corners.
                moveTo(53.4f, 57.9f)
                lineTo(44f, 48.5f)
                curveToRelative(-0.8f, -0.8f, -2f, -0.8f, -2.8f, 0f)
                lineTo(39f, 50.7f)
                curveToRelative(-0.8f, 0.8f, -0.8f, 2f, 0f, 2.8f)
                lineToRelative(9.4f, 9.4f)
                curveToRelative(0.8f, 0.8f, 2f, 0.8f, 2.8f, 0f)
                lineToRelative(2.2f, -2.2f)
                curveToRelative(0.8f, -0.8f, 0.8f, -2f, 0f, -2.8f)
                close()
            }
        }.build()
        // Later reads return this instance instead of building again.
        _VividPs = built
        return built
    }
