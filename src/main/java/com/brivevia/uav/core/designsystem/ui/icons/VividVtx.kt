/*
 * Builds a 72-by-96 vector image of a document sheet with a cut top-right corner, a white panel
 * and an emblem on that panel, and exposes it as an extension property on DocumentIcons. The
 * getter reads the private backing field first and runs the Builder only when the field is null,
 * so later reads return the same ImageVector instance. Paths are painted in the order they are
 * added. Each white layer must therefore follow the blue shape it sits on, and each blue emblem
 * part must follow the white panel beneath it.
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

public val DocumentIcons.VividVtx: ImageVector
    get() {
        // The first read finds null and falls through to build the image. Any later read returns
        // the stored instance without rebuilding it.
        if (_VividVtx != null) {
            return _VividVtx!!
        }
        // The viewport is the same size as the default dp size, so one path unit draws as one dp
        // and the coordinates below map directly onto the 72 by 96 dp box.
        _VividVtx = Builder(name = "VividVtx", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // This is the sheet body. It runs from (0,2) down to (0,94), rounds the corner to
            // (2,96), runs along to (70,96), rounds up to (72,94) and climbs to y=28. It then
            // steps in to x=50, curves to (48,26) and rises to y=0, which leaves the region x
            // 48..72, y 0..28 uncovered. It returns to (2,0) and curves back to the start at
            // (0,2).
            path(fill = SolidColor(Color(0xFF37539D)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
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
            // This triangle fills the uncovered corner region with corners near (71.9,24),
            // (52,1.2) and (52,24). It stops 4 units short of the body edges at x=48 and y=28, so
            // a visible gap separates the fold from the sheet.
            path(fill = SolidColor(Color(0xFF37539D)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The first subpath is the white panel, 60 wide and 49 tall, spanning x 6..66 and y
            // 41..90. The later subpaths in this same white path are shapes that sit on the blue
            // body above the panel.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // These three closed outlines stay within y 6.4..20.7 and x 5.4..40. All of them
                // therefore lie on blue body area, above the panel that starts at y=41.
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
                moveTo(21.2f, 9.3f)
                lineTo(18.0f, 9.3f)
                lineTo(18.0f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.1f, 9.3f)
                close()
                moveTo(32.7f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineTo(34.0f, 9.3f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                lineTo(40.0f, 6.4f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.2f, -7.1f)
                close()
            }
            // This blue quadrilateral is drawn on the white panel. Its left edge spans y
            // 51.3..79.1 at x=17.1, and its right edge spans y 47.2..83 at x=38.4, so the right
            // side is the taller one.
            path(fill = SolidColor(Color(0xFF37539D)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(17.1f, 51.3f)
                lineToRelative(21.3f, -4.1f)
                verticalLineTo(83.0f)
                lineToRelative(-21.3f, -3.9f)
                close()
            }
            // The outer rounded rectangle, x 33.6..54.9, and the inner one, x 35.0..53.5, are
            // wound in opposite directions. Under the nonzero fill rule the inner area cancels,
            // leaving a hollow frame about 1.4 units thick.
            path(fill = SolidColor(Color(0xFF37539D)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(53.3f, 79.5f)
                horizontalLineTo(35.2f)
                curveToRelative(-0.9f, 0.0f, -1.6f, -0.7f, -1.6f, -1.6f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.9f, 0.7f, -1.6f, 1.6f, -1.6f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.9f, 0.0f, 1.6f, 0.7f, 1.6f, 1.6f)
                verticalLineToRelative(25.5f)
                curveToRelative(0.0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                close()
                moveTo(35.2f, 52.3f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.2f, 0.2f)
                verticalLineTo(78.0f)
                curveToRelative(0.0f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f)
                horizontalLineToRelative(18.1f)
                curveToRelative(0.1f, 0.0f, 0.2f, -0.1f, 0.2f, -0.2f)
                verticalLineTo(52.4f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.2f, -0.2f, -0.2f)
                lineToRelative(-18.1f, 0.1f)
                close()
            }
            // The three paths that follow use a stroke only, with no fill, so they draw 2-unit
            // outlines over the frame. This first one is a 6-by-6 square from (36,68) to (42,74).
            path(fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF37539D)),
                    strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(36.0f, 68.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-6.0f)
                close()
            }
            path(fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF37539D)),
                    strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // This is a diamond centred at (46.633,58.689). Each vertex sits 3.606 units from
                // the centre along one axis.
                moveTo(43.027f, 58.689f)
                lineToRelative(3.606f, -3.606f)
                lineToRelative(3.606f, 3.606f)
                lineToRelative(-3.606f, 3.606f)
                close()
            }
            path(fill = null, fillAlpha = 1.0f, stroke = SolidColor(Color(0xFF37539D)),
                    strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // moveToRelative starts new subpaths, so no line is drawn between them. The path
                // draws a segment from (43,58.8) to (38,58.8), then a vertical segment from
                // (47,62) to (47,71), then a horizontal segment from (42,71) to (48,71).
                moveTo(43.0f, 58.8f)
                horizontalLineToRelative(-5.0f)
                moveToRelative(9.0f, 3.2f)
                verticalLineToRelative(9.0f)
                moveToRelative(-5.0f, 0.0f)
                horizontalLineToRelative(6.0f)
            }
            // The white fill lies on top of the blue quadrilateral. The matching 0.75-unit white
            // stroke widens the shape by 0.375 on each side of its outline.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke =
                    SolidColor(Color(0xFFFFFFFF)), strokeAlpha = 1.0f, strokeLineWidth =
                    0.75f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(23.0f, 60.2f)
                horizontalLineToRelative(2.1f)
                lineToRelative(2.3f, 6.9f)
                curveToRelative(0.2f, 0.6f, 0.4f, 1.6f, 0.4f, 1.6f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.4f, -1.6f)
                lineToRelative(2.4f, -6.9f)
                horizontalLineToRelative(2.1f)
                lineToRelative(-3.9f, 10.6f)
                horizontalLineToRelative(-1.9f)
                lineTo(23.0f, 60.2f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so at this point it is non-null.
        return _VividVtx!!
    }

/**
 * This backing cache stays null until the getter runs for the first time. After that it holds the
 * built image.
 */
private var _VividVtx: ImageVector? = null
