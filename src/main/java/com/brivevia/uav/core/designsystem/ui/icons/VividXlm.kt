/*
 * Builds a 72 by 96 vector document icon from four filled paths and exposes it as an extension
 * property on DocumentIcons. The getter checks a file-private cache, builds the vector only while
 * the cache is null, stores it and returns the stored value, so later reads get the same
 * ImageVector instance. Paths paint in the order they are declared, so the green cells and X mark
 * drawn last appear on top of the white panel beneath them.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid XLM document icon: a page with a folded corner, the "XLM" label
 * and a spreadsheet grid with an X mark. Built once and cached.
 */
public val DocumentIcons.VividXlm: ImageVector
    get() {
        // The !! operator is needed because Kotlin cannot smart-cast a mutable top-level var after
        // a null check. The same applies to the return at the end of the getter.
        if (cachedVividXlm != null) return cachedVividXlm!!
        // The viewport matches the default size, so at default size one viewport unit maps to one
        // dp. For example, x=48 lies 48 dp from the left edge.
        cachedVividXlm = ImageVector.Builder(
            name = "VividXlm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Draws the page body with 2-unit rounded corners. It runs from (0,2) down to (0,94),
            // across to (70,96), then up the right edge only as far as y=28. From there it goes
            // left to x=50, curves to (48,26) and rises to y=0. This leaves a notch 24 wide and 28
            // tall at the top right for the fold.
            path(fill = SolidColor(Color(0xFF1F7244))) {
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
            // Draws the fold triangle inside the notch. It starts at (71.9,24), curves to
            // (71.5,23), runs diagonally to (52,1.2) and returns along y=24. Its edges sit 4 units
            // inside the notch edges at x=48 and y=28, which leaves a visible gap around the fold.
            path(fill = SolidColor(Color(0xFF1F7244))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The first subpath is a 60 by 49 panel from (6,41) to (66,90). The remaining subpaths
            // draw the three label letters in the band from y=6.4 to y=20.7, which lies on the
            // green page above the panel.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(9f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                // There is no preceding curve, so this reflective curve uses the current point as
                // its first control point, and only the given control point bends it.
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                lineTo(5.7f, 20.7f)
                lineTo(9f, 13.6f)
                close()
                // Draws the L. The stem is 3.3 wide and runs down 11.4 to y=17.8. The foot widens
                // to x=26.4 and drops 2.9 to y=20.7. The outline then goes 7.6 left to x=18.8 and
                // back up to the start.
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(18.8f, 6.4f)
                close()
                // The M spans x=28.7 to 41.2 and y=6.4 to 20.7, a height of 14.3. The 0.1-wide
                // steps at y=14.8 and y=11.9 form the floor of its middle V and the tops of its
                // inner legs.
                moveTo(29.6f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.2f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            // Spreadsheet cells and the X mark.
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // Each cell is 12.2 by 8.1. This right column stacks three cells at y=49.2, 61.7
                // and 74.1, a pitch of 12.5 that leaves a 4.4 gap between rows.
                moveTo(46.8f, 49.2f)
                lineTo(59.0f, 49.2f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 57.3f)
                close()
                moveTo(46.8f, 61.7f)
                lineTo(59.0f, 61.7f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 69.8f)
                close()
                moveTo(46.8f, 74.1f)
                lineTo(59.0f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(46.8f, 82.2f)
                close()

                // The bottom row shares the y range 74.1 to 82.2 and steps left by 16.5. Its cells
                // start at x=46.8, 30.3 and 13.8.
                moveTo(30.3f, 74.1f)
                horizontalLineToRelative(12.2f)
                verticalLineToRelative(8.1f)
                lineTo(30.3f, 82.2f)
                close()

                moveTo(13.8f, 74.1f)
                lineTo(26.0f, 74.1f)
                verticalLineToRelative(8.1f)
                lineTo(13.8f, 82.2f)
                close()

                // Draws the X mark as one closed outline of twelve points, spanning x=17.8 to 40.9
                // and y=50 to 69.3. It fills the area above the bottom row and left of the right
                // column. The arms cross at notches (29.2,55) and (29.2,63.8).
                moveTo(40.9f, 69.3f)
                lineToRelative(-8.0f, -10.1f)
                lineToRelative(7.3f, -9.2f)
                lineTo(33.0f, 50.0f)
                lineToRelative(-3.8f, 5.0f)
                lineToRelative(-3.5f, -5.0f)
                horizontalLineToRelative(-7.5f)
                lineToRelative(7.4f, 9.4f)
                lineToRelative(-7.8f, 9.9f)
                horizontalLineToRelative(7.3f)
                lineToRelative(4.1f, -5.5f)
                lineToRelative(4.1f, 5.5f)
                close()
            }
        }.build()
        return cachedVividXlm!!
    }

/**
 * This variable is private to the file, so only the getter reads or writes it. It stays null until
 * the first read.
 */
@Suppress("ObjectPropertyName")
private var cachedVividXlm: ImageVector? = null
