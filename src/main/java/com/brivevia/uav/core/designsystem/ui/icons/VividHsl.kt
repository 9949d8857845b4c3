/*
 * Supplies an icon as an extension property on DocumentIcons that is built once and then cached.
 * The getter returns the private backing field when it is set; otherwise it builds the ImageVector
 * from five filled paths, stores it in that field and returns it. Paths paint in order, so each
 * one covers the ones before it: document body, folded corner, a white panel with letter glyphs,
 * then two chevron-like marks drawn over that panel. Coordinates map one-to-one onto the 72 by 96
 * viewport.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividHsl: ImageVector
    get() {
        // Returning here skips the Builder after the first access has filled the field, so later
        // reads reuse the same instance.
        _vividHsl?.let { return it }
        return ImageVector.Builder(
            name = "VividHsl",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF8F4E8B)),
                pathFillType = PathFillType.NonZero
            ) {
                // Each curve with 1.1/0.9/2 offsets rounds a corner with a radius of about 2; for
                // example, from (0, 94) the relative curve ends at (2, 96). The outline leaves out
                // the top-right block from x 48 to 72 and y 0 to 28, with a rounded inner corner
                // at (48, 26), so the fold can sit in that notch.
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
                fill = SolidColor(Color(0xFF8F4E8B)),
                pathFillType = PathFillType.NonZero
            ) {
                // The fold spans x 52 to 71.9 and y 1.2 to 24, which keeps a 4-unit gap to the
                // notch edges at x 48 and y 28, so the two shapes stay visibly apart.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                pathFillType = PathFillType.NonZero
            ) {
                // Several closed subpaths share one white fill. The 60 by 49 panel (x 6 to 66, y
                // 41 to 90) and the three glyphs along the top do not overlap, so NonZero fills
                // each of them solid.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This first glyph has two 3.3-wide uprights at x 6.6 and 13.1 and stands 14.3
                // tall (y 6.4 to 20.7). A crossbar between y 12.2 and 15 joins them.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(13.1f, 15f)
                lineTo(9.9f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Every end point here is relative to the previous point, so changing one curve
                // shifts all the segments after it.
                moveTo(20.7f, 16.7f)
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
                // A 3.3-wide upright runs from y 6.4 to 20.7, and a foot reaches out to x 38.3
                // between y 17.8 and 20.7.
                moveTo(30.7f, 6.4f)
                lineTo(34f, 6.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(30.7f, 6.4f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF8F4E8B)),
                pathFillType = PathFillType.NonZero
            ) {
                // This right-pointing chevron starts at (14.6, 80.5). Its two 10.1 by 15.1
                // diagonals meet at the tip (24.7, 65.4). The 7.5 step then offsets the return
                // edge to give the arms their width.
                moveTo(14.6f, 80.5f)
                lineToRelative(10.1f, -15.1f)
                lineToRelative(-10.1f, -15.1f)
                horizontalLineToRelative(7.5f)
                lineToRelative(10.1f, 15.1f)
                lineToRelative(-10.1f, 15.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF8F4E8B)),
                pathFillType = PathFillType.NonZero
            ) {
                // The shape starts at x 24.7, the first chevron's tip. After the 7.5 step, one
                // 20.2 by 30.2 diagonal runs to (52.4, 80.5). Stepping back 7.6 and then taking
                // two 6.3 by 9.4 lines cuts a notch whose apex is (38.5, 71.1).
                moveTo(24.7f, 80.5f)
                lineToRelative(10.1f, -15.1f)
                lineToRelative(-10.1f, -15.1f)
                horizontalLineToRelative(7.5f)
                lineToRelative(20.2f, 30.2f)
                horizontalLineToRelative(-7.6f)
                lineToRelative(-6.3f, -9.4f)
                lineToRelative(-6.3f, 9.4f)
                close()
                // These two bars end flush at x 57.4 and are each 5.1 tall: the lower runs from y
                // 66.6 to 71.7, the upper from y 59.1 to 64.2. Each left end slopes because the
                // bar opens with a diagonal step.
                moveTo(49f, 71.7f)
                lineToRelative(-3.3f, -5.1f)
                horizontalLineToRelative(11.7f)
                verticalLineToRelative(5.1f)
                close()
                moveTo(44f, 64.2f)
                lineToRelative(-3.4f, -5.1f)
                horizontalLineToRelative(16.8f)
                verticalLineToRelative(5.1f)
                close()
            }
        }.build().also { _vividHsl = it }
    }

/**
 * This is the getter's cache, null until the first read. Being private to this file, it is written
 * only by that getter.
 */
private var _vividHsl: ImageVector? = null
