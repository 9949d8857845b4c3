/*
 * Builds a 72 by 96 document icon as a Compose ImageVector and keeps it in a file-private nullable
 * property, so every read after the first returns the same instance. On the first read the getter
 * creates five filled paths. They are painted in declaration order (outline, fold, white panel
 * with letters, drive, arrow), so each later path covers the ones before it. The purple paths
 * share one ARGB colour with alpha FF, which makes them fully opaque. The white panel shows
 * through only because it is painted over the outline.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The DocumentIcons receiver is never read. The cache is top-level, so every receiver gets the
 * same ImageVector.
 */
val DocumentIcons.VividVdi: ImageVector
    get() {
        // Null means the icon has not been built yet. Nothing in this file sets it back to null
        // once it has been assigned.
        if (_VividVdi != null) {
            // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var, even
            // right after the null check.
            return _VividVdi!!
        }
        // The default size in dp equals the viewport size in units, so one path unit is one dp at
        // default size. At 144 by 192 dp, every coordinate is doubled.
        _VividVdi = Builder(
            name = "VividVdi",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // document outline
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The path starts 2 units below the top so the curve that ends it can round the
                // top-left corner. The vertical line reaches y 94, the curve adds (2, 2) to reach
                // (2, 96), the horizontal line runs to x 70, and the next curve ends at (72, 94).
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The absolute targets cut a notch in the top-right corner. The right edge stops
                // at y 28 and the path runs left to x 50. The curve then lands on (48, 26) and the
                // line rises to y 0. This leaves the region x 48 to 72, y 0 to 28 unfilled for the
                // fold.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // fold triangle
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The small curve ends at (71.5, 23), and the later steps reach (52, 1.2), (52,
                // 24) and back to (71.9, 24). This keeps the triangle 4 units inside the outline's
                // notch edges at x 48 and y 28, so a gap shows between them.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and "VDI" label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The rectangle spans (6, 41) to (66, 90), which is 60 wide and 49 tall. The drive
                // and arrow are painted later and sit inside it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Each letter is a subpath of this white path, drawn between y 6.4 and 20.7 on the
                // outline's purple top-left area, so every glyph is 14.3 tall.
                moveTo(5.4f, 6.4f)
                lineTo(9.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(13.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(9.3f, 20.7f)
                lineTo(5.4f, 6.4f)
                close()
                // The outer shape runs right, down, left and up, which is clockwise on screen. It
                // spans x 18.9 to 29.0.
                moveTo(18.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(18.9f, 6.4f)
                close()
                // This inner subpath runs the opposite way, up the right side and down the left,
                // between x 22.2 and 25.6. Under the default nonzero fill the opposite winding
                // cancels, so the area inside it is left as a hole. Reversing either direction
                // would fill the hole.
                moveTo(23.0f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // The rectangle is 3.3 wide, from x 32.1 to 35.4, and has the same 14.3 height as
                // the other glyphs.
                moveTo(32.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.1f, 6.4f)
                close()
            }
            // storage drive with three indicator dots
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The rounded rectangle spans x 14.8 to 56.5 and y 73.7 to 83.6, with corners of
                // 2.9. It is traced top edge leftward, which is counter-clockwise on screen.
                moveTo(56.5f, 76.6f)
                curveToRelative(0.0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
                lineTo(17.7f, 73.7f)
                curveToRelative(-1.6f, 0.0f, -2.9f, 1.3f, -2.9f, 2.9f)
                verticalLineToRelative(4.1f)
                curveToRelative(0.0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
                horizontalLineToRelative(35.9f)
                curveToRelative(1.6f, 0.0f, 2.9f, -1.3f, 2.9f, -2.9f)
                verticalLineToRelative(-4.1f)
                close()
                // Each dot is a circle of radius 1.7 around y 78.7, with centres at x 41, 46.1 and
                // 51.1. The dots are traced clockwise, against the body's winding, so the nonzero
                // fill punches them out as holes.
                moveTo(41.0f, 80.4f)
                curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveTo(40.1f, 77.0f, 41.0f, 77.0f)
                reflectiveCurveToRelative(1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.7f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(46.1f, 80.4f)
                curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0.0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(51.1f, 80.4f)
                curveToRelative(-0.9f, 0.0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0.0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                // This subpath builds a band from y about 62 down to 72 above the body. It has a
                // V-shaped dip whose lowest point is near (35.6, 69.4), below the arrow tip.
                moveTo(17.7f, 72.0f)
                horizontalLineToRelative(35.9f)
                curveToRelative(0.8f, 0.0f, 1.6f, 0.2f, 2.2f, 0.6f)
                lineToRelative(-3.5f, -7.3f)
                curveToRelative(-1.0f, -2.1f, -2.6f, -2.9f, -4.2f, -2.9f)
                horizontalLineToRelative(-3.9f)
                // The two lines of 5.6 slope inward from x 44.2 and 27.0 toward the dip. The
                // curves between them round its bottom.
                lineToRelative(-5.6f, 5.8f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.7f, -1.4f, 0.9f)
                curveToRelative(-0.5f, 0.2f, -1.1f, 0.3f, -1.6f, 0.3f)
                curveToRelative(-0.6f, 0.0f, -1.1f, -0.1f, -1.6f, -0.3f)
                horizontalLineToRelative(-0.2f)
                curveToRelative(-0.4f, -0.2f, -0.8f, -0.5f, -1.2f, -0.8f)
                lineToRelative(-5.6f, -6.0f)
                horizontalLineToRelative(-3.9f)
                curveToRelative(-1.6f, 0.0f, -3.1f, 0.9f, -4.2f, 2.9f)
                lineToRelative(-3.5f, 7.3f)
                curveToRelative(0.7f, -0.3f, 1.4f, -0.5f, 2.3f, -0.5f)
                close()
            }
            // download arrow
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The trace starts at the right arm (44, 59.6), curves over the arm end, and drops
                // into the shaft at x 37.8. It rises 10 units to the rounded shaft top near y
                // 47.6, then comes down the left side at x 33.4. From there it goes around the
                // left arm end near x 26.5.
                moveTo(44.0f, 59.6f)
                curveToRelative(0.2f, -0.2f, 0.3f, -0.4f, 0.5f, -0.7f)
                curveToRelative(0.1f, -0.3f, 0.2f, -0.5f, 0.2f, -0.9f)
                curveToRelative(0.0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                lineToRelative(-3.2f, 3.2f)
                verticalLineToRelative(-10.0f)
                curveToRelative(0.0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
                curveToRelative(-0.3f, 0.0f, -0.6f, 0.0f, -0.8f, 0.1f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                verticalLineToRelative(10.1f)
                lineToRelative(-3.2f, -3.2f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                curveToRelative(-0.3f, 0.0f, -0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.2f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                curveToRelative(0.0f, 0.3f, 0.1f, 0.6f, 0.2f, 0.9f)
                curveToRelative(0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f)
                // This diagonal and the one at the end meet at the rounded tip near (35.6, 67.4).
                // The tip sits about 2 units above the band's dip, so the two shapes never touch.
                lineToRelative(6.9f, 7.0f)
                curveToRelative(0.2f, 0.2f, 0.4f, 0.4f, 0.7f, 0.5f)
                curveToRelative(0.2f, 0.1f, 0.5f, 0.2f, 0.8f, 0.2f)
                curveToRelative(0.3f, 0.0f, 0.6f, -0.1f, 0.8f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.5f)
                // The relative move from (37.1, 66.7) lands exactly on the start point (44, 59.6),
                // so `close` adds no extra segment.
                lineToRelative(6.9f, -7.1f)
                close()
            }
        }.build()
        // The builder's result was just stored, so this returns the instance that every later call
        // reuses.
        return _VividVdi!!
    }

/**
 * Private to this file, so only the getter above can fill it.
 */
private var _VividVdi: ImageVector? = null
