/*
 * Builds a 72 by 96 vector image of a document page with a folded top-right corner, a white panel
 * and blue marks, and keeps it in a file-level variable. The getter on DocumentIcons returns the
 * stored image if one exists. Otherwise it builds the image with ImageVector.Builder from five
 * filled paths, stores it and returns it, so later calls get the same instance. Later paths paint
 * over earlier ones, so the white panel must follow the blue page body and come before the blue
 * marks drawn on it.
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
 * Holds the built vector, or null before the first read of the getter; it is private, so only the
 * getter below writes it.
 */
private var vividDotxCache: ImageVector? = null

/** Vivid DOTX document icon, built once and cached. */
val com.brivevia.uav.core.designsystem.ui.icons.DocumentIcons.VividDotx: ImageVector
    get() {
        // Copying into a local val lets the compiler smart-cast to non-null, which it will not do
        // for a mutable top-level var.
        val cached = vividDotxCache
        if (cached != null) return cached

        // The viewport matches the dp size, so one path unit is one dp at default size; for
        // example, point (36, 48) falls at the centre.
        val vector = ImageVector.Builder(
            name = "VividDotx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Page body: from (0,2) down to (0,94), a radius-2 corner to (2,96), across to
                // (70,96), a corner to (72,94), then up only to y=28. It runs left to (50,28),
                // curves to (48,26), rises to (48,0) and returns to (2,0), leaving the block x
                // 48..72, y 0..28 uncut.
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
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Fold triangle with corners near (52,1.2), (52,24) and (71.9,24); it sits inside
                // the gap left by the body, with a 4-unit margin to the body edges at x=48 and
                // y=28, so a thin strip of background shows around it.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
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
                // White panel from (6,41) to (66,90), 60 by 49 units; the other subpaths of this
                // white path are the glyphs in the header band, roughly y 6 to 21, drawn over the
                // blue body.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.5f, 6.4f)
                lineTo(10.0f, 6.4f)
                curveToRelative(3.1f, 0.0f, 5.0f, 2.6f, 5.0f, 7.1f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point about the current point; here that gives a smooth
                // symmetric bulge ending at (10,20.7).
                reflectiveCurveToRelative(-1.9f, 7.2f, -5.0f, 7.2f)
                lineTo(6.5f, 20.7f)
                lineTo(6.5f, 6.4f)
                close()
                // This inner contour runs anticlockwise on screen, while the outer one from
                // (6.5,6.4) runs clockwise. Under the default non-zero fill the opposite winding
                // cuts a hole instead of filling it.
                moveTo(9.9f, 17.8f)
                curveToRelative(1.4f, 0.0f, 2.2f, -1.5f, 2.2f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.2f, -4.2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
                // Outer contour of a rounded glyph, traced clockwise from its top point (20.9,6.1)
                // through (25.9,13.4) and (20.9,20.9).
                moveTo(20.9f, 6.1f)
                curveToRelative(3.2f, 0.0f, 5.0f, 3.1f, 5.0f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.8f, 7.5f, -5.0f, 7.5f)
                reflectiveCurveToRelative(-5.0f, -3.2f, -5.0f, -7.5f)
                curveToRelative(0.0f, -4.1f, 1.8f, -7.3f, 5.0f, -7.3f)
                close()
                // Inner contour traced the other way through (23,13.5), (20.9,9.3) and
                // (18.8,13.5), so it becomes a hole for the same winding reason as the one above.
                moveTo(20.9f, 17.8f)
                curveToRelative(1.4f, 0.0f, 2.1f, -1.8f, 2.1f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2.1f, -4.2f)
                reflectiveCurveToRelative(-2.1f, 1.7f, -2.1f, 4.2f)
                reflectiveCurveToRelative(0.7f, 4.3f, 2.1f, 4.3f)
                close()
                // One closed outline: a top bar from x 25.9 to 34 over y 6.4 to 9.3, and a stem
                // about 2.8 wide dropping to y 20.7.
                moveTo(28.6f, 9.3f)
                horizontalLineToRelative(-2.7f)
                lineTo(25.9f, 6.4f)
                lineTo(34.0f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.7f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.8f)
                lineTo(28.5f, 9.3f)
                close()
                // Built from relative steps around the start point (37.1,13.6); the final relative
                // line returns to it, so moving this start point moves the whole glyph.
                moveTo(37.1f, 13.6f)
                lineToRelative(-2.9f, -7.2f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.0f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1.0f, -2.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.9f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1.0f, 3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(2.8f, -7.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Single blue contour in the white panel, traced as relative steps from
                // (19.5,67.1); the first step lands at (14.7,52.3), near the panel's upper-left
                // area.
                moveTo(19.5f, 67.1f)
                lineToRelative(-4.8f, -14.8f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
                lineToRelative(-1.7f, -0.5f)
                lineToRelative(-0.1f, -2.1f)
                horizontalLineToRelative(9.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.7f, 0.5f)
                verticalLineToRelative(0.2f)
                curveToRelative(0.0f, 0.2f, 0.1f, 0.6f, 0.3f, 1.0f)
                lineToRelative(1.8f, 5.7f)
                lineToRelative(3.2f, -9.5f)
                lineToRelative(2.4f, -0.1f)
                lineToRelative(2.9f, 9.5f)
                lineToRelative(2.0f, -5.7f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1.0f)
                verticalLineToRelative(-0.1f)
                lineToRelative(-1.5f, -0.4f)
                lineToRelative(-0.1f, -2.2f)
                horizontalLineToRelative(7.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(0.0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // Filled and also stroked 0.5 wide in the same colour, so each 2.8-unit bar renders
            // about 3.3 units tall. Three short bars span x 42.4 to 60, and two long ones span x
            // 13 to 60.
            path(
                fill = SolidColor(Color(0xFF1A75CE)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF1A75CE)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(42.4f, 48.6f)
                lineTo(60.0f, 48.6f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 51.4f)
                close()
                moveTo(42.4f, 56.0f)
                lineTo(60.0f, 56.0f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 58.8f)
                close()
                moveTo(42.4f, 63.7f)
                lineTo(60.0f, 63.7f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 66.5f)
                close()
                moveTo(13.0f, 71.5f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 74.3f)
                close()
                moveTo(13.0f, 79.1f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 81.9f)
                close()
            }
        }.build()

        // Store before returning, so each later read exits early with the same instance.
        vividDotxCache = vector
        return vector
    }
