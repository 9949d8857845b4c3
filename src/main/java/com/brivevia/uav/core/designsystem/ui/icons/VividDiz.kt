/*
 * Builds a 72×96 document icon as a Compose ImageVector on the first read of the extension
 * property and keeps it in a file-private variable, so every later read returns that same
 * instance. The icon is four filled paths, painted in the order they are added: the grey page body
 * with its top-right corner cut away, a grey fold triangle set into that cut, a white path holding
 * both the lower panel and the label letters, and a grey emblem. Because later paths paint over
 * earlier ones, the emblem must stay after the white panel to show on top of it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * 72x96 document. Grey (#BABABA) page body and folded corner;
 * white "DIZ" label and white panel carrying a grey emblem.
 */
val DocumentIcons.VividDiz: ImageVector
    get() {
        // The `!!` is needed because a mutable top-level var cannot be smart-cast after the null
        // check.
        if (_VividDiz != null) return _VividDiz!!
        // The viewport matches the default size in dp, so one path unit draws as one dp at the
        // default size.
        _VividDiz = ImageVector.Builder(
            name = "VividDiz", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Traced outline: (0,2) down to (0,94), round to (2,96), across to (70,96), round
                // to (72,94), up to y 28, left to x 50, round to (48,26), up to y 0, back to
                // (2,0). Every outer corner has a 2-unit curve, and the region x 48–72, y 0–28
                // stays empty for the fold.
                moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(.9f, 0f, 0f, .9f, 0f, 2f); close()
            }
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // Triangle from (52,1.2) down to (52,24) across to (71.9,24), with a small curve
                // at the right tip. It sits inside the cut-out of the body, leaving a 4-unit gap
                // at the left (48–52) and the bottom (24–28), which separates the fold from the
                // page.
                moveTo(71.9f, 24f); curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel rectangle from (6,41) to (66,90), 60 wide and 49 tall; the emblem later
                // covers part of it.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // Outer D outline: from (6.6,6.4) right to x 10.8, curving to a rightmost point of
                // 16.7 at mid-height and back to the bottom edge at y 20.7. All three letters span
                // y 6.4 to 20.7.
                moveTo(6.6f, 6.4f); horizontalLineToRelative(4.2f); curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f); lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
                // This inner contour runs the opposite way round to the outer D outline. Under the
                // path's default non-zero fill it therefore stays unfilled, leaving the grey page
                // visible through the letter.
                moveTo(10.7f, 17.8f); curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f); reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-.8f); verticalLineToRelative(8.5f); horizontalLineToRelative(.8f); close()
                moveTo(19.8f, 6.4f); horizontalLineToRelative(3.3f); verticalLineToRelative(14.3f); horizontalLineToRelative(-3.3f); lineTo(19.8f, 6.4f); close()
                // The Z runs from x 26.2 to about 35.1: a top bar at y 6.4–9.4, a diagonal stroke,
                // and a bottom bar at y 17.8–20.7, with small curves rounding the joints of the
                // diagonal.
                moveTo(26.2f, 18.5f); lineToRelative(4.2f, -7.9f); curveToRelative(.5f, -.9f, .8f, -1.3f, .8f, -1.3f)
                reflectiveCurveToRelative(-.3f, .1f, -.8f, .1f); horizontalLineToRelative(-4f); verticalLineToRelative(-3f)
                lineTo(35f, 6.4f); verticalLineToRelative(2.2f); lineToRelative(-4.2f, 8f); curveToRelative(-.5f, .9f, -.8f, 1.3f, -.8f, 1.3f)
                reflectiveCurveToRelative(.3f, -.1f, .8f, -.1f); horizontalLineToRelative(4.3f); verticalLineToRelative(2.9f); horizontalLineToRelative(-8.9f); verticalLineToRelative(-2.2f); close()
            }
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The emblem outline starts at (52,50.2) and stays inside the white panel. Many
                // segments use relative coordinates, so changing any single step shifts every
                // point drawn after it.
                moveTo(52f, 50.2f); curveToRelative(-2.6f, 0f, -1.9f, 2.6f, -2.4f, 3.7f); curveToRelative(-.2f, .4f, -.5f, 1.2f, -.8f, 1.9f)
                lineToRelative(.2f, -.4f); curveToRelative(-.2f, .4f, -.3f, .5f, -.7f, .8f); curveToRelative(0f, 0f, -1.8f, 1.1f, -3.4f, 2f)
                curveToRelative(-1.9f, -3.3f, -5.3f, -5.2f, -9f, -5.2f); reflectiveCurveToRelative(-7.2f, 2f, -9f, 5.2f)
                curveToRelative(-1.7f, -1f, -3.5f, -2f, -3.5f, -2f); curveToRelative(-.4f, -.3f, -.6f, -.4f, -.7f, -.8f); lineToRelative(.2f, .4f)
                curveToRelative(-.3f, -.7f, -.6f, -1.4f, -.8f, -1.9f); curveToRelative(-.4f, -1.2f, .3f, -3.7f, -2.4f, -3.7f)
                curveToRelative(-2.6f, 0f, -2.1f, 3.5f, -2.9f, 4.9f); curveToRelative(-.5f, .9f, -2f, 1.8f, -2.7f, 2.8f)
                curveToRelative(-.1f, .1f, -.1f, .2f, -.1f, .3f); curveToRelative(-.3f, .5f, -.4f, 1.2f, .1f, 1.9f)
                curveToRelative(1.3f, 2.2f, 3.2f, .4f, 4.4f, .2f); curveToRelative(.5f, -.1f, 1.2f, -.1f, 2f, -.3f)
                lineToRelative(-.5f, .1f); curveToRelative(.4f, -.1f, .6f, 0f, 1.1f, .3f); curveToRelative(0f, 0f, 1.9f, 1.1f, 4.4f, 2.5f)
                verticalLineToRelative(.6f); curveToRelative(0f, 1.9f, .5f, 3.9f, 1.6f, 5.5f); curveToRelative(-3.4f, 2f, -6.3f, 3.8f, -6.3f, 3.8f)
                curveToRelative(-.4f, .3f, -.6f, .4f, -1f, .3f); horizontalLineToRelative(.4f); horizontalLineToRelative(-1.9f)
                curveToRelative(-1.2f, 0f, -2.7f, -1.4f, -4.2f, .5f); curveToRelative(-1.4f, 1.9f, 1.5f, 2.8f, 2.1f, 3.9f)
                curveToRelative(.6f, 1.1f, -.2f, 4.1f, 2.3f, 3.8f); curveToRelative(2.4f, -.3f, 2f, -2.3f, 2.6f, -3.4f)
                curveToRelative(.3f, -.4f, .6f, -1f, .9f, -1.6f); lineToRelative(-.2f, .4f); curveToRelative(.2f, -.3f, .4f, -.4f, .8f, -.7f)
                curveToRelative(0f, 0f, 2.8f, -1.5f, 6f, -3.4f); verticalLineToRelative(4.6f); curveToRelative(.9f, .4f, 1.8f, .6f, 2.7f, .8f)
                verticalLineToRelative(-2.5f); lineToRelative(1.3f, .3f); verticalLineToRelative(2.5f); curveToRelative(.9f, .2f, 1.8f, .3f, 2.7f, .3f)
                verticalLineToRelative(-2.5f); horizontalLineToRelative(1.2f); verticalLineToRelative(2.4f); curveToRelative(.9f, 0f, 1.8f, -.1f, 2.7f, -.3f)
                verticalLineToRelative(-2.5f); lineToRelative(1.3f, -.3f); lineTo(40.5f, 78f); curveToRelative(.9f, -.2f, 1.8f, -.4f, 2.7f, -.8f)
                verticalLineToRelative(-4.6f); curveToRelative(3.3f, 1.8f, 6f, 3.4f, 6f, 3.4f); curveToRelative(.4f, .3f, .6f, .4f, .8f, .7f)
                curveToRelative(.3f, .4f, .5f, .9f, .7f, 1.2f); curveToRelative(.5f, 1f, .2f, 3.1f, 2.6f, 3.4f)
                reflectiveCurveToRelative(1.7f, -2.7f, 2.3f, -3.8f); curveToRelative(.6f, -1.1f, 3.5f, -1.9f, 2.1f, -3.9f)
                curveToRelative(-1.4f, -1.9f, -3f, -.6f, -4.2f, -.5f); horizontalLineToRelative(-1.9f)
                horizontalLineToRelative(.4f); curveToRelative(-.4f, 0f, -.5f, 0f, -1f, -.3f); curveToRelative(0f, 0f, -2.9f, -1.8f, -6.3f, -3.8f)
                curveToRelative(1.1f, -1.7f, 1.6f, -3.5f, 1.6f, -5.5f); verticalLineToRelative(-.6f); curveToRelative(2.5f, -1.4f, 4.4f, -2.5f, 4.4f, -2.5f)
                curveToRelative(.4f, -.3f, .7f, -.3f, 1.1f, -.3f); lineToRelative(-.3f, -.1f); curveToRelative(.8f, .1f, 1.5f, .2f, 2f, .3f)
                curveToRelative(1.2f, .2f, 3.1f, 2f, 4.4f, -.2f); curveToRelative(1.3f, -2.2f, -1.9f, -3.6f, -2.7f, -5f)
                curveToRelative(-.5f, -.9f, -.4f, -2.7f, -1.1f, -3.8f); curveToRelative(0f, -.1f, -.1f, -.2f, -.1f, -.2f)
                curveToRelative(-.7f, -.6f, -1.2f, -.8f, -2f, -.9f); close()
                // Three small closed contours around y 62 to 71.5 lie inside the emblem outline.
                // Whether each one shows as an opening depends on its winding relative to the
                // outline under the default non-zero rule.
                moveTo(31.9f, 62.3f); curveToRelative(.3f, 0f, .4f, 0f, .7f, .1f); curveToRelative(1.4f, .4f, 1.8f, 1.7f, 1.4f, 3.2f)
                curveToRelative(-.4f, 1.4f, -1.9f, 2.3f, -3.3f, 1.9f); curveToRelative(-1.4f, -.4f, -1.9f, -1.8f, -1.4f, -3.2f)
                curveToRelative(.3f, -1.2f, 1.4f, -2f, 2.6f, -2f); close()
                moveTo(39.7f, 62.3f); curveToRelative(1.2f, 0f, 2.4f, .8f, 2.7f, 1.9f); curveToRelative(.4f, 1.4f, 0f, 2.7f, -1.4f, 3.2f)
                curveToRelative(-1.4f, .4f, -2.9f, -.4f, -3.3f, -1.9f); curveToRelative(-.4f, -1.4f, 0f, -2.7f, 1.4f, -3.2f)
                curveToRelative(.2f, .1f, .4f, .1f, .6f, 0f); close()
                moveTo(35.8f, 69f); curveToRelative(.4f, 0f, 2.1f, 2.2f, 1.9f, 2.5f); reflectiveCurveToRelative(-3.6f, .3f, -3.8f, 0f)
                curveToRelative(-.2f, -.3f, 1.6f, -2.5f, 1.9f, -2.5f); close()
            }
        }.build()
        // Returns the instance just stored, which is the same object that later reads will get.
        return _VividDiz!!
    }

/**
 * Cache for the built vector. It is null until the first read of VividDiz and is never reset in
 * this file.
 */
private var _VividDiz: ImageVector? = null
