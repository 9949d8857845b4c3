/*
 * Provides a second cached document icon on DocumentIcons and builds it the same way. The getter
 * returns the stored vector when it is present; otherwise it builds the vector once in a 72 by 96
 * viewport, stores it and returns it. Four paths paint in order: a grey sheet with its top-right
 * corner cut, a grey flap in that cut, white shapes (a content panel and the letters E and L), and
 * a grey glyph on the panel that is both filled and stroked.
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

public val DocumentIcons.VividEl: ImageVector
    get() {
        if (_vividEl != null) {
            // The double-bang is required here too, since a mutable top-level property is not
            // smart-cast after the null check.
            return _vividEl!!
        }
        // As in VividEditorconfig, the default dp size equals the viewport, so one unit is one dp
        // at natural size.
        _vividEl = Builder(name = "VividEl", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Sheet background
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // This is the same cut-corner sheet outline as VividEditorconfig, leaving the
                // region x 48–72, y 0–28 empty, but it is filled grey instead of white.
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
            // Corner flap
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The flap has the same grey as the sheet. No path here covers the 4-unit strips
                // at x 48–52 and y 24–28 between the flap and the sheet, so they stay transparent
                // and outline the fold.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Content panel
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // "E" letter
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 9.3f)
                lineTo(9.9f, 12.0f)
                lineTo(13.0f, 12.0f)
                verticalLineToRelative(2.9f)
                lineTo(9.9f, 14.9f)
                verticalLineToRelative(2.9f)
                lineTo(14.0f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // "L" letter
                moveTo(17.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(17.1f, 6.4f)
                close()
            }
            // The only stroked path uses the same colour as its fill, and the stroke is centred on
            // the outline. The 1-unit stroke therefore widens the glyph by 0.5 units on every side
            // instead of drawing a separate border.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)), strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Glyph on the content panel, filled and outlined
                moveTo(47.9f, 75.0f)
                horizontalLineToRelative(0.8f)
                curveToRelative(0.0f, 2.4f, -0.4f, 4.2f, -1.2f, 5.3f)
                curveToRelative(-0.8f, 1.1f, -1.8f, 1.7f, -3.0f, 1.7f)
                curveToRelative(-1.0f, 0.0f, -1.9f, -0.4f, -2.8f, -1.1f)
                curveToRelative(-0.9f, -0.7f, -1.7f, -2.7f, -2.4f, -5.9f)
                lineToRelative(-2.0f, -8.9f)
                lineToRelative(-6.9f, 15.6f)
                horizontalLineTo(26.0f)
                lineToRelative(9.9f, -21.2f)
                curveToRelative(-0.5f, -2.7f, -1.2f, -4.8f, -1.9f, -6.1f)
                reflectiveCurveToRelative(-1.7f, -2.0f, -2.7f, -2.0f)
                curveToRelative(-0.9f, 0.0f, -1.6f, 0.3f, -2.3f, 1.0f)
                curveToRelative(-0.6f, 0.7f, -1.0f, 1.7f, -1.1f, 3.1f)
                horizontalLineToRelative(-0.8f)
                curveToRelative(0.0f, -2.3f, 0.5f, -4.1f, 1.4f, -5.4f)
                reflectiveCurveToRelative(1.9f, -2.0f, 3.2f, -2.0f)
                curveToRelative(0.8f, 0.0f, 1.6f, 0.3f, 2.3f, 1.0f)
                curveToRelative(0.7f, 0.7f, 1.4f, 1.8f, 1.9f, 3.5f)
                curveToRelative(0.6f, 1.7f, 1.4f, 5.1f, 2.6f, 10.3f)
                lineToRelative(1.6f, 7.3f)
                curveToRelative(0.7f, 3.0f, 1.4f, 5.0f, 2.1f, 6.1f)
                curveToRelative(0.7f, 1.0f, 1.6f, 1.5f, 2.6f, 1.5f)
                curveToRelative(1.9f, -0.1f, 2.9f, -1.3f, 3.1f, -3.8f)
                close()
            }
        }
        .build()
        // This line is reached only after the build has assigned the field.
        return _vividEl!!
    }

/**
 * The cache for the getter is null until the first read, and nothing in this file clears it.
 */
private var _vividEl: ImageVector? = null
