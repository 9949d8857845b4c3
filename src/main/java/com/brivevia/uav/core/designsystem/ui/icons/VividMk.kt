/*
 * Builds a 72 by 96 document icon as a Compose vector and keeps it in a file-level cache, so the
 * getter creates it only on its first call. The getter adds four filled paths in order: the gray
 * page outline, the gray folded corner, one white path holding the panel and the "MK" letters, and
 * the gray gears. Later paths paint over earlier ones, so the gears show only because they are
 * drawn after the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs. It lives at file level, not on the receiver, so every
 * DocumentIcons reference shares the one built icon.
 */
private var vividMkCache: ImageVector? = null

/** Document icon for MK files: gray page with a folded corner, a white "MK" label,
 * a white panel and two gears. Built once and cached. */
public val DocumentIcons.VividMk: ImageVector
    get() {
        // Returns the stored instance, so every call after the first gets the same ImageVector and
        // skips the path building below.
        vividMkCache?.let { return it }
        // The viewport matches the default size, so one path unit is one dp at default size. For
        // example, point (36, 48) is the centre of the 72 by 96 dp icon.
        val icon = ImageVector.Builder(
            name = "VividMk",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // One brush shared by the page, the fold and the gears, so all three always use the
            // same gray.
            val dark = SolidColor(Color(0xFF999999)) // gray used for the page and the gears

            // Page with the top-right corner cut away.
            addPath(
                pathData = PathBuilder().apply {
                    // The outline runs clockwise from (0, 2). Each corner is a 2-unit curve, so
                    // the page has rounded corners except the notched top-right.
                    moveTo(0f, 2f)
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    // Climbs the right edge only to y 28, then steps left to x 50 and curves up to
                    // x 48. This leaves the box x 48 to 72, y 0 to 28 unfilled.
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    // Rounds the top-left corner back to the start point (0, 2) before closing.
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }.nodes,
                fill = dark,
            )
            // Folded corner.
            addPath(
                pathData = PathBuilder().apply {
                    // Traces a triangle through (71.5, 23), (52, 1.2), (52, 24) and (71.9, 24). It
                    // sits inside the unfilled notch, 4 units from the page, so a white gap
                    // separates the fold from the page.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }.nodes,
                fill = dark,
            )

            // White panel behind the gears and the "MK" label.
            addPath(
                pathData = PathBuilder().apply {
                    // The panel is the rectangle (6, 41) to (66, 90), 60 wide and 49 tall. The
                    // letters follow as separate subpaths in the same white path, placed above it
                    // at y 6.4 to 20.7 on the gray page.
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    // M
                    moveTo(7.1f, 6.4f)
                    horizontalLineToRelative(3.6f)
                    lineToRelative(1.3f, 6f)
                    curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                    horizontalLineToRelative(0.1f)
                    // The reflective curve mirrors the control point of the curve above it, which
                    // keeps the V of the M symmetric around x 12.45.
                    reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                    lineToRelative(1.3f, -6f)
                    lineTo(18f, 6.4f)
                    lineToRelative(0.9f, 14.3f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(-0.4f, -6.4f)
                    curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                    lineToRelative(-0.9f, 4.1f)
                    lineTo(11f, 18.4f)
                    lineToRelative(-0.9f, -4.1f)
                    curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                    lineToRelative(-0.4f, 6.4f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(0.9f, -14.3f)
                    close()
                    // K
                    moveTo(22.2f, 6.4f)
                    horizontalLineToRelative(3.3f)
                    verticalLineToRelative(5.5f)
                    horizontalLineToRelative(0.5f)
                    lineToRelative(2.3f, -5.5f)
                    horizontalLineToRelative(3.5f)
                    lineTo(29f, 13.2f)
                    lineToRelative(3f, 7.4f)
                    horizontalLineToRelative(-3.7f)
                    lineTo(26f, 14.9f)
                    horizontalLineToRelative(-0.6f)
                    verticalLineToRelative(5.8f)
                    horizontalLineToRelative(-3.3f)
                    lineTo(22.1f, 6.4f)
                    close()
                }.nodes,
                fill = SolidColor(Color.White),
            )

            // Two gears, drawn in the page color.
            addPath(
                pathData = PathBuilder().apply {
                    // large gear
                    moveTo(38f, 68.1f)
                    lineToRelative(2.8f, 0.8f)
                    lineToRelative(1.7f, -6.2f)
                    lineToRelative(-2.8f, -0.8f)
                    curveToRelative(0f, -1f, -0.1f, -2f, -0.4f, -3f)
                    lineToRelative(2.5f, -1.5f)
                    lineToRelative(-3.2f, -5.6f)
                    lineToRelative(-2.6f, 1.5f)
                    curveToRelative(-0.7f, -0.7f, -1.5f, -1.3f, -2.4f, -1.8f)
                    lineToRelative(0.8f, -2.8f)
                    lineToRelative(-6.2f, -1.7f)
                    lineToRelative(-0.8f, 2.8f)
                    curveToRelative(-1f, 0f, -2f, 0.1f, -3f, 0.4f)
                    lineToRelative(-1.5f, -2.5f)
                    lineToRelative(-5.6f, 3.2f)
                    lineToRelative(1.5f, 2.5f)
                    curveToRelative(-0.7f, 0.7f, -1.3f, 1.5f, -1.8f, 2.4f)
                    lineToRelative(-2.8f, -0.8f)
                    lineToRelative(-1.7f, 6.2f)
                    lineToRelative(2.8f, 0.8f)
                    curveToRelative(0f, 1f, 0.1f, 2f, 0.4f, 3f)
                    lineToRelative(-2.5f, 1.5f)
                    lineToRelative(3.2f, 5.6f)
                    lineToRelative(2.5f, -1.5f)
                    curveToRelative(0.7f, 0.7f, 1.5f, 1.3f, 2.4f, 1.8f)
                    lineToRelative(-0.8f, 2.8f)
                    lineToRelative(6.2f, 1.7f)
                    lineToRelative(0.8f, -2.8f)
                    curveToRelative(1f, 0f, 2f, -0.1f, 3f, -0.4f)
                    lineToRelative(1.5f, 2.5f)
                    lineToRelative(5.6f, -3.2f)
                    lineToRelative(-1.5f, -2.5f)
                    curveToRelative(0.7f, -0.7f, 1.4f, -1.5f, 1.9f, -2.4f)
                    close()
                    // hole of the large gear
                    moveTo(22.5f, 64.8f)
                    curveToRelative(-1.6f, -2.7f, -0.6f, -6.2f, 2.1f, -7.8f)
                    curveToRelative(2.7f, -1.6f, 6.2f, -0.6f, 7.8f, 2.1f)
                    curveToRelative(1.6f, 2.7f, 0.6f, 6.2f, -2.1f, 7.8f)
                    curveToRelative(-2.7f, 1.6f, -6.2f, 0.7f, -7.8f, -2.1f)
                    close()
                    // small gear
                    moveTo(52.7f, 84.6f)
                    lineToRelative(3.6f, -2.1f)
                    lineToRelative(-1f, -1.7f)
                    curveToRelative(0.5f, -0.5f, 0.9f, -1f, 1.2f, -1.6f)
                    lineToRelative(1.9f, 0.5f)
                    lineToRelative(1.1f, -4.1f)
                    lineToRelative(-1.9f, -0.5f)
                    curveToRelative(0f, -0.7f, -0.1f, -1.3f, -0.3f, -2f)
                    lineToRelative(1.7f, -1f)
                    lineToRelative(-2.1f, -3.6f)
                    lineToRelative(-1.7f, 1f)
                    curveToRelative(-0.5f, -0.5f, -1f, -0.9f, -1.6f, -1.2f)
                    lineToRelative(0.5f, -1.9f)
                    lineToRelative(-4.1f, -1.1f)
                    lineToRelative(-0.5f, 1.9f)
                    curveToRelative(-0.7f, 0f, -1.3f, 0.1f, -2f, 0.3f)
                    lineToRelative(-1f, -1.7f)
                    lineToRelative(-3.4f, 2.2f)
                    lineToRelative(1f, 1.7f)
                    curveToRelative(-0.5f, 0.5f, -0.9f, 1f, -1.2f, 1.6f)
                    lineToRelative(-1.9f, -0.6f)
                    lineToRelative(-1.1f, 4.1f)
                    lineToRelative(1.9f, 0.5f)
                    curveToRelative(0f, 0.7f, 0.1f, 1.3f, 0.3f, 2f)
                    lineToRelative(-1.7f, 1f)
                    lineToRelative(2.1f, 3.6f)
                    lineToRelative(1.7f, -1f)
                    curveToRelative(0.5f, 0.5f, 1f, 0.9f, 1.6f, 1.2f)
                    lineToRelative(-0.5f, 1.9f)
                    lineToRelative(4.1f, 1.1f)
                    lineToRelative(0.5f, -1.9f)
                    curveToRelative(0.7f, 0f, 1.3f, -0.1f, 2f, -0.3f)
                    curveToRelative(-0.2f, 0f, 0.8f, 1.7f, 0.8f, 1.7f)
                    close()
                    // hole of the small gear
                    moveTo(46.5f, 77.1f)
                    curveToRelative(-1f, -1.8f, -0.4f, -4.1f, 1.4f, -5.1f)
                    curveToRelative(1.8f, -1f, 4.1f, -0.4f, 5.1f, 1.4f)
                    curveToRelative(1f, 1.8f, 0.4f, 4.1f, -1.4f, 5.1f)
                    curveToRelative(-1.8f, 1f, -4.1f, 0.4f, -5.1f, -1.4f)
                    close()
                }.nodes,
                fill = dark,
            )
        }.build()
        // Stores the built icon before returning it, which is what lets the early return above
        // skip rebuilding on later calls.
        vividMkCache = icon
        return icon
    }
