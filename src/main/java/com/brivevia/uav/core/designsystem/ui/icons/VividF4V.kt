/*
 * Builds, once per process, a 72 by 96 vector icon of a red page with a folded corner, a white
 * "F4V" label at the top-left and a red curved mark over a white panel in the lower half. The
 * getter checks a file-level cache and otherwise adds four filled paths in paint order, each
 * covering the ones before it. Page and fold use the same outline as the black document icon in
 * VividExe.kt. The result is cached before it is returned, so later reads get the same instance.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first read; nothing here resets it, so the first build is kept for the life of
 * the process.
 */
private var cachedVividF4V: ImageVector? = null

/** Vivid red document icon with a white "F4V" label for `.f4v` files. Cached. */
val DocumentIcons.VividF4V: ImageVector
    get() {
        cachedVividF4V?.let { return it }
        val white = SolidColor(Color.White)
        // Color(Long) reads the literal as ARGB with the alpha byte first.
        val red = SolidColor(Color(0xFFD10407))
        return ImageVector.Builder(
            name = "VividF4V",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {

            // Same page outline as the EXE icon, with the block x 48 to 72, y 0 to 28 left empty
            // for the fold.
            addPath(
                fill = red,
                pathData = PathBuilder().apply {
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
            )

            // Fold triangle through (71.9, 24), (52, 1.2) and (52, 24), leaving a 4-unit gap to
            // the notch edges.
            addPath(
                fill = red,
                pathData = PathBuilder().apply {
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
            )

            // Must follow the red body; in the other order the red would cover the panel and
            // label.
            addPath(
                fill = white,
                pathData = PathBuilder().apply {
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()

                    // F has no bottom bar: top bar from x 6.6 to 13.7, middle bar from y 12.4 to
                    // 15.3 ending at x 13, and a stem down to y 20.7.
                    moveTo(6.6f, 6.4f)
                    horizontalLineToRelative(7.1f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 9.3f)
                    verticalLineToRelative(3.1f)
                    lineTo(13f, 12.4f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 15.3f)
                    verticalLineToRelative(5.4f)
                    lineTo(6.6f, 20.7f)
                    lineTo(6.6f, 6.4f)
                    close()

                    // Outline of the 4: a diagonal up to (19.6, 6.4), a stem from x 20.6 to 23.8
                    // down to y 20.7, and a crossbar out to x 25 between y 14.5 and 17.5.
                    moveTo(15.9f, 15.2f)
                    lineToRelative(3.7f, -8.8f)
                    horizontalLineToRelative(4.2f)
                    verticalLineToRelative(8.1f)
                    lineTo(25f, 14.5f)
                    verticalLineToRelative(3f)
                    horizontalLineToRelative(-1.2f)
                    verticalLineToRelative(3.2f)
                    horizontalLineToRelative(-3.2f)
                    verticalLineToRelative(-3.2f)
                    horizontalLineToRelative(-4.7f)
                    verticalLineToRelative(-2.3f)
                    close()

                    // The shoelace sum of this triangle's corners is about -5.4, against about
                    // +170.5 for the 4's outline, so it winds the other way; under the default
                    // nonzero fill it cuts a hole inside the 4.
                    moveTo(20.6f, 14.5f)
                    verticalLineToRelative(-3.4f)
                    curveToRelative(0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                    reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f)
                    lineTo(19f, 14.5f)
                    horizontalLineToRelative(1.6f)
                    close()

                    // V from (26.7, 6.4) with a 0.1-unit flat tip near y 16.8, rising to a
                    // 3.5-unit top at the right, and a 3.3-unit base at y 20.7.
                    moveTo(26.7f, 6.4f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(1.6f, 8.1f)
                    curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                    horizontalLineToRelative(0.1f)
                    reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                    lineToRelative(1.7f, -8.1f)
                    horizontalLineToRelative(3.5f)
                    lineToRelative(-3.9f, 14.3f)
                    horizontalLineToRelative(-3.3f)
                    lineTo(26.7f, 6.4f)
                    close()
                }.nodes,
            )

            // Painted last so the red mark lies over the white panel.
            addPath(
                fill = red,
                pathData = PathBuilder().apply {
                    // A single closed shape: from (50.4, 48) the top curves down and left to
                    // (21.5, 76.8), drops to y 84, returns up and right to (38.3, 69.6), forms a
                    // bar to x 46.6 from y 69.6 to 62.5, and comes back to (47.2, 55.6).
                    moveTo(47.2f, 55.6f)
                    curveToRelative(1f, -0.4f, 2.1f, -0.5f, 3.2f, -0.5f)
                    verticalLineTo(48f)
                    curveToRelative(-4.8f, -0.1f, -9.4f, 2f, -12.4f, 5.8f)
                    curveToRelative(-1.2f, 1.6f, -2.3f, 3.3f, -3.1f, 5.2f)
                    lineToRelative(-2.3f, 5.7f)
                    curveToRelative(-0.6f, 1.7f, -1.3f, 3.5f, -2.1f, 5.1f)
                    curveToRelative(-0.6f, 1.4f, -1.3f, 2.6f, -2.2f, 3.8f)
                    curveToRelative(-0.7f, 1f, -1.7f, 1.8f, -2.8f, 2.3f)
                    curveToRelative(-1.2f, 0.6f, -2.6f, 0.9f, -4f, 0.9f)
                    verticalLineTo(84f)
                    curveToRelative(4.8f, 0.1f, 9.4f, -2f, 12.4f, -5.8f)
                    curveToRelative(0.9f, -1.3f, 1.8f, -2.7f, 2.5f, -4.1f)
                    lineToRelative(1.9f, -4.5f)
                    horizontalLineToRelative(8.3f)
                    verticalLineToRelative(-7.1f)
                    horizontalLineToRelative(-5.5f)
                    curveToRelative(0.4f, -1.1f, 1f, -2.1f, 1.7f, -3.1f)
                    curveToRelative(0.5f, -0.9f, 1.2f, -1.6f, 1.9f, -2.2f)
                    curveToRelative(0.9f, -0.8f, 1.7f, -1.3f, 2.5f, -1.6f)
                    close()
                }.nodes,
            )
        }.build().also { cachedVividF4V = it }
    }
