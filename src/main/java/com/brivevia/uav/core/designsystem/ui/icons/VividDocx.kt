/*
 * Defines a 72 by 96 dp vector icon as an extension property on DocumentIcons. It builds the icon
 * on first read and stores it in a file-level variable that later reads return. The builder adds
 * five filled paths in order, and each path paints over the ones before it. First come the body
 * outline and a corner piece, then a white layer with a panel and glyph outlines, then a mark and
 * bars in the body color on that panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector. It stays null until the property is first read; after that the getter
 * returns this instance instead of rebuilding it.
 */
private var cachedVividDocx: ImageVector? = null

public val DocumentIcons.VividDocx: ImageVector
    get() {
        // Any read after the first assignment returns here, so the builder code below runs only
        // while the cache is still null.
        if (cachedVividDocx != null) {
            return cachedVividDocx!!
        }
        // The viewport matches the default size in dp, so one path unit equals one dp at default
        // size; a point at x = 36 sits 36 dp from the left edge.
        cachedVividDocx = Builder(name = "VividDocx", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Body outline: starts at (0,2), runs down to y = 94, rounds the bottom corners, goes
            // up the right edge to y = 28, then left to x = 50 and up x = 48 to y = 0, cutting a
            // 24 by 28 notch from the top right.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // This relative cubic ends 2 units right and 2 down, with control points along the
                // edges, so it rounds the corner with a 2-unit curve; the other rounded corners
                // repeat the pattern with mirrored signs.
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(68.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(28.0f)
                horizontalLineTo(50.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                verticalLineTo(0.0f)
                horizontalLineTo(2.0f)
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            // Corner piece in the notch: from (71.9,24) a short curve leads into a diagonal up to
            // (52,1.2), then down x = 52 and back along y = 24. This leaves a 4-unit gap to the
            // body edges at y = 28 and x = 48.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer, declared after the body so it paints over it: first a 60 by 49 panel
            // from (6,41) to (66,90), then glyph outlines in the band y = 6 to 21 on the body
            // above the panel.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.4f, 6.4f)
                horizontalLineToRelative(3.3f)
                curveToRelative(2.9f, 0.0f, 4.7f, 2.6f, 4.7f, 7.1f)
                // A reflective curve mirrors the previous control point through the current point,
                // so only the second control point and the end are given. Here it carries the
                // bulge from (14.4,13.5) smoothly back to (9.7,20.7).
                reflectiveCurveToRelative(-1.8f, 7.2f, -4.7f, 7.2f)
                lineTo(6.4f, 20.7f)
                lineTo(6.4f, 6.4f)
                close()
                // This inner subpath winds opposite to the outer one started at (6.4,6.4), so
                // under the default nonzero fill rule it cuts a hole instead of adding area; the
                // counter traced from (20,17.8) works the same way.
                moveTo(9.7f, 17.8f)
                curveToRelative(1.3f, 0.0f, 2.1f, -1.5f, 2.1f, -4.3f)
                reflectiveCurveTo(11.0f, 9.3f, 9.7f, 9.3f)
                lineTo(9.0f, 9.3f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
                moveTo(20.0f, 6.1f)
                curveToRelative(3.0f, 0.0f, 4.7f, 3.1f, 4.7f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.7f, 7.5f, -4.7f, 7.5f)
                reflectiveCurveToRelative(-4.7f, -3.2f, -4.7f, -7.5f)
                curveToRelative(0.0f, -4.1f, 1.7f, -7.3f, 4.7f, -7.3f)
                close()
                moveTo(20.0f, 17.8f)
                curveToRelative(1.4f, 0.0f, 2.0f, -1.8f, 2.0f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -2.0f, -4.2f)
                reflectiveCurveToRelative(-2.0f, 1.7f, -2.0f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 2.0f, 4.3f)
                close()
                moveTo(30.7f, 6.1f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.4f, 2.9f, 1.2f)
                lineToRelative(-1.1f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1.0f, -0.9f, -1.7f, -0.9f)
                curveToRelative(-1.7f, 0.0f, -2.6f, 1.9f, -2.6f, 4.2f)
                curveToRelative(0.0f, 2.3f, 0.9f, 4.4f, 2.5f, 4.4f)
                curveToRelative(0.8f, 0.0f, 1.3f, -0.5f, 1.8f, -1.0f)
                lineToRelative(1.1f, 2.8f)
                curveToRelative(-0.7f, 0.7f, -1.6f, 1.3f, -3.2f, 1.3f)
                curveToRelative(-3.2f, 0.0f, -5.0f, -3.1f, -5.0f, -7.4f)
                curveToRelative(0.1f, -4.2f, 2.0f, -7.4f, 5.3f, -7.4f)
                close()
                moveTo(36.6f, 13.6f)
                lineToRelative(-2.8f, -7.2f)
                horizontalLineToRelative(2.9f)
                lineToRelative(0.9f, 2.9f)
                curveToRelative(0.3f, 0.9f, 0.4f, 1.8f, 0.4f, 1.8f)
                reflectiveCurveToRelative(0.2f, -0.9f, 0.5f, -1.8f)
                lineToRelative(0.9f, -2.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-2.8f, 7.2f)
                lineToRelative(2.7f, 7.1f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(-0.9f, -3.0f)
                curveToRelative(-0.3f, -0.9f, -0.5f, -1.7f, -0.5f, -1.7f)
                reflectiveCurveToRelative(-0.2f, 0.8f, -0.4f, 1.7f)
                lineToRelative(-0.9f, 3.0f)
                horizontalLineToRelative(-2.8f)
                lineToRelative(2.7f, -7.1f)
                close()
            }
            // Mark in the body color laid over the left part of the white panel, near y = 49 to
            // 67. Relative steps tie each point to the one before, so moving the start point
            // shifts the whole shape.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(19.5f, 67.1f)
                lineToRelative(-4.8f, -14.8f)
                curveToRelative(-0.2f, -0.6f, -0.3f, -0.8f, -0.4f, -0.8f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.1f, -0.3f, -0.2f)
                lineToRelative(-1.7f, -0.5f)
                lineToRelative(-0.1f, -2.1f)
                horizontalLineToRelative(9.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.7f, 0.5f)
                verticalLineToRelative(0.2f)
                curveToRelative(0.0f, 0.2f, 0.1f, 0.6f, 0.3f, 1.0f)
                lineToRelative(1.8f, 5.7f)
                lineToRelative(3.2f, -9.5f)
                lineToRelative(2.4f, -0.1f)
                lineToRelative(2.9f, 9.5f)
                lineToRelative(2.0f, -5.7f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.8f, 0.3f, -1.0f)
                verticalLineToRelative(-0.1f)
                lineToRelative(-1.5f, -0.4f)
                lineToRelative(-0.1f, -2.2f)
                horizontalLineToRelative(7.0f)
                lineToRelative(0.2f, 2.1f)
                lineToRelative(-1.9f, 0.6f)
                curveToRelative(-0.1f, 0.0f, -0.2f, 0.1f, -0.3f, 0.1f)
                curveToRelative(0.0f, 0.1f, -0.2f, 0.2f, -0.3f, 0.7f)
                lineToRelative(-5.3f, 14.7f)
                lineToRelative(-2.5f, 0.2f)
                lineToRelative(-2.7f, -9.1f)
                lineToRelative(-3.2f, 8.9f)
                lineToRelative(-2.5f, 0.2f)
                close()
            }
            // These bars are both filled and stroked at width 0.5, which adds 0.25 on every side;
            // a bar spanning y = 48.6 to 51.4 (2.8 units) renders about 3.3 units tall.
            path(fill = SolidColor(Color(0xFF1A75CE)), stroke = SolidColor(Color(0xFF1A75CE)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveTo(42.4f, 48.6f)
                lineTo(60.0f, 48.6f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 51.4f)
                close()
                // Short bars run from x = 42.4 to 60 with tops at 48.6, 56.0 and 63.7, right of
                // the mark. Two wide bars from x = 13 to 60 sit below it at 71.5 and 79.1, all
                // inside the panel that ends at y = 90.
                moveTo(42.4f, 56.0f)
                lineTo(60.0f, 56.0f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 58.8f)
                close()
                moveTo(42.4f, 63.7f)
                lineTo(60.0f, 63.7f)
                verticalLineToRelative(2.8f)
                lineTo(42.4f, 66.5f)
                close()
                moveTo(13.0f, 71.5f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 74.3f)
                close()
                moveTo(13.0f, 79.1f)
                horizontalLineToRelative(47.0f)
                verticalLineToRelative(2.8f)
                lineTo(13.0f, 81.9f)
                close()
            }
        }
        .build()
        // The cache was assigned just above, so the non-null assertion holds on this path.
        return cachedVividDocx!!
    }
