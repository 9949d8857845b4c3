/*
 * Builds the 72 by 96 update-package sheet icon on first read and caches it in a private top-level
 * variable, so later reads return the same ImageVector. Shape for shape it matches VividMsi: the
 * sheet, the fold, the white field with lettering, then the package mark, painted in that order so
 * each path covers the ones before it. Only two things differ: the fill color of the three colored
 * paths, and the lettering, where the second letter sits 0.5 units further left and the third is a
 * rounded U instead of a bar.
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
 * Vivid-Symbol für .msu (Windows-Update-Paket): farbiges Blatt mit Eselsohr, weisser Schriftzug
 * "MSU" im Kopf und darunter ein weisses Feld mit Paket-Symbol.
 */
public val DocumentIcons.VividMsu: ImageVector
    get() {
        // Early return on a filled cache; the builder below runs only while _VividMsu is still
        // null.
        if (_VividMsu != null) {
            return _VividMsu!!
        }
        _VividMsu = ImageVector.Builder(
            name = "VividMsu",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // This fill color is shared by this path, the fold and the package mark, so changing
            // the tint means editing all three; the white path keeps its own color.
            path(
                fill = SolidColor(Color(0xFF55486D)),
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
                // The right edge stops at y 28 and the top edge starts at x 48, cutting the corner
                // notch; the fold path fills that notch with a 4-unit gap on its left and lower
                // sides.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF55486D)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // The diagonal from (71.5, 23) up to (52, 1.2) forms the fold's slanted edge.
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
                // Each moveTo starts a new closed subpath in the same white fill, so the field and
                // the three letters form one path with one color.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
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
                // Starts at x 22.4, 0.5 units left of the VividMsi version; lineTo(28, 10.1) is
                // absolute, so that terminal would not follow if the start point were moved again.
                moveTo(22.4f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(28f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.5f, -2.8f)
                close()
                // The U is traced from (31.8, 6.4): the left stem runs down to y 16, a curve
                // reaches the inner bottom at (36.5, 17.9), and the reflective curve mirrors it up
                // to (38, 16). The right stem then rises to y 6.4 and crosses 3.3 units to x 41.3,
                // and the outer bowl descends to (36.6, 20.9), 0.2 below the other letters, before
                // returning to (31.8, 16).
                moveTo(31.8f, 6.4f)
                lineTo(35f, 6.4f)
                lineTo(35f, 16f)
                curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                reflectiveCurveTo(38f, 17.4f, 38f, 16f)
                lineTo(38f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(41.3f, 16f)
                curveToRelative(0f, 3f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(31.8f, 6.4f)
                close()
            }
            // The package mark is painted last in the sheet color, so it shows on top of the white
            // field; its flap and body coordinates match VividMsi.
            path(
                fill = SolidColor(Color(0xFF55486D)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            ) {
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
                // Body outline: four 6.6-unit diagonal steps with 0.8-unit dips form the zigzag
                // top, then the 10.7-unit drop and the two lines to and from (36.1, 85.3) close
                // the box.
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
        // Returns the instance stored above, which is the same object on every read.
        return _VividMsu!!
    }

/**
 * Cache for the getter; it stays null until the first read.
 */
private var _VividMsu: ImageVector? = null
