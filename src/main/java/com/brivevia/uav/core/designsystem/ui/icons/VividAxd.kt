/*
 * Builds a 72 by 96 document-shaped ImageVector the first time DocumentIcons.VividAxd is read, and
 * keeps it in a file-private cache so later reads return that same instance. Four paths are added
 * in order, and each one paints over the ones before it. The first is a body with a notched
 * top-right corner, the second a fold triangle inside that notch, and the third a single white
 * path holding a panel and the letters A, X and D. The fourth is a logo in the body color drawn
 * over the panel. Only fill brushes are set.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter below first runs; after that it holds the built icon, and nothing else in
 * this file writes it.
 */
private var vividAxdCache: ImageVector? = null

/**
 * The default size equals the viewport, so one path unit maps to one dp at the default size.
 */
val DocumentIcons.VividAxd: ImageVector
    get() {
        // Once the cache is set, every later read returns here and the path commands below are not
        // replayed.
        if (vividAxdCache != null) return vividAxdCache!!
        vividAxdCache = ImageVector.Builder(
            name = "VividAxd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document body
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // Traces the outline from (0,2) down to (0,94) and across to (72,94), rounding
                // each corner over 2 units. It then climbs only to y=28, so the block from x=48 to
                // 72 and y=0 to 28 stays empty for the fold.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the inner notch corner from (50,28) to (48,26), then runs straight up to
                // the top edge.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // File fold
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The triangle spans x 52 to 71.9 and y 1.2 to 24, leaving a 4-unit gap to the
                // notch edges at x=48 and y=28. Moving either path alone changes that gap.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and extension letters
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The panel is 60 by 49 units, from (6,41) to (66,90), leaving a 6-unit body
                // margin at the left, right (72 - 66) and bottom (96 - 90).
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // A
                moveTo(9f, 6.4f)
                // The letters sit between y 6.4 and 20.7 and reach no further right than x=41, so
                // they stay clear of the notch. Because they are in the white path, they show in
                // white over the body.
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(9f, 6.4f)
                close()
                // This counter runs up its right side and back along the bottom, the opposite way
                // to the outer A. Under NonZero filling the two windings cancel, so the body color
                // shows through. Reversing this subpath would fill the counter in.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // X
                moveTo(21.1f, 13.6f)
                // The X is a single outline with no inner subpath, so no reversed winding is
                // needed.
                lineToRelative(-3.4f, -7.2f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineTo(25f, 13.6f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.5f, -0.9f, -0.7f, -1.7f, -0.7f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(3.3f, -7.1f)
                close()
                // D
                moveTo(30.9f, 6.4f)
                horizontalLineToRelative(4.2f)
                // This curve ends at (41,13.5) with its second control point at (41,9.0). The
                // reflective curve next mirrors that control point to (41,18.0), which keeps the
                // bowl smooth, so any command inserted between the two would bend it.
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(30.9f, 6.4f)
                close()
                // Like the A's counter, this subpath winds opposite to the D outline and is left
                // unfilled.
                moveTo(35f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // Logo on the white panel, same color as the body
            path(
                fill = SolidColor(Color(0xFFD5006E)),
                strokeLineMiter = 4f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // This path is added after the white path, so it lands on the panel in the body
                // color. It spans roughly x 17.6 to 55 and y 46 to 83, well inside the panel.
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0f, 0.3f, 0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0f, 0.7f, 0f, 0.7f, -0.7f, 1f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()
                // The triangle (45.8,72.3), (45.8,57.9), (36.2,65.1) lies inside the outline and
                // winds the other way, so NonZero cuts it out and the white panel shows through.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()
                // The smaller triangle (25.7,65.1), (20.9,60.8), (20.9,69.4) is cut out the same
                // way.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build()
        // The assignment just above has filled the cache, so this returns the icon built on this
        // call.
        return vividAxdCache!!
    }
