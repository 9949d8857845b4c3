/*
 * Builds a 72×96 document icon as a Compose ImageVector on first access and caches it in a
 * file-private variable, so later reads skip the path construction. The body, fold triangle and
 * white panel use the same coordinates as the VividGpg icon, here filled purple. The white path
 * also carries the two label letters above the panel. A final purple path, painted last and so
 * over the panel, is made of several separate closed sub-paths: a small triangle, a page shape,
 * slanted bands and a lower piece ending in two rings.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// GZ document icon, 72×96 viewport.
// Extension declared on the shared DocumentIcons object.

private var _VividGz: ImageVector? = null

val DocumentIcons.VividGz: ImageVector
    get() {
        // Only the first read builds the paths; every later read returns the cached instance.
        if (_VividGz != null) return _VividGz!!
        _VividGz = ImageVector.Builder(
            name = "VividGz",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // The outline leaves a 24×28 notch from x 48 to 72 and y 0 to 28; the fold
                // triangle drawn next sits 4 units inside it.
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
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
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
                // From (6, 41) the relative steps reach (66, 90), so the white panel is 60 wide
                // and 49 tall.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // “GZ” label.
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
                // Traced Z: a diagonal from (19.6, 18.5) up to (23.8, 10.6), the top bar between y
                // 6.4 and 9.4 from x 19.8 to 28.5, a second diagonal down, then the bottom bar
                // between y 17.8 and 20.7, closing at the start.
                moveTo(19.6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-8.9f)
                verticalLineToRelative(-2.2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineMiter = 4f,
            ) {
                // Glyph on the panel.
                moveTo(51.1f, 57.5f)
                // A right triangle with corners (51.1, 57.5), (45.4, 57.5) and (45.4, 51.8), both
                // legs 5.7 long.
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()
                // The page runs from (35.8, 51.8) to (51.2, 72.5) with its top-right corner cut
                // back to x 44 and y 58.9, leaving a 1.4-unit gap around the triangle above.
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                // A band 4 units tall from x 21.2 to 38.2, with a spur down to y 57.2 on its left
                // and a thin strip to x 51.5 on its right.
                moveTo(38.2f, 46.4f)
                horizontalLineToRelative(-17f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f)
                verticalLineToRelative(-1.6f)
                lineToRelative(-13.3f, -2.5f)
                close()
                // Each band steps 6.2 across while rising 4.8 and is 3.5 tall; at x 29.9 this one
                // covers y 55.1 to 58.6 and the next covers y 61.2 to 64.7, leaving a 2.6 gap.
                moveTo(29.9f, 55.1f)
                lineToRelative(-6.2f, 4.8f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                close()
                moveTo(23.6f, 69.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                lineTo(23.6f, 66f)
                verticalLineToRelative(3.5f)
                close()
                // This piece runs down to a bar from y 74 to 78 and ends in two rings of radius
                // about 2.3 centred near (20.8, 81.9) and (32.6, 81.9), joined at y 80.8 and 83.
                moveTo(29.9f, 70.9f)
                verticalLineToRelative(-3.5f)
                lineToRelative(-6.2f, 4.8f)
                lineTo(23.7f, 74f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(4f)
                lineTo(25f, 78f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f)
                curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f)
                lineTo(25f, 83f)
                verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f)
                lineTo(28.4f, 83f)
                horizontalLineToRelative(2.2f)
                curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f)
                curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f)
                horizontalLineToRelative(-2.2f)
                lineTo(28.4f, 78f)
                horizontalLineToRelative(9.7f)
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74f)
                lineTo(25.7f, 74f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }.build()
        // The non-null assertion holds because the built vector was stored just above on a first
        // read, or earlier on any later read.
        return _VividGz!!
    }
