/*
 * Builds a 72 by 96 dp vector icon: a grey sheet with a folded top-right corner, a row of white
 * glyph outlines near the top, and a white panel holding grey chevron and slash marks. It is
 * exposed as an extension property on DocumentIcons. The getter builds the ImageVector on first
 * read and keeps it in the file-private _VividDist, so later reads return that same instance.
 * Paths paint in declaration order, so each one covers those before it.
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

val DocumentIcons.VividDist: ImageVector
    get() {
        // After the first read the cached instance is returned here, so the path data below is
        // turned into an ImageVector only once.
        if (_VividDist != null) {
            return _VividDist!!
        }
        // The viewport equals the default size, so one path unit is one dp. Drawn at 36 by 48 dp,
        // every coordinate below is halved.
        _VividDist = Builder(name = "VividDist", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The sheet's right edge rises only to y 28, then steps left to x 50 and up to y 0.
            // This leaves a notch of about x 48 to 72 by y 0 to 28 for the fold. Corners use cubic
            // curves with radius about 2.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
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
            // The flap is a separate grey triangle inside the notch, from (52, 1.2) down to (52,
            // 24) and across to (71.9, 24). It stops short of the sheet's notch edges, so a thin
            // gap separates flap and sheet.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The panel is 60 by 49 units (x 6 to 66, y 41 to 90), and the glyphs sit in the band
            // from y 6.4 to 20.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0.0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner subpath winds opposite to the outline before it. Under the default
                // nonzero fill rule the windings cancel, so it stays a hole showing the grey
                // sheet. Reversing its direction would fill it solid.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1.0f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(18.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.8f, 6.4f)
                close()
                // Each reflectiveCurveToRelative mirrors the previous curve's second control
                // point. Editing one curve therefore also reshapes the next segment.
                moveTo(25.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                reflectiveCurveToRelative(1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0.0f, -2.0f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0.0f, 2.4f, 0.3f, 3.4f, 1.0f)
                lineTo(31.0f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0.0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0.0f, 2.1f, 4.8f, 2.0f, 4.8f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0.0f, -2.9f, -0.5f, -4.0f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(36.7f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(33.6f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                lineTo(40.0f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(36.7f, 9.3f)
                close()
            }
            // The same-colour 1.5 stroke widens every mark by 0.75 on each side, so the drawn
            // shapes extend slightly beyond these coordinates.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 1.5f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(23.7f, 76.0f)
                curveToRelative(-0.5f, 0.0f, -1.1f, -0.2f, -1.5f, -0.6f)
                lineTo(13.8f, 67.0f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
                lineToRelative(8.4f, -8.4f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0.0f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
                lineToRelative(-6.9f, 6.9f)
                lineToRelative(6.9f, 6.9f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
                curveToRelative(-0.4f, 0.4f, -1.0f, 0.6f, -1.5f, 0.6f)
                close()
                // This chevron mirrors the left one about x 36.25. The tips at 13.8 and 58.7 sum
                // to 72.5, and so do the inner corners at 18.3 and 54.2. Moving one chevron
                // without the other breaks the symmetry.
                moveTo(48.8f, 76.0f)
                curveToRelative(-0.5f, 0.0f, -1.1f, -0.2f, -1.5f, -0.6f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
                lineToRelative(6.9f, -6.9f)
                lineToRelative(-6.9f, -6.9f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0.0f, -3.0f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3.0f, 0.0f)
                lineToRelative(8.4f, 8.4f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0.0f, 3.0f)
                lineToRelative(-8.4f, 8.4f)
                curveToRelative(-0.4f, 0.4f, -1.0f, 0.6f, -1.5f, 0.6f)
                close()
                // The slash runs from about (32.1, 80.1) up to (42.4, 53.6). Its main edge climbs
                // 25.1 units while moving 8.4 right.
                moveTo(32.1f, 80.1f)
                curveToRelative(-0.2f, 0.0f, -0.4f, 0.0f, -0.7f, -0.1f)
                curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
                lineToRelative(8.4f, -25.1f)
                curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
                reflectiveCurveToRelative(1.7f, 1.5f, 1.3f, 2.6f)
                lineTo(34.0f, 78.7f)
                curveToRelative(-0.2f, 0.9f, -1.1f, 1.4f, -1.9f, 1.4f)
                close()
            }
        }
        .build()
        // The cache is non-null here because it was assigned just above.
        return _VividDist!!
    }

/**
 * This file-private cache stays null until VividDist is first read. The suppression silences the
 * naming check on the underscore prefix.
 */
@Suppress("ObjectPropertyName")
private var _VividDist: ImageVector? = null
