/*
 * Builds a 72 by 96 document-page vector image once, keeps it in a file-level variable, and
 * exposes it as an extension property on DocumentIcons. The getter reads the cache first. On a
 * miss it runs an ImageVector.Builder whose paths are painted in declaration order, so later paths
 * cover earlier ones: a gray page with a folded corner, then white panels and header marks, then a
 * gray disc, then white shapes drawn over the disc. The built vector is stored before it is
 * returned, so later accesses return that same instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first getter call finishes building. Only this file can write it, and nothing
 * here clears it.
 */
private var cachedVividMc: ImageVector? = null

/**
 * The receiver is not used in the body; it only places the icon under the DocumentIcons namespace.
 */
val DocumentIcons.VividMc: ImageVector
    get() {
        // The var is copied to a local because Kotlin cannot smart-cast a mutable top-level
        // property to non-null, while the local can be returned directly as ImageVector.
        val cached = cachedVividMc
        if (cached != null) {
            return cached
        }

        // Viewport units match the default dp size, so at 72 by 96 dp one path unit is one dp, and
        // any other size scales every coordinate equally.
        return ImageVector.Builder(
            name = "VividMc",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body: it starts at (0,2), runs down the left edge, across the bottom and up the
            // right edge to y=28, then goes left to x=50 and up to y=0. This leaves the block x
            // 48..72, y 0..28 cut out of the top-right corner; the corners are rounded with 2-unit
            // curves.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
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
            // Folded flap inside that cut-out: a triangle from (52,1.2) down to (52,24) and across
            // to (71.9,24). It leaves a 4-unit gap (x 48 to 52, y 24 to 28) where nothing is drawn
            // between flap and page.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // One white path holds three subpaths that do not overlap (the panel spans y 41..90,
            // the header marks y 6..21), so the default nonzero fill paints all three.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel from (6,41) to (66,90): a 60 by 49 rectangle inset 6 units from each page
                // side, on which the disc below is drawn.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                horizontalLineTo(6.0f)
                close()

                // Header mark traced with relative steps from (7.1,6.4). It spans x 7.1 to 18.9
                // and y 6.4 to 20.7, with a V-shaped dip between two vertical strokes.
                // reflectiveCurveToRelative mirrors the previous control point, so each bend stays
                // smooth.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineTo(18.0f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineTo(11.0f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()

                // Second header mark: an outer arc from (28,6.1) reaches left to x=21.6 and ends
                // at (27.9,20.9), and an inner arc passes through x=24.9. Two short diagonal steps
                // on the right join the arcs, leaving the shape open toward x≈31.
                moveTo(28.0f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0.0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
            }
            // Gray disc centred at (36,65.5) with radius 18.5, inside the white panel (x
            // 17.5..54.5, y 47..84). One explicit quarter curve sets the control points, and three
            // reflective curves mirror them for the remaining quarters; the fill closes the path
            // without close().
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(54.5f, 65.5f)
                curveTo(54.5f, 75.7f, 46.2f, 84.0f, 36.0f, 84.0f)
                reflectiveCurveToRelative(-18.5f, -8.3f, -18.5f, -18.5f)
                reflectiveCurveTo(25.8f, 47.0f, 36.0f, 47.0f)
                reflectiveCurveToRelative(18.5f, 8.3f, 18.5f, 18.5f)
            }
            // White shape drawn over the disc. Its relative endpoints sum to zero, so the outline
            // ends back at its start (48.9,66.9) and the fill closes it seamlessly.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(48.9f, 66.9f)
                curveToRelative(-0.6f, -3.9f, -4.7f, -6.5f, -7.8f, -8.4f)
                curveToRelative(-1.3f, -0.8f, -3.5f, -1.9f, -3.8f, -3.7f)
                curveToRelative(-0.1f, -0.7f, -0.1f, -1.5f, -0.1f, -2.2f)
                verticalLineToRelative(-0.9f)
                curveToRelative(0.0f, -0.4f, -0.4f, 0.1f, -0.6f, -0.2f)
                curveToRelative(-0.5f, -0.8f, -0.3f, 0.2f, -0.3f, 0.7f)
                curveToRelative(0.1f, 1.0f, 0.3f, 2.0f, 0.3f, 3.0f)
                curveToRelative(0.0f, 1.9f, -0.3f, 3.8f, -0.8f, 5.6f)
                curveToRelative(-1.1f, 4.3f, -2.0f, 8.8f, -0.9f, 13.2f)
                curveToRelative(0.2f, 0.9f, 0.5f, 1.8f, 0.9f, 2.7f)
                curveToRelative(0.1f, 0.3f, 0.3f, 1.0f, 0.7f, 1.1f)
                curveToRelative(1.2f, 0.3f, 2.1f, 0.4f, 3.0f, 1.3f)
                curveToRelative(0.6f, 0.5f, 1.0f, 0.2f, 1.7f, 0.0f)
                curveToRelative(2.1f, -0.8f, 3.9f, -1.9f, 5.4f, -3.6f)
                curveToRelative(1.9f, -2.6f, 2.8f, -5.5f, 2.3f, -8.6f)
                // Moves from the current point (48.9,66.9) to (46.7,70.8) to start an inner
                // outline. Under the nonzero rule, its winding relative to the outer outline
                // decides whether it is painted or left as a hole.
                moveToRelative(-2.2f, 3.9f)
                curveToRelative(-0.2f, 1.6f, -1.2f, 3.1f, -2.2f, 4.3f)
                curveToRelative(-0.8f, 0.9f, -1.8f, 2.0f, -2.9f, 2.4f)
                curveToRelative(-0.4f, 0.1f, 0.1f, -0.7f, 0.1f, -0.7f)
                curveToRelative(0.3f, -0.5f, 0.8f, -1.0f, 1.2f, -1.5f)
                curveToRelative(0.6f, -0.7f, 1.1f, -1.5f, 1.4f, -2.3f)
                curveToRelative(1.1f, -2.9f, 0.9f, -6.3f, -0.8f, -8.9f)
                curveToRelative(-0.9f, -1.4f, -2.2f, -2.6f, -3.4f, -3.7f)
                curveToRelative(-0.6f, -0.5f, -1.2f, -1.0f, -1.7f, -1.6f)
                curveToRelative(-0.1f, -0.1f, -1.2f, -1.5f, -0.8f, -1.7f)
                curveToRelative(0.1f, -0.1f, 2.4f, 2.3f, 2.6f, 2.5f)
                curveToRelative(0.9f, 0.7f, 1.9f, 1.4f, 2.8f, 2.2f)
                curveToRelative(1.2f, 1.1f, 2.4f, 2.3f, 3.1f, 3.8f)
                curveToRelative(0.7f, 1.6f, 0.8f, 3.5f, 0.6f, 5.2f)
            }
            // Stroke shape from (35.3,47.5), just below the disc's top at y=47, down to about y=78
            // and back up. Its relative steps also sum to zero, so it closes at its start.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(35.3f, 47.5f)
                curveToRelative(0.3f, 0.2f, 0.4f, 1.6f, 0.4f, 2.8f)
                curveToRelative(0.0f, 1.2f, 0.1f, 6.5f, -0.3f, 7.9f)
                curveToRelative(-0.4f, 1.4f, -1.3f, 3.0f, -2.2f, 4.4f)
                curveToRelative(-1.0f, 1.4f, -2.1f, 4.3f, -2.0f, 6.1f)
                curveToRelative(0.0f, 1.8f, 1.1f, 4.7f, 1.9f, 6.0f)
                curveToRelative(0.8f, 1.2f, 2.2f, 2.9f, 1.9f, 3.3f)
                curveToRelative(-0.5f, 0.7f, -2.7f, -1.7f, -3.9f, -3.1f)
                curveToRelative(-1.1f, -1.4f, -2.3f, -4.2f, -2.3f, -6.4f)
                reflectiveCurveToRelative(1.2f, -4.2f, 2.1f, -5.4f)
                curveToRelative(0.9f, -1.2f, 2.6f, -3.3f, 3.1f, -4.3f)
                reflectiveCurveToRelative(1.0f, -2.0f, 1.1f, -3.3f)
                curveToRelative(0.2f, -1.3f, 0.0f, -6.1f, 0.0f, -6.1f)
                reflectiveCurveToRelative(-0.1f, -2.1f, 0.2f, -1.9f)
            }
            // Wider curved band from (34.4,49.8), lying left of the stroke above. It reaches out
            // to x≈23 and returns to its start.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(34.4f, 49.8f)
                curveToRelative(0.3f, 0.2f, 0.4f, 0.6f, 0.4f, 1.0f)
                reflectiveCurveToRelative(-0.1f, 2.1f, -0.2f, 3.8f)
                curveToRelative(-0.1f, 1.7f, -1.5f, 3.1f, -2.4f, 4.1f)
                curveToRelative(-1.0f, 1.0f, -3.9f, 4.1f, -4.9f, 5.6f)
                curveToRelative(-1.1f, 1.5f, -1.6f, 3.5f, -1.5f, 5.2f)
                curveToRelative(0.1f, 1.7f, 0.5f, 3.4f, 2.1f, 5.2f)
                curveToRelative(1.6f, 1.8f, 2.7f, 2.6f, 3.6f, 3.1f)
                curveToRelative(0.8f, 0.4f, 1.7f, 0.7f, 1.5f, 1.1f)
                curveToRelative(-0.2f, 0.4f, -1.0f, 0.1f, -1.9f, -0.2f)
                curveToRelative(-0.9f, -0.3f, -3.9f, -1.5f, -5.6f, -3.5f)
                curveToRelative(-1.7f, -2.0f, -2.6f, -4.6f, -2.5f, -7.0f)
                curveToRelative(0.1f, -2.5f, 0.8f, -3.5f, 1.9f, -5.1f)
                curveToRelative(1.1f, -1.6f, 4.3f, -4.0f, 5.3f, -4.6f)
                curveToRelative(1.0f, -0.6f, 2.3f, -1.6f, 3.0f, -2.5f)
                curveToRelative(0.7f, -0.8f, 1.0f, -1.5f, 1.0f, -2.7f)
                curveToRelative(0.0f, -1.1f, 0.1f, -2.2f, 0.0f, -2.6f)
                curveToRelative(-0.1f, -0.3f, -0.1f, -1.1f, 0.2f, -0.9f)

                // Moves from (34.4,49.8) to (34.5,79.8), near the disc's bottom at y=84, to draw a
                // small curled mark that ends where it began.
                moveToRelative(0.1f, 30.0f)
                curveToRelative(0.2f, 0.0f, 0.1f, 0.7f, -0.2f, 1.0f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.5f, -0.8f, 0.4f)
                curveToRelative(-0.1f, -0.1f, 0.3f, -0.2f, 0.6f, -0.5f)
                curveToRelative(0.3f, -0.4f, 0.2f, -0.9f, 0.4f, -0.9f)

                // Moves to (37.6,79.7). This mark repeats the previous one with its x offsets
                // negated, mirroring it about x≈36, the disc's centre line.
                moveToRelative(3.1f, -0.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, 0.7f, 0.2f, 1.0f)
                curveToRelative(0.3f, 0.3f, 0.7f, 0.5f, 0.8f, 0.4f)
                curveToRelative(0.1f, -0.1f, -0.3f, -0.2f, -0.6f, -0.5f)
                reflectiveCurveToRelative(-0.2f, -0.9f, -0.4f, -0.9f)

                // Moves to (36.2,80.5) for a thin sliver, about 0.2 wide and 2.2 tall, between the
                // two mirrored marks.
                moveToRelative(-1.4f, 0.8f)
                curveToRelative(0.0f, 0.6f, 0.0f, 1.1f, -0.1f, 1.1f)
                curveToRelative(-0.2f, 0.0f, -0.1f, -0.5f, -0.1f, -1.1f)
                curveToRelative(0.0f, -0.6f, -0.1f, -1.1f, 0.1f, -1.1f)
                reflectiveCurveToRelative(0.1f, 0.5f, 0.1f, 1.1f)
            }
        }.build().also { cachedVividMc = it }
    }
