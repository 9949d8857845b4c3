/*
 * Defines a cached vector icon of a 72 by 96 page with a cut top-right corner, made from four
 * filled paths painted in order so later shapes cover earlier ones. The first access builds the
 * ImageVector and stores it in a private nullable property, and later accesses return that stored
 * instance.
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

public val DocumentIcons.VividMo: ImageVector
    get() {
        // A non-null cache means the vector was built earlier, so it is returned without
        // rebuilding.
        if (_VividMo != null) {
            return _VividMo!!
        }
        // The viewport matches the default size, so one path unit is one dp when the icon is drawn
        // at its default 72 by 96 size.
        _VividMo = ImageVector.Builder(name = "VividMo", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // The brown body runs down the left edge and along the bottom, up the right edge to y
            // 28, then left to x 50. It then climbs x 48 to the top, which leaves a notch 24 wide
            // and 28 tall at the top-right corner.
            path(fill = SolidColor(Color(0xFFA87C2D)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Each corner curve spans 2 units on both axes, giving the body rounded corners of
                // radius 2.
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
            path(fill = SolidColor(Color(0xFFA87C2D)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The separate flap sits in the notch with its edges at x 52 and y 24. This leaves
                // a 4-unit gap from the body's notch edges at x 48 and y 28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The white path is drawn after the brown ones, so it shows on top of the body.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel spans x 6 to 66 and y 41 to 90, which leaves a 6-unit margin to the
                // left, right and bottom edges.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // A zigzag outline in the band from y 6.4 to 20.7, above the panel.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous control point, so the joint at the peak
                // stays smooth without a second explicit control point.
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.3f, -6.0f)
                lineTo(18.0f, 6.4f)
                lineToRelative(0.9f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.4f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0.0f, -2.4f, 0.0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.9f, 4.1f)
                lineTo(11.0f, 18.4f)
                lineToRelative(-0.9f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0.0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(0.9f, -14.3f)
                close()
                // The outer ring contour runs top, right, bottom, left, which is clockwise with y
                // pointing down.
                moveTo(27.5f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                reflectiveCurveToRelative(-2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(-0.1f, -4.1f, 2.0f, -7.3f, 5.8f, -7.3f)
                close()
                // This inner contour runs bottom, right, top, left, opposite to the outer ring, so
                // the nonzero fill rule leaves it as a hole.
                moveTo(27.5f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveTo(25.0f, 11.0f, 25.0f, 13.5f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }
            // The brown glyph is drawn over the white panel, and its 0.75-wide stroke in the same
            // colour thickens the thin parts of the fill.
            path(fill = SolidColor(Color(0xFFA87C2D)), stroke = SolidColor(Color(0xFFA87C2D)),
                    strokeLineWidth = 0.75f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(34.9f, 68.2f)
                curveToRelative(-2.5f, -2.4f, -4.7f, -4.6f, -6.0f, -9.6f)
                horizontalLineToRelative(8.8f)
                lineTo(37.7f, 55.0f)
                lineTo(29.0f, 55.0f)
                verticalLineToRelative(-4.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(-8.8f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(9.0f)
                reflectiveCurveToRelative(-0.1f, 0.7f, -0.2f, 1.3f)
                curveToRelative(-1.3f, 4.9f, -2.7f, 8.0f, -8.8f, 11.0f)
                lineToRelative(1.3f, 3.7f)
                curveToRelative(5.7f, -3.0f, 8.7f, -6.9f, 10.0f, -11.1f)
                curveToRelative(1.3f, 3.2f, 3.4f, 5.8f, 5.8f, 8.2f)
                lineToRelative(1.4f, -3.7f)
                close()
                // This outline goes counterclockwise from its top-right point, and its two legs
                // meet at a crossbar at y 73.5.
                moveTo(46.5f, 56.2f)
                horizontalLineToRelative(-5.0f)
                lineToRelative(-8.8f, 24.7f)
                horizontalLineToRelative(3.8f)
                lineToRelative(2.5f, -7.4f)
                horizontalLineToRelative(10.0f)
                lineToRelative(2.5f, 7.4f)
                horizontalLineToRelative(3.8f)
                lineToRelative(-8.8f, -24.7f)
                close()
                // The small triangle winds the other way from the surrounding outline, so it is
                // cut out as an open counter.
                moveTo(40.3f, 69.8f)
                lineToRelative(3.8f, -9.8f)
                lineToRelative(3.8f, 9.9f)
                lineToRelative(-7.6f, -0.1f)
                close()
            }
        }
        .build()
        // The property was assigned just above, so the non-null assertion holds here.
        return _VividMo!!
    }

/**
 * Backing cache for the icon, which stays null until the first access of the property.
 */
private var _VividMo: ImageVector? = null
