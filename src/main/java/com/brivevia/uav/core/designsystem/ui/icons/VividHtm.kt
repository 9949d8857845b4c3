/*
 * Supplies an icon as an extension property on DocumentIcons that is built on first use and cached
 * in a private field. Until that field is set, the getter builds the ImageVector, stores it and
 * returns it; after that it returns the stored instance. Paths paint in order, so the white panel
 * and its glyphs cover the document body, and the final symbol covers the panel. The symbol path
 * is the only one given both a fill and a 1.5-unit stroke, both in the same colour, which thickens
 * its outline.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividHtm: ImageVector
    get() {
        // After the first build this early return skips all path construction, and callers share a
        // single ImageVector.
        _vividHtm?.let { return it }
        return ImageVector.Builder(
            name = "VividHtm",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Document outline
            path(
                fill = SolidColor(Color(0xFFD75B26)),
                pathFillType = PathFillType.NonZero
            ) {
                // The outline's corners are rounded with a radius of about 2; for instance, the
                // curve from (0, 94) ends at (2, 96). The top-right area, x 48 to 72 and y 0 to
                // 28, is cut out and holds the fold.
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
            path(
                fill = SolidColor(Color(0xFFD75B26)),
                pathFillType = PathFillType.NonZero
            ) {
                // The fold's bottom edge at y 24 and left edge at x 52 sit 4 units inside the
                // notch, which leaves a visible channel of background between the fold and the
                // body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and HTM text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                pathFillType = PathFillType.NonZero
            ) {
                // The panel rectangle covers x 6 to 66 and y 41 to 90, below the glyph row at y
                // 6.4 to 20.7, so none of these subpaths overlap under NonZero.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The uprights are 3.3 wide at x 6.6 and 13.1, and a crossbar between y 12.2 and
                // 15 joins them.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(13.1f, 15f)
                lineTo(9.9f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The crossbar runs from x 18.2 to 27.8 between y 6.4 and 9.3. A 3.3-wide stem,
                // from x 21.3 to 24.6, drops to y 20.7.
                moveTo(21.3f, 9.3f)
                horizontalLineToRelative(-3.1f)
                lineTo(18.2f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(21.3f, 9.3f)
                close()
                // The glyph is one outline. Each reflectiveCurveToRelative mirrors the previous
                // curve's second control point, which is why each one directly follows a curve.
                // Paired with the 0.1 flat step, these rounds the middle V, whose lowest outer
                // point is near (35.2, 14.8).
                moveTo(29.9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6f)
                horizontalLineToRelative(3.6f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                lineTo(38f, 11.9f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                horizontalLineToRelative(-3.2f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.1f, 6.4f)
                horizontalLineToRelative(-3f)
                lineToRelative(0.9f, -14.3f)
                close()
            }
            // Chevrons symbol
            path(
                fill = SolidColor(Color(0xFFD75B26)),
                pathFillType = PathFillType.NonZero,
                stroke = SolidColor(Color(0xFFD75B26)),
                strokeLineWidth = 1.5f
            ) {
                // For the left-pointing mark, the 8.4 by 8.4 diagonals meet at the outer tip near
                // x 13 and y 64.5. The inner vertex is at (18, 64.5). The short 0.8/2.1 curves
                // round each arm end; for example, (22, 54.6) curves to (25, 54.6).
                moveTo(23.5f, 75f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                lineTo(13.6f, 66f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(8.4f, -8.4f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineToRelative(-7f, 6.9f)
                lineToRelative(6.9f, 6.9f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.6f, -1.4f, 0.6f)
                close()
                // The right-pointing mark nearly mirrors the left one about x 36. It starts at
                // 48.5, against 23.5 on the left, and its inner vertex sits at (53.9, 64.5),
                // against 18.
                moveTo(48.5f, 75f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.2f, -1.5f, -0.6f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                lineToRelative(6.9f, -6.9f)
                lineToRelative(-6.9f, -6.9f)
                curveToRelative(-0.8f, -0.8f, -0.8f, -2.1f, 0f, -3f)
                curveToRelative(0.8f, -0.8f, 2.1f, -0.8f, 3f, 0f)
                lineToRelative(8.4f, 8.4f)
                curveToRelative(0.8f, 0.8f, 0.8f, 2.1f, 0f, 3f)
                lineTo(50f, 74.3f)
                curveToRelative(-0.4f, 0.5f, -0.9f, 0.7f, -1.5f, 0.7f)
                close()
                // The slash's straight 8.4 by 25.1 sides run from about (29.8, 76.4) up to (38.2,
                // 51.3). The 1.1/1.5 curves form a rounded cap at each end.
                moveTo(31.8f, 79.1f)
                curveToRelative(-0.2f, 0f, -0.4f, 0f, -0.7f, -0.1f)
                curveToRelative(-1.1f, -0.4f, -1.7f, -1.5f, -1.3f, -2.6f)
                lineToRelative(8.4f, -25.1f)
                curveToRelative(0.4f, -1.1f, 1.5f, -1.7f, 2.6f, -1.3f)
                curveToRelative(1.1f, 0.4f, 1.7f, 1.5f, 1.3f, 2.6f)
                lineToRelative(-8.4f, 25.1f)
                curveToRelative(-0.2f, 0.9f, -1f, 1.4f, -1.9f, 1.4f)
                close()
            }
        }.build().also { _vividHtm = it }
    }

/**
 * This field stays null until the getter's first build, then keeps the vector for later reads.
 * Only this file can assign it.
 */
private var _vividHtm: ImageVector? = null
