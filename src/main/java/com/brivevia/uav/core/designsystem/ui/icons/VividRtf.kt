/*
 * Builds a second document icon once as a Compose ImageVector and returns it through an extension
 * property on DocumentIcons, caching it in a file-private field. It reuses the same 72 by 96 page
 * outline, cut corner and fold triangle as the feed icon, here in a neutral fill. A white panel
 * and lettering follow, and last come three horizontal bars painted over the panel. Paths draw in
 * order, so later ones cover earlier ones.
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
 * Holds the built icon after the first read, and null means not built yet. Nothing resets it, so
 * each later read returns the same instance.
 */
private var _VividRtf: ImageVector? = null

/** Vivid RTF document icon. */
val DocumentIcons.VividRtf: ImageVector
    get() {
        if (_VividRtf != null) return _VividRtf!!
        // Size and viewport match one to one, so a path unit is one dp at default size.
        _VividRtf = ImageVector.Builder(
            name = "VividRtf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with 2-unit rounded corners and the top-right block cut out for the fold;
            // the coordinates are identical to the feed icon's page.
            path(
                fill = SolidColor(Color(0xFF666666)),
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
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold triangle from x 52 to 71.9 and y 1.2 to 24, kept 4 units clear of the page
            // body's cut edges.
            path(
                fill = SolidColor(Color(0xFF666666)),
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
                // White 60 by 49 panel from x 6 to 66 and y 41 to 90; the bars are centred in it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // This first glyph and its counter use exactly the coordinates of the feed icon's
                // first glyph, so both icons share that letter shape and position.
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
                // T-shaped glyph: a bar from x 17.8 to 27.4 that is 2.9 tall, and a 3.3-wide stem
                // from x 20.9 to 24.2 that drops 11.4 to y 20.7, the band's shared bottom.
                moveTo(20.9f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(17.8f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(20.9f, 9.3f)
                close()
                // F-shaped glyph: the top arm runs x 30.1 to 37.2, and the middle arm spans y 12.4
                // to 15.3 and reaches only x 36.5. The 3.3-wide stem ends at y 20.7.
                moveTo(30.1f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.1f, 6.4f)
                close()
            }
            // Three bars, each 42.8 wide and 6.2 tall, spanning x 14.6 to 57.4. Their centre, x
            // 36, matches the panel centre (6 + 66) / 2. They are listed bottom first at y 77.2,
            // 62.4 and 47.4, gaps of 14.8 and 15. They do not overlap, so listing order does not
            // change the result.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(14.6f, 77.2f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 83.4f)
                close()
                moveTo(14.6f, 62.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 68.6f)
                close()
                moveTo(14.6f, 47.4f)
                horizontalLineToRelative(42.8f)
                verticalLineToRelative(6.2f)
                lineTo(14.6f, 53.6f)
                close()
            }
        }.build()
        // The non-null assertion holds because the field was set just above.
        return _VividRtf!!
    }
