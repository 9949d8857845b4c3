/*
 * Builds a 72 by 96 vector icon on first read and caches it in a private top-level field, so later
 * reads of the DocumentIcons.VividNef extension property return that same ImageVector. The builder
 * stacks five filled paths in declaration order, and each paints over the ones before it. They are
 * a green sheet with its top-right corner notched out, a green flap set into that notch, a white
 * panel with white glyph outlines in the header band, a green frame with a zigzag-bottomed window,
 * and a green disc inside that window.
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
 * The null check returns the cached vector; otherwise the getter builds the vector, stores it and
 * returns it, so the path commands below run only on a read that finds the field null.
 */
public val DocumentIcons.VividNef: ImageVector
    get() {
        if (_vividNef != null) {
            return _vividNef!!
        }
        // The default size equals the viewport, so at default size one viewport unit is one dp;
        // any other requested size scales every coordinate below by the same ratio.
        _vividNef = ImageVector.Builder(
            name = "VividNef",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // The sheet is traced from (0,2) down to (0,94), round a 2-unit corner to (2,96),
            // along to (70,96), round to (72,94), up to y 28, left to x 50, round to (48,26), up
            // to y 0 and back along the top to (2,0). The region x 48..72, y 0..28 is left
            // unpainted here.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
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
            // The flap is a triangle running from (71.9,24) through a short curve to (71.5,23),
            // diagonally up to (52,1.2), then down to (52,24) and right again. Its left edge at x
            // 52 and bottom at y 24 stay 4 units inside the notch edges at x 48 and y 28, so a gap
            // remains between flap and sheet.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This path is declared after the sheet so it paints over it. Its first subpath is the
            // panel from (6,41) to (66,90), 60 wide and 49 tall. The other closed subpaths are
            // glyph outlines between y 6.4 and 20.7, left of x 48, so they lie entirely on the
            // green sheet.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // Because the preceding command is a line, not a curve, this reflective curve uses
                // the current point as its first control point, as the SVG S command does.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(19.9f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(23.2f, 12.0f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(19.9f, 6.4f)
                close()
                // This outline uses only axis-aligned steps. Its vertical steps 2.9 + 3.1 + 2.9 +
                // 5.4 take it from y 6.4 to 20.7, the same bottom as the glyphs before it.
                moveTo(30.4f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.4f, 6.4f)
                close()
            }
            // The outer rectangle spans x 14..58, y 48.5..82.4. The inner polygon runs in the
            // opposite direction, so under the default non-zero fill rule it becomes a hole
            // through which the white panel shows. Reversing either subpath would fill the window
            // in.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(14.0f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44.0f)
                verticalLineTo(48.5f)
                horizontalLineTo(14.0f)
                close()
                // The hole's top edge is y 51, and its lower edge zigzags through (45,57.8),
                // (33.5,69.3), (25.4,64.8) and (16.6,71.8). The green below that edge stays
                // filled.
                moveTo(55.5f, 51.0f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8.0f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7.0f)
                verticalLineTo(51.0f)
                horizontalLineToRelative(38.9f)
                close()
            }
            // Moving to (23,57.6) and then 3.1 left puts the pen on the circle at (19.9,57.6). Two
            // half arcs of radius 3.1 are needed because a single arc whose end equals its start
            // draws nothing. The disc spans x 19.9..26.1, y 54.5..60.7, inside the window and
            // above the zigzag, and the fill closes it without close().
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(23.0f, 57.6f)
                moveToRelative(-3.1f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, 6.2f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, -6.2f, 0.0f)
            }
        }.build()
        return _vividNef!!
    }

/**
 * This field is null until the first read and is assigned only inside the getter above.
 */
private var _vividNef: ImageVector? = null
