/*
 * Builds the VividMp3 page icon as a Compose ImageVector once, caching it in a private file-level
 * property read by the getter. Except for the vector name and the third glyph subpath, its
 * geometry matches VividMp2 step for step. The four paths are painted in order: blue body, blue
 * fold triangle, a white path with the lower panel and the label glyphs, then a blue music note
 * over the panel. The default 72 by 96 dp size equals the viewport, so path units are dp at
 * default size.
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
 * Vivid MP3 audio file icon — blue document with an "MP3" label and a music note.
 */
public val DocumentIcons.VividMp3: ImageVector
    get() {
        // A non-null cache is returned as is; the build below runs only while it is null.
        if (_VividMp3 != null) {
            return _VividMp3!!
        }
        // Order inside apply is paint order. The note must follow the white path, or the panel
        // would cover it.
        _VividMp3 = ImageVector.Builder(
            name = "VividMp3",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // The stroke is null, so the cap, join, miter and zero width given here have no
            // visible effect; only the solid fill shows.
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
                // Relative offsets add to the current point. 0,2 plus 92 down is (0,94), the curve
                // ends at (2,96), and 68 right is (70,96), rounding both bottom corners by 2
                // units.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // Stopping the right edge at y=28 and stepping in to x=48 cuts a notch at the top
                // right, which the next path partly fills.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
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
                // The triangle runs from (71.9,24) along a diagonal to (52,1.2). It leaves about 4
                // units of bare gap to the notch edges at x=48 and y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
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
                // The panel is the rectangle (6,41) to (66,90), 60 by 49 units.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Separate subpaths in one path each fill on their own when they do not overlap.
                // The label glyphs therefore share the panel's white fill while sitting near the
                // top, on blue.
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
                moveTo(22.2f, 6.4f).horizontalLineToRelative(4.5f)
                    .curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                    .curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                    .horizontalLineToRelative(-1.2f)
                    .verticalLineToRelative(4.4f).horizontalLineToRelative(-3.3f).lineTo(22.2f, 6.4f)
                    .close()
                // Winding opposite to the P outline makes the NonZero rule cancel here, leaving
                // the counter blue.
                moveTo(26.1f, 13.4f).curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                    .reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f).horizontalLineToRelative(-0.7f)
                    .verticalLineToRelative(4.1f).horizontalLineToRelative(0.7f).close()
                // Traced absolute points for the 3 are (34.8,17), (38.1,16.1), (34.9,14.6),
                // (34.2,12.8), (36.2,10.3), (33.7,9.4), (33.7,6.4), (40.9,6.4), (40.9,9),
                // (38.3,12.1), (36.7,21) and (33.2,19.7). The final 1.6, -2.7 step lands back on
                // (34.8,17), so close adds no extra edge.
                moveTo(34.8f, 17.0f).curveToRelative(0.4f, 0.4f, 1.1f, 0.7f, 1.7f, 0.7f)
                    .curveToRelative(0.9f, 0.0f, 1.6f, -0.4f, 1.6f, -1.6f)
                    .curveToRelative(0.0f, -1.0f, -0.7f, -1.5f, -2.3f, -1.5f).horizontalLineToRelative(-0.9f)
                    .lineToRelative(-0.7f, -1.8f).lineToRelative(2.0f, -2.5f)
                    .curveToRelative(0.5f, -0.6f, 0.9f, -1.0f, 0.9f, -1.0f)
                    .reflectiveCurveToRelative(-0.4f, 0.1f, -1.1f, 0.1f).horizontalLineToRelative(-2.3f)
                    .verticalLineToRelative(-3.0f).horizontalLineToRelative(7.2f).lineTo(40.9f, 9.0f)
                    .lineToRelative(-2.6f, 3.1f)
                    .curveToRelative(2.0f, 0.5f, 3.1f, 2.1f, 3.1f, 4.1f)
                    .curveToRelative(0.0f, 2.4f, -1.4f, 4.8f, -4.7f, 4.8f)
                    .curveToRelative(-1.3f, 0.0f, -2.5f, -0.4f, -3.5f, -1.3f).lineToRelative(1.6f, -2.7f)
                    .close()
            }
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
                // The right head sits near (45,72) on a stem at x=50.8. The beam falls to about
                // (30,53.8), and the left stem at x=29.4 reaches the left head at y=71.6.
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
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f).lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f).close()
            }
        }.build()

        return _VividMp3!!
    }

/**
 * Null until the getter's first call stores the built vector.
 */
private var _VividMp3: ImageVector? = null
