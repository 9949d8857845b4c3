package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividAifc; each later read returns the instance stored here.
 */
private var vividAifcCache: ImageVector? = null

/** AIFC document icon — `.aifc`. Same tile as the AIF icon, with a white "AIFC" label. Built once and cached. */
val DocumentIcons.VividAifc: ImageVector
    get() {
        // Because of this early return, the builder below runs only while the cache is still null.
        vividAifcCache?.let { return it }
        return ImageVector.Builder(
            name = "VividAifc",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Tile outline with its top-right 24 by 28 corner left open for the flap path that
            // follows.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f)
                horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f); verticalLineTo(0f)
                horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            // Flap triangle, kept 4 units in from the tile edges so a gap shows around it.
            path(fill = SolidColor(Color(0xFF003399))) {
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f)
                verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
            }
            // Panel rectangle from (6, 41) to (66, 90), sharing one white fill with the four
            // letters below.
            path(fill = SolidColor(Color.White)) {
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                moveTo(9f, 6.4f); horizontalLineToRelative(3.6f); lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f); lineToRelative(-0.6f, -3f); horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f); lineTo(5.4f, 20.7f); lineTo(9f, 6.4f); close()
                // This counter winds opposite to the A outline, so the nonzero fill cuts it out as
                // a hole.
                moveTo(11.8f, 15f); lineToRelative(-0.6f, -2.8f); curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f); lineTo(9.8f, 15f)
                horizontalLineToRelative(2f); close()
                moveTo(17.7f, 6.4f); lineTo(21f, 6.4f); verticalLineToRelative(14.3f); horizontalLineToRelative(-3.3f)
                lineTo(17.7f, 6.4f); close()
                moveTo(23.7f, 6.4f); horizontalLineToRelative(7.1f); verticalLineToRelative(2.9f); lineTo(27f, 9.3f)
                verticalLineToRelative(3.1f); horizontalLineToRelative(3.1f); verticalLineToRelative(2.9f)
                lineTo(27f, 15.3f); verticalLineToRelative(5.4f); horizontalLineToRelative(-3.3f); lineTo(23.7f, 6.4f)
                close()
                // "C"
                moveTo(38.6f, 6.1f); curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f); lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f); curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f); curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f); curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f); curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f); close()
            }
            path(fill = SolidColor(Color(0xFF003399))) {
                // Same note outline as the AIF icon. Because it is drawn last, it lies over the
                // white panel between about x 20.5 and 50.8.
                moveTo(47f, 66f); curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f); curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f); curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f); curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f); curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f); verticalLineToRelative(16.8f); curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f); curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f); curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f); curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f); curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f); verticalLineToRelative(10.4f); curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f); close()
            }
        }.build().also { vividAifcCache = it }
    }
