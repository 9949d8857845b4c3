/*
 * Defines a document-shaped vector icon as an extension property on DocumentIcons and builds it
 * lazily. The first read of the getter assembles an ImageVector from four filled paths and stores
 * it in the private file-level field. Later reads return that stored instance. The paths are drawn
 * in the order they are added, so the white panel sits over the body and the last path sits over
 * the white panel.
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
 * The getter reads and writes _VividJs, so that field is the only state. The icon is built on the
 * first call that finds the field null.
 */
val DocumentIcons.VividJs: ImageVector
    get() {
        // Once the field is set, no builder work runs again.
        if (_VividJs != null) {
            return _VividJs!!
        }
        // The default size and the viewport are both 72 by 96, so one path unit maps to one dp at
        // default size. Changing only one pair would scale every coordinate below.
        _VividJs = ImageVector.Builder(
            name = "VividJs",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // This is the body outline, with corners rounded by a 2-unit radius. It has no stroke,
            // so strokeLineWidth and the miter limit have no effect on this path.
            path(
                fill = SolidColor(Color(0xFF307AC6)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The path runs down the left edge from (0,2) to (0,94), rounds to (2,96) and runs
                // right 68 units to x=70.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // These steps cut a notch out of the top-right corner. The edge rises only to
                // y=28, steps left to x=50, rounds to (48,26) and then climbs to y=0. The cut-out
                // area is x 48..72, y 0..28.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // This corner triangle sits inside the notch but leaves a 4-unit gap to the body on
            // both sides: x starts at 52 instead of 48, and y ends at 24 instead of 28.
            path(
                fill = SolidColor(Color(0xFF307AC6)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // The slanted edge runs from about (71.5,23) to (52,1.2). Then a vertical line
                // drops to y=24 and a relative horizontal run of 19.9 returns to x=71.9, which
                // closes the triangle.
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This white path is added after the body, so it paints over it. It holds three closed
            // subpaths: one panel and two small glyph outlines.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The panel spans x 6..66 and y 41..90, which is 60 by 49 units and leaves a
                // 6-unit margin inside the body on each side.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // The first glyph outline starts at (5.7,15.3) and stays within roughly x
                // 5.7..13.7 and y 6.4..20. That places it in the top-left region, above the white
                // panel.
                moveTo(5.7f, 15.3f)
                lineTo(9f, 15.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0f, 0.7f, -0.3f, 0.7f, -1.6f)
                verticalLineToRelative(-7f)
                lineTo(7.7f, 9.4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(9.9f)
                curveToRelative(0f, 3.3f, -2f, 4.6f, -4f, 4.6f)
                curveToRelative(-2.1f, 0f, -4f, -1.4f, -4f, -4.6f)
                verticalLineToRelative(-1f)
                close()
                // The second glyph outline is a separate subpath with a new moveTo, so the two
                // glyphs fill independently. It spans roughly x 16.8..23 and y 6.4..20.
                moveTo(18f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                // A reflective curve mirrors the previous control point. The short form needs only
                // one control point and an end point, so its four arguments are 1.3, -0.6, 1.3,
                // -1.2.
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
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
            }
            // This path is the only one that is both filled and stroked, with a 1-unit stroke in
            // the fill's color. The stroke adds about half a unit around each outline. It is drawn
            // after the white panel, so it appears on top of it.
            path(
                fill = SolidColor(Color(0xFF307AC6)),
                stroke = SolidColor(Color(0xFF307AC6)),
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The left shape starts at (16.4,67.5), near the vertical middle of the panel, and
                // runs out to about x=30. The relative curves trace up to y=49 and back down to
                // about y=80 before closing.
                moveTo(16.4f, 67.5f)
                verticalLineToRelative(-4.1f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.2f, 2f, -0.4f)
                reflectiveCurveToRelative(0.8f, -0.6f, 1.2f, -1f)
                curveToRelative(0.4f, -0.5f, 0.5f, -1.1f, 0.7f, -1.9f)
                curveToRelative(0.1f, -0.6f, 0.2f, -1.5f, 0.2f, -2.8f)
                curveToRelative(0f, -2.2f, 0.1f, -3.7f, 0.4f, -4.6f)
                curveToRelative(0.2f, -0.8f, 0.6f, -1.6f, 1.2f, -2f)
                curveToRelative(0.5f, -0.5f, 1.4f, -0.9f, 2.5f, -1.2f)
                curveToRelative(0.7f, -0.2f, 1.9f, -0.4f, 3.5f, -0.4f)
                horizontalLineToRelative(0.9f)
                lineTo(29f, 53f)
                curveToRelative(-1.3f, 0f, -2.2f, 0.1f, -2.6f, 0.3f)
                reflectiveCurveToRelative(-0.6f, 0.4f, -0.9f, 0.6f)
                curveToRelative(-0.2f, 0.3f, -0.3f, 0.7f, -0.3f, 1.5f)
                reflectiveCurveToRelative(-0.1f, 2f, -0.2f, 4.1f)
                curveToRelative(-0.1f, 1.2f, -0.2f, 2f, -0.4f, 2.8f)
                curveToRelative(-0.3f, 0.6f, -0.6f, 1.2f, -1f, 1.8f)
                curveToRelative(-0.4f, 0.4f, -1f, 0.9f, -1.8f, 1.4f)
                curveToRelative(0.7f, 0.4f, 1.3f, 0.8f, 1.8f, 1.3f)
                reflectiveCurveToRelative(0.8f, 1.2f, 1.1f, 1.9f)
                curveToRelative(0.3f, 0.7f, 0.4f, 1.8f, 0.4f, 3f)
                curveToRelative(0.1f, 1.9f, 0.1f, 3.1f, 0.1f, 3.6f)
                curveToRelative(0f, 0.7f, 0.1f, 1.2f, 0.3f, 1.6f)
                curveToRelative(0.2f, 0.4f, 0.5f, 0.5f, 0.9f, 0.6f)
                curveToRelative(0.4f, 0.2f, 1.2f, 0.3f, 2.6f, 0.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(-1f)
                curveToRelative(-1.6f, 0f, -2.9f, -0.1f, -3.7f, -0.4f)
                curveToRelative(-0.9f, -0.3f, -1.6f, -0.6f, -2.2f, -1.2f)
                reflectiveCurveToRelative(-1f, -1.2f, -1.2f, -2f)
                reflectiveCurveToRelative(-0.3f, -2.1f, -0.3f, -4f)
                curveToRelative(0f, -2f, -0.1f, -3.5f, -0.3f, -4.1f)
                curveToRelative(-0.3f, -0.9f, -0.7f, -1.6f, -1.2f, -2f)
                curveToRelative(-0.7f, -0.5f, -1.5f, -0.7f, -2.7f, -0.7f)
                close()
                // The right shape roughly mirrors the left one around the panel's centre, x=36. It
                // starts at (55.5,67.5), with the relative offsets mostly reversed in sign.
                moveTo(55.5f, 67.5f)
                curveToRelative(-0.9f, 0.1f, -1.6f, 0.2f, -2f, 0.4f)
                curveToRelative(-0.4f, 0.2f, -0.8f, 0.6f, -1.2f, 1f)
                curveToRelative(-0.4f, 0.5f, -0.5f, 1.1f, -0.7f, 1.9f)
                curveToRelative(-0.1f, 0.6f, -0.2f, 1.5f, -0.2f, 2.8f)
                curveToRelative(0f, 2.2f, -0.1f, 3.7f, -0.4f, 4.6f)
                curveToRelative(-0.2f, 0.9f, -0.6f, 1.6f, -1.2f, 2f)
                curveToRelative(-0.5f, 0.5f, -1.4f, 0.9f, -2.5f, 1.2f)
                curveToRelative(-0.7f, 0.2f, -1.9f, 0.4f, -3.5f, 0.4f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(-4.1f)
                curveToRelative(1.3f, 0f, 2.1f, -0.1f, 2.6f, -0.3f)
                reflectiveCurveToRelative(0.7f, -0.4f, 0.9f, -0.6f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.7f, 0.3f, -1.5f)
                curveToRelative(0f, -0.6f, 0.1f, -2f, 0.2f, -4f)
                curveToRelative(0.1f, -1.2f, 0.3f, -2.1f, 0.5f, -2.8f)
                curveToRelative(0.3f, -0.7f, 0.6f, -1.3f, 1.1f, -1.9f)
                curveToRelative(0.4f, -0.5f, 1f, -0.9f, 1.7f, -1.3f)
                curveToRelative(-0.9f, -0.6f, -1.6f, -1.1f, -2f, -1.6f)
                curveToRelative(-0.5f, -0.7f, -1f, -1.8f, -1.2f, -2.8f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.6f, -0.3f, -5.2f)
                curveToRelative(0f, -0.8f, -0.1f, -1.4f, -0.3f, -1.8f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.5f, -0.8f, -0.6f)
                curveToRelative(-0.2f, -0.3f, -1f, -0.3f, -2.5f, -0.3f)
                verticalLineToRelative(-4f)
                horizontalLineToRelative(1f)
                curveToRelative(1.6f, 0f, 2.9f, 0.1f, 3.7f, 0.4f)
                curveToRelative(0.9f, 0.3f, 1.6f, 0.6f, 2.2f, 1.2f)
                reflectiveCurveToRelative(1f, 1.2f, 1.2f, 2f)
                reflectiveCurveToRelative(0.4f, 2.1f, 0.4f, 4f)
                curveToRelative(0f, 2f, 0.1f, 3.4f, 0.3f, 4.1f)
                curveToRelative(0.3f, 0.9f, 0.7f, 1.6f, 1.2f, 1.9f)
                curveToRelative(0.5f, 0.4f, 1.4f, 0.6f, 2.5f, 0.6f)
                // The last curve moves only 4.3 units straight down from its start, with both
                // control points near the current point. It ends about where the subpath began, at
                // (55.5,67.5), before close().
                curveToRelative(0.1f, 0.1f, 0f, 4.3f, 0f, 4.3f)
                close()
            }
        }.build()

        // Both branches return the stored field, so callers get the same instance after the first
        // build.
        return _VividJs!!
    }

/**
 * This private field is the cache behind the VividJs getter. It starts null, which forces the
 * first build.
 */
private var _VividJs: ImageVector? = null
