/*
 * Builds the VividCptx vector icon once and caches it in a file-private variable, so every later
 * read of the property returns that same ImageVector. It reuses the page body and notch-triangle
 * geometry in a single accent color, then paints a rectangular panel with small glyph outlines
 * near the top. A final path in the accent color is both filled and stroked, and it draws two
 * outlines over the panel. Paths paint in declaration order, so each later one covers the earlier
 * ones where they overlap.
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

// Lazily built and cached on first access
private var vividCptxIcon: ImageVector? = null

val DocumentIcons.VividCptx: ImageVector
    get() {
        // The cached value is read into a local so the null test and the return use the same
        // reference.
        val cached = vividCptxIcon
        if (cached != null) return cached
        // Path coordinates below are in a 72 by 96 unit space that scales with the requested size;
        // a 36 dp wide icon makes each unit half a dp.
        val icon = ImageVector.Builder(
            name = "VividCptx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Body outline runs clockwise from (0,2) and leaves out the area right of x=48 and
            // above y=28; it ends back at its start, so close() adds nothing.
            path(
                fill = SolidColor(Color(0xFF63B763)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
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
            // Triangle filling the notch, inset 4 units from the body's notch edges so a gap of
            // background shows between them.
            path(
                fill = SolidColor(Color(0xFF63B763)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Panel rectangle 60 units wide and 49 tall, from (6,41) to (66,90).
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()
                // Small glyph outlines in the top band, y about 6.1 to 20.7. Each moveTo opens a
                // separate subpath with the same fill.
                moveTo(11.8f, 6.1f)
                curveToRelative(1.1f, 0f, 2.4f, 0.4f, 3.2f, 1.2f)
                lineToRelative(-1.2f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-1.9f, 0.1f, -2.9f, 2f, -2.9f, 4.2f)
                curveToRelative(0f, 2.3f, 1f, 4.4f, 2.9f, 4.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.5f, 2.1f, -1f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.5f, 1.3f)
                curveToRelative(-3.6f, 0f, -5.7f, -3.1f, -5.7f, -7.4f)
                curveToRelative(0f, -4.2f, 2.1f, -7.4f, 5.8f, -7.4f)
                close()
                moveTo(16.4f, 6.4f)
                horizontalLineToRelative(4.1f)
                curveToRelative(2.4f, 0f, 3.9f, 2f, 3.9f, 4.9f)
                reflectiveCurveToRelative(-1.6f, 5f, -3.9f, 5f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3f)
                lineTo(16.4f, 6.4f)
                close()
                // This inner outline winds opposite to the surrounding one, so the default nonzero
                // fill leaves it as a hole.
                moveTo(19.9f, 13.4f)
                curveToRelative(0.9f, 0f, 1.5f, -0.9f, 1.5f, -2.1f)
                reflectiveCurveToRelative(-0.6f, -2f, -1.4f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.5f)
                close()
                moveTo(27.7f, 9.3f)
                horizontalLineToRelative(-2.8f)
                lineTo(24.9f, 6.4f)
                horizontalLineToRelative(8.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-2.9f)
                lineTo(27.8f, 9.3f)
                horizontalLineToRelative(-0.1f)
                close()
                // The reflective curves at each waist mirror the preceding control point. This
                // gives matching bends on both sides from only one stated offset per side.
                moveTo(36.9f, 13.6f)
                lineToRelative(-3.1f, -7.2f)
                lineTo(37f, 6.4f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.2f)
                lineToRelative(-3.1f, 7.2f)
                lineToRelative(3f, 7.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-1f, -3f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(3.2f, -7.1f)
                close()
            }
            // Fill and stroke share one color, and a 2-unit stroke is centered on the edge. Each
            // shape therefore grows 1 unit outward, so the leftmost point at x=17 is painted to
            // x=16. Holes shrink by 1 unit on each edge.
            path(
                fill = SolidColor(Color(0xFF63B763)),
                stroke = SolidColor(Color(0xFF63B763)),
                strokeLineWidth = 2f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Curved outline from (27.9,76.2) up through (17,62.7) to (27.9,49.2) and back
                // along an inner edge 1.7 to 7.2 units inside.
                moveTo(27.9f, 76.2f)
                curveToRelative(-7.4f, 0f, -10.9f, -6.5f, -10.9f, -13.5f)
                reflectiveCurveToRelative(3.4f, -13.5f, 10.9f, -13.5f)
                curveToRelative(2.3f, 0f, 4.2f, 0.6f, 5.6f, 1.4f)
                lineToRelative(-1f, 2.1f)
                curveToRelative(-1f, -0.6f, -2.7f, -1.1f, -4.2f, -1.1f)
                curveToRelative(-5.2f, 0f, -7.2f, 5.5f, -7.2f, 11f)
                curveToRelative(0f, 5.4f, 2.1f, 10.9f, 7.2f, 10.9f)
                curveToRelative(1.6f, 0f, 3.1f, -0.5f, 4.2f, -1.1f)
                lineToRelative(1f, 2.3f)
                curveToRelative(-1.4f, 1.1f, -3.2f, 1.5f, -5.6f, 1.5f)
                close()
                // Outer outline of a shape with a bowl. It runs down to y=84.1 on the left at x=38
                // and bulges to x=55 on the right.
                moveTo(45.1f, 76.2f)
                curveToRelative(-1.3f, 0f, -2.7f, -0.2f, -3.5f, -0.5f)
                verticalLineToRelative(8.4f)
                lineTo(38f, 84.1f)
                lineTo(38f, 56.4f)
                curveToRelative(1.9f, -1f, 4.4f, -1.4f, 7f, -1.4f)
                curveToRelative(6.5f, 0f, 10f, 4f, 10f, 10.3f)
                curveToRelative(0f, 6.8f, -3.9f, 10.9f, -9.9f, 10.9f)
                close()
                // Opposite winding to the previous subpath, so with nonzero fill this region is
                // cut out. The stroke then narrows it by 1 unit on each side.
                moveTo(44.8f, 57f)
                curveToRelative(-1.1f, 0f, -2.4f, 0.2f, -3.2f, 0.6f)
                verticalLineToRelative(16.1f)
                curveToRelative(0.7f, 0.2f, 1.6f, 0.4f, 2.8f, 0.4f)
                curveToRelative(4.6f, 0f, 7f, -3.1f, 7f, -8.6f)
                curveToRelative(-0.1f, -5.2f, -1.9f, -8.5f, -6.6f, -8.5f)
                close()
            }
        }.build()
        // Written only after a complete build(); later reads take the early return.
        vividCptxIcon = icon
        return icon
    }
