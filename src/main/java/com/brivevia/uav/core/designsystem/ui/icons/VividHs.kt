/*
 * Builds a 72 by 96 document-style vector icon on its first read and caches it in a file-private
 * field, so later reads get the same instance. It uses the same page body, corner piece and white
 * panel geometry as VividHeic, in another color. Two chevron-like shapes and two bars are then
 * painted on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividHs: ImageVector
    get() {
        // Skips the build once the field holds a value, so the builder runs at most while the
        // field is null.
        if (_vividhs != null) return _vividhs!!
        _vividhs = ImageVector.Builder("VividHs", 72.dp, 96.dp, 72f, 96f).apply {
            path(fill = SolidColor(Color(0xFF8F4E8B)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, .9f, 0f, 2f)
                close()
            }
            // Corner piece in the notch the page outline leaves open, running from (52,1.2) down
            // to y 24 and across to x 71.9.
            path(fill = SolidColor(Color(0xFF8F4E8B)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24f)
                curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // A 60 by 49 white panel from (6,41) to (66,90), followed by white glyph outlines in
            // the top band between about y 6 and 21.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(13.1f, 15f)
                lineTo(9.9f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(20.7f, 16.7f)
                curveToRelative(.6f, .6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(.9f, 0f, 1.3f, -.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, .3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-.5f, -.4f, -1.4f, -.9f, -2.2f, -.9f)
                curveToRelative(-.9f, 0f, -1.3f, .6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            // Chevron 30.2 units tall: it runs from (14.6,80.5) to the point (24.7,65.4), up to
            // (14.6,50.3), 7.5 units across, then mirrors back down, so the outline forms a band
            // 7.5 units wide.
            path(fill = SolidColor(Color(0xFF8F4E8B)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(14.6f, 80.5f)
                lineToRelative(10.1f, -15.1f)
                lineToRelative(-10.1f, -15.1f)
                horizontalLineToRelative(7.5f)
                lineToRelative(10.1f, 15.1f)
                lineToRelative(-10.1f, 15.1f)
                close()
            }
            // Second chevron, starting 10.1 units to the right of the first. Its upper arm
            // continues as a full diagonal to (52.4,80.5), and the edges back through (38.5,71.1)
            // cut an inverted notch at the bottom between x 32.2 and 44.8.
            path(fill = SolidColor(Color(0xFF8F4E8B)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(24.7f, 80.5f)
                lineToRelative(10.1f, -15.1f)
                lineToRelative(-10.1f, -15.1f)
                horizontalLineToRelative(7.5f)
                lineToRelative(20.2f, 30.2f)
                horizontalLineToRelative(-7.6f)
                lineToRelative(-6.3f, -9.4f)
                lineToRelative(-6.3f, 9.4f)
                close()
                // Two slanted bars, each 5.1 units tall and ending flush at x 57.4: the first
                // spans y 66.6 to 71.7, and the next spans y 59.1 to 64.2.
                moveTo(49f, 71.7f)
                lineToRelative(-3.3f, -5.1f)
                horizontalLineToRelative(11.7f)
                verticalLineToRelative(5.1f)
                close()
                moveTo(44f, 64.2f)
                lineToRelative(-3.4f, -5.1f)
                horizontalLineToRelative(16.8f)
                verticalLineToRelative(5.1f)
                close()
            }
        }.build()
        return _vividhs!!
    }

/**
 * Cache for the getter above; it stays null until the first read.
 */
private var _vividhs: ImageVector? = null
