/*
 * Builds a second page-shaped icon in the same lazily cached way. It shares the 72 by 96 viewport
 * and an identical page outline and cut-out piece, in a different opaque fill colour. The white
 * layer again holds a 60 by 49 panel plus glyph outlines in a band from y 6.4 to 20.7. A single
 * emblem path in the page colour is painted last, over the panel. The getter builds the image on
 * first read and returns the stored instance afterwards.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property on DocumentIcons, so callers read it as a member of that receiver.
 */
public val DocumentIcons.VividFlv: ImageVector
    get() {
        // Every read after the first returns the cached instance without rebuilding.
        if (_VividFlv != null) return _VividFlv!!
        _VividFlv = Builder(
            name = "VividFlv", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp, viewportWidth =
                72.0f, viewportHeight = 96.0f
        ).apply {
            // Same outline coordinates as the other page icon. The right edge stops at y=28 and
            // the top at x=50/48, leaving the top-right 24 by 28 region open.
            path(
                fill = SolidColor(Color(0xFFD10407)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Fills the cut-out from (52,1.2) to (71.9,24), leaving a 4-unit strip of page colour
            // at x 48 to 52, y 24 to 28.
            path(
                fill = SolidColor(Color(0xFFD10407)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer. It must come after the coloured paths or they would cover it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType
                = DefaultFillType
            ) {
                // Panel from (6,41) to (66,90). The emblem below is drawn inside it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Outline traced as (6.6,6.4), (13.7,6.4), (13.7,9.3), (9.9,9.3), (9.9,12.4),
                // (13,12.4), (13,15.3), (9.9,15.3), (9.9,20.7), (6.6,20.7).
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 9.3f)
                verticalLineToRelative(3.1f)
                lineTo(13.0f, 12.4f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 15.3f)
                verticalLineToRelative(5.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(16.7f, 6.4f)
                lineTo(20.0f, 6.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(16.7f, 6.4f)
                close()
                // Starts at x 24.4, just 0.1 right of the previous outline's 24.3 edge. The
                // reflective curve mirrors the prior control point, so the two bends near
                // (30,16.8) are symmetric: (29.9,16.8) then (30.3,14.5).
                moveTo(24.4f, 6.4f)
                lineTo(28.0f, 6.4f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineTo(32.0f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(24.4f, 6.4f)
                close()
            }
            // Painted last, in the page colour, over the white panel. Its points stay within x
            // 21.5 to 50.4 and y 48 to 84.
            path(fill = SolidColor(Color(0xFFD10407)), stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The walk passes (50.4,55.1), (50.4,48), (38,53.8), (32.6,64.7), (21.5,76.8),
                // (21.5,84), (33.9,78.2), (38.3,69.6), (46.6,69.6), (46.6,62.5) and (41.1,62.5).
                // It then curves back to exactly (47.2,55.6), so the close adds no visible
                // segment.
                moveTo(47.2f, 55.6f)
                curveToRelative(1.0f, -0.4f, 2.1f, -0.5f, 3.2f, -0.5f)
                verticalLineTo(48.0f)
                curveToRelative(-4.8f, -0.1f, -9.4f, 2.0f, -12.4f, 5.8f)
                curveToRelative(-1.2f, 1.6f, -2.3f, 3.3f, -3.1f, 5.2f)
                lineToRelative(-2.3f, 5.7f)
                curveToRelative(-0.6f, 1.7f, -1.3f, 3.5f, -2.1f, 5.1f)
                curveToRelative(-0.6f, 1.4f, -1.3f, 2.6f, -2.2f, 3.8f)
                curveToRelative(-0.7f, 1.0f, -1.7f, 1.8f, -2.8f, 2.3f)
                curveToRelative(-1.2f, 0.6f, -2.6f, 0.9f, -4.0f, 0.9f)
                verticalLineTo(84.0f)
                curveToRelative(4.8f, 0.1f, 9.4f, -2.0f, 12.4f, -5.8f)
                curveToRelative(0.9f, -1.3f, 1.8f, -2.7f, 2.5f, -4.1f)
                lineToRelative(1.9f, -4.5f)
                horizontalLineToRelative(8.3f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-5.5f)
                curveToRelative(0.4f, -1.1f, 1.0f, -2.1f, 1.7f, -3.1f)
                curveToRelative(0.5f, -0.9f, 1.2f, -1.6f, 1.9f, -2.2f)
                curveToRelative(0.9f, -0.8f, 1.7f, -1.3f, 2.5f, -1.6f)
                close()
            }
        }.build()
        // Safe to assert non-null because a miss always assigns the built image just above.
        return _VividFlv!!
    }

/**
 * Backing cache for the getter. It stays null until the first read and is never cleared.
 */
private var _VividFlv: ImageVector? = null
