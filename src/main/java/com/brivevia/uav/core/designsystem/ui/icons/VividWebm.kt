/*
 * Builds a 72 by 96 dp document-style vector icon once, stores it in a file-private field and
 * returns that same ImageVector on later reads. The getter draws four filled paths in order, and
 * each one paints over the ones before it. First comes an orange page body with its top-right
 * region left out, then an orange folded-corner triangle in that gap. Next is a white layer
 * holding a lower panel and letter outlines across the top, and last an orange framed graphic on
 * the panel. The openings inside the last shape come from subpaths wound against their outer
 * outline, not from a separate colour.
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
 * webm file type icon in Vivid style.
 */
public val DocumentIcons.VividWebm: ImageVector
    get() {
        // The first read finds the field null and falls through to build the vector. Once the
        // field is set, later reads return the stored instance without running the path data
        // again.
        if (_VividWebm != null) {
            return _VividWebm!!
        }
        // Viewport units match the dp size one to one, so every coordinate below is in dp. For
        // example, 72 is both defaultWidth and viewportWidth.
        _VividWebm = ImageVector.Builder(
            name = "VividWebm", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
            viewportWidth = 72.0f, viewportHeight = 96.0f
        ).apply {
            // Page body outline with corners rounded to radius 2. The region to the right of x 48
            // and above y 28 is not part of this path.
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                DefaultFillType
            ) {
                moveTo(x = 0.0f, y = 2.0f)
                verticalLineToRelative(dy = 92.0f)
                // Corner curves use control offsets of 1.1 on a 2 unit radius, about 0.55 times
                // the radius, which is the usual cubic approximation of a quarter circle. This one
                // runs from (0,94) to (2,96).
                curveToRelative(
                    dx1 = 0.0f,
                    dy1 = 1.1f,
                    dx2 = 0.9f,
                    dy2 = 2.0f,
                    dx3 = 2.0f,
                    dy3 = 2.0f
                )
                horizontalLineToRelative(dx = 68.0f)
                curveToRelative(
                    dx1 = 1.1f,
                    dy1 = 0.0f,
                    dx2 = 2.0f,
                    dy2 = -0.9f,
                    dx3 = 2.0f,
                    dy3 = -2.0f
                )
                // After the bottom-right corner at (72,94), the edge climbs to y 28 and steps left
                // to x 50. It then curves into (48,26) before rising to the top, tracing the inner
                // corner of the left-out region.
                verticalLineTo(y = 28.0f)
                horizontalLineTo(x = 50.0f)
                curveToRelative(
                    dx1 = -1.1f,
                    dy1 = 0.0f,
                    dx2 = -2.0f,
                    dy2 = -0.9f,
                    dx3 = -2.0f,
                    dy3 = -2.0f
                )
                verticalLineTo(y = 0.0f)
                horizontalLineTo(x = 2.0f)
                // Absolute form of the same rounded corner, closing from (2,0) back to the start
                // at (0,2).
                curveTo(x1 = 0.9f, y1 = 0.0f, x2 = 0.0f, y2 = 0.9f, x3 = 0.0f, y3 = 2.0f)
                close()
            }
            // Folded-corner triangle drawn inside the region the body leaves out, with vertices
            // near (52,1.2), (52,24) and (71.9,24). Its edges keep a 4 unit gap from the body,
            // because 52 minus 48 and 28 minus 24 are both 4.
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                DefaultFillType
            ) {
                moveTo(x = 71.9f, y = 24.0f)
                curveToRelative(dx1 = -0.1f, dy1 = -0.4f, dx2 = -0.2f, dy2 = -0.7f, dx3 = -0.4f, dy3 = -1.0f)
                lineTo(x = 52.0f, y = 1.2f)
                verticalLineTo(y = 24.0f)
                horizontalLineToRelative(dx = 19.9f)
                close()
            }
            // Drawn after both orange paths, so its white fill covers them wherever they overlap.
            // This single fill paints both the panel and the letter outlines.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                DefaultFillType
            ) {
                // Lower panel from (6,41) to (66,90), a 60 by 49 rectangle inside the body. It
                // shows as white with a 6 unit orange margin on the left, right and bottom.
                moveTo(x = 6.0f, y = 41.0f)
                horizontalLineToRelative(dx = 60.0f)
                verticalLineToRelative(dy = 49.0f)
                lineTo(x = 6.0f, y = 90.0f)
                close()
                // Letter outlines sit in the strip from y 6.4 to 20.7 and x 5.6 to 42.7. All of it
                // lies left of x 48, so the letters fall on the orange body and not on the
                // left-out corner.
                moveTo(x = 5.6f, y = 6.4f)
                lineTo(x = 8.0f, y = 6.4f)
                lineToRelative(dx = 0.9f, dy = 8.9f)
                curveToRelative(dx1 = 0.1f, dy1 = 0.7f, dx2 = 0.1f, dy2 = 1.6f, dx3 = 0.1f, dy3 = 1.6f)
                // reflectiveCurveToRelative takes its first control point as the mirror of the
                // previous curve's second control point about the current point. This keeps the
                // joint smooth, so only the second control point and the end are given.
                reflectiveCurveToRelative(dx1 = 0.0f, dy1 = -0.9f, dx2 = 0.1f, dy2 = -1.6f)
                lineToRelative(dx = 1.0f, dy = -8.9f)
                horizontalLineToRelative(dx = 2.3f)
                lineToRelative(dx = 1.0f, dy = 8.9f)
                curveToRelative(dx1 = 0.1f, dy1 = 0.7f, dx2 = 0.1f, dy2 = 1.6f, dx3 = 0.1f, dy3 = 1.6f)
                horizontalLineToRelative(dx = 0.1f)
                reflectiveCurveToRelative(dx1 = 0.0f, dy1 = -0.9f, dx2 = 0.1f, dy2 = -1.6f)
                lineToRelative(dx = 0.9f, dy = -8.9f)
                lineTo(x = 17.0f, y = 6.4f)
                lineToRelative(dx = -2.0f, dy = 14.3f)
                horizontalLineToRelative(dx = -2.8f)
                lineToRelative(dx = -0.8f, dy = -7.2f)
                curveToRelative(dx1 = -0.1f, dy1 = -0.9f, dx2 = -0.1f, dy2 = -1.7f, dx3 = -0.1f, dy3 = -1.7f)
                reflectiveCurveToRelative(dx1 = 0.0f, dy1 = 0.8f, dx2 = -0.1f, dy2 = 1.7f)
                lineToRelative(dx = -0.8f, dy = 7.2f)
                lineTo(x = 7.5f, y = 20.7f)
                lineTo(x = 5.6f, y = 6.4f)
                close()
                // Each letter is its own closed subpath of this one path call, so all of them
                // share the white fill.
                moveTo(x = 18.1f, y = 6.4f)
                horizontalLineToRelative(dx = 5.4f)
                verticalLineToRelative(dy = 2.9f)
                horizontalLineToRelative(dx = -2.9f)
                lineTo(x = 20.6f, y = 12.0f)
                horizontalLineToRelative(dx = 2.3f)
                verticalLineToRelative(dy = 2.9f)
                horizontalLineToRelative(dx = -2.3f)
                verticalLineToRelative(dy = 2.9f)
                horizontalLineToRelative(dx = 3.1f)
                verticalLineToRelative(dy = 2.9f)
                horizontalLineToRelative(dx = -5.5f)
                lineTo(x = 18.2f, y = 6.4f)
                close()
                // The two subpaths after this outline, starting at (28.4,12) and (28.5,17.8), are
                // traced in the opposite direction to it. Under the default nonzero fill they
                // therefore cut openings in this shape instead of adding to it.
                moveTo(x = 25.2f, y = 6.4f)
                horizontalLineToRelative(dx = 3.1f)
                curveToRelative(dx1 = 1.9f, dy1 = 0.0f, dx2 = 3.2f, dy2 = 1.3f, dx3 = 3.2f, dy3 = 3.7f)
                curveToRelative(dx1 = 0.0f, dy1 = 1.2f, dx2 = -0.4f, dy2 = 2.4f, dx3 = -1.2f, dy3 = 3.0f)
                curveToRelative(dx1 = 1.2f, dy1 = 0.5f, dx2 = 1.6f, dy2 = 1.9f, dx3 = 1.6f, dy3 = 3.2f)
                curveToRelative(dx1 = 0.0f, dy1 = 3.1f, dx2 = -1.5f, dy2 = 4.3f, dx3 = -3.3f, dy3 = 4.3f)
                horizontalLineToRelative(dx = -3.3f)
                lineTo(x = 25.3f, y = 6.4f)
                close()
                moveTo(x = 28.4f, y = 12.0f)
                curveToRelative(dx1 = 0.5f, dy1 = 0.0f, dx2 = 0.7f, dy2 = -0.6f, dx3 = 0.7f, dy3 = -1.4f)
                reflectiveCurveToRelative(dx1 = -0.2f, dy1 = -1.3f, dx2 = -0.7f, dy2 = -1.3f)
                horizontalLineToRelative(dx = -0.6f)
                lineTo(x = 27.8f, y = 12.0f)
                horizontalLineToRelative(dx = 0.6f)
                close()
                moveTo(x = 28.5f, y = 17.8f)
                curveToRelative(dx1 = 0.6f, dy1 = 0.0f, dx2 = 0.9f, dy2 = -0.7f, dx3 = 0.9f, dy3 = -1.6f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.9f, dx2 = -0.2f, dy2 = -1.5f, dx3 = -0.8f, dy3 = -1.5f)
                horizontalLineToRelative(dx = -0.9f)
                verticalLineToRelative(dy = 3.1f)
                horizontalLineToRelative(dx = 0.8f)
                close()
                moveTo(x = 33.8f, y = 6.4f)
                horizontalLineToRelative(dx = 2.7f)
                lineToRelative(dx = 1.0f, dy = 6.0f)
                curveToRelative(dx1 = 0.1f, dy1 = 0.9f, dx2 = 0.3f, dy2 = 2.4f, dx3 = 0.3f, dy3 = 2.4f)
                reflectiveCurveToRelative(dx1 = 0.2f, dy1 = -1.5f, dx2 = 0.3f, dy2 = -2.4f)
                lineToRelative(dx = 1.0f, dy = -6.0f)
                lineTo(x = 42.0f, y = 6.4f)
                lineToRelative(dx = 0.7f, dy = 14.3f)
                horizontalLineToRelative(dx = -2.3f)
                lineToRelative(dx = -0.3f, dy = -6.4f)
                curveToRelative(dx1 = -0.1f, dy1 = -1.1f, dx2 = 0.0f, dy2 = -2.4f, dx3 = 0.0f, dy3 = -2.4f)
                lineTo(x = 40.0f, y = 11.9f)
                reflectiveCurveToRelative(dx1 = -0.2f, dy1 = 1.5f, dx2 = -0.3f, dy2 = 2.4f)
                lineToRelative(dx = -0.6f, dy = 4.1f)
                horizontalLineToRelative(dx = -2.4f)
                lineToRelative(dx = -0.6f, dy = -4.1f)
                curveToRelative(dx1 = -0.2f, dy1 = -0.9f, dx2 = -0.3f, dy2 = -2.4f, dx3 = -0.3f, dy3 = -2.4f)
                horizontalLineToRelative(dx = -0.1f)
                reflectiveCurveToRelative(dx1 = 0.1f, dy1 = 1.3f, dx2 = 0.0f, dy2 = 2.4f)
                lineToRelative(dx = -0.3f, dy = 6.4f)
                horizontalLineToRelative(dx = -2.3f)
                lineToRelative(dx = 0.7f, dy = -14.3f)
                close()
            }
            // Frame from (13,47.9) to (59,83.1), painted last so it sits on the white panel. The
            // outer rectangle runs one way and each inner subpath runs the other, so under nonzero
            // fill their windings sum to zero. Those inner areas stay unfilled and the white panel
            // shows through.
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType =
                DefaultFillType
            ) {
                moveTo(x = 13.0f, y = 83.1f)
                horizontalLineToRelative(dx = 46.0f)
                lineTo(x = 59.0f, y = 47.9f)
                lineTo(x = 13.0f, y = 47.9f)
                verticalLineToRelative(dy = 35.2f)
                close()
                // Small rectangles about 5.5 wide and 3.9 to 4 tall form one row near the frame's
                // bottom (y 76.4 to 80.4) and one near its top (y 50.3 to 54.3). Each is traced
                // against the frame's direction, so each one becomes a hole.
                moveTo(x = 21.9f, y = 80.4f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -3.9f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 3.9f)
                close()
                moveTo(x = 38.8f, y = 80.4f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -3.9f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 3.9f)
                close()
                moveTo(x = 50.1f, y = 50.3f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 4.0f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -4.0f)
                close()
                moveTo(x = 50.1f, y = 76.4f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -3.9f)
                close()
                moveTo(x = 41.6f, y = 50.3f)
                lineTo(x = 47.0f, y = 50.3f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -3.9f)
                close()
                moveTo(x = 41.6f, y = 76.4f)
                lineTo(x = 47.0f, y = 76.4f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.5f)
                lineToRelative(dx = 0.1f, dy = -3.9f)
                close()
                moveTo(x = 33.2f, y = 50.3f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -3.9f)
                close()
                // Rounded triangle pointing right, starting at (32.4,60), with its right tip
                // between y 64.1 and 66.9 near x 39.6. It is also wound against the frame, so it
                // shows as a white shape inside the orange.
                moveTo(x = 32.4f, y = 60.0f)
                lineToRelative(dx = 7.2f, dy = 4.1f)
                curveToRelative(dx1 = 1.3f, dy1 = 0.8f, dx2 = 1.3f, dy2 = 2.0f, dx3 = 0.0f, dy3 = 2.8f)
                lineTo(x = 32.4f, y = 71.0f)
                curveToRelative(dx1 = -1.3f, dy1 = 0.8f, dx2 = -2.4f, dy2 = 0.1f, dx3 = -2.4f, dy3 = -1.4f)
                verticalLineToRelative(dy = -8.3f)
                curveToRelative(dx1 = 0.0f, dy1 = -1.4f, dx2 = 1.1f, dy2 = -2.1f, dx3 = 2.4f, dy3 = -1.3f)
                close()
                moveTo(x = 24.7f, y = 50.3f)
                horizontalLineToRelative(dx = 5.4f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.4f)
                verticalLineToRelative(dy = -3.9f)
                close()
                moveTo(x = 24.7f, y = 76.4f)
                horizontalLineToRelative(dx = 5.4f)
                verticalLineToRelative(dy = 3.9f)
                horizontalLineToRelative(dx = -5.4f)
                verticalLineToRelative(dy = -3.9f)
                close()
                moveTo(x = 16.4f, y = 50.3f)
                horizontalLineToRelative(dx = 5.5f)
                verticalLineToRelative(dy = 4.0f)
                horizontalLineToRelative(dx = -5.5f)
                verticalLineToRelative(dy = -4.0f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return _VividWebm!!
    }

/**
 * Backing cache for the getter. It starts null and is set only inside that getter.
 */
private var _VividWebm: ImageVector? = null
