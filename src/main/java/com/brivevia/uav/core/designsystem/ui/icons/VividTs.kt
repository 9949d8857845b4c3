/*
 * Supplies a 72 by 96 vector icon as an extension property on DocumentIcons. The icon is built on
 * the first read and cached in a file-private variable, so later reads return the same
 * ImageVector. Four paths are painted in order, each over the earlier ones: a page body with a
 * notched corner, a separate corner flap, a white panel carrying two small outlines, and a shape
 * in the page colour drawn on top of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividTs: ImageVector
    get() {
        // A top-level var cannot be smart-cast, so the null check does not make _vividTS non-null
        // here and the !! is needed; once built, this branch returns the cached vector and nothing
        // below runs again.
        if (_vividTS != null) return _vividTS!!
        // The viewport equals the default size in dp, so one path unit is one dp at default size;
        // drawn 144 dp wide, each unit becomes 2 dp.
        _vividTS = ImageVector.Builder("VividTs", 72.dp, 96.dp, 72f, 96f).apply {
            path(fill = SolidColor(Color(0xFF4065AA))) {
                // Traced from (0,2) down, round the bottom corners with 2-unit curves, up the
                // right edge only to y 28, in to x 50, round to (48,26) and up to the top, leaving
                // x 48..72, y 0..28 unpainted as the notch.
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
            path(fill = SolidColor(Color(0xFF4065AA))) {
                // The flap runs from (71.9,24) to (52,1.2) and down to (52,24); it sits 4 units
                // inside the notch on both axes (52 against 48, 24 against 28), so a strip of
                // background separates it from the page body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color.White)) {
                // A 60 by 49 rectangle from (6,41) to (66,90); it is painted after the page paths,
                // so it covers them where they overlap.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // T-shaped outline: a bar from x 5.7 to 15.3 between y 6.4 and 9.3, and a stem 3.2
                // wide from x 8.9 to 12.1 reaching down to y 20.7.
                moveTo(8.9f, 9.3f)
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()
                moveTo(18.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                // The first control point mirrors the previous curve's second control about the
                // current point: that control lay 0.9 left of the end at the same height, so here
                // it becomes (0.9, 0) relative.
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF4065AA))) {
                // This path lies wholly inside the white panel, at roughly x 26.1 to 46.0 and y
                // 47.5 to 82.6, and is painted after it, so it shows against white.
                moveTo(37.9f, 55.1f)
                verticalLineToRelative(-7.6f)
                horizontalLineTo(33.0f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.6f, -0.2f, 1.0f)
                curveToRelative(-0.1f, 0.2f, -0.1f, 0.3f, -0.1f, 0.5f)
                curveToRelative(-0.5f, 2.8f, -2.0f, 4.8f, -4.5f, 5.9f)
                curveToRelative(-0.7f, 0.3f, -1.4f, 0.4f, -2.1f, 0.3f)
                verticalLineToRelative(6.1f)
                horizontalLineToRelative(3.6f)
                curveToRelative(0.1f, 8.6f, 0.1f, 13.1f, 0.1f, 13.3f)
                verticalLineToRelative(0.5f)
                curveToRelative(0.5f, 3.8f, 2.4f, 6.0f, 5.9f, 6.9f)
                curveToRelative(1.4f, 0.4f, 2.9f, 0.6f, 4.5f, 0.6f)
                curveToRelative(2.0f, -0.1f, 3.9f, -0.4f, 5.8f, -1.0f)
                verticalLineToRelative(-7.2f)
                curveToRelative(-1.1f, 0.3f, -2.1f, 0.6f, -3.0f, 0.9f)
                curveToRelative(-1.7f, 0.5f, -3.2f, 0.2f, -4.4f, -1.0f)
                curveToRelative(-0.1f, -0.2f, -0.3f, -0.4f, -0.3f, -0.6f)
                curveToRelative(-0.2f, -0.9f, -0.3f, -1.9f, -0.3f, -2.8f)
                verticalLineToRelative(-9.6f)
                horizontalLineToRelative(7.8f)
                verticalLineToRelative(-6.1f)
                horizontalLineToRelative(-7.9f)
                verticalLineToRelative(-0.1f)
                close()
            }
        }.build()
        return _vividTS!!
    }

/**
 * Null until the getter first runs, then set by the getter; nothing else in this file writes it.
 */
private var _vividTS: ImageVector? = null
