/*
 * Builds a 72 by 96 document-page vector once and caches it, exposed as an extension property on
 * DocumentIcons. The getter reads a file-private backing field. Only the first read that finds it
 * null runs the Builder, and later reads return the same ImageVector. Paths paint in the order
 * they are added, so the white label and the shapes after it cover the blue page drawn before
 * them.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividVst: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after the null
        // check.
        if (_VividVst != null) return _VividVst!!

        // The viewport matches the default size in dp, so one path unit is one dp at default size
        // and every coordinate below scales together.
        _VividVst = ImageVector.Builder(
            name = "VividVst",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page outline
            path(
                fill = SolidColor(Color(0xFF37539D)), // Dark blue
                stroke = null
            ) {
                // Starts at (0,2) and goes down the left edge with radius-2 corners. It comes up
                // the right edge only to y=28, then steps left to x=48 and up to y=0. This leaves
                // the top-right region empty for the fold.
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

            // Page fold
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                // The fold triangle spans x 52 to 71.9 and y 1.2 to 24, leaving a 4-unit gap to
                // the notch edges at x=48 and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Label rectangle and text "VST"
            path(
                fill = SolidColor(Color.White)
            ) {
                // One path holds several closed subpaths. The first is the white rectangle from
                // (6,41) to (66,90). The others are three letter shapes in the band from y 6.4 to
                // about 22.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The stems run from x 5.4 and 16.5 down to the base at y 20.7, with a 0.1-wide
                // flat where the two inner curves meet.
                moveTo(5.4f, 6.4f)
                lineTo(9f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                // The S is built from chained relative curves. The two straight segments close off
                // its top-right and lower-left ends.
                moveTo(19.5f, 16.7f)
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
                // The bar is 9.6 wide from y 6.4 to 9.3. The stem runs from x 31.7 to 35 and down
                // to y 20.7 (9.3 + 11.4).
                moveTo(31.7f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(28.6f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                lineTo(35f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.7f, 9.3f)
                close()
            }

            // Left panel
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                // This trapezoid on the label has its left edge at x=17.1 from y 51.3 to 79.1 and
                // its right edge at x=38.4 from y 47.2 to 83. It widens rightward and overlaps the
                // frame, which starts at x 33.6.
                moveTo(17.1f, 51.3f)
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }

            // Inner frame
            path(
                fill = SolidColor(Color(0xFF37539D))
            ) {
                // The outer rounded rectangle spans x 33.6 to 54.9 and y 50.8 to 79.5. The second
                // subpath winds the other way, so under the default nonzero fill rule it stays
                // unfilled, leaving a ring about 1.5 units wide.
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78f)
                curveToRelative(0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }

            // Inner square
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                // The stroke of width 2 is centred on the path, so this 6-unit square at x 36 to
                // 42, y 68 to 74 paints 1 unit beyond each side.
                moveTo(36f, 68f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(-6f)
                close()
            }

            // Inner diamond
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                // The diamond's vertices sit 3.606 units from its centre at (46.633, 58.689).
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }

            // Connector lines
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF37539D)),
                strokeLineWidth = 2f
            ) {
                // The moveToRelative calls split this into three open segments: (43,58.8) to
                // (38,58.8), then (47,62) to (47,71), then (42,71) to (48,71). There is no close,
                // so none of them join.
                moveTo(43f, 58.8f)
                horizontalLineToRelative(-5f)
                moveToRelative(9f, 3.2f)
                verticalLineToRelative(9f)
                moveToRelative(-5f, 0f)
                horizontalLineToRelative(6f)
            }

            // Small V
            path(
                fill = SolidColor(Color.White),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 0.75f
            ) {
                // Filling and stroking with width 0.75 thickens the white V by 0.375 per side. It
                // spans x 23 to 32.7 and y 60.2 to 70.8, over the blue trapezoid.
                moveTo(23f, 60.2f)
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23f, 60.2f)
                close()
            }
        }.build()

        return _VividVst!!
    }

/**
 * Null until the first read of VividVst. Only that getter assigns it.
 */
private var _VividVst: ImageVector? = null
