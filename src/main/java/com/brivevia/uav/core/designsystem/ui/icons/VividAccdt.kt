/*
 * Builds a 72 by 96 vector on first read: a gray page with a separate corner flap, a white row of
 * letters across the top, and a white panel holding a gray drawing. The result is cached, so each
 * later read of DocumentIcons.VividAccdt returns the same ImageVector. The four paths paint in
 * declaration order, so later paths cover earlier ones: the white path sits on the gray page, and
 * the last gray path sits on the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A null backing field means the vector is not built yet. The builder's result is stored there
 * before it is returned, so later reads skip the builder.
 */
val DocumentIcons.VividAccdt: ImageVector
    get() {
        if (_VividAccdt != null) return _VividAccdt!!
        // The viewport matches the default size, so one path unit is one dp at default size and
        // the 3:4 shape holds when scaled.
        _VividAccdt = ImageVector.Builder(
            name = "VividAccdt", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Traces the page clockwise from (0,2) with 2-unit rounded corners. At the top right
            // it steps in to x=48 and down to y=28, leaving a 24 by 28 notch for the flap.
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
            // The flap spans x 52 to 71.9 and y 1.2 to 24. Its edges stay 4 units right of the
            // notch's x=48 wall and 4 units above its y=28 floor, so a strip of the white
            // background shows between flap and page.
            path(fill = SolidColor(Color(0xFF999999))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Every subpath here shares one fill, and a letter's inner subpath shows as a hole
            // only when it winds opposite to its outline under the default nonzero fill rule.
            path(fill = SolidColor(Color.White)) {
                // content area
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // ACCDT
                moveTo(8.3f, 6.5f)
                horizontalLineToRelative(2f)
                lineToRelative(2.8f, 14.2f)
                horizontalLineToRelative(-1.8f)
                lineToRelative(-0.7f, -3.7f)
                lineTo(8f, 17f)
                lineToRelative(-0.6f, 3.7f)
                lineTo(5.6f, 20.7f)
                lineTo(8.3f, 6.5f)
                close()
                // This inner triangle runs up its right side and down its left, against the
                // clockwise outline above. Under nonzero it therefore cuts the counter out of the
                // letter.
                moveTo(10.3f, 15f)
                lineToRelative(-0.7f, -3.8f)
                curveToRelative(-0.1f, -0.8f, -0.2f, -2.2f, -0.2f, -2.2f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.3f, 2.2f)
                lineTo(8.3f, 15f)
                horizontalLineToRelative(2f)
                close()
                // The commands after this moveTo are all relative. They are repeated unchanged at
                // (25.8, 6.2), so the second letter is the same shape shifted 7.8 units right.
                moveTo(18f, 6.2f)
                curveToRelative(0.9f, 0f, 1.9f, 0.4f, 2.6f, 1.2f)
                lineToRelative(-0.8f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.1f, -1f, -1.7f, -1f)
                curveToRelative(-1.8f, 0f, -2.8f, 2.2f, -2.8f, 4.9f)
                curveToRelative(0f, 2.8f, 1.1f, 5.2f, 2.8f, 5.2f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f)
                lineToRelative(0.7f, 2.1f)
                curveToRelative(-0.7f, 0.7f, -1.5f, 1.3f, -2.8f, 1.3f)
                curveToRelative(-2.8f, 0f, -4.5f, -3.2f, -4.5f, -7.4f)
                curveToRelative(-0.1f, -4.3f, 1.6f, -7.4f, 4.5f, -7.4f)
                close()
                moveTo(25.8f, 6.2f)
                curveToRelative(0.9f, 0f, 1.9f, 0.4f, 2.6f, 1.2f)
                lineToRelative(-0.8f, 2.1f)
                curveToRelative(-0.4f, -0.5f, -1.1f, -1f, -1.7f, -1f)
                curveToRelative(-1.8f, 0f, -2.8f, 2.2f, -2.8f, 4.9f)
                curveToRelative(0f, 2.8f, 1.1f, 5.2f, 2.8f, 5.2f)
                curveToRelative(0.8f, 0f, 1.4f, -0.5f, 2f, -1f)
                lineToRelative(0.7f, 2.1f)
                curveToRelative(-0.7f, 0.7f, -1.5f, 1.3f, -2.8f, 1.3f)
                curveToRelative(-2.8f, 0f, -4.5f, -3.2f, -4.5f, -7.4f)
                curveToRelative(-0.1f, -4.3f, 1.6f, -7.4f, 4.5f, -7.4f)
                close()
                moveTo(29.7f, 6.5f)
                horizontalLineToRelative(2.9f)
                curveToRelative(2.6f, 0f, 4.2f, 2.6f, 4.2f, 7.1f)
                reflectiveCurveToRelative(-1.6f, 7.1f, -4.2f, 7.1f)
                horizontalLineToRelative(-2.9f)
                lineTo(29.7f, 6.5f)
                close()
                // The bowl runs up the right side and leftward across the top, the reverse of the
                // outline from (29.7, 6.5), so it is cut out of the letter.
                moveTo(32.5f, 18.5f)
                curveToRelative(1.5f, 0f, 2.4f, -1.7f, 2.4f, -4.9f)
                reflectiveCurveToRelative(-0.9f, -4.9f, -2.4f, -4.9f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(9.8f)
                horizontalLineToRelative(1f)
                close()
                moveTo(39.5f, 8.7f)
                lineTo(37f, 8.7f)
                lineTo(37f, 6.5f)
                horizontalLineToRelative(6.9f)
                verticalLineToRelative(2.2f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(12f)
                horizontalLineToRelative(-1.8f)
                verticalLineToRelative(-12f)
                close()
            }
            // These shapes lie inside the white panel (x 6 to 66, y 41 to 90). Four curved bands
            // are stacked at x 40 to 55, and a slanted panel at x 16.4 to 38 carries a letter cut
            // into it.
            path(fill = SolidColor(Color(0xFF999999))) {
                // This band begins at y 70.3, inside the span of the band that starts at 66.5, so
                // the two overlap in the same gray fill.
                moveTo(54.6f, 70.3f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.4f, 2.1f)
                reflectiveCurveToRelative(-5f, 0.8f, -8.3f, 0.8f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(5.2f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.2f, -0.1f, -5.2f, -0.1f, -5.2f)
                close()
                moveTo(42.8f, 66.5f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f)
                horizontalLineToRelative(2.8f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.4f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.1f, 0.6f, -4.9f, 0.9f, -8.2f, 0.8f)
                close()
                moveTo(42.8f, 60f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.3f, 0.4f, -5.1f, 0.7f, -8.4f, 0.7f)
                close()
                moveTo(42.8f, 52.6f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, 0.1f)
                verticalLineToRelative(5.9f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.9f, -1.2f, -1.6f, -3.5f, -2.2f)
                curveToRelative(-2.3f, -0.6f, -5.1f, -0.8f, -8.4f, -0.9f)
                close()
                // This triangle winds the same way as the panel. Inside the letter cut-out the
                // winding totals are panel +1, letter -1 and triangle +1, so this area is filled
                // again.
                moveTo(26.7f, 60.9f)
                curveToRelative(-0.1f, 0.3f, -0.3f, 1.3f, -0.7f, 3f)
                lineToRelative(-0.7f, 2.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-0.7f, -2.9f)
                curveToRelative(-0.4f, -1.7f, -0.7f, -2.7f, -0.7f, -3f)
                horizontalLineToRelative(-0.1f)
                close()
                // Left edge runs y 51.4 to 79.7 and right edge y 47.6 to 83.4, so the right side
                // is taller and the top and bottom slope outward.
                moveTo(16.4f, 51.4f)
                verticalLineToRelative(28.3f)
                lineTo(38f, 83.4f)
                lineTo(38f, 47.6f)
                lineToRelative(-21.6f, 3.8f)
                close()
                // The letter runs along its base leftward, up the left leg and down the right,
                // opposite to the panel. Under nonzero that cuts it out, letting the white panel
                // show through.
                moveTo(29.6f, 72.5f)
                lineToRelative(-0.8f, -3.2f)
                lineToRelative(-4f, -0.1f)
                lineToRelative(-0.8f, 3f)
                lineToRelative(-2.5f, -0.2f)
                lineToRelative(3.8f, -13.5f)
                lineToRelative(2.9f, -0.2f)
                lineToRelative(4.2f, 14.3f)
                lineToRelative(-2.8f, -0.1f)
                close()
            }
        }.build()
        return _VividAccdt!!
    }

/**
 * File-private, so only the getter above writes it.
 */
private var _VividAccdt: ImageVector? = null
