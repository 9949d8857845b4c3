/*
 * Defines a vector icon as an extension property that is built lazily and cached. The first read
 * of the getter runs an ImageVector.Builder with five filled paths and stores the result in a
 * file-private field, and every later read returns that same instance. The paths are painted in
 * declaration order, so each one covers the ones before it: a page shape with a cut top-right
 * corner, a filled piece inside that corner, a white panel plus three small glyph outlines, a
 * filled and stroked symbol on the panel, and a circle at the symbol's centre.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector. It is null until the getter first runs and then holds the instance
 * the getter returns. Because it is private to the file, only the getter below reads or writes it.
 */
private var _VividJsx: ImageVector? = null

val DocumentIcons.VividJsx: ImageVector
    get() {
        // Copying the field to a local lets the null check smart-cast the value, since Kotlin
        // never smart-casts a mutable top-level property directly.
        val cached = _VividJsx
        if (cached != null) return cached

        // The default size of 72 by 96 dp matches the 72 by 96 viewport, so one path unit is one
        // dp at default size. Drawn at 36 dp wide, every coordinate scales by 0.5.
        val built = ImageVector.Builder("VividJsx", 72.dp, 96.dp, 72f, 96f).apply {
            path(fill = SolidColor(Color(0xFF72BED3))) {
                // Outline trace: from (0,2) down to (0,94), a 2-unit corner curve to (2,96),
                // across to (70,96), a curve up to (72,94), up to y 28, left to x 50, a curve to
                // (48,26), up to y 0, left to x 2, and a final curve back to (0,2). The 24 by 28
                // block at the top right is left out of the page.
                moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(28f); horizontalLineTo(50f); curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f); horizontalLineTo(2f); curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f); close()
            }
            path(fill = SolidColor(Color(0xFF72BED3))) {
                // Fills the cut corner: from (71.9,24) a short curve to (71.5,23), a straight edge
                // to (52,1.2), down to (52,24) and back right. It stays 4 units inside the page's
                // notch edges at x 48 and y 28, which leaves a visible gap between the two shapes.
                moveTo(71.9f, 24f); curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f); lineTo(52f, 1.2f); verticalLineTo(24f)
                horizontalLineToRelative(19.9f); close()
            }
            path(fill = SolidColor(Color.White)) {
                // Panel from (6,41) to (66,90), 60 wide and 49 tall, painted over the page fill.
                // The symbol paths drawn after it sit on top of it.
                moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f, 90f); close()
                // The remaining subpaths of this white path are three separate closed outlines in
                // the band from y 6.4 to 20.7. All of them lie left of x 37.6, so they sit on the
                // page fill and clear of the cut corner that starts at x 48.
                moveTo(5.7f, 15.3f); lineTo(9f, 15.3f); verticalLineToRelative(1.1f); curveToRelative(0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
                curveToRelative(0.5f, 0f, 0.7f, -0.3f, 0.7f, -1.6f); verticalLineToRelative(-7f); lineTo(7.7f, 9.4f); verticalLineToRelative(-3f)
                horizontalLineToRelative(6f); verticalLineToRelative(9.9f); curveToRelative(0f, 3.3f, -2f, 4.6f, -4f, 4.6f)
                curveToRelative(-2.1f, 0f, -4f, -1.4f, -4f, -4.6f); verticalLineToRelative(-1f); close()
                moveTo(18f, 16.7f); curveToRelative(0.6f, 0.6f, 1.4f, 1.2f, 2.3f, 1.2f); curveToRelative(0.9f, 0f, 1.3f, -0.6f, 1.3f, -1.2f)
                curveToRelative(0f, -2f, -4.8f, -2.1f, -4.8f, -6.2f); curveToRelative(0f, -2.4f, 1.7f, -4.3f, 4.5f, -4.3f)
                curveToRelative(1.2f, 0f, 2.4f, 0.3f, 3.4f, 1f); lineToRelative(-1.2f, 2.9f); curveToRelative(-0.5f, -0.4f, -1.4f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-0.9f, 0f, -1.3f, 0.6f, -1.3f, 1.2f); curveToRelative(0f, 2.1f, 4.8f, 2f, 4.8f, 6.1f); curveToRelative(0f, 2.3f, -1.5f, 4.4f, -4.4f, 4.4f)
                curveToRelative(-1.4f, 0f, -2.9f, -0.5f, -4f, -1.4f); lineToRelative(1.6f, -2.8f); close()
                moveTo(30.3f, 13.6f); lineToRelative(-3.4f, -7.2f); horizontalLineToRelative(3.6f); lineToRelative(1.1f, 2.9f)
                // reflectiveCurveToRelative takes its first control point as the mirror of the
                // previous curve's second control point, so the join stays smooth while only the
                // second control point and end point are given.
                lineToRelative(0.6f, 1.8f); reflectiveCurveToRelative(0.2f, -0.9f, 0.6f, -1.8f); lineTo(34f, 6.4f)
                horizontalLineToRelative(3.6f); lineToRelative(-3.4f, 7.2f); lineToRelative(3.3f, 7.1f); lineTo(34f, 20.7f); lineToRelative(-1.1f, -3f)
                curveToRelative(-0.4f, -0.9f, -0.6f, -1.7f, -0.6f, -1.7f); reflectiveCurveToRelative(-0.2f, 0.8f, -0.6f, 1.7f)
                lineToRelative(-1.1f, 3f)
                lineTo(27f, 20.7f); lineToRelative(3.3f, -7.1f); close()
            }
            // Stroking in the same colour as the fill, 0.75 units wide, thickens every edge of
            // this path by 0.375 on each side.
            path(fill = SolidColor(Color(0xFF72BED3)), stroke = SolidColor(Color(0xFF72BED3)), strokeLineWidth = 0.75f) {
                // The first subpath is the outer outline, starting at its rightmost point
                // (56.4,65.6), which is level with the circle centre drawn by the last path.
                moveTo(56.4f, 65.6f); curveToRelative(0f, -2.7f, -3.4f, -5.3f, -8.5f, -6.9f); curveToRelative(1.2f, -5.3f, 0.7f, -9.5f, -1.7f, -10.9f)
                curveToRelative(-0.6f, -0.3f, -1.2f, -0.4f, -1.9f, -0.4f); verticalLineToRelative(1.9f); curveToRelative(0.4f, 0f, 0.7f, 0.1f, 0.9f, 0.2f)
                curveToRelative(1.1f, 0.7f, 1.7f, 3.1f, 1.2f, 6.3f); curveToRelative(-0.1f, 0.8f, -0.2f, 1.6f, -0.4f, 2.4f)
                curveToRelative(-1.7f, -0.4f, -3.4f, -0.7f, -5.3f, -0.9f); curveToRelative(-1.1f, -1.6f, -2.3f, -2.9f, -3.4f, -4.2f)
                curveToRelative(2.8f, -2.5f, 5.3f, -3.9f, 7f, -3.9f); verticalLineToRelative(-1.9f)
                curveTo(42f, 47.3f, 39f, 49f, 36f, 51.8f); curveToRelative(-3.1f, -2.8f, -6.1f, -4.4f, -8.3f, -4.4f)
                verticalLineToRelative(1.9f); curveToRelative(1.8f, 0f, 4.2f, 1.3f, 7f, 3.9f); curveToRelative(-1.2f, 1.2f, -2.3f, 2.6f, -3.4f, 4.2f)
                curveToRelative(-1.9f, 0.2f, -3.7f, 0.4f, -5.3f, 0.9f); curveToRelative(-0.1f, -0.9f, -0.3f, -1.7f, -0.4f, -2.4f)
                curveToRelative(-0.4f, -3.1f, 0.1f, -5.7f, 1.2f, -6.3f); curveToRelative(0.2f, -0.1f, 0.6f, -0.2f, 0.9f, -0.2f)
                verticalLineToRelative(-1.9f); curveToRelative(-0.7f, 0f, -1.3f, 0.1f, -1.9f, 0.4f)
                curveToRelative(-2.3f, 1.3f, -2.8f, 5.5f, -1.7f, 10.9f); curveToRelative(-5.3f, 1.6f, -8.7f, 4.2f, -8.7f, 6.9f)
                reflectiveCurveToRelative(3.4f, 5.3f, 8.5f, 6.9f); curveToRelative(-1.2f, 5.3f, -0.7f, 9.5f, 1.7f, 10.9f)
                curveToRelative(0.6f, 0.3f, 1.2f, 0.4f, 1.9f, 0.4f); curveToRelative(2.3f, 0f, 5.3f, -1.7f, 8.3f, -4.5f)
                curveToRelative(3.1f, 2.8f, 6.1f, 4.4f, 8.3f, 4.4f); curveToRelative(0.7f, 0f, 1.3f, -0.1f, 1.9f, -0.4f)
                curveToRelative(2.3f, -1.3f, 2.8f, -5.5f, 1.7f, -10.9f); curveToRelative(5.4f, -1.7f, 8.7f, -4.2f, 8.7f, -6.9f)
                close()
                // Each moveTo here starts another closed subpath inside the outer outline. All of
                // them share this path's paint and fill rule, so reversing a subpath's point order
                // can change how its overlap with the outer outline is filled.
                moveTo(45.6f, 60f); curveToRelative(-0.3f, 1.1f, -0.7f, 2.2f, -1.1f, 3.3f)
                curveToRelative(-0.3f, -0.7f, -0.7f, -1.3f, -1.1f, -2f); curveToRelative(-0.4f, -0.7f, -0.8f, -1.3f, -1.2f, -2f)
                curveToRelative(1.2f, 0.2f, 2.3f, 0.4f, 3.4f, 0.7f); close()
                moveTo(41.8f, 68.9f); curveToRelative(-0.7f, 1.1f, -1.3f, 2.2f, -2f, 3.1f); curveToRelative(-1.2f, 0.1f, -2.4f, 0.2f, -3.7f, 0.2f)
                reflectiveCurveToRelative(-2.5f, -0.1f, -3.8f, -0.1f); curveToRelative(-0.7f, -1f, -1.3f, -2f, -2f, -3.1f)
                reflectiveCurveToRelative(-1.2f, -2.2f, -1.8f, -3.3f); curveToRelative(0.6f, -1.1f, 1.1f, -2.2f, 1.8f, -3.3f)
                curveToRelative(0.7f, -1.1f, 1.3f, -2.2f, 2f, -3.1f); curveToRelative(1.2f, -0.1f, 2.5f, -0.1f, 3.8f, -0.1f)
                reflectiveCurveToRelative(2.5f, 0.1f, 3.8f, 0.1f); curveToRelative(0.7f, 1f, 1.3f, 2f, 2f, 3.1f)
                reflectiveCurveToRelative(1.2f, 2.2f, 1.8f, 3.3f); curveToRelative(-0.7f, 1f, -1.3f, 2.1f, -1.9f, 3.2f); close()
                moveTo(44.5f, 67.8f); curveToRelative(0.4f, 1.1f, 0.9f, 2.2f, 1.2f, 3.3f)
                curveToRelative(-1.1f, 0.2f, -2.3f, 0.4f, -3.4f, 0.7f)
                curveToRelative(0.4f, -0.7f, 0.8f, -1.3f, 1.2f, -2f)
                curveToRelative(0.3f, -0.6f, 0.6f, -1.3f, 1f, -2f); close()
                moveTo(36f, 76.7f); curveToRelative(-0.8f, -0.8f, -1.6f, -1.8f, -2.3f, -2.7f); curveToRelative(0.8f, 0f, 1.5f, 0.1f, 2.3f, 0.1f)
                reflectiveCurveToRelative(1.6f, 0f, 2.3f, -0.1f); curveToRelative(-0.7f, 1f, -1.5f, 1.9f, -2.3f, 2.7f); close()
                moveTo(29.8f, 71.8f); curveToRelative(-1.2f, -0.1f, -2.3f, -0.4f, -3.4f, -0.7f)
                curveToRelative(0.3f, -1.1f, 0.7f, -2.2f, 1.1f, -3.3f); curveToRelative(0.3f, 0.7f, 0.7f, 1.3f, 1.1f, 2f)
                curveToRelative(0.4f, 0.7f, 0.8f, 1.3f, 1.2f, 2f); close()
                moveTo(36f, 54.5f); curveToRelative(0.8f, 0.8f, 1.6f, 1.8f, 2.3f, 2.7f)
                curveToRelative(-0.8f, 0f, -1.5f, -0.1f, -2.3f, -0.1f)
                reflectiveCurveToRelative(-1.6f, 0f, -2.3f, 0.1f); curveToRelative(0.7f, -1f, 1.5f, -1.9f, 2.3f, -2.7f); close()
                moveTo(29.8f, 59.4f); curveToRelative(-0.4f, 0.7f, -0.8f, 1.3f, -1.2f, 2f)
                reflectiveCurveToRelative(-0.7f, 1.3f, -1.1f, 2f)
                curveToRelative(-0.4f, -1.1f, -0.9f, -2.2f, -1.2f, -3.3f)
                curveToRelative(1.2f, -0.4f, 2.3f, -0.6f, 3.5f, -0.7f); close()
                moveTo(22.3f, 69.8f); curveToRelative(-3f, -1.2f, -4.9f, -2.9f, -4.9f, -4.2f)
                curveToRelative(0f, -1.3f, 1.9f, -3f, 4.9f, -4.2f)
                curveToRelative(0.7f, -0.3f, 1.5f, -0.6f, 2.3f, -0.9f); curveToRelative(0.4f, 1.7f, 1.1f, 3.3f, 1.9f, 5.1f)
                curveToRelative(-0.8f, 1.8f, -1.4f, 3.4f, -1.9f, 5f); curveToRelative(-0.8f, -0.2f, -1.6f, -0.4f, -2.3f, -0.8f); close()
                moveTo(26.7f, 81.7f); curveToRelative(-1.1f, -0.7f, -1.7f, -3.1f, -1.2f, -6.3f)
                curveToRelative(0.1f, -0.8f, 0.2f, -1.6f, 0.4f, -2.4f)
                curveToRelative(1.7f, 0.4f, 3.4f, 0.7f, 5.3f, 0.9f); curveToRelative(1.1f, 1.6f, 2.3f, 2.9f, 3.4f, 4.2f)
                curveToRelative(-2.8f, 2.5f, -5.3f, 3.9f, -7f, 3.9f); curveToRelative(-0.2f, -0.1f, -0.6f, -0.1f, -0.9f, -0.3f); close()
                moveTo(46.5f, 75.4f); curveToRelative(0.4f, 3.1f, -0.1f, 5.7f, -1.2f, 6.3f)
                curveToRelative(-0.2f, 0.1f, -0.6f, 0.2f, -0.9f, 0.2f)
                curveToRelative(-1.8f, 0f, -4.2f, -1.3f, -7f, -3.9f); curveToRelative(1.2f, -1.2f, 2.3f, -2.6f, 3.4f, -4.2f)
                curveToRelative(1.9f, -0.2f, 3.7f, -0.4f, 5.3f, -0.9f); curveToRelative(0.2f, 0.8f, 0.3f, 1.7f, 0.4f, 2.5f); close()
                moveTo(49.7f, 69.8f); curveToRelative(-0.7f, 0.3f, -1.5f, 0.6f, -2.3f, 0.9f)
                curveToRelative(-0.4f, -1.7f, -1.1f, -3.3f, -1.9f, -5.1f)
                curveToRelative(0.8f, -1.8f, 1.4f, -3.4f, 1.9f, -5f); curveToRelative(0.8f, 0.2f, 1.6f, 0.6f, 2.3f, 0.9f)
                curveToRelative(3f, 1.2f, 4.9f, 2.9f, 4.9f, 4.2f); curveToRelative(-0.1f, 1.2f, -2f, 2.9f, -4.9f, 4.1f); close()
            }
            path(fill = SolidColor(Color(0xFF72BED3)), stroke = SolidColor(Color(0xFF72BED3)), strokeLineWidth = 0.75f) {
                // Circle of radius 3.8 centred on (36,65.6), the same centre line as the symbol.
                // The path moves to the centre, then steps left to (32.2,65.6) to start the arcs.
                moveTo(36f, 65.6f)
                moveToRelative(-3.8f, 0f)
                // Two half-circle arcs are needed because, under SVG arc rules, an arc whose end
                // point equals its start point is skipped, so a single full-circle arc would draw
                // nothing. The first arc goes 7.6 right to (39.8,65.6) and the second goes 7.6
                // back.
                arcToRelative(3.8f, 3.8f, 0f, true, true, 7.6f, 0f)
                arcToRelative(3.8f, 3.8f, 0f, true, true, -7.6f, 0f)
            }
        }.build()

        // Without storing the result here, every read would run the builder again and hand out a
        // new ImageVector.
        _VividJsx = built
        return built
    }
