/*
 * Builds a 72 by 96 vector document icon and caches it in a file-private variable, returning the
 * same instance on every read after the first. The getter creates an ImageVector.Builder, appends
 * the page body, the fold, a white layer with the panel and label letters, and finally the green
 * cells and X mark. It then builds and stores the result. Because later paths paint over earlier
 * ones, the cells must stay after the white panel. The only geometry that differs from VividXlm is
 * the third letter.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid XLS document icon: a page with a folded corner, the "XLS" label
 * and a spreadsheet grid with an X mark. Built once and cached.
 */
public val DocumentIcons.VividXls: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level var after a null check, so the !!
        // operator is needed here and in the final return.
        if (cachedVividXls != null) return cachedVividXls!!
        cachedVividXls = ImageVector.Builder(
            name = "VividXls",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // The page outline rises on the right only to y=28, steps left to x=48 through a
            // 2-unit rounded corner, then climbs to y=0. This cuts a notch 24 wide and 28 tall for
            // the fold.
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
            // The fold triangle has corners near (71.9,24), (52,1.2) and (52,24). It stays 4 units
            // inside the notch edges, so a strip of background separates it from the page body.
            path(fill = SolidColor(Color(0xFF1F7244))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel covers (6,41) to (66,90), 60 by 49 units. The letters above it stay within
            // y=6.2 to 20.9, so they never overlap the panel.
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
                // The L is 3.3 wide down to y=17.8, then widens to x=26.4 for its 2.9-tall foot,
                // which ends at y=20.7.
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(18.8f, 6.4f)
                close()
                // Draws the S as a single closed outline spanning x=28.4 to 36.8 and y=6.2 to
                // 20.9. The two straight segments form the cut ends of the stroke: one at the top
                // right, running to (35.3,10.1), and one at the bottom left, returning to the
                // start at (29.8,16.7).
                moveTo(29.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -0.9f, -2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
            }
            // Spreadsheet cells and the X mark.
            path(fill = SolidColor(Color(0xFF1F7244))) {
                // Each cell is 12.2 by 8.1. The right column's cells start at y=49.2, 61.7 and
                // 74.1, a pitch of 12.5 with 4.4 gaps between them.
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

                // The bottom row reuses y=74.1 to 82.2 and steps left by 16.5, placing cells at
                // x=46.8, 30.3 and 13.8.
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

                // Draws the X mark as a twelve-point outline from x=17.8 to 40.9 and y=50 to 69.3.
                // The notches at (29.2,55) and (29.2,63.8) mark where the arms cross.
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
        return cachedVividXls!!
    }

/**
 * This variable is file-private, so only the getter touches it. It is null until the first read.
 */
@Suppress("ObjectPropertyName")
private var cachedVividXls: ImageVector? = null
