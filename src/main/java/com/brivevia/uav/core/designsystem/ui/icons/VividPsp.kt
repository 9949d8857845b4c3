/*
 * Builds a 72 by 96 vector icon, exposed on DocumentIcons, from five filled paths painted in
 * order: a green page with a notched top-right corner, a green fold triangle in that notch, a
 * white panel plus the P, S and P letter outlines, a green picture frame, and a green sun disc.
 * The getter builds the ImageVector on the first read and stores it in the private field, and
 * later reads return that stored instance.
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
 * Vivid file-type icon for .psp: flat document silhouette with a folded corner,
 * coloured fill with a white "PSP" label and a picture glyph. Built once and cached.
 */
private var _VividPsp: ImageVector? = null

public val DocumentIcons.VividPsp: ImageVector
    get() {
        // When a vector is already stored, the build is skipped, so the path data below normally
        // runs only on the first read.
        if (_VividPsp != null) return _VividPsp!!
        // The default size and the viewport are both 72 by 96, so one path unit equals one dp at
        // the default size.
        _VividPsp = Builder("VividPsp", 72.dp, 96.dp, 72f, 96f).apply {
            // The page runs from (0,2) down and along the bottom with 2-unit rounded corners, up
            // the right edge only to y=28, and across the top only from x=48, leaving a 24 by 28
            // notch. The same green constant repeats in every coloured path, so a tint change must
            // touch each of them.
            path(fill = SolidColor(Color(0xFF33CC33)), pathFillType = PathFillType.NonZero) {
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
            // The fold triangle spans (52,1.2) to (71.9,24), which is 4 units inside the notch
            // edges at x=48 and y=28, so a gap separates it from the page.
            path(fill = SolidColor(Color(0xFF33CC33)), pathFillType = PathFillType.NonZero) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel runs from (6,41) to (66,90), 60 by 49. The letter subpaths share its white
            // fill but sit on the green page at y 6.4 to 20.7, left of x=48.
            path(fill = SolidColor(Color.White), pathFillType = PathFillType.NonZero) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // P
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
                // P
                moveTo(29f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                lineTo(29f, 20.7f)
                lineTo(29f, 6.4f)
                close()
                moveTo(32.9f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // The outer 44 by 33.9 rectangle and the inner subpath wind in opposite directions.
            // Under NonZero, the area above the jagged line through (45,57.8), (33.5,69.3) and
            // (25.4,64.8) is cut out, so the white panel shows through as sky and the green below
            // forms the ridge.
            path(fill = SolidColor(Color(0xFF33CC33)), pathFillType = PathFillType.NonZero) {
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                moveTo(55.5f, 51f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }
            // sun
            path(fill = SolidColor(Color(0xFF33CC33)), pathFillType = PathFillType.NonZero) {
                // This is a circle of radius 3.1 centred at (23,57.6). The relative move goes to
                // its left edge, and two half-circle arcs of 6.2 return to it. The disc sits
                // inside the sky cut-out and is its own path, so the frame's winding does not
                // affect it.
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
            }
        }.build()
        return _VividPsp!!
    }
