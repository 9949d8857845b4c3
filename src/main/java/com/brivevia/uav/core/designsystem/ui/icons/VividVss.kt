/*
 * Defines a vector icon of a document sheet, 72 by 96 units, whose top-right corner is cut away
 * and drawn as a separate flap, with three white letter shapes in the header band and a white
 * panel holding a small blue diagram. The DocumentIcons extension getter builds the ImageVector on
 * first read and stores it in the private _VividVss field, so later reads return that same
 * instance. Paths are painted in the order they are added, so each later path covers earlier ones
 * where they overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Only the first read runs the Builder; every later read is served from _VividVss.
 */
val DocumentIcons.VividVss: ImageVector
    get() {
        // A non-null field means the vector was built already, so it is returned without
        // rebuilding.
        if (_VividVss != null) {
            return _VividVss!!
        }
        // Viewport and default size are both 72 by 96, so one path unit equals one dp at default
        // size, and all coordinates below use that space.
        _VividVss = Builder(name = "VividVss", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF37539D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Sheet body with radius-2 corners at bottom-left, bottom-right and top-left,
                // while the outline turns in at x 72 down to y 28, left to x 50 and up to y 0,
                // leaving a notch 24 wide and 28 tall at top-right.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the inner corner of the notch, going from (50, 28) to (48, 26) before the
                // edge climbs to the top.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF37539D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Flap in the notch: a triangle from (71.9, 24) with a slightly curved tip, up to
                // (52, 1.2) and down to y 24; it starts 2 units right of the notch edge and 4
                // units above its floor, so a gap is left between flap and body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // One path holds both the panel and the letters; drawn after the body, the letters
            // show white on the blue header band, and the panel becomes the ground for the blue
            // shapes that follow.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Panel rectangle from x 6 to 66 and y 41 to 90, which is 60 wide and 49 tall.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // V
                moveTo(5.4f, 6.4f)
                // Traced from the top-left (5.4, 6.4): across to 9, down to (10.6, 14.5), a curve
                // and its mirror meeting near (11, 16.8), back up to (13, 6.4), out to 16.5, then
                // down to the base at y 20.7 and back.
                lineTo(9.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                // S (first)
                moveTo(19.5f, 16.7f)
                // The two opening curves end at (21.8, 17.9) and then (23.1, 16.7), which sets the
                // lower tail of the letter.
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                // The point (25, 10.1) equals the second letter's relative step of (-1.2, 2.9)
                // from (26.2, 7.2), so both letters share one outline.
                lineTo(25.0f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                // S (second)
                moveTo(30.2f, 16.7f)
                // All commands match the previous letter, so starting 10.7 units further right
                // (30.2 against 19.5) shifts the whole copy; an edit to one letter needs the same
                // edit to the other to keep them identical.
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF37539D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Blue quadrilateral on the panel: its left edge at x 17.1 spans y 51.3 to 79.1
                // and its right edge at x 38.4 spans y 47.2 to 83, so it widens to the right.
                moveTo(17.1f, 51.3f)
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83.0f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFF37539D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer outline of a rounded rectangle with radius 1.6, from x 33.6 to 54.9 and y
                // 50.8 to 79.5.
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0.0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0.0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                // The inner outline winds the opposite way to the outer one, so under the NonZero
                // rule the windings cancel inside it and only a frame about 1.4 units thick is
                // filled; reversing either subpath would fill the whole rectangle.
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78.0f)
                curveToRelative(0.0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0.0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }
            // Stroke-only from here: a width-2 stroke is centred on the line, so this 6 by 6
            // square at (36, 68) covers x 35 to 43.
            path(fill = null, stroke = SolidColor(Color(0xFF37539D)),
                    strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(36.0f, 68.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-6.0f)
                close()
            }
            path(fill = null, stroke = SolidColor(Color(0xFF37539D)),
                    strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Diamond with half-diagonals of 3.606 around (46.633, 58.689), so its vertices
                // lie at x 43.027 and 50.239 and at y 55.083 and 62.295.
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }
            path(fill = null, stroke = SolidColor(Color(0xFF37539D)),
                    strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Three open segments split by moveToRelative: from the diamond's left vertex left
                // to x 38, from (47, 62) below the diamond down to y 71, and from (42, 71) on the
                // square's right edge right to x 48, meeting the vertical segment's end.
                moveTo(43.0f, 58.8f)
                horizontalLineToRelative(-5.0f)
                moveToRelative(9.0f, 3.2f)
                verticalLineToRelative(9.0f)
                moveToRelative(-5.0f, 0.0f)
                horizontalLineToRelative(6.0f)
            }
            // Added last so it sits on top of the blue quadrilateral; the 0.75-wide white stroke
            // over the white fill thickens the letter by 0.375 units on each side.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 0.75f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // V
                moveTo(23.0f, 60.2f)
                // The letter spans x 23 to 32.7 and y 60.2 to 70.8; its inner notch bottoms out at
                // (27.8, 68.7) and its base runs from x 26.9 to 28.8 at y 70.8.
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23.0f, 60.2f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so it is non-null here.
        return _VividVss!!
    }

/**
 * Nullable cache read by the getter, where null marks a vector not yet built; the suppression
 * turns off the naming check for the leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _VividVss: ImageVector? = null
