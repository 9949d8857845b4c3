/*
 * Defines an icon as an extension property on DocumentIcons, sized 72 by 96 dp with a matching 72
 * by 96 viewport, so one path unit equals one dp. The getter builds the ImageVector from four
 * filled paths, stores it in a file-private field, and returns that stored instance on later
 * reads. Paths are painted in declaration order, so the white layer covers the first path and the
 * last path paints over the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first successful get; nothing in this file resets it.
 */
private var cachedVividCab: ImageVector? = null

/** Built on first access and cached afterwards. */
val DocumentIcons.VividCab: ImageVector
    get() {
        // The !! is needed because a mutable top-level var does not smart-cast after its null
        // check.
        if (cachedVividCab != null) return cachedVividCab!!
        return ImageVector.Builder(
            name = "VividCab",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Traced: from (0,2) down to y 94, a 2-unit rounded corner, right to x 70, another
            // rounded corner to (72,94), up to y 28, left to x 50, a rounded step to (48,26), up
            // to y 0 and back to the start, leaving the top-right 24 by 28 region unfilled.
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // Starts at (71.9,24), curves to (71.5,23), runs to (52,1.2), drops to (52,24) and
            // returns right by 19.9, so this piece sits inside the notch with a 4-unit gap to the
            // body on both sides.
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            // The first subpath is a 60 by 49 rectangle from (6,41) to (66,90). Each later moveTo
            // starts an independent closed outline near the top-left, over the first path's body.
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f); lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f); curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f); lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f); close()
                moveTo(21.4f, 6.4f); lineTo(25f, 6.4f); lineToRelative(3.6f, 14.3f); horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); horizontalLineToRelative(-3.3f); lineToRelative(3.6f, -14.3f); close()
                // Closed subpaths inside an earlier outline, like this one and those at (35.3,12)
                // and (35.5,17.8), cut holes only if their winding opposes the outer outline under
                // the default non-zero fill rule.
                moveTo(24.2f, 15f); lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f); horizontalLineToRelative(-0.1f)
                // reflectiveCurveToRelative takes its first control point as the mirror of the
                // previous curve's second one, so only two points are written.
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineToRelative(-0.5f, 2.8f); horizontalLineToRelative(2f); close()
                moveTo(31.1f, 6.4f); horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f); horizontalLineToRelative(-4.4f); lineTo(31.1f, 6.4f); close()
                moveTo(35.3f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f); horizontalLineToRelative(-0.8f); lineTo(34.4f, 12f)
                horizontalLineToRelative(0.9f); close()
                moveTo(35.5f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f); horizontalLineToRelative(-1.2f); verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f); close()
            }
            // All subpaths here stay within x 18.5 to 51.5 and y 46.4 to 85.1, inside the white
            // rectangle.
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                // A right triangle with 5.7-unit legs, from (45.4,51.8) to (51.1,57.5).
                moveTo(51.1f, 57.5f); horizontalLineToRelative(-5.7f); verticalLineToRelative(-5.7f); lineToRelative(5.7f, 5.7f); close()
                // Its notch spans x 44 to 51.2 and y 51.8 to 58.9, leaving about a 1.4-unit gap
                // around the triangle above.
                moveTo(35.8f, 51.8f); verticalLineToRelative(20.7f); horizontalLineToRelative(15.4f); lineTo(51.2f, 58.9f)
                lineTo(44f, 58.9f); verticalLineToRelative(-7.1f); horizontalLineToRelative(-8.2f); close()
                moveTo(38.2f, 46.4f); horizontalLineToRelative(-17f); verticalLineToRelative(4f); horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f); verticalLineToRelative(3.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f); verticalLineToRelative(-1.6f); lineToRelative(-13.3f, -2.5f); close()
                // Like the next subpath, a parallelogram 6.2 units wide that slopes 4.8 units and
                // is 3.5 units tall.
                moveTo(29.9f, 55.1f); lineToRelative(-6.2f, 4.8f); verticalLineToRelative(3.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-3.5f); close()
                moveTo(23.6f, 69.5f); lineToRelative(6.2f, -4.8f); verticalLineToRelative(-3.5f); lineTo(23.6f, 66f); verticalLineToRelative(3.5f); close()
                // Traced, this outline forms two round lobes of four 2.3-unit relative curves
                // each, reaching x 18.5 and x 34.9 around y 81.9, then runs right to x 51.4 and
                // closes back at (29.9,70.9).
                moveTo(29.9f, 70.9f); verticalLineToRelative(-3.5f); lineToRelative(-6.2f, 4.8f); lineTo(23.7f, 74f); horizontalLineToRelative(-2.5f); verticalLineToRelative(4f)
                lineTo(25f, 78f); verticalLineToRelative(2.8f); horizontalLineToRelative(-2.2f); curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2f, -1.2f)
                curveToRelative(-1.3f, 0f, -2.3f, 1f, -2.3f, 2.3f); curveToRelative(0f, 1.3f, 1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0f, 1.6f, -0.5f, 2f, -1.2f); lineTo(25f, 83f); verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f); lineTo(28.4f, 83f); horizontalLineToRelative(2.2f); curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2f, 1.2f)
                curveToRelative(1.3f, 0f, 2.3f, -1f, 2.3f, -2.3f); curveToRelative(0f, -1.3f, -1f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0f, -1.6f, 0.5f, -2f, 1.2f); horizontalLineToRelative(-2.2f); lineTo(28.4f, 78f)
                horizontalLineToRelative(9.7f); lineToRelative(13.3f, -2.4f); lineTo(51.4f, 74f); lineTo(25.7f, 74f); lineToRelative(4.2f, -3.1f); close()
            }
        }.build().also { cachedVividCab = it }
    }
