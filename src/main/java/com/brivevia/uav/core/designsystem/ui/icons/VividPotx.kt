/*
 * Builds a 72 by 96 document icon as a Compose ImageVector and exposes it as an extension property
 * on DocumentIcons. The getter builds the vector once, stores it in a file-private variable and
 * returns that instance on later reads. Paths are painted in the order they are added, so each
 * later path covers earlier ones: first the orange page body and folded corner, then a white label
 * area with the text panel, then an orange screen and a bar chart drawn over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// ─────────────────────────────────────────────────────────────────────────────
// PowerPoint template (.potx)
// Viewbox 72×96
// ─────────────────────────────────────────────────────────────────────────────
@Suppress("UnusedReceiverParameter")
val DocumentIcons.VividPotx: ImageVector
    get() {
        // A non-null cache means the vector was already built, so no paths are rebuilt on later
        // reads.
        cachedVividPotx?.let { return it }
        // The default and viewport sizes are both 72 by 96, so one path unit equals one dp at the
        // default size.
        return ImageVector.Builder("VividPotx", 72.dp, 96.dp, 72f, 96f).apply {
            // Page outline with the top-right corner cut away: the edge runs down to y 28 at x 72,
            // left to x 50, rounds to x 48 and goes up to y 0, leaving a notch for the separate
            // folded flap.
            path(fill = SolidColor(Color(0xFFF57E00))) {
                moveTo(0f, 2f); verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(.9f, 0f, 0f, .9f, 0f, 2f); close()
            }
            // Folded flap drawn inside the notch. It spans x 52 to 71.9 and y about 1.2 to 24,
            // which leaves a gap of about 4 units against the notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFFF57E00))) {
                moveTo(71.9f, 24f); curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            // A single white path holds the lower panel and every glyph contour. Counters are cut
            // out because of the default non-zero fill rule, not because of separate paths.
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f)
                lineTo(6f, 90f); close()
                // The outer contour of the first glyph runs clockwise on screen: right, down the
                // curved side, left, then up.
                moveTo(6.4f, 6.4f); lineTo(10f, 6.4f)
                curveToRelative(2.1f, 0f, 3.5f, 2f, 3.5f, 4.9f)
                curveToRelative(0f, 2.9f, -1.4f, 5f, -3.5f, 5f)
                lineTo(9f, 16.3f); verticalLineToRelative(4.4f)
                lineTo(6.4f, 20.7f); lineTo(6.4f, 6.4f); close()
                // This inner contour runs counterclockwise, against the outer one, so under
                // non-zero winding it becomes a hole that shows the orange page through it.
                moveTo(9.5f, 13.4f)
                curveToRelative(.8f, 0f, 1.3f, -.9f, 1.3f, -2.1f)
                reflectiveCurveToRelative(-.5f, -2f, -1.2f, -2f)
                lineTo(9f, 9.3f); verticalLineToRelative(4.1f)
                horizontalLineToRelative(.5f); close()
                // Clockwise outer ring of the second glyph.
                moveTo(19.2f, 6.1f)
                curveToRelative(3f, 0f, 4.7f, 3.1f, 4.7f, 7.3f)
                curveToRelative(0f, 4.2f, -1.7f, 7.5f, -4.7f, 7.5f)
                reflectiveCurveToRelative(-4.7f, -3.2f, -4.7f, -7.5f)
                curveToRelative(0f, -4.1f, 1.7f, -7.3f, 4.7f, -7.3f); close()
                // The counterclockwise inner ring punches the counter out of the ring drawn just
                // above.
                moveTo(19.2f, 17.8f)
                curveToRelative(1.4f, 0f, 2f, -1.8f, 2f, -4.3f)
                reflectiveCurveToRelative(-.6f, -4.2f, -2f, -4.2f)
                reflectiveCurveToRelative(-2f, 1.7f, -2f, 4.2f)
                reflectiveCurveToRelative(.7f, 4.3f, 2f, 4.3f); close()
                moveTo(26.8f, 9.3f); horizontalLineToRelative(-2.5f); lineTo(24.3f, 6.4f)
                lineTo(32f, 6.4f); verticalLineToRelative(2.9f); horizontalLineToRelative(-2.5f)
                verticalLineToRelative(11.4f); horizontalLineToRelative(-2.6f); lineTo(26.9f, 9.3f); close()
                moveTo(35.3f, 13.6f)
                lineToRelative(-2.8f, -7.2f); horizontalLineToRelative(2.9f)
                lineToRelative(.9f, 2.9f)
                curveToRelative(.3f, .9f, .4f, 1.8f, .4f, 1.8f)
                reflectiveCurveToRelative(.2f, -.9f, .5f, -1.8f)
                lineToRelative(.9f, -2.9f); lineTo(41f, 6.4f)
                lineToRelative(-2.8f, 7.2f)
                lineToRelative(2.7f, 7.1f); horizontalLineToRelative(-2.8f)
                lineToRelative(-.9f, -3f)
                curveToRelative(-.2f, -.9f, -.4f, -1.7f, -.4f, -1.7f)
                reflectiveCurveToRelative(-.2f, .8f, -.4f, 1.7f)
                lineToRelative(-.9f, 3f); horizontalLineToRelative(-2.8f)
                lineToRelative(2.6f, -7.1f); close()
            }
            // presentation screen
            path(
                fill = SolidColor(Color(0xFFF57E00)), stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f
            ) {
                // The stroke uses the same orange at width 1, which widens the shape by half a
                // unit on each side. The outer contour runs counterclockwise on screen and covers
                // the rounded frame, the stand and the base.
                moveTo(53f, 47.7f); lineTo(19f, 47.7f); curveToRelative(-1.7f, 0f, -3.1f, 1.4f, -3.1f, 3.1f)
                verticalLineToRelative(21.8f); curveToRelative(0f, 1.7f, 1.4f, 3.1f, 3.1f, 3.1f)
                horizontalLineToRelative(14.2f); lineTo(31.8f, 81f); horizontalLineToRelative(-1.6f)
                curveToRelative(-.7f, 0f, -1.2f, .5f, -1.2f, 1.2f); reflectiveCurveToRelative(.5f, 1.2f, 1.2f, 1.2f)
                horizontalLineToRelative(11.5f); curveToRelative(.7f, 0f, 1.2f, -.5f, 1.2f, -1.2f)
                reflectiveCurveToRelative(-.5f, -1.2f, -1.2f, -1.2f)
                lineTo(40f, 81f); lineToRelative(-1.4f, -5.4f)
                lineTo(53f, 75.6f)
                curveToRelative(1.7f, 0f, 3.1f, -1.4f, 3.1f, -3.1f); lineTo(56.1f, 50.8f)
                curveToRelative(0f, -1.7f, -1.4f, -3.1f, -3.1f, -3.1f); close()
                // This clockwise inner rectangle winds opposite to the frame, so it leaves a hole
                // where the white panel shows through as the screen face.
                moveTo(53.3f, 72.8f); lineTo(18.7f, 72.8f); lineTo(18.7f, 50.6f)
                horizontalLineToRelative(34.5f)
                lineToRelative(.1f, 22.2f); close()
            }
            // chart
            path(
                fill = SolidColor(Color(0xFFF57E00)), stroke = SolidColor(Color(0xFFF57E00)),
                strokeLineWidth = 1f
            ) {
                // The four bars share a baseline at y 69.5: 63.9 + 5.6, 62.1 + 7.4, 60.2 + 9.3 and
                // 58.4 + 11.1 all equal 69.5. Each bar is 2.8 units wide.
                moveTo(27.6f, 63.9f); horizontalLineToRelative(2.8f); verticalLineToRelative(5.6f); horizontalLineToRelative(-2.8f); close()
                moveTo(32.3f, 62.1f); horizontalLineToRelative(2.8f); verticalLineToRelative(7.4f); horizontalLineToRelative(-2.8f); close()
                moveTo(36.9f, 60.2f); horizontalLineToRelative(2.8f); verticalLineToRelative(9.3f); horizontalLineToRelative(-2.8f); close()
                moveTo(41.5f, 58.4f); horizontalLineToRelative(2.8f); verticalLineToRelative(11.1f); horizontalLineToRelative(-2.8f); close()
                // Zigzag trend line with an arrowhead at its upper right, drawn as one closed
                // outline.
                moveTo(41.3f, 54.3f)
                lineTo(36.4f, 57f); lineToRelative(-3.6f, -1.2f); lineToRelative(-6.1f, 3.3f)
                lineToRelative(.9f, 1f); lineToRelative(5.4f, -2.8f); lineToRelative(3.6f, 1.2f)
                lineToRelative(5.6f, -3.1f)
                lineToRelative(.9f, 1f); lineToRelative(2.1f, -3.5f); lineToRelative(-4.8f, .3f); close()
            }
        }.build().also { cachedVividPotx = it }
    }

/**
 * Holds the built vector for the getter above. It stays null until the first read.
 */
private var cachedVividPotx: ImageVector? = null
