/*
 * Lazily builds a 72 by 96 document-tile icon, exposed as an extension property on DocumentIcons,
 * and caches it in a file-private variable. Four filled paths are stacked in draw order, so each
 * later path paints over the earlier ones. First comes a purple page body with its top-right
 * corner cut away, then a purple folded-corner triangle placed in that gap. Next is a white layer
 * holding a large panel and three glyph outlines near the top, and last a purple pictogram drawn
 * on top of the white panel.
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
 * Holds the built vector after the first read; only the getter below assigns it, and only with a
 * non-null value.
 */
private var _rarTile: ImageVector? = null

val DocumentIcons.VividRar: ImageVector
    get() {
        // Returns the cached instance on every read after the first, so the paths are built at
        // most once per cached value.
        _rarTile?.let { return it }

        // The name, a default size of 72 by 96 dp and a 72 by 96 viewport give one viewport unit
        // per dp at default size; drawn at any other size, the icon scales proportionally.
        _rarTile = ImageVector.Builder(
            "VividRar",
            72.dp, 96.dp, 72f, 96f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = DefaultFillType,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Traces the page body counter-clockwise from (0,2), with radius-2 rounded
                // corners. The right edge stops at y=28 and the top edge stops at x=48, leaving
                // the region x 48..72, y 0..28 unfilled for the fold.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the inner corner of the notch, from (50,28) to (48,26), before the
                // outline climbs to the top edge.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = DefaultFillType,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Fills the fold triangle with corners at about (71.9,24), (52,1.2) and (52,24).
                // Its edges sit 4 units inside the notch edges at y=28 and x=48, so a thin gap
                // separates the fold from the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // Painted after both purple paths, so the white shapes cover the body wherever they
            // overlap it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = DefaultFillType,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // White panel spanning x 6..66 and y 41..90, which is 60 by 49 units; the last
                // path draws on top of it.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // First glyph outline, traced right then down, spanning x 6.6 to about 17.6 and y
                // 6.4..20.7.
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
                // Inner counter of the first glyph, traced in the opposite turning direction.
                // Under the default non-zero fill rule, its winding cancels the outer contour's,
                // so this area stays unpainted.
                moveTo(10.5f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13f)
                horizontalLineToRelative(0.6f)
                close()
                // Second glyph: a trapezoid 3.6 wide at the top (y 6.4) that widens toward the
                // base at y 20.7.
                moveTo(21.3f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // Counter of the second glyph between y 9.7 and 15, traced against the outer
                // contour's direction so it is left empty.
                moveTo(24.1f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                lineTo(23f, 9.7f)
                // The reflective curve mirrors the previous control point, making this side of the
                // counter symmetric with the other.
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(22f, 15f)
                horizontalLineToRelative(2.1f)
                close()
                // Third glyph, repeating the first glyph's outline shifted right by 24.3 units.
                moveTo(30.9f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4f)
                curveToRelative(0f, 1.7f, -0.8f, 3.3f, -2f, 4f)
                curveToRelative(0f, 0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5f)
                lineTo(37f, 20.7f)
                lineToRelative(-2f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.9f, 6.4f)
                close()
                // Counter of the third glyph, the same shape as the first counter, shifted right
                // by 24.3.
                moveTo(34.8f, 13f)
                curveToRelative(0.9f, 0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(34.2f, 13f)
                horizontalLineToRelative(0.6f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF9900CC)),
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = DefaultFillType,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin
            ) {
                // Small right triangle with 5.7-unit legs, drawn as its own subpath above and to
                // the right of the block that starts next.
                moveTo(51.1f, 57.5f)
                horizontalLineToRelative(-5.7f)
                verticalLineToRelative(-5.7f)
                lineToRelative(5.7f, 5.7f)
                close()

                // Block from (35.8,51.8) down to y 72.5, right to x 51.2, up to 58.9, then
                // stepping in to x 44 before closing.
                moveTo(35.8f, 51.8f)
                verticalLineToRelative(20.7f)
                horizontalLineToRelative(15.4f)
                lineTo(51.2f, 58.9f)
                lineTo(44.0f, 58.9f)
                verticalLineToRelative(-7.1f)
                horizontalLineToRelative(-8.2f)
                close()
                // Shape from (38.2,46.4) running left to x 21.2 and down, with diagonal segments
                // that each drop 3.3 to 4.8 units.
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
                // Parallelogram with slanted sides of (6.2,-4.8) and vertical sides 3.5 units
                // tall.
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
                // Runs up-right by (13.3,-2.4) to (51.4,75.6), then to y 74, and back along y=74
                // to x 25.7 before the short diagonal closes the shape.
                lineToRelative(13.3f, -2.4f)
                lineTo(51.4f, 74.0f)
                lineTo(25.7f, 74.0f)
                lineToRelative(4.2f, -3.1f)
                close()
            }
        }.build()

        // Safe to unwrap because the assignment just above always stores a non-null vector before
        // this return.
        return _rarTile!!
    }
