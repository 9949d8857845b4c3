/*
 * Builds a 72 by 96 document-shaped vector icon once and keeps it in a file-private variable, so
 * repeated reads of this DocumentIcons extension property return the same ImageVector. The getter
 * checks the cache and builds the icon only when the cache is empty. The build stacks four filled
 * paths in draw order: a pink page body with a notched top-right corner, a pink fold piece inside
 * that notch, white shapes (a large panel plus small outlines near the top-left), and a pink
 * filled-and-stroked figure over the white panel. Later paths paint over earlier ones, so the
 * order of the path blocks decides what stays visible.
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

/**
 * The getter takes no state from the receiver, so every DocumentIcons receiver reads the same
 * top-level cached value.
 */
public val DocumentIcons.VividScss: ImageVector
    get() {
        // Once the vector has been built, the getter returns the stored instance and skips
        // rebuilding every path.
        if (_VividScss != null) {
            return _VividScss!!
        }
        // The viewport numbers equal the default dp size, so one path unit is one dp at default
        // size; point (72, 96) lands on the bottom-right corner of a 72dp by 96dp box. Any scaled
        // size keeps the 3:4 ratio.
        _VividScss = Builder(name = "VividScss", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Only a fill brush is set here, so the page body is painted as a filled shape. Trace:
            // start at (0,2), go down to (0,94), round the corner to (2,96), go right to (70,96),
            // round to (72,94), go up to (72,28), go left to (50,28), round to (48,26), go up to
            // (48,0), go left to (2,0), and round back to (0,2). The result is a page with
            // radius-2 corners and a 24 by 28 block removed at the top right.
            path(fill = SolidColor(Color(0xFFCD6799)), strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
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
            // Fold piece: it starts at (71.9,24), takes a small curve to (71.5,23), runs
            // diagonally to (52,1.2), drops to (52,24) and returns right to (71.9,24). Its edges
            // sit 4 units inside the body's notch (x 52 against 48, y 24 against 28), which leaves
            // a visible gap between the fold and the page.
            path(fill = SolidColor(Color(0xFFCD6799)), strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This white path is painted after both pink paths, so its shapes show on top of the
            // page body.
            path(fill = SolidColor(Color(0xFFFFFFFF)), strokeLineWidth = 0.0f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // The panel runs from (6,41), 60 units across and 49 down, to (66,90). That leaves
                // a 6-unit pink margin on the left (6), the right (72 − 66) and the bottom (96 −
                // 90).
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The subpaths starting here, at the moveTo(27.0, 16.7) block and at the
                // moveTo(36.2, 16.7) block use the identical sequence of relative commands. They
                // draw the same outline shifted sideways, starting at x 7.1, 27.0 and 36.2 with y
                // 16.7 each time. Changing the numbers in one block without the others makes the
                // copies differ.
                moveTo(7.1f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                // A reflective curve mirrors the previous curve's second control point through the
                // current point, which makes the join smooth. Here the prior curve ends at
                // (9.2,17.9) with its second control point at (8.4,17.9), so the implied first
                // control point is (10.0,17.9).
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.3f, 3.1f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.3f, 2.0f, 4.3f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -4.0f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                // This subpath starts at (20.9,6.1) and mixes relative curves with absolute
                // lineTo(23.0, 10.2). Moving the subpath therefore also means editing that
                // absolute point, otherwise one edge jumps back to the old position.
                moveTo(20.9f, 6.1f)
                curveToRelative(1.1f, 0.0f, 2.4f, 0.4f, 3.2f, 1.2f)
                lineTo(23.0f, 10.2f)
                curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-1.9f, 0.0f, -2.9f, 1.9f, -2.9f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.0f, 4.4f, 2.9f, 4.4f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.5f, 2.1f, -1.0f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.5f, 1.3f)
                curveToRelative(-3.6f, 0.0f, -5.7f, -3.1f, -5.7f, -7.4f)
                curveToRelative(-0.1f, -4.3f, 2.1f, -7.5f, 5.7f, -7.5f)
                close()
                moveTo(27.0f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.3f, 3.1f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.3f, 2.0f, 4.3f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -4.0f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
                moveTo(36.2f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.3f, 1.2f, 2.1f, 1.2f)
                reflectiveCurveToRelative(1.2f, -0.6f, 1.2f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.3f, -2.1f, -4.3f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.5f, -4.3f, 4.1f, -4.3f)
                curveToRelative(1.1f, 0.0f, 2.2f, 0.3f, 3.1f, 1.0f)
                lineToRelative(-1.1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.3f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-0.8f, 0.0f, -1.2f, 0.6f, -1.2f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.3f, 2.0f, 4.3f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.3f, 4.4f, -4.0f, 4.4f)
                curveToRelative(-1.3f, 0.0f, -2.6f, -0.5f, -3.6f, -1.4f)
                lineToRelative(1.3f, -2.8f)
                close()
            }
            // This path sets both a pink fill and a pink stroke of width 0.25. The stroke extends
            // each edge by about 0.125 units outward, which slightly thickens the thin parts of
            // the figure. The path is drawn last, so it sits over the white panel.
            path(fill = SolidColor(Color(0xFFCD6799)), stroke = SolidColor(Color(0xFFCD6799)),
                    strokeLineWidth = 0.25f, strokeLineCap =
                    DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                    DefaultFillType) {
                // The main outline starts at (53.6,69.6) and chains relative commands until the
                // close call. Each segment ends relative to where the previous one ended, so
                // changing any one value shifts every later point until the close.
                moveTo(53.6f, 69.6f)
                curveToRelative(-1.6f, 0.0f, -3.1f, 0.4f, -4.3f, 1.0f)
                curveToRelative(-0.4f, -0.9f, -0.9f, -1.6f, -1.0f, -2.2f)
                curveToRelative(-0.1f, -0.7f, -0.2f, -1.0f, -0.1f, -1.8f)
                // Reflective segments here take their first control point from the preceding
                // curve. Replacing that preceding curve with a line or another command type
                // changes how this segment bends.
                reflectiveCurveToRelative(0.6f, -1.9f, 0.6f, -2.0f)
                reflectiveCurveToRelative(-0.1f, -0.5f, -1.0f, -0.5f)
                curveToRelative(-1.0f, 0.0f, -1.8f, 0.1f, -1.8f, 0.4f)
                curveToRelative(-0.1f, 0.2f, -0.3f, 0.8f, -0.4f, 1.4f)
                curveToRelative(-0.1f, 0.9f, -1.9f, 3.9f, -2.9f, 5.5f)
                curveToRelative(-0.3f, -0.7f, -0.6f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.1f, -0.7f, -0.2f, -1.0f, -0.1f, -1.8f)
                reflectiveCurveToRelative(0.6f, -1.9f, 0.6f, -2.0f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.5f, -1.0f, -0.5f)
                reflectiveCurveToRelative(-1.8f, 0.1f, -1.8f, 0.4f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.8f, -0.4f, 1.4f)
                curveToRelative(-0.2f, 0.6f, -2.5f, 5.6f, -3.1f, 7.0f)
                curveToRelative(-0.3f, 0.7f, -0.6f, 1.2f, -0.7f, 1.6f)
                verticalLineToRelative(0.1f)
                curveToRelative(-0.1f, 0.3f, -0.3f, 0.5f, -0.3f, 0.5f)
                curveToRelative(-0.1f, 0.2f, -0.3f, 0.4f, -0.4f, 0.4f)
                reflectiveCurveToRelative(-0.1f, -0.6f, 0.0f, -1.5f)
                curveToRelative(0.4f, -1.8f, 1.2f, -4.5f, 1.2f, -4.6f)
                curveToRelative(0.0f, -0.1f, 0.1f, -0.5f, -0.5f, -0.8f)
                curveToRelative(-0.7f, -0.2f, -0.9f, 0.1f, -1.0f, 0.1f)
                curveToRelative(-0.1f, 0.0f, -0.1f, 0.1f, -0.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, -3.1f, -1.4f, -3.1f)
                curveToRelative(-1.3f, 0.0f, -3.2f, 1.5f, -4.2f, 2.8f)
                curveToRelative(-0.6f, 0.3f, -1.8f, 1.0f, -3.2f, 1.7f)
                curveToRelative(-0.5f, 0.3f, -1.0f, 0.6f, -1.5f, 0.8f)
                // Short relative lines like this one move only 0.1 units but still fix the start
                // point for the next curve, so removing them shifts the rest of the outline.
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-2.6f, -2.8f, -7.5f, -4.8f, -7.3f, -8.6f)
                curveToRelative(0.1f, -1.4f, 0.5f, -5.0f, 9.3f, -9.3f)
                curveToRelative(7.2f, -3.6f, 13.0f, -2.6f, 13.9f, -0.4f)
                curveToRelative(1.4f, 3.2f, -3.1f, 9.0f, -10.6f, 9.8f)
                curveToRelative(-2.9f, 0.3f, -4.3f, -0.8f, -4.7f, -1.2f)
                curveToRelative(-0.4f, -0.4f, -0.4f, -0.4f, -0.6f, -0.4f)
                curveToRelative(-0.2f, 0.1f, -0.1f, 0.5f, 0.0f, 0.7f)
                curveToRelative(0.2f, 0.6f, 1.2f, 1.6f, 2.7f, 2.1f)
                curveToRelative(1.4f, 0.4f, 4.7f, 0.7f, 8.7f, -0.9f)
                curveToRelative(4.5f, -1.8f, 8.1f, -6.6f, 7.0f, -10.7f)
                curveToRelative(-1.0f, -4.1f, -7.9f, -5.5f, -14.4f, -3.2f)
                curveToRelative(-3.9f, 1.4f, -8.1f, 3.5f, -11.1f, 6.4f)
                curveToRelative(-3.6f, 3.4f, -4.1f, 6.2f, -3.9f, 7.5f)
                curveToRelative(0.8f, 4.3f, 6.8f, 7.1f, 9.2f, 9.2f)
                curveToRelative(-0.1f, 0.1f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(-1.2f, 0.6f, -5.7f, 2.9f, -6.9f, 5.5f)
                curveToRelative(-1.3f, 2.9f, 0.2f, 4.9f, 1.2f, 5.1f)
                curveToRelative(3.1f, 0.9f, 6.2f, -0.7f, 7.9f, -3.2f)
                curveToRelative(1.7f, -2.5f, 1.5f, -5.8f, 0.7f, -7.3f)
                verticalLineToRelative(-0.1f)
                curveToRelative(0.3f, -0.1f, 0.7f, -0.4f, 1.0f, -0.5f)
                curveToRelative(0.6f, -0.4f, 1.2f, -0.7f, 1.7f, -1.0f)
                curveToRelative(-0.3f, 0.8f, -0.5f, 1.8f, -0.6f, 3.2f)
                curveToRelative(-0.1f, 1.6f, 0.5f, 3.7f, 1.4f, 4.5f)
                curveToRelative(0.4f, 0.4f, 0.8f, 0.4f, 1.1f, 0.4f)
                curveToRelative(1.0f, 0.0f, 1.5f, -0.8f, 2.0f, -1.8f)
                curveToRelative(0.6f, -1.2f, 1.2f, -2.6f, 1.2f, -2.6f)
                reflectiveCurveToRelative(-0.7f, 3.8f, 1.2f, 3.8f)
                curveToRelative(0.7f, 0.0f, 1.4f, -0.9f, 1.7f, -1.3f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(0.3f, -0.5f, 0.9f, -1.5f, 1.8f, -3.4f)
                curveToRelative(1.2f, -2.3f, 2.3f, -5.3f, 2.3f, -5.3f)
                reflectiveCurveToRelative(0.1f, 0.7f, 0.4f, 1.9f)
                curveToRelative(0.2f, 0.7f, 0.7f, 1.5f, 1.0f, 2.2f)
                curveToRelative(-0.3f, 0.4f, -0.4f, 0.6f, -0.4f, 0.6f)
                curveToRelative(-0.2f, 0.3f, -0.4f, 0.6f, -0.7f, 1.0f)
                curveToRelative(-1.0f, 1.1f, -2.1f, 2.4f, -2.2f, 2.8f)
                curveToRelative(-0.1f, 0.4f, -0.1f, 0.7f, 0.2f, 1.0f)
                curveToRelative(0.2f, 0.2f, 0.7f, 0.2f, 1.2f, 0.2f)
                curveToRelative(0.8f, -0.1f, 1.5f, -0.3f, 1.7f, -0.4f)
                curveToRelative(0.4f, -0.1f, 1.0f, -0.4f, 1.5f, -0.8f)
                curveToRelative(1.0f, -0.7f, 1.5f, -1.6f, 1.4f, -2.9f)
                curveToRelative(0.0f, -0.7f, -0.3f, -1.4f, -0.5f, -2.1f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.2f, 0.2f, -0.4f)
                curveToRelative(1.5f, -2.1f, 2.6f, -4.5f, 2.6f, -4.5f)
                reflectiveCurveToRelative(0.1f, 0.7f, 0.4f, 1.9f)
                curveToRelative(0.1f, 0.6f, 0.5f, 1.2f, 0.8f, 1.9f)
                curveToRelative(-1.4f, 1.1f, -2.2f, 2.4f, -2.5f, 3.2f)
                curveToRelative(-0.5f, 1.5f, -0.1f, 2.3f, 0.7f, 2.4f)
                curveToRelative(0.4f, 0.1f, 0.9f, -0.1f, 1.2f, -0.3f)
                curveToRelative(0.5f, -0.1f, 1.0f, -0.4f, 1.6f, -0.8f)
                curveToRelative(1.0f, -0.7f, 1.8f, -1.6f, 1.8f, -2.9f)
                curveToRelative(0.0f, -0.6f, -0.1f, -1.2f, -0.4f, -1.7f)
                curveToRelative(1.2f, -0.5f, 2.6f, -0.7f, 4.5f, -0.5f)
                curveToRelative(4.1f, 0.5f, 4.9f, 3.0f, 4.8f, 4.1f)
                curveToRelative(-0.1f, 1.1f, -1.0f, 1.7f, -1.3f, 1.8f)
                reflectiveCurveToRelative(-0.4f, 0.2f, -0.4f, 0.4f)
                reflectiveCurveToRelative(0.1f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.4f, -0.1f, 2.1f, -0.9f, 2.2f, -2.9f)
                curveToRelative(0.2f, -2.2f, -2.2f, -4.9f, -6.4f, -4.9f)
                close()
                // The extra closed subpaths starting here, at moveTo(32.0, 73.5), at moveTo(40.1,
                // 77.4) and at moveTo(46.3, 76.0) belong to the same path and use the default fill
                // type, non-zero winding. Whether each one fills or leaves a hole depends on its
                // drawing direction compared with the outline around it.
                moveTo(22.1f, 80.3f)
                curveToRelative(-1.3f, 1.5f, -3.2f, 2.1f, -4.0f, 1.5f)
                curveToRelative(-0.9f, -0.5f, -0.5f, -2.7f, 1.1f, -4.3f)
                curveToRelative(1.0f, -1.0f, 2.3f, -1.8f, 3.2f, -2.3f)
                curveToRelative(0.2f, -0.1f, 0.5f, -0.3f, 0.8f, -0.5f)
                curveToRelative(0.1f, 0.0f, 0.1f, -0.1f, 0.1f, -0.1f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.1f, 0.2f, -0.1f)
                curveToRelative(0.6f, 2.2f, 0.0f, 4.1f, -1.4f, 5.8f)
                close()
                moveTo(32.0f, 73.5f)
                curveToRelative(-0.4f, 1.2f, -1.5f, 4.1f, -2.1f, 4.0f)
                curveToRelative(-0.5f, -0.1f, -0.8f, -2.3f, -0.1f, -4.5f)
                curveToRelative(0.4f, -1.1f, 1.2f, -2.4f, 1.6f, -2.9f)
                curveToRelative(0.7f, -0.8f, 1.5f, -1.1f, 1.8f, -0.7f)
                curveToRelative(0.2f, 0.2f, -0.9f, 3.4f, -1.2f, 4.1f)
                close()
                // This subpath starts at (40.1,77.4) and spans only about two units. Its smooth
                // segment reflects the control point of the lineToRelative just before it, which
                // for a line is the current point itself.
                moveTo(40.1f, 77.4f)
                curveToRelative(-0.2f, 0.1f, -0.4f, 0.1f, -0.4f, 0.1f)
                lineToRelative(0.1f, -0.1f)
                reflectiveCurveToRelative(1.0f, -1.1f, 1.4f, -1.6f)
                curveToRelative(0.2f, -0.3f, 0.5f, -0.7f, 0.8f, -1.0f)
                verticalLineToRelative(0.1f)
                curveToRelative(-0.1f, 1.2f, -1.4f, 2.1f, -1.9f, 2.5f)
                close()
                moveTo(46.3f, 76.0f)
                curveToRelative(-0.1f, -0.1f, -0.1f, -0.4f, 0.4f, -1.5f)
                curveToRelative(0.2f, -0.4f, 0.7f, -1.1f, 1.4f, -1.8f)
                curveToRelative(0.1f, 0.3f, 0.1f, 0.5f, 0.1f, 0.8f)
                curveToRelative(0.0f, 1.6f, -1.1f, 2.2f, -1.9f, 2.5f)
                close()
            }
        }
            .build()
        // The non-null assertion holds because the variable was assigned just above. Returning the
        // field rather than a fresh build means the caller gets the same object that later calls
        // will return.
        return _VividScss!!
    }

/**
 * This is a top-level, file-private cache that starts as null and is filled by the first read of
 * the getter. Because it is not tied to any DocumentIcons instance, one built vector serves every
 * caller for the life of the process.
 */
private var _VividScss: ImageVector? = null
