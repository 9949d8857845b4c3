/*
 * Defines a vector icon on DocumentIcons: a 72 by 96 page shape in the solid colour 0xFFC7A008,
 * with its top-right corner cut away. The getter builds the ImageVector on first access and keeps
 * it in the private field.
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
 * Placeholder icon: the page body only, in its own colour, with no drawn label.
 */
private var _VividIfo: ImageVector? = null

public val DocumentIcons.VividIfo: ImageVector
    get() {
        // Once the vector is built, it is returned from the field, so later reads get the same
        // instance without rebuilding the path.
        if (_VividIfo != null) {
            return _VividIfo!!
        }
        // The viewport matches the default size, so one path unit is one dp at default size.
        _VividIfo = ImageVector.Builder(name = "VividIfo", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFFC7A008)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The outline starts just below the top-left corner, which has a radius of 2. The
                // left edge runs to y 94, and the curve reaches (2, 96).
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // From (72, 94) the right edge stops at y 28. The path then runs left to x 50 and
                // curves to (48, 26), which leaves a 24 by 28 notch empty at the top right.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                // This curve rounds the top-left corner from (2, 0) back to the start point at (0,
                // 2).
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
        }
            .build()
        return _VividIfo!!
    }
