/*
 * Builds a 72 by 96 document icon in one ARGB colour, 0xFF9900CC, and caches it in a private
 * top-level variable, so only the first read of the property pays for building the paths. Four
 * paths are painted in order, and later ones cover earlier ones. First comes the coloured page
 * with a notched top-right corner, then the fold triangle inside that notch. Next is a white panel
 * plus white letter shapes near the top-left. Last come detail marks in the page colour, drawn on
 * top of the white panel.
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
 * Vivid-style 7Z document icon, built once and cached.
 */
public val DocumentIcons.Vivid7Z: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast after a null check, so the non-null
        // assertion is needed. Once assigned, the same ImageVector instance is returned on every
        // later read.
        if (_Vivid7Z != null) return _Vivid7Z!!
        // The viewport, 72 by 96, matches the default size, 72 by 96 dp, so one path unit is one
        // dp at the default size. The paths below are painted in the order they are added.
        _Vivid7Z = ImageVector.Builder(
            name = "Vivid7Z",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline / border
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Traces the page down the left edge to (0,94), round the rounded bottom corners
                // to (72,94), and up to y=28. It then goes left to x=50, curves to (48,26), rises
                // to y=0 and closes at (0,2). This leaves a 24 by 28 notch at the top-right.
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
            // Fold corner
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Triangle from (52,1.2) to (52,24) to (71.9,24), with a small curve at its right
                // tip. It sits inside the notch, leaving a 4-unit gap to the page edges at x=48
                // and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Background and glyph
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The first subpath is a 60 by 49 rectangle, (6,41) to (66,90). The later subpaths
                // are letter shapes in the band y 6.4 to 20.7. They show as white over the
                // coloured page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(10.3f, 10.7f)
                curveToRelative(0.4f, -1f, 0.6f, -1.4f, 0.6f, -1.4f)
                lineTo(6.1f, 9.3f)
                lineTo(6.1f, 6.4f)
                horizontalLineToRelative(8.2f)
                verticalLineToRelative(2.4f)
                lineTo(9.7f, 20.7f)
                lineTo(6.3f, 20.7f)
                lineToRelative(4f, -10f)
                close()
                moveTo(16.6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                // The reflective curve mirrors the previous cubic's second control point about the
                // current point to get its first control point. The preceding call must therefore
                // stay a cubic curve to keep this shape.
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-8.9f)
                verticalLineToRelative(-2.2f)
                close()
            }
            // Detail marks
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // This small right triangle, with 5.7-unit legs, fills the notch cut into the next
                // subpath. It repeats the page-and-fold layout at a smaller scale.
                moveTo(51.1f, 57.5f)
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()
                // Goes down 20.7 to y=72.5 and right to x=51.2. It then rises to y=58.9, steps
                // left to x=44 and rises to y=51.8. This cuts a notch of 7.2 by 7.1 that holds the
                // triangle above.
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                moveTo(38.2f, 46.4f)
                horizontalLineToRelative(-17f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f)
                verticalLineToRelative(-1.6f)
                lineToRelative(-13.3f, -2.5f)
                close()
                // Parallelogram 6.2 wide, with 3.5-unit vertical sides. It matches the slanted
                // bands drawn just before and after it.
                moveTo(29.9f, 55.1f)
                lineToRelative(-6.2f, 4.8f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                close()
                moveTo(23.6f, 69.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                lineTo(23.6f, 66f)
                verticalLineToRelative(3.5f)
                close()
                moveTo(29.9f, 70.9f)
                verticalLineToRelative(-3.5f)
                lineToRelative(-6.2f, 4.8f)
                lineTo(23.7f, 74f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(4f)
                lineTo(25f, 78f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-2.2f)
                // From (22.8,80.8) the four curves pass through (20.8,79.6), (18.5,81.9) and
                // (20.8,84.2), and end at (22.8,83). This gives a rounded lobe about 4.6 tall on
                // the left of the bar.
                curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f)
                curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f)
                lineTo(25f, 83f)
                verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f)
                lineTo(28.4f, 83f)
                horizontalLineToRelative(2.2f)
                // Mirror of the left lobe: from (30.6,83) the curves pass (32.6,84.2) and
                // (34.9,81.9), and return to (30.6,80.8).
                curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f)
                curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f)
                horizontalLineToRelative(-2.2f)
                lineTo(28.4f, 78f)
                horizontalLineToRelative(9.7f)
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74f)
                lineTo(25.7f, 74f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }.build()
        // The assertion holds because the assignment just above has completed.
        return _Vivid7Z!!
    }

/**
 * The leading underscore breaks the usual property naming check, which this annotation silences
 * for the backing cache variable.
 */
@Suppress("ObjectPropertyName")
private var _Vivid7Z: ImageVector? = null
