/*
 * Builds a 72 by 96 vector image once, caches it and exposes it through an extension property on
 * DocumentIcons. The first read runs the builder and stores the result; later reads return the
 * stored instance. The body and corner geometry matches VividXz exactly, and four bars are drawn
 * over the white panel last.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read; it is assigned only by the also call at the end of the getter.
 */
private var _VividYaml: ImageVector? = null

val DocumentIcons.VividYaml: ImageVector
    get() =
        _VividYaml
            ?: ImageVector
                .Builder(
                    name = "VividYaml",
                    defaultWidth = 72.dp,
                    defaultHeight = 96.dp,
                    viewportWidth = 72f,
                    viewportHeight = 96f,
                ).apply {
                    // These coordinates are the same as the VividXz body: a page outline with
                    // rounded lower corners and the region x 48 to 72, y 0 to 28 left out.
                    path(fill = SolidColor(Color(0xFF999999))) {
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
                    path(fill = SolidColor(Color(0xFF999999))) {
                        moveTo(71.9f, 24f)
                        curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                        lineTo(52f, 1.2f)
                        verticalLineTo(24f)
                        horizontalLineToRelative(19.9f)
                        close()
                    }
                    // The panel (6, 41) to (66, 90) and four glyph outlines share this white path;
                    // the glyphs sit on the band y 6.5 to 20.7.
                    path(fill = SolidColor(Color(0xFFFFFFFF))) {
                        moveTo(6f, 41f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(49f)
                        lineTo(6f, 90f)
                        close()

                        // First glyph: two arms from y 6.5 meet at (8.9, 14.8) and (11.1, 14.8),
                        // and a 2.2-wide stem drops from there to y 20.7.
                        moveTo(8.9f, 14.8f)
                        lineTo(5.5f, 6.5f)
                        lineTo(8f, 6.5f)
                        lineToRelative(1.5f, 4.2f)
                        curveToRelative(0.3f, 0.9f, 0.5f, 1.9f, 0.5f, 1.9f)
                        reflectiveCurveToRelative(0.2f, -1f, 0.5f, -1.9f)
                        lineTo(12f, 6.5f)
                        horizontalLineToRelative(2.5f)
                        lineToRelative(-3.4f, 8.3f)
                        verticalLineToRelative(5.9f)
                        lineTo(8.9f, 20.7f)
                        verticalLineToRelative(-5.9f)
                        close()

                        // Outer outline from x 13.8 to 23.3 at the base, narrowing to x 17.3 to
                        // 19.8 at the top; it runs clockwise on screen.
                        moveTo(17.3f, 6.5f)
                        horizontalLineToRelative(2.5f)
                        lineToRelative(3.5f, 14.2f)
                        lineTo(21f, 20.7f)
                        lineToRelative(-0.9f, -3.7f)
                        horizontalLineToRelative(-3.2f)
                        lineToRelative(-0.8f, 3.7f)
                        horizontalLineToRelative(-2.3f)
                        lineToRelative(3.5f, -14.2f)
                        close()

                        // This inner subpath runs the other way, counterclockwise. Under the
                        // default non-zero fill rule that leaves it as a hole. If its direction
                        // were reversed, the hole would fill in.
                        moveTo(19.7f, 15f)
                        lineToRelative(-0.8f, -3.8f)
                        curveToRelative(-0.2f, -0.8f, -0.4f, -2.2f, -0.4f, -2.2f)
                        horizontalLineToRelative(-0.1f)
                        // The command before this one is a 0.1-wide horizontal line, not a curve,
                        // so the first control point is the current point (18.4, 9).
                        reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.2f)
                        lineToRelative(-0.8f, 3.8f)
                        horizontalLineToRelative(2.5f)
                        close()

                        // Glyph spanning x 24.2 to 35.2; it goes in to a notch that bottoms out at
                        // y 18.3 between x 28.6 and 30.8.
                        moveTo(24.9f, 6.5f)
                        horizontalLineToRelative(2.5f)
                        lineToRelative(1.8f, 6.9f)
                        curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f)
                        horizontalLineToRelative(0.1f)
                        reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f)
                        lineToRelative(1.8f, -6.9f)
                        horizontalLineToRelative(2.5f)
                        lineToRelative(0.8f, 14.2f)
                        horizontalLineToRelative(-2.1f)
                        lineToRelative(-0.4f, -7.9f)
                        curveToRelative(-0.1f, -0.9f, 0f, -2.2f, 0f, -2.2f)
                        horizontalLineToRelative(-0.1f)
                        reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f)
                        lineToRelative(-1.4f, 5.4f)
                        horizontalLineToRelative(-2.2f)
                        lineToRelative(-1.4f, -5.4f)
                        curveToRelative(-0.2f, -0.8f, -0.4f, -2.3f, -0.4f, -2.3f)
                        horizontalLineToRelative(-0.1f)
                        reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.2f)
                        lineToRelative(-0.4f, 7.9f)
                        horizontalLineToRelative(-2.1f)
                        lineToRelative(0.7f, -14.2f)
                        close()

                        // Stem 2.3 wide from y 6.5 to 18.5, with a foot reaching x 43.8.
                        moveTo(37.2f, 6.5f)
                        horizontalLineToRelative(2.3f)
                        verticalLineToRelative(12f)
                        horizontalLineToRelative(4.3f)
                        verticalLineToRelative(2.2f)
                        horizontalLineToRelative(-6.5f)
                        lineTo(37.3f, 6.5f)
                        close()
                    }
                    // Four bars, each 37 by 4.3, start at y 48.9, 58.5, 68.1 and 77.7, a 9.6 step
                    // that leaves 5.3 between bars. They alternate their start between x 14 and x
                    // 21 and all stay inside the panel.
                    path(fill = SolidColor(Color(0xFF999999))) {
                        moveTo(14f, 48.9f)
                        horizontalLineToRelative(37f)
                        verticalLineToRelative(4.3f)
                        lineTo(14f, 53.2f)
                        close()

                        moveTo(21f, 58.5f)
                        horizontalLineToRelative(37f)
                        verticalLineToRelative(4.3f)
                        lineTo(21f, 62.8f)
                        close()

                        moveTo(14f, 68.1f)
                        horizontalLineToRelative(37f)
                        verticalLineToRelative(4.3f)
                        lineTo(14f, 72.4f)
                        close()

                        // This bar uses absolute lines; 77.7 + 4.3 gives the same bottom edge at y
                        // 82.
                        moveTo(21f, 77.7f)
                        horizontalLineToRelative(37f)
                        lineTo(58f, 82f)
                        lineTo(21f, 82f)
                        close()
                    }
                }.build()
                .also { _VividYaml = it }
