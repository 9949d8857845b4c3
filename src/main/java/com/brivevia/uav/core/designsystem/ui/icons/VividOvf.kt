/*
 * Defines a document-style icon as an extension property on DocumentIcons, built from five filled
 * vector paths in a 72 by 96 viewport. Paths are painted in the order they are added, so each
 * later one covers the earlier ones: a purple page shell with its top-right corner cut away, a
 * purple fold triangle, a white panel plus lettering, then a purple drive and a down arrow over
 * the panel. The finished ImageVector is stored in a file-private variable on first read and
 * returned from there afterwards.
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

// Vivid OVF document icon, built on first access and cached.
public val DocumentIcons.VividOvf: ImageVector
    get() {
        // Reuses the ImageVector built by an earlier read, so the path data below is only turned
        // into a vector while the backing variable is still null.
        if (_vividOvf != null) return _vividOvf!!
        // The viewport size equals the default dp size, so one path unit draws as one dp at the
        // default size.
        _vividOvf = ImageVector.Builder(
            name = "VividOvf",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Every path here uses the default fill type, which is non-zero winding, so an inner
            // contour drawn in the opposite direction to its outer contour leaves a hole.
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Outer shell
                moveTo(0f, 2f)
                // From (0,2) down 92 units to (0,94); the next curve rounds the bottom-left corner
                // with radius 2 to reach (2,96).
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y 28 instead of reaching the top, which starts the
                // cut-away corner where the fold goes.
                verticalLineTo(28f)
                // The cut runs left to x 50, then the next curve turns up with radius 2 to
                // (48,26), so the missing corner spans x 48 to 72 and y 0 to 28.
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                // Climbs to the top edge at x 48 and then runs left to (2,0), leaving the corner
                // area empty for the separate fold triangle.
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // Absolute curve that rounds the top-left corner and returns to the start point
                // (0,2).
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold triangle
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The triangle sits inside the shell's cut-away corner, between x 52 and 71.9 and
                // between y 1.2 and 24, which leaves a gap of about 4 units to the shell's edges.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                // Diagonal from near (71.5,23) up to (52,1.2), forming the fold's slanted side;
                // the vertical and horizontal lines after it close a right triangle.
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                // A width of 19.9 brings x from 52 back to 71.9, the starting point, before close.
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and OVF label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Rectangle from x 6 to 66 and y 41 to 90; the drive and arrow paths drawn later
                // fall inside it.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()
                // The lettering sits between y 6 and 21, over the purple shell and above the
                // panel; this first contour runs right, down and then left from the top, which is
                // clockwise on screen.
                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f); curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f); curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f); close()
                // This inner contour runs from the bottom up the right side, opposite to the outer
                // one, so non-zero winding cuts it out as the letter's counter.
                moveTo(11.9f, 17.8f); curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f); reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f); reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f); close()
                // Two slanted strokes meet at a short flat base near y 20.7, with curves at about
                // x 24.9 giving the joint a slight rounding.
                moveTo(19.4f, 6.4f); lineTo(23f, 6.4f); lineToRelative(1.6f, 8.1f); curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f); reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f); lineTo(27f, 6.4f); horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f); horizontalLineToRelative(-3.3f); lineTo(19.4f, 6.4f); close()
                // Stepped outline built from straight runs only: a top bar to x 40, a middle bar
                // to x 39.3 at y 12.4 to 15.3, and a stem 3.3 wide down to y 20.7.
                moveTo(32.9f, 6.4f); lineTo(40f, 6.4f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f); horizontalLineToRelative(-3.3f); lineTo(32.9f, 6.4f); close()
            }
            // Drive
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Rounded rectangle from x 14.8 to 56.5 and y 73.7 to 83.6 with corner radius 2.9,
                // traced starting at the right side and moving over the top towards the left.
                moveTo(56.5f, 76.6f)
                curveToRelative(0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
                lineTo(17.7f, 73.7f)
                curveToRelative(-1.6f, 0f, -2.9f, 1.3f, -2.9f, 2.9f)
                verticalLineToRelative(4.1f)
                curveToRelative(0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
                horizontalLineToRelative(35.9f)
                curveToRelative(1.6f, 0f, 2.9f, -1.3f, 2.9f, -2.9f)
                verticalLineToRelative(-4.1f)
                close()
                // Three circles of radius 1.7 centred at y 78.7 and x 41, 46.1 and 51.1; each runs
                // in the opposite direction to the rectangle, so non-zero winding cuts them out
                // and the white panel shows through.
                moveTo(41f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveTo(40.1f, 77f, 41f, 77f)
                reflectiveCurveToRelative(1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.7f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(46.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(51.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                // Housing above the base: its top edge dips from about y 62.3 down to a V at
                // (35.6,69.4), which keeps about 2 units of gap below the arrow tip at
                // (35.6,67.4).
                moveTo(17.7f, 72f); horizontalLineToRelative(35.9f)
                curveToRelative(0.8f, 0f, 1.6f, 0.2f, 2.2f, 0.6f)
                lineToRelative(-3.5f, -7.3f)
                curveToRelative(-1.0f, -2.1f, -2.6f, -2.9f, -4.2f, -2.9f)
                horizontalLineToRelative(-3.9f)
                lineToRelative(-5.6f, 5.8f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.7f, -1.4f, 0.9f)
                curveToRelative(-0.5f, 0.2f, -1.1f, 0.3f, -1.6f, 0.3f)
                curveToRelative(-0.6f, 0f, -1.1f, -0.1f, -1.6f, -0.3f)
                horizontalLineToRelative(-0.2f)
                curveToRelative(-0.4f, -0.2f, -0.8f, -0.5f, -1.2f, -0.8f)
                lineToRelative(-5.6f, -6.0f)
                horizontalLineToRelative(-3.9f)
                curveToRelative(-1.6f, 0f, -3.1f, 0.9f, -4.2f, 2.9f)
                lineToRelative(-3.5f, 7.3f)
                curveToRelative(0.7f, -0.3f, 1.4f, -0.5f, 2.3f, -0.5f)
                close()
            }
            // Down arrow
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Traced from (44,59.6), this outline ends exactly back at that point; its shaft
                // spans x 33.4 to 37.8 and reaches up to about y 47.6.
                moveTo(44f, 59.6f)
                curveToRelative(0.2f, -0.2f, 0.3f, -0.4f, 0.5f, -0.7f)
                curveToRelative(0.1f, -0.3f, 0.2f, -0.5f, 0.2f, -0.9f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                lineToRelative(-3.2f, 3.2f)
                // The right shaft edge rises 10 units from y 59.7 to 49.7, and the rounded curves
                // that follow cap the top of the shaft.
                verticalLineToRelative(-10f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
                curveToRelative(-0.3f, 0f, -0.6f, 0f, -0.8f, 0.1f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                // The left shaft edge drops 10.1 units, so it ends at y 59.8, 0.1 below where the
                // right edge began.
                verticalLineToRelative(10.1f)
                lineToRelative(-3.2f, -3.2f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                curveToRelative(-0.3f, 0f, -0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.2f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                curveToRelative(0f, 0.3f, 0.1f, 0.6f, 0.2f, 0.9f)
                curveToRelative(0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f)
                // Diagonal of 6.9 by 7.0 down to the tip, which is rounded by the next four curves
                // at (35.6,67.4).
                lineToRelative(6.9f, 7.0f)
                curveToRelative(0.2f, 0.2f, 0.4f, 0.4f, 0.7f, 0.5f)
                curveToRelative(0.2f, 0.1f, 0.5f, 0.2f, 0.8f, 0.2f)
                curveToRelative(0.3f, 0f, 0.6f, -0.1f, 0.8f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.5f)
                lineToRelative(6.9f, -7.1f)
                close()
            }
        }.build()
        // Non-null at this point because the assignment above has just stored the built vector.
        return _vividOvf!!
    }

/**
 * File-private holder for the built icon; it stays null until the property is first read.
 */
private var _vividOvf: ImageVector? = null
