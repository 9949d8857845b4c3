/*
 * Builds a 72 by 96 dp vector icon for a JSP document the first time the extension property below
 * is read, and keeps it in a private file-level variable for every later read. The drawing has
 * four paths, painted in order so that later ones cover earlier ones. They are a page body with
 * its top-right corner cut out, a folded-corner triangle in that gap, a white layer holding a
 * panel and the letter shapes, and a stroked-and-filled figure inside the panel. Nothing else
 * touches the cached value, so the vector is built once and then shared.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon, starting as null; the getter fills it on the first read and returns it
 * from then on, so all callers get the same ImageVector instance.
 */
private var _VividJsp: ImageVector? = null

/** file-icon set — JSP file */
public val DocumentIcons.VividJsp: ImageVector
    get() {
        // A cached value is returned at once, which skips the whole builder chain below.
        if (_VividJsp != null) return _VividJsp!!
        // The viewport matches the default size, so one path unit is one dp at the default size,
        // and every coordinate below can be read directly as dp.
        _VividJsp = ImageVector.Builder(
            name = "VividJsp",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            path(fill = SolidColor(Color(0xFF666666))) {
                // Traces the page body: it starts at (0,2), goes down to y 94, rounds to (2,96),
                // runs across to x 70, rounds to (72,94), and goes up to y 28. It then steps left
                // to x 50, rounds to (48,26), goes up to y 0 and returns left to (0,2). This
                // leaves the region x 48 to 72, y 0 to 28 unfilled.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // The control offsets of 1.1 on a corner of radius 2 are about 0.55 of the radius,
                // the usual cubic approximation of a quarter circle; the other rounded corners use
                // the same values.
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
            path(fill = SolidColor(Color(0xFF666666))) {
                // Fills the triangle (71.9,24), (52,1.2), (52,24) inside the cut-out region. Its
                // left edge at x 52 and its base at y 24 stay 4 units clear of the body's notch
                // edges at x 48 and y 28, so a visible gap separates the fold from the page.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The first subpath of the white layer is the panel rectangle from (6,41) to
                // (66,90). It lies in the lower part of the body and does not overlap the letter
                // subpaths that follow.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining subpaths of this path draw three letter shapes in the strip
                // between y 6 and y 21, above the white panel. They share the panel's white fill
                // because they belong to the same path.
                moveTo(5.7f, 15.3f)
                lineTo(9.0f, 15.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0.0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0.0f, 0.7f, -0.3f, 0.7f, -1.6f)
                verticalLineToRelative(-7.0f)
                lineTo(7.7f, 9.4f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(9.9f)
                curveToRelative(0.0f, 3.3f, -2.0f, 4.6f, -4.0f, 4.6f)
                curveToRelative(-2.1f, 0.0f, -4.0f, -1.4f, -4.0f, -4.6f)
                verticalLineToRelative(-1.0f)
                close()
                // Each closed subpath here starts with an absolute moveTo. The relative commands
                // inside it are therefore measured from that start, not from the end of the
                // previous letter.
                moveTo(18.0f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(28.0f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                lineTo(28.0f, 20.7f)
                lineTo(28.0f, 6.4f)
                close()
                // Under the builder's default nonzero fill rule, this inner loop cuts a hole only
                // because it winds opposite to the outer outline. It runs right and up to
                // (33.5,11.3), then left to (31.2,9.3), then down to (31.2,13.4). The outer
                // outline starting at (28,6.4) runs right and then down. Reversing the direction
                // of this loop would fill the hole in.
                moveTo(31.9f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // This path is both filled and stroked with a width of 1 unit in the same colour, so
            // every outline grows about half a unit on each side. That stroke also gives the open,
            // near-zero-area subpaths at the end their visible width.
            path(fill = SolidColor(Color(0xFF666666)), stroke = SolidColor(Color(0xFF666666)), strokeLineWidth = 1.0f) {
                moveTo(45.0f, 67.1f)
                curveToRelative(2.2f, -0.7f, 4.4f, 0.7f, 4.2f, 2.8f)
                curveToRelative(-0.2f, 2.4f, -3.3f, 3.6f, -5.1f, 4.2f)
                lineToRelative(0.1f, -0.1f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(1.3f, -1.0f, 3.9f, -2.2f, 3.7f, -4.6f)
                curveToRelative(-0.1f, -1.2f, -1.0f, -2.1f, -2.7f, -2.0f)
                verticalLineToRelative(-0.2f)
                lineTo(45.0f, 67.1f)
                close()
                // This and the following closed subpaths are separate pieces of the figure, each
                // anchored by its own absolute moveTo.
                moveTo(28.9f, 67.5f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-1.0f, 0.0f, -1.9f, 0.4f, -2.7f, 0.7f)
                curveToRelative(-0.8f, 0.3f, -1.8f, 0.4f, -2.2f, 1.3f)
                curveToRelative(0.4f, 0.7f, 1.4f, 0.7f, 2.4f, 0.8f)
                curveToRelative(3.4f, 0.5f, 8.3f, 0.4f, 11.7f, 0.0f)
                curveToRelative(1.8f, -0.2f, 3.4f, -0.4f, 4.2f, -1.2f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-3.4f, 0.4f, -7.8f, 1.0f, -11.9f, 0.8f)
                curveToRelative(-1.3f, -0.1f, -3.0f, -0.1f, -3.7f, -0.8f)
                curveToRelative(0.4f, -0.7f, 1.4f, -0.9f, 2.1f, -1.3f)
                close()
                moveTo(48.8f, 81.6f)
                verticalLineToRelative(-0.1f)
                curveToRelative(-5.1f, 2.5f, -13.2f, 2.8f, -20.5f, 2.2f)
                lineToRelative(0.1f, 0.1f)
                lineToRelative(-0.1f, 0.2f)
                curveToRelative(3.0f, 0.5f, 6.9f, 0.7f, 10.7f, 0.4f)
                curveToRelative(3.7f, -0.2f, 8.2f, -0.7f, 9.9f, -2.7f)
                lineToRelative(-0.1f, -0.1f)
                close()
                moveTo(34.4f, 66.2f)
                horizontalLineToRelative(0.1f)
                curveToRelative(-0.8f, -1.8f, -2.3f, -2.6f, -2.5f, -4.7f)
                curveToRelative(-0.2f, -1.9f, 0.7f, -3.1f, 1.6f, -4.0f)
                curveToRelative(1.1f, -1.2f, 2.7f, -2.2f, 3.9f, -3.5f)
                curveToRelative(1.6f, -1.8f, 3.4f, -4.5f, 1.9f, -7.1f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(-0.3f, -0.1f)
                curveToRelative(0.4f, 2.5f, -0.6f, 4.1f, -1.9f, 5.4f)
                curveToRelative(-1.0f, 1.2f, -2.6f, 2.2f, -4.0f, 3.3f)
                curveToRelative(-1.6f, 1.3f, -3.7f, 2.9f, -3.1f, 5.3f)
                curveToRelative(0.5f, 2.3f, 2.8f, 3.9f, 4.1f, 5.4f)
                lineToRelative(0.3f, -0.1f)
                close()
                moveTo(42.4f, 54.6f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-2.7f, 1.0f, -6.7f, 2.6f, -7.1f, 5.7f)
                curveToRelative(-0.1f, 1.5f, 0.4f, 2.6f, 0.9f, 3.4f)
                curveToRelative(0.4f, 0.6f, 1.1f, 1.0f, 1.3f, 1.9f)
                curveToRelative(0.2f, 0.8f, 0.0f, 1.6f, -0.2f, 2.2f)
                horizontalLineToRelative(0.1f)
                lineToRelative(0.1f, 0.1f)
                curveToRelative(1.1f, -0.8f, 2.2f, -1.9f, 1.9f, -3.4f)
                curveToRelative(-0.2f, -1.5f, -1.9f, -2.5f, -2.1f, -3.9f)
                curveToRelative(-0.1f, -0.8f, 0.1f, -1.5f, 0.4f, -1.9f)
                curveToRelative(1.1f, -1.7f, 3.5f, -2.9f, 4.8f, -4.0f)
                close()
                moveTo(28.6f, 72.0f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-0.5f, 0.3f, -1.5f, 0.4f, -1.4f, 1.2f)
                reflectiveCurveToRelative(1.5f, 1.0f, 2.2f, 1.2f)
                curveToRelative(3.7f, 0.8f, 9.2f, 0.3f, 11.9f, -0.6f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-0.3f, -0.1f, -0.7f, -0.7f, -1.3f, -0.7f)
                curveToRelative(-0.5f, -0.1f, -1.6f, 0.3f, -2.6f, 0.4f)
                curveToRelative(-1.6f, 0.2f, -3.3f, 0.3f, -4.8f, 0.2f)
                curveToRelative(-1.1f, -0.1f, -4.5f, -0.1f, -3.9f, -1.4f)
                close()
                moveTo(29.5f, 76.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-0.6f, 0.2f, -1.3f, 0.4f, -1.3f, 1.1f)
                curveToRelative(0.0f, 0.6f, 1.2f, 1.0f, 1.9f, 1.3f)
                curveToRelative(3.3f, 1.0f, 8.5f, 0.4f, 10.9f, -0.7f)
                curveToRelative(-0.2f, -0.3f, -0.6f, -0.4f, -0.9f, -0.6f)
                curveToRelative(-0.4f, -0.1f, -0.7f, -0.3f, -1.1f, -0.5f)
                curveToRelative(-2.0f, 0.5f, -5.1f, 0.7f, -7.5f, 0.4f)
                curveToRelative(-0.7f, -0.1f, -1.7f, -0.1f, -1.9f, -0.8f)
                lineToRelative(-0.2f, -0.1f)
                close()
                moveTo(47.2f, 79.3f)
                lineToRelative(-0.1f, -0.1f)
                curveToRelative(-0.1f, 1.0f, -1.3f, 1.1f, -2.1f, 1.3f)
                curveToRelative(-0.9f, 0.2f, -1.9f, 0.4f, -3.0f, 0.5f)
                curveToRelative(-4.9f, 0.6f, -11.5f, 0.9f, -16.3f, 0.0f)
                curveToRelative(-0.9f, -0.1f, -2.2f, -0.4f, -2.5f, -1.1f)
                curveToRelative(0.4f, -0.7f, 1.5f, -0.8f, 2.4f, -1.2f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(-1.2f, 0.1f, -2.1f, 0.4f, -3.0f, 0.7f)
                curveToRelative(-0.7f, 0.3f, -1.7f, 0.7f, -1.9f, 1.5f)
                curveToRelative(0.6f, 0.8f, 1.8f, 0.8f, 2.8f, 1.0f)
                curveToRelative(6.6f, 1.0f, 15.7f, 1.2f, 21.4f, -0.7f)
                curveToRelative(1.0f, -0.4f, 3.1f, -1.0f, 2.1f, -1.9f)
                lineToRelative(0.2f, 0.2f)
                close()
                // From here on the subpaths are short open segments. Each moveToRelative is
                // measured from the end of the preceding curve. For example, the curve from
                // (43.5,74.2) ends at (44.2,74.0), so the next move by (0.9,-6.8) lands at
                // (45.1,67.2).
                moveTo(43.5f, 74.2f)
                curveToRelative(0.2f, 0.0f, 0.4f, -0.1f, 0.7f, -0.2f)
                moveToRelative(0.9f, -6.8f)
                curveToRelative(-0.2f, 0.0f, -0.4f, 0.1f, -0.7f, 0.1f)
                moveTo(42.2f, 69.0f)
                curveToRelative(0.1f, 0.0f, 0.2f, -0.1f, 0.4f, -0.1f)
                moveToRelative(-12.5f, -1.6f)
                curveToRelative(-0.4f, 0.1f, -0.8f, 0.1f, -1.3f, 0.2f)
                moveToRelative(-2.2f, 15.9f)
                curveToRelative(0.5f, 0.2f, 1.1f, 0.2f, 1.7f, 0.4f)
                moveToRelative(20.5f, -2.2f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.3f, -0.4f)
                moveToRelative(-9.9f, -34.3f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.3f, -0.1f, -0.4f)
                moveToRelative(-4.7f, 19.7f)
                curveToRelative(0.1f, 0.1f, 0.3f, 0.4f, 0.4f, 0.5f)
                moveToRelative(2.3f, 1.2f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.2f, 0.3f, -0.4f)
                moveToRelative(5.7f, -13.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.2f, -0.7f, 0.4f)
                moveToRelative(-1.2f, 18.8f)
                horizontalLineToRelative(0.2f)
                moveToRelative(-12.6f, -1.8f)
                curveToRelative(0.0f, 0.1f, -0.2f, 0.1f, -0.2f, 0.2f)
                moveToRelative(0.9f, 4.2f)
                lineToRelative(0.1f, -0.1f)
                moveToRelative(-2.8f, 2.7f)
                curveToRelative(-0.4f, 0.0f, -0.7f, 0.1f, -1.0f, 0.1f)
                moveToRelative(21.4f, 0.5f)
                curveToRelative(0.0f, -0.1f, -0.1f, -0.1f, -0.1f, -0.1f)
                // The final lineTo is absolute and draws from the last curve's end to (47.0,79.2),
                // leaving this subpath open like the segments before it.
                lineTo(47.0f, 79.2f)
            }
        }.build()

        // The variable was assigned just above, so the non-null assertion holds on this
        // first-build path.
        return _VividJsp!!
    }
