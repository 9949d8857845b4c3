/*
 * Lazily builds and caches a vector icon as an extension property on DocumentIcons. The icon is a
 * 72 by 96 gray page with a folded top-right corner, a white panel in its lower part, white glyph
 * outlines across the top band and gray shapes drawn on the panel. The getter returns the stored
 * ImageVector when one exists. Otherwise it runs the builder, which adds five filled paths, and
 * stores the result in the private backing field. Later paths paint over earlier ones, so the page
 * body must come first and the white shapes must come before the gray shapes on the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The elvis operator makes the builder run only while the backing field is null, so after the
 * first build every access returns the same instance. Viewport and default size are both 72 by 96,
 * so one path unit maps to one dp at default size and the icon keeps a 3:4 aspect.
 */
val DocumentIcons.VividPyc: ImageVector get() = _VividPyc ?: ImageVector.Builder(
    name = "VividPyc", defaultWidth = 72.dp, defaultHeight = 96.dp,
    viewportWidth = 72f, viewportHeight = 96f
).apply {
    // Page body in opaque gray (alpha FF, RGB 666666). All of its corners are rounded with a
    // 2-unit radius except the top right, where a notch is left out for the fold.
    path(fill = SolidColor(Color(0xFF666666))) {
        moveTo(x = 0.00f, y = 2.00f); verticalLineToRelative(dy = 92.00f)
        // Rounds the bottom-left corner: from (0, 94) the end offset (2, 2) lands at (2, 96).
        curveToRelative(dx1 = 0.00f, dy1 = 1.10f, dx2 = 0.90f, dy2 = 2.00f, dx3 = 2.00f, dy3 = 2.00f)
        // The bottom edge runs 68 units, from x 2 to x 70, leaving 2 units for the bottom-right
        // curve.
        horizontalLineToRelative(dx = 68.00f)
        curveToRelative(dx1 = 1.10f, dy1 = 0.00f, dx2 = 2.00f, dy2 = -0.90f, dx3 = 2.00f, dy3 = -2.00f)
        // The right edge rises only to y 28 and then turns left to x 50. This keeps the body out
        // of the region from x 48 to 72 and y 0 to 28, so the fold has room and a visible gap
        // around it.
        verticalLineTo(y = 28.00f); horizontalLineTo(x = 50.00f)
        // Rounded inner corner of the notch: from (50, 28) the offset (-2, -2) ends at (48, 26).
        curveToRelative(dx1 = -1.10f, dy1 = 0.00f, dx2 = -2.00f, dy2 = -0.90f, dx3 = -2.00f, dy3 = -2.00f)
        // Goes up to the top edge at (48, 0), then left to (2, 0). The final absolute curve rounds
        // the top-left corner back to the start at (0, 2).
        verticalLineTo(y = 0.00f); horizontalLineTo(x = 2.00f)
        curveTo(x1 = 0.90f, y1 = 0.00f, x2 = 0.00f, y2 = 0.90f, x3 = 0.00f, y3 = 2.00f)
        close()
    }
    // Folded corner in the same gray as the body. It is a separate path, so the gap between it and
    // the notch stays unfilled.
    path(fill = SolidColor(Color(0xFF666666))) {
        // Starts at the right end of the fold's bottom edge. A short curve ends at (71.5, 23), and
        // a straight diagonal then runs to (52, 1.2).
        moveTo(x = 71.90f, y = 24.00f)
        curveToRelative(dx1 = -0.10f, dy1 = -0.40f, dx2 = -0.20f, dy2 = -0.70f, dx3 = -0.40f, dy3 = -1.00f)
        // Drops to (52, 24) and runs right 19.9 to (71.9, 24), closing a triangle. Its bottom edge
        // sits 4 units above y 28, where the body resumes, and its left edge sits 2 units right of
        // the notch edge at x 50.
        lineTo(x = 52.00f, y = 1.20f); verticalLineTo(y = 24.00f)
        horizontalLineToRelative(dx = 19.90f); close()
    }
    // White shapes drawn over the body. The first subpath is the panel rectangle from (6, 41) to
    // (66, 90), 60 by 49 units. The later subpaths outline glyphs between y 6.1 and y 20.9, above
    // the panel and left of the fold.
    path(fill = SolidColor(Color(0xFFFFFFFF))) {
        moveTo(x = 6.00f, y = 41.00f); horizontalLineToRelative(dx = 60.00f)
        verticalLineToRelative(dy = 49.00f); lineTo(x = 6.00f, y = 90.00f); close()
        // First glyph, starting at (6.6, 6.4). Two relative curves form its bowl: from (11.1, 6.4)
        // they bulge out to (15.5, 11.3) and come back to (11.1, 16.3).
        moveTo(x = 6.60f, y = 6.40f); horizontalLineToRelative(dx = 4.50f)
        curveToRelative(dx1 = 2.60f, dy1 = 0.00f, dx2 = 4.40f, dy2 = 2.00f, dx3 = 4.40f, dy3 = 4.90f)
        curveToRelative(dx1 = 0.00f, dy1 = 2.90f, dx2 = -1.70f, dy2 = 5.00f, dx3 = -4.40f, dy3 = 5.00f)
        // The stem drops 4.4 from (9.9, 16.3) to (9.9, 20.7), then runs left to x 6.6 and back up
        // to the start, so the glyph spans y 6.4 to 20.7.
        lineTo(x = 9.90f, y = 16.30f); verticalLineToRelative(dy = 4.40f); lineTo(x = 6.60f, y = 20.70f)
        // Inner loop of the bowl: from (10.5, 13.4) it goes to (12.1, 11.3), then to (10.5, 9.3),
        // steps 0.6 left, drops 4.1 and steps back 0.6 to close.
        lineTo(x = 6.60f, y = 6.40f); close(); moveTo(x = 10.50f, y = 13.40f)
        curveToRelative(dx1 = 1.00f, dy1 = 0.00f, dx2 = 1.60f, dy2 = -0.90f, dx3 = 1.60f, dy3 = -2.10f)
        // The reflective curve mirrors the previous curve's second control point about the current
        // point, so the top of the loop joins its side without a kink.
        reflectiveCurveToRelative(dx1 = -0.70f, dy1 = -2.00f, dx2 = -1.60f, dy2 = -2.00f)
        horizontalLineToRelative(dx = -0.60f); verticalLineToRelative(dy = 4.10f); horizontalLineToRelative(dx = 0.60f); close()
        // Second glyph, anchored at (20.5, 14.8). Its two diagonal arms rise 8.4 units to y 6.4,
        // and its stem drops 5.9 from y 14.8 to y 20.7, matching the bottom of the first glyph.
        moveTo(x = 20.50f, y = 14.80f); lineToRelative(dx = -3.60f, dy = -8.40f); horizontalLineToRelative(dx = 3.60f)
        lineToRelative(dx = 1.1f, dy = 3.40f)
        curveToRelative(dx1 = 0.30f, dy1 = 1.00f, dx2 = 0.50f, dy2 = 2.10f, dx3 = 0.50f, dy3 = 2.10f)
        horizontalLineToRelative(dx = 0.10f)
        // The command before this one is a straight line, so there is no earlier control point to
        // mirror and the first control point falls on the current point, (22.2, 11.9).
        reflectiveCurveToRelative(dx1 = 0.20f, dy1 = -1.10f, dx2 = 0.50f, dy2 = -2.10f)
        lineToRelative(dx = 1.1f, dy = -3.40f); horizontalLineToRelative(dx = 3.60f)
        // The stem is 3.3 units wide, from x 20.5 to x 23.8.
        lineToRelative(dx = -3.60f, dy = 8.40f); verticalLineToRelative(dy = 5.90f); horizontalLineToRelative(dx = -3.30f)
        // Third glyph, starting at (35.1, 6.1): a ring open to the right. Each end steps 1.4
        // across and 2.8 along between the outer and inner arcs.
        verticalLineToRelative(dy = -5.90f); close(); moveTo(x = 35.10f, y = 6.10f)
        curveToRelative(dx1 = 1.30f, dy1 = 0.00f, dx2 = 2.60f, dy2 = 0.40f, dx3 = 3.60f, dy3 = 1.20f)
        lineToRelative(dx = -1.4f, dy = 2.8f)
        curveToRelative(dx1 = -0.40f, dy1 = -0.50f, dx2 = -1.30f, dy2 = -0.90f, dx3 = -2.10f, dy3 = -0.90f)
        curveToRelative(dx1 = -2.10f, dy1 = 0.00f, dx2 = -3.20f, dy2 = 1.90f, dx3 = -3.20f, dy3 = 4.20f)
        curveToRelative(dx1 = 0.00f, dy1 = 2.30f, dx2 = 1.20f, dy2 = 4.40f, dx3 = 3.20f, dy3 = 4.40f)
        curveToRelative(dx1 = 1.00f, dy1 = 0.00f, dx2 = 1.70f, dy2 = -0.50f, dx3 = 2.30f, dy3 = -1.00f)
        // Lower cut of the ring: from (37.5, 16.8) to (38.9, 19.6). It matches the upper step from
        // (38.7, 7.3) to (37.3, 10.1).
        lineToRelative(dx = 1.4f, dy = 2.8f)
        curveToRelative(dx1 = -0.90f, dy1 = 0.70f, dx2 = -2.00f, dy2 = 1.30f, dx3 = -3.90f, dy3 = 1.30f)
        // Outer arc, whose leftmost point is x 28.7. The inner arc reaches x 32.0, so the ring is
        // 3.3 units thick, like the other stems.
        curveToRelative(dx1 = -4.00f, dy1 = 0.00f, dx2 = -6.30f, dy2 = -3.10f, dx3 = -6.30f, dy3 = -7.40f)
        curveToRelative(dx1 = 0.00f, dy1 = -4.20f, dx2 = 2.40f, dy2 = -7.40f, dx3 = 6.40f, dy3 = -7.40f)
        close()
    }
    // Gray shapes drawn on the white panel, all inside the rectangle from (6, 41) to (66, 90). The
    // first subpath, from (34.5, 83.4), outlines the lower-right shape. The subpath from (21.6,
    // 74.1) outlines the upper-left shape.
    path(fill = SolidColor(Color(0xFF666666))) {
        moveTo(x = 34.50f, y = 83.40f)
        curveToRelative(dx1 = -4.40f, dy1 = -0.10f, dx2 = -7.20f, dy2 = -1.50f, dx3 = -7.90f, dy3 = -3.80f)
        lineToRelative(dx = -0.1f, dy = -0.3f); verticalLineToRelative(dy = -4.50f)
        curveToRelative(dx1 = 0.00f, dy1 = -5.20f, dx2 = 0.00f, dy2 = -5.30f, dx3 = 0.30f, dy3 = -6.10f)
        curveToRelative(dx1 = 0.50f, dy1 = -1.50f, dx2 = 1.70f, dy2 = -2.50f, dx3 = 3.50f, dy3 = -2.90f)
        lineToRelative(dx = 0.4f, dy = -0.1f); horizontalLineToRelative(dx = 5.10f)
        curveToRelative(dx1 = 3.70f, dy1 = 0.00f, dx2 = 5.20f, dy2 = 0.00f, dx3 = 5.40f, dy3 = -0.10f)
        curveToRelative(dx1 = 1.10f, dy1 = -0.20f, dx2 = 1.70f, dy2 = -0.40f, dx3 = 2.30f, dy3 = -0.90f)
        curveToRelative(dx1 = 0.80f, dy1 = -0.60f, dx2 = 1.40f, dy2 = -1.60f, dx3 = 1.60f, dy3 = -2.60f)
        curveToRelative(dx1 = 0.20f, dy1 = -0.80f, dx2 = 0.20f, dy2 = -0.70f, dx3 = 0.20f, dy3 = -3.50f)
        verticalLineToRelative(dy = -2.50f); horizontalLineToRelative(dx = 3.60f); lineToRelative(dx = 0.4f, dy = 0.1f)
        curveToRelative(dx1 = 1.90f, dy1 = 0.60f, dx2 = 3.30f, dy2 = 2.30f, dx3 = 3.90f, dy3 = 5.10f)
        curveToRelative(dx1 = 0.20f, dy1 = 1.10f, dx2 = 0.20f, dy2 = 1.10f, dx3 = 0.20f, dy3 = 3.80f)
        curveToRelative(dx1 = 0.00f, dy1 = 2.60f, dx2 = 0.00f, dy2 = 2.60f, dx3 = -0.20f, dy3 = 3.50f)
        curveToRelative(dx1 = -0.20f, dy1 = 0.80f, dx2 = -0.40f, dy2 = 1.60f, dx3 = -0.80f, dy3 = 2.30f)
        curveToRelative(dx1 = -0.70f, dy1 = 1.40f, dx2 = -1.80f, dy2 = 2.40f, dx3 = -3.10f, dy3 = 2.80f)
        curveToRelative(dx1 = -0.80f, dy1 = 0.30f, dx2 = -0.10f, dy2 = 0.20f, dx3 = -7.50f, dy3 = 0.30f)
        horizontalLineToRelative(dx = -6.70f); verticalLineToRelative(dy = 1.20f); horizontalLineToRelative(dx = 8.80f)
        verticalLineToRelative(dy = 4.60f); curveToRelative(dx1 = -0.10f, dy1 = 0.30f, dx2 = -0.10f, dy2 = 0.60f, dx3 = -0.40f, dy3 = 1.00f)
        reflectiveCurveToRelative(dx1 = -0.80f, dy1 = 0.90f, dx2 = -1.10f, dy2 = 1.20f)
        curveToRelative(dx1 = -1.20f, dy1 = 0.80f, dx2 = -3.00f, dy2 = 1.30f, dx3 = -5.40f, dy3 = 1.40f)
        // Small closed loop around (40.6, 79.3) inside the lower-right outline. Under the default
        // nonzero fill rule, whether it shows as a hole depends on its winding relative to that
        // outline.
        horizontalLineToRelative(dx = -2.50f); close(); moveTo(x = 40.60f, y = 80.60f)
        curveToRelative(dx1 = 0.80f, dy1 = -0.10f, dx2 = 1.50f, dy2 = -1.00f, dx3 = 1.30f, dy3 = -1.80f)
        curveToRelative(dx1 = -0.10f, dy1 = -0.70f, dx2 = -0.60f, dy2 = -1.20f, dx3 = -1.30f, dy3 = -1.30f)
        curveToRelative(dx1 = -1.10f, dy1 = -0.10f, dx2 = -2.00f, dy2 = 0.80f, dx3 = -1.80f, dy3 = 1.80f)
        curveToRelative(dx1 = 0.10f, dy1 = 0.80f, dx2 = 0.80f, dy2 = 1.30f, dx3 = 1.60f, dy3 = 1.30f)
        // Upper-left outline. It runs from (21.6, 74.1) up the left side and across the top of the
        // shape, then returns along its lower edge.
        horizontalLineToRelative(dx = 0.20f); close(); moveTo(x = 21.60f, y = 74.10f)
        curveToRelative(dx1 = -1.00f, dy1 = -0.20f, dx2 = -2.00f, dy2 = -0.80f, dx3 = -2.70f, dy3 = -1.70f)
        curveToRelative(dx1 = -1.30f, dy1 = -1.60f, dx2 = -2.00f, dy2 = -4.40f, dx3 = -1.90f, dy3 = -7.80f)
        curveToRelative(dx1 = 0.10f, dy1 = -2.10f, dx2 = 0.40f, dy2 = -3.70f, dx3 = 1.10f, dy3 = -5.10f)
        curveToRelative(dx1 = 0.80f, dy1 = -1.80f, dx2 = 2.10f, dy2 = -2.70f, dx3 = 3.80f, dy3 = -3.10f)
        curveToRelative(dx1 = 0.40f, dy1 = -0.10f, dx2 = 0.40f, dy2 = -0.10f, dx3 = 6.90f, dy3 = -0.10f)
        horizontalLineToRelative(dx = 6.60f); curveToRelative(dx1 = 0.10f, dy1 = 0.00f, dx2 = 0.10f, dy2 = -0.10f, dx3 = 0.10f, dy3 = -0.60f)
        verticalLineToRelative(dy = -0.60f); horizontalLineToRelative(dx = -8.80f); verticalLineToRelative(dy = -2.30f)
        curveToRelative(dx1 = 0.00f, dy1 = -2.50f, dx2 = 0.00f, dy2 = -2.50f, dx3 = 0.20f, dy3 = -3.00f)
        curveToRelative(dx1 = 0.80f, dy1 = -1.60f, dx2 = 3.00f, dy2 = -2.60f, dx3 = 6.50f, dy3 = -2.90f)
        curveToRelative(dx1 = 0.30f, dy1 = 0.00f, dx2 = 0.90f, dy2 = -0.10f, dx3 = 1.60f, dy3 = -0.10f)
        curveToRelative(dx1 = 3.90f, dy1 = -0.10f, dx2 = 6.80f, dy2 = 0.60f, dx3 = 8.30f, dy3 = 2.00f)
        lineToRelative(dx = 0.5f, dy = 0.5f)
        curveToRelative(dx1 = 0.20f, dy1 = 0.30f, dx2 = 0.50f, dy2 = 0.80f, dx3 = 0.60f, dy3 = 1.30f)
        lineToRelative(dx = 0.1f, dy = 0.3f); verticalLineToRelative(dy = 4.80f)
        curveToRelative(dx1 = 0.00f, dy1 = 4.40f, dx2 = 0.00f, dy2 = 4.80f, dx3 = -0.10f, dy3 = 5.10f)
        curveToRelative(dx1 = -0.10f, dy1 = 0.40f, dx2 = -0.30f, dy2 = 1.00f, dx3 = -0.40f, dy3 = 1.30f)
        curveToRelative(dx1 = -0.60f, dy1 = 1.10f, dx2 = -1.60f, dy2 = 1.80f, dx3 = -2.90f, dy3 = 2.20f)
        curveToRelative(dx1 = -0.80f, dy1 = 0.20f, dx2 = -0.50f, dy2 = 0.20f, dx3 = -6.10f, dy3 = 0.30f)
        curveToRelative(dx1 = -5.60f, dy1 = 0.00f, dx2 = -5.30f, dy2 = 0.00f, dx3 = -6.10f, dy3 = 0.20f)
        curveToRelative(dx1 = -1.60f, dy1 = 0.40f, dx2 = -2.70f, dy2 = 1.60f, dx3 = -3.10f, dy3 = 3.30f)
        curveToRelative(dx1 = -0.20f, dy1 = 0.80f, dx2 = -0.20f, dy2 = 0.70f, dx3 = -0.20f, dy3 = 3.50f)
        verticalLineToRelative(dy = 2.60f); horizontalLineToRelative(dx = -1.70f)
        curveToRelative(dx1 = -1.70f, dy1 = 0.00f, dx2 = -2.20f, dy2 = 0.00f, dx3 = -2.30f, dy3 = -0.10f)
        // Small loop near (31, 51.5) inside the upper-left outline. The same fill rule applies to
        // it as to the loop in the lower-right shape.
        close(); moveTo(x = 31.00f, y = 52.70f)
        curveToRelative(dx1 = 0.60f, dy1 = -0.30f, dx2 = 1.10f, dy2 = -1.10f, dx3 = 0.90f, dy3 = -1.70f)
        reflectiveCurveToRelative(dx1 = -0.60f, dy1 = -1.10f, dx2 = -1.10f, dy2 = -1.30f)
        curveToRelative(dx1 = -0.90f, dy1 = -0.30f, dx2 = -1.90f, dy2 = 0.30f, dx3 = -2.00f, dy3 = 1.30f)
        curveToRelative(dx1 = -0.10f, dy1 = 0.80f, dx2 = 0.30f, dy2 = 1.60f, dx3 = 1.10f, dy3 = 1.80f)
        curveToRelative(dx1 = 0.10f, dy1 = 0.10f, dx2 = 0.30f, dy2 = 0.10f, dx3 = 0.60f, dy3 = 0.10f)
        curveToRelative(dx1 = 0.20f, dy1 = -0.10f, dx2 = 0.20f, dy2 = -0.10f, dx3 = 0.50f, dy3 = -0.20f)
        close()
    }
    // Gray path whose subpaths start at (21.6, 74.1) and (31, 52.7), the same points used by the
    // upper-left outline and its loop in the path above.
    path(fill = SolidColor(Color(0xFF666666))) {
        moveTo(x = 21.60f, y = 74.10f)
        curveToRelative(dx1 = -1.00f, dy1 = -0.20f, dx2 = -2.00f, dy2 = -0.80f, dx3 = -2.70f, dy3 = -1.70f)
        curveToRelative(dx1 = -1.30f, dy1 = -1.60f, dx2 = -2.00f, dy2 = -4.40f, dx3 = -1.90f, dy3 = -7.80f)
        curveToRelative(dx1 = 0.10f, dy1 = -2.10f, dx2 = 0.40f, dy2 = -3.70f, dx3 = 1.10f, dy3 = -5.10f)
        curveToRelative(dx1 = 0.80f, dy1 = -1.80f, dx2 = 2.10f, dy2 = -2.70f, dx3 = 3.80f, dy3 = -3.10f)
        curveToRelative(dx1 = 0.40f, dy1 = -0.10f, dx2 = 0.40f, dy2 = -0.10f, dx3 = 6.90f, dy3 = -0.10f)
        horizontalLineToRelative(dx = 6.60f); curveToRelative(dx1 = 0.10f, dy1 = 0.00f, dx2 = 0.10f, dy2 = -0.10f, dx3 = 0.10f, dy3 = -0.60f)
        verticalLineToRelative(dy = -0.60f); horizontalLineToRelative(dx = -8.80f); verticalLineToRelative(dy = -2.30f)
        curveToRelative(dx1 = 0.00f, dy1 = -2.50f, dx2 = 0.00f, dy2 = -2.50f, dx3 = 0.20f, dy3 = -3.00f)
        curveToRelative(dx1 = 0.80f, dy1 = -1.60f, dx2 = 3.00f, dy2 = -2.60f, dx3 = 6.50f, dy3 = -2.90f)
        curveToRelative(dx1 = 0.30f, dy1 = 0.00f, dx2 = 0.90f, dy2 = -0.10f, dx3 = 1.60f, dy3 = -0.10f)
        curveToRelative(dx1 = 3.90f, dy1 = -0.10f, dx2 = 6.80f, dy2 = 0.60f, dx3 = 8.30f, dy3 = 2.00f)
        lineToRelative(dx = 0.5f, dy = 0.5f)
        curveToRelative(dx1 = 0.20f, dy1 = 0.30f, dx2 = 0.50f, dy2 = 0.80f, dx3 = 0.60f, dy3 = 1.30f)
        lineToRelative(dx = 0.1f, dy = 0.3f); verticalLineToRelative(dy = 4.80f)
        curveToRelative(dx1 = 0.00f, dy1 = 4.40f, dx2 = 0.00f, dy2 = 4.80f, dx3 = -0.10f, dy3 = 5.10f)
        curveToRelative(dx1 = -0.10f, dy1 = 0.40f, dx2 = -0.30f, dy2 = 1.00f, dx3 = -0.40f, dy3 = 1.30f)
        curveToRelative(dx1 = -0.60f, dy1 = 1.10f, dx2 = -1.60f, dy2 = 1.80f, dx3 = -2.90f, dy3 = 2.20f)
        curveToRelative(dx1 = -0.80f, dy1 = 0.20f, dx2 = -0.50f, dy2 = 0.20f, dx3 = -6.10f, dy3 = 0.30f)
        curveToRelative(dx1 = -5.60f, dy1 = 0.00f, dx2 = -5.30f, dy2 = 0.00f, dx3 = -6.10f, dy3 = 0.20f)
        curveToRelative(dx1 = -1.60f, dy1 = 0.40f, dx2 = -2.70f, dy2 = 1.60f, dx3 = -3.10f, dy3 = 3.30f)
        curveToRelative(dx1 = -0.20f, dy1 = 0.80f, dx2 = -0.20f, dy2 = 0.70f, dx3 = -0.20f, dy3 = 3.50f)
        verticalLineToRelative(dy = 2.60f); horizontalLineToRelative(dx = -1.70f)
        curveToRelative(dx1 = -1.70f, dy1 = 0.00f, dx2 = -2.20f, dy2 = 0.00f, dx3 = -2.30f, dy3 = -0.10f)
        // Closes the outline and starts the small loop at (31, 52.7). Its curves return to that
        // point before the final close.
        close(); moveTo(x = 31.00f, y = 52.70f)
        curveToRelative(dx1 = 0.60f, dy1 = -0.30f, dx2 = 1.10f, dy2 = -1.10f, dx3 = 0.90f, dy3 = -1.70f)
        reflectiveCurveToRelative(dx1 = -0.60f, dy1 = -1.10f, dx2 = -1.10f, dy2 = -1.30f)
        curveToRelative(dx1 = -0.90f, dy1 = -0.30f, dx2 = -1.90f, dy2 = 0.30f, dx3 = -2.00f, dy3 = 1.30f)
        curveToRelative(dx1 = -0.10f, dy1 = 0.80f, dx2 = 0.30f, dy2 = 1.60f, dx3 = 1.10f, dy3 = 1.80f)
        curveToRelative(dx1 = 0.10f, dy1 = 0.10f, dx2 = 0.30f, dy2 = 0.10f, dx3 = 0.60f, dy3 = 0.10f)
        curveToRelative(dx1 = 0.20f, dy1 = -0.10f, dx2 = 0.20f, dy2 = -0.10f, dx3 = 0.50f, dy3 = -0.20f)
        close()
    }
}.build().also { _VividPyc = it }

// Built once on first access and reused afterwards.
private var _VividPyc: ImageVector? = null
