/*
 * Builds a grey document-page vector icon, exposed as an extension property on DocumentIcons and
 * cached in a private file-level field. On first read the getter assembles four filled paths with
 * the Compose ImageVector Builder, stores the result, and returns it. Later reads return that same
 * instance. Paths are painted in declaration order, so later shapes draw over earlier ones: grey
 * page, grey corner fold, white label panel and glyphs, then grey slider marks on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Document icon: VividCfg */
public val DocumentIcons.VividCfg: ImageVector
    get() {
        // Returns the cached vector when one exists, so the path data below is parsed only on the
        // first read.
        if (_vividCfg != null) return _vividCfg!!
        // Viewport and default size are both 72 by 96, so one path unit maps to one dp at default
        // size.
        _vividCfg = Builder(
            name = "VividCfg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline with 2-unit rounded corners, starting at (0, 2) and running down the
            // left edge to y = 94, then across the bottom to x = 70. The top-right corner is cut
            // away, leaving room for the separate fold shape.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                // The right edge stops at y = 28 and the outline steps in to x = 50, then rises at
                // x = 48 to the top. This leaves a 2-unit gap around the fold triangle drawn next.
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Corner fold: a triangle spanning x 52 to 71.9 and y 1.2 to 24, which sits inside the
            // notch cut from the page outline.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Everything in this white path is painted over the grey page, so it reads as cut-outs
            // in the page.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Rectangular panel from (6, 41) to (66, 90), 60 by 49 units, that holds the
                // slider marks drawn in the last path.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // First glyph in the top band, an open curved stroke spanning about x 6 to 16 and
                // y 6.1 to 20.6.
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                reflectiveCurveToRelative(1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                // Second glyph, built only from straight steps: a 7.1-wide top bar, a 3.1-wide
                // middle bar, and a stem from y 6.4 down to 20.7.
                moveTo(19f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                lineTo(19f, 20.7f)
                lineTo(19f, 6.4f)
                close()
                // Third glyph, a curved stroke like the first, with an inner bar of 4.3 by 2.9
                // units ending in a stem on its right.
                moveTo(34.8f, 6.1f)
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
                curveToRelative(0.1f, -4.5f, 2.5f, -7.6f, 6.4f, -7.6f)
                close()
            }
            // Grey marks drawn on the white panel: three vertical bars, each with a round knob and
            // a small circle inside the knob.
            path(fill = SolidColor(Color(0xFF999999))) {
                // Middle bar, centred near x = 36. Its knob outline centres near y = 60.4, and the
                // bar runs from about y = 46.9 to 83.
                moveTo(41.4f, 60.3f)
                curveToRelative(0f, -2.3f, -1.4f, -4.1f, -3.3f, -4.9f)
                verticalLineToRelative(-6.6f)
                curveToRelative(0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(6.6f)
                curveToRelative(-2f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                curveToRelative(0f, 2.3f, 1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(16.6f)
                curveToRelative(0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0f, 1.9f, -0.8f, 1.9f, -1.9f)
                lineTo(38f, 65.5f)
                curveToRelative(0f, -0.2f, 0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2.1f, -0.6f, 3.5f, -2.5f, 3.5f, -4.8f)
                close()
                // Circle of radius 1.4 centred at (36.1, 60.4), inside the middle knob.
                moveTo(36.1f, 61.8f)
                curveToRelative(-0.8f, 0f, -1.4f, -0.6f, -1.4f, -1.4f)
                curveToRelative(0f, -0.8f, 0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                curveToRelative(0.1f, 0.7f, -0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Right bar, centred near x = 49.4, with its knob lower, around y = 69.4.
                moveTo(51.3f, 49f)
                curveToRelative(0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                curveToRelative(-1.1f, 0f, -1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                curveToRelative(1.1f, 0f, 1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0f, -0.2f, 0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(51.1f, 49f)
                horizontalLineToRelative(0.2f)
                close()
                // Circle of radius 1.4 centred at (49.4, 69.4), inside the right knob.
                moveTo(49.4f, 70.8f)
                curveToRelative(-0.8f, 0f, -1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Left bar, centred near x = 22.9, with its knob near y = 69.3. This outline
                // starts at the bottom end of the bar rather than the top.
                moveTo(21f, 82.1f)
                curveToRelative(0f, 1.1f, 0.8f, 1.9f, 1.9f, 1.9f)
                reflectiveCurveToRelative(1.9f, -0.8f, 1.9f, -1.9f)
                verticalLineToRelative(-7.6f)
                curveToRelative(0f, -0.2f, 0f, -0.3f, -0.1f, -0.4f)
                curveToRelative(2f, -0.7f, 3.3f, -2.6f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.4f, -4.1f, -3.3f, -4.9f)
                lineTo(24.7f, 49f)
                curveToRelative(0f, -1.1f, -0.8f, -1.9f, -1.9f, -1.9f)
                reflectiveCurveToRelative(-1.9f, 0.8f, -1.9f, 1.9f)
                verticalLineToRelative(15.5f)
                curveToRelative(-2f, 0.7f, -3.3f, 2.6f, -3.3f, 4.9f)
                reflectiveCurveToRelative(1.4f, 4.1f, 3.3f, 4.9f)
                curveToRelative(0f, 0.1f, -0.1f, 0.3f, -0.1f, 0.4f)
                verticalLineToRelative(7.6f)
                curveToRelative(0f, -0.2f, 0.2f, -0.2f, 0.2f, -0.2f)
                close()
                // Circle of radius 1.4 centred at (22.9, 69.3), inside the left knob.
                moveTo(22.9f, 67.9f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                reflectiveCurveToRelative(-1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                close()
            }
        }.build()
        // The non-null assertion relies on the field having been assigned just above in this same
        // call.
        return _vividCfg!!
    }

/**
 * Holds the vector once built. It stays null until the first read of VividCfg, and nothing else in
 * the file writes to it.
 */
private var _vividCfg: ImageVector? = null
