/*
 * Draws a 72 by 96 dp vector icon of an orange page with a folded top-right corner, white PPTX
 * lettering, and a white panel holding an orange presentation screen with a rising bar chart. The
 * getter on DocumentIcons builds the ImageVector on first access, stores it in a file-private
 * field, and returns that same instance on every later read. Paths paint in declaration order, so
 * later paths cover earlier ones: the white panel sits on the orange body, and the screen and
 * chart sit on the white panel.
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

/**
 * Holds the built icon; it stays null until the first read of VividPptx and is never cleared
 * afterwards.
 */
private var _VividPptx: ImageVector? = null

val DocumentIcons.VividPptx: ImageVector
    get() {
        // The `!!` is needed because Kotlin does not smart-cast a mutable top-level var after a
        // null check.
        if (_VividPptx != null) return _VividPptx!!
        
        // The viewport equals the default size, so one path unit is one dp and every coordinate
        // below is a dp offset from the top-left.
        _VividPptx = ImageVector.Builder(
            name = "VividPptx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Main body - orange background
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outline runs down the left edge, across the bottom and up the right edge,
                // with 2-unit rounded corners. The horizontal pieces add up to the full width: 2 +
                // 68 + 2 = 72.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Going up only to y 28, left to x 48, then up to y 0 leaves a 24 by 28 notch at
                // the top-right corner, with its inner corner rounded.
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
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Draws a triangle from (52, 1.2) down to (52, 24) and across to x 71.9. It sits
                // inside the body's notch, 4 units in from the notch edges at x 48 and y 28, so a
                // thin gap separates the fold from the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Presentation slide icon - white background
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The white rectangle spans x 6 to 66 and y 41 to 90, which is 60 by 49 units. The
                // screen drawn later sits inside it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // PPTX text
                moveTo(6.5f, 6.4f)
                // The four letters P, P, T and X all run from y 6.4 to y 20.7. For the first P,
                // the bottom is 16.3 + 4.4 = 20.7. They are white on the orange body above the
                // panel.
                horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                curveToRelative(0f, 2.9f, -1.6f, 5f, -3.9f, 5f)
                lineTo(9.5f, 16.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3f)
                lineTo(6.5f, 6.4f)
                close()
                // The counter of the P is traced in the opposite direction to the outer outline.
                // By the shoelace sum, the outline has positive signed area and the counter about
                // −10.45. Under the nonzero fill rule the counter's winding cancels out, so it
                // stays unpainted.
                moveTo(10f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // P
                moveTo(15.7f, 6.4f)
                // The second P has the same shape as the first, moved 9.2 units right. For
                // example, its counter starts at x 10 + 9.2 = 19.2, and its stem edge after the
                // bowl is at x 9.5 + 9.2 = 18.7.
                horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                curveToRelative(0f, 2.9f, -1.6f, 5f, -3.9f, 5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3f)
                lineTo(15.7f, 6.4f)
                close()
                moveTo(19.2f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // T
                moveTo(27f, 9.3f)
                // The crossbar is 8.6 wide, from x 24.2 to 32.8, and 2.9 tall. The stem is 3 wide,
                // from x 27 to 30, and drops 11.4 to the shared baseline at 20.7.
                horizontalLineToRelative(-2.8f)
                lineTo(24.2f, 6.4f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.9f)
                lineTo(30f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3f)
                lineTo(27f, 9.3f)
                close()
                // X
                moveTo(36f, 13.6f)
                // Starting at the left notch (36, 13.6), the outline goes around all four arms
                // clockwise. Each curve pair rounds the notch where two arms meet.
                lineToRelative(-3.1f, -7.2f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.1f, -0.9f, -0.3f, -1.7f, -0.3f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                lineTo(33f, 20.7f)
                lineToRelative(3f, -7.1f)
                close()
            }

            // Presentation frame
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outer screen outline spans x 15.9 to 56.1 and y 47.7 to 75.6. The stand and
                // foot come down from it to y 83.4, and the foot ends in 1.2-radius round caps.
                moveTo(53f, 47.7f)
                lineTo(19f, 47.7f)
                curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f)
                curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f)
                lineTo(31.8f, 81f)
                horizontalLineToRelative(-1.6f)
                curveToRelative(-0.7f, 0f, -1.2f, 0.5f, -1.2f, 1.2f)
                reflectiveCurveToRelative(0.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f)
                curveToRelative(0.7f, 0f, 1.2f, -0.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-0.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f)
                lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f)
                lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f)
                close()
                // The inner rectangle runs in the opposite direction to the outer outline: its
                // signed area is about +1534 against the outer's negative sum. It therefore cuts a
                // hole that shows the white panel. The 1-unit stroke in the same orange widens
                // every edge by 0.5 on each side.
                moveTo(53.3f, 72.8f)
                lineTo(18.7f, 72.8f)
                lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(0.1f, 22.2f)
                close()
            }

            // Chart bars and line
            path(
                fill = SolidColor(Color(0xFFF57E00)),
                stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Chart bars
                moveTo(27.6f, 63.9f)
                // Each bar is 2.8 wide, and all four end at y 69.5. For example, 63.9 + 5.6 = 69.5
                // and 58.4 + 11.1 = 69.5. Heights grow in steps of about 1.85 from left to right.
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(5.6f)
                horizontalLineToRelative(-2.8f)
                close()
                moveTo(32.3f, 62.1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(7.4f)
                horizontalLineToRelative(-2.8f)
                close()
                moveTo(36.9f, 60.2f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(9.3f)
                horizontalLineToRelative(-2.8f)
                close()
                moveTo(41.5f, 58.4f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(-2.8f)
                close()
                // Chart line
                moveTo(41.3f, 54.3f)
                lineTo(36.4f, 57f)
                lineToRelative(-3.6f, -1.2f)
                lineToRelative(-6.1f, 3.3f)
                lineToRelative(0.9f, 1f)
                lineToRelative(5.4f, -2.8f)
                lineToRelative(3.6f, 1.2f)
                lineToRelative(5.6f, -3.1f)
                lineToRelative(0.9f, 1f)
                lineToRelative(2.1f, -3.5f)
                lineToRelative(-4.8f, 0.3f)
                close()
            }
        }.build()
        
        // By this point the field has just been assigned the built vector, so `!!` cannot fail
        // here.
        return _VividPptx!!
    }
