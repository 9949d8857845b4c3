/*
 * Supplies a 72 by 96 dp vector image as an extension property on DocumentIcons, built once on
 * first read and cached in a file-private variable. The getter returns the cached ImageVector when
 * one exists; otherwise it runs ImageVector.Builder, adds four filled paths, stores the built
 * result and returns it. Paths paint in the order they are added, so the white panel covers the
 * red page and the last red shapes then sit on top of that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built image; null until the first read of VividPdb, after which every read returns
 * this same instance.
 */
private var _VividPdb: ImageVector? = null

val DocumentIcons.VividPdb: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after the null
        // check; the whole build is skipped once a cached instance exists.
        if (_VividPdb != null) return _VividPdb!!
        // Viewport units equal the default dp size, so one path unit maps to one dp at default
        // size; changing the viewport would rescale every coordinate below.
        _VividPdb = ImageVector.Builder(
            name = "VividPdb",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page outline: a rectangle from (0,0) to (72,96) with 2-unit rounded corners, minus a
            // notch covering x 48 to 72 and y 0 to 28 at the top right.
            path(fill = SolidColor(Color(0xFFA03537))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Absolute commands from here trace the notch: up the right edge to y 28, left to
                // x 50, round to (48,26), then up to the top edge at y 0.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Flap inside the notch: a wedge from (52,1.2) down to the line y 24, leaving a 4-unit
            // gap to the page body at y 28 and to the notch edge at x 48.
            path(fill = SolidColor(Color(0xFFA03537))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White paint: the first subpath is a 60 by 49 panel from (6,41) to (66,90); the
            // remaining subpaths draw three glyph outlines in the band y 6.4 to 20.7 over the red
            // page.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Outer glyph contours run clockwise and their inner contours counterclockwise;
                // under the default nonzero fill rule the opposite windings cancel, so each inner
                // contour becomes a hole showing the red page.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                // reflectiveCurveToRelative mirrors the previous second control point through the
                // current point: (12.1,12.5) mirrored through (12.1,11.3) gives a first control of
                // (12.1,10.1), ending the counter's curve at (10.5,9.3).
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(18.4f, 6.4f)
                close()
                moveTo(22.5f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // This glyph has two counters, traced by the next two subpaths, each
                // counterclockwise so both are cut out.
                moveTo(31.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(31.6f, 6.4f)
                close()
                moveTo(35.8f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(34.9f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(35.9f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // Red shapes inside the white panel: two curved bands whose outlines start at y 84.73
            // and 73.53, and an oval top that starts at y 62.43, stacked bottom to top; added last
            // so they paint over the panel.
            path(fill = SolidColor(Color(0xFFA03537))) {
                moveTo(34.937f, 84.73f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0f, -4.5f, 0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1f, 0.8f, 2f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.2f, 0.4f)
                curveToRelative(-0.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()
                moveTo(34.937f, 73.53f)
                curveToRelative(-4.2f, -0.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-0.6f, -0.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-0.3f, -0.4f, -0.6f, -0.9f, -0.8f, -1.4f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0f, -4.4f, 0f, -4.4f, 0.1f, -4.1f)
                curveToRelative(0.2f, 0.7f, 0.5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(0.3f, 0.4f, 0.8f, 0.9f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.1f, 0.4f, 0.2f, 0.6f, 0.4f)
                curveToRelative(2f, 1.4f, 4.8f, 2.4f, 8f, 2.9f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.3f, 0.6f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.4f, -1.4f, 2f)
                curveToRelative(-0.6f, 0.6f, -1.2f, 1.1f, -2f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()
                moveTo(34.637f, 62.43f)
                curveToRelative(-2.8f, -0.2f, -5f, -0.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.7f, -0.5f, -1.2f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -1.4f, -0.1f, -2f)
                curveToRelative(0.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -0.2f, 1.9f, -0.2f, 3.9f, -0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, 0.2f)
                curveToRelative(2.3f, 0.3f, 4.4f, 1f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3f, 4.5f, 4.8f)
                curveToRelative(0.1f, 0.5f, 0.1f, 1.6f, -0.1f, 2f)
                curveToRelative(-0.3f, 1f, -0.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-0.6f, 0.2f, -3.7f, 0.2f, -4.3f, 0.2f)
                close()
            }
        }.build()
        // Returns the instance just stored, so the first call and every later call yield the same
        // object.
        return _VividPdb!!
    }
