/*
 * Builds a 72 by 96 vector icon on the first read of the VividMm extension property and stores it
 * in a private file-level field, so every later read returns that same ImageVector. The sheet,
 * notch and corner triangle use the same geometry as the other document icons in this package, but
 * with their own fill color. On top of them, a white layer holds a large rectangle and two glyph
 * outlines. The final path lays four staggered bars over the white rectangle, and path order
 * decides what paints over what.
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
 * Stays null until the getter first runs and then keeps the built icon for reuse.
 */
private var cachedVividMm: ImageVector? = null

val DocumentIcons.VividMm: ImageVector
    get() {
        // The field is read once into a local so that the null check can smart-cast it.
        val current = cachedVividMm
        if (current != null) return current
        // The 72 by 96 viewport matches the 72 by 96 dp default size, so coordinates below map one
        // unit to one dp.
        return ImageVector.Builder(
            name = "VividMm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // The sheet outline leaves x 48–72, y 0–28 open at the top right for the triangle
            // drawn next.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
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
            // The triangle sits in the notch, inset 4 units from the sheet's edges at x 48 and y
            // 28.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The white fill draws after both sheet paths, so it covers them wherever it lies.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // The backdrop rectangle spans x 6 to 66 and y 41 to 90, and the bars in the last
                // path draw over it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The first glyph is a closed outline from x 7.1 to 18.9 and y 6.4 to 20.7; most
                // later steps are relative, so each one depends on the point before it.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                // The second glyph starts at x 22.7, 15.6 units right of the first glyph's start,
                // and largely repeats the first one's relative steps.
                moveTo(22.7f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(1.0f, -14.3f)
                close()
            }
            // These bars draw after the white layer, so they show on top of the rectangle in the
            // sheet color.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // Each bar is 37 by 4.3 units. Their tops fall at y 48.9, 58.5, 68.1 and 77.7, so
                // the spacing is 9.6. The left edge alternates between x 14 and 21, which keeps
                // every bar inside the rectangle's x 6 to 66 span.
                moveTo(14.0f, 48.9f)
                horizontalLineToRelative(37.0f)
                verticalLineToRelative(4.3f)
                lineTo(14.0f, 53.2f)
                close()
                moveTo(21.0f, 58.5f)
                horizontalLineToRelative(37.0f)
                verticalLineToRelative(4.3f)
                lineTo(21.0f, 62.8f)
                close()
                moveTo(14.0f, 68.1f)
                horizontalLineToRelative(37.0f)
                verticalLineToRelative(4.3f)
                lineTo(14.0f, 72.4f)
                close()
                // The last bar ends at y 82.0 (77.7 + 4.3), 8 units above the white rectangle's
                // bottom edge at y 90.
                moveTo(21.0f, 77.7f)
                horizontalLineToRelative(37.0f)
                lineTo(58.0f, 82.0f)
                lineTo(21.0f, 82.0f)
                close()
            }
        }.build().also { cachedVividMm = it }
    }
