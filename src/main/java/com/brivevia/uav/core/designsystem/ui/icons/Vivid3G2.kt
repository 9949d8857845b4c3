/*
 * Defines a 72 by 96 document-shaped vector icon as an extension property on DocumentIcons, built
 * on first read and cached in a private top-level variable. Four filled paths are painted in
 * order, each over the ones before it. The first is a page body with a notch in its top-right
 * corner, and the second is a corner piece inside that notch. The third is a white panel with
 * three small shapes above it, and the fourth is a framed rectangle on the panel whose cutouts let
 * the white show through.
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

val DocumentIcons.Vivid3G2: ImageVector
    get() {
        // The first read builds the vector and stores it in _vivid3g2; every later read returns
        // that same instance without rebuilding.
        if (_vivid3g2 != null) {
            return _vivid3g2!!
        }
        // The viewport matches the default size, so one path unit equals one dp when the icon is
        // drawn at 72 by 96.
        _vivid3g2 = ImageVector.Builder(
            name = "Vivid3G2", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: from (0,2) down to (0,94), a rounded corner to (2,96), across to
                // (70,96), a rounded corner to (72,94), up to y 28, left to x 50, a rounded corner
                // to (48,26), up to y 0, back to (2,0), then a round to the start; this leaves a
                // 24 by 28 notch at the top right.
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
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // A triangle inside the notch runs from (71.9,24) with a slight curve to about
                // (71.5,23), then diagonally to (52,1.2), down to (52,24) and back along y 24; it
                // stays 4 units clear of the notch edges at x 48 and y 28, leaving a thin gap.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The panel spans (6,41) to (66,90); path 4 is drawn later over its middle.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()

                // The next three subpaths are small outlined shapes in the band from about y 6 to
                // y 21 at the top left, left of the notch and above the panel, filled with the
                // same paint as the panel.
                moveTo(7.5f, 17.0f)
                curveToRelative(0.4f, 0.4f, 1.1f, 0.7f, 1.7f, 0.7f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.4f, 1.6f, -1.6f)
                curveToRelative(0.0f, -1.0f, -0.7f, -1.5f, -2.3f, -1.5f)
                horizontalLineToRelative(-0.9f)
                lineTo(7.0f, 12.8f)
                lineToRelative(2.0f, -2.5f)
                curveToRelative(0.5f, -0.6f, 0.9f, -1.0f, 0.9f, -1.0f)
                reflectiveCurveToRelative(-0.4f, 0.1f, -1.1f, 0.1f)
                lineTo(6.5f, 9.4f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(7.2f)
                lineTo(13.7f, 9.0f)
                lineToRelative(-2.6f, 3.1f)
                curveToRelative(2.0f, 0.5f, 3.1f, 2.1f, 3.1f, 4.1f)
                curveToRelative(0.0f, 2.4f, -1.4f, 4.8f, -4.7f, 4.8f)
                curveToRelative(-1.3f, 0.0f, -2.5f, -0.4f, -3.5f, -1.3f)
                lineTo(7.5f, 17.0f)
                close()

                moveTo(23.1f, 6.1f)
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

                moveTo(30.7f, 19.1f)
                curveToRelative(0.0f, -5.0f, 4.5f, -5.5f, 4.5f, -8.4f)
                curveToRelative(0.0f, -1.0f, -0.5f, -1.4f, -1.2f, -1.4f)
                curveToRelative(-0.6f, 0.0f, -1.1f, 0.3f, -1.4f, 0.8f)
                lineToRelative(-2.2f, -1.8f)
                curveToRelative(0.8f, -1.1f, 2.3f, -2.1f, 4.1f, -2.1f)
                curveToRelative(2.1f, 0.0f, 4.2f, 1.3f, 4.2f, 4.2f)
                curveToRelative(0.0f, 4.1f, -4.2f, 5.4f, -4.4f, 7.5f)
                horizontalLineToRelative(4.6f)
                verticalLineToRelative(2.9f)
                lineTo(31.0f, 20.8f)
                curveToRelative(-0.2f, -0.7f, -0.3f, -1.1f, -0.3f, -1.7f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer rectangle (13,47.9)-(59,83.1) is traced right, up, left and down;
                // every later subpath here winds the other way, so under the default non-zero fill
                // rule each one becomes a hole that shows the white panel.
                moveTo(13.0f, 83.1f); horizontalLineToRelative(46.0f); lineTo(59.0f, 47.9f); lineTo(13.0f, 47.9f); verticalLineToRelative(35.2f); close()
                // Holes of about 5.5 by 3.9 units form one row near the top edge, starting at y
                // 50.3, and another near the bottom edge, spanning y 76.4 to 80.4.
                moveTo(21.9f, 80.4f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-3.9f); horizontalLineToRelative(5.5f); verticalLineToRelative(3.9f); close()
                moveTo(38.8f, 80.4f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-3.9f); horizontalLineToRelative(5.5f); verticalLineToRelative(3.9f); close()
                moveTo(50.1f, 50.3f); horizontalLineToRelative(5.5f); verticalLineToRelative(4.0f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-4.0f); close()
                moveTo(50.1f, 76.4f); horizontalLineToRelative(5.5f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-3.9f); close()
                moveTo(41.6f, 50.3f); lineTo(47.0f, 50.3f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-3.9f); close()
                moveTo(41.6f, 76.4f); lineTo(47.0f, 76.4f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.5f); lineToRelative(0.1f, -3.9f); close()
                moveTo(33.2f, 50.3f); horizontalLineToRelative(5.5f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-3.9f); close()
                // A rounded triangle spanning x 30 to about 40.6 and y 60 to 71, pointing toward
                // +x, is cut out of the middle of the rectangle.
                moveTo(32.4f, 60.0f); lineToRelative(7.2f, 4.1f); curveToRelative(1.3f, 0.8f, 1.3f, 2.0f, 0.0f, 2.8f); lineTo(32.4f, 71.0f); curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f); verticalLineToRelative(-8.3f); curveToRelative(0.0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f); close()
                moveTo(24.7f, 50.3f); horizontalLineToRelative(5.4f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.4f); verticalLineToRelative(-3.9f); close()
                moveTo(24.7f, 76.4f); horizontalLineToRelative(5.4f); verticalLineToRelative(3.9f); horizontalLineToRelative(-5.4f); verticalLineToRelative(-3.9f); close()
                moveTo(16.4f, 50.3f); horizontalLineToRelative(5.5f); verticalLineToRelative(4.0f); horizontalLineToRelative(-5.5f); verticalLineToRelative(-4.0f); close()
            }
        }.build()
        // This reads the value assigned just above, so the non-null assertion holds on this path.
        return _vivid3g2!!
    }

/**
 * Backing cache for Vivid3G2; it stays null until the first read.
 */
private var _vivid3g2: ImageVector? = null
