/*
 * Builds a 72×96 document-page vector icon on first use and caches it in a file-private variable,
 * so later reads of the DocumentIcons.VividJpg extension property return the same instance. Paths
 * are painted in declaration order: a green page with its top-right corner cut away, a green
 * corner triangle, white glyphs and a white panel, then green shapes drawn over that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Shared by every read of the property; it is null only until the first read finishes building.
 */
private var vividJpgCache: ImageVector? = null

val DocumentIcons.VividJpg: ImageVector
    get() {
        if (vividJpgCache != null) return vividJpgCache!!
        // Viewport 72×96 equals the 72×96 dp default size, so one path unit draws as one dp.
        vividJpgCache = ImageVector.Builder(
            name = "VividJpg", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72f, viewportHeight = 96f
        ).apply {
            // Page body: from (0,2) down to y=94 with radius-2 corners, up the right edge only to
            // y=28, then left to x=50 and curving up to (48,0), leaving the area x>48, y<28 open.
            path(fill = SolidColor(Color(0xFF33CC33))) { moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f); horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close() }
            // Corner triangle (52,1.2)–(71.9,24)–(52,24), drawn inside the open corner with a
            // 4-unit gap in x (48→52) and y (24→28).
            path(fill = SolidColor(Color(0xFF33CC33))) { moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f); lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close() }
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Panel 60 wide by 49 tall (x 6–66, y 41–90).
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(5.7f, 15.3f); lineTo(9f, 15.3f); verticalLineToRelative(1.1f); curveToRelative(0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f); curveToRelative(0.5f, 0f, 0.7f, -0.3f, 0.7f, -1.6f); verticalLineToRelative(-7f); lineTo(7.7f, 9.4f); verticalLineToRelative(-3f); horizontalLineToRelative(6f); verticalLineToRelative(9.9f); curveToRelative(0f, 3.3f, -2f, 4.6f, -4f, 4.6f); curveToRelative(-2.1f, 0f, -4f, -1.4f, -4f, -4.6f); verticalLineToRelative(-1f); close()
                moveTo(17.3f, 6.4f); horizontalLineToRelative(4.5f); curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f); curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f); horizontalLineToRelative(-1.2f); verticalLineToRelative(4.4f); horizontalLineToRelative(-3.3f); lineTo(17.3f, 6.4f); close()
                // Separate subpath inside the line-24 outline; whether it leaves a hole depends on
                // the path's default fill type and the two subpaths' winding directions.
                moveTo(21.2f, 13.4f); curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f); reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f); horizontalLineToRelative(-0.7f); verticalLineToRelative(4.1f); horizontalLineToRelative(0.7f); close()
                moveTo(34.8f, 6.1f); curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f); lineToRelative(-1.4f, 2.8f); curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f); curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f); curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f); curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f); verticalLineToRelative(-1.7f); lineTo(35f, 15.5f); verticalLineToRelative(-2.9f); horizontalLineToRelative(4.3f); verticalLineToRelative(8.1f); horizontalLineToRelative(-2.6f); verticalLineToRelative(-0.9f); curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f); curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f); curveToRelative(0.1f, -4.5f, 2.5f, -7.6f, 6.4f, -7.6f); close()
            }
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // Outer rectangle x 14–58, y 48.5–82.4.
                moveTo(14f, 48.5f); verticalLineToRelative(33.9f); horizontalLineToRelative(44f); verticalLineTo(48.5f); horizontalLineTo(14f); close()
                // Polygon inside that rectangle, x 16.6–55.5, y 51 to about 69.3, with a stepped
                // lower edge.
                moveTo(55.5f, 51f); verticalLineToRelative(14.8f); lineToRelative(-10.5f, -8f); lineToRelative(-11.5f, 11.5f); lineToRelative(-8.1f, -4.5f); lineToRelative(-8.8f, 7f); verticalLineTo(51f); horizontalLineToRelative(38.9f); close()
            }
            path(fill = SolidColor(Color(0xFF33CC33))) {
                // Moving back 3.1 to (19.9,57.6), then two half-arcs of ±6.2, traces a full circle
                // of radius 3.1 centred on (23,57.6).
                moveTo(23f, 57.6f); moveToRelative(-3.1f, 0f); arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0f); arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0f)
            }
        }.build()
        return vividJpgCache!!
    }
