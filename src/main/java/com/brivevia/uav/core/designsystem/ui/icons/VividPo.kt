/*
 * Lazily builds and caches a brown document icon on a 72 by 96 viewport, exposed as the VividPo
 * property on DocumentIcons. The first read stores the built ImageVector in a file-private
 * variable, and every later read returns it without rebuilding. Four paths are layered in order:
 * the page body and the folded corner in brown, then a white panel with the white letters P and O,
 * then two brown glyphs inside the panel. The glyphs are both filled and stroked, so they come out
 * slightly heavier than their outlines.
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
 * Null until the getter's first call, and never cleared in the shown code.
 */
private var cachedVividPo: ImageVector? = null

public val DocumentIcons.VividPo: ImageVector
    get() {
        // If the vector is already built, this skips the builder entirely.
        if (cachedVividPo != null) {
            return cachedVividPo!!
        }

        cachedVividPo = ImageVector.Builder(
            name = "VividPo",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document outline
            path(
                fill = SolidColor(Color(0xFFA87C2D)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // The page body has rounded 2-unit corners and an empty top-right area, x 48..72
                // by y 0..28, which is left for the folded corner.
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

            // Folded corner
            path(
                fill = SolidColor(Color(0xFFA87C2D)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // This triangle from (52, 1.2) to (71.9, 24) sits 4 units inside that empty area,
                // so a thin gap separates it from the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White symbol area and "PO" text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // The panel spans x 6..66 and y 41..90. The explicit return to (6, 41) makes the
                // close that follows a zero-length segment.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                lineTo(6f, 41f)
                close()

                // P
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                // The first control point mirrors the previous one, (15.5, 8.4), about the join at
                // (15.5, 11.3), which gives (15.5, 14.2), so the P's bowl bends smoothly at its
                // rightmost point.
                reflectiveCurveToRelative(-1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter runs opposite to the P outline, so under the non-zero fill rule it
                // becomes a hole showing the brown body.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()

                // O
                moveTo(23.6f, 6.1f)
                // The O's outer edge goes top, right, bottom, left through (29.5, 13.4), (23.6,
                // 20.9) and (17.8, 13.4). Each reflective curve reuses the mirrored control point
                // for a smooth join.
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                reflectiveCurveToRelative(-2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                // The inner loop starts at the bottom, (23.6, 17.8), and winds the other way, so
                // the middle of the O is left unfilled.
                moveTo(23.6f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }

            // Symbol glyphs, filled and outlined
            path(
                fill = SolidColor(Color(0xFFA87C2D)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFA87C2D)),
                strokeAlpha = 1f,
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType,
            ) {
                // Left glyph
                moveTo(34.9f, 68.2f)
                // This path has both a fill and a 0.75-wide stroke in the same colour, so every
                // edge extends 0.375 units beyond its outline. The left glyph spans roughly x 16.4
                // to 37.7 and y 50.1 to 73.5.
                curveToRelative(-2.5f, -2.4f, -4.7f, -4.6f, -6f, -9.6f)
                horizontalLineToRelative(8.8f)
                lineTo(37.7f, 55f)
                lineTo(29f, 55f)
                verticalLineToRelative(-4.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(9f)
                reflectiveCurveToRelative(-0.1f, 0.7f, -0.2f, 1.3f)
                curveToRelative(-1.3f, 4.9f, -2.7f, 8f, -8.8f, 11f)
                lineToRelative(1.3f, 3.7f)
                curveToRelative(5.7f, -3f, 8.7f, -6.9f, 10f, -11.1f)
                curveToRelative(1.3f, 3.2f, 3.4f, 5.8f, 5.8f, 8.2f)
                lineToRelative(1.4f, -3.7f)
                close()
                // Letter A
                moveTo(46.5f, 56.2f)
                // The letter's outer edge spans x 32.7..55.3 and y 56.2..80.9, with its feet at
                // (36.5, 80.9) and (51.5, 80.9) and its crossbar edge at y 73.5.
                horizontalLineToRelative(-5f)
                lineToRelative(-8.8f, 24.7f)
                horizontalLineToRelative(3.8f)
                lineToRelative(2.5f, -7.4f)
                horizontalLineToRelative(10f)
                lineToRelative(2.5f, 7.4f)
                horizontalLineToRelative(3.8f)
                lineToRelative(-8.8f, -24.7f)
                close()
                // The triangle from (40.3, 69.8) up to (44.1, 60) and down to (47.9, 69.9) winds
                // opposite to the outer edge, so it opens the A's counter above the crossbar.
                moveTo(40.3f, 69.8f)
                lineToRelative(3.8f, -9.8f)
                lineToRelative(3.8f, 9.9f)
                lineToRelative(-7.6f, -0.1f)
                close()
            }
        }.build()

        // The value cannot be null here, since it was just assigned.
        return cachedVividPo!!
    }
