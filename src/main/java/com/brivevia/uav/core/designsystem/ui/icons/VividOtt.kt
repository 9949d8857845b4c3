/*
 * Builds a 72×96 vector icon on first read and keeps it in a file-private field, so each later
 * read returns the same ImageVector. The paths are added in paint order: the blue page body and
 * its corner fold first, then the white shapes over them, then the blue bars and curves on the
 * white panel. Each later path paints over the earlier ones.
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

public val DocumentIcons.VividOtt: ImageVector
get() {
        // A non-null field means the icon was already built, so the path data is not run again.
        if (_vividOtt != null) {
            return _vividOtt!!
        }
        // Viewport and default size share the same 72×96 numbers, so one path unit is drawn as one
        // dp at the default size.
        _vividOtt = Builder(name = "VividOtt", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page outline with rounded corners of radius 2 and the top-right block (x 48–72, y
            // 0–28) cut out. Tracing it: down the left edge, across the bottom to x 70, up the
            // right edge to y 28, left to x 50, a rounded step to (48,26), then up to y 0.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            // Corner-fold triangle with points near (71.9,24), (52,1.2) and (52,24). It sits
            // inside the cut-out block, and the gap of about 2–4 units to the body edges at x
            // 48–50 and y 28 stays unpainted.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content panel spanning x 6–66 and y 41–90, drawn over the blue body.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Outer oval, about x 6.1–17.8 and y 6.1–20.9, traced clockwise on screen.
                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0.0f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
                close()
                // Inner oval traced counter-clockwise. DefaultFillType is NonZero, so this
                // opposite winding leaves the inside unfilled and the shape shows as a ring.
                // Reversing the direction of this subpath would fill the hole.
                moveTo(11.9f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                // T-shaped outline: a crossbar from x 19.3 to 28.9 at y 6.4–9.3, with a stem from
                // x 22.4 to 25.7 running down to y 20.7.
                moveTo(22.4f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(19.3f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(22.4f, 9.3f)
                close()
                // The same T shape shifted 11.5 units to the right, so it spans x 30.8–40.4.
                moveTo(33.9f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(30.8f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(33.9f, 9.3f)
                close()
            }
            // Blue bars inside the panel. The 0.5 stroke adds 0.25 on each side of every edge, so
            // a 2.8-unit bar renders about 3.3 units tall. The short bar spans x 43.4–59.2; the
            // two full-width bars start at y 66.5 and 73.3.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(43.4f, 59.6f)
                horizontalLineToRelative(15.8f)
                verticalLineToRelative(2.5f)
                lineTo(43.4f, 62.1f)
                close()
                moveTo(12.5f, 66.5f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                lineTo(12.5f, 69.3f)
                close()
                moveTo(12.5f, 73.3f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                lineTo(12.5f, 76.1f)
                close()
            }
            // Two closed curved shapes in the upper part of the panel. The first runs from about x
            // 33 to 60 at y 48–52; the second from about x 12.5 to 47 at y 55–62.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(38.7f, 48.2f)
                horizontalLineToRelative(1.7f)
                curveToRelative(2.6f, 0.2f, 4.6f, 0.8f, 6.6f, 1.6f)
                curveToRelative(3.8f, -1.7f, 9.2f, -0.4f, 12.6f, 0.9f)
                curveToRelative(-4.3f, -0.4f, -9.4f, 0.0f, -12.4f, 1.7f)
                curveToRelative(-3.0f, -2.4f, -8.6f, -3.1f, -13.9f, -2.4f)
                curveToRelative(1.5f, -1.0f, 3.3f, -1.6f, 5.4f, -1.8f)
                close()
                moveTo(37.5f, 54.7f)
                curveToRelative(-3.1f, 0.2f, -5.6f, 1.2f, -7.3f, 2.6f)
                curveTo(25.1f, 55.0f, 16.3f, 56.0f, 13.0f, 59.1f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.4f, -0.5f, 0.7f)
                curveToRelative(2.9f, -0.9f, 6.4f, -1.6f, 10.0f, -1.3f)
                curveToRelative(3.6f, 0.3f, 6.3f, 1.5f, 8.3f, 3.1f)
                curveToRelative(3.7f, -3.3f, 9.2f, -5.2f, 16.1f, -5.1f)
                curveToRelative(-2.4f, -1.1f, -5.9f, -2.0f, -9.4f, -1.8f)
                close()
            }
            // A fourth full-width bar at y 80–82.8, with the same width, height and stroke as the
            // bars at y 66.5 and 73.3. It continues their spacing of about 6.8 units.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(12.5f, 80.0f)
                horizontalLineToRelative(46.7f)
                verticalLineToRelative(2.8f)
                horizontalLineTo(12.5f)
                close()
            }
        }.build()
        return _vividOtt!!
    }


/**
 * Null until the first read of VividOtt; after that it holds the built icon for the rest of the
 * process.
 */
private var _vividOtt: ImageVector? = null
