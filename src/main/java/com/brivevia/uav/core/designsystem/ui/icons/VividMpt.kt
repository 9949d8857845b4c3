/*
 * Builds a document-style icon as a Compose ImageVector the first time it is read, then keeps it
 * in a file-level cache so later reads return the same instance. The 72 by 96 viewport is filled
 * by paths in declaration order, and each later path paints over the ones before it. Dark green
 * page and corner shapes come first. A white panel and lettering sit on top of them. Green shapes
 * follow inside the white panel, and a final white glyph is drawn over one of those green shapes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs; after that it holds the built vector, which the getter returns
 * without rebuilding.
 */
private var cachedVividMpt: ImageVector? = null

val DocumentIcons.VividMpt: ImageVector
    get() {
        // Copying the mutable top-level var into a local val lets the null check smart-cast it to
        // a non-null ImageVector for the return.
        val imageVectorCache = cachedVividMpt

        if (imageVectorCache != null) {
            return imageVectorCache
        }

        // The default size in dp matches the viewport units, so one unit is one dp at default
        // size; drawn at 36 by 48 dp, each unit becomes 0.5 dp and the 3:4 aspect is kept.
        val imageVector = ImageVector.Builder(
            name = "VividMpt",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        )
            // The page.
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The outline runs down the left edge to y 94, around a radius-2 corner, across to
                // x 70, and up only to y 28. It then steps in to (48, 26) and up to y 0. This
                // leaves the top-right block of x 48 to 72 and y 0 to 28 unfilled.
                moveTo(x = 0.0f, y = 2.0f)
                verticalLineToRelative(dy = 92.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f)
                horizontalLineToRelative(dx = 68.0f)
                curveToRelative(dx1 = 1.1f, dy1 = 0.0f, dx2 = 2.0f, dy2 = -0.9f, dx3 = 2.0f, dy3 = -2.0f)
                verticalLineTo(y = 28.0f)
                horizontalLineTo(x = 50.0f)
                curveToRelative(
                    dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = -0.9f, dx3 = -2.0f,
                    dy3 = -2.0f,
                )
                verticalLineTo(y = 0.0f)
                horizontalLineTo(x = 2.0f)
                curveTo(x1 = 0.9f, y1 = 0.0f, x2 = 0.0f, y2 = 0.9f, x3 = 0.0f, y3 = 2.0f)
                close()
            }
            // The folded corner.
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The triangle runs from (71.9, 24) along the diagonal to (52, 1.2), then down to
                // (52, 24) and back. It stays 4 units inside the page's notch (52 against 48, 24
                // against 28), so a gap shows between the corner and the page.
                moveTo(x = 71.9f, y = 24.0f)
                curveToRelative(
                    dx1 = -0.1f, dy1 = -0.4f, dx2 = -0.2f, dy2 = -0.7f, dx3 = -0.4f,
                    dy3 = -1.0f,
                )
                lineTo(x = 52.0f, y = 1.2f)
                verticalLineTo(y = 24.0f)
                horizontalLineToRelative(dx = 19.9f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4.0f,
            ) {
                // The content area.
                moveTo(x = 6.0f, y = 41.0f)
                // The rectangle spans x 6 to 66 and y 41 to 90, which is 60 by 49 units.
                horizontalLineToRelative(dx = 60.0f)
                verticalLineToRelative(dy = 49.0f)
                lineTo(x = 6.0f, y = 90.0f)
                close()
                // The "M".
                moveTo(x = 7.1f, y = 6.4f)
                // The three letters share a top at y 6.4 and a bottom at y 20.7, since 6.4 + 14.3
                // = 20.7.
                horizontalLineToRelative(dx = 3.6f)
                lineToRelative(dx = 1.3f, dy = 6.0f)
                curveToRelative(dx1 = 0.2f, dy1 = 0.9f, dx2 = 0.4f, dy2 = 2.4f, dx3 = 0.4f, dy3 = 2.4f)
                horizontalLineToRelative(dx = 0.1f)
                // A reflective curve mirrors the previous curve's second control point, so the
                // joint at the M's middle stays smooth.
                reflectiveCurveToRelative(dx1 = 0.2f, dy1 = -1.5f, dx2 = 0.4f, dy2 = -2.4f)
                lineToRelative(dx = 1.3f, dy = -6.0f)
                lineTo(x = 18.0f, y = 6.4f)
                lineToRelative(dx = 0.9f, dy = 14.3f)
                horizontalLineToRelative(dx = -3.0f)
                lineToRelative(dx = -0.4f, dy = -6.4f)
                curveToRelative(
                    dx1 = -0.1f, dy1 = -1.1f, dx2 = 0.0f, dy2 = -2.4f, dx3 = 0.0f,
                    dy3 = -2.4f,
                )
                horizontalLineToRelative(dx = -0.1f)
                reflectiveCurveToRelative(dx1 = -0.2f, dy1 = 1.5f, dx2 = -0.4f, dy2 = 2.4f)
                lineToRelative(dx = -0.9f, dy = 4.1f)
                lineTo(x = 11.0f, y = 18.4f)
                lineToRelative(dx = -0.9f, dy = -4.1f)
                curveToRelative(
                    dx1 = -0.2f, dy1 = -0.9f, dx2 = -0.4f, dy2 = -2.4f, dx3 = -0.4f,
                    dy3 = -2.4f,
                )
                horizontalLineToRelative(dx = -0.1f)
                reflectiveCurveToRelative(dx1 = 0.1f, dy1 = 1.3f, dx2 = 0.0f, dy2 = 2.4f)
                lineToRelative(dx = -0.4f, dy = 6.4f)
                horizontalLineToRelative(dx = -3.0f)
                lineToRelative(dx = 0.9f, dy = -14.3f)
                close()
                // The "P".
                moveTo(x = 22.2f, y = 6.4f)
                horizontalLineToRelative(dx = 4.5f)
                // The bowl bulges out to x 31.1 and returns at y 16.3. The stem then drops 4.4 to
                // y 20.7, and the contour closes back up the left side at x 22.2.
                curveToRelative(dx1 = 2.6f, dy1 = 0.0f, dx2 = 4.4f, dy2 = 2.0f, dx3 = 4.4f, dy3 = 4.9f)
                curveToRelative(dx1 = 0.0f, dy1 = 2.9f, dx2 = -1.7f, dy2 = 5.0f, dx3 = -4.4f, dy3 = 5.0f)
                horizontalLineToRelative(dx = -1.2f)
                verticalLineToRelative(dy = 4.4f)
                horizontalLineToRelative(dx = -3.3f)
                lineTo(x = 22.2f, y = 6.4f)
                close()
                // This contour runs the opposite way to the outer one, so under the default
                // non-zero fill it cuts a 4.1-tall hole (y 9.3 to 13.4) in the bowl.
                moveTo(x = 26.1f, y = 13.4f)
                curveToRelative(dx1 = 1.0f, dy1 = 0.0f, dx2 = 1.6f, dy2 = -0.9f, dx3 = 1.6f, dy3 = -2.1f)
                reflectiveCurveToRelative(dx1 = -0.7f, dy1 = -2.0f, dx2 = -1.6f, dy2 = -2.0f)
                horizontalLineToRelative(dx = -0.7f)
                verticalLineToRelative(dy = 4.1f)
                horizontalLineToRelative(dx = 0.7f)
                close()
                // The "T".
                moveTo(x = 36.2f, y = 9.3f)
                lineTo(x = 33.0f, y = 9.3f)
                lineTo(x = 33.0f, y = 6.4f)
                horizontalLineToRelative(dx = 9.6f)
                verticalLineToRelative(dy = 2.9f)
                horizontalLineToRelative(dx = -3.2f)
                // The stem is 3.3 wide, from x 36.1 to 39.4, and runs from the crossbar's bottom
                // at y 9.3 down to y 20.7.
                verticalLineToRelative(dy = 11.4f)
                horizontalLineToRelative(dx = -3.3f)
                lineTo(x = 36.1f, y = 9.3f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The quadrilateral has a left edge of 27.8 units (52.3 to 80.1) and a right edge
                // at x 38.4 of 35.8 units (48.2 to 84).
                moveTo(x = 17.1f, y = 52.3f)
                lineToRelative(dx = 21.3f, dy = -4.1f)
                verticalLineTo(y = 84.0f)
                lineToRelative(dx = -21.3f, dy = -3.9f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The outer rounded rectangle spans x 33.6 to 54.9 and y 51.8 to 80.5, with corner
                // radius 1.6.
                moveTo(x = 53.3f, y = 80.5f)
                horizontalLineTo(x = 35.2f)
                curveToRelative(
                    dx1 = -0.9f, dy1 = 0.0f, dx2 = -1.6f, dy2 = -0.7f, dx3 = -1.6f,
                    dy3 = -1.6f,
                )
                verticalLineTo(y = 53.4f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.9f, dx2 = 0.7f, dy2 = -1.6f, dx3 = 1.6f, dy3 = -1.6f)
                horizontalLineToRelative(dx = 18.1f)
                curveToRelative(dx1 = 0.9f, dy1 = 0.0f, dx2 = 1.6f, dy2 = 0.7f, dx3 = 1.6f, dy3 = 1.6f)
                verticalLineToRelative(dy = 25.5f)
                curveToRelative(dx1 = 0.0f, dy1 = 0.9f, dx2 = -0.7f, dy2 = 1.6f, dx3 = -1.6f, dy3 = 1.6f)
                close()
                // The inner contour winds opposite to the outer one and is inset by about 1.4, so
                // only a thin rounded frame is filled.
                moveTo(x = 35.2f, y = 53.3f)
                curveToRelative(dx1 = -0.1f, dy1 = 0.0f, dx2 = -0.2f, dy2 = 0.1f, dx3 = -0.2f, dy3 = 0.2f)
                verticalLineTo(y = 79.0f)
                curveToRelative(dx1 = 0.0f, dy1 = 0.1f, dx2 = 0.1f, dy2 = 0.2f, dx3 = 0.2f, dy3 = 0.2f)
                horizontalLineToRelative(dx = 18.1f)
                curveToRelative(dx1 = 0.1f, dy1 = 0.0f, dx2 = 0.2f, dy2 = -0.1f, dx3 = 0.2f, dy3 = -0.2f)
                verticalLineTo(y = 53.4f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.1f, dx2 = -0.1f, dy2 = -0.2f, dx3 = -0.2f, dy3 = -0.2f)
                curveToRelative(dx1 = 0.0f, dy1 = 0.1f, dx2 = -18.1f, dy2 = 0.1f, dx3 = -18.1f, dy3 = 0.1f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The L-shaped bar is 2.4 thick, running along y 56.6 to 59 from x 37.2 to 50.7
                // and then down the right side to y 67.4.
                moveTo(x = 50.7f, y = 67.4f)
                horizontalLineToRelative(dx = -2.4f)
                verticalLineTo(y = 59.0f)
                horizontalLineTo(x = 37.2f)
                verticalLineToRelative(dy = -2.4f)
                horizontalLineToRelative(dx = 13.5f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // The apex at (49.4, 69.5) sits under the vertical bar, whose centre is x 49.5,
                // and the base is 8.5 wide at y 64.8.
                moveTo(x = 49.4f, y = 69.5f)
                lineToRelative(dx = -4.3f, dy = -4.7f)
                horizontalLineToRelative(dx = 8.5f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFF2D7136)),
                strokeLineMiter = 4.0f,
            ) {
                // Four equal diagonal steps of 4.596 trace a square turned 45 degrees, with a
                // diagonal of 9.192 centred on (42.976, 72.019).
                moveTo(x = 38.38f, y = 72.019f)
                lineToRelative(dx = 4.596f, dy = -4.596f)
                lineToRelative(dx = 4.596f, dy = 4.596f)
                lineToRelative(dx = -4.596f, dy = 4.596f)
                close()
            }
            .path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                strokeLineMiter = 4.0f,
            ) {
                // The outer contour starts at (30.4, 60.7) and runs left along the top and down to
                // y 71.8. It comes back up the right side through (31.2, 63.5) and closes exactly
                // where it began.
                moveTo(x = 30.4f, y = 60.7f)
                curveToRelative(
                    dx1 = -0.4f, dy1 = -0.4f, dx2 = -0.8f, dy2 = -0.6f, dx3 = -1.4f,
                    dy3 = -0.8f,
                )
                curveToRelative(
                    dx1 = -0.5f, dy1 = -0.2f, dx2 = -1.2f, dy2 = -0.1f, dx3 = -1.8f,
                    dy3 = -0.1f,
                )
                curveToRelative(dx1 = -1.2f, dy1 = 0.0f, dx2 = -3.3f, dy2 = 0.2f, dx3 = -3.3f, dy3 = 0.2f)
                lineToRelative(dx = -0.1f, dy = 11.6f)
                lineToRelative(dx = 2.2f, dy = 0.2f)
                verticalLineToRelative(dy = -4.1f)
                reflectiveCurveToRelative(dx1 = 1.3f, dy1 = 0.2f, dx2 = 2.4f, dy2 = -0.1f)
                curveToRelative(dx1 = 0.6f, dy1 = -0.2f, dx2 = 1.2f, dy2 = -0.5f, dx3 = 1.5f, dy3 = -0.8f)
                curveToRelative(dx1 = 0.4f, dy1 = -0.4f, dx2 = 0.7f, dy2 = -0.8f, dx3 = 0.9f, dy3 = -1.2f)
                curveToRelative(dx1 = 0.3f, dy1 = -0.6f, dx2 = 0.4f, dy2 = -1.2f, dx3 = 0.4f, dy3 = -2.1f)
                curveToRelative(dx1 = 0.2f, dy1 = -1.1f, dx2 = -0.1f, dy2 = -2.1f, dx3 = -0.8f, dy3 = -2.8f)
                close()
                // This contour winds opposite to the outer one, so under non-zero fill it leaves a
                // hole between y 61.9 and 65.6 that shows the green shape beneath.
                moveTo(x = 28.7f, y = 64.7f)
                curveToRelative(dx1 = -0.4f, dy1 = 0.9f, dx2 = -1.5f, dy2 = 0.9f, dx3 = -1.5f, dy3 = 0.9f)
                lineTo(x = 26.0f, y = 65.6f)
                verticalLineToRelative(dy = -3.7f)
                reflectiveCurveToRelative(dx1 = 0.8f, dy1 = -0.1f, dx2 = 1.4f, dy2 = 0.0f)
                curveToRelative(dx1 = 0.3f, dy1 = 0.1f, dx2 = 0.6f, dy2 = 0.2f, dx3 = 0.8f, dy3 = 0.3f)
                curveToRelative(dx1 = 0.6f, dy1 = 0.5f, dx2 = 0.9f, dy2 = 1.7f, dx3 = 0.5f, dy3 = 2.5f)
                close()
            }
            .build()

        // Storing the result here means every later read takes the early return above.
        cachedVividMpt = imageVector

        return imageVector
    }
