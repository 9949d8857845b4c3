/*
 * Builds a 72 by 96 document-page icon as a Compose ImageVector and hands it out through an
 * extension property on DocumentIcons. The first read of the property assembles six filled paths
 * with ImageVector.Builder and stores the result in a file-private variable. Later reads return
 * that same instance without rebuilding. The paths paint in the order they are declared, so each
 * one covers the ones before it: white page, grey emblem, white fold triangle, dark label, grey
 * frame, and grey fold crease last.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter runs for the first time, and the getter treats null as the sign that
 * it must build. After that it holds the built vector for the rest of the process.
 */
private var cachedVividCsproj: ImageVector? = null

val DocumentIcons.VividCsproj: ImageVector
    get() {
        // The field is read once into a local so the null check can smart-cast it, which Kotlin
        // does not allow on a mutable top-level var.
        val cached = cachedVividCsproj
        if (cached != null) return cached
        // The dp size and the viewport are both 72 by 96, so one path unit draws as one dp. The
        // .also on the built vector writes it into the cache before the getter returns.
        return ImageVector.Builder("VividCsproj", 72.dp, 96.dp, 72f, 96f).apply {
            // White page body. It starts at (0,2) and runs down, across the bottom and up the
            // right side to y 28. It then turns left to x 50 and goes up to y 0, which leaves the
            // rectangle x 48 to 72, y 0 to 28 unfilled for the folded corner.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Each corner is a cubic curve with control offsets of 1.1 and 0.9 over a 2-unit
                // span. This rounds the corner with a radius of about 2, and the later paths use
                // the same pattern.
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
            // Grey emblem in the upper middle of the page, spanning roughly x 14 to 54 and y 23 to
            // 59. It is one outer contour followed by two triangular subpaths starting at
            // (45.8,50) and (23.4,42).
            path(fill = SolidColor(Color(0xFFBABABA))) {
                moveTo(28.3f, 44.7f)
                curveToRelative(-1.3f, 1.0f, -2.5f, 1.9f, -3.7f, 2.8f)
                curveToRelative(-2.5f, 1.9f, -4.9f, 3.7f, -7.4f, 5.6f)
                curveToRelative(-0.3f, 0.3f, -0.6f, 0.3f, -0.9f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -1.0f, -0.5f, -1.6f, -0.8f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.4f, -0.4f, -0.7f)
                lineTo(14.3f, 32.2f)
                curveToRelative(0.0f, -0.2f, 0.2f, -0.5f, 0.4f, -0.6f)
                curveToRelative(0.6f, -0.3f, 1.2f, -0.6f, 1.7f, -0.9f)
                curveToRelative(0.3f, -0.2f, 0.6f, 0.0f, 0.8f, 0.2f)
                curveToRelative(2.0f, 1.6f, 4.1f, 3.1f, 6.1f, 4.6f)
                curveToRelative(1.7f, 1.3f, 3.3f, 2.5f, 5.0f, 3.8f)
                // This short relative step joins the left part of the contour to the long diagonal
                // curve that rises toward the upper right.
                lineToRelative(0.3f, -0.3f)
                curveToRelative(6.1f, -5.9f, 12.1f, -11.8f, 18.2f, -17.7f)
                curveToRelative(0.3f, -0.3f, 0.6f, -0.3f, 1.0f, -0.2f)
                curveToRelative(2.6f, 1.0f, 5.1f, 2.1f, 7.7f, 3.1f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0.0f, 0.3f, 0.0f, 0.5f)
                verticalLineToRelative(33.6f)
                curveToRelative(0.0f, 0.8f, 0.0f, 0.8f, -0.8f, 1.1f)
                curveToRelative(-2.4f, 1.0f, -4.9f, 1.9f, -7.3f, 2.9f)
                curveToRelative(-0.4f, 0.2f, -0.7f, 0.1f, -1.0f, -0.2f)
                curveToRelative(-6.0f, -5.9f, -12.0f, -11.7f, -18.0f, -17.5f)
                curveToRelative(-0.1f, -0.1f, -0.3f, -0.2f, -0.5f, -0.4f)
                close()
                moveTo(45.8f, 50.0f)
                lineTo(45.8f, 34.0f)
                curveToRelative(-3.6f, 2.7f, -7.1f, 5.3f, -10.7f, 8.0f)
                curveToRelative(3.6f, 2.7f, 7.1f, 5.3f, 10.7f, 8.0f)
                close()
                moveTo(23.4f, 42.0f)
                curveToRelative(-1.8f, -1.6f, -3.5f, -3.2f, -5.3f, -4.8f)
                verticalLineToRelative(9.6f)
                curveToRelative(1.8f, -1.6f, 3.5f, -3.2f, 5.3f, -4.8f)
                close()
            }
            // White triangle from (52,1.2) down to (52,24) and across to x 71.9. It fills part of
            // the corner notch left open by the first path, so the fold area is not see-through.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Dark grey label along the bottom band, about y 70 to 86. It is made of six
            // letterforms placed left to right starting near x 8, 18, 26.5, 35.7, 44.7 and 55.7.
            path(fill = SolidColor(Color(0xFF666666))) {
                moveTo(13.6f, 70.2f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.4f, 3.1f, 1.2f)
                lineToRelative(-1.2f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1.1f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-1.8f, 0.0f, -2.7f, 1.9f, -2.7f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.0f, 4.4f, 2.7f, 4.4f)
                curveToRelative(0.8f, 0.0f, 1.4f, -0.5f, 2.0f, -1.0f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 1.3f, -3.3f, 1.3f)
                curveToRelative(-3.4f, 0.0f, -5.3f, -3.1f, -5.3f, -7.4f)
                curveToRelative(-0.2f, -4.4f, 1.9f, -7.4f, 5.3f, -7.4f)
                close()
                moveTo(18.9f, 80.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2.0f, 1.2f)
                curveToRelative(0.7f, 0.0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.0f, -2.1f, -4.0f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.3f, 2.9f, 1.0f)
                lineToRelative(-1.0f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.1f, 2.0f, 4.1f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0.0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()
                // Outer outline of a letterform with a stem down to y 84.8. The subpath at
                // (29.8,77.4) traces its inner counter.
                moveTo(26.5f, 70.4f)
                horizontalLineToRelative(3.8f)
                curveToRelative(2.2f, 0.0f, 3.7f, 2.0f, 3.7f, 4.9f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point.
                // That keeps the join smooth, so only the new control point and end point are
                // given.
                reflectiveCurveToRelative(-1.5f, 5.0f, -3.7f, 5.0f)
                horizontalLineToRelative(-1.0f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-2.8f)
                lineTo(26.5f, 70.4f)
                close()
                moveTo(29.8f, 77.4f)
                curveToRelative(0.9f, 0.0f, 1.4f, -0.9f, 1.4f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2.0f, -1.3f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                // Outer outline of the next letterform. The diagonal at the lower right makes its
                // leg, and the subpath at (39,77) is its counter.
                moveTo(35.7f, 70.4f)
                horizontalLineToRelative(3.8f)
                curveToRelative(0.5f, 0.0f, 1.1f, 0.1f, 1.6f, 0.4f)
                curveToRelative(1.2f, 0.6f, 2.0f, 2.1f, 2.0f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.7f, 3.3f, -1.7f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.4f, 0.9f)
                lineToRelative(2.0f, 5.0f)
                horizontalLineToRelative(-3.1f)
                lineTo(39.0f, 79.9f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-2.8f)
                lineTo(35.5f, 70.4f)
                horizontalLineToRelative(0.2f)
                close()
                moveTo(39.0f, 77.0f)
                curveToRelative(0.7f, 0.0f, 1.3f, -0.7f, 1.3f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.5f, -1.5f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.3f, -0.7f, -0.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(38.5f, 77.0f)
                horizontalLineToRelative(0.5f)
                close()
                moveTo(49.7f, 70.2f)
                curveToRelative(3.2f, 0.0f, 5.0f, 3.1f, 5.0f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.8f, 7.5f, -5.0f, 7.5f)
                reflectiveCurveToRelative(-5.0f, -3.2f, -5.0f, -7.5f)
                curveToRelative(0.0f, -4.2f, 1.8f, -7.3f, 5.0f, -7.3f)
                close()
                // Inner oval of the preceding round letterform. It is drawn as four mirrored
                // quarter curves around the centre near (49.7,77.5).
                moveTo(49.7f, 81.8f)
                curveToRelative(1.4f, 0.0f, 2.1f, -1.8f, 2.1f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2.1f, -4.2f)
                curveToRelative(-1.4f, 0.0f, -2.1f, 1.7f, -2.1f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 2.1f, 4.3f)
                close()
                moveTo(55.7f, 79.3f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(1.1f)
                curveToRelative(0.0f, 1.5f, 0.3f, 1.6f, 0.6f, 1.6f)
                curveToRelative(0.4f, 0.0f, 0.6f, -0.3f, 0.6f, -1.6f)
                verticalLineToRelative(-7.0f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(5.1f)
                verticalLineToRelative(9.9f)
                curveToRelative(0.0f, 3.3f, -1.7f, 4.6f, -3.4f, 4.6f)
                curveToRelative(-1.8f, 0.0f, -3.4f, -1.4f, -3.4f, -4.6f)
                verticalLineToRelative(-1.1f)
                close()
            }
            // Grey page frame. The outer subpath follows the page edge, including the diagonal cut
            // corner. The inner subpath from (68,25.1) through (4,4) to (68,92) winds the opposite
            // way, so the default non-zero fill leaves it unpainted. Only a border 4 units wide
            // remains, because x runs 0 to 4 and 68 to 72 and y runs 92 to 96.
            path(fill = SolidColor(Color(0xFFBABABA))) {
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // The diagonal edge drops 22.3 units while moving 20 across. It runs from the top
                // edge near x 50 to the right edge near y 23, forming the cut corner.
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Grey fold crease shaped like an L with strokes 4 units wide. The vertical stroke
            // covers x 48 to 52 from y 2 to 26, and the horizontal stroke covers y 24 to 28 out to
            // x 70. Each free end is rounded by a 2-unit curve followed by its mirror.
            path(fill = SolidColor(Color(0xFFBABABA))) {
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
        }.build().also { cachedVividCsproj = it }
    }
