/*
 * Builds a 72 by 96 document sheet the first time the VividKf8 property is read and keeps it in a
 * file-private variable, so later reads return the same ImageVector. The outline and fold paths
 * repeat the key icon's coordinates and differ only in fill color. A white path adds the panel and
 * the letters K, F and 8, and a last path draws an emblem over the panel. The paths are painted in
 * the order they are added, so that order decides what covers what.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the vector; only the getter below assigns it, and always with
 * a non-null result.
 */
private var cachedVividKf8: ImageVector? = null

val DocumentIcons.VividKf8: ImageVector
    get() {
        // Once a build has been stored, reads return that same instance and skip the builder.
        if (cachedVividKf8 != null) return cachedVividKf8!!
        cachedVividKf8 =
            ImageVector.Builder(
                name = "VividKf8",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF996633)),
                    stroke = null,
                ) {
                    // front outline
                    moveTo(0f, 2f)
                    // The same trace as the key icon: down to y 94, across to x 70, up only to y
                    // 28 and left, leaving the notch right of x 48 for the fold.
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
                    fill = SolidColor(Color(0xFF996633)),
                    stroke = null,
                ) {
                    // corner fold
                    moveTo(71.9f, 24f)
                    // The fold spans x 52 to 71.9 and y 1.2 to 24, 4 units clear of the outline's
                    // notch edges.
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                ) {
                    // white panel
                    moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                    // K
                    moveTo(6.6f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(5.5f)
                    // The K is identical to the one in the key icon, spanning x 6.6 to 16.3 and y
                    // 6.4 to 20.6.
                    horizontalLineToRelative(0.6f); lineToRelative(2.3f, -5.5f); horizontalLineToRelative(3.5f)
                    lineToRelative(-2.9f, 6.8f); lineToRelative(3.0f, 7.4f); horizontalLineToRelative(-3.7f)
                    lineToRelative(-2.3f, -5.8f); horizontalLineToRelative(-0.5f); verticalLineToRelative(5.8f)
                    lineTo(6.6f, 20.6f); lineTo(6.6f, 6.4f); close()
                    // F
                    moveTo(19.1f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f)
                    // The F's stem is 3.3 wide, from x 19.1 to 22.4. Its top bar is 2.9 tall, its
                    // middle bar runs from y 12.4 to 15.3, and the stem ends at y 20.7.
                    horizontalLineToRelative(-3.8f); verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f)
                    verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f); verticalLineToRelative(5.4f)
                    horizontalLineToRelative(-3.3f); lineTo(19.1f, 6.4f); close()
                    // 8
                    moveTo(30.5f, 13.3f)
                    // The outer contour of the 8 meets itself at a waist at y 13.3, x 30.5 on the
                    // left and 35.7 on the right. It spans x 28.7 to 37.4 and y 6.1 to 20.9 and
                    // closes exactly where it began.
                    curveToRelative(-0.8f, -0.8f, -1.4f, -1.8f, -1.4f, -3.3f)
                    curveToRelative(0f, -2.1f, 1.2f, -3.9f, 4f, -3.9f)
                    curveToRelative(2.7f, 0f, 4f, 1.6f, 4f, 3.6f)
                    curveToRelative(0f, 1.5f, -1f, 3f, -1.4f, 3.6f)
                    curveToRelative(0.9f, 0.7f, 1.7f, 1.8f, 1.7f, 3.4f)
                    curveToRelative(0f, 2.2f, -1.4f, 4.2f, -4.4f, 4.2f)
                    curveToRelative(-3.1f, 0f, -4.3f, -2f, -4.3f, -4f)
                    curveToRelative(0f, -1.9f, 1.4f, -3.2f, 1.8f, -3.6f)
                    close()
                    // The lower counter runs against the outer contour's direction, so the nonzero
                    // fill rule leaves it empty.
                    moveTo(32.6f, 14.7f)
                    curveToRelative(-0.3f, 0.4f, -0.6f, 1f, -0.6f, 1.8f)
                    // A curve comes just before, so the first control point mirrors that curve's
                    // second control point through (32, 16.5), which keeps the bottom of the
                    // counter smooth.
                    reflectiveCurveToRelative(0.2f, 1.5f, 1.1f, 1.5f)
                    curveToRelative(0.7f, 0f, 1f, -0.4f, 1f, -1.2f)
                    curveToRelative(0.1f, -1.2f, -0.8f, -1.7f, -1.5f, -2.1f)
                    close()
                    // The upper counter also runs opposite to the outer contour and is cut out the
                    // same way; it spans about y 9.2 to 12.1.
                    moveTo(33.5f, 12.1f)
                    curveToRelative(0.2f, -0.3f, 0.4f, -0.9f, 0.4f, -1.7f)
                    curveToRelative(0f, -0.9f, -0.3f, -1.2f, -0.9f, -1.2f)
                    reflectiveCurveToRelative(-0.7f, 0.4f, -0.7f, 1f)
                    curveToRelative(0f, 1f, 0.6f, 1.5f, 1.2f, 1.9f)
                    close()
                }
                // Painted after the white path so the emblem sits visibly on the panel; with
                // stroke null only the fill is drawn.
                path(
                    fill = SolidColor(Color(0xFF996633)),
                    stroke = null,
                    fillAlpha = 1f,
                    strokeAlpha = 1f,
                ) {
                    // emblem
                    moveTo(56.6f, 61.3f)
                    // The outer contour visits x 15.3 to 56.6 and y 47.4 to 83.8, all inside the
                    // panel's x 6 to 66 and y 41 to 90. Summing its relative steps brings it back
                    // to (56.6, 61.3).
                    curveToRelative(-0.2f, -0.5f, -0.6f, -0.9f, -1f, -1.3f)
                    curveToRelative(-0.1f, 0.4f, -0.2f, 0.8f, -0.5f, 1.2f)
                    // This edge drops 19.3 over 12.5 leftward, the same ratio of about 1.54 as the
                    // later relative line of 11.5 by -17.7, so the two long edges are parallel.
                    lineTo(42.6f, 80.5f)
                    curveToRelative(-0.5f, 0.7f, -1.5f, 0.9f, -2.3f, 0.7f)
                    // The 20 by 5.6 run has a slope of about 0.28. The 16.5 by 4.6 edge and the
                    // bars' 13.2 by 3.7 edges share that slope, so all these strokes lie parallel.
                    lineToRelative(-20f, -5.6f)
                    curveToRelative(-1.2f, -0.3f, -2.6f, -1f, -2.7f, -2.4f)
                    curveToRelative(0f, -0.5f, 0f, -0.7f, 0.3f, -0.9f)
                    curveToRelative(0.3f, -0.2f, 0.6f, -0.2f, 0.9f, -0.1f)
                    lineToRelative(18.8f, 5.2f)
                    curveToRelative(2.7f, 0.8f, 3.5f, 0.2f, 5.5f, -2.8f)
                    lineTo(54.5f, 57f)
                    curveToRelative(0.6f, -0.9f, 0.7f, -2f, 0.4f, -2.9f)
                    curveToRelative(-0.3f, -0.9f, -1.1f, -1.6f, -2.1f, -1.9f)
                    lineToRelative(-16.5f, -4.6f)
                    curveToRelative(-0.4f, -0.1f, -0.8f, -0.1f, -1.2f, -0.1f)
                    // A 0.1-unit step up to (35.1, 47.4), the contour's topmost point, before the
                    // left edge begins.
                    verticalLineToRelative(-0.1f)
                    // From (35.1, 47.4) the left edge steps down-left to (15.3, 72.8) in a chain
                    // of short curves. Three of the longer ones move about 2.6 left and 3.5 down,
                    // giving the edge a scalloped outline.
                    curveToRelative(-2.5f, -1.5f, -3.5f, 1.3f, -4.8f, 2.4f)
                    curveToRelative(-0.5f, 0.4f, -1.1f, 0.7f, -1.3f, 1.1f)
                    curveToRelative(-0.2f, 0.4f, -0.1f, 0.8f, -0.2f, 1.1f)
                    curveToRelative(-0.5f, 1.1f, -1.9f, 2.9f, -2.6f, 3.4f)
                    curveToRelative(-0.4f, 0.3f, -1f, 0.4f, -1.3f, 0.9f)
                    curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, -0.3f, 1.3f)
                    curveToRelative(-0.4f, 1f, -1.7f, 2.7f, -2.6f, 3.5f)
                    curveToRelative(-0.3f, 0.3f, -0.8f, 0.5f, -1f, 0.9f)
                    curveToRelative(-0.2f, 0.3f, -0.1f, 0.9f, -0.4f, 1.2f)
                    curveToRelative(-0.6f, 1f, -1.8f, 2.6f, -2.7f, 3.5f)
                    curveToRelative(-0.5f, 0.5f, -1.1f, 0.7f, -1.3f, 1.2f)
                    curveToRelative(-0.1f, 0.2f, 0f, 0.6f, -0.1f, 0.9f)
                    curveToRelative(-0.2f, 0.5f, -0.4f, 0.9f, -0.5f, 1.3f)
                    curveToRelative(-0.5f, 0.7f, -0.8f, 1.7f, -0.7f, 2.7f)
                    // Turns the bottom-left corner from (15.3, 72.8) to (19.5, 78.2) before the
                    // long lower edge.
                    curveToRelative(0.2f, 2.4f, 2f, 4.8f, 4.2f, 5.4f)
                    lineToRelative(20f, 5.6f)
                    curveToRelative(1.9f, 0.5f, 4.2f, -0.4f, 5.2f, -2f)
                    lineToRelative(11.5f, -17.7f)
                    curveToRelative(0.6f, -0.8f, 0.7f, -1.9f, 0.4f, -2.8f)
                    close()
                    // The first bar goes from (33.5, 54.9) to (48.9, 57.8). Its top edge ends 13.2
                    // right and 3.7 down from where it starts, matching the relative line back
                    // along its bottom.
                    moveTo(33.5f, 54.9f)
                    lineToRelative(0.8f, -1.2f)
                    curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                    lineTo(48.6f, 57f)
                    curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                    lineToRelative(-0.8f, 1.2f)
                    curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                    lineToRelative(-13.2f, -3.7f)
                    curveToRelative(-0.4f, -0.1f, -0.5f, -0.4f, -0.3f, -0.8f)
                    close()
                    // The second bar repeats the first shifted by -3.3 in x and +5 in y: its start
                    // is (30.2, 59.9) against (33.5, 54.9), and its corner is (45.3, 62) against
                    // (48.6, 57).
                    moveTo(30.2f, 59.9f)
                    lineToRelative(0.8f, -1.2f)
                    curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                    lineTo(45.3f, 62f)
                    curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                    lineToRelative(-0.8f, 1.2f)
                    curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                    lineToRelative(-13.2f, -3.7f)
                    curveToRelative(-0.4f, -0.1f, -0.6f, -0.5f, -0.3f, -0.8f)
                    close()
                }
            }.build()
        // The variable was assigned just above, so the non-null assertion has a value to return.
        return cachedVividKf8!!
    }
