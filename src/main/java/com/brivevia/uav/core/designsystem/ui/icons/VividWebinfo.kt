/*
 * Provides a document-style icon as an extension property on DocumentIcons, backed by a
 * file-private nullable field that the getter fills on its first read. The getter returns the
 * stored vector if there is one. Otherwise it runs ImageVector.Builder with six filled paths in a
 * 72 by 96 viewport, stores the result and returns it. Paths are painted in the order they are
 * added, so the white page and fold are drawn first and the grey label, globe tiles, border ring
 * and fold outline are drawn over them. No path uses a stroke. Every line is a filled region, and
 * the border ring and letter counters get their holes from inner subpaths wound opposite to the
 * outer one.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Document icon with a globe and a "WEBINFO" label.
 *
 * Built once on first access and cached afterwards.
 */
val DocumentIcons.VividWebinfo: ImageVector
    get() {
        // Once the field is set, every later read returns that same instance, so callers compare
        // equal by identity and never trigger a rebuild.
        if (_VividWebinfo != null) {
            // The not-null assertion is needed because Kotlin will not smart-cast a mutable
            // top-level property, even straight after a null check.
            return _VividWebinfo!!
        }
        // The default size equals the viewport, so one viewport unit maps to one dp at natural
        // size and the icon keeps a 3:4 ratio when scaled.
        _VividWebinfo = ImageVector.Builder(
            name = "VividWebinfo",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The outline runs from (0,2) down to (0,94), rounds to (2,96), crosses to (70,96),
            // rounds up to (72,94), then climbs only to y 28. This leaves the top-right area with
            // x above 48 and y below 28 unfilled, for the separate fold path.
            path(
                fill = SolidColor(Color.White),
            ) {
                // File body
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                // This curve ends at (72,94), which sets the start for the absolute
                // verticalLineTo(28) that follows.
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // The quarter curve ends at (48,26), which is the inner corner of the notch. The
                // fold outline path later rounds this same point.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This curve closes the rounded top-left corner back at the start point (0,2), so
                // close() adds no extra edge.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The path fills the triangle (52,1.2), (52,24), (71.9,24) with white so the fold area
            // inside the border ring matches the page body.
            path(
                fill = SolidColor(Color.White),
            ) {
                // Folded corner
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // All letters sit in one band: each starts at y 70.4 and, for example, "I" ends 14.3
            // lower at y 84.7. The counters of "B" and "O" are inner subpaths wound
            // counter-clockwise (y down) against clockwise outer shapes, so the default non-zero
            // fill leaves them open.
            path(
                fill = SolidColor(Color(0xFF666666)),
            ) {
                // "WEBINFO" label
                // "W"
                moveTo(6.3f, 70.4f)
                horizontalLineToRelative(2.6f)
                lineToRelative(0.9f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // Reflective curves mirror the previous control point, so each pointed valley of
                // the "W" comes out symmetric with only one explicit curve.
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1f, -8.9f)
                horizontalLineToRelative(2.4f)
                lineToRelative(1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(0.9f, -8.9f)
                horizontalLineToRelative(2.6f)
                lineToRelative(-2f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.1f, -1.7f, -0.1f, -1.7f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-0.9f, 7.2f)
                horizontalLineToRelative(-3f)
                // This relative step returns exactly to (6.3,70.4) only because the preceding
                // segments sum to zero. Changing one width here means adjusting its counterpart.
                lineToRelative(-2f, -14.3f)
                close()
                // "E"
                moveTo(19.3f, 70.4f)
                // Absolute and relative commands are mixed. Tracing the shape gives arm ends at x
                // 25, 24.4 and 25.2, and the base at y 84.7, which matches the other letters.
                lineTo(25f, 70.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                lineTo(21.9f, 76f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-5.9f)
                lineTo(19.3f, 70.4f)
                close()
                // "B"
                moveTo(26.5f, 70.4f)
                horizontalLineToRelative(3.3f)
                curveToRelative(2f, 0f, 3.4f, 1.3f, 3.4f, 3.7f)
                curveToRelative(0f, 1.2f, -0.4f, 2.4f, -1.3f, 3f)
                curveToRelative(1.3f, 0.5f, 1.7f, 1.9f, 1.7f, 3.2f)
                curveToRelative(0f, 3.1f, -1.6f, 4.3f, -3.6f, 4.3f)
                horizontalLineToRelative(-3.5f)
                lineTo(26.5f, 70.4f)
                close()
                // Upper counter: it runs from (29.8,76) up to (29.7,73.3), left to x 29.1 and back
                // down, which is opposite to the outer bowl's direction.
                moveTo(29.8f, 76f)
                curveToRelative(0.5f, 0f, 0.7f, -0.6f, 0.7f, -1.4f)
                curveToRelative(0f, -0.7f, -0.2f, -1.3f, -0.8f, -1.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(29.1f, 76f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(30f, 81.8f)
                curveToRelative(0.7f, 0f, 0.9f, -0.7f, 0.9f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -0.8f, -1.5f)
                horizontalLineToRelative(-0.9f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(0.8f)
                close()
                // "I"
                moveTo(34.8f, 70.4f)
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.6f)
                lineTo(34.8f, 70.4f)
                close()
                // "N"
                moveTo(39.2f, 70.4f)
                lineTo(42f, 70.4f)
                lineToRelative(2f, 6.6f)
                curveToRelative(0.3f, 1f, 0.6f, 2.4f, 0.6f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.1f, -1.5f, -0.1f, -2.4f)
                verticalLineToRelative(-6.6f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-2f, -6.6f)
                curveToRelative(-0.3f, -1f, -0.5f, -2.4f, -0.5f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.5f, 0.1f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-2.5f)
                // The bottom-left corner is at x 39.3 after the stem steps, so this final move of
                // -0.1 slants the left edge back to the start at (39.2,70.4).
                lineToRelative(-0.1f, -14.3f)
                close()
                // "F"
                moveTo(48.6f, 70.4f)
                horizontalLineToRelative(5.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-2.6f)
                lineTo(48.6f, 70.4f)
                close()
                // "O"
                moveTo(59.7f, 70.2f)
                // The outer ring spans x 55 to 64.4. The two reflective curves reuse mirrored
                // control points to finish the left half.
                curveToRelative(3f, 0f, 4.7f, 3.1f, 4.7f, 7.3f)
                curveToRelative(0f, 4.2f, -1.7f, 7.5f, -4.7f, 7.5f)
                reflectiveCurveTo(55f, 81.7f, 55f, 77.5f)
                reflectiveCurveToRelative(1.7f, -7.3f, 4.7f, -7.3f)
                close()
                // The inner ellipse starts at its bottom point and heads up-right. This is the
                // reverse of the outer ring, which is what makes it a hole.
                moveTo(59.7f, 81.8f)
                curveToRelative(1.4f, 0f, 2f, -1.8f, 2f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2f, -4.2f)
                reflectiveCurveToRelative(-2f, 1.7f, -2f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 2f, 4.3f)
                close()
            }
            // Sixteen separate subpaths, each a tile of the globe, lie in roughly x 15–55 and y
            // 21–61. The white page showing through the gaps forms the grid. For example, tiles
            // end at x 33.8 and start at x 36.2, which leaves a meridian about 2.4 wide, and the
            // band between y 39.8 and 42.2 forms the equator.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
            ) {
                // Globe
                moveTo(26.8f, 50.3f)
                curveToRelative(2.2f, -0.9f, 4.5f, -1.5f, 6.9f, -1.6f)
                verticalLineToRelative(-6.4f)
                horizontalLineToRelative(-8.4f)
                curveToRelative(0.1f, 2.7f, 0.6f, 5.5f, 1.5f, 8f)
                close()
                moveTo(22.2f, 25.7f)
                curveToRelative(1f, 1f, 2.2f, 1.8f, 3.3f, 2.5f)
                curveToRelative(1f, -2.3f, 2.3f, -4.5f, 3.9f, -6.5f)
                curveToRelative(-2.7f, 0.8f, -5.1f, 2.1f, -7.2f, 4f)
                close()
                moveTo(43.2f, 31.7f)
                curveToRelative(-2.2f, 0.9f, -4.5f, 1.5f, -6.9f, 1.6f)
                verticalLineToRelative(6.4f)
                horizontalLineToRelative(8.4f)
                curveToRelative(-0.1f, -2.7f, -0.6f, -5.5f, -1.5f, -8f)
                close()
                moveTo(33.8f, 33.2f)
                curveToRelative(-2.4f, -0.2f, -4.8f, -0.7f, -6.9f, -1.6f)
                curveToRelative(-0.9f, 2.6f, -1.4f, 5.3f, -1.5f, 8.1f)
                horizontalLineToRelative(8.4f)
                verticalLineToRelative(-6.5f)
                close()
                moveTo(27.8f, 29.3f)
                curveToRelative(1.9f, 0.8f, 3.9f, 1.2f, 6f, 1.4f)
                verticalLineToRelative(-9.8f)
                horizontalLineToRelative(-0.2f)
                lineToRelative(-1.1f, 1.2f)
                curveToRelative(-2.1f, 2.1f, -3.6f, 4.6f, -4.7f, 7.2f)
                close()
                moveTo(44.7f, 42.2f)
                horizontalLineToRelative(-8.4f)
                verticalLineToRelative(6.4f)
                curveToRelative(2.4f, 0.2f, 4.8f, 0.7f, 6.9f, 1.6f)
                curveToRelative(0.9f, -2.4f, 1.4f, -5.2f, 1.5f, -8f)
                close()
                moveTo(36.2f, 30.8f)
                curveToRelative(2.1f, -0.2f, 4.1f, -0.6f, 6f, -1.4f)
                curveToRelative(-1.2f, -2.7f, -2.8f, -5.1f, -4.7f, -7.3f)
                lineToRelative(-0.8f, -1.1f)
                horizontalLineToRelative(-0.4f)
                lineToRelative(-0.1f, 9.8f)
                close()
                moveTo(47.9f, 25.6f)
                curveToRelative(-2.1f, -1.8f, -4.6f, -3.2f, -7.3f, -3.9f)
                curveToRelative(1.6f, 2f, 2.9f, 4.2f, 3.9f, 6.5f)
                curveToRelative(1.2f, -0.7f, 2.3f, -1.5f, 3.4f, -2.6f)
                close()
                moveTo(33.8f, 51.2f)
                curveToRelative(-2.1f, 0.2f, -4.1f, 0.6f, -6f, 1.4f)
                curveToRelative(1.2f, 2.6f, 2.7f, 5.1f, 4.6f, 7.2f)
                lineToRelative(1f, 1.1f)
                horizontalLineToRelative(0.3f)
                lineToRelative(0.1f, -9.7f)
                close()
                moveTo(22.8f, 39.8f)
                curveToRelative(0.1f, -3.2f, 0.8f, -6.2f, 1.7f, -9.2f)
                curveToRelative(-1.5f, -0.8f, -2.8f, -1.8f, -4.2f, -3.1f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-3f, 3.3f, -5f, 7.6f, -5.2f, 12.4f)
                horizontalLineToRelative(7.8f)
                close()
                moveTo(47.2f, 42.2f)
                curveToRelative(-0.1f, 3.2f, -0.8f, 6.2f, -1.7f, 9.2f)
                curveToRelative(1.5f, 0.8f, 2.8f, 1.8f, 4.2f, 3.1f)
                lineToRelative(0.2f, 0.2f)
                curveToRelative(3f, -3.3f, 5f, -7.6f, 5.3f, -12.4f)
                // Both control points lie on or near the edge's own line, so the curve is close to
                // a straight edge back to the start at x 47.2.
                curveToRelative(-0.2f, -0.1f, -8f, -0.1f, -8f, -0.1f)
                close()
                moveTo(49.6f, 27.5f)
                curveToRelative(-1.2f, 1.2f, -2.7f, 2.2f, -4.2f, 3.1f)
                curveToRelative(1.1f, 2.9f, 1.7f, 6f, 1.7f, 9.2f)
                lineTo(55f, 39.8f)
                curveToRelative(-0.3f, -4.8f, -2.2f, -9.1f, -5.3f, -12.4f)
                lineToRelative(-0.1f, 0.1f)
                close()
                moveTo(47.8f, 56.3f)
                curveToRelative(-1f, -1f, -2.2f, -1.8f, -3.3f, -2.5f)
                curveToRelative(-1f, 2.3f, -2.3f, 4.5f, -3.9f, 6.5f)
                curveToRelative(2.7f, -0.8f, 5.2f, -2.1f, 7.2f, -4f)
                close()
                moveTo(20.4f, 54.5f)
                curveToRelative(1.2f, -1.2f, 2.7f, -2.2f, 4.1f, -3.1f)
                curveToRelative(-1.1f, -2.9f, -1.7f, -6f, -1.8f, -9.2f)
                lineTo(15f, 42.2f)
                curveToRelative(0.3f, 4.8f, 2.2f, 9.1f, 5.2f, 12.4f)
                lineToRelative(0.2f, -0.1f)
                close()
                moveTo(25.5f, 53.8f)
                curveToRelative(-1.2f, 0.7f, -2.3f, 1.6f, -3.3f, 2.5f)
                curveToRelative(2.1f, 1.8f, 4.6f, 3.2f, 7.3f, 3.9f)
                curveToRelative(-1.7f, -1.9f, -3f, -4f, -4f, -6.4f)
                close()
                moveTo(42.2f, 52.7f)
                curveToRelative(-1.9f, -0.8f, -3.9f, -1.2f, -6f, -1.4f)
                verticalLineToRelative(9.8f)
                horizontalLineToRelative(0.3f)
                lineToRelative(1.1f, -1.2f)
                curveToRelative(2f, -2.1f, 3.5f, -4.7f, 4.6f, -7.2f)
                close()
            }
            // The outer shape is traced clockwise (y down) and the inner one, from (68,25.1)
            // through (49.1,4) and (4,4), counter-clockwise. The non-zero fill therefore leaves a
            // border band about 4 units wide on the left, top, right and bottom sides, plus a
            // diagonal band along the cut corner.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
            ) {
                // Document outline
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // Together with the curves on either side, this edge is the outer cut corner,
                // running from about (51.5,0.7) to (71.5,23).
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // This draws an L-shaped band 4 units wide. It goes up from (48,26) to y 4, turns a
            // rounded cap into x 52, runs down to y 24 and across to x 68, and turns a second cap
            // at the right end before coming back along y 28.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
            ) {
                // Folded corner outline
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // The curve pair forms a half-round cap, with the reflective half mirroring the
                // first quarter. Both end points must stay 4 units apart to match the band width.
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

        // The field was assigned just above, but the same smart-cast rule forces the assertion.
        return _VividWebinfo!!
    }

/**
 * This silences the naming inspection that the leading underscore would trigger. Being private,
 * the field is read and written only by the getter in this file.
 */
@Suppress("ObjectPropertyName")
private var _VividWebinfo: ImageVector? = null
