/*
 * Builds a 72 by 96 document-shaped vector icon and caches it so later reads reuse it. The getter
 * draws four filled paths in order: a grey page with its top-right corner cut away, a grey fold
 * triangle, a white panel with letter-shaped subpaths, and grey arrows on top of the panel. Each
 * later path paints over the earlier ones, so their order sets what shows.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The first read builds the vector and stores it in the private backing field. Every read after
 * that returns that same stored instance.
 */
public val DocumentIcons.VividCgi: ImageVector
    get() {
        if (_VividCgi != null) {
            return _VividCgi!!
        }
        // The viewport matches the default size, so one path unit is one dp. The 72 by 96 size
        // gives a 3:4 portrait page.
        _VividCgi = ImageVector.Builder(name = "VividCgi", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight =
                96.0f).apply {
            // The page outline runs from (0,2) down the left edge, across the bottom and up to
            // y=28. It then steps in to x=48 and up to the top, which leaves a 24-unit notch in
            // the top-right corner. The corners are rounded with curves of radius about 2.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
            // The fold triangle runs from (52,1.2) to (52,24) to (71.9,24). It sits 4 units right
            // of and above the notch edges at x=48 and y=28, so a thin gap separates it from the
            // page.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The white fill is drawn after the grey page, so these shapes show as cut-outs on it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel spans x 6 to 66 and y 41 to 90. This gives a 60 by 49 area for the
                // arrows drawn later.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The letter-shaped subpaths sit in the band from about y=6 to y=21, to the left
                // of the fold. None of them overlap, so the default fill type leaves them all
                // solid.
                moveTo(12.5f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.2f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                moveTo(24.3f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()
                moveTo(32.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.2f, 6.4f)
                close()
            }
            // This grey path comes last so the arrows paint over the white panel rather than being
            // hidden by it.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The lower arrow has its tip at (16.1,74.1) and points left. Its head reaches
                // x=30.7, and its 5-unit-high shaft runs 25 units, from x=30.7 to 55.7.
                moveTo(16.1f, 74.1f)
                lineToRelative(14.6f, 9.4f)
                verticalLineToRelative(-6.9f)
                horizontalLineToRelative(25.0f)
                verticalLineToRelative(-5.0f)
                horizontalLineToRelative(-25.0f)
                verticalLineToRelative(-6.8f)
                close()
                // The upper arrow's shaft runs from x=16.3 to 41.3. Its head tip is at
                // (55.9,57.9), so it points right, opposite the lower arrow.
                moveTo(41.3f, 55.4f)
                horizontalLineToRelative(-25.0f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(25.0f)
                verticalLineToRelative(6.9f)
                lineToRelative(14.6f, -9.4f)
                lineToRelative(-14.6f, -9.4f)
                close()
            }
        }
                .build()
        // The getter returns the value stored just above, so the non-null assertion holds on this
        // path.
        return _VividCgi!!
    }

/**
 * The field starts as null, which makes the first read of the property build the vector.
 */
private var _VividCgi: ImageVector? = null
