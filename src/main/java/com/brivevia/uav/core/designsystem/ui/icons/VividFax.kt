/*
 * Builds a 72 by 96 vector image once and caches it, exposing it as an extension property on
 * DocumentIcons. The getter checks a file-private field and returns it if it is set. Otherwise it
 * runs ImageVector.Builder with four filled paths, stores the result and returns it, so later
 * reads get the same instance. Paths paint in declaration order, so each later path covers the
 * earlier ones where they overlap.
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
 * The getter has no locking. Two threads reading it for the first time at once can each build an
 * image, and whichever assigns last is kept.
 */
public val DocumentIcons.VividFax: ImageVector
    get() {
        // Only the first read, while the field is still null, reaches the builder below. Every
        // later read returns here.
        if (_vividFax != null) {
            // The !! is needed because _vividFax is a mutable top-level var, so Kotlin cannot
            // smart-cast it after the null check.
            return _vividFax!!
        }
        // The default size in dp matches the viewport units, so one path unit is 1dp at the
        // default size. For example, the 72-unit width draws 72dp wide.
        _vividFax = ImageVector.Builder(
            name = "VividFax",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Each path sets stroke to null and strokeLineWidth to 0, so it is drawn by its fill
            // only.
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced outline: down from (0,2) to (0,94), a radius-2 corner to (2,96), across
                // to (70,96) and up the right side to y 28. It then goes left to x 50, curves to
                // (48,26), goes up to y 0, left to x 2, and curves back to the start. This leaves
                // the region x 48 to 72, y 0 to 28 unpainted.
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
            // Second path, in the same fill as the first. It sits in the region the first path
            // left out, separated from it by a gap.
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: from (71.9,24) a short curve to (71.5,23), a line to (52,1.2), down to
                // (52,24), then right 19.9 back to x 71.9. Against the body's edges at x 48 to 50
                // and y 28, this leaves a 4-unit gap on each side.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White fill (0xFFFFFFFF in ARGB). Because it is declared after the body path, it
            // paints over it.
            path(
                fill = SolidColor(Color(0xFFffffff)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Rectangle from (6,41) to (66,90), 60 by 49 units. That leaves 6 units of body
                // showing on the left, the right and below (96 minus 90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // The following closed subpaths all lie in the band y 6.4 to 20.7. Each one starts
                // with its own moveTo and ends with close(), so they do not join.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 9.3f)
                verticalLineToRelative(3.1f)
                lineTo(13.0f, 12.4f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 15.3f)
                verticalLineToRelative(5.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Traced, this shape's base runs from x 14.4 to x 25.2 at y 20.7. The step back by
                // 0.6 at y 17.7 forms two feet.
                moveTo(18.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.0f, 6.4f)
                close()
                // Small closed subpath lying inside the previous shape, spanning x 18.7 to 20.8
                // and y 9.7 to 15.
                moveTo(20.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.6f, 2.8f)
                horizontalLineToRelative(2.1f)
                close()
                // Spans x 26 to 36.7 and is nearly mirror-symmetric about x 31.3. For example, the
                // top edges end at 29.6 and 33.1, each 1.7 from the middle.
                moveTo(29.5f, 13.6f)
                lineTo(26.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f)
                close()
            }
            // Last path, in the body's fill. Declared after the white panel, so it shows on top of
            // it.
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: up from (30.9,60.7) to y 50.2 and curves to (32.8,48.3). It goes right
                // 11.9 to x 44.7, then diagonally 6.1 by 6.1 to (50.8,54.4), giving the top-right
                // corner a 45-degree cut.
                moveTo(30.9f, 60.7f)
                lineTo(30.9f, 50.2f)
                curveToRelative(0.0f, -1.1f, 0.9f, -1.9f, 1.9f, -1.9f)
                horizontalLineToRelative(11.9f)
                lineToRelative(6.1f, 6.1f)
                verticalLineToRelative(6.2f)
                curveToRelative(0.0f, 0.2f, -0.2f, 0.4f, -0.4f, 0.4f)
                horizontalLineToRelative(-2.1f)
                curveToRelative(-0.2f, 0.0f, -0.4f, -0.2f, -0.4f, -0.4f)
                verticalLineToRelative(-4.2f)
                lineTo(44.0f, 56.4f)
                curveToRelative(-0.8f, 0.0f, -1.4f, -0.6f, -1.4f, -1.4f)
                verticalLineToRelative(-3.8f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(9.4f)
                curveToRelative(0.0f, 0.2f, -0.2f, 0.4f, -0.4f, 0.4f)
                horizontalLineToRelative(-2.1f)
                curveToRelative(-0.2f, 0.1f, -0.4f, -0.1f, -0.4f, -0.3f)
                close()
                // Rounded box spanning x 30.9 to 52.9 and y 64 to 84. Its bottom-right corner uses
                // a larger 3.7-unit curve.
                moveTo(30.9f, 83.3f)
                lineTo(30.9f, 64.7f)
                curveToRelative(0.0f, -0.4f, 0.3f, -0.7f, 0.7f, -0.7f)
                horizontalLineToRelative(20.6f)
                curveToRelative(0.4f, 0.0f, 0.7f, 0.3f, 0.7f, 0.7f)
                verticalLineToRelative(15.6f)
                curveToRelative(0.0f, 2.0f, -1.7f, 3.7f, -3.7f, 3.7f)
                lineTo(31.7f, 84.0f)
                curveToRelative(-0.5f, 0.0f, -0.8f, -0.3f, -0.8f, -0.7f)
                close()
                // Small round subpaths about 3 units across, placed on a 5.1-unit grid. The
                // columns start at x 35.2, 40.3 and 45.4, and the rows at y 68.9, 74.0 and 79.1.
                // The x 45.4 column has only the first two rows, making eight shapes in all.
                moveTo(45.4f, 68.9f)
                curveToRelative(0.0f, 0.9f, 0.7f, 1.5f, 1.5f, 1.5f)
                reflectiveCurveToRelative(1.5f, -0.7f, 1.5f, -1.5f)
                curveToRelative(0.0f, -0.9f, -0.7f, -1.5f, -1.5f, -1.5f)
                curveToRelative(-0.8f, -0.1f, -1.5f, 0.6f, -1.5f, 1.5f)
                close()
                moveTo(45.4f, 74.0f)
                curveToRelative(0.0f, 0.9f, 0.7f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.5f)
                reflectiveCurveToRelative(-0.7f, -1.5f, -1.5f, -1.6f)
                curveToRelative(-0.8f, 0.0f, -1.5f, 0.7f, -1.5f, 1.6f)
                close()
                moveTo(40.3f, 68.9f)
                curveToRelative(0.0f, 0.8f, 0.7f, 1.5f, 1.5f, 1.5f)
                reflectiveCurveToRelative(1.5f, -0.7f, 1.5f, -1.5f)
                reflectiveCurveToRelative(-0.7f, -1.5f, -1.5f, -1.5f)
                curveToRelative(-0.8f, -0.1f, -1.5f, 0.6f, -1.5f, 1.5f)
                close()
                moveTo(40.3f, 74.0f)
                curveToRelative(0.0f, 0.8f, 0.7f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.5f)
                curveToRelative(0.0f, -0.9f, -0.7f, -1.5f, -1.5f, -1.6f)
                curveToRelative(-0.8f, 0.0f, -1.5f, 0.7f, -1.5f, 1.6f)
                close()
                moveTo(40.3f, 79.1f)
                curveToRelative(0.0f, 0.8f, 0.7f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.5f)
                reflectiveCurveToRelative(-0.7f, -1.5f, -1.5f, -1.5f)
                reflectiveCurveToRelative(-1.5f, 0.7f, -1.5f, 1.5f)
                close()
                moveTo(35.2f, 68.9f)
                curveToRelative(0.0f, 0.9f, 0.7f, 1.5f, 1.5f, 1.5f)
                reflectiveCurveToRelative(1.5f, -0.7f, 1.5f, -1.5f)
                curveToRelative(0.0f, -0.9f, -0.7f, -1.5f, -1.5f, -1.5f)
                curveToRelative(-0.9f, -0.1f, -1.5f, 0.6f, -1.5f, 1.5f)
                close()
                moveTo(35.2f, 74.0f)
                curveToRelative(0.0f, 0.9f, 0.7f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.5f)
                curveToRelative(0.0f, -0.9f, -0.7f, -1.5f, -1.5f, -1.6f)
                curveToRelative(-0.8f, 0.0f, -1.5f, 0.7f, -1.5f, 1.6f)
                close()
                moveTo(35.2f, 79.1f)
                curveToRelative(0.0f, 0.8f, 0.7f, 1.5f, 1.5f, 1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.7f, 1.5f, -1.5f)
                reflectiveCurveToRelative(-0.7f, -1.5f, -1.5f, -1.5f)
                curveToRelative(-0.9f, 0.0f, -1.5f, 0.7f, -1.5f, 1.5f)
                close()
                // Traced: a tall piece spanning x 18.6 to 27.9 and y 59.3 to 84. It has 0.7-unit
                // corners on the right and curves of 4.7 (top) and about 3.7 (bottom) on the left.
                moveTo(22.3f, 84.0f)
                horizontalLineToRelative(4.9f)
                curveToRelative(0.4f, 0.0f, 0.7f, -0.3f, 0.7f, -0.7f)
                lineTo(27.9f, 60.0f)
                curveToRelative(0.0f, -0.4f, -0.3f, -0.7f, -0.7f, -0.7f)
                horizontalLineToRelative(-3.9f)
                curveToRelative(-2.6f, 0.0f, -4.7f, 2.1f, -4.7f, 4.7f)
                verticalLineToRelative(16.4f)
                curveToRelative(0.0f, 1.9f, 1.6f, 3.6f, 3.7f, 3.6f)
                close()
            }
        }.build()
        // The field was just assigned, so the !! cannot fail here. It returns the instance that
        // later reads will also receive.
        return _vividFax!!
    }

/**
 * File-private backing field for VividFax, null until the first read. Nothing in this file resets
 * it, so the built image stays cached for as long as the field lives.
 */
private var _vividFax: ImageVector? = null
