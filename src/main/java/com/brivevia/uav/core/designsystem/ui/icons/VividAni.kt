/*
 * Lazily builds and caches a 72 by 96 vector icon as an extension property on DocumentIcons. The
 * first read constructs an ImageVector from four filled paths and stores it in the file-private
 * nullable var; later reads return that same instance. Paths paint in declaration order, so each
 * later path covers the earlier ones where they overlap: a green page body with a notched
 * top-right corner, a green triangle in that notch, white shapes, then a green outline on top of
 * the white rectangle. Colours are fixed literals, so the result never reacts to theme changes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Branded per-format icon for ANI. Fixed vivid fills + white detail,
 * independent of theme tokens.
 */

private var cachedVividAni: ImageVector? = null

public val DocumentIcons.VividAni: ImageVector
    get() {
        // The mutable top-level var is copied into a local first because Kotlin cannot smart-cast
        // a mutable top-level var to non-null; the local can be checked and returned directly.
        val existing = cachedVividAni
        // Once a build has been stored, every later read takes this branch and the builder below
        // never runs again.
        if (existing != null) return existing
        // The viewport matches the default size in dp, so one path unit equals one dp when the
        // icon is drawn at its default size.
        val built = ImageVector.Builder(
            name = "VividAni",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Page body traced clockwise from (0,2): down to (0,94), a 2-unit rounded corner to
            // (2,96), right to (70,96), corner to (72,94), up to y=28, left to x=50, corner to
            // (48,26), up to y=0, left to x=2, corner back to start. This leaves the region x 48
            // to 72, y 0 to 28 cut out of the top-right.
            path(fill = SolidColor(Color(0xFF8ED200))) {
                moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // Fills part of that cut-out: from (71.9,24) a short curve to (71.5,23), a straight
            // edge to (52,1.2), down to (52,24), then right back to x=71.9. Its edges sit 4 units
            // inside the body's notch edges (x=52 versus 48, y=24 versus 28), which leaves a
            // visible green-free gap between the two paths.
            path(fill = SolidColor(Color(0xFF8ED200))) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            path(fill = SolidColor(Color.White)) {
                // The first white subpath is a 60 by 49 rectangle spanning x 6 to 66 and y 41 to
                // 90. It gives the final green path a white background.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // The remaining white subpaths lie between y=6.4 and y=20.7 on the green body
                // above the rectangle. All of them share this one path and its single fill colour.
                moveTo(9f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(3.6f, 14.3f); horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f); lineToRelative(-0.6f, 3f); lineTo(5.4f, 20.7f); lineTo(9f, 6.4f); close()
                moveTo(11.8f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineTo(9.8f, 15f); horizontalLineToRelative(2f); close()
                moveTo(18.7f, 6.4f); horizontalLineToRelative(3.5f); lineToRelative(2.4f, 6.6f); curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f); reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f); lineTo(25.2f, 6.4f); horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f); horizontalLineToRelative(-3.4f); lineToRelative(-2.5f, -6.6f); curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f); verticalLineToRelative(6.6f); horizontalLineToRelative(-3.1f); lineTo(18.7f, 6.4f); close()
                moveTo(32f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(14.3f); lineTo(32f, 20.7f); lineTo(32f, 6.4f); close()
            }
            // This path is declared after the white one, so it draws over the white rectangle. Its
            // outer outline starts at (47.9,48.5) and runs left to x=24.1, and its rounded caps
            // reach about x=22 and x=50.
            path(fill = SolidColor(Color(0xFF8ED200))) {
                moveTo(47.9f, 48.5f); lineTo(24.1f, 48.5f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f); curveToRelative(0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                horizontalLineToRelative(0.1f); verticalLineToRelative(2.1f)
                curveToRelative(0f, 4.4f, 2.7f, 8.3f, 6.7f, 9.9f); curveToRelative(0.2f, 0.1f, 0.4f, 0.3f, 0.4f, 0.5f)
                verticalLineToRelative(0.2f); curveToRelative(0f, 0.2f, -0.2f, 0.4f, -0.4f, 0.5f)
                curveToRelative(-4.1f, 1.6f, -6.8f, 5.5f, -6.7f, 9.9f)
                verticalLineToRelative(2.1f); horizontalLineToRelative(-0.1f)
                curveToRelative(-1.2f, 0f, -2.1f, 0.9f, -2.1f, 2.1f); curveToRelative(0f, 1.2f, 0.9f, 2.1f, 2.1f, 2.1f)
                horizontalLineToRelative(23.8f); curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f)
                curveToRelative(0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f); horizontalLineToRelative(-0.1f)
                verticalLineToRelative(-2.1f); curveToRelative(0f, -4.4f, -2.7f, -8.3f, -6.7f, -9.9f)
                curveToRelative(-0.2f, -0.1f, -0.4f, -0.3f, -0.4f, -0.5f); verticalLineToRelative(-0.2f)
                curveToRelative(0f, -0.2f, 0.2f, -0.4f, 0.4f, -0.5f); curveToRelative(4.1f, -1.6f, 6.8f, -5.5f, 6.7f, -9.9f)
                verticalLineToRelative(-2.1f); horizontalLineToRelative(0.1f)
                curveToRelative(1.2f, 0f, 2.1f, -0.9f, 2.1f, -2.1f); curveToRelative(0f, -1.2f, -0.9f, -2.1f, -2.1f, -2.1f)
                close()
                // This and the later moveTo calls start further closed subpaths inside the outer
                // outline. They all use the same fill colour and the builder's default fill rule.
                moveTo(45f, 54.8f)
                curveToRelative(0f, 3.2f, -2f, 6.1f, -5f, 7.3f); curveToRelative(-1.3f, 0.5f, -2.2f, 1.7f, -2.2f, 3.1f)
                verticalLineToRelative(0.2f); curveToRelative(0f, 1.4f, 0.9f, 2.6f, 2.2f, 3.1f)
                curveToRelative(3f, 1.2f, 5f, 4.1f, 5f, 7.3f)
                // The lower edge of this inner outline runs from x=45 back to x=27 at y=77.9. It
                // mirrors the upper edge at y=52.7, where the relative move of 18 units closes the
                // width.
                verticalLineToRelative(2.1f); lineTo(27f, 77.9f); verticalLineToRelative(-2.1f)
                curveToRelative(0f, -3.2f, 2f, -6.1f, 5f, -7.3f); curveToRelative(1.3f, -0.5f, 2.2f, -1.7f, 2.2f, -3.1f)
                verticalLineToRelative(-0.2f); curveToRelative(0f, -1.4f, -0.9f, -2.6f, -2.2f, -3.1f)
                curveToRelative(-3f, -1.2f, -5f, -4.1f, -5f, -7.3f); verticalLineToRelative(-2.1f); horizontalLineToRelative(18f)
                verticalLineToRelative(2.1f); close()
                moveTo(29.8f, 58.4f); curveToRelative(-0.2f, -0.3f, -0.1f, -0.7f, 0.2f, -0.9f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.1f, 0.4f, -0.1f); horizontalLineToRelative(11.3f)
                curveToRelative(0.3f, 0f, 0.6f, 0.3f, 0.6f, 0.6f); curveToRelative(0f, 0.1f, 0f, 0.3f, -0.1f, 0.4f)
                curveToRelative(-0.7f, 1f, -1.6f, 1.7f, -2.7f, 2.1f)
                curveToRelative(-1.2f, 0.4f, -2.1f, 1.3f, -2.7f, 2.4f)
                curveToRelative(-0.2f, 0.4f, -0.7f, 0.6f, -1.1f, 0.3f); curveToRelative(-0.1f, -0.1f, -0.3f, -0.2f, -0.3f, -0.3f)
                curveToRelative(-0.6f, -1.1f, -1.5f, -2f, -2.7f, -2.4f); curveToRelative(-1.2f, -0.5f, -2.2f, -1.2f, -2.9f, -2.1f); close()
                moveTo(37.8f, 71f); curveToRelative(0.6f, 0.5f, 1.4f, 0.8f, 2.2f, 0.8f)
                curveToRelative(1.5f, 0f, 2.8f, 1f, 3.1f, 2.5f); verticalLineToRelative(0.1f)
                curveToRelative(0.1f, 0.3f, 0.1f, 0.6f, 0.1f, 1f); reflectiveCurveToRelative(-0.3f, 0.7f, -0.7f, 0.7f)
                lineTo(29.4f, 76.1f); curveToRelative(-0.4f, 0f, -0.7f, -0.3f, -0.7f, -0.7f)
                curveToRelative(0f, -0.3f, 0.1f, -0.7f, 0.1f, -1f); verticalLineToRelative(-0.1f)
                curveToRelative(0.4f, -1.4f, 1.7f, -2.4f, 3.2f, -2.4f); curveToRelative(0.8f, 0f, 1.6f, -0.3f, 2.2f, -0.8f)
                curveToRelative(0.4f, -0.4f, 0.8f, -0.8f, 1f, -1.3f); curveToRelative(0.2f, -0.3f, 0.5f, -0.5f, 0.9f, -0.4f)
                curveToRelative(0.3f, 0.1f, 0.5f, 0.2f, 0.6f, 0.4f); curveToRelative(0.3f, 0.4f, 0.6f, 0.8f, 1.1f, 1.2f); close()
            }
        }.build()
        // The result is stored before it is returned, so the next read of the property returns at
        // the early check without rebuilding.
        cachedVividAni = built
        return built
    }
