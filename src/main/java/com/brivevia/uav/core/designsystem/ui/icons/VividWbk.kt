/*
 * Builds and caches a Compose ImageVector of a gray document page with a folded corner, a white
 * "WBK" label, a white content panel, a large gray W and ruled lines. Paths are painted in
 * declaration order, so each later fill lies over the earlier ones. For example, the white label
 * shapes sit on the gray page body. On first read the getter builds the vector and stores it in a
 * private file-level variable, and every later read returns that stored instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The cache is one top-level variable rather than per receiver, so every DocumentIcons receiver
 * gets the same vector object.
 */
val DocumentIcons.VividWbk: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after the null
        // check.
        if (_VividWbk != null) return _VividWbk!!

        // The viewport matches the default size, so one path unit is one dp at default size; for
        // example, the 68-unit bottom edge draws 68 dp wide.
        _VividWbk = ImageVector.Builder(
            name = "VividWbk",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Page body.
            path(fill = SolidColor(Color(0xFF999999))) {
                // Flat-top page with dog-eared top-right corner.
                moveTo(0f, 2f)
                // The outline runs down the left edge to (0,94), rounds the corner to (2,96) and
                // runs along the bottom to (70,96) before turning up the right side.
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                // The right edge stops at y=28 and steps left to x=48, cutting a notch out of the
                // top-right corner of the page body.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(.9f, 0f, 0f, .9f, 0f, 2f)
                close()
            }
            // Dog-ear fold.
            path(fill = SolidColor(Color(0xFF999999))) {
                // The fold triangle spans x 52 to 71.9 and y 1.2 to 24, so a strip about 4 units
                // wide of the notch stays unpainted between the fold and the body.
                moveTo(71.9f, 24f)
                curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content panel and "WBK" label.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Content panel
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // W terms
                moveTo(5.6f, 6.4f); horizontalLineToRelative(3.2f); lineToRelative(1.2f, 8.9f)
                // Each reflective curve mirrors the previous control point, so both sides of each
                // W tip bend symmetrically.
                curveToRelative(.1f, .7f, .1f, 1.6f, .1f, 1.6f); horizontalLineToRelative(.1f)
                reflectiveCurveToRelative(0f, -.9f, .1f, -1.6f); lineToRelative(1.3f, -8.9f); horizontalLineToRelative(3.1f)
                lineToRelative(1.3f, 8.9f); curveToRelative(.1f, .7f, .1f, 1.6f, .1f, 1.6f); horizontalLineToRelative(.1f)
                reflectiveCurveToRelative(0f, -.9f, .1f, -1.6f); lineToRelative(1.2f, -8.9f); horizontalLineToRelative(3.2f)
                lineToRelative(-2.5f, 14.3f); horizontalLineToRelative(-3.7f); lineToRelative(-1.1f, -7.2f)
                curveToRelative(-.1f, -.9f, -.2f, -1.7f, -.2f, -1.7f); horizontalLineToRelative(-.1f)
                reflectiveCurveToRelative(0f, .8f, -.1f, 1.7f); lineToRelative(-1.1f, 7.2f); lineTo(8.1f, 20.7f); lineTo(5.6f, 6.4f); close()
                // B terms
                moveTo(22.3f, 6.4f); horizontalLineToRelative(4.2f)
                // The B outline is traced clockwise on screen: right along the top, down the
                // bowls, then back up the left edge.
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, .5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f); lineTo(22.3f, 6.4f); close()
                // This counter and the next are traced counterclockwise, opposite to the outline,
                // so under the default nonzero fill they stay unfilled and the gray shows through.
                moveTo(26.5f, 12f); curveToRelative(.6f, 0f, .9f, -.6f, .9f, -1.4f)
                reflectiveCurveToRelative(-.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-.8f); lineTo(25.6f, 12f); horizontalLineToRelative(.9f); close()
                moveTo(26.7f, 17.8f); curveToRelative(.8f, 0f, 1.2f, -.7f, 1.2f, -1.6f)
                curveToRelative(0f, -.9f, -.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f); verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f); close()
                // K term
                moveTo(33.3f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(5.5f)
                horizontalLineToRelative(.6f); lineToRelative(2.3f, -5.5f); lineTo(43.0f, 6.4f)
                lineToRelative(-2.9f, 6.8f); lineToRelative(3.0f, 7.4f); horizontalLineToRelative(-3.7f)
                lineToRelative(-2.3f, -5.8f); horizontalLineToRelative(-.6f); verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f); lineTo(33.2f, 6.4f); close()
            }
            // Large "W" glyph on the content panel.
            path(fill = SolidColor(Color(0xFF999999))) {
                // The glyph spans roughly x 13 to 41 and y 49 to 67, so it ends just left of the
                // short rules at x 42.4.
                moveTo(19.5f, 67.1f); lineToRelative(-4.8f, -14.8f); curveToRelative(-.2f, -.6f, -.3f, -.8f, -.4f, -.8f)
                curveToRelative(-.1f, -.1f, -.2f, -.1f, -.3f, -.2f); lineToRelative(-1.7f, -.5f); lineToRelative(-.1f, -2.1f)
                horizontalLineToRelative(9.0f); lineToRelative(.2f, 2.1f); lineToRelative(-1.7f, .5f)
                verticalLineToRelative(.2f); curveToRelative(0f, .2f, .1f, .6f, .3f, 1.0f); lineToRelative(1.8f, 5.7f); lineToRelative(3.2f, -9.5f); lineToRelative(2.4f, -0.1f); lineToRelative(2.9f, 9.5f); lineToRelative(2.0f, -5.7f)
                curveToRelative(.1f, -.4f, .3f, -.8f, .3f, -1.0f); verticalLineToRelative(-0.1f); lineToRelative(-1.5f, -0.4f); lineToRelative(-0.1f, -2.2f); horizontalLineToRelative(7.0f); lineToRelative(.2f, 2.1f); lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0f, -0.2f, .1f, -0.3f, .1f); curveToRelative(0f, .1f, -0.2f, .2f, -.3f, .7f); lineToRelative(-5.3f, 14.7f); lineToRelative(-2.5f, .2f); lineToRelative(-2.7f, -9.1f); lineToRelative(-3.2f, 8.9f); lineToRelative(-2.5f, .2f); close()
            }
            // Text rules beside and below the glyph.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)), strokeLineWidth = 0.5f,
            ) {
                // Each short rule is 2.8 units tall with starts 7.4 to 7.7 apart; the 0.5-unit
                // stroke over the same color widens every bar by 0.25 per side.
                moveTo(42.4f, 48.6f); lineTo(60f, 48.6f); verticalLineToRelative(2.8f); lineTo(42.4f, 51.4f); close()
                moveTo(42.4f, 56f); lineTo(60f, 56f); verticalLineToRelative(2.8f); lineTo(42.4f, 58.8f); close()
                moveTo(42.4f, 63.7f); lineTo(60f, 63.7f); verticalLineToRelative(2.8f); lineTo(42.4f, 66.5f); close()
                // full-width rules
                moveTo(13.0f, 71.5f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13.0f, 74.3f); close()
                // The full-width rules run from x=13 to 60, so they end at the same right edge as
                // the short rules, inside the panel's 6 to 66 span.
                moveTo(13.0f, 79.1f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13.0f, 81.9f); close()
            }
        }.build()
        // By this point the builder result has been stored, so the assertion cannot fail here.
        return _VividWbk!!
    }

/**
 * Stays null until the first read of the getter; being private, only this file can assign it.
 */
private var _VividWbk: ImageVector? = null
