/*
 * Builds a 72 by 96 document icon with a folded top-right corner and two identical
 * handlebar-shaped figures, exposed as an ImageVector extension property on DocumentIcons. The
 * getter returns the vector held in the private backing field when one exists. Otherwise it builds
 * four filled paths and stores the result in that field before returning it. Paths paint in
 * declaration order, so the two white fills sit underneath the two tan fills that draw the
 * outline, the fold edge and the figures.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Default size equals the viewport, so one path unit maps to exactly one dp at default size.
 */
val DocumentIcons.VividHandlebars: ImageVector
    get() {
        // Copying the field into a local is needed because a top-level var cannot be smart cast,
        // so the null check below only narrows the local.
        val current = _VividHandlebars
        if (current != null) return current
        // The builder and all four paths are created only when the cache is empty; later reads
        // reuse the same ImageVector instance.
        return ImageVector.Builder(
            name = "VividHandlebars",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Folded corner tip (white)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Starts on the right edge at y 24, curves up to the diagonal, runs to (52, 1.2),
                // drops to (52, 24) and goes right 19.9 back to x 71.9. This closes a
                // near-triangle that fills the folded-corner area.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Document body (white)
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The body traces a rounded rectangle with a notch: from (0, 2) down to y 94, then
                // right to (70, 96) and up to y 28. It then goes left to x 50, rounds to (48, 26),
                // rises to y 0 and rounds back to (0, 2). This leaves the 48..72 by 0..28 corner
                // to the white tip path above.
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

            // Document outline
            path(fill = SolidColor(Color(0xFFC19770))) {
                // Outer boundary of the document with folded corner
                moveTo(0f, 94f)
                // The outer boundary runs clockwise on screen, where y grows downward: up the left
                // side, across the top, down the diagonal and right side, and back along the
                // bottom. Its corners have radius 2.
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // The diagonal goes from (51.5, 0.7) to (71.5, 23), so the cut corner slopes about
                // 1.1 units down per unit across.
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // Inner edge of the outline
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }

            // Fold edge and the two handlebar shapes
            path(fill = SolidColor(Color(0xFFC19770))) {
                // --- Fold edge ---
                moveTo(48f, 26f)
                // Draws an L-shaped band 4 units wide. It rises from (48, 26) to (48, 4), caps
                // over to (52, 4) and runs down to (52, 24). It then goes right to (68, 24), caps
                // down to (68, 28) and returns left to (50, 28).
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // The reflective curve mirrors the previous control point, so each pair of curves
                // forms one smooth rounded cap of radius 2.
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // --- Lower handlebar ---
                moveTo(29.7f, 53.8f)
                curveToRelative(1.6f, -0.1f, 3.3f, 0.5f, 4.6f, 1.6f)
                curveToRelative(0.6f, 0.5f, 1.2f, 1.2f, 1.6f, 2f)
                curveToRelative(0.8f, -1.3f, 2f, -2.4f, 3.5f, -3f)
                curveToRelative(1.8f, -0.6f, 3.8f, -0.6f, 5.6f, 0f)
                curveToRelative(1.6f, 0.6f, 3f, 1.5f, 4.2f, 2.7f)
                curveToRelative(0.9f, 0.9f, 1.9f, 1.8f, 2.9f, 2.6f)
                curveToRelative(0.5f, 0.5f, 1.1f, 0.8f, 1.7f, 1f)
                curveToRelative(0.9f, 0.3f, 1.9f, 0f, 2.5f, -0.6f)
                curveToRelative(0.5f, -0.6f, 0.5f, -1.6f, -0.1f, -2.3f)
                curveToRelative(-0.4f, -0.3f, -0.9f, -0.3f, -1.3f, 0.1f)
                curveToRelative(0f, 0f, 0f, 0.1f, -0.1f, 0.1f)
                curveToRelative(-0.2f, 0.4f, -0.2f, 0.9f, 0.1f, 1.2f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.9f, -1f, -1.6f)
                curveToRelative(-0.1f, -0.8f, 0.5f, -1.5f, 1.2f, -1.7f)
                curveToRelative(1.4f, -0.5f, 3.1f, -0.1f, 3.9f, 1.1f)
                curveToRelative(0.7f, 1.2f, 1f, 2.6f, 0.8f, 3.9f)
                curveToRelative(-0.2f, 1.3f, -0.9f, 2.4f, -2f, 3.2f)
                curveToRelative(-1.5f, 1f, -3.3f, 1.5f, -5.2f, 1.3f)
                curveToRelative(-1.7f, -0.1f, -3.5f, -0.4f, -5f, -1.1f)
                curveToRelative(-2.7f, -1.1f, -5.2f, -2.5f, -7.9f, -3.4f)
                curveToRelative(-0.9f, -0.2f, -2f, -0.5f, -2.9f, -0.6f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.9f, 0.1f, -1.8f, 0.3f, -2.6f, 0.6f)
                curveToRelative(-2.8f, 0.9f, -5.3f, 2.4f, -8f, 3.5f)
                curveToRelative(-2.3f, 0.9f, -4.8f, 1.3f, -7.2f, 0.8f)
                curveToRelative(-1.4f, -0.2f, -2.7f, -0.9f, -3.6f, -2f)
                curveToRelative(-0.8f, -0.9f, -1.2f, -2.1f, -1.1f, -3.3f)
                curveToRelative(-0.1f, -1.2f, 0.2f, -2.3f, 0.9f, -3.2f)
                // The mirrored control point keeps the curve smooth through the lowest point of
                // the left grip.
                reflectiveCurveToRelative(1.8f, -1.3f, 2.9f, -1.2f)
                curveToRelative(0.7f, 0f, 1.3f, 0.3f, 1.8f, 0.9f)
                curveToRelative(0.3f, 0.5f, 0.4f, 1f, 0.2f, 1.6f)
                curveToRelative(-0.2f, 0.5f, -0.5f, 0.9f, -0.9f, 1.1f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.8f, 0.1f, -1.2f)
                curveToRelative(-0.3f, -0.4f, -0.9f, -0.5f, -1.3f, -0.2f)
                curveToRelative(-0.1f, 0f, -0.1f, 0.1f, -0.2f, 0.1f)
                curveToRelative(-0.5f, 0.5f, -0.5f, 1.3f, -0.2f, 1.9f)
                curveToRelative(0.4f, 0.6f, 1f, 1f, 1.7f, 1.1f)
                curveToRelative(1f, 0f, 2f, -0.5f, 2.7f, -1.2f)
                curveToRelative(1.5f, -1.5f, 3.1f, -2.8f, 4.8f, -4.1f)
                curveToRelative(1.6f, -1.1f, 3.4f, -1.6f, 5.1f, -1.7f)
                // Both handlebars are subpaths of the same path as the fold edge, so they share
                // one fill.
                close()
                // --- Upper handlebar ---
                moveTo(29.7f, 36.7f)
                curveToRelative(1.6f, -0.1f, 3.3f, 0.5f, 4.6f, 1.6f)
                curveToRelative(0.6f, 0.5f, 1.2f, 1.2f, 1.6f, 2f)
                curveToRelative(0.8f, -1.3f, 2f, -2.4f, 3.5f, -3f)
                curveToRelative(1.8f, -0.6f, 3.8f, -0.6f, 5.6f, 0f)
                curveToRelative(1.6f, 0.6f, 3f, 1.5f, 4.2f, 2.7f)
                curveToRelative(0.9f, 0.9f, 1.9f, 1.8f, 2.9f, 2.6f)
                curveToRelative(0.5f, 0.5f, 1.1f, 0.8f, 1.7f, 1f)
                curveToRelative(0.9f, 0.3f, 1.9f, 0f, 2.5f, -0.6f)
                curveToRelative(0.5f, -0.6f, 0.5f, -1.6f, -0.1f, -2.3f)
                curveToRelative(-0.4f, -0.3f, -0.9f, -0.3f, -1.3f, 0.1f)
                curveToRelative(0f, 0f, 0f, 0.1f, -0.1f, 0.1f)
                curveToRelative(-0.2f, 0.4f, -0.2f, 0.9f, 0.1f, 1.2f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.9f, -1f, -1.6f)
                curveToRelative(-0.1f, -0.8f, 0.5f, -1.5f, 1.2f, -1.7f)
                curveToRelative(1.4f, -0.5f, 3.1f, -0.1f, 3.9f, 1.1f)
                curveToRelative(0.7f, 1.2f, 1f, 2.6f, 0.8f, 3.9f)
                curveToRelative(-0.2f, 1.3f, -0.9f, 2.4f, -2f, 3.2f)
                curveToRelative(-1.5f, 1f, -3.3f, 1.5f, -5.2f, 1.3f)
                curveToRelative(-1.7f, -0.1f, -3.5f, -0.4f, -5f, -1.1f)
                curveToRelative(-2.7f, -1.1f, -5.2f, -2.5f, -7.9f, -3.4f)
                curveToRelative(-0.9f, -0.2f, -2f, -0.5f, -2.9f, -0.6f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.9f, 0.1f, -1.8f, 0.3f, -2.6f, 0.6f)
                curveToRelative(-2.8f, 0.9f, -5.3f, 2.4f, -8f, 3.5f)
                curveToRelative(-2.3f, 0.9f, -4.8f, 1.3f, -7.2f, 0.8f)
                curveToRelative(-1.4f, -0.2f, -2.7f, -0.9f, -3.6f, -2f)
                curveToRelative(-0.8f, -0.9f, -1.2f, -2.1f, -1.1f, -3.3f)
                curveToRelative(-0.1f, -1.2f, 0.2f, -2.3f, 0.9f, -3.2f)
                reflectiveCurveToRelative(1.8f, -1.3f, 2.9f, -1.2f)
                curveToRelative(0.7f, 0f, 1.3f, 0.3f, 1.8f, 0.9f)
                curveToRelative(0.3f, 0.5f, 0.4f, 1f, 0.2f, 1.6f)
                curveToRelative(-0.2f, 0.5f, -0.5f, 0.9f, -0.9f, 1.1f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.8f, 0.1f, -1.2f)
                curveToRelative(-0.3f, -0.4f, -0.9f, -0.5f, -1.3f, -0.2f)
                curveToRelative(-0.1f, 0f, -0.1f, 0.1f, -0.2f, 0.1f)
                curveToRelative(-0.5f, 0.5f, -0.5f, 1.3f, -0.2f, 1.9f)
                curveToRelative(0.4f, 0.6f, 1f, 1f, 1.7f, 1.1f)
                curveToRelative(1f, 0f, 2f, -0.5f, 2.7f, -1.2f)
                curveToRelative(1.5f, -1.5f, 3.1f, -2.8f, 4.8f, -4.1f)
                curveToRelative(1.6f, -1.1f, 3.4f, -1.6f, 5.1f, -1.7f)
                // Closing returns to (29.7, 36.7), the start of this subpath.
                close()
            }
        }.build().also { _VividHandlebars = it }
    }

/**
 * The suppression silences the naming inspection for the underscore-prefixed backing field. The
 * field starts null and is filled by the first read of the property above.
 */
@Suppress("ObjectPropertyName")
private var _VividHandlebars: ImageVector? = null
