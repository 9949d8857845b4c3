/*
 * Builds a vector icon for a RAW image file, exposed as an extension property on DocumentIcons and
 * created only when first read. One ImageVector.Builder receives five filled paths in call order,
 * and later paths paint over earlier ones. In order they are the accent-coloured page with its cut
 * corner, the separate fold triangle, a white layer holding the lower panel and the lettering, an
 * accent photo frame with a mountain line, and an accent sun. build() runs on first read and the
 * result is cached. LazyThreadSafetyMode.NONE adds no locking, so first reads from several threads
 * at once may each run the builder.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** File type icon for a RAW image file. */
val DocumentIcons.VividRaw: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
    // The viewport matches the default size, so one path unit is one dp when drawn at default
    // size. Drawn at 36 by 48 dp, each unit becomes 0.5 dp. The first path outlines the page with
    // three corners rounded at radius 2. It cuts the notch by running up x = 72 only to y = 28,
    // going across to x = 50, and rounding into x = 48 before climbing to the top edge. The white
    // path's letters lie between y 6 and 21, above its panel spanning y 41 to 90, so they show
    // against the accent page.
    ImageVector.Builder(
        name = "VividRaw",
        defaultWidth = 72.dp,
        defaultHeight = 96.dp,
        viewportWidth = 72f,
        viewportHeight = 96f,
    ).apply {
        // page with a folded corner
        path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            pathBuilder = {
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
            },
        )
        // This fold triangle has corners near (52, 1.2), (52, 24) and (71.9, 24), and its edges
        // stop 4 units short of the page notch at x = 48 and y = 28, leaving a transparent gap.
        // Further down, the photo path's inner subpath runs down, left, up and right, turning
        // opposite to its outer rectangle. Under the default non-zero fill rule this leaves a
        // white sky above the jagged line and accent ground below it. The sun starts at (19.9,
        // 57.6) and draws two half arcs of radius 3.1 centred at (23, 57.6), since one arc ending
        // where it starts draws nothing.
        path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            pathBuilder = {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            },
        )

        // white panel and RAW lettering
        path(
            fill = SolidColor(Color.White),
            stroke = null,
            pathBuilder = {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(20.3f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                moveTo(23.1f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(22f, 9.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(21f, 15f)
                horizontalLineToRelative(2.1f)
                close()
                moveTo(27.5f, 6.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(1.2f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.3f, -8.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.3f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -8.9f)
                horizontalLineToRelative(3.2f)
                lineTo(40f, 20.7f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-1.1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1.1f, 7.2f)
                lineTo(30f, 20.7f)
                lineTo(27.5f, 6.4f)
                close()
            },
        )

        // a small photo inside the page
        path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            pathBuilder = {
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                moveTo(55.5f, 51f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            },
        )
        // sun
        path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            pathBuilder = {
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
            },
        )
    }.build()
}
