/*
 * Lazily builds a 72 by 96 vector icon and caches it in a file-level variable, so the path data is
 * assembled only on the first read of the property. Four paths are added in order: a green page
 * outline, a green fold piece, a white layer holding a panel and glyph outlines, and a green
 * lock-like figure drawn over the panel. Each call after the first returns the same cached
 * instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first getter call finishes building; after that it holds the built vector
 * for all later calls.
 */
private var cachedVividCrt: ImageVector? = null

val DocumentIcons.VividCrt: ImageVector
    get() {
        // On a cache hit the builder is skipped entirely, so any change to the path data below
        // only shows after the process restarts.
        if (cachedVividCrt != null) {
            return cachedVividCrt!!
        }

        // Default size and viewport are both 72 by 96, so one path unit maps to one dp at default
        // size.
        val imageBuilder = ImageVector.Builder(
            name = "VividCrt",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        )

        // One brush is shared by the first, second and fourth paths, so changing this colour
        // recolours all three together.
        val greenBrush = SolidColor(Color(0xFF669966))

        imageBuilder.addPath(
            pathData = PathBuilder().apply {
                // The page runs down the left edge, across the bottom with 2-unit rounded corners,
                // and up the right edge only to y 28. It then steps left to x 50 and up to y 0 at
                // x 48, leaving a 24 by 28 notch at the top right.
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
            }.nodes,
            fill = greenBrush
        )

        imageBuilder.addPath(
            pathData = PathBuilder().apply {
                // Fills the notch from (52, 1.2) to (71.9, 24), which leaves a gap of about 2
                // units from the page body on both sides.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }.nodes,
            fill = greenBrush
        )

        imageBuilder.addPath(
            pathData = PathBuilder().apply {
                // A 60 by 49 panel (x 6 to 66, y 41 to 90) drawn in white on top of the green
                // page.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // The glyph outlines sit in the band from about y 6 to 21, to the left of x 40,
                // which keeps them clear of the notch starting at x 48.
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, .4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-.4f, -.5f, -1.3f, -.9f, -2.1f, -.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-.9f, .7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()

                moveTo(19f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(.6f, 0f, 1.3f, .1f, 1.9f, .4f)
                curveToRelative(1.4f, .6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, .2f, .2f, .5f, .9f)
                lineToRelative(2.3f, 5f)
                lineTo(25f, 20.7f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-.8f)
                verticalLineToRelative(4.8f)
                lineTo(19f, 20.7f)
                lineTo(19f, 6.4f)
                close()

                // A separate closed subpath inside the preceding glyph; its effect depends on the
                // fill rule and on the direction in which it winds.
                moveTo(22.9f, 13f)
                curveToRelative(.9f, 0f, 1.6f, -.7f, 1.6f, -1.9f)
                curveToRelative(0f, -.7f, -.2f, -1.2f, -.6f, -1.5f)
                curveToRelative(-.3f, -.2f, -.6f, -.3f, -.9f, -.3f)
                horizontalLineToRelative(-.7f)
                lineTo(22.3f, 13f)
                horizontalLineToRelative(.6f)
                close()

                moveTo(33.3f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(30.2f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(33.3f, 9.3f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF))
        )

        imageBuilder.addPath(
            pathData = PathBuilder().apply {
                // The body spans roughly x 21.8 to 51 and y 62.2 to 83.2. The arc above it, from x
                // 26.2 to 46.6, peaks at y 47 and lies fully inside the white panel.
                moveTo(49.2f, 62.2f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f)
                curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, .8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0f, 1f, .8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -.8f, 1.8f, -1.8f)
                lineTo(51f, 63.9f)
                curveToRelative(0f, -.9f, -.8f, -1.7f, -1.8f, -1.7f)
                close()

                // A small closed subpath centred near (36.4, 71) within the body.
                moveTo(38.6f, 76.6f)
                curveToRelative(.2f, .6f, -.3f, 1.1f, -.9f, 1.1f)
                lineTo(35f, 77.7f)
                curveToRelative(-.6f, 0f, -1f, -.6f, -.9f, -1.1f)
                lineToRelative(.8f, -3.2f)
                curveToRelative(-1f, -.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(.9f, 3.2f)
                close()

                // The inner arc region, 10.2 units wide, nested inside the outer arc traced
                // earlier.
                moveTo(41.5f, 62.2f)
                lineTo(31.3f, 62.2f)
                verticalLineToRelative(-5f)
                curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f)
                close()
            }.nodes,
            fill = greenBrush
        )

        // The cache is filled only after build succeeds, so the first caller and every later one
        // receive the same object.
        return imageBuilder.build().also {
            cachedVividCrt = it
        }
    }
