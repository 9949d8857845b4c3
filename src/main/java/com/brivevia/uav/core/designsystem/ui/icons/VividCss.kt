/*
 * Builds a 72 by 96 vector icon once and hands the same ImageVector to every later read. The
 * getter checks a private file-level cache; on the first call it runs ImageVector.Builder, adds
 * four filled paths in order, and stores the built result before returning it. Paths are painted
 * in the order they are added, so each one covers what came before: the page outline, its folded
 * corner, a white panel with three small shapes, and two shapes drawn over the panel. Nothing is
 * rebuilt once the cache is set.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The receiver is never read, so every DocumentIcons receiver gets the one instance held in
 * _VividCss.
 */
public val DocumentIcons.VividCss: ImageVector
    get() {
        // Once the cache is filled, the builder is skipped entirely.
        if (_VividCss != null) return _VividCss!!
        // The default size equals the viewport, so at 72 by 96 dp one path unit is one dp; a
        // different size scales all coordinates alike.
        _VividCss = ImageVector.Builder(
            name = "VividCss",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Fill-only shape in the page colour: stroke is null and the width is 0, so the stroke
            // cap, join and miter settings have no effect.
            path(
                fill = SolidColor(Color(0xFF72A536)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // From (0,2) the outline goes down to (0,94), rounds a 2-unit corner to (2,96),
                // runs across to (70,96), rounds to (72,94), goes up to y=28, left to x=50, rounds
                // to (48,26), up to y=0, left to x=2, and curves back to the start. This leaves a
                // 24 by 28 block missing at the top right, where the next path sits.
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
            // Same fill as the page, but a separate shape, so a gap stays between it and the cut
            // edge of the page.
            path(
                fill = SolidColor(Color(0xFF72A536)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // From (71.9,24) it makes a small curve to (71.5,23), runs straight to (52,1.2),
                // drops to (52,24) and goes right 19.9 back to x=71.9. Its edges sit 2 to 4 units
                // inside the notch, which keeps the gap visible.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White fill painted after the page, so every subpath shows as white over the coloured
            // shape.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Panel from (6,41) to (66,90), 60 wide and 49 tall; it is closed back to its
                // start before close().
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // First of three small shapes in the band between about y=6 and y=21, left of the
                // fold.
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                reflectiveCurveToRelative(1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -0.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                // Second small shape. Its relative steps reach (26.4,7.2), then move (-1.2,2.9) to
                // (25.2,10.1).
                moveTo(19.7f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                // Close copy of the second shape moved 10.7 units right (30.4 minus 19.7). Its
                // step to the absolute point (36,10.1) is (-1.1,2.9) from (37.1,7.2). Because this
                // one point is absolute, shifting the shape means editing it separately from the
                // relative steps.
                moveTo(30.4f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(36f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.5f, -2.8f)
                close()
            }
            // Filled and stroked in the same colour at width 1, so each shape grows by about half
            // a unit on every side. It is painted last, so it lies over the white panel.
            path(
                fill = SolidColor(Color(0xFF72A536)),
                stroke = SolidColor(Color(0xFF72A536)),
                strokeLineWidth = 1f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Left shape, starting at (16.4,67.5) near the panel's vertical middle. Its steps
                // are relative except lineTo(29,53), which fixes its top right point no matter how
                // the earlier steps change.
                moveTo(16.4f, 67.5f)
                verticalLineToRelative(-4.1f)
                curveToRelative(0.9f, -0.1f, 1.6f, -0.2f, 2f, -0.4f)
                reflectiveCurveToRelative(0.8f, -0.6f, 1.2f, -1f)
                curveToRelative(0.4f, -0.5f, 0.5f, -1.1f, 0.7f, -1.9f)
                curveToRelative(0.1f, -0.6f, 0.2f, -1.5f, 0.2f, -2.8f)
                curveToRelative(0f, -2.2f, 0.1f, -3.7f, 0.4f, -4.6f)
                curveToRelative(0.2f, -0.8f, 0.6f, -1.6f, 1.2f, -2f)
                curveToRelative(0.5f, -0.5f, 1.4f, -0.9f, 2.5f, -1.2f)
                curveToRelative(0.7f, -0.2f, 1.9f, -0.4f, 3.5f, -0.4f)
                horizontalLineToRelative(0.9f)
                lineTo(29f, 53f)
                curveToRelative(-1.3f, 0f, -2.2f, 0.1f, -2.6f, 0.3f)
                reflectiveCurveToRelative(-0.6f, 0.4f, -0.9f, 0.6f)
                curveToRelative(-0.2f, 0.3f, -0.3f, 0.7f, -0.3f, 1.5f)
                reflectiveCurveToRelative(-0.1f, 2f, -0.2f, 4.1f)
                curveToRelative(-0.1f, 1.2f, -0.2f, 2f, -0.4f, 2.8f)
                curveToRelative(-0.3f, 0.6f, -0.6f, 1.2f, -1f, 1.8f)
                curveToRelative(-0.4f, 0.4f, -1f, 0.9f, -1.8f, 1.4f)
                curveToRelative(0.7f, 0.4f, 1.3f, 0.8f, 1.8f, 1.3f)
                reflectiveCurveToRelative(0.8f, 1.2f, 1.1f, 1.9f)
                curveToRelative(0.3f, 0.7f, 0.4f, 1.8f, 0.4f, 3f)
                curveToRelative(0.1f, 1.9f, 0.1f, 3.1f, 0.1f, 3.6f)
                curveToRelative(0f, 0.7f, 0.1f, 1.2f, 0.3f, 1.6f)
                curveToRelative(0.2f, 0.4f, 0.5f, 0.5f, 0.9f, 0.6f)
                curveToRelative(0.4f, 0.2f, 1.2f, 0.3f, 2.6f, 0.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(-1f)
                curveToRelative(-1.6f, 0f, -2.9f, -0.1f, -3.7f, -0.4f)
                curveToRelative(-0.9f, -0.3f, -1.6f, -0.6f, -2.2f, -1.2f)
                reflectiveCurveToRelative(-1f, -1.2f, -1.2f, -2f)
                reflectiveCurveToRelative(-0.3f, -2.1f, -0.3f, -4f)
                curveToRelative(0f, -2f, -0.1f, -3.5f, -0.3f, -4.1f)
                curveToRelative(-0.3f, -0.9f, -0.7f, -1.6f, -1.2f, -2f)
                curveToRelative(-0.7f, -0.5f, -1.5f, -0.7f, -2.7f, -0.7f)
                close()
                // Right shape, starting at (55.5,67.5) at the same height. Its steps roughly
                // mirror the left shape's around x=36, the panel's centre, so a change to one
                // usually needs the mirrored change in the other.
                moveTo(55.5f, 67.5f)
                curveToRelative(-0.9f, 0.1f, -1.6f, 0.2f, -2f, 0.4f)
                curveToRelative(-0.4f, 0.2f, -0.8f, 0.6f, -1.2f, 1f)
                curveToRelative(-0.4f, 0.5f, -0.5f, 1.1f, -0.7f, 1.9f)
                curveToRelative(-0.1f, 0.6f, -0.2f, 1.5f, -0.2f, 2.8f)
                curveToRelative(0f, 2.2f, -0.1f, 3.7f, -0.4f, 4.6f)
                curveToRelative(-0.2f, 0.9f, -0.6f, 1.6f, -1.2f, 2f)
                curveToRelative(-0.5f, 0.5f, -1.4f, 0.9f, -2.5f, 1.2f)
                curveToRelative(-0.7f, 0.2f, -1.9f, 0.4f, -3.5f, 0.4f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(-4.1f)
                curveToRelative(1.3f, 0f, 2.1f, -0.1f, 2.6f, -0.3f)
                reflectiveCurveToRelative(0.7f, -0.4f, 0.9f, -0.6f)
                curveToRelative(0.2f, -0.3f, 0.3f, -0.7f, 0.3f, -1.5f)
                curveToRelative(0f, -0.6f, 0.1f, -2f, 0.2f, -4f)
                curveToRelative(0.1f, -1.2f, 0.3f, -2.1f, 0.5f, -2.8f)
                curveToRelative(0.3f, -0.7f, 0.6f, -1.3f, 1.1f, -1.9f)
                curveToRelative(0.4f, -0.5f, 1f, -0.9f, 1.7f, -1.3f)
                curveToRelative(-0.9f, -0.6f, -1.6f, -1.1f, -2f, -1.6f)
                curveToRelative(-0.5f, -0.7f, -1f, -1.8f, -1.2f, -2.8f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.6f, -0.3f, -5.2f)
                curveToRelative(0f, -0.8f, -0.1f, -1.4f, -0.3f, -1.8f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.5f, -0.8f, -0.6f)
                curveToRelative(-0.2f, -0.3f, -1f, -0.3f, -2.5f, -0.3f)
                verticalLineToRelative(-4f)
                horizontalLineToRelative(1f)
                curveToRelative(1.6f, 0f, 2.9f, 0.1f, 3.7f, 0.4f)
                curveToRelative(0.9f, 0.3f, 1.6f, 0.6f, 2.2f, 1.2f)
                reflectiveCurveToRelative(1f, 1.2f, 1.2f, 2f)
                reflectiveCurveToRelative(0.4f, 2.1f, 0.4f, 4f)
                curveToRelative(0f, 2f, 0.1f, 3.4f, 0.3f, 4.1f)
                curveToRelative(0.3f, 0.9f, 0.7f, 1.6f, 1.2f, 1.9f)
                curveToRelative(0.5f, 0.4f, 1.4f, 0.6f, 2.5f, 0.6f)
                // Ends 4.3 units straight below the previous point with control points almost on
                // that line, so it draws nearly as a line. close() then joins back to (55.5,67.5).
                curveToRelative(0.1f, 0.1f, 0f, 4.3f, 0f, 4.3f)
                close()
            }
        }.build()
        // Non-null here because it was assigned just above.
        return _VividCss!!
    }

/**
 * Holds the built icon; it is null until VividCss is first read and is never reset. The
 * suppression only silences the naming check on the leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _VividCss: ImageVector? = null
