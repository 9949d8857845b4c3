/*
 * Lazily builds a 72 by 96 vector icon and caches it in a file-private field: a page with a folded
 * top-right corner, a white panel with glyph outlines above it, and a green jagged-edged frame
 * holding a dot. Only the first read runs the builder, and later reads return that same
 * ImageVector. Paths paint in declaration order, so each later path covers earlier ones where they
 * overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("unused")
val DocumentIcons.VividBmp: ImageVector
    get() {
        if (_vividBmp != null) return _vividBmp!!
        // The default size equals the viewport, so one path unit is one dp at natural size.
        _vividBmp = ImageVector.Builder(
            name = "VividBmp",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Page body: it runs down the left edge and round 2-unit corners to (72,94), then goes
            // up only to y=28 and left to x=48 before rising to y=0. The area right of x=48 and
            // above y=28 is therefore left out.
            path(fill = SolidColor(Color(0xFF33CC33))) {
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
            // The fold spans (52,1.2) to (71.9,24) and stops 4 units short of the body's x=48 and
            // y=28 edges, so a gap separates fold and page.
            path(fill = SolidColor(Color(0xFF33CC33))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer: a 60 by 49 panel at (6,41) plus glyph outlines in the band from about
            // y=6 to y=21.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                lineTo(6.6f, 20.6f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner subpath winds up, left, down, right, opposite to its outline, so the
                // default non-zero fill leaves it as a hole; reversing it would fill it solid.
                moveTo(10.8f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(9.9f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(11f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                lineTo(9.9f, 14.7f)
                verticalLineToRelative(3.1f)
                lineTo(11f, 17.8f)
                close()
                moveTo(19.1f, 6.4f)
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
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1f, -14.3f)
                close()
                moveTo(34.1f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(34.1f, 6.4f)
                close()
                moveTo(38f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // The outer rectangle runs counterclockwise and the inner subpath clockwise, so the
            // region from y=51 down to the jagged line is cut out: white shows above the line and
            // green stays below it.
            path(fill = SolidColor(Color(0xFF33CC33))) {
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
            }
            // Dot of radius 3.1 centred at (23,57.6): the relative move reaches (19.9,57.6), then
            // two half-circle arcs of width 6.2 go across and back, inside the cut-out above the
            // jagged line.
            path(fill = SolidColor(Color(0xFF33CC33))) {
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
            }
        }.build()
        // The assertion holds because the field was just assigned and nothing in this file sets it
        // back to null.
        return _vividBmp!!
    }

/**
 * Cache for VividBmp, null until the first read.
 */
@Suppress("ObjectPropertyName") private var _vividBmp: ImageVector? = null
