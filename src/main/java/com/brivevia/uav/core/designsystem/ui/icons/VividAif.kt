/*
 * Lazily supplies the AIF icon as a Compose ImageVector: the getter returns the file-private
 * cached instance if there is one, otherwise it builds four filled paths in a 72 by 96 viewport
 * and stores the result. Paths paint in declaration order, so the blue tile and fold flap come
 * first, then the white panel and letters, then the blue note glyph on top of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null only until the first read of VividAif; from then on every read returns this same instance.
 */
private var vividAifCache: ImageVector? = null

/** AIF document icon — `.aif`. Blue tile with white "AIF" label and panel, plus a blue note glyph. Built once and cached. */
val DocumentIcons.VividAif: ImageVector
    get() {
        vividAifCache?.let { return it }
        // The viewport matches the default size, so one path unit is one dp at 72 by 96 dp.
        return ImageVector.Builder(
            name = "VividAif",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Tile outline with the top-right corner cut away: it drops from the top at x 48 to y
            // 26 and turns to x 50 at y 28, leaving a 24 by 28 area for the flap.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // Flap triangle from (52, 1.2) down to (52, 24) and across to (71.9, 24); it stops 4
            // units short of the tile edges at x 48 and y 28, so a gap shows between them.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f)
                verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            // Panel rectangle from (6, 41) to (66, 90), drawn in the same path as the letters so
            // they share one white fill.
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // "AIF": three uppercase letters
                moveTo(9f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); lineTo(5.4f, 20.7f); lineTo(9f, 6.4f); close()
                // Counter of the A, traced in the opposite direction to the outer outline, so the
                // default nonzero fill leaves it as a hole.
                moveTo(11.8f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineTo(9.8f, 15f)
                horizontalLineToRelative(2f); close()
                moveTo(18.7f, 6.4f); lineTo(22f, 6.4f); verticalLineToRelative(14.3f); horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f); close()
                // F: a 3.3-unit stem at x 25.7, a top bar out to x 32.8, and a middle bar out to x
                // 32.1 between y 12.4 and 15.3.
                moveTo(25.7f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f); lineTo(29f, 9.3f)
                verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f)
                lineTo(29f, 15.3f); verticalLineToRelative(5.4f); horizontalLineToRelative(-3.3f); lineTo(25.7f, 6.4f)
                close()
            }
            // Note glyph in blue
            path(fill = SolidColor(Color(0xFF003399))) {
                // One closed outline for two note heads, their stems and a slanted beam, spanning
                // about x 20.5 to 50.8 and y 47.9 to 82.6, inside the white panel.
                moveTo(47f, 66f); curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f); curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f); curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f); curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f); curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f); verticalLineToRelative(16.8f); curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f); curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f); curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f); curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f); curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f); verticalLineToRelative(10.4f); curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f); close()
            }
        }.build().also { vividAifCache = it }
    }
