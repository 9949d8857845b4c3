/*
 * Builds a 72 by 96 document-style icon as a Compose ImageVector on its first read and caches it
 * in a file-private nullable property, so later reads return the same instance. The getter checks
 * the cache, and on a miss runs the builder and stores the result. The builder stacks eight filled
 * paths in order: a grey page body, a grey corner fold, white glyph outlines above a white panel,
 * and blue and red shapes painted over that panel. Each later path draws on top of the earlier
 * ones.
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
 * Read-only extension property on DocumentIcons whose getter does all the work. The first call
 * pays the building cost; later calls cost only a null check.
 */
public val DocumentIcons.VividJar: ImageVector
    get() {
        if (_VividJar != null) {
            // The `!!` is needed because a mutable top-level var cannot be smart-cast after the
            // null check, even though it was just found non-null.
            return _VividJar!!
        }
        // The viewport size equals the default dp size, so one path unit maps to exactly one dp at
        // natural size.
        _VividJar = ImageVector.Builder(
            name = "VividJar",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page outline with 2-unit rounded corners. Tracing it: (0,2) down to (0,94), around
            // to (70,96), up the right edge only to y=28, left to x=50, around to (48,26), then up
            // to y=0. This leaves a 24 by 28 notch at the top-right for the fold.
            path(
                fill = SolidColor(Color(0xFF666666)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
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
            // Fold triangle inside the notch, from (71.9,24) to (52,1.2) and down to (52,24). It
            // sits 4 units inside the notch edges at x=48 and y=28, so a visible gap separates it
            // from the page body.
            path(
                fill = SolidColor(Color(0xFF666666)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White path made of several subpaths filled together. The first is the panel
            // rectangle from (6,41) to (66,90), which is 60 wide and 49 tall; the rest are glyph
            // outlines in the band from roughly y=6 to y=21.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Each later moveTo starts a new closed subpath, so each glyph is filled
                // separately from the panel.
                moveTo(5.7f, 15.3f)
                lineTo(9.0f, 15.3f)
                verticalLineToRelative(1.1f)
                curveToRelative(0.0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0.0f, 0.7f, -0.3f, 0.7f, -1.6f)
                verticalLineToRelative(-7.0f)
                lineTo(7.7f, 9.4f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(9.9f)
                curveToRelative(0.0f, 3.3f, -2.0f, 4.6f, -4.0f, 4.6f)
                curveToRelative(-2.1f, 0.0f, -4.0f, -1.4f, -4.0f, -4.6f)
                verticalLineToRelative(-1.0f)
                close()
                // The outer glyph outline runs clockwise on screen: right along the top, down the
                // right side, then left along the bottom.
                moveTo(19.7f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // The inner outline runs the opposite way, counterclockwise. Under the NonZero
                // fill rule the opposite windings cancel, so this area is left unfilled as a hole
                // instead of being painted white.
                moveTo(22.5f, 15.0f)
                lineToRelative(-0.5f, -2.9f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.6f, 2.9f)
                horizontalLineToRelative(2.0f)
                close()
                // Outer outline, running clockwise like the one at the earlier moveTo(19.7f,
                // 6.4f).
                moveTo(29.4f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(29.3f, 6.4f)
                close()
                // Counterclockwise inner outline, so NonZero cuts it out of the outer outline
                // above as a hole.
                moveTo(33.3f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(32.7f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // Blue shape that is both filled and stroked in the same colour. The 0.5 stroke is
            // centred on the edge, so it widens the shape by about 0.25 on each side. The path is
            // never closed; filling treats it as closed back to its start point.
            path(
                fill = SolidColor(Color(0xFF265DB4)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF265DB4)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(44.2f, 75.3f)
                curveToRelative(7.2f, -3.7f, 3.9f, -7.3f, 1.5f, -6.8f)
                curveToRelative(-0.6f, 0.1f, -0.8f, 0.2f, -0.8f, 0.2f)
                reflectiveCurveToRelative(0.2f, -0.3f, 0.6f, -0.5f)
                curveToRelative(4.6f, -1.6f, 8.1f, 4.8f, -1.5f, 7.3f)
                lineToRelative(0.2f, -0.2f)
            }
            // Red shape, open and filled and stroked like the blue one. Its last curve ends at
            // (37.8,64.8), back where it started.
            path(
                fill = SolidColor(Color(0xFFCC0000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFCC0000)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(37.8f, 64.8f)
                curveToRelative(1.8f, 2.1f, -0.5f, 4.0f, -0.5f, 4.0f)
                reflectiveCurveToRelative(4.7f, -2.4f, 2.5f, -5.5f)
                curveToRelative(-2.0f, -2.8f, -3.6f, -4.2f, 4.8f, -9.1f)
                curveToRelative(0.0f, 0.1f, -13.1f, 3.4f, -6.8f, 10.6f)
            }
            // Second red shape. Its last curve ends at (39.8,46.5), back at its start point.
            path(
                fill = SolidColor(Color(0xFFCC0000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFCC0000)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(39.8f, 46.5f)
                // With no earlier curve in this path, the reflected first control point is the
                // current point itself, as in SVG.
                reflectiveCurveToRelative(4.0f, 4.0f, -3.8f, 10.1f)
                curveToRelative(-6.2f, 4.9f, -1.4f, 7.7f, 0.0f, 10.9f)
                curveToRelative(-3.6f, -3.3f, -6.3f, -6.2f, -4.5f, -8.8f)
                curveToRelative(2.7f, -4.0f, 9.9f, -5.9f, 8.3f, -12.2f)
            }
            // Two blue bands drawn as two subpaths of one path.
            path(
                fill = SolidColor(Color(0xFF265DB4)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF265DB4)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(31.0f, 76.8f)
                reflectiveCurveToRelative(-1.5f, 0.9f, 1.0f, 1.1f)
                curveToRelative(3.0f, 0.3f, 4.6f, 0.3f, 7.9f, -0.3f)
                curveToRelative(0.0f, 0.0f, 0.9f, 0.6f, 2.1f, 1.0f)
                curveToRelative(-7.4f, 3.3f, -16.9f, -0.1f, -11.0f, -1.8f)
                // The move is relative to the end of the previous curve. Summing the deltas from
                // (31,76.8) gives (32,77.9), then (39.9,77.6), then (42,78.6), then back to
                // (31,76.8). The second band therefore starts at (30.1,72.6).
                moveToRelative(-0.9f, -4.2f)
                reflectiveCurveToRelative(-1.6f, 1.2f, 0.9f, 1.5f)
                curveToRelative(3.2f, 0.3f, 5.8f, 0.4f, 10.2f, -0.5f)
                curveToRelative(0.0f, 0.0f, 0.6f, 0.6f, 1.6f, 1.0f)
                curveToRelative(-9.1f, 2.6f, -19.2f, 0.2f, -12.7f, -2.0f)
            }
            // Two more blue bands in one path. The first subpath returns to its start,
            // (47.7,79.9), after passing (24.7,81.6) and (23.8,82.9).
            path(
                fill = SolidColor(Color(0xFF265DB4)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF265DB4)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(47.7f, 79.9f)
                reflectiveCurveToRelative(1.1f, 0.9f, -1.2f, 1.6f)
                curveToRelative(-4.3f, 1.3f, -18.0f, 1.7f, -21.8f, 0.1f)
                curveToRelative(-1.4f, -0.6f, 1.2f, -1.4f, 2.0f, -1.6f)
                curveToRelative(0.8f, -0.2f, 1.3f, -0.1f, 1.3f, -0.1f)
                curveToRelative(-1.5f, -1.1f, -9.8f, 2.1f, -4.2f, 3.0f)
                curveToRelative(15.3f, 2.4f, 27.9f, -1.2f, 23.9f, -3.0f)
                // Relative to (47.7,79.9), this move lands the second subpath at (31.7,68.3).
                moveToRelative(-16.0f, -11.6f)
                reflectiveCurveToRelative(-7.0f, 1.7f, -2.5f, 2.3f)
                curveToRelative(1.9f, 0.3f, 5.7f, 0.2f, 9.2f, -0.1f)
                curveToRelative(2.9f, -0.2f, 5.8f, -0.8f, 5.8f, -0.8f)
                reflectiveCurveToRelative(-1.0f, 0.4f, -1.8f, 0.9f)
                curveToRelative(-7.1f, 1.9f, -20.7f, 1.0f, -16.8f, -0.9f)
                curveToRelative(3.4f, -1.6f, 6.1f, -1.4f, 6.1f, -1.4f)
            }
            // Last blue curve, drawn on top of everything before it.
            path(
                fill = SolidColor(Color(0xFF265DB4)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF265DB4)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.5f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(32.4f, 85.4f)
                curveToRelative(6.9f, 0.4f, 17.5f, -0.2f, 17.7f, -3.5f)
                curveToRelative(0.0f, 0.0f, -0.5f, 1.2f, -5.7f, 2.2f)
                curveToRelative(-5.9f, 1.1f, -13.1f, 1.0f, -17.5f, 0.3f)
                curveToRelative(0.1f, 0.0f, 1.0f, 0.7f, 5.5f, 1.0f)
            }
        }.build()
        // Returns the instance just stored. Every later call takes the early return instead of
        // rebuilding.
        return _VividJar!!
    }

/**
 * Backing cache for the getter above; it stays null until the first read and is visible only in
 * this file. The annotation silences the naming inspection that flags the leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _VividJar: ImageVector? = null
