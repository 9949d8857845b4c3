/*
 * Builds the VividMp2 page icon as a Compose ImageVector on first access and keeps it in a private
 * file-level property, so later reads return the same instance. The builder stacks four filled
 * paths in paint order. First come a blue page body with its top-right corner cut away and a
 * separate blue triangle for the fold. Next is one white path holding a lower panel and the three
 * label glyphs. Last is a blue two-note symbol, drawn over the white panel. The 72 by 96 dp
 * default size equals the viewport, so one path unit is one dp at default size.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid MP2 audio file icon — blue document with an "MP2" label and a music note.
 */
public val DocumentIcons.VividMp2: ImageVector
    get() {
        // Only a null cache falls through to the build below.
        if (_VividMp2 != null) {
            return _VividMp2!!
        }
        // Paths are painted in the order they are added. Moving the note path above the panel path
        // would bury the note under white.
        _VividMp2 = ImageVector.Builder(
            name = "VividMp2",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Blue document body
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Relative steps add to the current point. From (0,2) a 92 unit drop reaches
                // (0,94), the curve rounds to (2,96), and 68 units right reaches (70,96), giving 2
                // unit rounded bottom corners.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The right edge stops at y=28, steps left to x=50 and curves to (48,26) before
                // rising to y=0. This leaves the area right of x=48 and above y=28 uncovered for
                // the fold.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The fold spans x 52 to 71.9 and y 1.2 to 24, about 4 units inside the notch, so
                // an unpainted strip separates it from the page body.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and "MP2" label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Panel
                moveTo(6.0f, 41.0f)
                // The relative steps make a rectangle from (6,41) to (66,90), 60 units wide and 49
                // tall.
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                // The glyph subpaths after this share the white fill. They sit between y 6.4 and
                // about 20.8, on the blue body above the panel.
                close()
                // M
                moveTo(7.1f, 6.4f).horizontalLineToRelative(3.6f).lineToRelative(1.3f, 6.0f)
                    .curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f).horizontalLineToRelative(0.1f)
                    .reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f).lineToRelative(1.3f, -6.0f)
                    .lineTo(18.0f, 6.4f).lineToRelative(0.9f, 14.3f).horizontalLineToRelative(-3.0f)
                    .lineToRelative(-0.4f, -6.4f).curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                    .horizontalLineToRelative(-0.1f).reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                    .lineToRelative(-0.9f, 4.1f).lineTo(11.0f, 18.4f).lineToRelative(-0.9f, -4.1f)
                    .curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                    .horizontalLineToRelative(-0.1f).reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                    .lineToRelative(-0.4f, 6.4f).horizontalLineToRelative(-3.0f).lineToRelative(0.9f, -14.3f)
                    .close()
                // P
                moveTo(22.2f, 6.4f).horizontalLineToRelative(4.5f)
                    .curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                    .curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                    .horizontalLineToRelative(-1.2f)
                    .verticalLineToRelative(4.4f).horizontalLineToRelative(-3.3f).lineTo(22.2f, 6.4f)
                    .close()
                // This P counter runs opposite to the P outline. Under NonZero filling the
                // windings cancel, so the counter stays blue; tracing it the other way would fill
                // it white.
                moveTo(26.1f, 13.4f).curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                    .reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f).horizontalLineToRelative(-0.7f)
                    .verticalLineToRelative(4.1f).horizontalLineToRelative(0.7f).close()
                // 2
                moveTo(33.7f, 19.1f).curveToRelative(0.0f, -5.0f, 4.5f, -5.5f, 4.5f, -8.4f)
                    .curveToRelative(0.0f, -1.0f, -0.5f, -1.4f, -1.2f, -1.4f)
                    .curveToRelative(-0.6f, 0.0f, -1.1f, 0.3f, -1.4f, 0.8f).lineToRelative(-2.2f, -1.8f)
                    .curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                    .curveToRelative(2.1f, 0.0f, 4.2f, 1.3f, 4.2f, 4.2f)
                    .curveToRelative(0.0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f).horizontalLineToRelative(4.6f)
                    .verticalLineToRelative(2.9f).lineTo(34.0f, 20.8f)
                    .curveToRelative(-0.3f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f).close()
            }
            // Music note
            path(
                fill = SolidColor(Color(0xFF003399)),
                fillAlpha = 1f,
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The right head centres near (45,72) on a stem at x=50.8 rising to y=47.9. The
                // beam falls left to about (30,53.8), and the left stem at x=29.4 drops 16.8 units
                // to y=71.6 to reach the second head.
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f).verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0.0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1.0f).verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8.0f, 3.4f)
                curveToRelative(2.3f, -1.0f, 3.8f, -3.2f, 3.8f, -5.7f).verticalLineTo(61.3f)
                curveToRelative(0.0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                // The beam's lower edge ends at (48,56). The 10.4 unit drop to (48,66.4) is the
                // right stem's inner side, 2.8 units from x=50.8.
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f).lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f).close()
            }
        }.build()

        return _VividMp2!!
    }

/**
 * Starts null and is written only by the getter above.
 */
private var _VividMp2: ImageVector? = null
