/*
 * Builds a document-shaped vector icon the first time `DocumentIcons.VividRam` is read, then keeps
 * that instance in a file-private field and returns it on later reads. Four paths are drawn in
 * order, and each one paints over the ones before it: a blue page outline, a blue corner triangle,
 * a white panel with three white outlines near the top left, and blue chevrons with a stemmed
 * shape painted onto the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector; it stays null until the getter first runs.
 */
private var cachedVividRam: ImageVector? = null

public val DocumentIcons.VividRam: ImageVector
    get() {
        val existing = cachedVividRam
        // Every read after the first ends here, so the path data is built only once.
        if (existing != null) return existing
        // The viewport matches the default dp size, so at the default size one path unit equals
        // one dp.
        val builtVector = ImageVector.Builder(
            name = "VividRam",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // The colour is ARGB with alpha FF, so the fill is fully opaque.
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // The outline runs counterclockwise from the top left. It goes down the left edge
                // to y 94, turns round 2-unit corners along the bottom, and climbs the right edge
                // only to y 28.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                // These steps cut a 24 by 28 notch out of the top right, from x 48 to 72 and y 0
                // to 28, with a rounded inner corner at (48, 26).
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF003399)),
            ) {
                // The triangle runs from (52, 1.2) down to y 24 and across to x 71.9. It sits
                // inside the notch, and a strip about 2 to 4 units wide separates it from the page
                // body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // The white 60 by 49 rectangle covers x 6 to 66 and y 41 to 90 of the blue page,
                // which makes a panel that the last path draws onto.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This outline is drawn clockwise. The subpath that starts next is drawn the other
                // way, so under the default NonZero fill it becomes a hole and blue shows through.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter is traced counterclockwise: right and up, left to x 9.9, then back
                // down to y 13.
                moveTo(10.5f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(20.3f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This small inner triangle is the hole cut out of the outline that starts at
                // (20.3, 6.4).
                moveTo(23.1f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(22.0f, 9.7f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(21.0f, 15.0f)
                horizontalLineToRelative(2.1f)
                close()
                // This outline has no inner subpath, so it fills solid.
                moveTo(29.4f, 6.4f)
                lineTo(33.0f, 6.4f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(33.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(1.2f, -14.3f)
                close()
            }
            // Blue is both filled and stroked at 0.5 units, which widens each edge by 0.25 units
            // on either side.
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = SolidColor(Color(0xFF003399)),
                strokeLineWidth = 0.5f,
            ) {
                // The left chevron spans y 51.1 to 79.5, with its point at x 12.7. For example,
                // 73.9 − 8.5 − 0.1 − 8.5 − 5.7 brings it to 51.1.
                moveTo(22.9f, 73.9f)
                lineToRelative(-7.7f, -8.5f)
                verticalLineToRelative(-0.1f)
                lineToRelative(7.7f, -8.5f)
                verticalLineToRelative(-5.7f)
                lineToRelative(-10.2f, 12.0f)
                verticalLineToRelative(4.5f)
                lineToRelative(10.2f, 11.9f)
                close()
                // The right chevron mirrors the left one over the same y range, 51.1 to 79.5, with
                // its point at x 58.9.
                moveTo(48.7f, 51.1f)
                verticalLineToRelative(5.7f)
                lineToRelative(7.9f, 8.5f)
                verticalLineToRelative(0.1f)
                lineToRelative(-7.9f, 8.5f)
                verticalLineToRelative(5.6f)
                lineToRelative(10.2f, -11.7f)
                verticalLineToRelative(-4.9f)
                close()
                // The stemmed shape between the chevrons starts at (41, 55.5). Its stem runs down
                // 17.3 units to an oval end near (30, 76), and a curl at the top right rejoins the
                // start.
                moveTo(41.0f, 55.5f)
                curveToRelative(-1.3f, -0.6f, -3.0f, -1.6f, -3.6f, -3.0f)
                curveToRelative(0.0f, -0.7f, -0.6f, -1.3f, -1.3f, -1.3f)
                reflectiveCurveToRelative(-1.3f, 0.6f, -1.3f, 1.3f)
                verticalLineToRelative(17.3f)
                curveToRelative(-1.3f, -0.7f, -3.9f, -0.5f, -5.9f, 0.6f)
                curveToRelative(-3.0f, 1.7f, -4.3f, 4.9f, -3.0f, 7.2f)
                curveToRelative(1.3f, 2.2f, 5.0f, 2.7f, 8.0f, 1.0f)
                curveToRelative(2.1f, -1.2f, 3.5f, -3.2f, 3.6f, -5.1f)
                verticalLineToRelative(-15.0f)
                curveToRelative(4.4f, 0.0f, 7.0f, 1.8f, 6.0f, 6.0f)
                curveToRelative(-0.2f, 0.8f, -0.4f, 1.6f, -0.8f, 2.3f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.5f, 0.1f, 0.8f)
                curveToRelative(0.2f, 0.2f, 0.6f, 0.2f, 1.0f, -0.2f)
                curveToRelative(1.7f, -1.6f, 2.7f, -3.7f, 2.7f, -6.0f)
                curveToRelative(0.0f, -2.9f, -2.9f, -4.8f, -5.5f, -5.9f)
                close()
            }
        }.build()
        // The instance is stored before it is returned, so later reads get this same object.
        cachedVividRam = builtVector
        return builtVector
    }
