/*
 * Builds, once, a 72 by 96 unit vector image of a page with a folded top-right corner, two
 * mirrored brace outlines in the middle and a row of five glyph outlines near the bottom, and
 * exposes it as an extension property on DocumentIcons. The getter checks a private nullable
 * backing field, builds the ImageVector on the first read and stores it, so later reads return
 * that same instance. The six paths are painted in declaration order, each over the ones before,
 * so both white fills come before the grey border that is drawn over their edges.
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
 * Extension property with a custom getter, so no state lives on the receiver; the cache is the
 * file-level field below, which every call reads and the first call writes.
 */
val DocumentIcons.VividClass: ImageVector
    get() {
        // On every read after the first, the field is non-null and this returns the stored vector
        // without rebuilding any path.
        if (_VividClass != null) {
            return _VividClass!!
        }
        // Default size equals the viewport, so at 72 by 96 dp one path unit maps to one dp; drawn
        // at another size, each axis scales by size over viewport, e.g. 36 dp wide gives a factor
        // of 0.5.
        _VividClass = ImageVector.Builder(
            name = "VividClass",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Opaque white body of the sheet with no stroke; it is drawn first so every later path
            // paints over it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traces the page outline from the top-left but skips the top-right corner: the
                // right edge rises only to y 28, then steps left to x 50 and up to y 0, leaving x
                // 48..72, y 0..28 unfilled for the fold drawn later.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Rounded corner of radius 2; control offsets of 1.1 are about 0.55 of the radius,
                // the usual cubic approximation of a quarter circle.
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
            // Grey brace outlines, filled and also stroked 1 unit wide in the same colour, which
            // widens each shape by half a unit on every side.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFBABABA)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Left brace, starting at its point (15.1, 43) and climbing to the upper arm; the
                // return edge then curves back past the point level and forms the lower arm before
                // closing at the start.
                moveTo(15.1f, 43f)
                verticalLineToRelative(-4.7f)
                curveToRelative(1f, -0.1f, 1.7f, -0.2f, 2.2f, -0.5f)
                curveToRelative(0.5f, -0.2f, 0.9f, -0.7f, 1.2f, -1.1f)
                curveToRelative(0.4f, -0.6f, 0.6f, -1.2f, 0.8f, -2.1f)
                curveToRelative(0.1f, -0.7f, 0.2f, -1.7f, 0.2f, -3.3f)
                curveToRelative(0f, -2.6f, 0.1f, -4.3f, 0.4f, -5.4f)
                curveToRelative(0.2f, -1f, 0.7f, -1.8f, 1.2f, -2.4f)
                curveToRelative(0.6f, -0.6f, 1.5f, -1.1f, 2.7f, -1.4f)
                curveToRelative(0.8f, -0.2f, 2f, -0.4f, 3.7f, -0.4f)
                horizontalLineToRelative(1.1f)
                verticalLineToRelative(4.7f)
                curveToRelative(-1.4f, 0f, -2.4f, 0.1f, -2.8f, 0.3f)
                curveToRelative(-0.4f, 0.2f, -0.7f, 0.4f, -1f, 0.8f)
                curveToRelative(-0.2f, 0.3f, -0.3f, 0.9f, -0.3f, 1.7f)
                curveToRelative(0f, 0.9f, -0.1f, 2.4f, -0.2f, 4.7f)
                curveToRelative(-0.1f, 1.3f, -0.2f, 2.4f, -0.5f, 3.3f)
                curveToRelative(-0.3f, 0.8f, -0.7f, 1.4f, -1.1f, 2f)
                curveToRelative(-0.4f, 0.5f, -1.1f, 1.1f, -1.9f, 1.6f)
                curveToRelative(0.8f, 0.5f, 1.4f, 1f, 1.9f, 1.5f)
                curveToRelative(0.5f, 0.6f, 0.9f, 1.3f, 1.1f, 2.2f)
                // Reflective curves take the mirror of the previous segment's second control point
                // as their first, keeping the join smooth without repeating coordinates.
                reflectiveCurveToRelative(0.5f, 2f, 0.5f, 3.4f)
                curveToRelative(0.1f, 2.2f, 0.1f, 3.5f, 0.1f, 4.2f)
                curveToRelative(0f, 0.9f, 0.1f, 1.4f, 0.3f, 1.8f)
                curveToRelative(0.2f, 0.4f, 0.6f, 0.6f, 1f, 0.8f)
                reflectiveCurveToRelative(1.3f, 0.3f, 2.8f, 0.3f)
                verticalLineToRelative(4.7f)
                horizontalLineToRelative(-1.1f)
                curveToRelative(-1.7f, 0f, -3.2f, -0.1f, -4f, -0.4f)
                curveToRelative(-1f, -0.3f, -1.7f, -0.8f, -2.4f, -1.4f)
                curveToRelative(-0.7f, -0.7f, -1.1f, -1.4f, -1.3f, -2.4f)
                curveToRelative(-0.2f, -1f, -0.3f, -2.5f, -0.3f, -4.6f)
                curveToRelative(0f, -2.4f, -0.1f, -4f, -0.3f, -4.7f)
                curveToRelative(-0.3f, -1.1f, -0.8f, -1.8f, -1.3f, -2.3f)
                curveToRelative(-0.6f, -0.5f, -1.5f, -0.9f, -2.7f, -0.9f)
                close()
                // Right brace, roughly a mirror of the left one about x 36.3: its point sits at
                // 57.5 against the left brace's 15.1, and most steps repeat the left-brace offsets
                // with the x sign flipped.
                moveTo(57.5f, 43f)
                curveToRelative(-1f, 0.1f, -1.7f, 0.2f, -2.2f, 0.5f)
                curveToRelative(-0.5f, 0.2f, -0.9f, 0.7f, -1.2f, 1.1f)
                curveToRelative(-0.4f, 0.6f, -0.6f, 1.2f, -0.8f, 2.1f)
                curveToRelative(-0.1f, 0.7f, -0.2f, 1.7f, -0.2f, 3.3f)
                curveToRelative(0f, 2.6f, -0.1f, 4.3f, -0.4f, 5.4f)
                curveToRelative(-0.2f, 1.1f, -0.7f, 1.8f, -1.2f, 2.4f)
                reflectiveCurveToRelative(-1.5f, 1.1f, -2.7f, 1.4f)
                curveToRelative(-0.8f, 0.2f, -2f, 0.4f, -3.7f, 0.4f)
                lineTo(44f, 59.6f)
                verticalLineToRelative(-4.7f)
                curveToRelative(1.4f, 0f, 2.3f, -0.1f, 2.8f, -0.3f)
                curveToRelative(0.5f, -0.2f, 0.8f, -0.5f, 1f, -0.8f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.9f, 0.3f, -1.7f)
                curveToRelative(0f, -0.8f, 0.1f, -2.3f, 0.2f, -4.6f)
                curveToRelative(0.1f, -1.3f, 0.3f, -2.5f, 0.6f, -3.3f)
                curveToRelative(0.3f, -0.9f, 0.7f, -1.5f, 1.1f, -2.1f)
                curveToRelative(0.5f, -0.6f, 1.1f, -1.1f, 1.8f, -1.5f)
                curveToRelative(-1f, -0.7f, -1.7f, -1.2f, -2.1f, -1.8f)
                curveToRelative(-0.6f, -0.9f, -1.1f, -2f, -1.2f, -3.3f)
                curveToRelative(-0.2f, -1f, -0.3f, -3f, -0.3f, -6f)
                curveToRelative(0f, -1f, -0.1f, -1.6f, -0.3f, -2f)
                curveToRelative(-0.2f, -0.3f, -0.5f, -0.6f, -0.9f, -0.8f)
                curveToRelative(-0.4f, -0.2f, -1.3f, -0.3f, -2.9f, -0.3f)
                verticalLineToRelative(-4.6f)
                horizontalLineToRelative(1.1f)
                curveToRelative(1.7f, 0f, 3.2f, 0.1f, 4f, 0.4f)
                curveToRelative(1f, 0.3f, 1.7f, 0.8f, 2.4f, 1.4f)
                curveToRelative(0.7f, 0.7f, 1.1f, 1.4f, 1.3f, 2.4f)
                curveToRelative(0.2f, 1f, 0.4f, 2.5f, 0.4f, 4.6f)
                curveToRelative(0f, 2.4f, 0.1f, 3.9f, 0.3f, 4.7f)
                curveToRelative(0.3f, 1.1f, 0.8f, 1.8f, 1.3f, 2.2f)
                curveToRelative(0.6f, 0.5f, 1.5f, 0.7f, 2.7f, 0.8f)
                curveToRelative(-0.1f, 0f, -0.1f, 4.7f, -0.1f, 4.7f)
                close()
            }
            // White fill of the folded flap, a triangle from (52, 1.2) down to (52, 24) and across
            // to (71.9, 24), sitting inside the gap the body path left open.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Dark grey glyph outlines across the band y 70..85; each subpath is one closed
            // outline, and the fill rule decides which inner outlines become holes.
            path(
                fill = SolidColor(Color(0xFF666666)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // First glyph: an open ring traced from the top at (15.1, 70.2), out to the upper
                // tip, round the left bowl to the lower tip and closed back at the start.
                moveTo(15.1f, 70.2f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0f, -4.4f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
                // L-shaped outline: a 3.3-wide stem from x 21.7 to 25 running down to y 81.8, then
                // a foot 7.6 wide and 2.9 tall.
                moveTo(21.7f, 70.4f)
                lineTo(25f, 70.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(21.7f, 70.4f)
                close()
                // Outer outline of a triangular glyph, traced clockwise on screen: 3.6 across the
                // top, down to the baseline at y 84.7, with a notch 3 wide rising to y 81.7
                // between the legs.
                moveTo(34.4f, 70.4f)
                lineTo(38f, 70.4f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // Inner counter of that glyph, traced the other way round; with the default
                // non-zero fill rule the opposite direction cancels the winding, so this triangle
                // is cut out rather than filled.
                moveTo(37.2f, 79f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f)
                close()
                // Two S-shaped outlines follow with the same relative steps, the second offset by
                // 10.7 in x; tracing the first, the steps reach (51.5, 71.2) and then (50.3,
                // 74.1).
                moveTo(44.8f, 80.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(55.5f, 80.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                // Absolute form of the first S's relative step: from (62.2, 71.2), a step of -1.2,
                // +2.9 lands on (61, 74.1), which is (50.3, 74.1) shifted by 10.7.
                lineTo(61f, 74.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            // Grey border over the white body: an outer outline with the cut top-right corner and
            // an inner outline inset by 4, so only a 4-unit frame is painted.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer edge, clockwise on screen: up the left side, along the top to x 50, down
                // the 20 by 22.3 diagonal of the cut corner, then round the bottom corners of
                // radius 2.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // Inner edge traced the opposite way, up the diagonal, left along y 4, down x 4
                // and right along y 92; under non-zero filling the windings cancel inside it,
                // leaving the body's white showing, whereas matching directions would paint the
                // whole page grey.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Grey fold crease drawn last, over the flap: a 4-wide bar over x 48..52 from y 2 to
            // 26 joined to a 4-wide bar over y 24..28 reaching x 70, with rounded ends of radius
            // 2.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
        }.build()
        // The non-null assertion holds because the field was assigned just above; this built
        // instance is what every later read returns.
        return _VividClass!!
    }

/**
 * Backing cache for the getter: null until the first read, then holding the single built vector,
 * which no code here resets.
 */
@Suppress("ObjectPropertyName")
private var _VividClass: ImageVector? = null
