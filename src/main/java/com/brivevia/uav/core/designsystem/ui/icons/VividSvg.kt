/*
 * Builds a 72 by 96 page icon with a folded corner on first read of DocumentIcons.VividSvg, caches
 * it in a private variable and returns the cached instance afterward. The body and fold use the
 * same outlines as the other document icons, in a different fill color. A white panel with small
 * white shapes follows, and a colored figure is painted over the panel last.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Set once by the getter; while it is non-null, no new builder is created.
 */
private var cachedVividSvg: ImageVector? = null

val DocumentIcons.VividSvg: ImageVector get() {
    if (cachedVividSvg != null) return cachedVividSvg!!
    // The viewport equals the dp size, so one path unit is one dp at default size.
    cachedVividSvg = ImageVector.Builder("VividSvg", 72.dp, 96.dp, 72f, 96f).apply {
        path(fill = SolidColor(Color(0xFFFEA500))) {
            moveTo(0f, 2f); verticalLineToRelative(92f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            verticalLineTo(28f)
            horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
            verticalLineTo(0f); horizontalLineTo(2f)
            curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
        }
        // The fold fills x=52 to 71.9 and y=1.2 to 24, separated by a gap from the body's cut
        // corner.
        path(fill = SolidColor(Color(0xFFFEA500))) {
            moveTo(71.9f, 24f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
            lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
        }
        // Painted after the colored body, so the 60 by 49 rectangle from (6,41) and the closed
        // shapes between y≈6 and 21 show as white on top of it.
        path(fill = SolidColor(Color.White)) {
            moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
            moveTo(7.3f, 16.7f)
            curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
            curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
            curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
            curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
            curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
            lineToRelative(-1f, 2.9f)
            curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
            curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
            curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
            curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
            curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
            lineToRelative(1.4f, -2.8f); close()
            moveTo(16f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(1.6f, 8.1f)
            curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
            // The preceding command is a line, not a curve, so this curve's first control point is
            // the current point itself; only (0.2,-1.4) shapes the bend.
            horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
            lineToRelative(1.7f, -8.1f); horizontalLineToRelative(3.5f)
            lineToRelative(-3.9f, 14.3f); horizontalLineToRelative(-3.3f); lineTo(16f, 6.4f); close()
            moveTo(35.1f, 6.1f)
            curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
            lineToRelative(-1.4f, 2.8f)
            curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
            curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
            curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
            curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
            verticalLineToRelative(-1.7f)
            horizontalLineToRelative(-1.5f); verticalLineToRelative(-2.9f)
            horizontalLineToRelative(4.3f); verticalLineToRelative(8.1f)
            horizontalLineToRelative(-2.6f); verticalLineToRelative(-0.9f)
            curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
            curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
            curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
            close()
        }
        // Fill only, with no stroke; every point falls within x=18 to 53.4 and y=48 to 84, inside
        // the white rectangle.
        path(fill = SolidColor(Color(0xFFFEA500))) {
            moveTo(27.1f, 60.2f)
            lineTo(18f, 79.4f)
            lineToRelative(1.7f, 1.7f)
            lineTo(31f, 69.8f)
            curveToRelative(-0.4f, -0.9f, -0.3f, -2f, 0.5f, -2.8f)
            curveToRelative(1f, -1f, 2.5f, -1f, 3.5f, 0f)
            // The previous curve's second control point sat at (-1,-1) from its end, so the
            // mirrored first control point is (1,1). The next curve continues in the same
            // direction.
            reflectiveCurveToRelative(1f, 2.5f, 0f, 3.5f)
            curveToRelative(-0.7f, 0.7f, -1.9f, 0.9f, -2.8f, 0.5f)
            lineTo(20.9f, 82.3f)
            lineToRelative(1.7f, 1.7f)
            lineToRelative(19.2f, -9.1f)
            lineTo(46f, 63.4f)
            lineTo(38.6f, 56f)
            lineToRelative(-11.5f, 4.2f)
            close()
            moveTo(53.4f, 57.9f)
            lineTo(44f, 48.5f)
            curveToRelative(-0.8f, -0.8f, -2f, -0.8f, -2.8f, 0f)
            lineTo(39f, 50.7f)
            curveToRelative(-0.8f, 0.8f, -0.8f, 2f, 0f, 2.8f)
            lineToRelative(9.4f, 9.4f)
            curveToRelative(0.8f, 0.8f, 2f, 0.8f, 2.8f, 0f)
            lineToRelative(2.2f, -2.2f)
            curveToRelative(0.8f, -0.8f, 0.8f, -2f, 0f, -2.8f)
            close()
        }
    }.build()
    // Non-null, since the line above has just stored the built vector.
    return cachedVividSvg!!
}
