/*
 * Builds the M4V document icon once as a 72 by 96 vector, caches it in a file-level variable and
 * returns that instance on later reads. The orange page and fold use the same outline as VividM. A
 * white layer holds the content panel and the letters M, 4 and V, which sit white on orange above
 * the panel. The last path is an orange frame inside the panel whose ten perforations and play
 * triangle are cut out as holes, so the white panel shows through them.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedVividM4V: ImageVector? = null

/** File-type icon labelled M4V, with a video frame and play symbol. */
val DocumentIcons.VividM4V: ImageVector
    get() {
        // Copied to a local because Kotlin cannot smart-cast a mutable top-level property after
        // the null check.
        val cached = cachedVividM4V
        if (cached != null) return cached

        return ImageVector.Builder(
            name = "VividM4V",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body (folded corner)
            path(
                fill = SolidColor(Color(0xFFFF6600)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Same outline as the VividM page, only filled orange: a page with a 24 by 28
                // notch cut from its top-right corner.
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
            // Folded corner overlay
            path(
                fill = SolidColor(Color(0xFFFF6600)),
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content area and label text
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // M
                moveTo(7.1f, 6.4f)
                // Same M outline as in VividM, with the absolute steps written as lineTo to the
                // same points. Its top is y 6.4 and its baseline y 20.7, which the 4 and the V
                // share.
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
                // 4
                moveTo(21.5f, 15.2f)
                // Outer 4 traced clockwise on screen from (21.5,15.2) up the diagonal to
                // (25.2,6.4), across to x 29.4, down the stem with the crossbar stepping out to x
                // 30.6 between y 14.5 and 17.5, to the stem foot at y 20.7, then back along the
                // bar to x 21.5.
                lineToRelative(3.7f, -8.8f)
                horizontalLineToRelative(4.2f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(1.2f)
                verticalLineToRelative(3f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.2f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(-3.2f)
                horizontalLineToRelative(-4.7f)
                verticalLineToRelative(-2.3f)
                close()
                // Counter of the 4, traced the other way round: up from (26.2,14.5), down-left to
                // (24.6,14.5), then right. Under the default NonZero fill the opposite winding
                // makes this triangle a hole; traced in the same direction as the outer outline it
                // would fill in solid.
                moveTo(26.2f, 14.5f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f)
                lineToRelative(-1.4f, 3.5f)
                horizontalLineToRelative(1.6f)
                close()
                // V
                moveTo(32.2f, 6.4f)
                // The V runs from x 32.2 to 43.3, so the whole label ends left of the notch at x
                // 48.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.7f, -8.1f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.2f, 6.4f)
                close()
            }
            // Video frame with film perforations and play symbol
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // Frame outer edge from (13,47.9) to (59,83.1), centred in the panel with 7 units
                // at each side and 6.9 at top and bottom. It is traced counterclockwise on screen,
                // starting at the bottom-left.
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Every perforation and the play triangle below runs clockwise, opposite to the
                // frame, so under NonZero fill each becomes a hole showing the white panel. There
                // are five holes along the top row at y 50.3 and five along the bottom near y
                // 76.4, about 8.4 units apart. Reversing the direction of any one would paint it
                // orange instead.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // Play symbol
                moveTo(32.4f, 60f)
                // Play triangle from (32.4,60) to a rounded tip between (39.6,64.1) and
                // (39.6,66.9), back through (32.4,71) and up its rounded left side at x 30. Its
                // clockwise order makes it a cutout, not an orange shape.
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build().also { cachedVividM4V = it }
    }
