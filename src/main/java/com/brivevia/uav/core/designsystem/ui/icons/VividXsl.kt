/*
 * Builds a document-style vector icon on first access and keeps it in a file-level cache, so later
 * reads return the same ImageVector without rebuilding. Paths are drawn in order, so later ones
 * paint over earlier ones: the grey page body, the grey folded corner, one white path holding both
 * the lower panel and the letters, then the grey bracket glyph on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the getter; null until the first read, then holds the built vector.
 */
private var _VividXsl: ImageVector? = null

/**
 * XSL document icon: a page with a folded corner, an "XSL" label and a code-bracket glyph.
 */
val DocumentIcons.VividXsl: ImageVector
    get() {
        // Returns the cached instance so the Builder only runs when nothing has been stored yet.
        _VividXsl?.let { return it }
        val fg = Color(0xFF999999)
        _VividXsl = ImageVector.Builder(
            name = "VividXsl",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page outline: from (0,2) down to y=94, rounded corners of radius 2, up the right
            // edge only to y=28, left to x=50 and up to y=0, which cuts a notch spanning x 48..72
            // and y 0..28 for the fold.
            path(fill = SolidColor(fg)) {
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
            // Fold triangle with corners (52,1.2), (52,24) and (71.9,24), which leaves a 4-unit
            // gap to the page at x=48 and y=28.
            path(fill = SolidColor(fg)) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // "XSL" label in white.
            path(fill = SolidColor(Color.White)) {
                // White content area
                moveTo(6f, 41f)
                // Steps of +60 across and +49 down from (6,41) close a 60×49 panel ending at
                // (66,90).
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // X
                moveTo(9f, 13.6f)
                lineTo(5.5f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 2.9f)
                lineToRelative(0.6f, 1.8f)
                // Because the previous segment is a line, the reflected control point is the
                // current point, so this curve uses only its second control point.
                reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f)
                lineToRelative(1.2f, -2.9f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.4f, 7.2f)
                lineToRelative(3.3f, 7.1f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                lineTo(5.7f, 20.7f)
                lineTo(9f, 13.6f)
                close()
                // S
                moveTo(19.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineTo(25f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                // L
                moveTo(29.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(29.5f, 6.4f)
                close()
            }
            // Code glyph: angle brackets and slash
            val mono = Color(0xFF999999)
            // Stroking in the fill colour with width 1.5 widens every edge by 0.75 on each side,
            // which thickens the glyph.
            path(
                fill = SolidColor(mono),
                stroke = SolidColor(mono),
                strokeLineWidth = 1.5f,
            ) {
                // The left bracket starts at its lower end and reaches its point near (13.9,65.5).
                moveTo(23.7f, 76f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                lineTo(13.9f, 67f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(8.4f, -8.4f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineToRelative(-6.9f, 6.9f)
                lineToRelative(6.9f, 6.9f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                curveToRelative(-0.5f, 0.4f, -1.1f, 0.6f, -1.6f, 0.6f)
                close()
                // The right bracket mirrors the left one, with its point near x=58.
                moveTo(48.8f, 76f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(6.9f, -6.9f)
                lineToRelative(-6.9f, -6.9f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                lineToRelative(8.4f, 8.4f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineToRelative(-8.4f, 8.4f)
                curveToRelative(-0.4f, 0.4f, -1f, 0.6f, -1.5f, 0.6f)
                close()
                // The slash runs from its bottom near (32.1,80.1) up to about y=52.
                moveTo(32.1f, 80.1f)
                curveToRelative(-0.2f, 0f, -0.4f, 0f, -0.7f, -0.1f)
                curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
                lineToRelative(8.4f, -25.1f)
                curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
                curveToRelative(1.1f, 0.4f, 1.7f, 1.5f, 1.3f, 2.6f)
                lineTo(34f, 78.7f)
                curveToRelative(-0.2f, 0.9f, -1.1f, 1.4f, -1.9f, 1.4f)
                close()
            }
        }.build()
        // The non-null assertion holds because the value was assigned just above from build().
        return _VividXsl!!
    }
