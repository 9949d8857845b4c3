/*
 * Builds a vector icon once and hands out the cached result through an extension property on
 * DocumentIcons. The first read of the getter assembles an ImageVector from four paths in a 72 by
 * 96 viewport, stores it in a file-private variable and returns it; later reads return the stored
 * instance without rebuilding. Paths are painted in declaration order, so each one covers the ones
 * before it: a page body with a notched corner, a separate corner piece, a white panel with two
 * small shapes above it, and a detailed figure drawn in the page color on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector between reads; it stays null until the first access of VividJ2 and is
 * written only by that getter in this file.
 */
@Suppress("ObjectPropertyName")
private var _VividJ2: ImageVector? = null

/**
 * Callers get the icon as DocumentIcons.VividJ2; building is deferred until the first read, so
 * icons that are never shown cost nothing.
 */
public val DocumentIcons.VividJ2: ImageVector
    get() {
        // The cached value is returned with !! because a mutable top-level var cannot be
        // smart-cast after the null check; the check just above guarantees it is non-null here.
        if (_VividJ2 != null) return _VividJ2!!

        // The viewport matches the default size, 72 by 96 units against 72 by 96 dp, so one path
        // unit draws as one dp when the icon is shown at its default size.
        _VividJ2 = ImageVector.Builder(
            name = "VividJ2",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body: traced from (0,2) down to (0,94), round to (2,96), across to (70,96),
            // round to (72,94), then up only to y=28, so the top-right block from x=48 to 72 and
            // y=0 to 28 is left out as a notch.
            path(fill = SolidColor(Color(0xFFB41717))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                // Each corner is a 2-unit rounded turn; the relative control points 1.1 and 0.9
                // sit along the two edges so the curve meets both straight lines without a kink.
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Stopping at y=28 instead of y=2 is what opens the notch; the next steps run left
                // to x=50, round down to (48,26) and climb to the top edge.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // Absolute curve from (2,0) back to the start (0,2) rounds the top-left corner,
                // matching the relative curves used at the bottom corners.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Corner piece drawn in the notch: it spans x=52 to 71.9 and y=1.2 to 24, leaving a
            // 4-unit gap to the body both sideways (48 to 52) and downward (24 to 28).
            path(fill = SolidColor(Color(0xFFB41717))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // Diagonal edge from near (71.5,23) up to (52,1.2) gives the piece its slanted
                // side; the short curve before it only softens the lower-right tip.
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                // Closing at x=71.9 (52 + 19.9) keeps the piece 0.1 unit inside the 72-unit right
                // edge of the viewport.
                horizontalLineToRelative(19.9f)
                close()
            }
            // White fill drawn after both page paths, so it shows on top of the body color
            // wherever its subpaths cover it.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel rectangle from (6,41) to (66,90): 60 units wide and 49 tall, leaving a
                // 6-unit margin to the left and right edges and 6 units above the 96-unit bottom.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // First small shape near the top-left, roughly x=5.7 to 13.7 and y=6.4 to 20.5;
                // the hook at its lower left comes from the two curves before the vertical run
                // back up.
                moveTo(5.7f, 15.3f)
                lineTo(9f, 15.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0f, 0.7f, -0.3f, 0.7f, -1.6f)
                verticalLineToRelative(-7f)
                // Absolute line to (7.7,9.4) followed by up 3 to y=6.4 and right 6 to x=13.7 forms
                // the top bar of this shape.
                lineTo(7.7f, 9.4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(9.9f)
                curveToRelative(0f, 3.3f, -2f, 4.6f, -4f, 4.6f)
                curveToRelative(-2.1f, 0f, -4f, -1.4f, -4f, -4.6f)
                verticalLineToRelative(-1f)
                close()
                // Second small shape starts at (17.1,19.1) and ends with a flat base built from
                // right 4.6, down 2.9 and left 7.9, so its bottom sits near y=22.
                moveTo(17.1f, 19.1f)
                curveToRelative(0f, -5f, 4.5f, -5.5f, 4.5f, -8.4f)
                curveToRelative(0f, -1f, -0.5f, -1.4f, -1.2f, -1.4f)
                curveToRelative(-0.6f, 0f, -1.1f, 0.3f, -1.4f, 0.8f)
                lineToRelative(-2.2f, -1.8f)
                curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                curveToRelative(2.1f, 0f, 4.2f, 1.3f, 4.2f, 4.2f)
                curveToRelative(0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.9f)
                curveToRelative(-0.3f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f)
                close()
            }
            // Filled and stroked in the same color with a 0.25-unit line, so the stroke widens
            // every edge by 0.125 on each side and thin features of the figure stay visible at
            // small sizes.
            path(
                fill = SolidColor(Color(0xFFB41717)),
                stroke = SolidColor(Color(0xFFB41717)),
                strokeLineWidth = 0.25f
            ) {
                // Outer outline of the figure starts at (55.8,47), just above the right part of
                // the white panel, and runs left along a curved top edge.
                moveTo(55.8f, 47f)
                // This reflective curve comes right after moveTo, so there is no earlier control
                // point to mirror; its first control point is the current point itself, as in
                // SVG's smooth curve command.
                reflectiveCurveToRelative(-7.6f, 3.6f, -13.7f, 4.4f)
                curveToRelative(-6.1f, 0.8f, -17.9f, 1.6f, -20.2f, 1f)
                // This reflective curve follows a cubic curve, so its first control point mirrors
                // that curve's second control point, keeping the joint at the top-left of the
                // figure smooth.
                reflectiveCurveToRelative(-4f, -1.2f, -4f, -1.2f)
                lineToRelative(0.5f, 1.6f)
                lineToRelative(-1.5f, 1.3f)
                lineToRelative(0.3f, 0.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(1.9f, 0.2f)
                lineToRelative(0.3f, 0.8f)
                lineToRelative(1.1f, 0.1f)
                lineToRelative(0.5f, 1.8f)
                reflectiveCurveToRelative(2.2f, 0.2f, 2.9f, 0.2f)
                curveToRelative(0.7f, 0f, 2f, -0.1f, 2f, -0.1f)
                verticalLineToRelative(0.7f)
                lineToRelative(0.5f, 0.1f)
                verticalLineToRelative(0.8f)
                lineToRelative(-1.1f, 0.9f)
                horizontalLineToRelative(0.3f)
                verticalLineToRelative(0.3f)
                reflectiveCurveToRelative(-2.4f, 0.2f, -3.3f, 0f)
                curveToRelative(-1f, -0.1f, -1.1f, -0.1f, -1.1f, -0.1f)
                lineToRelative(-0.1f, 0.1f)
                verticalLineToRelative(0.4f)
                horizontalLineToRelative(0.2f)
                lineToRelative(0.1f, 1.8f)
                lineToRelative(4.9f, -0.2f)
                lineToRelative(-0.5f, 6.6f)
                verticalLineToRelative(0.8f)
                lineToRelative(-4.1f, -0.2f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(0.9f)
                lineToRelative(0.1f, -0.7f)
                lineToRelative(0.8f, -0.2f)
                lineToRelative(0.1f, -0.2f)
                lineToRelative(-3.2f, -0.7f)
                lineToRelative(-2.4f, 0.7f)
                lineToRelative(0.4f, 0.3f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(0.6f)
                horizontalLineToRelative(0.8f)
                verticalLineToRelative(1.6f)
                lineToRelative(-0.9f, 0.2f)
                lineToRelative(0.2f, 0.4f)
                lineToRelative(0.2f, 0.1f)
                verticalLineToRelative(1.3f)
                horizontalLineToRelative(0.6f)
                verticalLineToRelative(5.9f)
                lineToRelative(-0.9f, 0.1f)
                lineToRelative(0.1f, 1.7f)
                lineToRelative(0.6f, 0.1f)
                lineToRelative(-0.1f, 4f)
                horizontalLineToRelative(2.5f)
                lineToRelative(-0.5f, -3.8f)
                lineToRelative(3.8f, -0.1f)
                lineToRelative(-0.3f, 2.1f)
                lineToRelative(-0.4f, 1.5f)
                horizontalLineToRelative(3.8f)
                verticalLineToRelative(-3.7f)
                lineToRelative(2.6f, -0.2f)
                lineToRelative(-0.1f, 2.4f)
                lineToRelative(-0.1f, 1.4f)
                horizontalLineToRelative(2.2f)
                lineToRelative(-0.1f, -3.8f)
                horizontalLineToRelative(0.3f)
                // Absolute coordinates appear among the relative steps; they pin the outline at
                // fixed points such as (34,77), and any later relative step is measured from
                // there, so moving one absolute point shifts everything up to the next absolute
                // command.
                lineTo(34f, 77f)
                horizontalLineToRelative(-0.4f)
                lineToRelative(-0.1f, -0.8f)
                lineToRelative(-0.2f, -2.2f)
                lineToRelative(0.1f, -2.5f)
                horizontalLineToRelative(0.5f)
                lineTo(33.9f, 70f)
                horizontalLineToRelative(-0.6f)
                lineToRelative(0.1f, -1.8f)
                lineToRelative(0.7f, -0.1f)
                verticalLineToRelative(-0.6f)
                lineToRelative(0.4f, -0.1f)
                lineToRelative(0.4f, -0.3f)
                lineToRelative(-2.5f, -0.5f)
                lineToRelative(-2.5f, 0.6f)
                lineToRelative(0.2f, 0.4f)
                horizontalLineToRelative(0.6f)
                lineToRelative(0.1f, 0.7f)
                horizontalLineToRelative(0.7f)
                verticalLineToRelative(1.6f)
                lineToRelative(-3f, -0.1f)
                lineToRelative(0.1f, -1.7f)
                lineToRelative(0.1f, -1.5f)
                verticalLineToRelative(-2f)
                lineToRelative(0.1f, -2.1f)
                lineToRelative(6f, -0.3f)
                lineToRelative(7.1f, -0.4f)
                lineToRelative(0.1f, 1.3f)
                lineToRelative(-0.3f, 3.2f)
                lineToRelative(-0.1f, 3f)
                lineTo(39f, 69.3f)
                verticalLineToRelative(-2.1f)
                horizontalLineToRelative(1f)
                verticalLineToRelative(-0.6f)
                lineToRelative(0.4f, -0.1f)
                verticalLineToRelative(-0.1f)
                horizontalLineToRelative(0.4f)
                lineToRelative(0.2f, -0.3f)
                lineToRelative(-3f, -0.7f)
                lineToRelative(-2.9f, 0.6f)
                lineToRelative(0.2f, 0.4f)
                horizontalLineToRelative(0.3f)
                verticalLineToRelative(0.2f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(0.7f)
                horizontalLineToRelative(0.9f)
                verticalLineToRelative(1.9f)
                lineTo(36f, 69.2f)
                verticalLineToRelative(0.4f)
                horizontalLineToRelative(0.3f)
                verticalLineToRelative(1.6f)
                horizontalLineToRelative(0.6f)
                lineToRelative(-0.1f, 6.4f)
                lineToRelative(-0.8f, 0.2f)
                verticalLineToRelative(0.3f)
                horizontalLineToRelative(0.3f)
                verticalLineToRelative(1.6f)
                horizontalLineToRelative(0.5f)
                lineToRelative(-0.2f, 2.3f)
                lineToRelative(-0.2f, 1.9f)
                lineToRelative(3.1f, 0.1f)
                lineToRelative(-0.1f, -1.7f)
                lineToRelative(-0.2f, -1.4f)
                verticalLineToRelative(-1.2f)
                horizontalLineToRelative(2.6f)
                lineToRelative(-0.1f, 1.9f)
                verticalLineToRelative(2f)
                lineToRelative(1.5f, 0.1f)
                lineToRelative(2f, -0.1f)
                lineToRelative(0.6f, -0.2f)
                lineToRelative(-0.4f, -1.1f)
                lineToRelative(-0.1f, -1.7f)
                lineToRelative(-0.2f, -1.2f)
                lineToRelative(2.5f, -0.1f)
                lineToRelative(-0.1f, 1.5f)
                verticalLineToRelative(2.3f)
                lineToRelative(1f, 0.1f)
                horizontalLineToRelative(1f)
                lineToRelative(0.5f, -0.2f)
                lineToRelative(-0.3f, -2.2f)
                lineToRelative(-0.1f, -1.6f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(0.1f)
                verticalLineToRelative(-0.3f)
                horizontalLineToRelative(-0.5f)
                lineToRelative(-0.1f, -1.1f)
                verticalLineToRelative(-4.7f)
                horizontalLineToRelative(0.4f)
                // Another absolute anchor at (49.9,70); the relative steps that follow climb back
                // up the right side of the figure toward the top edge.
                lineTo(49.9f, 70f)
                horizontalLineToRelative(0.2f)
                verticalLineToRelative(-0.3f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(-1.8f)
                lineToRelative(0.9f, -0.1f)
                lineToRelative(-0.1f, -0.6f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(-0.1f)
                lineToRelative(0.5f, -0.3f)
                lineToRelative(-2.7f, -0.6f)
                lineToRelative(-2.5f, 0.6f)
                lineToRelative(0.2f, 0.3f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(0.1f)
                horizontalLineToRelative(0.4f)
                verticalLineToRelative(0.7f)
                horizontalLineToRelative(0.9f)
                lineToRelative(0.1f, 1.7f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.4f, -2.6f)
                lineToRelative(-0.3f, -1.4f)
                lineToRelative(-0.2f, -2.5f)
                lineToRelative(0.1f, -1.4f)
                lineToRelative(6.3f, -0.5f)
                verticalLineToRelative(-2.1f)
                lineToRelative(0.3f, -0.1f)
                verticalLineToRelative(-0.3f)
                lineToRelative(-0.2f, -0.1f)
                // Reflective curve after a straight line: with no preceding curve its first
                // control point is again the current point, so it bends like a quadratic-looking
                // arc.
                reflectiveCurveToRelative(-3.5f, 0.5f, -4.6f, 0.6f)
                curveToRelative(-0.3f, 0f, -0.3f, 0f, -0.5f, 0.1f)
                verticalLineToRelative(-0.4f)
                lineToRelative(-1.3f, -0.7f)
                verticalLineToRelative(-0.8f)
                horizontalLineToRelative(0.5f)
                verticalLineToRelative(-1.1f)
                reflectiveCurveToRelative(2.7f, -0.2f, 3.7f, -0.4f)
                reflectiveCurveToRelative(2.4f, -0.5f, 2.4f, -0.5f)
                lineToRelative(0.7f, -1.8f)
                lineToRelative(1.3f, -0.4f)
                lineToRelative(0.1f, -0.3f)
                lineToRelative(3f, -0.8f)
                lineToRelative(0.3f, -0.3f)
                lineToRelative(-1.1f, -2.5f)
                lineToRelative(0.1f, -0.6f)
                lineToRelative(0.6f, -0.3f)
                lineToRelative(0.4f, -1.3f)
                lineToRelative(-0.2f, -0.1f)
                // Closing here joins the outline back to (55.8,47); the moveTo calls that follow
                // start separate closed subpaths inside the same path and share its fill and
                // stroke.
                close()
                // Two small closed shapes near y=56 to 60, one around x=36.6 to 42.1 and one
                // around x=28.6 to 33.4, sit inside the upper part of the outline.
                moveTo(41.4f, 56.5f)
                verticalLineToRelative(0.9f)
                horizontalLineToRelative(0.7f)
                verticalLineToRelative(0.9f)
                lineToRelative(-1.3f, 0.9f)
                lineToRelative(-0.1f, 0.3f)
                horizontalLineToRelative(0.5f)
                verticalLineToRelative(0.2f)
                lineToRelative(-4.2f, 0.2f)
                verticalLineToRelative(-0.6f)
                lineToRelative(0.2f, -0.3f)
                verticalLineToRelative(-0.6f)
                lineToRelative(0.1f, -0.3f)
                verticalLineToRelative(-0.4f)
                lineToRelative(0.2f, -0.7f)
                lineToRelative(3.9f, -0.5f)
                close()
                moveTo(32.9f, 57.3f)
                lineToRelative(-0.1f, 0.6f)
                lineToRelative(0.3f, 0.4f)
                verticalLineToRelative(0.7f)
                lineToRelative(0.3f, 0.5f)
                lineToRelative(-0.1f, 0.5f)
                lineToRelative(0.2f, 0.3f)
                lineToRelative(-4.2f, 0.2f)
                verticalLineToRelative(-0.1f)
                lineToRelative(0.5f, -0.1f)
                verticalLineToRelative(-0.2f)
                lineToRelative(-1.1f, -0.6f)
                lineToRelative(-0.1f, -0.9f)
                horizontalLineToRelative(0.5f)
                verticalLineToRelative(-1f)
                lineToRelative(3.8f, -0.3f)
                close()
                // Four narrow closed shapes follow, each about 2.5 to 4 units wide and roughly 6
                // units tall between y=71.4 and 77.5, starting at x=39, 22.1, 48 and 28.5.
                moveTo(39f, 71.4f)
                lineToRelative(2.5f, 0.2f)
                lineToRelative(-0.1f, 3.4f)
                lineToRelative(0.3f, 2.8f)
                lineToRelative(-2.7f, -0.1f)
                verticalLineToRelative(-6.3f)
                close()
                moveTo(22.1f, 71.5f)
                lineToRelative(4f, 0.2f)
                lineToRelative(-0.3f, 2.3f)
                verticalLineToRelative(2f)
                lineToRelative(0.3f, 1.1f)
                lineToRelative(-4f, 0.2f)
                verticalLineToRelative(-5.8f)
                close()
                moveTo(48f, 71.5f)
                verticalLineToRelative(5.8f)
                lineToRelative(-2.6f, 0.2f)
                lineToRelative(-0.1f, -3.1f)
                lineToRelative(-0.3f, -2.8f)
                lineToRelative(3f, -0.1f)
                close()
                moveTo(28.5f, 71.6f)
                horizontalLineToRelative(3f)
                // Absolute line to (31.5,77) sets the lower-right corner of the last shape, which
                // starts at (28.5,71.6); the remaining steps walk back up its left side.
                lineTo(31.5f, 77f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.1f, -1.7f)
                verticalLineToRelative(-1.7f)
                lineToRelative(-0.1f, -2f)
                close()
            }
        }.build()

        // After the build step the variable holds the new vector, so this returns the instance
        // just stored; later calls leave through the early return instead.
        return _VividJ2!!
    }
