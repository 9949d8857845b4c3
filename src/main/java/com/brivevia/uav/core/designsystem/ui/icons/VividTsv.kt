/*
 * Builds the same 72 by 96 page-and-flap icon as VividTs with a different fill colour, and caches
 * it on the first read in a file-private variable. The white layer carries three outlines instead
 * of two. In place of a filled shape, the panel is overlaid with a stroked grid of five rows of
 * four dashes in the page colour. Paths paint in order, so the grid lands on top of the white
 * panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividTsv: ImageVector
    get() {
        // Same lazy cache as the other icon: later reads skip the build and return the stored
        // instance, and !! is needed because a top-level var is not smart-cast.
        if (_vividTSV != null) return _vividTSV!!
        _vividTSV = ImageVector.Builder("VividTsv", 72.dp, 96.dp, 72f, 96f).apply {
            // The page and notch geometry are identical to the other icon; only the fill colour
            // differs.
            path(fill = SolidColor(Color(0xFF1F7244))) {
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
            path(fill = SolidColor(Color(0xFF1F7244))) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The rectangle from (6,41) to (66,90) is the panel the grid is stroked onto.
            path(fill = SolidColor(Color.White)) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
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
                // This is an explicit curve where the other icon uses a reflective one; the
                // control (0.9, 0) mirrors the previous control, which lay 0.9 left of the current
                // point, so the shape is identical.
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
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
                // V-shaped outline: from (27.5,6.4) across to 31.1, down to a point near
                // (33,16.8), back up to 35.1 and across to 38.6, then down to a 3.3-wide base at y
                // 20.7 between x 31.4 and 34.7.
                moveTo(27.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.7f, -8.1f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(27.5f, 6.4f)
                close()
            }
            // Stroke only, with no fill and a width of 3; rows sit 5.9 apart, so 2.9 units of
            // background show between neighbouring rows.
            path(stroke = SolidColor(Color(0xFF1F7244)), strokeLineWidth = 3f) {
                // Each row holds four 8.5-long dashes with gaps of 3.3, 3.4 and 3.3: x 14 to 22.5,
                // 25.8 to 34.3, 37.7 to 46.2 and 49.5 to 58, on rows at y 54, 59.9, 65.8, 71.7 and
                // 77.6.
                moveTo(14.0f, 54.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                // The last dash ends at absolute x 58 (49.5 + 8.5), so each row's right edge does
                // not depend on the relative steps before it.
                horizontalLineTo(58.0f)
                // Moves back 44 from x 58 to x 14 and down 5.9 to start the next row; a move
                // breaks the line, so no stroke joins the rows.
                moveToRelative(-44.0f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineTo(58.0f)
                moveToRelative(-44.0f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineTo(58.0f)
                moveToRelative(-44.0f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineTo(58.0f)
                moveToRelative(-44.0f, 5.9f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.4f, 0.0f)
                horizontalLineToRelative(8.5f)
                moveToRelative(3.3f, 0.0f)
                horizontalLineTo(58.0f)
            }
        }.build()
        return _vividTSV!!
    }

/**
 * Null until the getter first runs, then set by the getter; nothing else in this file writes it.
 */
private var _vividTSV: ImageVector? = null
