/*
 * Builds a document icon with the same 72 by 96 page outline, notch and folded corner as VividAdn,
 * using one fill color for the page, corner and lettering. Paths are added in paint order: a white
 * content rectangle and two small label glyphs, then large lettering that is filled and stroked
 * over the white rectangle. The image is built on the first read and cached in a private top-level
 * variable.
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
 * The first access builds the image, and each later access returns the cached instance.
 */
val DocumentIcons.VividAi: ImageVector
    get() {
        // The `!!` is required because a mutable top-level var cannot be smart-cast after the null
        // check.
        if (_VividAi != null) return _VividAi!!
        _VividAi = ImageVector.Builder(
            name = "VividAi",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // This is the same outline as in VividAdn, leaving the region x 48..72, y 0..28
                // open for the folded corner.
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
                fill = SolidColor(Color(0xFFFEA500)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The folded corner sits 4 units inside the notch edges at x=48 and y=28, leaving
                // a visible gap from the page body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Content area and label text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // White 60 by 49 rectangle from (6,41) to (66,90); the large lettering path comes
                // later and is painted over it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Label text
                moveTo(9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(9f, 6.4f)
                close()
                // This subpath winds opposite to the first glyph's outline, so the default NonZero
                // fill rule leaves it as a hole.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // The second label glyph is a plain 3.3 by 14.3 bar from x=18.7 to x=22, with no
                // inner subpath.
                moveTo(18.7f, 6.4f)
                lineTo(22f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f)
                close()
            }
            // Large "Ai" lettering, filled and outlined
            path(
                fill = SolidColor(Color(0xFFFEA500)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFFEA500)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.25f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // Letter A
                moveTo(37.8f, 80.3f)
                // The 1.25 stroke is centered on each contour, so every edge grows 0.625 units
                // outward; the outer shape spans x 18.6..41.8 and y 51.4..80.3 before the stroke
                // is added.
                lineToRelative(-2.7f, -8.7f)
                lineTo(25f, 71.6f)
                lineToRelative(-2.7f, 8.7f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(9.7f, -28.9f)
                lineTo(32f, 51.4f)
                lineToRelative(9.8f, 28.9f)
                horizontalLineToRelative(-4f)
                close()
                // Inner part of the A
                moveTo(31f, 58.4f)
                // This inner triangle runs counterclockwise against the clockwise outer contour,
                // so it is a hole in the fill. The stroke also traces its edge, which shrinks the
                // hole by 0.625 on each side.
                curveToRelative(-0.3f, -1.1f, -0.7f, -2.6f, -0.8f, -3.7f)
                horizontalLineToRelative(-0.1f)
                curveToRelative(-0.2f, 1f, -0.5f, 2.5f, -0.9f, 3.7f)
                lineToRelative(-3.4f, 10.9f)
                horizontalLineToRelative(8.6f)
                lineTo(31f, 58.4f)
                close()
                // Dot of the i
                moveTo(47.7f, 53.4f)
                // Four half-curves form an ellipse centered at (47.7,51.3), 4.4 units wide and 4.2
                // tall.
                curveToRelative(-1.2f, 0f, -2.2f, -0.9f, -2.2f, -2.1f)
                reflectiveCurveToRelative(1f, -2.1f, 2.2f, -2.1f)
                reflectiveCurveToRelative(2.2f, 0.9f, 2.2f, 2.1f)
                reflectiveCurveToRelative(-1f, 2.1f, -2.2f, 2.1f)
                close()
                // Stem of the i
                moveTo(45.9f, 80.3f)
                // The stem is a rectangle 3.7 units wide from y=57.7 to y=80.3, sharing the y=80.3
                // baseline with the outer shape above.
                lineTo(45.9f, 57.7f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(22.6f)
                horizontalLineToRelative(-3.7f)
                close()
            }
        }.build()
        // Returns the cached instance; the `!!` is needed again because the var cannot be
        // smart-cast.
        return _VividAi!!
    }

/**
 * Backing cache, null until the first read; it is private to this file, so only the getter above
 * assigns it.
 */
private var _VividAi: ImageVector? = null
