/*
 * Defines a 72 by 96 vector icon as an extension property on DocumentIcons, built once with
 * ImageVector.Builder and cached in the private _vividNix. It reuses VividNfo's sheet, notch and
 * flap geometry with a 666666 fill, then paints a white panel with three top-band shapes and
 * finally four filled bars. Paths paint in declaration order, so the panel must follow the sheet
 * and the bars must follow the panel to stay visible.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividNix: ImageVector
    get() {
        // Early return of the cached instance. The !! is needed because a mutable top-level
        // property is not smart-cast.
        if (_vividNix != null) {
            return _vividNix!!
        }
        // The viewport matches the default dp size, so one unit is one dp at 72 by 96 dp.
        _vividNix = Builder(name = "VividNix", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Sheet outline that leaves the notch x 48..72, y 0..28 open at the top right for
                // the flap.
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
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The flap is kept 4 units inside the notch on both axes (x from 52, y up to 24),
                // leaving a visible gap against the sheet.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // White panel x 6..66, y 41..90 on which the bars are painted.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The points of this subpath match VividNfo's first top-band shape exactly.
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
                // Plain rectangle x 19.9..23.2, y 6.4..20.7.
                moveTo(19.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(19.9f, 6.4f)
                close()
                // A single closed outline spanning x 25.8..36.5, y 6.4..20.7, starting at its left
                // middle point. Inward notches meet at (31.1, 11.1) from the top and at (31.1,
                // 16.0) from the bottom.
                moveTo(29.2f, 13.6f)
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineTo(33.0f, 13.6f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3.0f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3.0f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Four closed bars, each 37 wide and 4.3 tall, with tops at 48.9, 58.5, 68.1 and
                // 77.7 (9.6 apart). The second and fourth start at x 21 instead of 14, so rows
                // alternate between x 14..51 and x 21..58. This path has no stroke, so the fill
                // alone sets the bar size.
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
                moveTo(21.0f, 77.7f)
                horizontalLineToRelative(37.0f)
                // The absolute lineTo ends at (58, 82), the same point verticalLineToRelative(4.3)
                // would reach, so the fourth bar matches the others.
                lineTo(58.0f, 82.0f)
                lineTo(21.0f, 82.0f)
                close()
            }
        }
        .build()
        // Returns the freshly stored instance, so later reads take the early return.
        return _vividNix!!
    }

/**
 * Backing cache for the getter, null until the first access builds the icon.
 */
private var _vividNix: ImageVector? = null
