/*
 * Builds a 72 by 96 dp document icon as an extension property on DocumentIcons, and caches it so
 * it is built only once. On the first read, the getter fills four paths in order: the page
 * outline, the folded corner, a white panel with white letters, and a stack of discs. It then
 * stores the built vector in a file-private field, and later reads return that same instance.
 * Later paths paint over earlier ones, so the discs drawn last sit on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Document icon with a "DBF" label and a database symbol on a white panel.
public val DocumentIcons.VividDbf: ImageVector
    get() {
        // The double-bang is needed because _VividDbf is a mutable top-level var, so Kotlin cannot
        // smart-cast it after the null check.
        if (_VividDbf != null) return _VividDbf!!

        // The viewport matches the default size, so one path unit equals one dp at default size
        // and the icon keeps a 3:4 aspect ratio.
        _VividDbf = ImageVector.Builder(
            name = "VividDbf",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The outline starts at (0,2), runs down the left edge and along the bottom, and
                // rounds each corner with a 2-unit radius.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge stops at y=28 and steps in to x=50, then rises to y=0 at x=48,
                // which cuts a notch about 24 by 28 out of the top-right corner for the fold.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Dog-ear fold
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The fold is a triangle from (52,1.2) down to (52,24) and across to about x=71.9,
                // so it sits inside the notch, at least 2 units from the page edges, and reads as
                // a separate flap.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel
            path(fill = SolidColor(Color.White)) {
                // The panel runs from x=6 to 66 and from y=41 to 90, which leaves a 6-unit margin
                // on the left, right and bottom of the 72 by 96 page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // White "D"
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter runs the opposite way to the outer D, so under the default nonzero
                // fill it cancels out and shows the red page through the letter.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // White "B"
                moveTo(19.8f, 6.4f)
                lineTo(24f, 6.4f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(19.8f, 6.4f)
                close()
                // The B's upper counter is also wound counter-clockwise against its clockwise
                // outline, which leaves it unfilled.
                moveTo(24f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(23.1f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                // Like the upper counter, the lower counter is wound against the outline so it is
                // left unfilled.
                moveTo(24.2f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
                // White "F"
                moveTo(31.8f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.8f, 6.4f)
                close()
            }
            // Database stack on the panel, bottom disc
            path(fill = SolidColor(Color(0xFFA03537))) {
                // The discs use the page color over the white panel, so the white gaps between
                // them come from the panel beneath. The three contours start about 11.1 units
                // apart (84.73, 73.53, 62.43).
                moveTo(34.937f, 84.73f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                // Each lower disc's side walls rise 4.5 units and then curve along the underside
                // of the disc above, which keeps a thin white seam between them.
                curveToRelative(0f, -4.5f, 0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1f, 0.8f, 2f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                // The reflective curve mirrors the previous control point, so the bottom rim stays
                // smooth where the left and right halves meet at the center.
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
                // Middle disc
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
                // Top disc
                moveTo(34.637f, 62.43f)
                curveToRelative(-2.8f, -0.2f, -5f, -0.7f, -7.1f, -1.5f)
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
        }.build()

        // Same double-bang as the early return, because the field was just assigned but cannot be
        // smart-cast.
        return _VividDbf!!
    }

/**
 * The cache is file-private and starts null, so only this getter fills it; once set, it holds the
 * vector for as long as the process runs.
 */
private var _VividDbf: ImageVector? = null
