/*
 * Builds and caches a 72×96 grey document icon, exposed as the DocumentIcons.VividDtd extension
 * property. The first read builds the ImageVector and later reads return the stored instance. The
 * icon is drawn in four filled layers, painted in order: the page outline with a notch, the
 * detached folded corner, a white layer holding the content panel and the letter shapes, and a
 * markup glyph that is stroked and filled in the page colour on top of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon between reads. Null means it has not been built yet, and the getter fills
 * it in once through also().
 */
private var _VividDtd: ImageVector? = null

/** Vivid DTD document icon (grey). */
val DocumentIcons.VividDtd: ImageVector
    get() {
        // Once the field is set, this early return skips the whole builder, so path changes only
        // show after a new process start.
        _VividDtd?.let { return it }
        // The viewport is 72×96, the same as the 72dp×96dp default size, so one path unit maps to
        // one dp at the default size.
        return ImageVector.Builder("VividDtd", 72.dp, 96.dp, 72f, 96f).apply {
            // Page body
            path(fill = SolidColor(Color(0xFF999999)), fillAlpha = 1f, strokeAlpha = 1f) {
                // The outline is traced anticlockwise from (0,2) with 2-unit rounded corners. It
                // steps in at x=50/y=28 and x=48/y=0, which leaves the top-right area x 48..72, y
                // 0..28 unfilled for the separate corner piece.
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
            // Folded corner
            path(fill = SolidColor(Color(0xFF999999))) {
                // The triangle runs from (71.9,24) to (52,1.2) to (52,24). It sits 4 units inside
                // the notch on each side (x 48→52, y 28→24), so a visible gap separates the fold
                // from the page body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content area and "DTD" letters
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The white panel is a plain rectangle from (6,41) to (66,90), 60 wide and 49
                // tall. The glyph path below is laid out inside these bounds.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The outer D traces clockwise from (6.6,6.4) to a height of 14.3 (bottom at
                // 20.7). The letters are white shapes painted over the grey body, not cut out of
                // it.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter runs in the opposite direction to the outer D. Under the default
                // non-zero fill rule, that makes it a hole through which the grey body shows.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // The T's crossbar is 9.6 wide (18.3..27.9) and 2.9 tall. Its stem is 3.3 wide
                // (21.4..24.7) and drops to y=20.7, the same baseline as the D's.
                moveTo(21.4f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(18.3f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.4f, 9.3f)
                close()
                // This D and its counter are the first D shifted right by exactly 24 units
                // (6.6→30.6, 10.7→34.7). Edits to one letter should be mirrored in the other.
                moveTo(30.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(30.6f, 6.4f)
                close()
                moveTo(34.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // Markup glyph
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF999999)),
                strokeAlpha = 1f,
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // Left angle bracket
                moveTo(30.2f, 64.4f)
                // The arrowhead traced here points left. Its tip is at x=15.6, spanning y
                // 57.4..60.4, and it opens back to x=30.2 between y 49.6 and 68.1. The 0.75 stroke
                // widens every edge by about 0.375 on each side.
                lineToRelative(-11f, -5.5f)
                verticalLineToRelative(-0.1f)
                lineToRelative(11f, -5.4f)
                verticalLineToRelative(-3.8f)
                lineToRelative(-14.6f, 7.8f)
                verticalLineToRelative(3f)
                lineToRelative(14.6f, 7.7f)
                close()
                // Center bar
                moveTo(37.7f, 61.2f)
                // The bar tapers from 4.8 wide at y=48.4 to 1.4 wide at y=61.2. The round subpath
                // below it is centred near (36,66.1) with a radius of about 2.7.
                lineToRelative(0.7f, -12.8f)
                horizontalLineToRelative(-4.8f)
                lineToRelative(0.7f, 12.8f)
                close()
                moveTo(36f, 69.2f)
                curveToRelative(1.6f, 0f, 2.7f, -1.4f, 2.7f, -3.1f)
                curveToRelative(0f, -1.9f, -1.1f, -3.1f, -2.7f, -3.1f)
                reflectiveCurveToRelative(-2.7f, 1.3f, -2.7f, 3.1f)
                curveToRelative(-0.1f, 1.7f, 1f, 3.1f, 2.7f, 3.1f)
                close()
                // Right angle bracket
                moveTo(41.8f, 49.6f)
                // This arrowhead mirrors the left one. Its tip is at x=56.4, spanning y
                // 57.3..60.4, and it opens back to x=41.8 between y 49.6 and 68.1.
                verticalLineToRelative(3.8f)
                lineTo(53f, 58.8f)
                verticalLineToRelative(0.1f)
                lineToRelative(-11.2f, 5.5f)
                verticalLineToRelative(3.7f)
                lineToRelative(14.6f, -7.7f)
                verticalLineToRelative(-3.1f)
                close()
                // Underline bars
                moveTo(17.8f, 73f)
                // The two bars are each 36.5 wide and 2.5 tall, at y 73 and y 80.1. That leaves a
                // 4.6 gap between them, all within the panel's x 6..66 range.
                horizontalLineToRelative(36.5f)
                verticalLineToRelative(2.5f)
                lineTo(17.8f, 75.5f)
                close()
                moveTo(17.8f, 80.1f)
                horizontalLineToRelative(36.5f)
                verticalLineToRelative(2.5f)
                lineTo(17.8f, 82.6f)
                close()
            }
        }.build().also { _VividDtd = it }
    }
