/*
 * Builds the document icon exposed as DocumentIcons.VividIndd the first time it is read, and
 * returns the same ImageVector on later reads by keeping it in a file-private nullable field. The
 * builder stacks four filled paths in paint order. First comes a page body with its top-right
 * corner cut away, then a separate triangular fold placed in that cut. Next is a white path
 * carrying both a panel and the white lettering along the top band. Last is a mark in the body
 * color, which must stay after the panel so it paints over the white.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first getter call; from then on it holds the built vector, so later reads skip
 * the builder entirely.
 */
private var _VividIndd: ImageVector? = null

val DocumentIcons.VividIndd: ImageVector
    get() {
        if (_VividIndd != null) return _VividIndd!!
        // The viewport equals the default size, so one path unit is one dp at 72 by 96 dp.
        _VividIndd = ImageVector.Builder(
            name = "VividIndd",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Traces the page body from (0,2) down to (0,94), rounds to (2,96), runs across to
            // (70,96), rounds to (72,94) and climbs to y 28. It then goes in to x 50, rounds to
            // (48,26) and rises to the top edge, which leaves the top-right 24 by 28 area open for
            // the fold.
            path(fill = SolidColor(Color(0xFFDB007B))) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This absolute curve rounds the top-left corner back onto the start point (0,2),
                // so close() adds no extra edge.
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // The fold triangle spans (52,1.2) to (71.9,24), leaving a 4-unit gap to the body's
            // notch edges at x 48 and y 28.
            path(fill = SolidColor(Color(0xFFDB007B))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and "INDD" label
            path(fill = SolidColor(Color.White)) {
                // Panel
                moveTo(6f, 41f)
                // The panel spans x 6 to 66 and y 41 to 90, while every label letter lies between
                // y 6.4 and 20.7, so the contours sharing this path never overlap.
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // I
                moveTo(6.5f, 6.4f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(14.3f)
                lineTo(6.5f, 20.7f)
                lineTo(6.5f, 6.4f)
                close()
                // The diagonal at 61 runs from (14.7,6.4) to (16.8,13.0). The reflective curve at
                // 64 follows a straight segment, so its first control point is the current point
                // (17.5,15.4), and it ends at (17.3,13.0).
                moveTo(11.7f, 6.4f)
                horizontalLineToRelative(3f)
                lineToRelative(2.1f, 6.6f)
                curveToRelative(0.4f, 1f, 0.6f, 2.4f, 0.6f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(17.3f, 6.4f)
                lineTo(20f, 6.4f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-2f, -6.6f)
                curveToRelative(-0.3f, -1f, -0.6f, -2.4f, -0.6f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-2.7f)
                lineTo(11.8f, 6.4f)
                close()
                moveTo(22.5f, 6.4f)
                horizontalLineToRelative(3.7f)
                // The curve from (26.2,6.4) ends at (31.4,13.5) with second control point
                // (31.4,9.0). The reflective curve mirrors that control point to (31.4,18.0) and
                // ends at (26.2,20.7), giving a symmetric bowl.
                curveToRelative(3.2f, 0f, 5.2f, 2.6f, 5.2f, 7.1f)
                reflectiveCurveToRelative(-2f, 7.2f, -5.2f, 7.2f)
                horizontalLineToRelative(-3.7f)
                lineTo(22.5f, 6.4f)
                close()
                // The counter is traced in the opposite turning direction to the outer outline, so
                // the default nonzero fill leaves it open. Reversing either contour would fill the
                // counter solid.
                moveTo(26.1f, 17.8f)
                curveToRelative(1.5f, 0f, 2.3f, -1.5f, 2.3f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.3f, -4.2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
                // Second D
                moveTo(33.3f, 6.4f)
                lineTo(37f, 6.4f)
                curveToRelative(3.2f, 0f, 5.2f, 2.6f, 5.2f, 7.1f)
                reflectiveCurveToRelative(-2f, 7.2f, -5.2f, 7.2f)
                horizontalLineToRelative(-3.7f)
                lineTo(33.3f, 6.4f)
                close()
                moveTo(36.9f, 17.8f)
                curveToRelative(1.5f, 0f, 2.3f, -1.5f, 2.3f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.3f, -4.2f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.7f)
                close()
            }
            // "Id" mark
            path(fill = SolidColor(Color(0xFFDB007B)), stroke = SolidColor(Color(0xFFDB007B)), strokeLineWidth = 1.25f, strokeLineMiter = 4f) {
                // I
                moveTo(22.3f, 79.3f)
                lineTo(22.3f, 50.4f)
                horizontalLineToRelative(3.9f)
                verticalLineToRelative(28.9f)
                horizontalLineToRelative(-3.9f)
                close()
                // d
                moveTo(41.6f, 79.7f)
                // The d's stem runs from (48.8,50.3) down 28 units to y 78.3, and the final curve
                // returns to the start (41.6,79.7).
                curveToRelative(-6.5f, 0f, -9.9f, -4f, -9.9f, -9.9f)
                reflectiveCurveToRelative(3.4f, -10.6f, 9.9f, -10.6f)
                curveToRelative(1.1f, 0f, 2.3f, 0.1f, 3.5f, 0.4f)
                verticalLineToRelative(-9.3f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(28f)
                curveToRelative(-1.6f, 0.8f, -4.2f, 1.4f, -7.2f, 1.4f)
                close()
                // The bowl hole turns opposite to the outer d outline, so the nonzero fill leaves
                // it empty.
                moveTo(45.1f, 61.5f)
                curveToRelative(-0.9f, -0.2f, -1.9f, -0.4f, -2.9f, -0.4f)
                curveToRelative(-5.1f, 0f, -6.8f, 4f, -6.8f, 8.3f)
                curveToRelative(0f, 4.7f, 1.8f, 8.1f, 6.4f, 8.1f)
                curveToRelative(1.5f, 0f, 2.5f, -0.2f, 3.3f, -0.6f)
                lineTo(45.1f, 61.5f)
                close()
            }
        }.build()
        // Only reached after the assignment above, so the non-null assertion holds even on the
        // first call.
        return _VividIndd!!
    }
