/*
 * Builds a 72 by 96 dp vector icon on first access and caches it in a file-private variable, so
 * later reads of the DocumentIcons.VividRdf extension property return the same ImageVector. The
 * builder stacks four paths in draw order, and later paths paint over earlier ones. First comes a
 * grey page body with its top-right corner cut away, then a grey piece filling that notch. A white
 * layer adds a lower panel and three glyph outlines near the top-left. Last, a grey group draws
 * two chevrons and a diagonal bar over the white panel.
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
 * The getter sets this on its first call and nothing shown clears it, so later calls skip the
 * builder.
 */
private var _VividRdf: ImageVector? = null
val DocumentIcons.VividRdf: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after a null
        // check.
        if (_VividRdf != null) return _VividRdf!!
        
        // Viewport and default size use the same numbers, so one path unit is one dp at default
        // size; drawn at 144 by 192 dp, every coordinate doubles.
        _VividRdf = ImageVector.Builder(
            name = "VividRdf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72F,
            viewportHeight = 96F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Page body: from (0,2) down to y 94, a 2-unit rounded corner, then across 68 to x
                // 70.
                moveTo(0F, 2F)
                verticalLineToRelative(92F)
                curveToRelative(0F, 1.1F, 0.9F, 2F, 2F, 2F)
                horizontalLineToRelative(68F)
                curveToRelative(1.1F, 0F, 2F, -0.9F, 2F, -2F)
                // The right edge stops at y 28 and the outline steps left to x 48, leaving a 24 by
                // 28 notch at the top-right.
                verticalLineTo(28F)
                horizontalLineTo(50F)
                curveToRelative(-1.1F, 0F, -2F, -0.9F, -2F, -2F)
                verticalLineTo(0F)
                horizontalLineTo(2F)
                curveTo(0.9F, 0F, 0F, 0.9F, 0F, 2F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Triangle inside the notch through (52,1.2), (52,24) and (71.9,24), leaving a
                // 4-unit band against the body's notch edges at x 48 and y 28.
                moveTo(71.9F, 24F)
                curveToRelative(-0.1F, -0.4F, -0.2F, -0.7F, -0.4F, -1F)
                lineTo(52F, 1.2F)
                verticalLineTo(24F)
                horizontalLineToRelative(19.9F)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Panel rectangle from (6,41) to (66,90), 60 wide and 49 tall; the grey chevrons
                // are drawn on top of it.
                moveTo(6F, 41F)
                horizontalLineToRelative(60F)
                verticalLineToRelative(49F)
                lineTo(6F, 90F)
                close()
                // First glyph's outer contour; it closes back at x 6.6 after reaching y 20.7, as
                // the other two glyphs also do.
                moveTo(6.6F, 6.4F)
                horizontalLineToRelative(4.5F)
                curveToRelative(0.6F, 0F, 1.3F, 0.1F, 1.9F, 0.4F)
                curveToRelative(1.4F, 0.6F, 2.4F, 2.1F, 2.4F, 4F)
                curveToRelative(0F, 1.7F, -0.8F, 3.3F, -2F, 4F)
                curveToRelative(0F, 0F, 0.2F, 0.2F, 0.5F, 0.9F)
                lineToRelative(2.3F, 5F)
                horizontalLineToRelative(-3.6F)
                lineToRelative(-2F, -4.8F)
                horizontalLineToRelative(-0.7F)
                verticalLineToRelative(4.8F)
                lineTo(6.6F, 20.7F)
                lineTo(6.6F, 6.4F)
                close()
                // Inner contour closed separately in the same path; under the default non-zero
                // fill, whether it shows as a hole depends on its winding.
                moveTo(10.5F, 13F)
                curveToRelative(0.9F, 0F, 1.6F, -0.7F, 1.6F, -1.9F)
                curveToRelative(0F, -0.7F, -0.2F, -1.2F, -0.6F, -1.5F)
                curveToRelative(-0.3F, -0.2F, -0.6F, -0.3F, -0.9F, -0.3F)
                horizontalLineToRelative(-0.7F)
                lineTo(9.9F, 13F)
                horizontalLineToRelative(0.6F)
                close()
                moveTo(18.8F, 6.4F)
                lineTo(23F, 6.4F)
                curveToRelative(3.7F, 0F, 5.9F, 2.6F, 5.9F, 7.1F)
                // The reflective curve mirrors the previous control point, so the lower half
                // continues smoothly: 6.4 + 7.1 + 7.2 gives the bottom at y 20.7.
                reflectiveCurveToRelative(-2.2F, 7.2F, -5.9F, 7.2F)
                horizontalLineToRelative(-4.2F)
                lineTo(18.8F, 6.4F)
                close()
                moveTo(22.9F, 17.8F)
                curveToRelative(1.7F, 0F, 2.6F, -1.5F, 2.6F, -4.3F)
                reflectiveCurveToRelative(-1F, -4.2F, -2.6F, -4.2F)
                horizontalLineToRelative(-0.8F)
                verticalLineToRelative(8.5F)
                horizontalLineToRelative(0.8F)
                close()
                // Straight segments only: a 7.1-wide top bar, a middle bar from x 35.4 to 38.5
                // between y 12.4 and 15.3, and a 3.3-wide stem.
                moveTo(32.1F, 6.4F)
                horizontalLineToRelative(7.1F)
                verticalLineToRelative(2.9F)
                horizontalLineToRelative(-3.8F)
                verticalLineToRelative(3.1F)
                horizontalLineToRelative(3.1F)
                verticalLineToRelative(2.9F)
                horizontalLineToRelative(-3.1F)
                verticalLineToRelative(5.4F)
                horizontalLineToRelative(-3.3F)
                lineTo(32.1F, 6.4F)
                close()
            }
            // Fill plus a 1.5-wide stroke in the same grey makes every shape extend 0.75 beyond
            // its outline.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 1.5F,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0F,
                pathFillType = DefaultFillType
            ) {
                // Left chevron: rounded point at x 13.8 between y 63.5 and 66.5, inner vertex at
                // (18.3,65), ends near y 55.1 and 75.5.
                moveTo(23.7F, 75.5F)
                curveToRelative(-0.5F, 0F, -1.1F, -0.2F, -1.5F, -0.6F)
                lineToRelative(-8.4F, -8.4F)
                curveToRelative(-0.8F, -0.8F, -0.8F, -2.1F, 0F, -3F)
                lineToRelative(8.4F, -8.4F)
                curveToRelative(0.8F, -0.8F, 2.1F, -0.8F, 3F, 0F)
                curveToRelative(0.8F, 0.8F, 0.8F, 2.1F, 0F, 3F)
                lineTo(18.3F, 65F)
                lineToRelative(6.9F, 6.9F)
                curveToRelative(0.8F, 0.8F, 0.8F, 2.1F, 0F, 3F)
                curveToRelative(-0.4F, 0.4F, -1F, 0.6F, -1.5F, 0.6F)
                close()
                // Mirror of the left chevron about x 36.25: point at x 58.7, inner vertex at
                // (54.2,65).
                moveTo(48.8F, 75.5F)
                curveToRelative(-0.5F, 0F, -1.1F, -0.2F, -1.5F, -0.6F)
                curveToRelative(-0.8F, -0.8F, -0.8F, -2.1F, 0F, -3F)
                lineToRelative(6.9F, -6.9F)
                lineToRelative(-6.9F, -6.9F)
                curveToRelative(-0.8F, -0.8F, -0.8F, -2.1F, 0F, -3F)
                curveToRelative(0.8F, -0.8F, 2.1F, -0.8F, 3F, 0F)
                lineToRelative(8.4F, 8.4F)
                curveToRelative(0.8F, 0.8F, 0.8F, 2.1F, 0F, 3F)
                lineToRelative(-8.4F, 8.4F)
                curveToRelative(-0.4F, 0.4F, -1F, 0.6F, -1.5F, 0.6F)
                close()
                // Diagonal bar with rounded ends, climbing 25.1 while moving 8.4 right, from
                // (30.1,76.9) to (38.5,51.8).
                moveTo(32.1F, 79.6F)
                curveToRelative(-0.2F, 0F, -0.4F, 0F, -0.7F, -0.1F)
                curveToRelative(-1.1F, -0.4F, -1.7F, -1.5F, -1.3F, -2.6F)
                lineToRelative(8.4F, -25.1F)
                curveToRelative(0.4F, -1.1F, 1.5F, -1.7F, 2.6F, -1.3F)
                curveToRelative(1.1F, 0.4F, 1.7F, 1.5F, 1.3F, 2.6F)
                lineTo(34F, 78.2F)
                curveToRelative(-0.2F, 0.9F, -1.1F, 1.4F, -1.9F, 1.4F)
                close()
            }
        }.build()
        // Same smart-cast limit as the early return.
        return _VividRdf!!
    }
