/*
 * Builds a 72 by 96 vector icon the first time it is read and caches it, so later reads return the
 * same ImageVector. The icon is a gray page with a folded corner, a white panel holding three gray
 * bars, and white letter shapes near the top. The getter checks the private backing field, fills
 * it from ImageVector.Builder when it is null, and returns it. Paths paint in the order they are
 * declared, so the white panel covers the gray body, and the gray bars, declared after the panel,
 * land on top of the white.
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

public val DocumentIcons.VividTxt: ImageVector
    get() {
        // Only the first read pays for building the paths; every later read gets the cached
        // instance from the private field at the bottom of this file.
        if (_VividTxt != null) {
            return _VividTxt!!
        }
        // Viewport and default size are both 72 by 96, so at the default size one path unit is one
        // dp; any other requested size scales every coordinate by the same ratio.
        _VividTxt = ImageVector.Builder(
            name = "VividTxt",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Page outline with 2-unit rounded corners. It runs down the left edge, across the
                // bottom and up the right edge only as far as y 28, then steps in to x 48 and goes
                // up to the top, leaving the top-right 24 by 28 corner empty for the fold.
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
            // Dog-ear fold
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Fold triangle with corners near (52, 1.2), (52, 24) and (71.9, 24); it stops 4
                // units short of the notch edges at x 48 and y 28, so a thin gap separates the
                // fold from the page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Panel rectangle from (6, 41) to (66, 90), 60 wide and 49 tall.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // TXT letters
                moveTo(8.9f, 9.3f)
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()
                moveTo(20.4f, 13.6f)
                lineTo(17f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                lineTo(24f, 20.7f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f)
                close()
                // Same outline as the first letter shifted right, with its bar from x 29.4 to 39
                // and its stem from x 32.5 to 35.8.
                moveTo(32.5f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(29.4f, 6.4f)
                lineTo(39f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.5f, 9.3f)
                close()
            }
            // Data lines (gray)
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Three bars, each 42.8 wide and 6.2 tall and starting at x 14.6, with tops at
                // 77.2, 62.4 and 47.4, so their tops are 14.8 and 15 apart; all three fit inside
                // the panel's box.
                moveTo(14.6f, 77.2f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 83.4f)
                close()
                moveTo(14.6f, 62.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 68.6f)
                close()
                moveTo(14.6f, 47.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 53.6f)
                close()
            }
        }.build()
        // The field was assigned just above, so this non-null assertion cannot fail on the build
        // path.
        return _VividTxt!!
    }

/**
 * Starts null and is written only by the getter above; because it is private to this file nothing
 * else can reset it, so the first vector built is kept for the life of the process.
 */
private var _VividTxt: ImageVector? = null
