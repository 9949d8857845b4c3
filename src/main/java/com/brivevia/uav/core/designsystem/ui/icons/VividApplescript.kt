/*
 * Builds a document-style icon as a Compose ImageVector the first time it is read, then keeps
 * returning that same object. The getter checks a private cached field, builds the vector if the
 * field is empty, stores it and returns it. The paths are painted in the order they are declared.
 * The white page and fold come first, and the grey outline, fold tab, scroll and mark are painted
 * over them. All coordinates are viewport units on a 72 by 96 grid.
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
 * A getter on an extension property runs on every access, so the field below is what makes
 * repeated reads return one shared instance instead of rebuilding the paths.
 */
val DocumentIcons.VividApplescript: ImageVector
    get() {
        // Copying into a local lets the null check smart-cast, which Kotlin does not do on a
        // mutable top-level var.
        val existing = _VividApplescript
        if (existing != null) {
            return existing
        }

        // The default size in dp equals the viewport size, so one path unit draws as 1 dp at
        // default size, with a 3:4 aspect ratio.
        val icon = ImageVector.Builder(
            name = "VividApplescript",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // page sheet
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The trace runs from (0,2) down to (0,94), rounds a radius-2 corner to (2,96),
                // goes across to (70,96) and up the right edge to y=28. It then runs left to x=50,
                // rounds to (48,26) and goes up to the top edge. This leaves the region x>48, y<28
                // out of the white sheet.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }

            // folded corner
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The path is a triangle inside that cut-out region, from (71.9,24) along the
                // diagonal to (52,1.2), down to (52,24) and back right. It fills the fold with
                // white.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // sheet body outline
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The outer contour follows the page edge, including the diagonal from (51.5,0.7)
                // to (71.5,23). On screen it runs up the left side and across the top, which is
                // clockwise.
                moveTo(0.0f, 94.0f)
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // The inner contour (4,4)-(68,92) runs the other way, counter-clockwise. Under the
                // default non-zero fill the windings cancel inside it, leaving only a grey ring
                // about 4 units wide.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }

            // fold tab outline
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The path is a 4-unit-wide band. It goes up the left side of the fold at x=48..52
                // to y=4, then along y=24..28 out to x=70, tracing the inner edges of the cut-out
                // corner.
                moveTo(48.0f, 26.0f)
                verticalLineTo(4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                // A reflective curve mirrors the previous second control point about the current
                // point. After (48,4)→(50,2), this gives a symmetric rounded end reaching (52,4).
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                // The same mirroring closes the right end from (70,26) to (68,28), so both ends of
                // the band are rounded.
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
            }

            // script scroll
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The fill and a 0.75-wide stroke share one colour, so every edge grows by about
                // 0.375 units on each side without changing hue.
                moveTo(51.6f, 33.0f)
                lineTo(28.3f, 33.0f)
                curveToRelative(-3.2f, 0.0f, -5.9f, 2.6f, -5.9f, 5.9f)
                verticalLineToRelative(26.3f)
                // The bottom edge steps 5.9 units left of the main body to (16.5,65.2) before
                // curving back to (22.4,71.1).
                horizontalLineToRelative(-5.9f)
                curveToRelative(0.0f, 3.2f, 2.6f, 5.9f, 5.9f, 5.9f)
                horizontalLineToRelative(23.4f)
                curveToRelative(3.2f, 0.0f, 5.9f, -2.6f, 5.9f, -5.9f)
                // The x value already equals the current x after the curve, so this is a straight
                // vertical run up to y=41.7.
                lineTo(51.7f, 41.7f)
                horizontalLineToRelative(5.9f)
                verticalLineToRelative(-2.9f)
                curveToRelative(-0.1f, -3.2f, -2.7f, -5.8f, -6.0f, -5.8f)
                close()
                // The outer contour above winds counter-clockwise on screen. This contour, from
                // (48.7,64.6) round to (31.1,41.8) and back, winds clockwise, so the non-zero fill
                // leaves it hollow.
                moveTo(48.7f, 64.6f)
                curveToRelative(0.0f, 1.9f, -1.5f, 3.4f, -3.4f, 3.4f)
                lineTo(23.9f, 68.0f)
                curveToRelative(1.4f, -1.0f, 1.4f, -2.9f, 1.4f, -2.9f)
                lineTo(25.3f, 38.9f)
                curveToRelative(0.0f, -1.6f, 1.3f, -2.9f, 2.9f, -2.9f)
                reflectiveCurveToRelative(2.9f, 1.3f, 2.9f, 2.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(17.6f)
                verticalLineToRelative(22.8f)
                close()
                // The small contour spans (34.1,36) to (54.6,38.9) inside the filled band above
                // the hollow. It also winds clockwise, against the outer contour, so it cuts a
                // thin slot rather than adding fill.
                moveTo(34.1f, 38.9f)
                lineTo(34.1f, 36.0f)
                horizontalLineToRelative(17.6f)
                curveToRelative(2.7f, 0.0f, 2.9f, 1.7f, 2.9f, 2.9f)
                lineTo(34.1f, 38.9f)
                close()
            }

            // apple mark
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f
            ) {
                // The mark is built almost entirely from short relative curves, so moving this
                // start point shifts the whole outline. Editing any single segment shifts every
                // later point by the same amount.
                moveTo(33.8f, 60.6f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.5f, -0.9f, -0.8f)
                curveToRelative(-0.3f, -0.3f, -0.5f, -0.7f, -0.7f, -1.0f)
                curveToRelative(-0.5f, -0.8f, -1.0f, -1.6f, -1.2f, -2.5f)
                curveToRelative(-0.3f, -1.0f, -0.5f, -2.0f, -0.5f, -3.0f)
                curveToRelative(0.0f, -1.1f, 0.2f, -2.0f, 0.7f, -2.8f)
                curveToRelative(0.3f, -0.6f, 0.8f, -1.2f, 1.5f, -1.5f)
                curveToRelative(0.6f, -0.4f, 1.3f, -0.6f, 2.0f, -0.6f)
                curveToRelative(0.2f, 0.0f, 0.5f, 0.0f, 0.8f, 0.1f)
                curveToRelative(0.2f, 0.1f, 0.4f, 0.1f, 0.7f, 0.3f)
                curveToRelative(0.4f, 0.1f, 0.6f, 0.2f, 0.7f, 0.3f)
                curveToRelative(0.2f, 0.1f, 0.4f, 0.1f, 0.6f, 0.1f)
                curveToRelative(0.1f, 0.0f, 0.3f, 0.0f, 0.4f, -0.1f)
                curveToRelative(0.1f, 0.0f, 0.3f, -0.1f, 0.6f, -0.2f)
                reflectiveCurveToRelative(0.5f, -0.2f, 0.7f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.1f, 0.7f, -0.2f)
                curveToRelative(0.3f, 0.0f, 0.5f, -0.1f, 0.8f, 0.0f)
                curveToRelative(0.5f, 0.0f, 0.9f, 0.1f, 1.4f, 0.3f)
                curveToRelative(0.7f, 0.3f, 1.3f, 0.7f, 1.7f, 1.4f)
                curveToRelative(-0.2f, 0.1f, -0.3f, 0.2f, -0.5f, 0.4f)
                curveToRelative(-0.3f, 0.3f, -0.6f, 0.7f, -0.9f, 1.0f)
                curveToRelative(-0.3f, 0.5f, -0.5f, 1.1f, -0.4f, 1.8f)
                curveToRelative(0.0f, 0.8f, 0.2f, 1.4f, 0.6f, 2.0f)
                curveToRelative(0.3f, 0.4f, 0.6f, 0.8f, 1.1f, 1.1f)
                lineToRelative(0.6f, 0.3f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.3f, 0.8f)
                curveToRelative(-0.2f, 0.6f, -0.5f, 1.1f, -0.9f, 1.6f)
                curveToRelative(-0.3f, 0.4f, -0.5f, 0.8f, -0.7f, 1.0f)
                lineToRelative(-0.8f, 0.8f)
                curveToRelative(-0.3f, 0.2f, -0.7f, 0.3f, -1.0f, 0.3f)
                curveToRelative(-0.2f, 0.0f, -0.5f, 0.0f, -0.7f, -0.1f)
                reflectiveCurveToRelative(-0.4f, -0.1f, -0.6f, -0.2f)
                curveToRelative(-0.2f, -0.1f, -0.4f, -0.2f, -0.6f, -0.2f)
                curveToRelative(-0.3f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
                reflectiveCurveToRelative(-0.6f, 0.0f, -0.8f, 0.1f)
                reflectiveCurveToRelative(-0.4f, 0.1f, -0.6f, 0.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.2f, -0.6f, 0.2f)
                curveToRelative(-0.2f, 0.1f, -0.5f, 0.1f, -0.7f, 0.1f)
                curveToRelative(-0.8f, -0.4f, -1.1f, -0.5f, -1.4f, -0.7f)
                close()
                // This second closed contour sits above the first, around y 44 to 48, without
                // overlapping it. Because the two do not overlap, winding direction does not
                // affect either one.
                moveTo(38.5f, 47.7f)
                curveToRelative(-0.5f, 0.2f, -0.9f, 0.3f, -1.4f, 0.3f)
                curveToRelative(-0.1f, -0.4f, 0.0f, -0.9f, 0.2f, -1.4f)
                curveToRelative(0.2f, -0.4f, 0.4f, -0.8f, 0.7f, -1.2f)
                reflectiveCurveToRelative(0.7f, -0.7f, 1.1f, -0.9f)
                curveToRelative(0.5f, -0.2f, 0.9f, -0.4f, 1.3f, -0.4f)
                curveToRelative(0.1f, 0.5f, 0.0f, 0.9f, -0.2f, 1.4f)
                curveToRelative(-0.2f, 0.4f, -0.4f, 0.9f, -0.7f, 1.2f)
                curveToRelative(-0.2f, 0.5f, -0.5f, 0.8f, -1.0f, 1.0f)
                close()
            }
        }.build()

        // The icon is stored before it is returned so that later reads take the early return at
        // the null check.
        _VividApplescript = icon
        return icon
    }

/**
 * The field is null until the first read and is written only by the getter above. Its file-private
 * scope keeps other code from replacing the cached vector.
 */
private var _VividApplescript: ImageVector? = null
