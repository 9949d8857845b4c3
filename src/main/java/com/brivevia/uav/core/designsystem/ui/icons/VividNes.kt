/*
 * Builds a 72 by 96 vector icon once and caches it in a private top-level field for every later
 * read of DocumentIcons.VividNes. It reuses the layered layout of a sheet with a notched corner, a
 * flap in the notch, and a white panel with header glyph outlines, painted in the red 0xFFFF141F.
 * Two final paths in a second red, 0xFFFF0021, paint over the panel. The first draws a solid
 * rounded piece pierced by a round hole beside a hollow rounded outline. The second draws a disc
 * that sits inside that outline.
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
 * The null check returns the cached vector, so the builder below runs only on a read that finds
 * the field null.
 */
public val DocumentIcons.VividNes: ImageVector
    get() {
        if (_vividNes != null) {
            return _vividNes!!
        }
        _vividNes = ImageVector.Builder(
            name = "VividNes",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // This path uses the same sheet outline, coordinate for coordinate, as in VividNef,
            // with the notch left at x 48..72, y 0..28.
            path(
                fill = SolidColor(Color(0xFFFF141F)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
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
            // The flap triangle matches VividNef's, keeping a 4-unit gap from the notch edges.
            path(
                fill = SolidColor(Color(0xFFFF141F)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel spans (6,41) to (66,90). The explicit line back to (6,41) means close()
            // adds only a zero-length segment.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(19.9f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(23.2f, 12.0f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(19.9f, 6.4f)
                close()
                // Unlike the preceding glyphs, this glyph outline is built mostly from relative
                // cubic curves. It ends with a short straight step before close() returns it to
                // (31.1,16.7).
                moveTo(31.1f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0.0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
            }
            // The right piece runs from (45.3,48.8) left to x 37.6, down 34 to y 82.8 and back to
            // x 45.3. It then curves to (53,75.1), runs up to (53,56.4) and curves back to the
            // start, giving a straight left edge and rounded right corners.
            path(
                fill = SolidColor(Color(0xFFFF0021)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(45.3f, 48.8f)
                horizontalLineToRelative(-7.7f)
                verticalLineToRelative(34.0f)
                horizontalLineToRelative(7.7f)
                curveToRelative(4.2f, 0.0f, 7.7f, -3.4f, 7.7f, -7.7f)
                lineTo(53.0f, 56.4f)
                curveToRelative(0.0f, -4.2f, -3.4f, -7.6f, -7.7f, -7.6f)
                close()
                // This subpath is a radius-4 circle around (45.3,66.8): one explicit curve
                // followed by three reflective curves, each mirroring the previous control point,
                // forms four quarter arcs. It winds opposite to the piece around it, so the
                // non-zero rule cuts it out as a hole spanning x 41.3..49.3, y 62.8..70.8.
                moveTo(45.3f, 70.8f)
                curveToRelative(-2.2f, 0.0f, -4.0f, -1.8f, -4.0f, -4.0f)
                reflectiveCurveToRelative(1.8f, -4.0f, 4.0f, -4.0f)
                reflectiveCurveToRelative(4.0f, 1.8f, 4.0f, 4.0f)
                reflectiveCurveToRelative(-1.8f, 4.0f, -4.0f, 4.0f)
                close()
                // The left outline's outer edge spans x 19..35.7 and y 48.7..82.8, with rounded
                // left corners and a straight right edge. The 1.9-unit gap to the right piece's
                // edge at x 37.6 lets the white panel show between them.
                moveTo(35.7f, 82.8f)
                horizontalLineToRelative(-9.0f)
                curveToRelative(-4.2f, 0.0f, -7.7f, -3.4f, -7.7f, -7.7f)
                lineTo(19.0f, 56.4f)
                curveToRelative(0.0f, -4.3f, 3.4f, -7.7f, 7.7f, -7.7f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(34.1f)
                close()
                // This inner edge runs in the opposite direction to the one before it, so it
                // hollows the piece out and leaves walls about 2 units thick: inner x 21..33.8
                // against outer 19..35.7, and inner y 50.8..80.9 against outer 48.7..82.8.
                moveTo(26.7f, 50.8f)
                curveToRelative(-3.1f, 0.0f, -5.7f, 2.5f, -5.7f, 5.7f)
                verticalLineToRelative(18.7f)
                curveToRelative(0.0f, 3.1f, 2.5f, 5.7f, 5.7f, 5.7f)
                horizontalLineToRelative(7.1f)
                lineTo(33.8f, 50.8f)
                horizontalLineToRelative(-7.1f)
                close()
            }
            // This disc has radius 4 around (27.3,58.8) and spans x 23.3..31.3, y 54.8..62.8. That
            // lies entirely within the hollow of the left outline, so it shows as solid red inside
            // it.
            path(
                fill = SolidColor(Color(0xFFFF0021)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(27.3f, 62.8f)
                curveToRelative(-2.2f, 0.0f, -4.0f, -1.8f, -4.0f, -4.0f)
                reflectiveCurveToRelative(1.8f, -4.0f, 4.0f, -4.0f)
                reflectiveCurveToRelative(4.0f, 1.8f, 4.0f, 4.0f)
                reflectiveCurveToRelative(-1.8f, 4.0f, -4.0f, 4.0f)
                close()
            }
        }.build()
        return _vividNes!!
    }

/**
 * This field is null until the first read and is assigned only inside the getter above.
 */
private var _vividNes: ImageVector? = null
