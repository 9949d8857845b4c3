/*
 * Builds a 72 by 96 vector icon once and exposes it as an extension property on DocumentIcons,
 * caching the result in a private file-level variable. The getter checks the cache; on a miss it
 * runs ImageVector.Builder, adds the paths in order and stores the built vector, so each later
 * read returns that same instance. Paths paint in the order they are added: a filled page body and
 * a corner piece first, a white layer over the body, then four shapes that are each added twice,
 * once filled and stroked and once as a stroke-only copy with round joins.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector after the first read, and null until then. Being private to this file, it
 * is only written by the getter below.
 */
private var _VividPages: ImageVector? = null

/**
 * The receiver is never used, so every DocumentIcons value gets the same cached vector.
 */
public val DocumentIcons.VividPages: ImageVector
    get() {
        if (_VividPages != null) {
            // Kotlin cannot smart-cast a mutable top-level property after a null check, so the
            // value is read again with !! rather than returned directly as ImageVector.
            return _VividPages!!
        }
        // Viewport and default size are equal, so at 72 by 96 dp one path unit is one dp; laid out
        // at 36 by 48 dp, every coordinate below is scaled by 0.5, so (48, 26) lands at (24, 13).
        _VividPages = ImageVector.Builder(name = "VividPages", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page body: a rectangle with 2-unit rounded corners and a notch cut from its
            // top-right corner. Traced: start at (0, 2), down 92 to (0, 94), round to (2, 96),
            // right 68 to (70, 96), round to (72, 94), up to y 28, left to x 50, round to (48,
            // 26), up to y 0, left to x 2, round back to (0, 2). The area from x 48 to 72 and y 0
            // to 28 stays empty.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                // Rounds the notch's inner corner from (50, 28) to (48, 26), the same 2-unit
                // radius as the outer corners.
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Corner piece inside the notch: from (71.9, 24) a short curve to (71.5, 23), a
            // diagonal to (52, 1.2), down to (52, 24) and right 19.9 back to x 71.9. Its edges
            // stop 4 units short of the notch edges (x 52 against 48, y 24 against 28), which
            // leaves a visible gap between it and the body.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer added after the body so it paints over it; moved before the body it
            // would be hidden, and moved after the later shapes it would cover them. All of its
            // closed subpaths share this one fill.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Rectangle from (6, 41) to (66, 90), 60 wide and 49 tall, 6 units in from the
                // body's left and right edges. The shapes added after this path, between about y
                // 48 and y 83, fall inside it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Small closed subpaths start here and run across the top-left of the body, from
                // about x 6.3 to x 41 and y 6 to 21, all left of the notch at x 48.
                moveTo(6.3f, 6.4f)
                horizontalLineToRelative(3.3f)
                curveToRelative(1.9f, 0.0f, 3.2f, 2.0f, 3.2f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.3f, 5.0f, -3.2f, 5.0f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.4f)
                lineTo(6.3f, 20.7f)
                lineTo(6.3f, 6.4f)
                close()
                // This subpath lies inside the previous outline and winds the opposite way on
                // screen; under the default nonzero fill type that makes it a hole. Reversing its
                // point order would make it filled area instead.
                moveTo(9.2f, 13.4f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.9f, 1.2f, -2.1f)
                reflectiveCurveToRelative(-0.5f, -2.0f, -1.2f, -2.0f)
                horizontalLineToRelative(-0.4f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.4f)
                close()
                moveTo(15.2f, 6.4f)
                horizontalLineToRelative(2.6f)
                lineToRelative(2.7f, 14.3f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(-0.4f, -3.0f)
                horizontalLineToRelative(-2.2f)
                lineToRelative(-0.4f, 3.0f)
                horizontalLineToRelative(-2.4f)
                lineToRelative(2.5f, -14.3f)
                close()
                // Same rule: this subpath runs against the outline that encloses it, so it is cut
                // out of it.
                moveTo(17.3f, 15.0f)
                lineToRelative(-0.4f, -2.8f)
                curveToRelative(-0.1f, -0.9f, -0.3f, -2.5f, -0.3f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.1f, 1.5f, -0.3f, 2.5f)
                lineToRelative(-0.4f, 2.8f)
                horizontalLineToRelative(1.5f)
                close()
                // The curves here use relative points, so each coordinate depends on where the
                // previous command ended; editing one step shifts every point after it until the
                // next absolute command.
                moveTo(25.3f, 6.1f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.4f, 2.9f, 1.3f)
                lineToRelative(-1.0f, 2.8f)
                curveToRelative(-0.4f, -0.6f, -1.0f, -0.9f, -1.7f, -0.9f)
                curveToRelative(-1.6f, 0.0f, -2.3f, 1.9f, -2.3f, 4.2f)
                curveToRelative(0.0f, 2.6f, 0.9f, 4.3f, 2.1f, 4.3f)
                curveToRelative(0.5f, 0.0f, 0.9f, -0.2f, 1.3f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.1f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(3.2f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-1.9f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.4f, 0.7f, -1.2f, 1.2f, -2.0f, 1.2f)
                curveToRelative(-2.1f, 0.0f, -4.1f, -2.7f, -4.1f, -7.3f)
                curveToRelative(-0.1f, -4.5f, 1.7f, -7.6f, 4.6f, -7.6f)
                close()
                // Straight segments only; the absolute lineTo calls at (32.4, 12.0), (30.0, 20.7)
                // and (30.0, 6.4) pin the outline to fixed points, so an edit to a relative step
                // does not carry past the next of them.
                moveTo(30.0f, 6.4f)
                horizontalLineToRelative(5.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.9f)
                lineTo(32.4f, 12.0f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(2.9f)
                lineTo(30.0f, 20.7f)
                lineTo(30.0f, 6.4f)
                close()
                // Its reflectiveCurveToRelative calls mirror the previous curve's second control
                // point, so changing the curve before one also reshapes the one after it.
                moveTo(37.1f, 16.7f)
                curveToRelative(0.4f, 0.6f, 1.0f, 1.2f, 1.7f, 1.2f)
                reflectiveCurveToRelative(1.0f, -0.6f, 1.0f, -1.2f)
                curveToRelative(0.0f, -2.0f, -3.5f, -2.1f, -3.5f, -6.2f)
                curveToRelative(0.0f, -2.4f, 1.2f, -4.3f, 3.4f, -4.3f)
                curveToRelative(0.9f, 0.0f, 1.8f, 0.3f, 2.5f, 1.0f)
                lineToRelative(-0.9f, 2.9f)
                curveToRelative(-0.4f, -0.4f, -1.1f, -0.9f, -1.6f, -0.9f)
                curveToRelative(-0.7f, 0.0f, -1.0f, 0.6f, -1.0f, 1.2f)
                curveToRelative(0.0f, 2.1f, 3.5f, 2.0f, 3.5f, 6.1f)
                curveToRelative(0.0f, 2.3f, -1.1f, 4.4f, -3.3f, 4.4f)
                curveToRelative(-1.0f, 0.0f, -2.1f, -0.5f, -3.0f, -1.4f)
                lineToRelative(1.2f, -2.8f)
                close()
            }
            // Thin bar with a 0.25-unit stroke in the same color as its fill, spanning about x
            // 15.1 to 57.4 and y 81.4 to 82.9.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(57.4f, 81.5f)
                lineToRelative(-0.1f, 0.6f)
                lineToRelative(-0.1f, 0.8f)
                lineToRelative(-41.3f, -0.1f)
                lineToRelative(-0.5f, -0.1f)
                lineToRelative(-0.2f, -0.3f)
                lineToRelative(-0.1f, -0.4f)
                lineToRelative(0.1f, -0.3f)
                lineToRelative(0.4f, -0.3f)
                horizontalLineToRelative(41.8f)
                close()
            }
            // Stroke-only copy of the bar: fillAlpha 0 suppresses the fill, and StrokeJoin.Round
            // rounds the corners where segments meet, drawn over the default-join stroke of the
            // previous path. Its points must stay identical to the previous block or the two
            // outlines no longer line up.
            path(fill = SolidColor(Color(0xFF1A75CE)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(57.4f, 81.5f)
                lineToRelative(-0.1f, 0.6f)
                lineToRelative(-0.1f, 0.8f)
                lineToRelative(-41.3f, -0.1f)
                lineToRelative(-0.5f, -0.1f)
                lineToRelative(-0.2f, -0.3f)
                lineToRelative(-0.1f, -0.4f)
                lineToRelative(0.1f, -0.3f)
                lineToRelative(0.4f, -0.3f)
                horizontalLineToRelative(41.8f)
                close()
            }
            // Small shape spanning x 16.0 to 19.6 and y 76.9 to 80.5, just above the left end of
            // the bar.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(18.1f, 76.9f)
                lineToRelative(1.5f, 1.6f)
                lineToRelative(-2.0f, 1.4f)
                lineToRelative(-1.0f, 0.6f)
                horizontalLineToRelative(-0.4f)
                lineToRelative(-0.2f, -0.4f)
                lineToRelative(0.7f, -1.0f)
                lineToRelative(1.4f, -2.2f)
                close()
            }
            // Round-join, stroke-only twin of the path above; keep both point lists in step.
            path(fill = SolidColor(Color(0xFF1A75CE)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(18.1f, 76.9f)
                lineToRelative(1.5f, 1.6f)
                lineToRelative(-2.0f, 1.4f)
                lineToRelative(-1.0f, 0.6f)
                horizontalLineToRelative(-0.4f)
                lineToRelative(-0.2f, -0.4f)
                lineToRelative(0.7f, -1.0f)
                lineToRelative(1.4f, -2.2f)
                close()
            }
            // Band stepping from (31.4, 61.7) down and left. Its lower end, from (18.6, 76.2) to
            // (20.2, 77.8), lies alongside the small shape's edge from (18.1, 76.9) to (19.6,
            // 78.5).
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(31.4f, 61.7f)
                lineToRelative(3.3f, 3.4f)
                lineToRelative(-2.9f, 2.9f)
                lineToRelative(-3.2f, 2.9f)
                lineToRelative(-3.2f, 2.8f)
                lineToRelative(-2.5f, 2.2f)
                lineToRelative(-2.7f, 1.9f)
                lineToRelative(-1.6f, -1.6f)
                lineToRelative(1.5f, -2.2f)
                lineToRelative(2.1f, -2.5f)
                lineToRelative(1.6f, -1.9f)
                lineToRelative(2.1f, -2.2f)
                lineToRelative(2.6f, -2.8f)
                lineToRelative(2.9f, -2.9f)
                close()
            }
            // Round-join, stroke-only twin of the band; keep both point lists in step.
            path(fill = SolidColor(Color(0xFF1A75CE)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(31.4f, 61.7f)
                lineToRelative(3.3f, 3.4f)
                lineToRelative(-2.9f, 2.9f)
                lineToRelative(-3.2f, 2.9f)
                lineToRelative(-3.2f, 2.8f)
                lineToRelative(-2.5f, 2.2f)
                lineToRelative(-2.7f, 1.9f)
                lineToRelative(-1.6f, -1.6f)
                lineToRelative(1.5f, -2.2f)
                lineToRelative(2.1f, -2.5f)
                lineToRelative(1.6f, -1.9f)
                lineToRelative(2.1f, -2.2f)
                lineToRelative(2.6f, -2.8f)
                lineToRelative(2.9f, -2.9f)
                close()
            }
            // Largest shape, from about x 32 to 48.3 and y 48 to 65.3. Its lower-left edge, (32.0,
            // 61.2) to (35.4, 64.3), runs beside the band's upper end, (31.4, 61.7) to (34.7,
            // 65.1), with under a unit between them.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(46.6f, 48.0f)
                lineToRelative(0.8f, 0.1f)
                lineToRelative(0.5f, 0.4f)
                lineToRelative(0.4f, 0.7f)
                verticalLineToRelative(0.9f)
                lineToRelative(-0.3f, 0.8f)
                lineToRelative(-0.4f, 0.6f)
                verticalLineToRelative(0.7f)
                lineToRelative(0.3f, 0.4f)
                lineToRelative(0.1f, 0.5f)
                lineToRelative(-0.1f, 0.7f)
                // This long step and the others in the path are relative, so moving the start
                // point at (46.6, 48.0) shifts the whole shape with it.
                lineToRelative(-6.7f, 7.2f)
                lineToRelative(-1.9f, 2.0f)
                lineToRelative(-0.7f, 0.9f)
                lineToRelative(-0.1f, 0.4f)
                lineToRelative(0.1f, 0.5f)
                lineToRelative(-0.4f, 0.5f)
                lineToRelative(-0.7f, -0.3f)
                lineToRelative(-0.2f, -0.7f)
                lineToRelative(0.1f, -0.7f)
                lineToRelative(0.4f, -0.6f)
                lineToRelative(4.7f, -5.0f)
                lineToRelative(4.0f, -4.4f)
                lineToRelative(0.1f, -0.5f)
                lineToRelative(-0.5f, -0.1f)
                lineToRelative(-2.8f, 3.1f)
                lineToRelative(-4.6f, 4.8f)
                lineToRelative(-3.3f, 3.4f)
                lineToRelative(-3.4f, -3.1f)
                lineToRelative(3.8f, -4.0f)
                lineToRelative(4.3f, -4.2f)
                lineToRelative(4.0f, -3.7f)
                lineToRelative(1.0f, -0.7f)
                lineToRelative(0.7f, -0.4f)
                horizontalLineToRelative(0.8f)
                close()
            }
            // Round-join, stroke-only twin of the largest shape; keep both point lists in step.
            path(fill = SolidColor(Color(0xFF1A75CE)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.25f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(46.6f, 48.0f)
                lineToRelative(0.8f, 0.1f)
                lineToRelative(0.5f, 0.4f)
                lineToRelative(0.4f, 0.7f)
                verticalLineToRelative(0.9f)
                lineToRelative(-0.3f, 0.8f)
                lineToRelative(-0.4f, 0.6f)
                verticalLineToRelative(0.7f)
                lineToRelative(0.3f, 0.4f)
                lineToRelative(0.1f, 0.5f)
                lineToRelative(-0.1f, 0.7f)
                lineToRelative(-6.7f, 7.2f)
                lineToRelative(-1.9f, 2.0f)
                lineToRelative(-0.7f, 0.9f)
                lineToRelative(-0.1f, 0.4f)
                lineToRelative(0.1f, 0.5f)
                lineToRelative(-0.4f, 0.5f)
                lineToRelative(-0.7f, -0.3f)
                lineToRelative(-0.2f, -0.7f)
                lineToRelative(0.1f, -0.7f)
                lineToRelative(0.4f, -0.6f)
                lineToRelative(4.7f, -5.0f)
                lineToRelative(4.0f, -4.4f)
                lineToRelative(0.1f, -0.5f)
                lineToRelative(-0.5f, -0.1f)
                lineToRelative(-2.8f, 3.1f)
                lineToRelative(-4.6f, 4.8f)
                lineToRelative(-3.3f, 3.4f)
                lineToRelative(-3.4f, -3.1f)
                lineToRelative(3.8f, -4.0f)
                lineToRelative(4.3f, -4.2f)
                lineToRelative(4.0f, -3.7f)
                lineToRelative(1.0f, -0.7f)
                lineToRelative(0.7f, -0.4f)
                horizontalLineToRelative(0.8f)
                close()
            }
        }
        .build()
        // Returns the instance just stored; the !! is needed for the same reason as in the early
        // return.
        return _VividPages!!
    }
