/*
 * Builds a 72 by 96 vector icon, exposed on DocumentIcons, from six filled paths painted in order:
 * a blue page with a notched top-right corner, a blue fold triangle in that notch, a white panel
 * plus the P, S and T letter outlines, a small blue oval, a slanted tile with an oval hole and an
 * envelope flap, and the envelope body. The first read builds the vector and stores it in the
 * private field, and later reads return that stored instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid file-type icon for .pst: flat document silhouette with a folded corner,
 * coloured fill with a white "PST" label and a mail glyph. Built once and cached.
 */
private var _VividPst: ImageVector? = null

public val DocumentIcons.VividPst: ImageVector
    get() {
        // A stored vector skips the build, so the path data below normally runs only on the first
        // read.
        if (_VividPst != null) return _VividPst!!
        // The viewport matches the 72 by 96 dp default size, so one path unit equals one dp.
        _VividPst = Builder("VividPst", 72.dp, 96.dp, 72f, 96f).apply {
            // The page's right edge stops at y=28 and its top edge at x=48, each with 2-unit
            // rounded corners, leaving a 24 by 28 notch at the top right. The blue constant
            // repeats in every coloured path, so a tint change must touch each of them.
            path(fill = SolidColor(Color(0xFF1D6FB5)), pathFillType = PathFillType.NonZero) {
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
            // The fold triangle spans (52,1.2) to (71.9,24) and stays 4 units inside both notch
            // edges, leaving a gap between it and the page.
            path(fill = SolidColor(Color(0xFF1D6FB5)), pathFillType = PathFillType.NonZero) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color.White), pathFillType = PathFillType.NonZero) {
                // The panel spans (6,41) to (66,90). The letters share its white fill but lie on
                // the blue page at y 6.4 to 20.7, left of x=48.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // P (left of the folded corner)
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // S
                moveTo(19.1f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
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
                // T
                moveTo(31.3f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(28.2f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.3f, 9.3f)
                close()
            }
            // inner oval
            path(fill = SolidColor(Color(0xFF1D6FB5)), pathFillType = PathFillType.NonZero) {
                // This oval spans about x 24.2 to 29.6 and y 62.1 to 69.1. It sits inside the
                // larger oval hole of the tile path, which spans x 22.6 to 31.2 and y 59.9 to
                // 71.3, so a white ring 1.6 to 2.2 units wide shows between them.
                moveTo(26.9f, 62.1f)
                curveToRelative(-1.5f, 0.2f, -2.7f, 1.8f, -2.7f, 3.5f)
                reflectiveCurveToRelative(1.2f, 3.4f, 2.7f, 3.5f)
                curveToRelative(1.5f, 0.2f, 2.7f, -1.4f, 2.7f, -3.5f)
                reflectiveCurveToRelative(-1.2f, -3.7f, -2.7f, -3.5f)
                close()
            }
            // tile with oval outline, and envelope flap
            path(fill = SolidColor(Color(0xFF1D6FB5)), pathFillType = PathFillType.NonZero) {
                // The tile corners are (16.4,51.9), (16.4,79.6), (38,83.5) and (38,47.7), so its
                // right edge is taller. It winds opposite to the oval subpath at (26.9,71.3),
                // which makes NonZero cut that oval out as a hole.
                moveTo(16.4f, 51.9f)
                verticalLineToRelative(27.7f)
                lineTo(38f, 83.5f)
                lineTo(38f, 47.7f)
                lineToRelative(-21.6f, 4.2f)
                close()
                moveTo(26.9f, 71.3f)
                curveToRelative(-2.4f, -0.3f, -4.3f, -2.9f, -4.3f, -5.7f)
                curveToRelative(0f, -2.9f, 1.9f, -5.4f, 4.3f, -5.7f)
                reflectiveCurveToRelative(4.3f, 2.3f, 4.3f, 5.7f)
                curveToRelative(0f, 3.5f, -1.9f, 6f, -4.3f, 5.7f)
                close()
                // The flap lies at x 40 to 55.1, clear of the tile, so its winding has no effect.
                // Its lower edge runs from (55.1,56.1) through (43.2,66) to (40,63.4).
                moveTo(55.1f, 56.1f)
                lineTo(43.2f, 66f)
                lineTo(40f, 63.4f)
                verticalLineToRelative(-8.2f)
                horizontalLineToRelative(15.1f)
                close()
            }
            // envelope body
            path(fill = SolidColor(Color(0xFF1D6FB5)), pathFillType = PathFillType.NonZero) {
                // Each top corner of the body, at (55.1,58), (43.2,67.9) and (40,65.3), lies 1.9
                // below the matching flap corner, so a white V-shaped gap 1.9 units tall separates
                // the flap from the body.
                moveTo(55.1f, 58f)
                lineToRelative(-11.9f, 9.9f)
                lineToRelative(-3.2f, -2.6f)
                verticalLineToRelative(11.1f)
                horizontalLineToRelative(15.1f)
                close()
            }
        }.build()
        return _VividPst!!
    }
