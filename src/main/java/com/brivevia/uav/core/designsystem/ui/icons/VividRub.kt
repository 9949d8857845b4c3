/*
 * Defines a 72-by-96 vector image as an extension property and builds it only once, keeping the
 * result in a private top-level variable that the getter fills on first access. The image is five
 * paths painted in declaration order, each later one covering the earlier ones. In order, they are
 * a gray sheet with its top-right corner cut away, a gray flap in that corner, and a white layer
 * holding a large panel and small shapes along the top. A dark red group of triangles lies over
 * the panel, and a white outline is traced over the same triangles. Reordering the paths changes
 * what stays visible.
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
 * Returns the stored vector when present. Otherwise it builds the vector, stores it in _VividRub
 * and returns that stored value, so every later read gets the same ImageVector instance.
 */
public val DocumentIcons.VividRub: ImageVector
    get() {
        // The !! is needed because Kotlin will not smart-cast a mutable top-level property after a
        // null check.
        if (_VividRub != null) return _VividRub!!
        // Viewport and default size match, so one path unit equals one dp at default size. The
        // 72x96 viewport gives a 3:4 portrait ratio, and the coordinates are scaled when the image
        // is drawn at other sizes.
        _VividRub = Builder(name = "VividRub", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Opaque gray sheet. The trace starts at (0,2), runs down to (0,94), rounds to (2,96),
            // crosses to (70,96) and rounds up the right edge to y=28. It then goes left to x=50,
            // takes a rounded step to (48,26), goes up to y=0 and returns along the top to (2,0).
            // This leaves a 24-by-28 region at the top right unfilled.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
            // The flap spans x 52 to 71.9 and y 1.2 to 24, inside the cut-out corner. A 4-unit gap
            // separates it from the sheet on both sides: 48 to 52 horizontally and 24 to 28
            // vertically.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer. Its first subpath is a 60-by-49 panel from (6,41) to (66,90), which
            // lies entirely within the gray sheet.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // The remaining white subpaths sit between y 6.4 and 20.9 in the sheet's top-left
                // band. Outer outlines run clockwise on screen, where y grows downward. Inner
                // outlines run the other way, so under the default nonzero fill rule they cut
                // holes instead of adding fill.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This outline is counterclockwise: it goes from (10.5,13) up to (12.1,11.1), left
                // along the top to x=9.9, down to y=13 and back. It cancels the winding of the
                // enclosing shape, so the gray sheet shows through.
                moveTo(10.5f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
                // This outline is open at the top and has no inner subpath after it, so it is
                // filled solid with no hole.
                moveTo(18.7f, 6.4f)
                lineTo(22.0f, 6.4f)
                lineTo(22.0f, 16.0f)
                curveToRelative(0.0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                // The reflective curve mirrors the previous control point, which keeps the bend at
                // the bottom smooth without restating that control point.
                reflectiveCurveTo(25.0f, 17.4f, 25.0f, 16.0f)
                lineTo(25.0f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(28.3f, 16.0f)
                curveToRelative(0.0f, 3.0f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0.0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineToRelative(-0.1f, -9.6f)
                close()
                moveTo(31.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(31.9f, 6.4f)
                close()
                // This subpath and the next both wind counterclockwise, so they make two holes in
                // the shape just drawn.
                moveTo(36.1f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(35.2f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(36.2f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // Dark red fill made of eleven triangles on a 9-unit grid inside the square from
            // (18,47.5) to (54,83.5). For example, the second subpath runs from (18,83.5) right 36
            // to (54,83.5), then by (-27,-9) to (27,74.5), and closes back to the start. It comes
            // after the white layer so it shows on top of the panel.
            path(fill = SolidColor(Color(0xFF992315)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                // From (54,83.5), this relative move of (-9,-27) reaches (45,56.5), and the next
                // move of (9,-9) returns to the start, giving a narrow triangle along the square's
                // right edge.
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
            // This path repeats the eleven triangles with fillAlpha 0, so no fill is visible and
            // only the 1-unit white stroke shows. The stroke is centred on each edge, so it draws
            // white lines between the red pieces. The path must stay after the red one, or the red
            // fill would cover the lines. Its geometry duplicates the previous path, so any change
            // to one must be copied to the other.
            path(fill = SolidColor(Color(0xFF992315)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
        }
        .build()
        // The value is non-null here because the assignment above stores a freshly built vector
        // before this return.
        return _VividRub!!
    }

/**
 * Holds the built vector; it is null until VividRub is first read, and nothing in this file sets
 * it back to null.
 */
private var _VividRub: ImageVector? = null
