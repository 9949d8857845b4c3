/*
 * Defines a lazily built vector icon, 72 by 96 viewport units, shaped like a document page with a
 * cut top-right corner. It is drawn as four filled paths painted in order: a black page body, a
 * black triangular tab in the cut corner, a white layer holding a panel and three letter-shaped
 * outlines, and a black gear-like shape with a round centre. Later paths paint over earlier ones,
 * so the white layer shows against the body and the gear shows against the white panel. The built
 * image is stored in a file-private variable and reused on every later read.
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

/**
 * Read-only extension property. The first read builds the image and stores it, and every later
 * read returns that same instance.
 */
public val DocumentIcons.VividApp: ImageVector
    get() {
        // The builder runs only while the cache is empty, so the path data is parsed once per
        // process rather than on every recomposition.
        if (_VividApp != null) {
            return _VividApp!!
        }
        // Default size equals the viewport, so one viewport unit maps to one dp at the default
        // size, and the 3:4 aspect ratio is kept when scaled.
        _VividApp = Builder(
            name = "VividApp",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page body: a rectangle with 2-unit rounded corners, minus a 24 by 28 region at the
            // top right.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: down the left edge to (0,94), round to (2,96), across to (70,96), round
                // to (72,94), then up the right edge only to y=28.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                // The notch: left to x=50, a rounded step to (48,26), then up to the top edge at
                // y=0, leaving x 48..72 by y 0..28 unfilled.
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Folded-corner tab drawn inside the notch left by the body.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced: a small curve to (71.5,23), a diagonal to (52,1.2), down to (52,24),
                // then back across 19.9 to (71.9,24). The tab's left edge sits at x=52 and its
                // bottom at y=24, leaving a 4-unit gap from the body's notch edges at x=48 and
                // y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer. It is painted after the body, so it appears white on black. All of its
            // subpaths share one fill, so the letter counters rely on winding direction.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Panel from (6,41) to (66,90), 60 wide and 49 tall. The gear path later draws on
                // it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // First letter outline. It runs (9,6.4) to (12.6,6.4) to (16.2,20.7), then cuts in
                // along the crossbar at y 17.7 between x 9.3 and 12.9 before closing at
                // (5.4,20.7).
                moveTo(9.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                lineTo(5.4f, 20.7f)
                lineTo(9.0f, 6.4f)
                close()
                // Inner triangle of that letter. It is wound opposite to the outline above, so
                // under the default non-zero fill it stays unfilled.
                moveTo(11.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15.0f)
                horizontalLineToRelative(2.0f)
                close()
                // Second letter. It is a stem from x 18.7 to 22 spanning y 6.4..20.7, plus a
                // rounded bowl reaching x 27.6 between y 6.4 and 16.3.
                moveTo(18.7f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(22.0f, 16.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f)
                close()
                // Bowl counter from (22,9.3) to about (24.2,13.4). It is wound opposite to the
                // letter, so it stays open.
                moveTo(22.6f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                lineTo(22.0f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // Third letter, the same shape as the second shifted 11.8 units right (18.7 to
                // 30.5), with its own opposite-wound counter below.
                moveTo(30.5f, 6.4f)
                lineTo(35.0f, 6.4f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.5f, 6.4f)
                close()
                moveTo(34.4f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // Black gear-like outline drawn last, over the white panel, built from relative cubic
            // curves that form its teeth.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer outline starts on the right flank and runs counter-clockwise on
                // screen, with y decreasing along the right side first.
                moveTo(53.8f, 69.2f)
                curveToRelative(-1.6f, -0.5f, -2.7f, -2.0f, -2.7f, -3.7f)
                reflectiveCurveToRelative(1.1f, -3.2f, 2.7f, -3.7f)
                curveToRelative(0.5f, -0.2f, 0.8f, -0.7f, 0.6f, -1.2f)
                curveToRelative(-0.5f, -1.8f, -1.1f, -3.4f, -2.1f, -5.0f)
                curveToRelative(-0.3f, -0.5f, -0.8f, -0.6f, -1.3f, -0.4f)
                curveToRelative(-0.6f, 0.3f, -1.2f, 0.5f, -1.9f, 0.5f)
                curveToRelative(-2.2f, 0.0f, -3.9f, -1.8f, -3.9f, -3.9f)
                curveToRelative(0.0f, -0.7f, 0.2f, -1.3f, 0.5f, -1.9f)
                curveToRelative(0.3f, -0.5f, 0.1f, -1.0f, -0.4f, -1.3f)
                curveToRelative(-1.6f, -0.9f, -3.3f, -1.6f, -5.0f, -2.1f)
                curveToRelative(-0.5f, -0.1f, -1.0f, 0.1f, -1.2f, 0.6f)
                curveToRelative(-0.5f, 1.6f, -2.0f, 2.7f, -3.7f, 2.7f)
                reflectiveCurveToRelative(-3.2f, -1.1f, -3.7f, -2.7f)
                curveToRelative(-0.2f, -0.5f, -0.7f, -0.8f, -1.2f, -0.6f)
                curveToRelative(-1.8f, 0.5f, -3.4f, 1.1f, -5.0f, 2.1f)
                curveToRelative(-0.5f, 0.3f, -0.6f, 0.8f, -0.4f, 1.3f)
                curveToRelative(0.3f, 0.6f, 0.5f, 1.2f, 0.5f, 1.9f)
                curveToRelative(0.0f, 2.2f, -1.8f, 3.9f, -3.9f, 3.9f)
                curveToRelative(-0.7f, 0.0f, -1.3f, -0.2f, -1.9f, -0.5f)
                curveToRelative(-0.5f, -0.3f, -1.0f, -0.1f, -1.3f, 0.4f)
                curveToRelative(-0.9f, 1.6f, -1.6f, 3.3f, -2.1f, 5.0f)
                curveToRelative(-0.1f, 0.5f, 0.1f, 1.0f, 0.6f, 1.2f)
                curveToRelative(1.6f, 0.5f, 2.7f, 2.0f, 2.7f, 3.7f)
                curveToRelative(0.0f, 1.7f, -1.1f, 3.2f, -2.7f, 3.7f)
                curveToRelative(-0.5f, 0.2f, -0.8f, 0.7f, -0.6f, 1.2f)
                curveToRelative(0.5f, 1.8f, 1.1f, 3.4f, 2.1f, 5.0f)
                curveToRelative(0.3f, 0.5f, 0.8f, 0.6f, 1.3f, 0.4f)
                curveToRelative(0.6f, -0.3f, 1.2f, -0.5f, 1.9f, -0.5f)
                curveToRelative(2.2f, 0.0f, 3.9f, 1.8f, 3.9f, 3.9f)
                curveToRelative(0.0f, 0.7f, -0.2f, 1.3f, -0.5f, 1.9f)
                curveToRelative(-0.3f, 0.5f, -0.1f, 1.0f, 0.4f, 1.3f)
                curveToRelative(1.6f, 0.9f, 3.3f, 1.6f, 5.0f, 2.1f)
                horizontalLineToRelative(0.2f)
                curveToRelative(0.4f, 0.0f, 0.8f, -0.3f, 0.9f, -0.7f)
                curveToRelative(0.5f, -1.6f, 2.0f, -2.7f, 3.7f, -2.7f)
                curveToRelative(1.7f, 0.0f, 3.2f, 1.1f, 3.7f, 2.7f)
                curveToRelative(0.2f, 0.5f, 0.7f, 0.8f, 1.2f, 0.6f)
                curveToRelative(1.8f, -0.5f, 3.4f, -1.1f, 5.0f, -2.1f)
                curveToRelative(0.5f, -0.3f, 0.6f, -0.8f, 0.4f, -1.3f)
                curveToRelative(-0.3f, -0.6f, -0.5f, -1.2f, -0.5f, -1.9f)
                curveToRelative(0.0f, -2.2f, 1.8f, -3.9f, 3.9f, -3.9f)
                curveToRelative(0.7f, 0.0f, 1.3f, 0.2f, 1.9f, 0.5f)
                curveToRelative(0.5f, 0.3f, 1.0f, 0.1f, 1.3f, -0.4f)
                curveToRelative(0.9f, -1.6f, 1.6f, -3.3f, 2.1f, -5.0f)
                curveToRelative(0.3f, -0.4f, 0.0f, -0.9f, -0.5f, -1.1f)
                close()
                // Circle of radius 5.9 centred at (35.5,65.5). It runs bottom, left, top, right,
                // which is clockwise on screen and opposite to the outer outline, so the non-zero
                // fill leaves it as a hole.
                moveTo(35.5f, 71.4f)
                curveToRelative(-3.2f, 0.0f, -5.9f, -2.6f, -5.9f, -5.9f)
                curveToRelative(0.0f, -3.2f, 2.6f, -5.9f, 5.9f, -5.9f)
                curveToRelative(3.2f, 0.0f, 5.9f, 2.6f, 5.9f, 5.9f)
                curveToRelative(0.0f, 3.2f, -2.7f, 5.9f, -5.9f, 5.9f)
                close()
            }
        }.build()
        // Not-null assertion: the assignment above has just run, or the early return already
        // served the stored value.
        return _VividApp!!
    }

/**
 * Cache behind the property. It starts null and is written once, the first time the property
 * getter is read.
 */
private var _VividApp: ImageVector? = null
