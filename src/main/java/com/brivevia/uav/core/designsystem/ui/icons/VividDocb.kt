/*
 * Lazily builds and caches a 72 by 96 document-shaped vector icon for Compose. The getter fills
 * the private nullable cache field on first read and returns that same ImageVector on later reads.
 * Paths are drawn in order: a blue page body with a notched corner, a blue folded-corner triangle,
 * a white layer holding a panel and small outlines, a blue zigzag shape on the panel, and a row of
 * blue bars. Later paths paint over earlier ones, so that order shapes the result.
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
 * The getter never reads its DocumentIcons receiver; the receiver only places the icon under that
 * name, and every call returns the one shared cached instance.
 */
public val DocumentIcons.VividDocb: ImageVector
    get() {
        // Non-null means the icon is already built, so the getter returns the cached instance.
        if (_VividDocb != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level property after
            // a null check.
            return _VividDocb!!
        }
        // The viewport matches the default size, so one path unit equals one dp at 72 by 96 and
        // scales evenly when the icon is drawn at another size.
        _VividDocb = Builder(name = "VividDocb", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The body traces down the left edge from (0,2) to (0,94), along the bottom to
            // (70,96), and up the right edge to y 28. It then steps in to x 50 and up to y 0,
            // which leaves the top-right region from x 48 to 72 and from y 0 to 28 unfilled for
            // the corner.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth =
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
            // The corner triangle runs from (71.9,24) to (52,1.2), down to (52,24), and back. It
            // stops 4 units short of the body on both axes (x 48 against 52, y 28 against 24), so
            // a thin unpainted gap separates the fold from the page.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White is painted after the blue body, so the panel and outlines cover it; the blue
            // paths that follow are drawn on top of this white layer.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The panel is the rectangle from (6,41) to (66,90), 60 wide and 49 tall.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This outer contour runs clockwise on screen (right, then down, then back left).
                // Its paired inner contour below must run the other way for NonZero filling to
                // leave a hole.
                moveTo(6.3f, 6.4f)
                horizontalLineToRelative(3.1f)
                curveToRelative(2.7f, 0.0f, 4.4f, 2.6f, 4.4f, 7.1f)
                reflectiveCurveToRelative(-1.7f, 7.2f, -4.4f, 7.2f)
                lineTo(6.3f, 20.7f)
                lineTo(6.3f, 6.4f)
                close()
                // Traced counter-clockwise from (9.4,17.8) up to (9.4,9.3), left 0.6, and down
                // 8.5. The opposite winding cancels the outer contour's, so this area stays
                // unfilled under NonZero.
                moveTo(9.4f, 17.8f)
                curveToRelative(1.3f, 0.0f, 1.9f, -1.5f, 1.9f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -1.9f, -4.2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(19.5f, 6.1f)
                curveToRelative(2.8f, 0.0f, 4.4f, 3.1f, 4.4f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.6f, 7.5f, -4.4f, 7.5f)
                reflectiveCurveToRelative(-4.4f, -3.2f, -4.4f, -7.5f)
                curveToRelative(0.0f, -4.1f, 1.5f, -7.3f, 4.4f, -7.3f)
                close()
                moveTo(19.5f, 17.8f)
                curveToRelative(1.3f, 0.0f, 1.8f, -1.8f, 1.8f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -1.8f, -4.2f)
                reflectiveCurveToRelative(-1.9f, 1.7f, -1.9f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 1.9f, 4.3f)
                close()
                moveTo(29.8f, 6.1f)
                curveToRelative(0.9f, 0.0f, 2.0f, 0.4f, 2.7f, 1.2f)
                lineToRelative(-1.0f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1.0f, -0.9f, -1.6f, -0.9f)
                curveToRelative(-1.6f, 0.0f, -2.4f, 1.9f, -2.4f, 4.2f)
                curveToRelative(0.0f, 2.3f, 0.9f, 4.4f, 2.4f, 4.4f)
                curveToRelative(0.7f, 0.0f, 1.3f, -0.5f, 1.7f, -1.0f)
                lineToRelative(1.0f, 2.8f)
                curveToRelative(-0.7f, 0.7f, -1.5f, 1.3f, -3.0f, 1.3f)
                curveToRelative(-3.0f, 0.0f, -4.7f, -3.1f, -4.7f, -7.4f)
                curveToRelative(0.1f, -4.2f, 1.9f, -7.4f, 4.9f, -7.4f)
                close()
                moveTo(34.0f, 6.4f)
                horizontalLineToRelative(3.1f)
                curveToRelative(1.9f, 0.0f, 3.2f, 1.3f, 3.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.4f, 2.4f, -1.2f, 3.0f)
                curveToRelative(1.2f, 0.5f, 1.6f, 1.9f, 1.6f, 3.2f)
                curveToRelative(0.0f, 3.1f, -1.5f, 4.3f, -3.3f, 4.3f)
                lineTo(34.0f, 20.6f)
                lineTo(34.0f, 6.4f)
                close()
                moveTo(37.1f, 12.0f)
                curveToRelative(0.5f, 0.0f, 0.7f, -0.6f, 0.7f, -1.4f)
                reflectiveCurveToRelative(-0.2f, -1.3f, -0.8f, -1.3f)
                horizontalLineToRelative(-0.6f)
                lineTo(36.4f, 12.0f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(37.3f, 17.8f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.7f, 0.9f, -1.6f)
                curveToRelative(0.0f, -0.9f, -0.2f, -1.5f, -0.8f, -1.5f)
                horizontalLineToRelative(-0.9f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // Closed outline starting at (19.5,67.1) whose top edge sits near y 48.7. It spans
            // roughly the same height as the three short bars, to the left of them on the panel.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(19.5f, 67.1f)
                lineToRelative(-4.8f, -14.8f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
                lineToRelative(-1.7f, -0.5f)
                lineToRelative(-0.1f, -2.1f)
                horizontalLineToRelative(9.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.7f, 0.5f)
                verticalLineToRelative(0.2f)
                curveToRelative(0.0f, 0.2f, 0.1f, 0.6f, 0.3f, 1.0f)
                lineToRelative(1.8f, 5.7f)
                lineToRelative(3.2f, -9.5f)
                lineToRelative(2.4f, -0.1f)
                lineToRelative(2.9f, 9.5f)
                lineToRelative(2.0f, -5.7f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1.0f)
                verticalLineToRelative(-0.1f)
                lineToRelative(-1.5f, -0.4f)
                lineToRelative(-0.1f, -2.2f)
                horizontalLineToRelative(7.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(0.0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // Unlike the other paths, this one also strokes at 0.5 width. Half the stroke falls
            // outside each edge, so each 2.8-unit bar draws about 3.3 units tall.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.5f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Three short bars span x 42.4 to 60, starting at y 48.6, 56 and 63.7, about 7.5
                // units apart.
                moveTo(42.4f, 48.6f)
                lineTo(60.0f, 48.6f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 51.4f)
                close()
                moveTo(42.4f, 56.0f)
                lineTo(60.0f, 56.0f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 58.8f)
                close()
                moveTo(42.4f, 63.7f)
                lineTo(60.0f, 63.7f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 66.5f)
                close()
                // Two full-width bars span x 13 to 60 at y 71.5 and 79.1 and keep the same spacing
                // below the short bars.
                moveTo(13.0f, 71.5f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 74.3f)
                close()
                moveTo(13.0f, 79.1f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 81.9f)
                close()
            }
        }
        .build()
        // At this point the field was just assigned, so the !! cannot fail on this path.
        return _VividDocb!!
    }

/**
 * Shared cache for the built icon; it stays null until the getter first runs and is never cleared.
 */
private var _VividDocb: ImageVector? = null
