/*
 * Builds a 72 by 96 document-style icon as a Compose ImageVector the first time the DocumentIcons
 * extension property is read, and keeps it in a file-private nullable field. The getter returns
 * the stored vector if one exists; otherwise it builds eight filled paths, stores the result, and
 * returns it. Paths are painted in the order they are added, so later shapes cover earlier ones.
 * Grey shapes form the page, its folded corner, a trapezoid and a framed picture with an arrow and
 * a diamond, and white paths draw on top of them. Nothing synchronises the field, so two threads
 * reading it for the first time at once may each build a vector, and whichever assignment comes
 * last is the one kept.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and cached afterwards
val DocumentIcons.VividMpd: ImageVector
    get() {
        // The field is a mutable top-level property, so Kotlin will not smart-cast it after the
        // null check, and the `!!` is needed to return it as non-null.
        if (_VividMpd != null) {
            return _VividMpd!!
        }
        // The viewport matches the default size in dp, so one path unit is one dp at default size;
        // drawn at 144 by 192 dp, each unit becomes 2 dp.
        _VividMpd =
            ImageVector.Builder(
                name = "VividMpd",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
            ).apply {
                // Background Shape
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The outline starts at (0,2) and runs down the left edge to y 94, with a
                    // 2-unit curve at each corner. On the right it rises only to y 28, then steps
                    // left to x 50 and curves up to x 48, y 0, leaving the top-right area from x
                    // 48 to 72 and y 0 to 28 unfilled.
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
                // Folded Corner
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // This shape sits inside the gap left by the page outline: it runs from
                    // (71.9,24) diagonally to (52,1.2), down to (52,24) and back. Its edges stay
                    // about 4 units away from the page's edges at x 48 and y 28, so it reads as a
                    // separate flap.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // White panel and 'mpd' text
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // Panel
                    moveTo(6f, 41f)
                    // The panel is a 60 by 49 rectangle from (6,41) to (66,90), leaving a 6-unit
                    // grey border at the left, right and bottom (96 minus 90).
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    // m
                    moveTo(7.1f, 6.4f)
                    // The letters share this path with the panel and lie in the grey band above
                    // it, between y 6.4 and 20.7, since the first stroke drops 14.3 units from y
                    // 6.4.
                    horizontalLineToRelative(3.6f)
                    lineToRelative(1.3f, 6f)
                    curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                    horizontalLineToRelative(0.1f)
                    // A reflective curve mirrors the previous control point, so the dip in the
                    // middle of the letter bends the same amount on both sides.
                    reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                    lineToRelative(1.3f, -6f)
                    lineTo(18f, 6.4f)
                    lineToRelative(0.9f, 14.3f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(-0.4f, -6.4f)
                    curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                    lineToRelative(-0.9f, 4.1f)
                    lineTo(11f, 18.4f)
                    lineToRelative(-0.9f, -4.1f)
                    curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                    lineToRelative(-0.4f, 6.4f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(0.9f, -14.3f)
                    close()
                    // p
                    moveTo(21.2f, 6.4f)
                    horizontalLineToRelative(4.5f)
                    curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                    curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                    horizontalLineToRelative(-1.2f)
                    verticalLineToRelative(4.4f)
                    horizontalLineToRelative(-3.3f)
                    lineTo(21.2f, 6.4f)
                    close()
                    // This inner loop runs opposite to the outer outline. Under the default
                    // non-zero fill rule it therefore cuts the bowl out as a hole; drawn the same
                    // way as the outline, it would fill the bowl solid.
                    moveTo(25.1f, 13.4f)
                    curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                    reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                    horizontalLineToRelative(-0.7f)
                    verticalLineToRelative(4.1f)
                    horizontalLineToRelative(0.7f)
                    close()
                    // d
                    moveTo(31.9f, 6.4f)
                    horizontalLineToRelative(4.2f)
                    curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                    reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                    horizontalLineToRelative(-4.2f)
                    lineTo(31.9f, 6.4f)
                    close()
                    // As with the inner loop above, this one winds against the outer shape, so the
                    // space between x 35.2 and about 38.6 stays grey instead of being filled
                    // white.
                    moveTo(36f, 17.8f)
                    curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                    reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                    horizontalLineToRelative(-0.8f)
                    verticalLineToRelative(8.5f)
                    horizontalLineToRelative(0.8f)
                    close()
                }
                // Trapezoid
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The left edge at x 17.1 spans y 51.3 to 79.1, 27.8 units, and the right edge
                    // at x 38.4 spans y 47.2 to 83, 35.8 units, so the shape widens toward the
                    // right.
                    moveTo(17.1f, 51.3f)
                    lineToRelative(21.3f, -4.1f)
                    verticalLineTo(83f)
                    lineToRelative(-21.3f, -3.9f)
                    close()
                }
                // Rounded frame
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The outer rounded rectangle spans x 33.6 to 54.9 and y 50.8 to 79.5, with
                    // corners of radius 1.6.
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
                    // The inner loop, from about x 35 to 53.5 and y 52.2 to 78.2, winds opposite
                    // to the outer one, so non-zero filling leaves a border roughly 1.4 units
                    // thick.
                    moveTo(35.2f, 52.3f)
                    curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.2f, 0.2f)
                    verticalLineTo(78f)
                    curveToRelative(0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                    horizontalLineToRelative(18.1f)
                    curveToRelative(0.1f, 0f, 0.2f, -0.1f, 0.2f, -0.2f)
                    verticalLineTo(52.4f)
                    curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                    curveToRelative(0f, 0.1f, -18.1f, 0.1f, -18.1f, 0.1f)
                    close()
                }
                // Angled arrow shaft
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // This traces an L of width 2.4: a bar from x 37.2 to 50.7 between y 55.6 and
                    // 58, and a leg from x 48.3 to 50.7 that runs down to y 66.4.
                    moveTo(50.7f, 66.4f)
                    horizontalLineToRelative(-2.4f)
                    verticalLineTo(58f)
                    horizontalLineTo(37.2f)
                    verticalLineToRelative(-2.4f)
                    horizontalLineToRelative(13.5f)
                    close()
                }
                // Arrowhead
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The triangle's base runs from x 45.1 to 53.6 at y 63.8 and its tip is at
                    // (49.4,68.5). That puts it below the leg of the L, which is centred near x
                    // 49.5.
                    moveTo(49.4f, 68.5f)
                    lineToRelative(-4.3f, -4.7f)
                    horizontalLineToRelative(8.5f)
                    close()
                }
                // Diamond
                path(
                    fill = SolidColor(Color(0xFF999999)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // Each side moves 4.596 units on both axes, so the result is a square turned
                    // 45 degrees with sides of about 6.5. Its corners are at x 38.38 and 47.572
                    // and at y 66.423 and 75.615, centred on (42.976, 71.019).
                    moveTo(38.38f, 71.019f)
                    lineToRelative( 4.596f, -4.596f)
                    lineToRelative( 4.596f, 4.596f)
                    lineToRelative( -4.596f, 4.596f)
                    close()
                }
                // White glyph over the trapezoid
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // This white shape lies roughly within x 23.7 to 30.9 and y 58.8 to 70.9,
                    // inside the trapezoid. It is added after the trapezoid so that it shows on
                    // top of the grey.
                    moveTo(30.4f, 59.7f)
                    curveToRelative(-0.4f, -0.4f, -0.8f, -0.6f, -1.4f, -0.8f)
                    curveToRelative(-0.5f, -0.2f, -1.2f, -0.1f, -1.8f, -0.1f)
                    curveToRelative(-1.2f, 0f, -3.3f, 0.2f, -3.3f, 0.2f)
                    lineToRelative(-0.1f, 11.6f)
                    lineToRelative(2.2f, 0.2f)
                    verticalLineToRelative(-4.1f)
                    reflectiveCurveToRelative(1.3f, 0.2f, 2.4f, -0.1f)
                    curveToRelative(0.6f, -0.2f, 1.2f, -0.5f, 1.5f, -0.8f)
                    curveToRelative(0.4f, -0.4f, 0.7f, -0.8f, 0.9f, -1.2f)
                    curveToRelative(0.3f, -0.6f, 0.4f, -1.2f, 0.4f, -2.1f)
                    curveToRelative(0.2f, -1.1f, -0.1f, -2.1f, -0.8f, -2.8f)
                    close()
                    // This loop winds opposite to the outline above it, so the non-zero rule
                    // leaves it as a grey hole inside the white shape.
                    moveTo(28.7f, 63.7f)
                    curveToRelative(-0.4f, 0.9f, -1.5f, 0.9f, -1.5f, 0.9f)
                    lineTo(26f, 64.6f)
                    verticalLineToRelative(-3.7f)
                    reflectiveCurveToRelative(0.8f, -0.1f, 1.4f, 0f)
                    curveToRelative(0.3f, 0.1f, 0.6f, 0.2f, 0.8f, 0.3f)
                    curveToRelative(0.6f, 0.5f, 0.9f, 1.7f, 0.5f, 2.5f)
                    close()
                }
            }
            .build()
        // This reads the field just assigned above. The getter returns the same instance on every
        // later call unless another thread replaces it first.
        return _VividMpd!!
    }

/**
 * The field stays null until the first read of the property; only this file can see or assign it.
 */
private var _VividMpd: ImageVector? = null
