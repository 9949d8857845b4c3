/*
 * Builds a document icon once as a Compose ImageVector and returns it through an extension
 * property on DocumentIcons, keeping the result in a file-private field so later reads reuse it.
 * The getter fills four paths in order on a 72 by 96 viewport: a page body with its top-right
 * corner cut away, a folded-corner triangle in that gap, a white panel with lettering, and a feed
 * symbol painted over the panel. Later paths cover earlier ones where they overlap.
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

/**
 * Holds the built icon after the first read, and null means not built yet. Nothing here resets it,
 * so every later read returns this same instance.
 */
private var _VividRss: ImageVector? = null

/** Vivid RSS document icon. */
val DocumentIcons.VividRss: ImageVector
    get() {
        if (_VividRss != null) return _VividRss!!
        // Default size and viewport are both 72 by 96, so one path unit is one dp at default size
        // and any scaling keeps the 3:4 shape.
        _VividRss = ImageVector.Builder(
            name = "VividRss",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFFDD7D36)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Corner cut: the outline rises to y 28 at x 72, steps left to x 50, rounds into x
                // 48 at y 26, then climbs to the top edge. This leaves the top-right block empty
                // for the fold.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The fold triangle spans x 52 to 71.9 and y 1.2 to 24. That leaves a 4-unit gap to
            // the page edges at x 48 and y 28, so the fold reads as a separate piece.
            path(
                fill = SolidColor(Color(0xFFDD7D36)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // A 60 by 49 panel from x 6 to 66 and y 41 to 90, which the feed symbol is painted
                // into.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // First glyph outline, from y 6.4 down to y 20.7; this span sets the height of the
                // lettering band above the panel.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(0.6f)
                close()
                // Two copies of the same curved glyph follow, the second shifted 10.7 units right
                // (start x 19.5 versus 30.2), with matching relative steps.
                moveTo(19.5f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                // The preceding curves end at (26.2, 7.2), so lineTo(25, 10.1) is the same move as
                // the relative step (-1.2, 2.9) used in the second copy. Any edit to this glyph
                // must be written differently in each copy.
                lineTo(25f, 10.1f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.6f, -2.8f)
                close()
                moveTo(30.2f, 16.7f)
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
            }
            // Feed symbol in the page color, drawn over the white panel: a dot and two concentric
            // ring bands.
            path(
                fill = SolidColor(Color(0xFFDD7D36)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Eight relative curves trace a circle of radius 4.8 around (24, 78.6). They pass
                // through (28.8, 78.6), (24, 83.4), (19.2, 78.6) and (24, 73.8), then return to
                // the start.
                moveTo(27.4f, 75.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.4f)
                curveToRelative(0f, 1.3f, -0.5f, 2.5f, -1.4f, 3.4f)
                curveToRelative(-0.9f, 0.9f, -2.1f, 1.4f, -3.4f, 1.4f)
                curveToRelative(-1.3f, 0f, -2.5f, -0.5f, -3.4f, -1.4f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2f, -1.4f, -3.4f)
                curveToRelative(0f, -1.3f, 0.5f, -2.5f, 1.4f, -3.4f)
                curveToRelative(0.9f, -0.9f, 2.1f, -1.4f, 3.4f, -1.4f)
                curveToRelative(1.4f, 0f, 2.5f, 0.6f, 3.4f, 1.4f)
                close()
                moveTo(27.4f, 75.2f)
                close()
                moveTo(20.7f, 82f)
                close()
                // Inner band: it goes down 6.9 from (19.3, 59.6), curves out to (36.1, 83.3),
                // crosses to x 43, then curves back. The result is a ring 6.9 thick with outer
                // radius 23.7 about (19.3, 83.3).
                moveTo(19.3f, 59.6f)
                verticalLineToRelative(6.9f)
                curveToRelative(4.5f, 0f, 8.7f, 1.8f, 11.9f, 4.9f)
                curveToRelative(3.2f, 3.2f, 4.9f, 7.4f, 4.9f, 11.9f)
                lineTo(43f, 83.3f)
                curveToRelative(0f, -6.5f, -2.7f, -12.5f, -7f, -16.8f)
                curveToRelative(-4.3f, -4.2f, -10.2f, -6.9f, -16.7f, -6.9f)
                close()
                // Outer band: also 6.9 thick, with outer radius 36 (from y 47.4 to 83.4 and from x
                // 19.3 to 55.3), around nearly the same corner point as the inner band.
                moveTo(19.3f, 47.4f)
                verticalLineToRelative(6.9f)
                curveToRelative(16f, 0f, 29.1f, 13.1f, 29.1f, 29.1f)
                horizontalLineToRelative(6.9f)
                curveToRelative(0f, -9.9f, -4f, -18.9f, -10.6f, -25.4f)
                curveToRelative(-6.5f, -6.6f, -15.5f, -10.6f, -25.4f, -10.6f)
                close()
            }
        }.build()
        // The non-null assertion holds because the field was assigned just above.
        return _VividRss!!
    }
