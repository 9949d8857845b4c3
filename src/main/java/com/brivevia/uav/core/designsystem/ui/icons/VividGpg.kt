/*
 * Builds a 72×96 document icon as a Compose ImageVector on first access and caches it in a
 * file-private variable, so later reads return the same instance. Four filled paths are painted in
 * declaration order, each over the ones before. They are the green body with its top-right corner
 * cut away, the green fold triangle set inside that cut, a white path holding both the lower panel
 * and the label letters, and a green key drawn last so it lands on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// GPG document icon, 72×96 viewport.
// Extension declared on the shared DocumentIcons object.

private var _VividGpg: ImageVector? = null

val DocumentIcons.VividGpg: ImageVector
    get() {
        // Only the first read builds the paths; every later read returns the cached instance.
        if (_VividGpg != null) return _VividGpg!!
        // The viewport matches the default size, so one viewport unit is one dp at default size,
        // and every coordinate below is in that 72×96 space.
        _VividGpg = ImageVector.Builder(
            name = "VividGpg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF669966)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // Traced outline: down from (0, 2) to (0, 94), a rounded corner to (2, 96), right
                // to (70, 96), a corner to (72, 94), up to y 28, left to x 50, a curve to (48,
                // 26), then up to y 0, leaving a 24×28 notch at the top right.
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
            path(
                fill = SolidColor(Color(0xFF669966)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // The triangle goes from (71.9, 24) to (52, 1.2) and down to (52, 24), staying 4
                // units inside the notch edges at x 48 and y 28, so a transparent gap separates
                // fold from body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // White panel.
                moveTo(6f, 41f)
                // Relative steps from (6, 41) run right 60 to x 66 and down 49 to y 90, giving a
                // 60×49 white rectangle.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // “GPG” label.
                moveTo(12.4f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                moveTo(19.7f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(23f, 16.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(19.7f, 6.4f)
                close()
                // The P bowl runs bottom, right, top, left, turning opposite to the P outline
                // traced from (19.7, 6.4); under the builder's default nonzero fill that opposite
                // winding leaves the bowl hollow.
                moveTo(23.6f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                lineTo(23f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(36.7f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF669966)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // Key glyph.
                moveTo(35.9f, 51.238f)
                // After this curve the straight runs form the stepped shaft, reaching its tip near
                // (53.6, 82.8), which is still inside the panel's 66×90 corner.
                curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                lineToRelative(14.8f, 14.8f)
                lineToRelative(0.3f, 6.6f)
                lineToRelative(-8.3f, -0.7f)
                verticalLineToRelative(-4.2f)
                horizontalLineToRelative(-4.2f)
                verticalLineToRelative(-4.2f)
                lineTo(37f, 73.738f)
                lineToRelative(-5.4f, -5.4f)
                curveToRelative(-3.5f, 1f, -7.5f, 0.2f, -10.2f, -2.6f)
                curveToRelative(-4f, -4f, -4f, -10.6f, 0f, -14.6f)
                reflectiveCurveToRelative(10.5f, -4f, 14.5f, 0.1f)
                close()
                // A ring of radius about 2.1 around (26.2, 56.1), wound opposite to the key
                // outline so the nonzero fill leaves it as a hole.
                moveTo(28.3f, 54.038f)
                curveToRelative(-1.2f, -1.2f, -3f, -1.2f, -4.2f, 0f)
                curveToRelative(-1.2f, 1.2f, -1.2f, 3f, 0f, 4.2f)
                curveToRelative(1.2f, 1.2f, 3f, 1.2f, 4.2f, 0f)
                curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0f, -4.2f)
                close()
            }
        }.build()
        return _VividGpg!!
    }
