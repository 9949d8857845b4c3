/*
 * Draws a document icon as a Compose ImageVector, built on first access and cached in a private
 * top-level variable that later reads return. The builder stacks four filled paths in order, each
 * painting over the ones before: the page body with its top-right corner cut out, a separate
 * corner flap, a white layer holding a panel and two small glyphs near the top left, and a final
 * figure in the body color drawn on that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Declared as an extension on DocumentIcons, so callers reach it as DocumentIcons.VividP7z; the
 * getter reads no receiver state, only the cached variable below.
 */
public val DocumentIcons.VividP7z: ImageVector
    get() {
        // After the first build this returns the same cached instance and skips the builder.
        if (_Vivid7Z != null) {
            return _Vivid7Z!!
        }
        // The viewport equals the default size in dp, so one path unit is one dp when the icon is
        // drawn at 72 by 96.
        _Vivid7Z = Builder(name = "Vivid7Z", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page body with corners rounded at radius 2: it runs from (0,2) down to (0,94), along
            // the bottom to (72,94), up to y 28, then inward to (50,28), rounds to (48,26) and
            // rises to the top edge, which leaves the top-right area open for the flap.
            path(fill = SolidColor(Color(0xFF9900CC)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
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
            path(fill = SolidColor(Color(0xFF9900CC)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // Corner flap from (71.9,24) to (52,1.2) and down to (52,24); its 4-unit offset
                // from the body's edges at x 48 and y 28 keeps a visible gap between flap and
                // page.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is drawn after the body paths so it paints over them; this must stay ahead of
            // the last path, which paints on top of it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // Panel rectangle spanning x 6 to 66 and y 41 to 90, 60 by 49 units.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // First glyph outline, spanning x 6.1 to 14.3 and y 6.4 to 20.7 on the body.
                moveTo(10.3f, 10.7f)
                curveToRelative(0.4f, -1.0f, 0.6f, -1.4f, 0.6f, -1.4f)
                lineTo(6.1f, 9.3f)
                lineTo(6.1f, 6.4f)
                horizontalLineToRelative(8.2f)
                verticalLineToRelative(2.4f)
                lineTo(9.7f, 20.7f)
                lineTo(6.3f, 20.7f)
                lineToRelative(4.0f, -10.0f)
                close()
                // Second glyph, traced from (16.6,18.5) up to (20.8,10.6) and across to x 25.5,
                // covering the same y range 6.4 to 20.7 as the first.
                moveTo(16.6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                // The previous curve's second control point equals its end point (21.6,9.3), so
                // the reflected control point falls on that point too.
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4.0f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8.0f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-8.9f)
                verticalLineToRelative(-2.2f)
                close()
            }
            // Every subpath here lies within x 18.5 to 51.4 and y 46.4 to 85.1, inside the white
            // panel, so this figure shows in the body color against white.
            path(fill = SolidColor(Color(0xFF9900CC)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // Small triangle with corners (51.1,57.5), (45.4,57.5) and (45.4,51.8).
                moveTo(51.1f, 57.5f)
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()
                // Outline from (35.8,51.8) down to y 72.5, right to x 51.2, up to y 58.9, in to x
                // 44 and up to y 51.8, leaving a notch at the top right where the triangle above
                // sits.
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44.0f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                moveTo(38.2f, 46.4f)
                horizontalLineToRelative(-17.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(6.7f)
                lineToRelative(-4.2f, 3.3f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-1.9f)
                horizontalLineToRelative(21.6f)
                verticalLineToRelative(-1.6f)
                lineToRelative(-13.3f, -2.5f)
                close()
                moveTo(29.9f, 55.1f)
                lineToRelative(-6.2f, 4.8f)
                verticalLineToRelative(3.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                close()
                moveTo(23.6f, 69.5f)
                lineToRelative(6.2f, -4.8f)
                verticalLineToRelative(-3.5f)
                lineTo(23.6f, 66.0f)
                verticalLineToRelative(3.5f)
                close()
                moveTo(29.9f, 70.9f)
                verticalLineToRelative(-3.5f)
                lineToRelative(-6.2f, 4.8f)
                lineTo(23.7f, 74.0f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(4.0f)
                lineTo(25.0f, 78.0f)
                verticalLineToRelative(2.8f)
                horizontalLineToRelative(-2.2f)
                // These four curves, and the matching four at 140, round the ends near (20.8,81.9)
                // and (32.6,81.9) with radius about 2.3.
                curveToRelative(-0.4f, -0.7f, -1.1f, -1.2f, -2.0f, -1.2f)
                curveToRelative(-1.3f, 0.0f, -2.3f, 1.0f, -2.3f, 2.3f)
                curveToRelative(0.0f, 1.3f, 1.0f, 2.3f, 2.3f, 2.3f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.5f, 2.0f, -1.2f)
                lineTo(25.0f, 83.0f)
                verticalLineToRelative(2.1f)
                horizontalLineToRelative(3.4f)
                lineTo(28.4f, 83.0f)
                horizontalLineToRelative(2.2f)
                curveToRelative(0.4f, 0.7f, 1.1f, 1.2f, 2.0f, 1.2f)
                curveToRelative(1.3f, 0.0f, 2.3f, -1.0f, 2.3f, -2.3f)
                curveToRelative(0.0f, -1.3f, -1.0f, -2.3f, -2.3f, -2.3f)
                curveToRelative(-0.9f, 0.0f, -1.6f, 0.5f, -2.0f, 1.2f)
                horizontalLineToRelative(-2.2f)
                lineTo(28.4f, 78.0f)
                horizontalLineToRelative(9.7f)
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74.0f)
                lineTo(25.7f, 74.0f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }
        .build()
        // The cache was assigned just above, so the non-null assertion holds on this path.
        return _Vivid7Z!!
    }

/**
 * Holds the built vector; the getter writes it only when it is null, so it is filled on first
 * access.
 */
private var _Vivid7Z: ImageVector? = null
