/*
 * Builds a 72 by 96 vector drawing of a document sheet with a key on it the first time the
 * VividKey property is read, and keeps it in a file-private variable so later reads return the
 * same ImageVector. Four filled paths are painted in the order they are added, each over the ones
 * before: the sheet outline, the corner fold, one white path holding the panel and the letters,
 * then the key on top of the panel. The viewport matches the default size, so one path unit is one
 * dp when the icon is drawn unscaled.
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
private var cachedVividKey: ImageVector? = null

val DocumentIcons.VividKey: ImageVector
    get() {
        // Once a build has been stored, reads return that same instance and skip the builder.
        if (cachedVividKey != null) return cachedVividKey!!
        cachedVividKey =
            ImageVector.Builder(
                name = "VividKey",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF669966)),
                    stroke = null,
                ) {
                    // front outline
                    moveTo(0f, 2f)
                    // Traces the sheet from the top-left: down the left side to y 94, round a
                    // 2-unit corner to (2, 96), across 68 to x 70, then round to (72, 94).
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    // The right side stops at y 28 and turns left to x 50, so the fill leaves out
                    // the block right of x 48 and above y 28 where the fold sits.
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    // The closing corner curve ends exactly on the start point (0, 2), so close()
                    // adds no extra edge.
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF669966)),
                    stroke = null,
                ) {
                    // corner fold
                    moveTo(71.9f, 24f)
                    // The fold spans x 52 to 71.9 and y 1.2 to 24, which leaves a 4-unit gap to
                    // the outline's notch edges at x 48 and y 28 and keeps the two shapes apart.
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // white panel and "KEY" label
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                ) {
                    // panel
                    moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                    // K
                    moveTo(6.6f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(5.5f)
                    // The K spans x 6.6 to 16.3 and y 6.4 to 20.6; its left stem is 3.3 wide, and
                    // the arm meets it at y 11.9, 5.5 below the top.
                    horizontalLineToRelative(0.6f); lineToRelative(2.3f, -5.5f); horizontalLineToRelative(3.5f)
                    lineToRelative(-2.9f, 6.8f); lineToRelative(3.0f, 7.4f); horizontalLineToRelative(-3.7f)
                    lineToRelative(-2.3f, -5.8f); horizontalLineToRelative(-0.5f); verticalLineToRelative(5.8f)
                    lineTo(6.6f, 20.6f); lineTo(6.6f, 6.4f); close()
                    // E
                    moveTo(19.1f, 6.4f); horizontalLineToRelative(7.2f); verticalLineToRelative(2.9f)
                    // The E's bars are each 2.9 tall and its stem is 3.3 wide, from x 19.1 to
                    // 22.4; its bottom ends at y 20.7.
                    horizontalLineToRelative(-3.9f); lineTo(22.4f, 12f); horizontalLineToRelative(3.1f)
                    verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f); verticalLineToRelative(2.9f)
                    horizontalLineToRelative(4.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-7.4f)
                    lineTo(19.1f, 6.4f); close()
                    // Y
                    moveTo(31.9f, 14.8f); lineToRelative(-3.6f, -8.4f); horizontalLineToRelative(3.6f)
                    lineTo(33f, 9.8f); curveToRelative(0.3f, 1f, 0.5f, 2.1f, 0.5f, 2.1f)
                    // The previous command is a straight line, so this reflective curve takes its
                    // first control point at the current point (33.6, 11.9), which mirrors the
                    // left half of the Y's fork.
                    horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f)
                    lineToRelative(1.1f, -3.4f); horizontalLineToRelative(3.6f); lineToRelative(-3.6f, 8.4f)
                    verticalLineToRelative(5.9f); horizontalLineToRelative(-3.3f); verticalLineToRelative(-5.9f)
                    close()
                }
                // Painted after the white path so the key stays visible on the panel; with stroke
                // null only the fill is drawn.
                path(
                    fill = SolidColor(Color(0xFF669966)),
                    stroke = null,
                    fillAlpha = 1f,
                    strokeAlpha = 1f,
                ) {
                    // key
                    moveTo(35.9f, 51.238f)
                    // The outer contour starts at the top right of the head and runs down to
                    // (38.5, 61.438), then 14.8 on each axis along the shaft to (53.3, 76.238). It
                    // goes round the tip and back over the head, closing exactly on its start. Its
                    // extent, about x 17 to 53.6 and y 48 to 82.8, lies inside the panel's x 6 to
                    // 66 and y 41 to 90.
                    curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                    lineToRelative(14.8f, 14.8f)
                    lineToRelative(0.3f, 6.6f)
                    lineToRelative(-8.3f, -0.7f)
                    // These steps cut two 4.2-unit square notches into the lower end: up from
                    // (45.3, 82.138) to 77.938, left to 41.1, then up to 73.738.
                    verticalLineToRelative(-4.2f)
                    horizontalLineToRelative(-4.2f)
                    verticalLineToRelative(-4.2f)
                    lineTo(37f, 73.738f)
                    lineToRelative(-5.4f, -5.4f)
                    curveToRelative(-3.5f, 1f, -7.5f, 0.2f, -10.2f, -2.6f)
                    curveToRelative(-4f, -4f, -4f, -10.6f, 0f, -14.6f)
                    reflectiveCurveToRelative(10.5f, -4f, 14.5f, 0.1f)
                    close()
                    // This 4.2-unit loop runs left, down, right and up, the opposite way to the
                    // outer contour. Under the default nonzero fill rule it is left unfilled as a
                    // hole in the head.
                    moveTo(28.3f, 54.038f)
                    curveToRelative(-1.2f, -1.2f, -3f, -1.2f, -4.2f, 0f)
                    curveToRelative(-1.2f, 1.2f, -1.2f, 3f, 0f, 4.2f)
                    curveToRelative(1.2f, 1.2f, 3f, 1.2f, 4.2f, 0f)
                    curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0f, -4.2f)
                    close()
                }
            }.build()
        // The variable was assigned just above, so the non-null assertion has a value to return.
        return cachedVividKey!!
    }
