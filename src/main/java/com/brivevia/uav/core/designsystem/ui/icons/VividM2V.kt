/*
 * Builds a 72 by 96 unit page icon on first use and returns the same ImageVector on later reads,
 * keeping it in a private top-level nullable variable. Four filled paths are drawn in order, and
 * later paths paint over earlier ones: the orange body, the orange fold, a white layer with a
 * lower panel and three letter shapes near the top, and an orange strip whose inner sub-paths wind
 * against its outline so they show as holes onto the white panel beneath.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter checks the cache first, so the builder runs only while the cached value is null.
 */
val DocumentIcons.VividM2V: ImageVector
    get() {
        // The double-bang is needed because Kotlin does not smart-cast a mutable top-level
        // property after a null check.
        if (_VividM2V != null) return _VividM2V!!
        // The viewport equals the default size, so one path unit is one dp when the icon is drawn
        // at 72 by 96 dp.
        _VividM2V = ImageVector.Builder(
            name = "VividM2V",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // 1. 문서 본체 (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // The outline has radius-2 rounded corners, and its top-right corner is cut back
                // to leave a notch that the fold path fills.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge climbs only to y 28, then runs left to x 50 and curves up to x
                // 48, so the notch is 24 wide and 28 tall.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // 2. 접힌 부분 (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // The fold sits inside the notch with a gap: its left edge is at x 52, four units
                // right of the notch wall at 48, and its base at y 24 is four units above the body
                // edge at 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // 3. 흰색 영역과 'M2V' 텍스트 (White)
            path(fill = SolidColor(Color.White)) {
                // 아래쪽 흰색 사각형
                moveTo(6f, 41f)
                // The panel spans x 6 to 66 and y 41 to 90. It comes after the body so it covers
                // it, and before the strip so the strip's holes show white.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // 'M'
                moveTo(7.1f, 6.4f)
                // The letters sit on the orange body between y 6.4 and 20.7. They are closed
                // sub-paths that overlap neither each other nor the panel, so sharing one fill
                // cuts no holes.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point, so the inner notch is
                // symmetric about the 0.1 step before it.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                lineTo(18f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()

                // '2'
                moveTo(21.4f, 19.1f)
                // The bottom bar spans y 17.9 to 20.8, and the last curve ends exactly at the
                // start point 21.4, 19.1.
                curveToRelative(0f, -5f, 4.5f, -5.5f, 4.5f, -8.4f)
                curveToRelative(0f, -1f, -0.5f, -1.4f, -1.2f, -1.4f)
                curveToRelative(-0.6f, 0f, -1.1f, 0.3f, -1.4f, 0.8f)
                lineToRelative(-2.2f, -1.8f)
                curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                curveToRelative(2.1f, 0f, 4.2f, 1.3f, 4.2f, 4.2f)
                curveToRelative(0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.9f)
                curveToRelative(-0.2f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f)
                close()

                // 'V'
                moveTo(31.1f, 6.4f)
                // The tip is a flat base from x 35 to 38.3 at y 20.7, and the inner notch bottoms
                // out at y 16.8.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.6f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.7f, -8.1f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-3.9f, 14.3f)
                lineTo(35f, 20.7f)
                lineTo(31.1f, 6.4f)
                close()
            }

            // 4. 필름 스트립과 재생 버튼 (Orange)
            path(fill = SolidColor(Color(0xFFFF6600))) {
                // The outline runs from x 13 to 59 and y 47.9 to 83.1, traced right, up, left,
                // then down. Under the default non-zero fill, each later sub-path that winds the
                // other way is subtracted.
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()

                // Each sprocket hole is about 5.5 by 3.9. The bottom row spans y 76.4 to 80.4 and
                // the top row spans y 50.3 to 54.3.
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()

                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()

                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()

                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(41.6f, 50.3f)
                lineTo(47f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(41.6f, 76.4f)
                lineTo(47f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()

                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()

                // The triangle points right, from 32.4, 60 to a rounded tip near x 40 and back to
                // 32.4, 71. Its winding is opposite to the outer rectangle's, so it is cut out.
                moveTo(32.4f, 60f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2f, 0f, 2.8f)
                lineTo(32.4f, 71f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()

                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()

                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
            }
        }.build()
        // Returns the instance stored just above.
        return _VividM2V!!
    }

/**
 * Stays null until the first getter read. Because it is private, only this getter assigns it.
 */
private var _VividM2V: ImageVector? = null
