/*
 * Defines an icon as an extension property on DocumentIcons, drawn on a 72 by 96 viewport at 72 by
 * 96 dp, so one viewport unit equals one dp. The getter returns the stored vector when there is
 * one. Otherwise it builds five filled paths and stores the result in a file-level variable. Paths
 * paint in order, so the white panel covers the blue sheet and the blue glyph and bars sit on top
 * of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first builds the icon, and nothing here clears it afterwards.
 */
private var cachedVividDot: ImageVector? = null

/**
 * Document "VividDot" icon: a folded-corner document in blue (#1A75CE) with a white
 * panel and "DOT" lettering, a blue glyph and blue text lines on the panel.
 * Built once and cached.
 */
@Suppress("UnusedReceiverParameter")
val DocumentIcons.VividDot: ImageVector
    get() = cachedVividDot ?: ImageVector.Builder(
        name = "VividDot", defaultWidth = 72.dp, defaultHeight = 96.dp,
        viewportWidth = 72f, viewportHeight = 96f,
    ).apply {
        // Document body sheet.
        path(fill = SolidColor(Color(0xFF1A75CE))) {
            // From (0,2) the outline runs down to (0,94) and then rounds the corner to (2,96).
            moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            // At x=72 the edge climbs only to y=28 before turning left to x=50, which leaves the
            // top-right notch open.
            verticalLineTo(28f); horizontalLineTo(50f)
            // This curve reaches (48,26) before the edge rises to the top, so the notch spans x
            // 48..72 and y 0..28.
            curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f); horizontalLineTo(2f)
            curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
        }
        // The folded-over dog-ear corner.
        path(fill = SolidColor(Color(0xFF1A75CE))) {
            // The ear fills about x 52..71.9 and y 1.2..24 inside the body's notch, and the few
            // units of uncovered notch around it outline the fold.
            moveTo(71.9f, 24f)
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
            lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
        }

        // White content panel and "DOT" lettering.
        path(fill = SolidColor(Color.White)) {
            // The panel is the rectangle x 6..66, y 41..90.
            moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
            // The letter outlines run clockwise and their counters run the other way, so the
            // default nonzero fill rule leaves holes there.
            moveTo(6.6f, 6.4f); horizontalLineToRelative(4.2f)
            curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f); reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
            lineTo(6.6f, 20.7f); lineTo(6.6f, 6.4f); close()
            moveTo(10.7f, 17.8f)
            curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f); reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
            horizontalLineToRelative(-0.8f); verticalLineToRelative(8.5f); horizontalLineToRelative(0.8f); close()
            moveTo(24.6f, 6.1f)
            curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
            curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f); reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
            curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f); close()
            moveTo(24.6f, 17.8f)
            curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f); reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
            reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f); reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f); close()
            // Trace: the top bar spans x 31.5..41.1 at y 6.4..9.3, and the stem spans x 34.6..37.9
            // from y 9.3 down to 20.7.
            moveTo(34.6f, 9.3f); horizontalLineToRelative(-3.1f); lineTo(31.5f, 6.4f); horizontalLineToRelative(9.6f)
            verticalLineToRelative(2.9f); horizontalLineToRelative(-3.2f); verticalLineToRelative(11.4f)
            horizontalLineToRelative(-3.3f); lineTo(34.6f, 9.3f); close()
        }
        // "W" glyph on the panel.
        path(fill = SolidColor(Color(0xFF1A75CE))) {
            // The path starts at the bottom-left point (19.5,67.1), and the relative moves carry
            // forward, so editing one segment shifts every later point.
            moveTo(19.5f, 67.1f); lineToRelative(-4.8f, -14.8f)
            curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f); curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
            lineToRelative(-1.7f, -0.5f); lineToRelative(-0.1f, -2.1f); horizontalLineToRelative(9f)
            lineToRelative(0.2f, 2.1f); lineToRelative(-1.7f, 0.5f)
            verticalLineToRelative(0.2f)
            // These segments climb to the middle peak and then descend to the right-hand dip.
            curveToRelative(0f, 0.2f, 0.1f, 0.6f, 0.3f, 1f); lineToRelative(1.8f, 5.7f); lineToRelative(3.2f, -9.5f)
            lineToRelative(2.4f, -0.1f); lineToRelative(2.9f, 9.5f); lineToRelative(2f, -5.7f)
            curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1f); verticalLineToRelative(-0.1f); lineToRelative(-1.5f, -0.4f)
            lineToRelative(-0.1f, -2.2f)
            horizontalLineToRelative(7f); lineToRelative(0.2f, 2.1f); lineToRelative(-1.9f, 0.6f)
            curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.3f, 0.1f); curveToRelative(0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
            // Here the outline returns along the bottom through the right valley and the centre
            // valley back to the start.
            lineToRelative(-5.3f, 14.7f); lineToRelative(-2.5f, 0.2f); lineToRelative(-2.7f, -9.1f); lineToRelative(-3.2f, 8.9f)
            lineToRelative(-2.5f, 0.2f); close()
        }

        // Text lines, filled and outlined.
        val ink = SolidColor(Color(0xFF1A75CE))
        // A 0.5 stroke adds 0.25 on each side, so a 2.8-tall bar draws about 3.3 tall.
        path(fill = ink, stroke = ink, strokeLineWidth = 0.5f) {
            // Three short bars at x 42.4..60 sit beside the glyph, their tops 7.4 and then 7.7
            // units apart.
            moveTo(42.4f, 48.6f); lineTo(60f, 48.6f); verticalLineToRelative(2.8f); lineTo(42.4f, 51.4f); close()
            moveTo(42.4f, 56f); lineTo(60f, 56f); verticalLineToRelative(2.8f); lineTo(42.4f, 58.8f); close()
            moveTo(42.4f, 63.7f); lineTo(60f, 63.7f); verticalLineToRelative(2.8f); lineTo(42.4f, 66.5f); close()
            // Two full-width bars from x 13 to 60 lie below the glyph, with tops 7.6 units apart.
            moveTo(13f, 71.5f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13f, 74.3f); close()
            moveTo(13f, 79.1f); horizontalLineToRelative(47f); verticalLineToRelative(2.8f); lineTo(13f, 81.9f); close()
        }
    }.build().also { cachedVividDot = it }
