/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on first access and keeps it in a
 * private file-level field, so later reads return the same instance. Five filled paths are painted
 * in order, and each later path covers the earlier ones: the grey body, the folded corner, a white
 * panel with letter shapes, a grey framed square, and a chevron with a cursor. Several paths hold
 * extra subpaths with the opposite winding, so under the default nonzero fill those subpaths cut
 * holes that let the layer beneath show through.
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

// Document icon labelled BAT
// TYPE: FILLED  |  VIEWBOX: 72x96
public val DocumentIcons.VividBat: ImageVector
    get() {
        // The builder below runs only while the backing field is null, so the icon is built on the
        // first read and reused on every later read.
        if (_VividBat != null) {
            return _VividBat!!
        }
        // The dp size equals the viewport, so one path unit is one dp at the default size.
        _VividBat = ImageVector.Builder(
            name = "VividBat",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Body
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outline runs down the left edge, along the bottom and up the right edge only
                // to y 28, then cuts in to x 48 and up to the top, so a 24 by 28 block at the top
                // right is left unfilled for the fold.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The 2-unit relative curves here and at each other corner give the rectangle its
                // rounded corners.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            // Folded corner
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The triangle spans x 52 to 71.9 and y 1.2 to 24, so a 4-unit strip of the notch,
                // x 48 to 52 and y 24 to 28, stays unpainted between it and the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // White panel and BAT letters
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The white rectangle covers x 6 to 66 and y 41 to 90 over the grey body and
                // becomes the backdrop for the framed square painted next.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Each outer letter outline here is traced clockwise on screen, while its inner
                // counters run the other way, so those counters stay unfilled and the grey body
                // shows through them.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                lineTo(6.6f, 20.6f)
                lineTo(6.6f, 6.4f)
                close()
                // This counter and the one starting at 11, 17.8 are the two holes inside the first
                // letter shape.
                moveTo(10.8f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(9.9f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(11f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                lineTo(9.9f, 14.7f)
                verticalLineToRelative(3.1f)
                lineTo(11f, 17.8f)
                close()
                moveTo(20.8f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineTo(28f, 20.7f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This small closed shape is the hole inside the second letter, which spans y 6.4
                // to 20.7.
                moveTo(23.6f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2f)
                close()
                // This outline is a T shape, with a bar from x 28.6 to 38.2 and a stem from 31.7
                // to 35 reaching down to y 20.7.
                moveTo(31.7f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(28.6f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                lineTo(35f, 9.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.7f, 9.3f)
                close()
            }

            // Inner panel
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outer square spans x 16.8 to 54.8 and y 46.8 to 84.8, and the three subpaths
                // after it wind the other way, so they become holes that show the white panel.
                moveTo(54.8f, 46.8f)
                horizontalLineToRelative(-38f)
                verticalLineToRelative(38f)
                horizontalLineToRelative(38f)
                verticalLineToRelative(-38f)
                close()
                // Two 3.8-unit-high holes sit side by side at y 50.5 to 54.3, one a small square
                // and one a wide bar that runs to x 51.
                moveTo(24.4f, 54.3f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(-3.8f)
                horizontalLineToRelative(3.8f)
                verticalLineToRelative(3.8f)
                close()
                moveTo(51f, 54.3f)
                lineTo(28.1f, 54.3f)
                verticalLineToRelative(-3.8f)
                lineTo(51f, 50.5f)
                verticalLineToRelative(3.8f)
                close()
                // The large hole spans x 20.5 to 51 and y 58.2 to 80.9, and the chevron and cursor
                // below are drawn inside it.
                moveTo(51f, 80.9f)
                lineTo(20.5f, 80.9f)
                lineTo(20.5f, 58.2f)
                lineTo(51f, 58.2f)
                verticalLineToRelative(22.7f)
                close()
            }

            // Prompt chevron and cursor
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The six points trace a right-facing chevron with its tip at 33.6, 68.5, which
                // lies inside the large hole above.
                moveTo(26.5f, 61.4f)
                lineToRelative(-2.7f, 2.7f)
                lineToRelative(4.4f, 4.4f)
                lineToRelative(-4.4f, 4.3f)
                lineToRelative(2.7f, 2.7f)
                lineToRelative(7.1f, -7f)
                close()
                // This rectangle spans x 32.8 to 40.4 and y 74.2 to 78 and sits at the lower right
                // of the chevron.
                moveTo(32.8f, 74.2f)
                horizontalLineToRelative(7.6f)
                lineTo(40.4f, 78f)
                horizontalLineToRelative(-7.6f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds here.
        return _VividBat!!
    }

/**
 * This field stays null until the getter first builds the icon, and nothing in this code clears it
 * afterward.
 */
private var _VividBat: ImageVector? = null
