/*
 * Builds a 72 by 96 document icon from vector paths and caches it. The page is a grey sheet with
 * its top-right corner cut away, and a grey fold sits in that gap. A white panel and an H-shaped
 * glyph are painted over the sheet, followed by a grey frame and bars. The getter builds the image
 * on its first access, stores it in the private field, and returns that same instance on every
 * later access.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividH: ImageVector
    get() {
        // A non-null field means the image was already built, so the path construction below runs
        // only while the field is still null.
        if (_vividH != null) {
            return _vividH!!
        }
        // The viewport matches the dp size, so one path unit equals 1 dp.
        _vividH = Builder(name = "VividH", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight =
                96.0f).apply {
            // The sheet outline traced counter-clockwise from (0,2) has corners of radius 2. Its
            // right edge stops at y=28 and steps in to x=48, which leaves the region x 48 to 72, y
            // 0 to 28 open for the fold.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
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
            // The fold triangle runs from (52,1.2) to (52,24) to (71.9,24). It sits 4 units inside
            // the cut edges at x=48 and y=28, so a gap separates it from the sheet.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White paths are drawn after the grey sheet, so they cover it. This path holds the
            // panel (x 6 to 66, y 41 to 90) and the H glyph at x 6.6 to 16.4, whose crossbar spans
            // y 12.2 to 15.0.
            path(fill = SolidColor(Color(0xFFffffff)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(13.1f, 15.0f)
                lineTo(9.9f, 15.0f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
            }
            // The outer square is 18.1 to 53.1 by 48 to 83, and the inner rectangle winds the
            // opposite way. Under NonZero the inner area cancels, leaving a frame whose top band,
            // from y 48 to 54.8, is thicker than its sides.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 0.25f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(53.1f, 48.0f)
                horizontalLineToRelative(-35.0f)
                verticalLineToRelative(35.0f)
                horizontalLineToRelative(35.0f)
                lineTo(53.1f, 48.0f)
                close()
                moveTo(51.2f, 81.0f)
                horizontalLineToRelative(-31.0f)
                lineTo(20.2f, 54.8f)
                horizontalLineToRelative(31.0f)
                lineTo(51.2f, 81.0f)
                close()
            }
            // The bars fall inside the frame's opening, which runs from y 54.8 to 81. One wide bar
            // 25 units across is followed by four bars 15.3 units across, with their left edges
            // alternating between x 27.2 and 29.4.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 0.25f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(23.1f, 57.9f)
                horizontalLineToRelative(25.0f)
                verticalLineToRelative(3.5f)
                horizontalLineToRelative(-25.0f)
                close()
                moveTo(27.2f, 63.6f)
                horizontalLineToRelative(15.3f)
                lineTo(42.5f, 65.0f)
                lineTo(27.2f, 65.0f)
                verticalLineToRelative(-1.4f)
                close()
                moveTo(29.4f, 67.9f)
                horizontalLineToRelative(15.3f)
                verticalLineToRelative(1.5f)
                lineTo(29.4f, 69.4f)
                verticalLineToRelative(-1.5f)
                close()
                moveTo(27.2f, 72.4f)
                horizontalLineToRelative(15.3f)
                verticalLineToRelative(1.5f)
                lineTo(27.2f, 73.9f)
                verticalLineToRelative(-1.5f)
                close()
                moveTo(29.4f, 77.0f)
                horizontalLineToRelative(15.3f)
                verticalLineToRelative(1.5f)
                lineTo(29.4f, 78.5f)
                lineTo(29.4f, 77.0f)
                close()
            }
        }
        .build()
        return _vividH!!
    }

/**
 * Backing cache for the getter; it is null until the first access.
 */
private var _vividH: ImageVector? = null
