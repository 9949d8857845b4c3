/*
 * Builds a 72 by 96 document icon once, keeps it in a private file-level variable, and hands back
 * that same ImageVector on each later read of the extension property. Five paths are painted in
 * the order declared: page body, folded corner, a white path with the label rectangle and the
 * small top-left letters, and finally large letters in the page color, filled and stroked, over
 * the rectangle. The first three paths use the same coordinates as the VividPs getter, so a change
 * to the shared outline has to be made in both files. Later paths cover earlier ones wherever they
 * overlap.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter stores its first build; nothing in this file clears it.
 */
private var _VividPsd: ImageVector? = null

/**
 * Vivid-style Photoshop document ("PSD") icon with a fixed blue palette.
 */
val DocumentIcons.VividPsd: ImageVector
    get() {
        // Reading the variable once into a local means the null check and the return act on the
        // same value.
        val current = _VividPsd
        if (current != null) return current

        // Default size and viewport are both 72 by 96, giving one path unit per dp at default
        // size.
        val built = ImageVector.Builder(
            name = "VividPsd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // --- Front Page Shape ---
            path(fill = SolidColor(Color(0xFF0033CC))) {
                // Page outline with 2-unit rounded corners; it skips the region x 48..72, y 0..28,
                // where the step at (48,26) forms the notch for the corner shape.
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

            // --- Folded Corner Shape ---
            path(fill = SolidColor(Color(0xFF0033CC))) {
                // Triangle inside the notch, 4 units in from the page edges at x 48 and y 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // --- Label Strip and Glyphs (P, S, D) ---
            path(fill = SolidColor(Color.White)) {
                // Rectangle (6,41) to (66,90); the large letters are drawn on it later.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // Small letters sit at y 6.4..20.7, over the page body, which reaches x 48 at this
                // height.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // Opposite winding to the outline above makes this bowl a hole under the default
                // non-zero fill rule.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                moveTo(19.1f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()

                // Third letter: a straight left side at x 29 and a rounded right side reaching
                // about x 39.1.
                moveTo(29f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(29f, 20.7f)
                lineTo(29f, 6.4f)
                close()
                // Counter from x 32.3 to about 35.7, wound against the outer outline so it is left
                // unfilled.
                moveTo(33.1f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }

            // --- "PS" Letters Over the Label Strip ---
            path(
                fill = SolidColor(Color(0xFF0033CC)),
                stroke = SolidColor(Color(0xFF0033CC)),
                strokeLineWidth = 1.25f
            ) {
                // Fill and stroke share one color, so the 1.25 stroke, centred on the outline,
                // widens each letter by 0.625 units on every side, both counters included; this
                // path comes after the white rectangle, so the letters show on top of it.
                moveTo(25.9f, 68.5f)
                curveToRelative(-1f, 0f, -2f, -0.1f, -2.8f, -0.3f)
                verticalLineToRelative(12.1f)
                horizontalLineToRelative(-3.8f)
                lineTo(19.3f, 52.6f)
                curveToRelative(1.9f, -0.9f, 4.5f, -1.6f, 7.2f, -1.6f)
                curveToRelative(6.8f, 0f, 9.9f, 3.6f, 9.9f, 8.7f)
                curveToRelative(0f, 4.9f, -3.2f, 8.8f, -10.5f, 8.8f)
                close()
                // The bowl's counter, wound opposite to the outer contour so the white rectangle
                // shows through it.
                moveTo(26.5f, 53.3f)
                curveToRelative(-1.3f, 0f, -2.5f, 0.3f, -3.4f, 0.6f)
                lineTo(23.1f, 66f)
                curveToRelative(0.8f, 0.1f, 1.8f, 0.2f, 2.8f, 0.2f)
                curveToRelative(5f, 0f, 6.8f, -2.9f, 6.8f, -6.5f)
                curveToRelative(0f, -3.9f, -1.8f, -6.4f, -6.2f, -6.4f)
                close()

                // One closed contour with no inner hole, running from (46,80.8) around both curves
                // of the letter.
                moveTo(46f, 80.8f)
                curveToRelative(-2.2f, 0f, -4.7f, -0.6f, -6.1f, -1.6f)
                lineToRelative(1f, -2.4f)
                curveToRelative(1.3f, 0.8f, 3.1f, 1.3f, 4.7f, 1.3f)
                curveToRelative(2.6f, 0f, 4.4f, -1.7f, 4.4f, -3.9f)
                curveToRelative(0f, -5.5f, -9.6f, -3.3f, -9.6f, -10.8f)
                curveToRelative(0f, -3.5f, 2.8f, -6.2f, 7f, -6.2f)
                curveToRelative(2.2f, 0f, 4.2f, 0.5f, 5.7f, 1.6f)
                lineToRelative(-1f, 2.2f)
                curveToRelative(-1.2f, -0.8f, -2.7f, -1.3f, -4.2f, -1.3f)
                curveToRelative(-2.6f, 0f, -3.8f, 1.6f, -3.8f, 3.6f)
                curveToRelative(0f, 5.2f, 9.7f, 3.1f, 9.7f, 10.8f)
                curveToRelative(-0.1f, 3.6f, -3.2f, 6.7f, -7.8f, 6.7f)
                close()
            }
        }.build()
        // Each later read returns this instance instead of building it again.
        _VividPsd = built
        return built
    }
