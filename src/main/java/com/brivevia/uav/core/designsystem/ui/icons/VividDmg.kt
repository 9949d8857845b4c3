/*
 * Builds a 72×96 document icon the first time DocumentIcons.VividDmg is read, keeps it in a
 * file-private variable and returns that instance from then on. It uses the same page, folded
 * corner and white panel geometry as VividDll, but with its own fill, D-M-G lettering and a drive
 * graphic. Paths paint in order, so the drive graphic, drawn last in the page fill, sits on top of
 * the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read. The getter assigns it once and then returns it without rebuilding.
 */
private var _VividDmg: ImageVector? = null

val DocumentIcons.VividDmg: ImageVector
    get() {
        if (_VividDmg != null) return _VividDmg!!
        _VividDmg = ImageVector.Builder(
            name = "VividDmg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // page sheet
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                // A page outline with a notch at the top right. The folded-corner triangle added
                // next sits inside that notch with a 4-unit gap.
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
            // folded corner (top-right)
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and lettering
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // lower panel
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                // This line returns to the start point explicitly, so close() adds no further
                // segment. The rectangle covers x 6–66 and y 41–90.
                lineTo(6f, 41f)
                close()
                // letter D
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The inner counter winds opposite to the D outline, so the nonzero fill leaves it
                // as a hole in the white.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // letter M
                moveTo(18.8f, 6.4f)
                // The M is one closed outline that starts at (18.8,6.4) and dips to y≈14.8 between
                // the shoulders. The inner edges of the legs rise to y=11.9, with the crotch at
                // y=18.4. The outline ends exactly at its start, and it spans the same 6.4–20.7
                // height as the D.
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                lineTo(21f, 11.9f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(1.2f, -14.3f)
                close()
                // letter G
                moveTo(38.1f, 6.1f)
                // The G starts at the top (38.1,6.1) and runs through the notch at (40.6,10.2),
                // the inner bowl, the crossbar at y=12.6 and the spur down to y=20.7. The outer
                // bowl brings it back to the start. Its 6.1–21 span reaches slightly past the
                // 6.4–20.7 of the straight letters.
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()
            }
            // disk drive graphic
            path(fill = SolidColor(Color(0xFF4D1B9B))) {
                // drive housing
                moveTo(50.9f, 70.8f)
                // The housing is a trapezoid with rounded corners. It is 22.8 wide at the top (x
                // 25.1–47.9, y 47.4) and 28.8 wide at the bottom (x 22.1–50.9, y 70.8).
                curveToRelative(1.4f, 0f, 2.6f, 0.6f, 3.5f, 1.4f)
                lineToRelative(-3f, -21.8f)
                curveToRelative(-0.2f, -1.8f, -1.8f, -3f, -3.5f, -3f)
                lineTo(25.1f, 47.4f)
                curveToRelative(-1.8f, 0f, -3.3f, 1.2f, -3.6f, 3f)
                lineToRelative(-3f, 21.8f)
                curveToRelative(1f, -0.8f, 2.2f, -1.4f, 3.6f, -1.4f)
                horizontalLineToRelative(28.8f)
                close()
                // drive base
                moveTo(50.9f, 72.5f)
                lineTo(22.1f, 72.5f)
                curveToRelative(-2f, 0f, -3.6f, 1.6f, -3.6f, 3.6f)
                verticalLineToRelative(3.6f)
                curveToRelative(0f, 2f, 1.6f, 3.6f, 3.6f, 3.6f)
                horizontalLineToRelative(28.8f)
                curveToRelative(2f, 0f, 3.6f, -1.6f, 3.6f, -3.6f)
                verticalLineToRelative(-3.6f)
                curveToRelative(0f, -2f, -1.6f, -3.6f, -3.6f, -3.6f)
                close()
                // slot
                moveTo(47.8f, 79.4f)
                horizontalLineToRelative(-2.2f)
                curveToRelative(-0.6f, 0f, -1.1f, -0.5f, -1.1f, -1.1f)
                curveToRelative(0f, -0.6f, 0.5f, -1.1f, 1.1f, -1.1f)
                horizontalLineToRelative(2.2f)
                curveToRelative(0.6f, 0f, 1.1f, 0.5f, 1.1f, 1.1f)
                curveToRelative(0f, 0.6f, -0.5f, 1.1f, -1.1f, 1.1f)
                close()
                // indicator light
                moveTo(50.7f, 79.4f)
                curveToRelative(-0.6f, 0f, -1.1f, -0.5f, -1.1f, -1.1f)
                curveToRelative(0f, -0.6f, 0.5f, -1.1f, 1.1f, -1.1f)
                reflectiveCurveToRelative(1.1f, 0.5f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.6f, -0.4f, 1.1f, -1.1f, 1.1f)
                close()
            }
        }.build()
        return _VividDmg!!
    }
