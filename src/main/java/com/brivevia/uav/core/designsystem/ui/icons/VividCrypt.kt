/*
 * Builds a 72 by 96 vector icon and exposes it as an extension property on DocumentIcons. The icon
 * is a white document sheet with a grey border, a folded top-right corner, a padlock and a dark
 * grey "CRYPT" label. The getter builds the ImageVector on its first read and stores it in a
 * file-private variable, so later reads return that same instance. Paths are painted in
 * declaration order, so the white fills go down first and the grey frame, fold and padlock are
 * drawn over them.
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
 * Starts as null and is assigned by the getter on its first read; nothing else in the file writes
 * it.
 */
private var cachedVividCrypt: ImageVector? = null

public val DocumentIcons.VividCrypt: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (cachedVividCrypt != null) {
            return cachedVividCrypt!!
        }

        // The viewport matches the default size, so one viewport unit is one dp at default size;
        // for example, the point x=36 sits 36 dp from the left edge.
        cachedVividCrypt = ImageVector.Builder(
            name = "VividCrypt",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {

            // White document body
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outline runs from (0,2) down to (0,94), rounds to (2,96), crosses to
                // (70,96), rises to y=28 at x=72, steps in to x=50, rounds to (48,26) and climbs
                // to y=0. This leaves the 48..72 by 0..28 corner unfilled for the fold.
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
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

            // White diagonal cut at top-right
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Traced points are (71.9,24), (71.5,23), (52,1.2) and (52,24), forming a white
                // triangle inside the fold's L-shaped outline.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }

            // "CRYPT" label
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // C
                moveTo(14.8f, 70.2f)
                // The letters share one path and one fill, each as its own subpath. Glyphs span
                // roughly y=70.2 to y=84.7, and the C starts at its top point (14.8,70.2).
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineTo(17.0f, 74.2f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(-0.1f, -4.4f, 2.3f, -7.4f, 6.4f, -7.4f)
                close()
                // R
                moveTo(20.8f, 70.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                lineTo(24.0f, 79.9f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(0.1f, -14.3f)
                close()
                // The bowl's counter runs up the right side, left along the top and down the left
                // side, which is opposite to the outer R. Under DefaultFillType (non-zero) this
                // leaves it unfilled.
                moveTo(24.7f, 77.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(24.1f, 77.0f)
                horizontalLineToRelative(0.6f)
                close()
                // Y
                moveTo(34.6f, 78.8f)
                // The Y's left arm descends from (34.6,78.8) to the top-left corner at
                // (31.0,70.4).
                lineTo(31.0f, 70.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.1f, 3.4f)
                curveToRelative(0.3f, 1.0f, 0.5f, 2.1f, 0.5f, 2.1f)
                horizontalLineToRelative(0.1f)
                // The previous command is a horizontal line, not a curve, so the reflected control
                // point collapses to the current point.
                reflectiveCurveToRelative(0.2f, -1.1f, 0.5f, -2.1f)
                lineToRelative(1.1f, -3.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(-3.6f, 8.4f)
                verticalLineToRelative(5.9f)
                horizontalLineToRelative(-3.3f)
                verticalLineToRelative(-5.9f)
                close()
                // P
                moveTo(43.4f, 70.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                reflectiveCurveToRelative(-1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(43.4f, 70.4f)
                close()
                // The counter is traced from (47.3,77.4) up to (47.3,73.3) and then down the
                // x=46.6 edge. That direction is opposite to the P's outline, so it stays empty.
                moveTo(47.3f, 77.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
                // T
                moveTo(56.9f, 73.3f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(56.9f, 73.3f)
                close()
            }

            // Document border frame
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer subpath covers the full 72 by 96 area with rounded corners and a
                // diagonal top-right edge, traced clockwise on screen.
                moveTo(0.0f, 94.0f)
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                // This diagonal runs from (51.5,0.7) to (71.5,23.0) and matches the white
                // triangle's slanted edge.
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // The inner edge sits 4 units inside the outer one and is traced counterclockwise.
                // Only the band between the two outlines is filled, giving a border about 4 units
                // wide.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }

            // Folded corner outline and padlock
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // This is a single closed L: a 4-wide bar down x=48..52 and a 4-wide bar across
                // y=24..28 out to x=70. The rounded ends come from curve and reflective-curve
                // pairs of radius 2.
                moveTo(48.0f, 26.0f)
                lineTo(48.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(50.0f, 28.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // The padlock body spans x=22.5 to 51.7 and y=39.2 to 60.2. The two 10.2-unit
                // curves form the shackle's outer arch, which peaks at (37.1,24.0).
                moveTo(49.9f, 39.2f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5.0f)
                curveToRelative(0.0f, -5.7f, -4.6f, -10.2f, -10.2f, -10.2f)
                curveToRelative(-5.7f, 0.0f, -10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1.0f, 0.0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0.0f, 1.0f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1.0f, 0.0f, 1.8f, -0.8f, 1.8f, -1.8f)
                lineTo(51.7f, 40.9f)
                curveToRelative(0.0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f)
                close()
                // The keyhole is a round head of radius about 3.1 centred near (37.0,47.6) above a
                // tapered slot ending at y=54.7. It is wound opposite to the body so it shows as a
                // hole.
                moveTo(39.3f, 53.6f)
                curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                horizontalLineToRelative(-2.7f)
                curveToRelative(-0.6f, 0.0f, -1.0f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1.0f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0.0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                reflectiveCurveToRelative(3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0.0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f)
                close()
                // The inner shackle edge runs from (42.2,39.2) to (32,39.2) and arches to y=29.1
                // with radius 5.1. Being wound opposite to the body, it cuts out the shackle's
                // opening and leaves a band about 5.1 units thick.
                moveTo(42.2f, 39.2f)
                lineTo(32.0f, 39.2f)
                verticalLineToRelative(-5.0f)
                curveToRelative(0.0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5.0f)
                close()
            }
        }.build()

        // This is reached only on the building read; later reads return through the early return
        // above.
        return cachedVividCrypt!!
    }
