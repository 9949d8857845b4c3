/*
 * Builds the `.cd` document icon as a Compose ImageVector the first time DocumentIcons.VividCd is
 * read, and returns that same instance on later reads from a file-private cache. On a cache miss
 * the getter runs ImageVector.Builder over four filled paths and stores the result. Paths paint in
 * the order they are added, so the gray page comes first, then the white panel and lettering, then
 * the gray mark, each one covering what came before.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividCd; after that it holds the built vector, since nothing in
 * this file clears it.
 */
private var vividCdCache: ImageVector? = null

/**
 * Vector document icon for `.cd` files.
 * Gray page with a white **"CD"** label in the upper-left and a white panel holding a gray mark.
 */
val DocumentIcons.VividCd: ImageVector
    get() {
        // The cache is read into a local so the null check smart-casts, because Kotlin will not
        // smart-cast a mutable top-level property.
        val cached = vividCdCache
        if (cached != null) return cached

        // Viewport and default size are both 72 by 96, so at default size one path unit equals one
        // dp.
        val vector = ImageVector.Builder(
            name = "VividCd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Outer dog-eared page shell (gray).
            path(fill = SolidColor(Color(0xFF999999))) {
                // The outline runs down the left edge to (0,94), rounds to (2,96), goes along the
                // bottom to (70,96), and climbs the right side only to y 28. It then steps left to
                // (50,28), rounds to (48,26), goes up to y 0 and back to (2,0), so a 24 by 28
                // block at the top right is left out for the fold.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            path(fill = SolidColor(Color(0xFF999999))) {
                // The fold triangle runs from (52,1.2) down to (71.9,24) and closes along y 24. It
                // sits 4 units in from the shell's cut edges at x 48 and y 28, which leaves a thin
                // gap between them.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // Lower panel and label (white).
            path(fill = SolidColor(Color.White)) {
                // This is a 60 by 49 rectangle from (6,41) to (66,90). The lettering that follows
                // shares this path, so it takes the same white fill and paints over the gray
                // shell.
                moveTo(6f, 41f); horizontalLineToRelative(60f)
                verticalLineToRelative(49f); lineTo(6f, 90f); close()

                // "CD"
                moveTo(12.5f, 6.1f)
                // Letter C: the two straight strokes of 1.4 by 2.8 cut its open mouth on the
                // right. All the lettering lies roughly between y 6 and y 21, above the panel top
                // at y 41, on the gray part of the page.
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f); close()

                // Outer outline of the letter D, with its stem at x 19 from y 6.4 to 20.7, wound
                // clockwise on screen (right, down, left, up).
                moveTo(19f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(19f, 20.7f); lineTo(19f, 6.4f); close()
                // The D's counter is wound the other way (up, left, down). Under the default
                // nonzero fill rule the opposite winding cancels, so this area stays gray instead
                // of white.
                moveTo(23.1f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f); verticalLineToRelative(8.5f); horizontalLineToRelative(0.8f)
                close()
            }

            // Mark inside the lower panel (gray).
            path(fill = SolidColor(Color(0xFF999999))) {
                // The mark is one closed outline, added after the white panel so that it paints on
                // top of it.
                moveTo(42.7f, 70.8f)
                curveToRelative(0.2f, -0.5f, 0.4f, -0.9f, 0.5f, -1.4f)
                lineToRelative(2.5f, -7.8f)
                curveToRelative(0.3f, -1f, 0.7f, -2f, 1.3f, -2.8f)
                curveToRelative(1f, -1.4f, 2.4f, -2.1f, 4f, -2.3f)
                curveToRelative(0.6f, -0.1f, 1.3f, -0.2f, 1.9f, -0.2f)
                horizontalLineToRelative(6.2f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.2f, -0.1f, 0.2f)
                curveToRelative(-0.7f, 1.3f, -1.5f, 2.5f, -2.1f, 3.8f)
                curveToRelative(-1.3f, 2.2f, -2.6f, 4.5f, -3.9f, 6.6f)
                curveToRelative(-0.8f, 1.4f, -1.8f, 2.8f, -2.8f, 4f)
                curveToRelative(-0.8f, 0.9f, -1.6f, 1.8f, -2.6f, 2.5f)
                curveToRelative(-0.7f, 0.5f, -1.5f, 0.7f, -2.3f, 0.7f)
                horizontalLineToRelative(-9.1f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.3f, -2.3f, -0.9f)
                curveToRelative(-0.9f, -0.8f, -1.5f, -2f, -2f, -3.1f)
                curveToRelative(-0.8f, -2.1f, -1.3f, -4.4f, -1.8f, -6.6f)
                curveToRelative(-0.2f, -1.1f, -0.5f, -2.1f, -0.8f, -3.1f)
                curveToRelative(0f, -0.1f, -0.1f, -0.2f, -0.1f, -0.2f)
                lineToRelative(-0.2f, 0.2f)
                curveToRelative(-1.2f, 1.2f, -2.2f, 2.5f, -3.1f, 3.8f)
                curveToRelative(-0.2f, 0.4f, -0.3f, 0.8f, -0.5f, 1.3f)
                curveToRelative(-0.5f, 1.6f, -1f, 3.3f, -1.5f, 4.9f)
                curveToRelative(-0.5f, 1.5f, -1.5f, 2.8f, -3f, 3.5f)
                curveToRelative(-0.9f, 0.5f, -1.8f, 0.7f, -2.8f, 0.7f)
                curveToRelative(-1.5f, 0f, -2.9f, 0f, -4.4f, 0.1f)
                curveToRelative(-0.4f, 0f, -0.4f, 0f, -0.3f, -0.4f)
                curveToRelative(0.6f, -2.3f, 1.4f, -4.6f, 2.4f, -6.8f)
                reflectiveCurveToRelative(2.2f, -4.5f, 3.8f, -6.4f)
                curveToRelative(1f, -1.3f, 2.1f, -2.6f, 3.6f, -3.5f)
                curveToRelative(0.7f, -0.5f, 1.5f, -0.8f, 2.4f, -0.9f)
                horizontalLineToRelative(9.8f)
                curveToRelative(1.7f, 0f, 2.8f, 0.7f, 3.8f, 2f)
                curveToRelative(0.5f, 0.8f, 1f, 1.8f, 1.3f, 2.7f)
                curveToRelative(0.7f, 1.9f, 1.1f, 3.8f, 1.6f, 5.8f)
                curveToRelative(0.3f, 1.2f, 0.6f, 2.2f, 0.8f, 3.4f)
                curveToRelative(-0.3f, 0f, -0.3f, 0.1f, -0.2f, 0.2f); close()
            }
        }.build()

        // The vector is stored before returning, so later reads get this same object and the
        // builder does not run again.
        vividCdCache = vector
        return vector
    }
