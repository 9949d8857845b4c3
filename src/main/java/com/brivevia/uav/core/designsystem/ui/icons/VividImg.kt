/*
 * Builds a 72×96 document icon from six filled paths painted in order, later ones over earlier.
 * The paths are a page body with its top-right corner cut away, the folded corner inside that
 * notch, one white path holding a panel and the letter outlines, and a centre dot and ring that
 * share the page's fill. The getter returns the file-private cached vector when it is set, and
 * otherwise builds it once and stores it through also.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid "IMG" document icon, 72×96. Built on first access and cached.
 */
val DocumentIcons.VividImg: ImageVector
    get() {
        // Copied to a local so the null check can smart-cast it, because Kotlin does not
        // smart-cast a mutable top-level property.
        val cached = _VividImg
        if (cached != null) return cached
        // The viewport matches the default size, so one path unit is one dp unless the icon is
        // resized.
        return ImageVector.Builder(
            name = "VividImg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Outer page body.
            path(fill = SolidColor(Color(0xFFEAB41B))) {
                // Runs from (0,2) down to (0,94), rounds a radius-2 corner to (2,96), crosses to
                // (70,96), rounds to (72,94), climbs to y 28, goes in to (50,28), rounds to
                // (48,26) and rises to y 0, leaving a 24×28 notch at the top right.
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
            // Folded corner.
            path(fill = SolidColor(Color(0xFFEAB41B))) {
                // Triangle through (71.9,24), (52,1.2) and (52,24) inside the notch. The rest of
                // the notch, including strips at x 48..52 and y 24..28, stays unpainted because
                // neither path covers it.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Inner white panel and the "IMG" lettering.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The panel spans x 6..66 and y 41..90. The letters below are further subpaths of
                // this same path, so they share its white fill without overlapping the panel.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // I
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // M
                moveTo(14.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A horizontal line comes just before this, so there is no control point to
                // mirror. The first control falls on the current point, and only (0.2,-1.5) bends
                // the segment.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(1.2f, -14.3f)
                close()
                // G
                moveTo(34.9f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                lineTo(35f, 15.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
            }
            // Centre dot.
            path(fill = SolidColor(Color(0xFFEAB41B))) {
                // A dot about 4.7 units wide, centred near (36,65.5). It is drawn before the ring,
                // so it shows through the ring's centre hole.
                moveTo(33.7f, 65.5f)
                curveToRelative(0f, 0.6f, 0.2f, 1.2f, 0.7f, 1.6f)
                curveToRelative(0.9f, 0.9f, 2.4f, 0.9f, 3.3f, 0f)
                curveToRelative(0.4f, -0.4f, 0.7f, -1f, 0.7f, -1.6f)
                curveToRelative(0f, -0.6f, -0.2f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.4f, -0.4f, -1f, -0.7f, -1.6f, -0.7f)
                reflectiveCurveToRelative(-1.2f, 0.2f, -1.6f, 0.7f)
                curveToRelative(-0.6f, 0.4f, -0.8f, 1f, -0.8f, 1.6f)
                close()
            }
            // Ring around the centre dot.
            path(fill = SolidColor(Color(0xFFEAB41B))) {
                // A circle of diameter 26.2 centred at (36,65.5), made of four quarter arcs with
                // control offsets of 7.2.
                moveTo(22.9f, 52.4f)
                curveToRelative(-7.2f, 7.2f, -7.2f, 18.9f, 0f, 26.2f)
                curveToRelative(7.2f, 7.2f, 18.9f, 7.2f, 26.2f, 0f)
                curveToRelative(7.2f, -7.2f, 7.2f, -18.9f, 0f, -26.2f)
                curveToRelative(-7.2f, -7.2f, -19f, -7.2f, -26.2f, 0f)
                close()
                // A wedge reaching in from (50.3,73.3) to about (40,71.1). The subpath starting at
                // (33,59) mirrors it at the upper left.
                moveTo(50.3f, 73.3f)
                curveToRelative(-0.7f, 1.2f, -1.6f, 2.4f, -2.6f, 3.4f)
                reflectiveCurveToRelative(-2.2f, 1.9f, -3.4f, 2.6f)
                lineTo(40f, 71.1f)
                reflectiveCurveToRelative(0.4f, -0.1f, 1.2f, -0.9f)
                curveToRelative(0.8f, -0.8f, 1f, -1.2f, 1f, -1.2f)
                lineToRelative(8.1f, 4.3f)
                close()
                // A circle of radius about 4.65, traced in the opposite direction to the outer
                // one. Under the builder's default non-zero fill rule it becomes the hole that
                // frames the dot.
                moveTo(39.3f, 62.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.3f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.4f, 3.3f)
                curveToRelative(-1.8f, 1.8f, -4.7f, 1.8f, -6.5f, 0f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2.1f, -1.4f, -3.3f)
                curveToRelative(0f, -1.2f, 0.4f, -2.4f, 1.4f, -3.3f)
                curveToRelative(1.7f, -1.8f, 4.7f, -1.8f, 6.5f, 0f)
                close()
                moveTo(33f, 59f)
                reflectiveCurveToRelative(-0.9f, 0.5f, -1.6f, 1.3f)
                curveToRelative(-0.7f, 0.8f, -0.7f, 0.9f, -1f, 1.3f)
                lineToRelative(-8.2f, -4.4f)
                curveToRelative(0.7f, -1.2f, 1.6f, -2.4f, 2.6f, -3.4f)
                curveToRelative(1.1f, -1f, 2.2f, -1.9f, 3.4f, -2.6f)
                lineTo(33f, 59f)
                close()
            }
        }.build().also { _VividImg = it }
    }

/**
 * Stays null until the first read builds the icon.
 */
private var _VividImg: ImageVector? = null
