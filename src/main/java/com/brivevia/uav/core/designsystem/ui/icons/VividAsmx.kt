/*
 * Defines a document-style vector icon as an extension property on DocumentIcons, built with
 * Compose's ImageVector.Builder on a 72 by 96 viewport. The page shape and folded corner are
 * filled in one magenta colour, then a white layer adds a text band of glyph outlines and a lower
 * panel, and a magenta mark is drawn over that panel. Paths paint in the order they are added, so
 * later paths cover earlier ones. The built vector is kept in a file-level variable, so the path
 * data is only assembled on the first read.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first getter call; while it is null, the getter rebuilds the
 * icon from scratch.
 */
private var cachedVividAsmx: ImageVector? = null

/**
 * Returns the cached vector if there is one; otherwise it builds the vector, stores it, and
 * returns that same instance to this and later callers.
 */
val DocumentIcons.VividAsmx: ImageVector
    get() {
        cachedVividAsmx?.let { return it }
        // The viewport matches the default size, so one path unit is one dp at 72 by 96 dp and
        // scales in proportion at other sizes.
        return ImageVector.Builder(
            name = "VividAsmx",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page outline with 2-unit rounded corners, traced counter-clockwise from (0,2): down
            // to (0,94), round to (2,96), across to (70,96), round to (72,94), then up to y 28.
            path(fill = SolidColor(Color(0xFFD5006E))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                // Steps in to (50,28) and rounds to (48,26) before rising to y 0, which leaves the
                // region x 48 to 72, y 0 to 28 unfilled for the folded corner.
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded-corner piece running from (71.9,24) along the diagonal to (52,1.2), then down
            // to (52,24) and back along y 24; it sits inside the cut-out region with a gap of
            // about two units.
            path(fill = SolidColor(Color(0xFFD5006E))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Everything white shares one path, so each close() ends one subpath and the next
            // moveTo starts a separate shape.
            path(fill = SolidColor(Color.White)) {
                // Panel rectangle from (6,41) to (66,90), 60 by 49 units, which serves as the
                // backdrop for the magenta mark added last.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // Glyph outlines in the top-left band between y 6.4 and y 20.7, each one a closed
                // subpath.
                moveTo(8.5f, 6.4f)
                horizontalLineToRelative(3f)
                lineToRelative(3.1f, 14.3f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.5f, -3f)
                lineTo(8.7f, 17.7f)
                lineToRelative(-0.5f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(8.5f, 6.4f)
                close()

                // Inner outline that lies inside the previous subpath and is filled under the same
                // path's fill rule.
                moveTo(10.9f, 15f)
                lineToRelative(-0.5f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.3f, 2.5f)
                lineTo(9.2f, 15f)
                horizontalLineToRelative(1.7f)
                close()

                // Built almost entirely from relative cubic curves, so each point is an offset
                // from the end of the segment before it.
                moveTo(16.1f, 16.7f)
                curveToRelative(0.5f, 0.6f, 1.2f, 1.2f, 2f, 1.2f)
                curveToRelative(0.7f, 0f, 1.1f, -0.6f, 1.1f, -1.2f)
                curveToRelative(0f, -2f, -4f, -2.1f, -4f, -6.2f)
                curveToRelative(0f, -2.4f, 1.4f, -4.3f, 3.9f, -4.3f)
                curveToRelative(1f, 0f, 2.1f, 0.3f, 2.9f, 1f)
                lineToRelative(-1f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.2f, -0.9f, -1.8f, -0.9f)
                curveToRelative(-0.8f, 0f, -1.1f, 0.6f, -1.1f, 1.2f)
                curveToRelative(0f, 2.1f, 4.1f, 2f, 4.1f, 6.1f)
                curveToRelative(0f, 2.3f, -1.3f, 4.4f, -3.8f, 4.4f)
                curveToRelative(-1.2f, 0f, -2.4f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.1f, -2.8f)
                close()

                // Reflective curves mirror the previous control point, which keeps the joins on
                // this outline smooth.
                moveTo(23.7f, 6.4f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 6f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.1f, -6f)
                lineTo(33f, 6.4f)
                lineToRelative(0.8f, 14.3f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.7f, 4.1f)
                lineTo(27f, 18.4f)
                lineToRelative(-0.7f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.3f, 6.4f)
                horizontalLineToRelative(-2.6f)
                lineToRelative(0.8f, -14.3f)
                close()

                // Last glyph outline, spanning x 34.3 to 43.3 with the same top and bottom lines
                // as the others.
                moveTo(37.2f, 13.6f)
                lineToRelative(-2.9f, -7.2f)
                horizontalLineToRelative(3.1f)
                lineToRelative(1f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.5f, 1.8f, 0.5f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(1f, -2.9f)
                horizontalLineToRelative(3.1f)
                lineToRelative(-2.9f, 7.2f)
                lineToRelative(2.8f, 7.1f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.9f, -3f)
                curveToRelative(-0.5f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.5f, 1.7f)
                lineToRelative(-1f, 3f)
                horizontalLineToRelative(-3f)
                lineToRelative(2.8f, -7.1f)
                close()
            }
            // Magenta mark drawn over the white panel, within x 17.6 to 55 and y 46 to 82.
            path(fill = SolidColor(Color(0xFFD5006E))) {
                moveTo(30.1f, 67.5f)
                curveToRelative(-1.1f, 0.9f, -2.2f, 1.7f, -3.3f, 2.5f)
                lineToRelative(-6.6f, 5.1f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.3f, -0.8f, 0.1f)
                curveToRelative(-0.5f, -0.3f, -0.9f, -0.5f, -1.4f, -0.7f)
                curveToRelative(-0.3f, -0.1f, -0.4f, -0.3f, -0.4f, -0.6f)
                lineTo(17.6f, 56.3f)
                curveToRelative(0f, -0.2f, 0.2f, -0.5f, 0.3f, -0.6f)
                curveToRelative(0.5f, -0.3f, 1f, -0.5f, 1.6f, -0.8f)
                curveToRelative(0.3f, -0.1f, 0.5f, 0f, 0.7f, 0.1f)
                curveToRelative(1.8f, 1.4f, 3.6f, 2.8f, 5.5f, 4.2f)
                curveToRelative(1.5f, 1.1f, 3f, 2.3f, 4.5f, 3.4f)
                lineToRelative(0.3f, -0.3f)
                // Absolute curve that reaches (46.9,46.4), the top-right region of the mark, from
                // which the relative segments continue.
                curveTo(36f, 57f, 41.4f, 51.7f, 46.9f, 46.4f)
                curveToRelative(0.3f, -0.3f, 0.5f, -0.3f, 0.9f, -0.2f)
                curveToRelative(2.3f, 0.9f, 4.6f, 1.9f, 6.9f, 2.8f)
                curveToRelative(0.2f, 0.1f, 0.3f, 0.3f, 0.4f, 0.5f)
                curveToRelative(0.1f, 0.1f, 0f, 0.3f, 0f, 0.4f)
                verticalLineToRelative(30.2f)
                curveToRelative(0f, 0.7f, 0f, 0.7f, -0.7f, 1f)
                curveToRelative(-2.2f, 0.9f, -4.4f, 1.7f, -6.6f, 2.6f)
                curveToRelative(-0.4f, 0.2f, -0.6f, 0.1f, -0.9f, -0.2f)
                curveToRelative(-5.5f, -5f, -10.9f, -10.3f, -16.4f, -15.5f)
                curveToRelative(-0.1f, -0.2f, -0.2f, -0.3f, -0.4f, -0.5f)
                close()

                // Triangle from (45.8,72.3) up to (45.8,57.9), then left to (36.2,65.1) and back,
                // lying inside the mark's outer outline.
                moveTo(45.8f, 72.3f)
                lineTo(45.8f, 57.9f)
                lineToRelative(-9.6f, 7.2f)
                lineToRelative(9.6f, 7.2f)
                close()

                // Second inner shape, on the left side, between x 20.9 and 25.7 and spanning 8.6
                // units vertically.
                moveTo(25.7f, 65.1f)
                curveToRelative(-1.6f, -1.4f, -3.2f, -2.8f, -4.8f, -4.3f)
                verticalLineToRelative(8.6f)
                curveToRelative(1.6f, -1.4f, 3.2f, -2.8f, 4.8f, -4.3f)
                close()
            }
        }.build().also { cachedVividAsmx = it }
    }
