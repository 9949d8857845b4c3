/*
 * Builds a 72 by 96 dp vector icon for SQL files as an extension property on DocumentIcons, and
 * caches it in a file-private variable. The getter returns the stored ImageVector if one exists.
 * Otherwise it adds four filled paths, builds the vector, stores it and returns it. The paths are
 * the red sheet, the red fold, the white label plus lettering, and the red database glyph. Paths
 * paint in the order they are added, so the white label must come before the glyph drawn on top of
 * it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Per-format "vivid" document icon for `.sql` files (silhouette + corner fold).
 */
val DocumentIcons.VividSql: ImageVector
    get() {
        // Every access after the first takes this branch and reuses the instance that the also
        // block stored after building it.
        _vividSql?.let { return it }
        // The viewport matches the default size, so one viewport unit is one dp at default size,
        // and any scaling keeps the 3:4 ratio.
        return ImageVector.Builder(
            name = "VividSql",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Sheet body (silhouette) with top-right corner clipped (fold)
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The outline starts 2 units below the top-left corner and runs down the left
                // edge. The curves round the bottom corners with a radius of 2.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y=28 rather than 0. The path then runs left to x=50 and
                // curves to (48,26), so the block with x above 48 and y below 28 is cut out of the
                // sheet.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This rounds the top-left corner back to the start point (0,2), matching the
                // radius-2 bottom corners.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The fold is a triangle with points (71.9,24), (52,1.2) and (52,24), after a
                // small curve near its right end. It sits inside the cut-out and stays 4 units
                // clear of the sheet's notch edges at x=48 and y=28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Flat label block and "SQL" lettering (white)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The label runs from (6,41) to (66,90), which is 60 by 49 units, in the lower
                // half of the sheet.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Letter "S"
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
                lineToRelative(1.4f, -2.8f)
                close()
                // Letter "Q"
                moveTo(22.6f, 6.1f)
                curveToRelative(3.7f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 1.8f, -0.6f, 3.3f, -1.1f, 4.2f)
                lineToRelative(1.4f, 1.3f)
                lineToRelative(-1.8f, 2.2f)
                lineToRelative(-1.3f, -1.3f)
                curveToRelative(-0.6f, 0.5f, -1.6f, 1.1f, -3.1f, 1.1f)
                curveToRelative(-3.8f, 0f, -5.9f, -3.2f, -5.9f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.9f, -7.3f)
                close()
                moveTo(22.6f, 17.9f)
                curveToRelative(0.3f, 0f, 0.5f, 0f, 0.9f, -0.3f)
                lineToRelative(-1.6f, -1.5f)
                lineToRelative(1.8f, -2.1f)
                lineToRelative(1.2f, 1.3f)
                curveToRelative(0.2f, -0.7f, 0.2f, -1.2f, 0.2f, -1.9f)
                curveToRelative(0f, -2.5f, -0.7f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0f, 2.7f, 0.8f, 4.5f, 2.5f, 4.5f)
                close()
                // Letter "L"
                moveTo(31.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(31.6f, 6.4f)
                close()
            }
            // Database glyph on the label
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The glyph has three closed contours: two bands ending near y=84.7 and y=73.5,
                // and a top ellipse starting at y=62.43. All three sit inside the white label, so
                // they show in red on it.
                moveTo(34.937f, 84.73f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0f, -4.5f, 0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1f, 0.8f, 2f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                // reflectiveCurveToRelative mirrors the previous control point, so the right half
                // of each band continues smoothly from the left half.
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.2f, 0.4f)
                curveToRelative(-0.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()
                moveTo(34.937f, 73.53f)
                curveToRelative(-4.2f, -0.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-0.6f, -0.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-0.3f, -0.4f, -0.6f, -0.9f, -0.8f, -1.4f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0f, -4.4f, 0f, -4.4f, 0.1f, -4.1f)
                curveToRelative(0.2f, 0.7f, 0.5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(0.3f, 0.4f, 0.8f, 0.9f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.1f, 0.4f, 0.2f, 0.6f, 0.4f)
                curveToRelative(2f, 1.4f, 4.8f, 2.4f, 8f, 2.9f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.3f, 0.6f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.4f, -1.4f, 2f)
                curveToRelative(-0.6f, 0.6f, -1.2f, 1.1f, -2f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()
                moveTo(34.637f, 62.43f)
                curveToRelative(-2.8f, -0.2f, -5.0f, -0.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.7f, -0.5f, -1.2f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -1.4f, -0.1f, -2f)
                curveToRelative(0.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -0.2f, 1.9f, -0.2f, 3.9f, -0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, 0.2f)
                curveToRelative(2.3f, 0.3f, 4.4f, 1f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3f, 4.5f, 4.8f)
                curveToRelative(0.1f, 0.5f, 0.1f, 1.6f, -0.1f, 2f)
                curveToRelative(-0.3f, 1f, -0.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-0.6f, 0.2f, -3.7f, 0.2f, -4.3f, 0.2f)
                close()
            }
        }.build().also { _vividSql = it }
    }

/**
 * This is null until the first access of VividSql. It is private to the file, so only that getter
 * assigns it.
 */
private var _vividSql: ImageVector? = null
