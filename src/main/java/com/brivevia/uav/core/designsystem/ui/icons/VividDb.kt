/*
 * Builds a gray-and-white vector drawing on a 72 by 96 viewport and exposes it as an extension
 * property on DocumentIcons. The drawing is built on the first read and stored, and later reads
 * return the stored instance. Four paths are painted in order, each over the ones before it: a
 * page outline with a notch cut from its top-right corner, a triangle in that notch, a white
 * layer, and three stacked gray bands over the white layer's large rectangle.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividDb: ImageVector
    get() {
        // The `!!` is needed because a mutable top-level var cannot be smart-cast after a null
        // check; the same applies at the return.
        if (cachedVividDb != null) return cachedVividDb!!

        // Default size equals the viewport, so one path unit maps to one dp and the icon renders
        // at 72 by 96 dp unless the caller resizes it.
        cachedVividDb = ImageVector.Builder(
            name = "VividDb",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body with 2-unit rounded corners. The outline goes down the left edge, across
            // the bottom and up the right edge only to y 28. It then turns in to x 50 and rises to
            // y 0, leaving the top-right notch open for the next path.
            path(fill = SolidColor(Color(0xFF999999))) {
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
            // Fills the notch with a triangle from (52, 1.2) down to the right edge near y 24,
            // leaving a thin uncovered strip between it and the page body's notch edges.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer painted over the gray page; its first rectangle spans x 6 to 66 and y 41
            // to 90 and is the backdrop for the bands drawn last.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()

                // Each outer shape here is traced clockwise on screen, while the shape nested
                // inside it (starting at 59, 77 and 85) runs the opposite way. Under the default
                // nonzero fill rule, the inner shapes are left as holes that show the gray
                // beneath.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                // A reflective curve reuses the previous curve's second control point, mirrored
                // through the current point, as its first control point, so the join stays smooth.
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()

                moveTo(19.8f, 6.4f)
                lineTo(24f, 6.4f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(19.8f, 6.4f)
                close()

                moveTo(24f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(23.1f, 12f)
                horizontalLineToRelative(0.9f)
                close()

                moveTo(24.2f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // Three separate closed bands, each spanning about x 21.6 to 51 and together covering
            // roughly y 47 to 85, so they lie wholly inside the white rectangle.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(34.9f, 84.7f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0f, -4.5f, 0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1f, 0.8f, 2f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.2f, 0.4f)
                curveToRelative(-0.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()

                // Middle band largely repeats the lower band's outline with slightly different
                // control values, starting 11.2 units higher (y 73.5 against 84.7).
                moveTo(34.9f, 73.5f)
                curveToRelative(-4.2f, -0.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-0.6f, -0.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-0.3f, -0.4f, -0.6f, -0.9f, -0.8f, -1.4f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0f, -4.4f, 0f, -4.4f, 0.1f, -4.1f)
                curveToRelative(0.2f, 0.7f, 0.5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(0.3f, 0.4f, 0.8f, 0.9f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.1f, 0.4f, 0.2f, 0.6f, 0.4f)
                curveToRelative(2f, 1.4f, 4.8f, 2.4f, 8f, 2.9f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.3f, 0.6f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.4f, -1.4f, 2f)
                reflectiveCurveToRelative(-1.2f, 1.1f, -2f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()

                // Top band is a single rounded outline with no straight vertical runs, unlike the
                // two bands below, which each rise about 4.4 units straight up on both sides.
                moveTo(34.6f, 62.4f)
                curveToRelative(-2.8f, -0.2f, -5f, -0.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.7f, -0.5f, -1.2f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -1.4f, -0.1f, -2f)
                curveToRelative(0.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -0.2f, 1.9f, -0.2f, 3.9f, -0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, 0.2f)
                curveToRelative(2.3f, 0.3f, 4.4f, 1f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3f, 4.5f, 4.8f)
                curveToRelative(0.1f, 0.5f, 0.1f, 1.6f, -0.1f, 2f)
                curveToRelative(-0.3f, 1f, -0.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-0.6f, 0.2f, -3.7f, 0.2f, -4.3f, 0.2f)
                close()
            }
        }.build()

        return cachedVividDb!!
    }

/**
 * Private to this file, so only the getter above ever assigns it.
 */
private var cachedVividDb: ImageVector? = null
