/*
 * Builds a purple 72 by 96 icon as a Compose ImageVector extension property on DocumentIcons and
 * caches it in a private top-level variable. The getter returns the cached vector if there is one.
 * Otherwise it assembles four filled paths with ImageVector.Builder, stores the result and returns
 * it. Paths are painted in the order they are added, so the white panel from the third path covers
 * the purple body, and the purple shapes from the fourth path show on top of that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Viewport and default size are equal, so one path unit is one dp, and the coordinates below run
 * from 0 to 72 across and 0 to 96 down.
 */
val DocumentIcons.VividPkg: ImageVector
    get() {
        // Every access after the first returns this same instance without rebuilding the paths.
        cachedVividPkg?.let { return it }
        cachedVividPkg = ImageVector.Builder(
            name = "VividPkg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // Body outline with 2-unit rounded corners. From (0,2) the left edge drops 92 to y
                // 94 and the corner curve adds 2, so the bottom edge lies at 96. The right edge
                // climbs only to y 28, then the outline steps in to x 50 and up to y 0, leaving
                // the top-right region from x 48 to 72 and y 0 to 28 unfilled.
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
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                // This separate piece sits inside that notch: a diagonal runs from the right edge
                // near y 24 up to (52, 1.2), then the outline goes straight down and back, leaving
                // a gap of 2 to 4 units between this piece and the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // The first subpath is a 60 by 49 rectangle spanning x 6 to 66 and y 41 to 90,
                // which leaves a 6-unit purple margin at both sides and at the bottom.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The remaining white subpaths are small shapes in the band from y 6 to 21, above
                // the rectangle.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This loop winds opposite to the outline that starts at (6.6, 6.4), so under the
                // default non-zero fill rule it is cut out of that shape instead of filled.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.3f, -5.5f)
                lineTo(28f, 6.4f)
                lineToRelative(-2.9f, 6.8f)
                lineToRelative(3f, 7.4f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-2.3f, -5.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.2f, 6.4f)
                close()
                moveTo(36.3f, 6.1f)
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
            // This path is drawn last so its shapes show on the white rectangle, and every subpath
            // stays within x 14 to 59 and y 47 to 86.
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
            ) {
                moveTo(43.6f, 68.3f)
                lineToRelative(-7.3f, -3.4f)
                lineTo(51f, 58f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(-7.3f, 3.5f)
                lineToRelative(-7.4f, 3.4f)
                close()
                moveTo(51f, 51.2f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(51f, 58.1f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.5f)
                close()
                moveTo(28.9f, 61.4f)
                lineTo(21.6f, 58f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(29f, 68.3f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.4f, -3.5f)
                close()
                moveTo(28.9f, 54.6f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-14.7f, 6.9f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(7.4f, -3.5f)
                close()
                // The top edge of this shape dips into two V notches near x 28.8 and 43.6. The
                // sides then drop 10.7 units and meet at a point near (36.1, 85.3).
                moveTo(51f, 66.9f)
                lineToRelative(-6.6f, 3f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3f)
                lineToRelative(-6.6f, 3f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3f)
                verticalLineToRelative(10.7f)
                lineToRelative(14.7f, 7.7f)
                lineTo(51f, 77.6f)
                lineTo(51f, 66.9f)
                close()
            }
        }.build()
        // The assignment just above makes the variable non-null here, so the non-null assertion
        // holds on this path.
        return cachedVividPkg!!
    }

// Built once on first access, then reused.
private var cachedVividPkg: ImageVector? = null
