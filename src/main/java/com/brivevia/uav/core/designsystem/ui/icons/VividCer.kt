/*
 * Builds the `.cer` document icon as a Compose ImageVector on the first read of
 * DocumentIcons.VividCer, keeps it in a file-private cache and hands back that instance
 * afterwards. A miss runs ImageVector.Builder over four filled paths: the green shell, the green
 * fold, one white path for the panel plus the three letters, and a green lock. Later paths cover
 * earlier ones, and each letter's or the lock's inner shape is wound against its outline so the
 * nonzero fill leaves it open.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until VividCer is first read, then keeps the built vector; nothing in this file
 * resets it.
 */
private var vividCerCache: ImageVector? = null

/**
 * Vector document icon for `.cer` (Certificate) files.
 * Green page with a white **"CER"** label in the upper-left and a white panel holding a green lock.
 */
val DocumentIcons.VividCer: ImageVector
    get() {
        // The local copy lets the null check smart-cast, which a mutable top-level var does not
        // allow.
        val cached = vividCerCache
        if (cached != null) return cached

        // A 72 by 96 viewport at 72 by 96 dp maps one path unit to one dp at default size.
        val vector = ImageVector.Builder(
            name = "VividCer",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Outer dog-eared page shell (green).
            path(fill = SolidColor(Color(0xFF669966))) {
                // The shell outline skips the top-right region from x 48 to 72 and y 0 to 28, with
                // a rounded inner corner at (48,26), to leave room for the fold.
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            path(fill = SolidColor(Color(0xFF669966))) {
                // The fold triangle runs from (52,1.2) to (71.9,24) and is set 4 units inside the
                // shell's cut, leaving a gap.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }

            // Lower panel and label (white).
            path(fill = SolidColor(Color.White)) {
                // The panel covers (6,41) to (66,90). The C, E and R below belong to the same
                // path, so they share its white fill.
                moveTo(6f, 41f); horizontalLineToRelative(60f)
                verticalLineToRelative(49f); lineTo(6f, 90f); close()

                // "CER"
                moveTo(12.5f, 6.1f)
                // Letter C, the same outline as in the other document icons, placed at the top
                // left between about y 6 and y 21.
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

                // The E's outline is traced clockwise: the stem spans x 19 to 22.3 (3.3 wide) and
                // the arms end at x 26.2, 25.4 and 26.4. The three horizontal bars each sit 2.9
                // tall at y 6.4, 12 and 17.8.
                moveTo(19f, 6.4f); horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.9f)
                lineTo(22.3f, 12f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f); horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f); lineTo(19f, 20.7f); lineTo(19f, 6.4f); close()

                // The R's outer outline is clockwise, with a 3.3-wide stem, a leg running 2.3 by 5
                // down to y 20.7, and a 3.6-wide foot.
                moveTo(29.5f, 6.4f); lineTo(34f, 6.4f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-0.8f); verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f); lineTo(29.4f, 6.4f); close()
                // The R's bowl is wound counter-clockwise (up, left, down), opposite to its
                // outline, so the nonzero rule leaves it unfilled.
                moveTo(33.4f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f); lineTo(32.8f, 13f)
                horizontalLineToRelative(0.6f); close()
            }

            // Lock motif inside the lower panel (green).
            path(fill = SolidColor(Color(0xFF669966))) {
                // The lock body is traced counter-clockwise on screen. The shackle's outer arch
                // peaks at (36.4,47) and the body spans x 21.8 to 51 and y 62.2 to 83.2, with
                // corners rounded by 1.8.
                moveTo(49.2f, 62.2f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f)
                curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0f, 1f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -0.8f, 1.8f, -1.8f)
                lineTo(51f, 63.9f)
                curveToRelative(0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f); close()
                // The keyhole is a circle of radius about 3.1 centred near (36.3,70.6), with a
                // tapered slot down to y 77.7. It is wound clockwise, against the body, so it is
                // cut out.
                moveTo(38.6f, 76.6f)
                curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                lineTo(35f, 77.7f)
                curveToRelative(-0.6f, 0f, -1f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f); close()
                // The shackle opening spans x 31.3 to 41.5 and tops out at y 52.1. Against the
                // outer arch at 47 and the sides at 26.2 and 46.6, this leaves a ring 5.1 thick,
                // and its clockwise winding cuts it out.
                moveTo(41.5f, 62.2f)
                lineTo(31.3f, 62.2f); verticalLineToRelative(-5f)
                curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f); close()
            }
        }.build()

        // Caching before the return makes every later read skip the builder.
        vividCerCache = vector
        return vector
    }
