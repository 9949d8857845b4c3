/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on the first read of
 * DocumentIcons.VividOgg, then keeps returning the cached instance. The getter adds four filled
 * paths to an ImageVector.Builder in paint order: the blue page body and corner fold, then a white
 * panel together with a glyph band above it, then one blue compound shape drawn over the panel.
 * The body, fold and panel geometry is the same as in the other vivid document icons; only colors
 * and glyphs change.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid OGG document icon.
 */
private var vividOggCache: ImageVector? = null

val DocumentIcons.VividOgg: ImageVector
    get() {
        // Path construction runs only on a read that finds the cache empty.
        if (vividOggCache != null) return vividOggCache!!
        // Viewport units map one to one onto the default dp size.
        val context = ImageVector.Builder(
            name = "VividOgg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        )
        // With the builder as receiver, each path call below appends to it in order.
        with(context) {

            path(
                fill = SolidColor(Color(0xFF003399))
            ) {
                // The outline leaves out the 24 by 28 top-right corner, x 48 to 72 and y 0 to 28,
                // which the fold below partly fills.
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

            path(
                fill = SolidColor(Color(0xFF003399))
            ) {
                // The fold keeps a 4-unit gap from the body's cut edges: its left side is at x 52
                // against 48, and its bottom at y 24 against 28.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFFFFFFFF))
            ) {
                // This 60 by 49 rectangle from (6,41) to (66,90) is the area the final blue path
                // paints over.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(11.9f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()

                // This contour has no inner part. It traces an open curve with a notch: in to
                // (27.1,15.5), across to x 29.9 at y 12.6, then down to y 20.7.
                moveTo(25.5f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineTo(28f, 10.2f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.7f, -7.6f, 6.5f, -7.6f)
                close()

                // This repeats the previous contour's moves shifted 12.5 units right, but its
                // bottom step is 2.4 wide instead of 2.6 and its closing curve differs. Editing
                // one does not update the other.
                moveTo(38f, 6.1f)
                curveToRelative(1.4f, 0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                lineTo(40f, 20.7f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0f, -4.5f, 2.4f, -7.6f, 6.3f, -7.6f)
                close()
            }

            // This path is painted after the white panel, so the shape covers it.
            path(
                fill = SolidColor(Color(0xFF003399))
            ) {
                // One contour spans roughly x 19 to 50.8 and y 47.9 to 82.6. It runs around a
                // rounded lobe near (44,72) and up an edge at x 50.8 to y 47.9. It crosses a
                // slanted top to x 29.4, goes down and around a lower-left lobe near (25,77), then
                // comes back up at x 32.3 and across to x 48. That way, both uprights and the top
                // band share one fill.
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }
        // Storing the result before returning makes later reads take the early return.
        vividOggCache = context.build()
        return vividOggCache!!
    }
