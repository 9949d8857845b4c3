/*
 * Builds a 72 by 96 document-page icon as a Compose ImageVector on the first read of the
 * DocumentIcons.VividBowerrc extension property, and keeps it in a private top-level nullable
 * field so later reads return the same instance. The getter checks that field first; otherwise it
 * runs ImageVector.Builder, adding filled paths in order, with each later path painted over the
 * earlier ones. The layers are a white page with a cut top-right corner, a white folded flap, a
 * gray frame with a hole, an L-shaped gray crease, and then semi-transparent colored shapes in the
 * middle of the page. No path has a stroke, so everything visible comes from fills: alpha 1.0 for
 * the page parts and 0.65 for the colored artwork.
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
 * Extension property with a custom getter, so the icon is built lazily on first read rather than
 * up front. Callers always receive a non-null ImageVector, because the getter assigns the cache
 * before its final return.
 */
val DocumentIcons.VividBowerrc: ImageVector
    get() {
        // Fast path: once the cache holds a value, the whole builder below is skipped and the same
        // ImageVector object is returned on every later read.
        if (_VividBowerrc != null) {
            // The !! is needed because _VividBowerrc is a mutable top-level var, and Kotlin will
            // not smart-cast such a property after a null check.
            return _VividBowerrc!!
        }
        // Viewport and default size both match 72 by 96, so one path unit equals one dp at the
        // default size; drawn at 36.dp wide, every coordinate is scaled by 0.5. The build() call
        // after apply turns the added paths into the ImageVector that is stored in the cache.
        _VividBowerrc = ImageVector.Builder(
            name = "VividBowerrc",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // First layer: the opaque white page body. It is filled before everything else, so the
            // frame, crease and artwork that follow are painted on top of it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Starts just below the top-left corner, so the first edge drawn is the straight
                // left side.
                moveTo(0f, 2f)
                // The left edge runs from (0,2) down to (0,94); the 2-unit gaps at each end are
                // taken by the rounded corners.
                verticalLineToRelative(92f)
                // Relative cubic from (0,94) to (2,96) with control points (0,95.1) and (0.9,96),
                // giving a bottom-left corner of radius about 2. The bottom-right corner two steps
                // later mirrors it and ends at (72,94).
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Absolute commands from here on. The right edge stops at y=28 and the top edge is
                // pulled left to x=50, so the page body leaves out the region x>48, y<28, where
                // the folded corner is drawn.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounded inner corner from (50,28) to (48,26), then straight up to (48,0). This
                // notch edge lines up with the gray crease bars, which span x 48..52 and y 24..28.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // The top-left corner curve ends exactly at the start point (0,2), so close() adds
                // no visible segment.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // White flap triangle with corners near (52,1.2), (52,24) and (71.9,24), filling the
            // folded corner below its diagonal. The area beyond the diagonal belongs to neither
            // this path nor the page body.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                // A small curve rounds the flap's lower-right tip, going from (71.9,24) to
                // (71.5,23) before the straight diagonal back up to (52,1.2).
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                // The vertical drop to y=24 and the 19.9-unit step right bring the point back to
                // (71.9,24), the start, so the triangle closes without a gap.
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Gray page frame, drawn as one path with two contours. The outer contour runs
            // clockwise on screen and the inner one counter-clockwise. Under DefaultFillType,
            // which is the non-zero rule, the inner area therefore becomes a hole, and only a band
            // about 4 units wide is painted.
            path(
                fill = SolidColor(Color(0xFFB4BDCC)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                // Outer top-left corner from (0,2) to (2,0); the top edge then runs 48 units to
                // (50,0).
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // The short curve to (51.5,0.7) and this 20 by 22.3 line reach (71.5,23), forming
                // the outer diagonal of the cut corner. Its slope, 22.3/20 = 1.115, matches the
                // inner diagonal, so the band keeps an even width along it.
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                // The right edge goes down to (72,94); the bottom-right and bottom-left corners,
                // each of radius 2, then return to the start point (0,94).
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // Inner contour. It starts on the inner diagonal at (68,25.1) and runs to
                // (49.1,4), a slope of 21.1/18.9 ≈ 1.116. It then follows y=4, goes down to y=92
                // and comes back along x=68, leaving 4-unit borders on all four sides.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // L-shaped crease of the folded corner in the same gray. It is a vertical bar spanning
            // x 48..52 from about y=2 down to 28, plus a horizontal bar spanning y 24..28 out to
            // x=70, and both bars have round ends.
            path(
                fill = SolidColor(Color(0xFFB4BDCC)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(48f, 26f)
                verticalLineTo(4f)
                // From (48,4) this cubic ends at (50,2), with controls (48,2.9) and (48.9,2); it
                // forms the left half of the bar's rounded top cap.
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // The reflective curve mirrors the previous second control point (48.9,2) about
                // the current point (50,2), giving (51.1,2). With the given control (52,2.9) and
                // end point (52,4), the cap is symmetric about x=50.
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                // The same mirroring as the top cap, ending at (68,28), rounds off the horizontal
                // bar's end at x=70.
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                // This horizontalLineTo is absolute. The curve after it returns to the start point
                // (48,26), so both bars form one closed outline.
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
            // Brown semi-transparent outline of the artwork, drawn as one path with five contours,
            // each begun by its own moveTo. Several contour start points, such as (49.3,36.6),
            // (44.6,51.2) and (43.6,43.1), are reused by the colored fills below. Editing one of
            // those points here means editing the matching fill as well.
            path(
                fill = SolidColor(Color(0xFF543828)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Relative commands accumulate, so every later point in this contour depends on
                // the ones before it. From (30.7,32.1), the 2.6 step reaches (33.3,32.1) and the
                // (0.1,0.1) step lands on (33.4,32.2). Changing any one segment shifts the rest of
                // the contour.
                moveTo(30.7f, 32.1f)
                horizontalLineToRelative(2.6f)
                lineToRelative(0.1f, 0.1f)
                curveToRelative(0.8f, 0.2f, 1.7f, 0.3f, 2.5f, 0.7f)
                curveToRelative(2.7f, 1.1f, 4.3f, 3.2f, 5.3f, 5.9f)
                curveToRelative(0f, 0.1f, 0.1f, 0.3f, 0.2f, 0.4f)
                curveToRelative(0.6f, 0.2f, 1.2f, 0.3f, 1.8f, 0.5f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(1.6f, -3.2f, 4.2f, -5f, 7.7f, -5.6f)
                curveToRelative(0.9f, -0.2f, 1.8f, -0.1f, 2.7f, 0.2f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.2f, -0.2f, 0.2f)
                curveToRelative(-1.2f, 1.3f, -2.1f, 2.7f, -2.3f, 4.4f)
                curveToRelative(-0.1f, 0.6f, -0.2f, 1.1f, -0.3f, 1.7f)
                curveToRelative(-0.3f, 1.5f, -0.8f, 3f, -2f, 4.1f)
                curveToRelative(-1.5f, 1.4f, -3.4f, 1.7f, -5.3f, 1.7f)
                curveToRelative(-0.1f, 0f, -0.3f, -0.1f, -0.3f, -0.3f)
                curveToRelative(-0.2f, -0.3f, -0.3f, -0.6f, -0.4f, -1f)
                curveToRelative(-1.3f, 0.3f, -1.7f, 0.6f, -1.8f, 1.7f)
                curveToRelative(0.4f, 0f, 0.8f, 0.1f, 1.2f, 0.1f)
                curveToRelative(3.4f, 0.4f, 6.8f, 0.9f, 10.1f, 1.6f)
                curveToRelative(1.6f, 0.4f, 3.1f, 0.8f, 4.6f, 1.5f)
                curveToRelative(0.8f, 0.4f, 1.2f, 1f, 1.4f, 1.9f)
                curveToRelative(0f, 0.2f, 0.1f, 0.4f, 0.2f, 0.5f)
                verticalLineToRelative(1.2f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.3f, -0.2f, 0.4f)
                curveToRelative(-0.2f, 0.6f, -0.5f, 1.1f, -1f, 1.5f)
                curveToRelative(-0.6f, 0.5f, -1.3f, 0.7f, -2.1f, 0.8f)
                curveToRelative(0.2f, 1f, -0.4f, 1.6f, -1.1f, 2f)
                curveToRelative(-0.5f, 0.3f, -1f, 0.5f, -1.5f, 0.6f)
                curveToRelative(-0.8f, 0.1f, -1.5f, 0f, -2.3f, 0f)
                curveToRelative(-0.6f, 1.1f, -1.6f, 1.3f, -2.7f, 1.4f)
                curveToRelative(-1.1f, 0.1f, -2.1f, -0.2f, -3f, -0.8f)
                curveToRelative(-0.4f, 0.5f, -0.8f, 0.8f, -1.5f, 0.8f)
                curveToRelative(-1.2f, 0.2f, -2.2f, -0.1f, -3.2f, -0.5f)
                lineToRelative(-0.1f, -0.1f)
                lineToRelative(0.1f, 0.1f)
                curveToRelative(0.7f, 1.3f, 1.4f, 2.5f, 2f, 3.8f)
                curveToRelative(0.2f, 0.4f, 0.2f, 1f, 0.2f, 1.4f)
                curveToRelative(0f, 0.9f, -0.5f, 1.5f, -1.2f, 1.7f)
                curveToRelative(-0.1f, 0.7f, -0.5f, 1.3f, -1f, 1.7f)
                curveToRelative(-0.7f, 0.5f, -1.5f, 0.6f, -2.4f, 0.6f)
                curveToRelative(-0.1f, 0f, -0.4f, -0.1f, -0.4f, 0f)
                curveToRelative(-0.4f, 0.6f, -1.1f, 0.8f, -1.7f, 1.1f)
                horizontalLineToRelative(-0.9f)
                curveToRelative(-0.6f, -0.1f, -1.1f, -0.7f, -1.8f, -0.2f)
                curveToRelative(-0.1f, 0.1f, -0.3f, 0.1f, -0.4f, 0.1f)
                curveToRelative(-0.7f, 0f, -2f, -0.4f, -2.3f, -1.4f)
                reflectiveCurveToRelative(-0.8f, -2.1f, -1.2f, -3.1f)
                lineToRelative(-0.1f, 0.1f)
                curveToRelative(-0.9f, 1.8f, -2.9f, 2.5f, -4.8f, 1.6f)
                curveToRelative(-1f, -0.5f, -1.9f, -1.2f, -2.6f, -2f)
                // The large curves here, (-5.4,-19.1) and then (13.2,-13.4), sweep up the
                // outline's left side toward the top. close() then draws a straight segment from
                // wherever the last curve ends back to (30.7,32.1).
                curveToRelative(-4.8f, -5.5f, -6.7f, -11.9f, -5.4f, -19.1f)
                curveToRelative(1.2f, -6.8f, 6.5f, -12f, 13.2f, -13.4f)
                curveToRelative(0.4f, -0.3f, 1f, -0.4f, 1.5f, -0.5f)
                close()
                // Second contour, near (38.9,43.4). The light gray fills start close by at
                // (38.7,43.2), and their steps follow this contour.
                moveTo(38.9f, 43.4f)
                curveToRelative(1f, 0.1f, 2.1f, 0.1f, 3.1f, -0.4f)
                curveToRelative(0.9f, -0.4f, 1.9f, -0.4f, 2.8f, -0.3f)
                curveToRelative(0.6f, 0.1f, 1.3f, 0.3f, 1.9f, 0.4f)
                curveToRelative(-0.3f, -0.3f, -0.6f, -0.6f, -1f, -0.8f)
                curveToRelative(-1.6f, -1.2f, -3.4f, -2f, -5.5f, -2.2f)
                curveToRelative(-0.2f, 0f, -0.5f, 0f, -0.5f, 0.1f)
                curveToRelative(-0.6f, 0.9f, -1f, 1.8f, -1f, 2.9f)
                curveToRelative(-0.1f, 0.7f, 0.1f, 1.4f, 0.4f, 2f)
                curveToRelative(1.1f, -0.5f, 2.3f, -1f, 3.4f, -1.5f)
                verticalLineToRelative(-0.3f)
                curveToRelative(-0.6f, 0.1f, -1.1f, 0.3f, -1.7f, 0.4f)
                curveToRelative(-0.7f, 0.1f, -1.4f, 0.2f, -1.9f, -0.3f)
                close()
                // Third contour, at (49.3,36.6): the same start point as the 0xFF25A7F0 blue fill,
                // so the two shapes share that corner.
                moveTo(49.3f, 36.6f)
                curveToRelative(-1.3f, 1.4f, -2.2f, 3f, -3f, 4.6f)
                lineToRelative(2.2f, 1.9f)
                curveToRelative(0.7f, -0.9f, 0.9f, -1.9f, 1.2f, -2.9f)
                curveToRelative(0.4f, -1.8f, 0.5f, -3.7f, 1.9f, -5.1f)
                curveToRelative(-2.6f, -0.1f, -6.4f, 2.6f, -7.2f, 5f)
                lineToRelative(1.3f, 0.7f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.3f, 0.2f, -0.4f)
                curveToRelative(0.4f, -0.7f, 0.8f, -1.4f, 1.3f, -2f)
                curveToRelative(0.6f, -0.7f, 1.2f, -1.4f, 2.1f, -1.8f)
                close()
                // Fourth contour, from (44.6,51.2): the start point also used by the 0xFF3EAE00
                // green strip.
                moveTo(44.6f, 51.2f)
                curveToRelative(0.8f, 0.1f, 1.6f, 0.2f, 2.4f, 0.2f)
                lineToRelative(7.4f, 0.8f)
                curveToRelative(0.4f, 0f, 0.7f, 0.1f, 1.1f, 0.1f)
                curveToRelative(-0.2f, -0.6f, -0.5f, -1.1f, -1f, -1.3f)
                reflectiveCurveToRelative(-1.1f, -0.3f, -1.6f, -0.5f)
                curveToRelative(-2.2f, -0.4f, -4.3f, -0.9f, -6.5f, -1.3f)
                curveToRelative(-2.1f, -0.3f, -4.3f, -0.5f, -6.4f, -0.8f)
                curveToRelative(-0.1f, 0f, -0.3f, 0f, -0.4f, 0.1f)
                lineToRelative(-1.2f, 1.2f)
                curveToRelative(-2.2f, 1.6f, -4.6f, 2f, -7.2f, 2f)
                curveToRelative(0.7f, -0.2f, 1.3f, -0.4f, 2f, -0.7f)
                curveToRelative(2.1f, -0.8f, 3.9f, -1.9f, 5.2f, -3.7f)
                curveToRelative(0.2f, -0.3f, 0.2f, -0.5f, 0.1f, -0.8f)
                curveToRelative(-0.6f, -1.1f, -0.9f, -2.3f, -0.9f, -3.5f)
                curveToRelative(0f, -1.5f, 0.5f, -2.8f, 1.6f, -3.9f)
                curveToRelative(0.2f, -0.2f, 0.2f, -0.4f, 0.1f, -0.6f)
                curveToRelative(-0.7f, -1.6f, -1.7f, -2.8f, -3.2f, -3.7f)
                curveToRelative(-1.8f, -1.1f, -3.8f, -1.2f, -5.7f, -0.9f)
                curveToRelative(-4.5f, 0.7f, -7.9f, 3f, -10.3f, 6.7f)
                curveToRelative(-2.2f, 3.5f, -2.9f, 7.3f, -2.4f, 11.4f)
                curveToRelative(0.2f, 1.3f, 0.5f, 2.5f, 1.1f, 3.6f)
                curveToRelative(0.1f, 0.3f, 0.2f, 0.6f, 0.4f, 0.9f)
                curveToRelative(2.7f, 4.9f, 6.9f, 7.7f, 12.5f, 8.1f)
                curveToRelative(3.3f, 0.2f, 6.2f, -1.6f, 7.2f, -4.7f)
                curveToRelative(0.2f, -0.7f, 0.5f, -1.4f, 0.1f, -2.1f)
                curveToRelative(0.7f, 0.6f, 1.6f, 0.9f, 2.6f, 1f)
                reflectiveCurveToRelative(1.8f, -0.2f, 2.2f, -1f)
                curveToRelative(0.1f, 0f, 0.2f, 0.1f, 0.3f, 0.1f)
                curveToRelative(0.8f, 0.4f, 1.6f, 0.5f, 2.5f, 0.4f)
                curveToRelative(1.1f, -0.1f, 1.6f, -0.6f, 1.7f, -1.6f)
                curveToRelative(0.5f, 0.1f, 1.1f, 0.2f, 1.6f, 0.1f)
                curveToRelative(1.6f, 0f, 2.3f, -0.9f, 2f, -2.2f)
                curveToRelative(0.6f, 0f, 1.3f, 0f, 1.9f, -0.1f)
                curveToRelative(0.6f, -0.1f, 1.2f, -0.4f, 1.6f, -1.1f)
                lineToRelative(-6f, -1.2f)
                lineToRelative(-6f, -1.2f)
                curveToRelative(-0.2f, 0.2f, 1.2f, 0.2f, 1.2f, 0.2f)
                close()
                // Last contour, at (43.6,43.1), matching the start of the 0xFF25A5EC blue fill.
                // That fill takes similar short straight steps to these, in reverse order.
                moveTo(43.6f, 43.1f)
                curveToRelative(0.2f, 0.6f, 0.3f, 1.1f, 0.4f, 1.6f)
                curveToRelative(0.1f, 0.3f, 0.2f, 0.3f, 0.5f, 0.3f)
                curveToRelative(1f, -0.1f, 1.9f, -0.3f, 2.7f, -0.7f)
                curveToRelative(0.1f, -0.1f, 0.2f, -0.1f, 0.5f, -0.3f)
                lineToRelative(-2.4f, -0.6f)
                lineToRelative(-0.3f, 0.5f)
                horizontalLineToRelative(-0.1f)
                verticalLineToRelative(-0.6f)
                lineToRelative(-1.3f, -0.2f)
                close()
            }
            // Orange layer at 0.65 alpha. Because its alpha is below 1, it blends with the brown
            // outline where they overlap instead of hiding it. It has two contours: a larger
            // region starting at (18.6,55.8) and a round one.
            path(
                fill = SolidColor(Color(0xFFE95927)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(18.6f, 55.8f)
                curveToRelative(-0.6f, -1.1f, -0.9f, -2.4f, -1.1f, -3.6f)
                curveToRelative(-0.6f, -4.1f, 0.1f, -7.9f, 2.4f, -11.4f)
                curveToRelative(2.4f, -3.8f, 5.9f, -6.1f, 10.3f, -6.7f)
                curveToRelative(2f, -0.3f, 3.9f, -0.2f, 5.7f, 0.9f)
                curveToRelative(1.5f, 0.9f, 2.5f, 2.1f, 3.2f, 3.7f)
                curveToRelative(0.1f, 0.2f, 0.1f, 0.4f, -0.1f, 0.6f)
                curveToRelative(-1f, 1.1f, -1.5f, 2.4f, -1.6f, 3.9f)
                curveToRelative(0f, 1.2f, 0.3f, 2.4f, 0.9f, 3.5f)
                curveToRelative(0.2f, 0.3f, 0.1f, 0.5f, -0.1f, 0.8f)
                curveToRelative(-1.3f, 1.8f, -3.1f, 3f, -5.2f, 3.7f)
                curveToRelative(-0.6f, 0.2f, -1.3f, 0.4f, -2f, 0.7f)
                curveToRelative(2.6f, 0f, 5.1f, -0.4f, 7.2f, -2f)
                curveToRelative(-0.5f, 0.8f, -0.8f, 1.6f, -1.4f, 2.3f)
                curveToRelative(-2.6f, 3.4f, -6f, 4.9f, -10.4f, 3.7f)
                curveToRelative(-0.4f, -0.1f, -0.8f, -0.2f, -1.2f, 0.2f)
                lineToRelative(-0.6f, 0.3f)
                curveToRelative(-1.9f, 0.5f, -4f, 0.3f, -6f, -0.6f)
                close()
                // Round contour centred near (32.15,41.85) with a radius of about 3.75. It starts
                // at the top point (32.1,38.1) and curves to the left side at x=28.4 and the
                // bottom at y=45.6; the two reflective curves finish the right half through
                // (35.9,41.8).
                moveTo(32.1f, 38.1f)
                curveToRelative(-2.1f, 0f, -3.7f, 1.6f, -3.7f, 3.8f)
                curveToRelative(0f, 2f, 1.7f, 3.7f, 3.8f, 3.7f)
                reflectiveCurveToRelative(3.7f, -1.7f, 3.7f, -3.8f)
                reflectiveCurveToRelative(-1.7f, -3.8f, -3.8f, -3.7f)
                close()
            }
            // Yellow layer at 0.65 alpha, starting at (18.6,55.8), the same point as the orange
            // region, so the two fills meet there.
            path(
                fill = SolidColor(Color(0xFFFBCD00)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(18.6f, 55.8f)
                curveToRelative(2f, 0.9f, 4.1f, 1f, 6.2f, 0.4f)
                curveToRelative(0.2f, -0.1f, 0.5f, -0.1f, 0.6f, -0.3f)
                curveToRelative(0.4f, -0.3f, 0.8f, -0.3f, 1.2f, -0.2f)
                curveToRelative(4.4f, 1.2f, 7.8f, -0.3f, 10.4f, -3.7f)
                curveToRelative(0.5f, -0.7f, 0.9f, -1.5f, 1.4f, -2.3f)
                lineToRelative(1.2f, -1.2f)
                curveToRelative(0.1f, -0.1f, 0.3f, -0.1f, 0.4f, -0.1f)
                curveToRelative(2.1f, 0.3f, 4.3f, 0.5f, 6.4f, 0.8f)
                curveToRelative(2.2f, 0.4f, 4.3f, 0.8f, 6.5f, 1.3f)
                curveToRelative(-0.1f, 0f, -0.2f, 0.1f, -0.2f, 0.1f)
                curveToRelative(-2.7f, 0.2f, -5.4f, 0.4f, -8f, 0.6f)
                horizontalLineToRelative(-1.4f)
                // This (6,1.2) step matches the size of the steps along the brown outline's fourth
                // contour and the green fill, so those edges run parallel.
                lineToRelative(6f, 1.2f)
                curveToRelative(-0.1f, 0.2f, -0.1f, 0.6f, -0.2f, 0.7f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.6f, -1.1f, 0.7f)
                curveToRelative(-0.5f, 0.1f, -1f, 0f, -1.5f, 0f)
                curveToRelative(0.1f, 0.5f, 0f, 1f, -0.4f, 1.4f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.5f, -1f, 0.6f)
                curveToRelative(-0.9f, 0.4f, -1.8f, 0.4f, -2.7f, -0.1f)
                curveToRelative(-0.2f, 0.9f, -1f, 1.2f, -1.7f, 1.3f)
                curveToRelative(-0.8f, 0.1f, -1.5f, 0f, -2.2f, -0.5f)
                lineToRelative(-0.1f, 0.1f)
                lineToRelative(0.6f, 1.4f)
                curveToRelative(0.4f, 0.7f, 0.1f, 1.4f, -0.1f, 2.1f)
                curveToRelative(-1f, 3.1f, -3.9f, 5f, -7.2f, 4.7f)
                curveToRelative(-5.6f, -0.4f, -9.8f, -3.2f, -12.5f, -8.1f)
                curveToRelative(-0.4f, -0.3f, -0.5f, -0.6f, -0.6f, -0.9f)
                close()
            }
            // Green layer at 0.65 alpha. Its (-0.6,-1.4) and then (0.1,-0.1) steps exactly reverse
            // the yellow path's (-0.1,0.1) and (0.6,1.4), so the two fills share that edge.
            path(
                fill = SolidColor(Color(0xFF3DAF00)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(46.3f, 53.9f)
                curveToRelative(0.5f, 0f, 1.1f, 0.1f, 1.5f, 0f)
                // The reflective curve's first control point is the previous control (47.4,54.0)
                // mirrored about the current point (47.8,53.9), which gives (48.2,53.8); the curve
                // ends at (48.9,53.2).
                reflectiveCurveToRelative(0.8f, -0.4f, 1.1f, -0.7f)
                curveToRelative(0.2f, -0.1f, 0.2f, -0.5f, 0.2f, -0.7f)
                lineToRelative(6f, 1.2f)
                curveToRelative(-0.4f, 0.6f, -0.9f, 1f, -1.6f, 1.1f)
                curveToRelative(-0.6f, 0.1f, -1.3f, 0.1f, -1.9f, 0.1f)
                curveToRelative(0.3f, 1.3f, -0.4f, 2.2f, -2f, 2.2f)
                curveToRelative(-0.5f, 0f, -1.1f, -0.1f, -1.6f, -0.1f)
                curveToRelative(-0.1f, 1f, -0.6f, 1.5f, -1.7f, 1.6f)
                curveToRelative(-0.9f, 0.1f, -1.7f, 0f, -2.5f, -0.4f)
                curveToRelative(0f, -0.2f, -0.1f, -0.2f, -0.2f, -0.2f)
                curveToRelative(-0.4f, 0.8f, -1.2f, 1.1f, -2.2f, 1f)
                reflectiveCurveToRelative(-1.8f, -0.4f, -2.6f, -1f)
                lineToRelative(-0.6f, -1.4f)
                lineToRelative(0.1f, -0.1f)
                curveToRelative(0.7f, 0.5f, 1.4f, 0.7f, 2.2f, 0.5f)
                curveToRelative(0.8f, -0.1f, 1.5f, -0.4f, 1.7f, -1.3f)
                curveToRelative(0.9f, 0.5f, 1.8f, 0.5f, 2.7f, 0.1f)
                curveToRelative(0.3f, -0.1f, 0.7f, -0.4f, 1f, -0.6f)
                curveToRelative(0.4f, -0.3f, 0.5f, -0.8f, 0.4f, -1.3f)
                close()
            }
            // Blue layer at 0.65 alpha, starting at (49.3,36.6), shared with the brown third
            // contour. Its steps (-1.3,-0.7) and (-2.2,-1.9) are exact reverses of that contour's
            // (1.3,0.7) and (2.2,1.9).
            path(
                fill = SolidColor(Color(0xFF25A7F0)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(49.3f, 36.6f)
                curveToRelative(-0.9f, 0.4f, -1.6f, 1.1f, -2.2f, 1.9f)
                curveToRelative(-0.5f, 0.6f, -0.9f, 1.3f, -1.3f, 2f)
                curveToRelative(-0.1f, 0.1f, -0.1f, 0.2f, -0.2f, 0.4f)
                lineToRelative(-1.3f, -0.7f)
                curveToRelative(0.8f, -2.5f, 4.6f, -5.1f, 7.2f, -5f)
                curveToRelative(-1.4f, 1.5f, -1.4f, 3.4f, -1.9f, 5.1f)
                curveToRelative(-0.2f, 1f, -0.5f, 2f, -1.2f, 2.9f)
                lineToRelative(-2.2f, -1.9f)
                curveToRelative(0.9f, -1.7f, 1.9f, -3.3f, 3.1f, -4.7f)
                curveToRelative(0.2f, -0.1f, 0f, 0f, 0f, 0f)
                close()
            }
            // Light gray layer at 0.65 alpha: a small region from (38.7,43.2) that fills inside
            // the brown second contour.
            path(
                fill = SolidColor(Color(0xFFCBCBCA)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(38.7f, 43.2f)
                curveToRelative(0f, -1.1f, 0.3f, -2.1f, 1f, -2.9f)
                curveToRelative(0.1f, -0.1f, 0.4f, -0.1f, 0.5f, -0.1f)
                curveToRelative(2.1f, 0.1f, 3.8f, 1f, 5.5f, 2.2f)
                curveToRelative(0.3f, 0.2f, 0.7f, 0.5f, 1f, 0.8f)
                curveToRelative(-0.6f, -0.1f, -1.3f, -0.3f, -1.9f, -0.4f)
                curveToRelative(-1f, -0.2f, -1.9f, -0.1f, -2.8f, 0.3f)
                curveToRelative(-1f, 0.4f, -2f, 0.4f, -3.1f, 0.4f)
                lineToRelative(-0.2f, -0.3f)
                close()
            }
            // Green strip starting from the brown fourth contour's start point. Its steps sum to
            // zero: (8,-0.6)+(0.2,-0.1)+(1.6,0.5)+(1,1.3)+(-1.1,-0.1)+(-7.3,-0.7)+(-2.4,-0.3) =
            // (0,0), so it ends exactly back at (44.6,51.2).
            path(
                fill = SolidColor(Color(0xFF3EAE00)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(44.6f, 51.2f)
                curveToRelative(2.7f, -0.2f, 5.4f, -0.4f, 8f, -0.6f)
                curveToRelative(0.1f, 0f, 0.2f, 0f, 0.2f, -0.1f)
                curveToRelative(0.5f, 0.2f, 1.1f, 0.3f, 1.6f, 0.5f)
                curveToRelative(0.6f, 0.2f, 0.8f, 0.7f, 1f, 1.3f)
                curveToRelative(-0.4f, 0f, -0.8f, -0.1f, -1.1f, -0.1f)
                lineToRelative(-7.3f, -0.7f)
                lineToRelative(-2.4f, -0.3f)
                close()
            }
            // Small blue region from (43.6,43.1). The steps run through (44.9,43.3), (44.9,43.9),
            // (45.0,43.9), (45.3,43.3) and (47.7,43.9), and the curves then bring the point back
            // exactly to (43.6,43.1).
            path(
                fill = SolidColor(Color(0xFF25A5EC)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(43.6f, 43.1f)
                lineToRelative(1.3f, 0.2f)
                verticalLineToRelative(0.6f)
                horizontalLineToRelative(0.1f)
                lineToRelative(0.3f, -0.6f)
                lineToRelative(2.4f, 0.6f)
                curveToRelative(-0.2f, 0.1f, -0.3f, 0.2f, -0.5f, 0.3f)
                curveToRelative(-0.9f, 0.4f, -1.8f, 0.6f, -2.7f, 0.7f)
                curveToRelative(-0.2f, 0f, -0.4f, 0f, -0.5f, -0.3f)
                curveToRelative(-0.1f, -0.4f, -0.3f, -0.9f, -0.4f, -1.5f)
                close()
            }
            // Second light gray piece from (38.7,43.2). The vertical step of 0.3 reaches
            // (42.4,43.7), and the absolute lineTo(39,45.2) covers (-3.4,1.5), the reverse of the
            // brown contour's (3.4,-1.5) step, before the last curve returns to the start.
            path(
                fill = SolidColor(Color(0xFFC9C8C7)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(38.7f, 43.2f)
                lineToRelative(0.1f, 0.2f)
                curveToRelative(0.6f, 0.5f, 1.3f, 0.5f, 1.9f, 0.4f)
                curveToRelative(0.6f, -0.1f, 1.1f, -0.3f, 1.7f, -0.4f)
                verticalLineToRelative(0.3f)
                lineTo(39f, 45.2f)
                curveToRelative(-0.1f, -0.6f, -0.3f, -1.3f, -0.3f, -2f)
                close()
            }
            // Yellow ring: an outer circle of radius about 3.75 and an inner circle of radius
            // about 2.25, both centred near (32.1,41.8). The outer contour runs clockwise and the
            // inner one counter-clockwise, so the non-zero rule leaves the middle open; the brown
            // disc painted next fills it.
            path(
                fill = SolidColor(Color(0xFFFBCB00)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(32.1f, 38.1f)
                curveToRelative(2.1f, 0f, 3.8f, 1.6f, 3.8f, 3.7f)
                reflectiveCurveToRelative(-1.7f, 3.8f, -3.7f, 3.8f)
                reflectiveCurveToRelative(-3.8f, -1.7f, -3.8f, -3.7f)
                curveToRelative(0f, -2.2f, 1.6f, -3.8f, 3.7f, -3.8f)
                close()
                // The inner contour starts on the right side at (34.3,41.8) and heads up to
                // (32.1,39.5); this direction is opposite to the outer circle's, which is what
                // makes the hole.
                moveTo(34.3f, 41.8f)
                curveToRelative(0f, -1.3f, -1f, -2.3f, -2.2f, -2.3f)
                reflectiveCurveToRelative(-2.2f, 1f, -2.3f, 2.3f)
                curveToRelative(0f, 1.2f, 1f, 2.3f, 2.2f, 2.3f)
                curveToRelative(1.4f, -0.1f, 2.3f, -1f, 2.3f, -2.3f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF543828)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(49.3f, 36.6f)
                curveToRelative(0.1f, 0.1f, 0f, 0f, 0f, 0f)
                close()
            }
            // Brown disc of radius about 2.25 sitting in the yellow ring's hole, with a small oval
            // cut out of it.
            path(
                fill = SolidColor(Color(0xFF553928)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The outer circle runs clockwise from the right point (34.3,41.8) down to
                // (32,44), then round the left side, and ends near the start.
                moveTo(34.3f, 41.8f)
                curveToRelative(0f, 1.3f, -1f, 2.2f, -2.3f, 2.2f)
                reflectiveCurveToRelative(-2.3f, -1f, -2.2f, -2.3f)
                curveToRelative(0f, -1.2f, 1f, -2.3f, 2.3f, -2.3f)
                curveToRelative(1.3f, 0.1f, 2.2f, 1.1f, 2.2f, 2.4f)
                close()
                // The oval contour runs from the bottom (32.1,41.7) to the right, up, across the
                // top at y≈40.3 and down the left side. That is counter-clockwise, opposite to the
                // disc, so the oval is left unpainted.
                moveTo(32.1f, 41.7f)
                curveToRelative(0.4f, -0.1f, 0.7f, -0.2f, 1.1f, -0.4f)
                curveToRelative(0.4f, -0.2f, 0.4f, -0.7f, 0f, -1f)
                curveToRelative(-0.5f, -0.4f, -1.6f, -0.4f, -2.1f, 0f)
                curveToRelative(-0.4f, 0.3f, -0.4f, 0.8f, 0f, 1f)
                curveToRelative(0.3f, 0.2f, 0.6f, 0.3f, 1f, 0.4f)
                close()
            }
            // Painted last, so it sits on top of every other layer. It is a white oval about 2.1
            // wide (x 31.1..33.2) and 1.4 tall (y 40.3..41.7), tracing the same outline as the
            // hole in the brown disc.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 0.65f,
                stroke = null,
                strokeAlpha = 0.65f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(32.1f, 41.7f)
                curveToRelative(-0.4f, -0.1f, -0.7f, -0.2f, -1f, -0.4f)
                curveToRelative(-0.4f, -0.2f, -0.4f, -0.7f, 0f, -1f)
                curveToRelative(0.5f, -0.4f, 1.6f, -0.4f, 2.1f, 0f)
                curveToRelative(0.4f, 0.3f, 0.4f, 0.8f, 0f, 1f)
                // The first control point is the previous control (33.6,41.1) mirrored about
                // (33.2,41.3), which gives (32.8,41.5); the curve ends at the start point
                // (32.1,41.7).
                reflectiveCurveToRelative(-0.7f, 0.3f, -1.1f, 0.4f)
                close()
            }
        }.build()
        // Returns the instance just assigned. The !! is needed for the same reason as on the early
        // return, since the field is read again instead of the build result being kept in a local.
        return _VividBowerrc!!
    }

// Cached instance, built on first access
private var _VividBowerrc: ImageVector? = null
