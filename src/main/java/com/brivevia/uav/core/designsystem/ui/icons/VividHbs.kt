/*
 * Builds a 72-by-96 document icon with a notched paper shape, a separate corner fold, white "HBS"
 * letters, a white content panel and two wave marks. The ImageVector is built on first access of
 * the extension property and then cached in a private file-level variable. The paths are filled in
 * declaration order, so later paths paint over earlier ones. The waves come last and use the
 * background fill color, so they show as shapes cut into the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first access; null means nothing has been built yet. Being
 * private, it can only be set by the getter below.
 */
private var _vividHbs: ImageVector? = null

/**
 * The getter returns the same instance on every call after the first. Nothing here guards against
 * two threads building it at the same time.
 */
val DocumentIcons.VividHbs: ImageVector
    get() {
        // Skips the rebuild once the cache is set. The builder work below runs only while the
        // cache is null.
        if (_vividHbs != null) return _vividHbs!!

        // Viewport and default size are equal, so one path unit equals one dp at the default size.
        // For example, x = 72 is the right edge at 72.dp.
        _vividHbs = ImageVector.Builder(
            name = "VividHbs",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {

            // Background paper shape
            path(
                fill = SolidColor(Color(0xFFC19770)),
                stroke = null
            ) {
                // Traces from the top-left down the left edge, across the rounded bottom corners
                // and up the right edge to y = 28. It then steps left to x = 50 and curves into
                // (48, 26). From there it runs up to y = 0 and back to the start, which cuts a
                // notch out of the top-right corner.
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

            // Corner fold
            path(
                fill = SolidColor(Color(0xFFC19770)),
                stroke = null
            ) {
                // The fold is a triangle with corners near (52, 1.2), (52, 24) and (71.9, 24). It
                // sits inside the notch with a 4-unit gap from the background edges, because the
                // notch runs from x = 48 and y = 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White content area and "HBS" label
            path(
                fill = SolidColor(Color.White),
                stroke = null
            ) {
                // Main white content area
                moveTo(6f, 41f)
                // Traces a 60-by-49 rectangle from (6, 41) to (66, 90). Both waves fall inside
                // this area.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // Letter H
                moveTo(6.6f, 6.4f)
                // The relative steps trace the H clockwise: 6.6 + 3.3 gives 9.9, and 13.1 + 3.3
                // gives 16.4. The crossbar spans y 12.2 to 15, since 6.4 + 5.8 = 12.2.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                // Climbs the right leg only to y = 15, then the next line runs back to x = 9.9 to
                // form the bar's underside.
                lineTo(13.1f, 15f)
                lineTo(9.9f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()

                // Letter B
                moveTo(19f, 6.4f)
                // The outer B outline runs clockwise from (19, 6.4): right, down the curved bowls,
                // left along y = 20.6, then up.
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                lineTo(19f, 20.6f)
                lineTo(19f, 6.4f)
                close()

                // The upper counter runs counterclockwise, opposite to the outer outline. Under
                // the builder's default non-zero fill rule, that leaves it unfilled. The
                // reflective curve mirrors the previous control point to keep the bowl smooth.
                moveTo(23.2f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(22.3f, 12f)
                horizontalLineToRelative(0.9f)
                close()

                // The lower counter also runs counterclockwise, from (23.4, 17.8) over the bowl
                // and back along x = 22.3. So it too stays unfilled.
                moveTo(23.4f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()

                // Letter S
                moveTo(30.7f, 16.7f)
                // The S outline starts at the lower-left tail. It curves up through the spine to
                // the top terminal, then back down to the bottom.
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                // A short straight step cuts the top terminal's end square instead of rounding it.
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4.0f, -1.4f)
                // A straight segment ends the bottom terminal, and close() then joins it to (30.7,
                // 16.7).
                lineToRelative(1.6f, -2.8f)
                close()
            }

            // This path uses the background fill color and is declared after the white panel.
            // Because later paths paint over earlier ones, the waves appear on top of the white
            // area.
            path(
                fill = SolidColor(Color(0xFFC19770)),
                stroke = null
            ) {
                // Lower wave
                moveTo(29.8f, 69f)
                // Each wave is a closed ribbon made of relative curves. The first half rises and
                // curls at the right end, then the ribbon returns along its underside to a
                // matching curl at the left end.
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
                // A flat 2.2-unit segment bridges the bottom of the return stroke near the
                // ribbon's middle.
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.9f, 0.1f, -1.8f, 0.3f, -2.6f, 0.6f)
                curveToRelative(-2.8f, 0.9f, -5.3f, 2.4f, -8f, 3.5f)
                curveToRelative(-2.3f, 0.9f, -4.8f, 1.3f, -7.2f, 0.8f)
                curveToRelative(-1.4f, -0.2f, -2.7f, -0.9f, -3.6f, -2f)
                curveToRelative(-0.8f, -0.9f, -1.2f, -2.1f, -1.1f, -3.3f)
                curveToRelative(-0.1f, -1.2f, 0.2f, -2.3f, 0.9f, -3.2f)
                curveToRelative(0.7f, -0.9f, 1.8f, -1.3f, 2.9f, -1.2f)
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
                curveToRelative(1.6f, -1f, 3.4f, -1.6f, 5.1f, -1.7f)
                // close() joins the final curve back to (29.8, 69). The relative steps are meant
                // to end near that point, so any gap becomes a straight joining line.
                close()

                // Upper wave
                moveTo(29.8f, 51.9f)
                // Repeats the lower wave's commands unchanged from a start point 17.1 units higher
                // (69 − 51.9). So editing one wave's steps without the other makes the pair
                // differ.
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
                curveToRelative(0.7f, -0.9f, 1.8f, -1.3f, 2.9f, -1.2f)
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
                curveToRelative(1.6f, -1f, 3.4f, -1.6f, 5.1f, -1.7f)
                close()
            }
        }.build()

        // The cache was assigned just above, so this returns the freshly built vector. Later calls
        // take the early return instead.
        return _vividHbs!!
    }
