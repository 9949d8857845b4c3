/*
 * Defines a 72 by 96 vector icon as a read-only extension property on DocumentIcons, built with
 * the Compose ImageVector builder the first time it is read. The getter checks a private top-level
 * cache. Only when that cache is empty does it assemble four filled paths in drawing order, build
 * the vector and store it, so later reads return that same instance. Paths added later paint over
 * earlier ones, which is why the white panel comes before the accent shape placed on top of it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

val DocumentIcons.VividAscx: ImageVector
    get() {
        // Copying the cache into a local val lets the null check smart-cast it, so it can be
        // returned directly as a non-null ImageVector.
        val current = _VividAscx
        if (current != null) {
            return current
        }
        // The default size equals the viewport, so at natural size one path unit maps to one dp;
        // when drawn at another size, each axis scales by its own ratio of drawn size to viewport.
        val icon = ImageVector.Builder(
            name = "VividAscx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with rounded corners and a notched top-right. From (0,2) it runs down to
            // y=94, rounds to (2,96), crosses to x=70, rounds up to x=72 and climbs the right edge
            // to y=28. It then goes left to x=50, rounds to (48,26) and rises to the top edge,
            // leaving the region x>48, y<28 unfilled.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
            ) {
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
            // Folded-corner triangle from (52,1.2) down to (52,24) and across to (71.9,24); it
            // sits inside the notch, with a 4-unit gap to the body (52 against 48, 24 against 28).
            path(
                fill = SolidColor(Color(0xFFD5006E)),
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
            ) {
                // The first subpath is a 60 by 49 rectangle spanning x 6..66 and y 41..90, a white
                // panel inside the body.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The remaining subpaths are small closed outlines in the top-left band, roughly y
                // 6 to 21, all left of the notch at x 48.
                moveTo(8.5f, 6.4f)
                horizontalLineToRelative(3f)
                lineToRelative(3.1f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.5f, -3f)
                lineTo(8.7f, 17.7f)
                lineToRelative(-0.5f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(8.5f, 6.4f)
                close()
                // A closed subpath nested inside the preceding outline; under the default nonzero
                // fill rule it shows as a hole only if it winds opposite to that outline.
                moveTo(10.9f, 15f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point
                // about the current point, so the two halves join smoothly without restating that
                // control point.
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
                lineTo(9.2f, 15f)
                horizontalLineToRelative(1.7f)
                close()
                moveTo(16.5f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2f, 1.2f)
                curveToRelative(0.7f, 0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0f, -2f, -4f, -2.1f, -4f, -6.2f)
                curveToRelative(0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1f, 0f, 2.1f, 0.3f, 2.9f, 1f)
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 4.1f, 2f, 4.1f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()
                moveTo(29.1f, 6.1f)
                curveToRelative(1.1f, 0f, 2.2f, 0.4f, 3.1f, 1.2f)
                lineTo(31f, 10.2f)
                curveToRelative(-0.3f, -0.5f, -1.1f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-1.8f, 0f, -2.7f, 1.9f, -2.7f, 4.2f)
                curveToRelative(0f, 2.3f, 1f, 4.4f, 2.7f, 4.4f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.7f, 1.3f, -3.3f, 1.3f)
                curveToRelative(-3.4f, 0f, -5.3f, -3.1f, -5.3f, -7.4f)
                curveToRelative(-0.2f, -4.3f, 1.9f, -7.5f, 5.3f, -7.5f)
                close()
                moveTo(35.8f, 13.6f)
                lineToRelative(-2.9f, -7.2f)
                lineTo(36f, 6.4f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3f)
                lineToRelative(-3f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3f)
                lineToRelative(2.9f, -7.1f)
                close()
            }
            // Drawn after the white path so it paints over the panel; its outline spans about x
            // 17.6..55.2 and y 46.2..81, which stays inside the panel's bounds.
            path(
                fill = SolidColor(Color(0xFFD5006E)),
            ) {
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0f, 0.3f, 0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0f, 0.7f, 0f, 0.7f, -0.7f, 1f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()
                // Triangle with vertices (45.8,72.3), (45.8,57.9) and (36.2,65.1): a 14.4-unit
                // vertical edge at x 45.8, with the apex 9.6 units to its left at the midpoint
                // height 65.1.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // From (25.7,65.1) it curves to (20.9,60.8), drops 8.6 to (20.9,69.4) and curves
                // back to the start, a small wedge whose point sits at height 65.1, like the
                // triangle's apex.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()

        // Storing the built vector makes every later read take the early return above, so the
        // builder does not run again.
        _VividAscx = icon
        return icon
    }

/**
 * Backing cache for the getter, null until the first read builds the icon; because it is private
 * to this file, only the getter above assigns it.
 */
private var _VividAscx: ImageVector? = null
