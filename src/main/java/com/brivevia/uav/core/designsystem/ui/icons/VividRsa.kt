/*
 * Builds the 72 by 96 DocumentIcons.VividRsa vector on its first read and returns the stored
 * ImageVector on later reads, caching it in a private file-level variable. Four filled paths paint
 * in order: first the body and the detached folded corner in one color, then a white path carrying
 * both the label rectangle and the letter outlines across the top, and last a lock in the body
 * color over the rectangle, with its keyhole and shackle opening left as holes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first build; the getter below is its only writer, so later reads share one
 * instance.
 */
private var _VividRsa: ImageVector? = null

val DocumentIcons.VividRsa: ImageVector
    get() {
        // The non-null assertion stands in for a smart cast, which Kotlin refuses on a mutable
        // top-level property.
        if (_VividRsa != null) return _VividRsa!!

        _VividRsa = ImageVector.Builder(
            name = "VividRsa",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document body
            path(
                fill = SolidColor(Color(0xFF669966))
            ) {
                // The outline stops at y 28 on the right edge and at x 48 along the top, so the 24
                // by 28 notch in the top-right corner stays empty for the folded-corner triangle.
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
                fill = SolidColor(Color(0xFF669966))
            ) {
                // Spans x 52–71.9 and y 1.2–24, which leaves a 4-unit gap to the body's notch
                // edges.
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
                // Label area from (6, 41) to (66, 90); it shares the white fill with the letters,
                // which stay above y 20.7 and so never overlap it.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // RSA text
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
                // Traced against the R outline's clockwise direction, so under the default
                // non-zero rule the bowl from x 9.9 to about 12.1 stays a hole.
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(0.6f)
                close()

                // S
                moveTo(19.5f, 16.7f)
                // One closed outline with no counter: the final relative step (1.6, -2.8) from
                // (17.9, 19.5) lands exactly back on the start point (19.5, 16.7).
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(25f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()

                // A
                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineTo(39f, 20.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // The triangular counter peaks near (33.6, 9.6), with its base from x 32.6 to 34.6
                // at y 15; it winds opposite to the A outline, so it is cut out rather than
                // filled.
                moveTo(34.6f, 15f)
                lineToRelative(-0.6f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.9f)
                horizontalLineToRelative(2f)
                close()
            }

            // Lock icon
            path(
                fill = SolidColor(Color(0xFF669966))
            ) {
                // Lock body
                moveTo(49.2f, 62.2f)
                // The body and the arc over the shackle form one outline, traced counter-clockwise
                // on screen from (49.2, 62.2), over the top at (36.4, 47), and round to the
                // rounded base at y 83.2.
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f)
                curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0f, 1f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -0.8f, 1.8f, -1.8f)
                lineTo(51f, 63.9f)
                curveToRelative(0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f)
                close()

                // Lock keyhole
                moveTo(38.6f, 76.6f)
                // The keyhole and the shackle opening below are both traced clockwise, opposite to
                // the lock outline, so the non-zero fill leaves them unpainted and the white label
                // shows through; reversing either one would fill it in.
                curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                lineTo(35f, 77.7f)
                curveToRelative(-0.6f, 0f, -1f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f)
                close()

                // Inside of the shackle
                moveTo(41.5f, 62.2f)
                // The opening spans x 31.3–41.5 and rises to y 52.1, leaving a band about 5 units
                // wide below the outer arc, which tops out at y 47.
                lineTo(31.3f, 62.2f)
                verticalLineToRelative(-5f)
                curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f)
                close()
            }
        }.build()

        return _VividRsa!!
    }
