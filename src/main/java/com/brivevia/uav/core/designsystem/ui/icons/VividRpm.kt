/*
 * Builds a 72 by 96 document-style vector once and hands back that same ImageVector on later reads
 * of the DocumentIcons.VividRpm extension property. The first read runs the Compose builder over
 * four filled paths and stores the result in a private file-level variable, which the getter
 * checks first. Paths paint in order: first the dark body and its detached folded corner, then one
 * white path holding both the lower label rectangle and the letters at the top, then a dark emblem
 * over that rectangle.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter's first build; only that getter assigns it, so afterwards every read
 * shares one instance.
 */
private var _VividRpm: ImageVector? = null

val DocumentIcons.VividRpm: ImageVector
    get() {
        // The assertion is needed because Kotlin will not smart-cast a mutable top-level property
        // after a null check.
        if (_VividRpm != null) return _VividRpm!!

        _VividRpm = ImageVector.Builder(
            name = "VividRpm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document body
            path(
                fill = SolidColor(Color(0xFF55486D))
            ) {
                // Traced clockwise from the top-left: down to y 94 with radius-2 rounded corners
                // at the bottom, then up only to y 28 and in to x 50 before the notch curve, which
                // leaves x 48–72, y 0–28 open for the folded corner.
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

            // Folded corner
            path(
                fill = SolidColor(Color(0xFF55486D))
            ) {
                // A separate triangle with corners near (52, 1.2), (52, 24) and (71.9, 24); it
                // stays 4 units inside the notch edges at x 48 and y 28, so a gap shows between it
                // and the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Label background
            path(
                fill = SolidColor(Color.White)
            ) {
                // Main label area
                moveTo(6f, 41f)
                // A 60 by 49 rectangle ending at (66, 90); the letters in this same white path lie
                // above it, between y 6.4 and 20.7, so the two never overlap, and the letters
                // paint white on the dark body.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // RPM text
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

                // Inner part of R
                moveTo(10.5f, 13f)
                // This counter runs opposite to the R outline (up the right side, left across the
                // top, down at x 9.9), so the default non-zero fill leaves it as a hole; reversing
                // its points would fill the bowl solid.
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(0.6f)
                close()

                // P
                moveTo(18.3f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.3f, 6.4f)
                close()
                // The P's counter uses the same opposite winding, which keeps x 21.5–23.8, y
                // 9.3–13.4 unpainted.
                moveTo(22.2f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()

                // M
                moveTo(30.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                // Relative steps accumulate: this last one goes from (28.9, 20.7) to exactly
                // (30.1, 6.4), the start point, so changing any earlier step shifts every later
                // point, and close() would then bridge the gap with a straight edge.
                lineToRelative(1.2f, -14.3f)
                close()
            }

            // Emblem
            path(
                fill = SolidColor(Color(0xFF55486D))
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
                // Bottom piece: its top edge zigzags from y 66.9 down to notches at y 70.3 near x
                // 43.6 and 28.8, then the sides drop 10.7 and meet at (36.1, 85.3), still inside
                // the white rectangle that ends at y 90.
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

        return _VividRpm!!
    }
