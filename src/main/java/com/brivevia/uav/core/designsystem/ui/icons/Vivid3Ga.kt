/*
 * Builds a 72 by 96 vector icon, exposed as an extension property on DocumentIcons, and caches it
 * in a file-private variable. The first read of the property runs ImageVector.Builder with four
 * filled paths and stores the result, and later reads return that stored instance. The paths are
 * painted in order, so each covers what came before it: the page outline, the folded-corner
 * triangle, a white panel with small glyphs, and a dark figure drawn over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector once the getter has run; null means nothing has been built yet, and only
 * the getter below writes it.
 */
private var _Vivid3Ga: ImageVector? = null

val DocumentIcons.Vivid3Ga: ImageVector
    get() {
        // The builder is skipped whenever a vector is already stored, since nothing in this file
        // resets the field.
        if (_Vivid3Ga != null) return _Vivid3Ga!!

        // The viewport equals the default size, so one path unit maps to one dp at default size;
        // drawn at 144 by 192 dp, every coordinate scales by 2.
        _Vivid3Ga = ImageVector.Builder(
            name = "Vivid3Ga",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body: from (0,2) the outline runs down, round 2-unit corners and back, leaving
            // out the top-right region from x 48 to 72 and y 0 to 28 for the fold. No stroke brush
            // is passed to any path here, so the stroke settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF003399)),
                strokeLineMiter = 4f,
                fillAlpha = 1f,
                strokeAlpha = 1f
            ) {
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
            path(
                fill = SolidColor(Color(0xFF003399)),
                strokeLineMiter = 4f,
                fillAlpha = 1f,
                strokeAlpha = 1f
            ) {
                // The fold triangle sits inside the notch, offset 4 units from the body edges (x
                // 52 against 48, y 24 against 28), which leaves a gap between them; the relative
                // 19.9 line from x 52 reaches 71.9, the start point.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The first subpath is a 60 by 49 rectangle from (6,41) to (66,90); the later subpaths
            // are small glyph outlines above y 21, each starting with its own moveTo so no line
            // joins it to the previous shape.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4f,
                fillAlpha = 1f,
                strokeAlpha = 1f
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(7.5f, 17f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.7f, 1.7f, 0.7f)
                curveToRelative(0.9f, 0f, 1.6f, -0.4f, 1.6f, -1.6f)
                curveToRelative(0f, -1f, -0.7f, -1.5f, -2.3f, -1.5f)
                horizontalLineToRelative(-0.9f)
                lineTo(7f, 12.8f)
                lineToRelative(2f, -2.5f)
                curveToRelative(0.5f, -0.6f, 0.9f, -1f, 0.9f, -1f)
                // A reflective curve mirrors the previous control point about the current point,
                // so this segment continues the one above without a kink.
                reflectiveCurveToRelative(-0.4f, 0.1f, -1.1f, 0.1f)
                lineTo(6.5f, 9.4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(7.2f)
                lineTo(13.7f, 9f)
                lineToRelative(-2.6f, 3.1f)
                curveToRelative(2f, 0.5f, 3.1f, 2.1f, 3.1f, 4.1f)
                curveToRelative(0f, 2.4f, -1.4f, 4.8f, -4.7f, 4.8f)
                curveToRelative(-1.3f, 0f, -2.5f, -0.4f, -3.5f, -1.3f)
                lineTo(7.5f, 17f)
                close()
                moveTo(23.1f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()
                moveTo(33.4f, 6.4f)
                lineTo(37f, 6.4f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This closed subpath lies inside the previous outline, so how it shows depends on
                // the fill rule and the winding of both outlines.
                moveTo(36.2f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f)
                close()
            }
            // Painted last, so it lies over the white panel; it traces two round heads on vertical
            // stems joined by a slanting bar as one outline.
            path(
                fill = SolidColor(Color(0xFF003399)),
                strokeLineMiter = 4f,
                fillAlpha = 1f,
                strokeAlpha = 1f
            ) {
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                // The absolute line to y 47.9 forms the top of the right stem, and the bar then
                // slants left and down to the second stem.
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                // This returns to the right stem at (48,56); the relative 10.4 drop reaches y
                // 66.4, and the last curve ends on the start point (47,66).
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()

        return _Vivid3Ga!!
    }
