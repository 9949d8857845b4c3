/*
 * Builds a 72 by 96 document icon the first time the DocumentIcons.VividFb2 property is read,
 * stores it in a private top-level var, and returns that same instance on later reads. The getter
 * draws four filled paths in order: the brown page body, the brown folded corner, one white path
 * holding both the panel and the lettering, and finally a brown glyph over the panel. Later paths
 * paint over earlier ones, so the glyph shows only because it comes after the white panel. Each
 * path uses the default non-zero fill rule, and that rule is what cuts the letter counters.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of VividFb2; the getter then fills it, and every later read
 * returns this one vector.
 */
private var _VividFb2: ImageVector? = null

public val DocumentIcons.VividFb2: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_VividFb2 != null) return _VividFb2!!
        // The viewport is the same size as the default dp size (72 by 96), so at default size one
        // path unit equals one dp. With autoMirror false, the icon is not flipped in right-to-left
        // layouts.
        _VividFb2 = ImageVector.Builder(
                name = "VividFb2",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
                autoMirror = false,
            ).apply {
                // Page body (#FF996633)
                path(
                    fill = SolidColor(Color(0xFF996633)),
                ) {
                    // The outline runs from (0,2) down to 94, curves to (2,96), and goes right to
                    // 70. It then climbs the right edge only to y 28, steps left to x 50 and up to
                    // y 0. This leaves the block x 48..72, y 0..28 out of the body, and the folded
                    // corner is drawn there.
                    moveTo(0f, 2f)
                    verticalLineToRelative(92f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(68f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    verticalLineTo(28f)
                    horizontalLineTo(50f)
                    // This rounds the inner corner of the notch, going from (50,28) to (48,26),
                    // before the edge climbs to the top.
                    curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                    verticalLineTo(0f)
                    horizontalLineTo(2f)
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    close()
                }
                // Folded corner
                path(
                    fill = SolidColor(Color(0xFF996633)),
                ) {
                    // The fold is a triangle with a slightly rounded tip. It runs (71.9,24) to
                    // (71.5,23), then (52,1.2), then (52,24), and back. It fits inside the notch,
                    // leaving a gap of brown-free space between it and the body.
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // White panel and "FB2" lettering
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                ) {
                    // The panel is a rectangle from (6,41) to (66,90): 6 + 60 = 66 and 41 + 49 =
                    // 90. The lettering subpaths that follow lie above y 41, outside the panel, so
                    // they show white on the brown body.
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    // Letter heights add up from the start: 6.4 + 2.9 + 3.1 + 2.9 + 5.4 = 20.7.
                    // The next two letters use the same top (6.4) and bottom (20.7).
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
                    moveTo(16.7f, 6.4f)
                    horizontalLineToRelative(4.2f)
                    curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                    curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                    curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                    curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                    horizontalLineToRelative(-4.4f)
                    lineTo(16.7f, 6.4f)
                    close()
                    // This subpath and the one at (21,17.8) wind against the outer B outline (up
                    // and left, against right and down). Under the non-zero rule they therefore
                    // become the two holes of the letter instead of filling white.
                    moveTo(20.8f, 12f)
                    curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                    reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                    horizontalLineToRelative(-0.8f)
                    lineTo(19.9f, 12f)
                    horizontalLineToRelative(0.9f)
                    close()
                    moveTo(21f, 17.8f)
                    curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                    curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                    horizontalLineToRelative(-1.2f)
                    verticalLineToRelative(3.1f)
                    lineTo(21f, 17.8f)
                    close()
                    // The base bar is 2.9 tall, like the bars of the first letter, and 7.9 wide.
                    // The last curve leads back to the start point at (28.4,19.1).
                    moveTo(28.4f, 19.1f)
                    curveToRelative(0f, -5f, 4.5f, -5.5f, 4.5f, -8.4f)
                    curveToRelative(0f, -1f, -0.5f, -1.4f, -1.2f, -1.4f)
                    curveToRelative(-0.6f, 0f, -1.1f, 0.3f, -1.4f, 0.8f)
                    lineTo(28f, 8.3f)
                    curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                    curveToRelative(2.1f, 0f, 4.2f, 1.3f, 4.2f, 4.2f)
                    curveToRelative(0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
                    horizontalLineToRelative(4.6f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-7.9f)
                    curveToRelative(-0.2f, -0.7f, -0.2f, -1.1f, -0.2f, -1.7f)
                    close()
                }
                // Glyph (#FF996633)
                path(
                    fill = SolidColor(Color(0xFF996633)),
                ) {
                    // The glyph is one compound outline made of straight edges with small rounded
                    // joins. It sits inside the white panel's box from (6,41) to (66,90), so it
                    // draws brown on white.
                    moveTo(56.6f, 61.3f)
                    curveToRelative(-0.2f, -0.5f, -0.6f, -0.9f, -1f, -1.3f)
                    curveToRelative(-0.1f, 0.4f, -0.2f, 0.8f, -0.5f, 1.2f)
                    lineTo(42.6f, 80.5f)
                    curveToRelative(-0.5f, 0.7f, -1.5f, 0.9f, -2.3f, 0.7f)
                    lineToRelative(-20f, -5.6f)
                    curveToRelative(-1.2f, -0.3f, -2.6f, -1f, -2.7f, -2.4f)
                    curveToRelative(0f, -0.5f, 0f, -0.7f, 0.3f, -0.9f)
                    curveToRelative(0.3f, -0.2f, 0.6f, -0.2f, 0.9f, -0.1f)
                    lineToRelative(18.8f, 5.2f)
                    curveToRelative(2.7f, 0.8f, 3.5f, 0.2f, 5.5f, -2.8f)
                    lineTo(54.5f, 57f)
                    curveToRelative(0.6f, -0.9f, 0.7f, -2f, 0.4f, -2.9f)
                    curveToRelative(-0.3f, -0.9f, -1.1f, -1.6f, -2.1f, -1.9f)
                    lineToRelative(-16.5f, -4.6f)
                    curveToRelative(-0.4f, -0.1f, -0.8f, -0.1f, -1.2f, -0.1f)
                    verticalLineToRelative(-0.1f)
                    curveToRelative(-2.5f, -1.5f, -3.5f, 1.3f, -4.8f, 2.4f)
                    curveToRelative(-0.5f, 0.4f, -1.1f, 0.7f, -1.3f, 1.1f)
                    curveToRelative(-0.2f, 0.4f, -0.1f, 0.8f, -0.2f, 1.1f)
                    curveToRelative(-0.5f, 1.1f, -1.9f, 2.9f, -2.6f, 3.4f)
                    curveToRelative(-0.4f, 0.3f, -1f, 0.4f, -1.3f, 0.9f)
                    curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, -0.3f, 1.3f)
                    curveToRelative(-0.4f, 1f, -1.7f, 2.7f, -2.6f, 3.5f)
                    curveToRelative(-0.3f, 0.3f, -0.8f, 0.5f, -1f, 0.9f)
                    curveToRelative(-0.2f, 0.3f, -0.1f, 0.9f, -0.4f, 1.2f)
                    curveToRelative(-0.6f, 1f, -1.8f, 2.6f, -2.7f, 3.5f)
                    curveToRelative(-0.5f, 0.5f, -1.1f, 0.7f, -1.3f, 1.2f)
                    curveToRelative(-0.1f, 0.2f, 0f, 0.6f, -0.1f, 0.9f)
                    curveToRelative(-0.2f, 0.5f, -0.4f, 0.9f, -0.5f, 1.3f)
                    curveToRelative(-0.5f, 0.7f, -0.8f, 1.7f, -0.7f, 2.7f)
                    curveToRelative(0.2f, 2.4f, 2f, 4.8f, 4.2f, 5.4f)
                    lineToRelative(20f, 5.6f)
                    curveToRelative(1.9f, 0.5f, 4.2f, -0.4f, 5.2f, -2f)
                    lineToRelative(11.5f, -17.7f)
                    curveToRelative(0.6f, -0.8f, 0.7f, -1.9f, 0.4f, -2.8f)
                    close()
                    // The two bars are the same shape. The second starts 3.3 to the left and 5
                    // lower, at (30.2,59.9), and differs only slightly in its last curve's control
                    // points.
                    moveTo(33.5f, 54.9f)
                    lineToRelative(0.8f, -1.2f)
                    curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                    lineTo(48.6f, 57f)
                    curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                    lineToRelative(-0.8f, 1.2f)
                    curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                    lineToRelative(-13.2f, -3.7f)
                    curveToRelative(-0.4f, -0.1f, -0.5f, -0.4f, -0.3f, -0.8f)
                    close()
                    moveTo(30.2f, 59.9f)
                    lineToRelative(0.8f, -1.2f)
                    curveToRelative(0.2f, -0.3f, 0.7f, -0.5f, 1.1f, -0.4f)
                    lineTo(45.3f, 62f)
                    curveToRelative(0.4f, 0.1f, 0.5f, 0.5f, 0.3f, 0.8f)
                    lineToRelative(-0.8f, 1.2f)
                    curveToRelative(-0.2f, 0.3f, -0.7f, 0.5f, -1.1f, 0.4f)
                    lineToRelative(-13.2f, -3.7f)
                    curveToRelative(-0.4f, -0.1f, -0.6f, -0.5f, -0.3f, -0.8f)
                    close()
                }
            }.build()
        // By this point the assignment above has set the field, so every path through the getter
        // returns the cached instance.
        return _VividFb2!!
    }
