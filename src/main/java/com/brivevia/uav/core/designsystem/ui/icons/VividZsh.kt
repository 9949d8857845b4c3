/*
 * Builds a 72 by 96 tile for the ZSH file type on first read and caches it in a file-private
 * variable. It reuses the ZIP tile's body, flap and panel geometry in grey, writes its letters in
 * white on the top band, and ends with a grey pictogram that is both filled and stroked. Paths
 * paint in order, so the pictogram must stay after the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first builds the vector.
 */
private var vividZshCache: ImageVector? = null

/** Colour file-type tile - ZSH (z-shell) script */
public val DocumentIcons.VividZsh: ImageVector
    get() {
        // Returns the stored vector on every read after the first.
        vividZshCache?.let { return it }
        vividZshCache = ImageVector.Builder(
            name = "VividZsh",
            defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Body outline with 2-unit rounded corners, leaving x 48 to 72, y 0 to 28 open for the
            // flap.
            path(fill = SolidColor(Color(0xFF999999)), pathFillType = DefaultFillType) {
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
            // The flap starts at x 52, keeping a 4-unit unpainted gap from the body.
            path(fill = SolidColor(Color(0xFF999999)), pathFillType = DefaultFillType) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // A white 60 by 49 panel at (6, 41), followed in the same path by the letter outlines.
            path(fill = SolidColor(Color.White), pathFillType = DefaultFillType) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Z outline, with the same coordinates as on the ZIP tile.
                moveTo(6f, 18.5f)
                lineToRelative(4.2f, -7.9f)
                curveToRelative(0.5f, -0.9f, 0.8f, -1.3f, 0.8f, -1.3f)
                reflectiveCurveToRelative(-0.3f, 0.1f, -0.8f, 0.1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-3f)
                horizontalLineToRelative(8.7f)
                verticalLineToRelative(2.2f)
                lineToRelative(-4.2f, 8f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.3f, -0.8f, 1.3f)
                reflectiveCurveToRelative(0.3f, -0.1f, 0.8f, -0.1f)
                lineTo(15f, 17.8f)
                verticalLineToRelative(2.9f)
                lineTo(6f, 20.7f)
                verticalLineToRelative(-2.2f)
                close()
                // The S is one closed loop of curves; the two short straight segments are its end
                // terminals.
                moveTo(18.8f, 16.7f)
                curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f)
                curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f)
                lineToRelative(-1.2f, 2.9f)
                curveToRelative(-0.3f, -0.5f, -1.3f, -0.9f, -2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f)
                curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f)
                curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f)
                lineToRelative(1.4f, -2.8f)
                close()
                // The H is a single loop: two 3.3-wide stems joined by a crossbar from y 12.2 to
                // 15.
                moveTo(28.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(35.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(35.3f, 15f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(5.7f)
                horizontalLineToRelative(-3.3f)
                lineTo(28.8f, 6.4f)
                close()
            }
            // Filled and stroked with width 0.75, so each edge extends 0.375 units outward,
            // thickening the thin parts of the pictogram.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f,
                pathFillType = DefaultFillType,
            ) {
                // Three 10.9 by 2.7 bars with tops at y 61.4, 66.8 and 72.3.
                moveTo(30.8f, 61.4f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 64.1f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 66.8f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 69.5f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 72.3f)
                horizontalLineToRelative(10.9f)
                lineTo(41.7f, 75f)
                lineTo(30.8f, 75f)
                verticalLineToRelative(-2.7f)
                close()
                // Outer outline with 5.4-unit rounded corners, spanning about x 17.3 to 55.2 and y
                // 47.9 to 83.1.
                moveTo(49.8f, 47.9f)
                lineTo(28.1f, 47.9f)
                curveToRelative(-3f, 0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0f, 3f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f)
                curveToRelative(3f, 0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f)
                curveToRelative(0f, -3f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // This loop winds opposite to the outer one, so the non-zero rule leaves only the
                // band between them grey and its interior unfilled, where the bars sit on white.
                moveTo(47.1f, 77.2f)
                curveToRelative(0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f)
                lineTo(24f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f)
                lineTo(25.3f, 53.3f)
                curveToRelative(0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                lineTo(30.7f, 56f)
                lineTo(47f, 56f)
                lineToRelative(0.1f, 21.2f)
                close()
                // A strip from x 33.5 to 52.5 between y 50.6 and 53.3, above the inner loop.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19f)
                close()
            }
        }.build()
        // Assigned just above, so the assertion cannot fail here.
        return vividZshCache!!
    }
