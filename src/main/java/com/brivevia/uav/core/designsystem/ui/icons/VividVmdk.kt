/*
 * Builds a 72×96 dp document icon as a Compose ImageVector and exposes it as an extension property
 * on DocumentIcons. The result is stored in a private top-level variable, so the path data is
 * assembled on the first read only. Five fill-only paths are added in order: a dark body with its
 * top-right corner cut away, a corner triangle, a white panel with four glyph outlines, a drive
 * shape with three dots, and a downward arrow. Later paths paint over earlier ones, which is how
 * the drive and the arrow end up on top of the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter is lazy: it returns the stored instance when there is one, and otherwise builds the
 * vector, stores it and returns it. Every caller after the first gets the same ImageVector object.
 */
val DocumentIcons.VividVmdk: ImageVector
    get() {
        // Checks the cache first, so the builder below runs only while _vmdk is still null.
        if (_vmdk != null) return _vmdk!!
        
        // The viewport matches the default size (72×96), so one path unit draws as one dp at the
        // default size.
        _vmdk = ImageVector.Builder(
            name = "VividVmdk",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Document body with folded corner
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Main rect with folded corner (cut off top-right)
                moveTo(0f, 2f)
                // Relative commands move from the current point. Starting at (0,2), this step goes
                // down to (0,94), and the curve below rounds the bottom-left corner into (2,96).
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                // Runs along the bottom edge to (70,96). The next curve rounds the corner to
                // (72,94).
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // Absolute commands from here on trace the cut corner. The path goes up the right
                // edge to y=28 and then left to x=50.
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the inner corner into (48,26). This leaves a notch spanning x 48..72 and
                // y 0..28 that the body does not fill.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                // Goes up to the top edge. The step after it runs left to (2,0), and the final
                // curve rounds the top-left corner back to the start point (0,2).
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The triangle traced here has a slightly rounded tip near (71.5,23), a diagonal
                // to (52,1.2), a drop to (52,24) and a run right by 19.9 back to x=71.9. It sits
                // inside the body's notch and leaves a 4-unit strip uncovered along x 48..52 and y
                // 24..28, which shows as the gap around the fold.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and label lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Draws a 60×49 white rectangle from (6,41) to (66,90). This leaves a 6-unit dark
                // margin on the left, the right and the bottom (the body ends at y=96). The glyph
                // subpaths below share this white fill. They lie on the dark body between y 6.5
                // and 20.7 and end near x=43.2, so they stay clear of the notch that starts at
                // x=48.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // W
                moveTo(5.7f, 6.5f)
                // Every glyph is 14.2 units tall: its top is at y=6.5 and its bottom is at
                // 6.5+14.2=20.7, as the closing strokes of this outline show.
                horizontalLineToRelative(1.8f)
                lineToRelative(1.2f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point, so this curve and the one
                // before it meet smoothly across the 0.1-wide flat between them.
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.3f, -9.8f)
                lineTo(12f, 6.5f)
                lineToRelative(1.2f, 9.8f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -9.8f)
                horizontalLineToRelative(1.8f)
                lineToRelative(-1.9f, 14.2f)
                horizontalLineToRelative(-2.1f)
                lineToRelative(-1.1f, -8.4f)
                curveToRelative(-0.1f, -0.9f, -0.1f, -1.9f, -0.1f, -1.9f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.9f, -0.2f, 1.9f)
                lineToRelative(-1.1f, 8.4f)
                lineTo(7.7f, 20.7f)
                lineToRelative(-2f, -14.2f)
                close()
                // M
                moveTo(18f, 6.5f)
                // The second glyph starts at x=18. Its lowest vertex is reached by the relative
                // move (0.7,14.2), which puts it on the same baseline, y=20.7.
                horizontalLineToRelative(2f)
                lineToRelative(1.4f, 6.9f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.2f, 0.3f, 2.2f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.3f, -2.2f)
                lineToRelative(1.4f, -6.9f)
                horizontalLineToRelative(2f)
                lineToRelative(0.7f, 14.2f)
                horizontalLineToRelative(-1.7f)
                lineToRelative(-0.4f, -7.9f)
                verticalLineToRelative(-2.2f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.3f)
                lineToRelative(-1.1f, 5.4f)
                horizontalLineToRelative(-1.8f)
                lineToRelative(-1.1f, -5.4f)
                curveToRelative(-0.2f, -0.8f, -0.3f, -2.3f, -0.3f, -2.3f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.2f)
                lineToRelative(-0.2f, 7.9f)
                horizontalLineToRelative(-1.7f)
                lineTo(18f, 6.5f)
                close()
                // D
                moveTo(27.9f, 6.5f)
                // The outer outline runs right to x=30.9 and bulges out to (35.2,13.6). The
                // reflective curve then brings it back to (30.9,20.7) before it runs left to
                // x=27.9.
                horizontalLineToRelative(3f)
                curveToRelative(2.6f, 0f, 4.3f, 2.6f, 4.3f, 7.1f)
                reflectiveCurveToRelative(-1.7f, 7.1f, -4.3f, 7.1f)
                horizontalLineToRelative(-3f)
                lineTo(27.9f, 6.5f)
                close()
                // The inner counter runs from (30.7,18.5) out to (33.2,13.6) and back along
                // x=29.7. It is wound opposite to the outer outline, so under the non-zero fill it
                // stays hollow. That leaves a 1.8-wide left stroke and a 2.0-wide right stroke.
                moveTo(30.7f, 18.5f)
                curveToRelative(1.6f, 0f, 2.5f, -1.7f, 2.5f, -4.9f)
                reflectiveCurveToRelative(-0.9f, -4.9f, -2.5f, -4.9f)
                horizontalLineToRelative(-1f)
                verticalLineToRelative(9.8f)
                horizontalLineToRelative(1f)
                close()
                // K
                moveTo(36.6f, 6.5f)
                // The stem spans x 36.6..38.4. The arms branch at y=12.3 (6.5+5.8), and the lower
                // arm comes back to the stem at y=14.5.
                horizontalLineToRelative(1.8f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(0.8f)
                lineToRelative(1.9f, -5.8f)
                horizontalLineToRelative(2f)
                lineToRelative(-2.3f, 6.8f)
                lineToRelative(2.4f, 7.4f)
                horizontalLineToRelative(-2.1f)
                lineToRelative(-2f, -6.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(6.2f)
                horizontalLineToRelative(-1.8f)
                lineTo(36.5f, 6.5f)
                close()
            }
            // Drive with indicator dots
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // Background round rect
                moveTo(56.5f, 76.6f)
                // This rounded rectangle (corner radius 2.9) spans x 14.8..56.5 and y 73.7..83.6.
                // It is traced right edge up, then top leftward, then left edge down, then bottom
                // rightward.
                curveToRelative(0f, -1.6f, -1.3f, -2.9f, -2.9f, -2.9f)
                lineTo(17.7f, 73.7f)
                curveToRelative(-1.6f, 0f, -2.9f, 1.3f, -2.9f, 2.9f)
                verticalLineToRelative(4.1f)
                curveToRelative(0f, 1.6f, 1.3f, 2.9f, 2.9f, 2.9f)
                horizontalLineToRelative(35.9f)
                curveToRelative(1.6f, 0f, 2.9f, -1.3f, 2.9f, -2.9f)
                verticalLineToRelative(-4.1f)
                close()
                // Circles
                moveTo(41f, 80.4f)
                // Each dot is a circle of radius 1.7, centered at y=78.7 with x at 41, 46.1 and
                // 51.1. Each circle starts at its bottom point and runs through left, top and
                // right, which is opposite to the rectangle's winding. Under the non-zero fill the
                // dots therefore cut holes, and the white panel shows through them.
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveTo(40.1f, 77f, 41f, 77f)
                reflectiveCurveToRelative(1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.7f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(46.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                moveTo(51.1f, 80.4f)
                curveToRelative(-0.9f, 0f, -1.7f, -0.7f, -1.7f, -1.7f)
                reflectiveCurveToRelative(0.7f, -1.7f, 1.7f, -1.7f)
                curveToRelative(0.9f, 0f, 1.7f, 0.7f, 1.7f, 1.7f)
                reflectiveCurveToRelative(-0.8f, 1.7f, -1.7f, 1.7f)
                close()
                // Drive housing top
                moveTo(17.7f, 72f)
                // The housing is a trapezoid whose bottom edge is at y=72. That leaves a 1.7-unit
                // gap above the rectangle's top at 73.7. Its top edge has a V notch that bottoms
                // out at (35.6,69.4).
                horizontalLineToRelative(35.9f)
                curveToRelative(0.8f, 0f, 1.6f, 0.2f, 2.2f, 0.6f)
                lineToRelative(-3.5f, -7.3f)
                curveToRelative(-1f, -2.1f, -2.6f, -2.9f, -4.2f, -2.9f)
                horizontalLineToRelative(-3.9f)
                lineToRelative(-5.6f, 5.8f)
                curveToRelative(-0.4f, 0.4f, -0.9f, 0.7f, -1.4f, 0.9f)
                curveToRelative(-0.5f, 0.2f, -1.1f, 0.3f, -1.6f, 0.3f)
                curveToRelative(-0.6f, 0f, -1.1f, -0.1f, -1.6f, -0.3f)
                // This short flat and the curves around it round off the bottom of the V notch.
                // The notch mirrors the slopes of the arrow head, so the housing keeps clear of
                // the arrow.
                horizontalLineToRelative(-0.2f)
                curveToRelative(-0.4f, -0.2f, -0.8f, -0.5f, -1.2f, -0.8f)
                lineToRelative(-5.6f, -6f)
                horizontalLineToRelative(-3.9f)
                curveToRelative(-1.6f, 0f, -3.1f, 0.9f, -4.2f, 2.9f)
                lineToRelative(-3.5f, 7.3f)
                curveToRelative(0.7f, -0.3f, 1.4f, -0.5f, 2.3f, -0.5f)
                close()
            }
            // Down arrow
            path(
                fill = SolidColor(Color(0xFF4D1B9B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                // The arrow's shaft spans x 33.4..37.8 and runs from y 47.6 down to 59.8. The
                // head's wings open out to x 26.5 and 44.7, and the tip lands at (35.6,67.4). That
                // is 2 units above the housing notch's lowest point at y=69.4.
                moveTo(44f, 59.6f)
                curveToRelative(0.2f, -0.2f, 0.3f, -0.4f, 0.5f, -0.7f)
                curveToRelative(0.1f, -0.3f, 0.2f, -0.5f, 0.2f, -0.9f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.5f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                reflectiveCurveToRelative(-0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                lineToRelative(-3.2f, 3.2f)
                verticalLineToRelative(-10f)
                curveToRelative(0f, -0.3f, -0.1f, -0.6f, -0.2f, -0.8f)
                curveToRelative(-0.1f, -0.3f, -0.3f, -0.5f, -0.5f, -0.7f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.1f, -0.8f, -0.1f)
                curveToRelative(-0.3f, 0f, -0.6f, 0f, -0.8f, 0.1f)
                curveToRelative(-0.3f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                verticalLineToRelative(10.1f)
                lineToRelative(-3.2f, -3.2f)
                curveToRelative(-0.2f, -0.2f, -0.4f, -0.4f, -0.7f, -0.5f)
                curveToRelative(-0.2f, -0.1f, -0.5f, -0.2f, -0.8f, -0.2f)
                curveToRelative(-0.3f, 0f, -0.6f, 0.1f, -0.8f, 0.2f)
                curveToRelative(-0.2f, 0.1f, -0.5f, 0.3f, -0.7f, 0.5f)
                curveToRelative(-0.2f, 0.2f, -0.4f, 0.4f, -0.5f, 0.7f)
                curveToRelative(-0.1f, 0.3f, -0.2f, 0.5f, -0.2f, 0.8f)
                curveToRelative(0f, 0.3f, 0.1f, 0.6f, 0.2f, 0.9f)
                curveToRelative(0.1f, 0.3f, 0.3f, 0.5f, 0.5f, 0.7f)
                // The left wing runs down along the diagonal to the rounded tip. The matching
                // diagonal (6.9,-7.1) returns to the start point (44,59.6).
                lineToRelative(6.9f, 7f)
                curveToRelative(0.2f, 0.2f, 0.4f, 0.4f, 0.7f, 0.5f)
                curveToRelative(0.2f, 0.1f, 0.5f, 0.2f, 0.8f, 0.2f)
                curveToRelative(0.3f, 0f, 0.6f, -0.1f, 0.8f, -0.2f)
                curveToRelative(0.3f, -0.1f, 0.5f, -0.3f, 0.7f, -0.5f)
                lineToRelative(6.9f, -7.1f)
                close()
            }
        }.build()
        
        // The value was assigned just above, so the non-null assertion holds on this path.
        return _vmdk!!
    }

/**
 * The suppression silences the naming inspection for the underscore-prefixed property that holds
 * the cached vector.
 */
@Suppress("ObjectPropertyName")
private var _vmdk: ImageVector? = null
