/*
 * Builds a 72 by 96 document-sheet icon as an ImageVector on first read of the extension property
 * and caches it in a private top-level variable, so later reads return that same instance. Four
 * filled paths are painted in order: the sheet body, a separate folded corner, one white path
 * holding the lower field and all three letters, then the package mark in the sheet color. Later
 * paths cover earlier ones, so moving the white path last would hide the package mark.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid-Symbol für .msi (Windows-Installer): farbiges Blatt mit Eselsohr, weisser Schriftzug
 * "MSI" im Kopf und darunter ein weisses Feld mit Paket-Symbol.
 */
public val DocumentIcons.VividMsi: ImageVector
    get() {
        // A non-null cache means the paths were already built; returning early avoids rebuilding
        // them on every read.
        if (_VividMsi != null) {
            return _VividMsi!!
        }
        // Viewport and default size are both 72 by 96, so one path unit is one dp at default size.
        _VividMsi = ImageVector.Builder(
            name = "VividMsi",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // From here the outline leaves out the block x 48 to 72, y 0 to 28, with a
                // radius-2 inner corner from (50, 28) to (48, 26), keeping the top-right corner
                // free for the fold.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
                // The fold fills x 52 to 71.9 and y 1.2 to 24, with lineTo(52, 1.2) as its
                // diagonal; against the notch in the sheet this leaves an empty 4-unit strip (x 48
                // to 52, y 24 to 28).
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
                // The field runs from (6, 41) to (66, 90), which is 60 by 49, leaving 6 units to
                // the left, right and bottom sheet edges (96 − 90 = 6).
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Letter outlines span y 6.4 to 20.7, a height of 14.3; here the short curves and
                // 0.1-unit steps blunt the inner vertices instead of leaving sharp points.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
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
                moveTo(22.9f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                // Plain 3.3 by 14.3 bar at x 32.9 to 36.2; the lineTo back to the start before
                // close() adds no area.
                moveTo(32.9f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.9f, 6.4f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
                // Four closed quadrilaterals form the lid flaps, each edge stepping 7.3 across and
                // about 3.4 up or down; together they span x 14.2 to 58.3 and y 47.8 to 68.3.
                moveTo(43.6f, 68.3f)
                lineToRelative(-7.3f, -3.4f)
                lineTo(51f, 58f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(-7.3f, 3.5f)
                lineToRelative(-7.4f, 3.4f)
                close()
                moveTo(51f, 51.2f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(51f, 58.1f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.5f)
                close()
                moveTo(28.9f, 61.4f)
                lineTo(21.6f, 58f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(29f, 68.3f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.4f, -3.5f)
                close()
                moveTo(28.9f, 54.6f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-14.7f, 6.9f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(7.4f, -3.5f)
                close()
                // Box body: the top edge zigzags down to y 70.3 at x 43.6 and 28.8, then the
                // outline drops 10.7 to y 77.6, meets the bottom point (36.1, 85.3) and returns to
                // (51, 77.6).
                moveTo(51f, 66.9f)
                lineToRelative(-6.6f, 3f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3f)
                lineToRelative(-6.6f, 3f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3f)
                verticalLineToRelative(10.7f)
                lineToRelative(14.7f, 7.7f)
                lineTo(51f, 77.6f)
                lineTo(51f, 66.9f)
                close()
            }
        }.build()
        return _VividMsi!!
    }

/**
 * Cache behind the getter; it stays null until the first read and is never reset in the shown
 * code.
 */
private var _VividMsi: ImageVector? = null
