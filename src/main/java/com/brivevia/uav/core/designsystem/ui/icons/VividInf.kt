/*
 * Builds the DocumentIcons.VividInf vector once on first read and returns the cached instance from
 * a file-private field afterwards. It reuses VividIndd's page body and fold outlines, both drawn
 * in one shared body color. A white path then holds both a panel and a three-letter label across
 * the top band. Finally, a three-slider symbol in the body color is painted last so it lands on
 * top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter first runs; after that it keeps the built vector so no later read
 * rebuilds it.
 */
private var _VividInf: ImageVector? = null

val DocumentIcons.VividInf: ImageVector
    get() {
        if (_VividInf != null) return _VividInf!!
        // The viewport equals the default size, so each path unit maps to one dp at 72 by 96 dp.
        _VividInf = ImageVector.Builder(
            name = "VividInf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Same outline as VividIndd's body: down the left edge from (0,2), rounded bottom
            // corners, up the right side to y 28, then in to (48,26) and up to the top. This
            // leaves the top-right corner open for the fold drawn next.
            path(fill = SolidColor(Color(0xFF999999))) {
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
            // The fold triangle spans (52,1.2) to (71.9,24), keeping a 4-unit gap from the body's
            // notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and "INF" label
            path(fill = SolidColor(Color.White)) {
                // Panel
                moveTo(6f, 41f)
                // The panel covers x 6 to 66 and y 41 to 90, well below the label band (y 6.4 to
                // 20.7), so the two share one white path without overlap.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // I
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // N
                moveTo(13.6f, 6.4f)
                lineTo(17f, 6.4f)
                // The diagonal runs from (17,6.4) to (19.4,13.0), and the curve after it ends at
                // (20.1,15.4). The reflective curve at 202 follows a straight segment, so its
                // first control point is the current point (20.2,15.4); its absolute second
                // control point and end are (20,13.9) and (20,13).
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveTo(20f, 13.9f, 20f, 13f)
                lineTo(20f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(13.5f, 6.4f)
                horizontalLineToRelative(0.1f)
                close()
                // F
                moveTo(26.9f, 6.4f)
                lineTo(34f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(26.9f, 6.4f)
                close()
            }
            // Settings sliders symbol
            path(fill = SolidColor(Color(0xFF999999))) {
                // Middle slider
                moveTo(41.4f, 60.3f)
                // The middle slider starts at the knob's right side (41.4,60.3). It rises to the
                // bar's rounded top near (36.2,46.9), comes down the left side and swells out
                // around the knob. It then runs 16.6 units down the lower bar to a rounded end and
                // climbs back up at x 38.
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
                // The knob hole has radius 1.4 and is centered near (36.1,60.4). It is traced
                // against the turning direction of its slider outline, so the nonzero fill cuts it
                // out; the holes at 273 and 297 are likewise wound opposite to their own outlines.
                moveTo(36.1f, 61.8f)
                curveToRelative(-0.8f, 0f, -1.4f, -0.6f, -1.4f, -1.4f)
                curveToRelative(0f, -0.8f, 0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                curveToRelative(0.1f, 0.7f, -0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Right slider
                moveTo(51.3f, 49f)
                // The right slider is built the same way with its knob lower: the upper bar runs
                // from y 49 to 64.5, the knob bulges near y 69.4, and the lower bar is 7.6 units
                // long.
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
                moveTo(49.4f, 70.8f)
                curveToRelative(-0.8f, 0f, -1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                close()
                // Left slider
                moveTo(21f, 82.1f)
                // The left slider starts at its bottom cap (21,82.1) and climbs the right side
                // past the knob near y 69.3. It rounds the top cap at (22.8,47.1), then descends
                // the left side to the start.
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
                // This hole sits at the left slider's knob, centered near (22.9,69.3) with radius
                // 1.4.
                moveTo(22.9f, 67.9f)
                curveToRelative(0.8f, 0f, 1.4f, 0.6f, 1.4f, 1.4f)
                reflectiveCurveToRelative(-0.6f, 1.4f, -1.4f, 1.4f)
                reflectiveCurveToRelative(-1.4f, -0.6f, -1.4f, -1.4f)
                reflectiveCurveToRelative(0.6f, -1.4f, 1.4f, -1.4f)
                close()
            }
        }.build()
        // Only reached after the assignment above, so the assertion cannot fail on the first call.
        return _VividInf!!
    }
