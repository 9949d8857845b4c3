/*
 * Defines a 72 by 96 vector icon as an extension property on DocumentIcons. The getter builds it
 * with ImageVector.Builder on first access, stores it in the private top-level _vividNfo and
 * returns that same instance on every later access. Paths paint in declaration order, so each
 * later path covers the earlier ones. The order is: a filled sheet with a notched top-right
 * corner, a flap inside the notch, a white panel with three small top-band shapes, four bars on
 * the panel, and finally a shape outlined in white over the bars.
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

public val DocumentIcons.VividNfo: ImageVector
    get() {
        // The cached instance is returned when present. The !! is required because Kotlin does not
        // smart-cast a mutable top-level property after a null check.
        if (_vividNfo != null) {
            return _vividNfo!!
        }
        // The viewport equals the default size, so one viewport unit is one dp at the default 72
        // by 96 dp size. All coordinates below lie in x 0..72, y 0..96.
        _vividNfo = Builder(name = "VividNfo", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Traces the sheet down the left edge and along the bottom with 2-unit rounded
                // corners. It then goes up the right edge only to y 28, left to x 50, and curves
                // up to the top at x 48. This leaves a notch of x 48..72, y 0..28 for the flap
                // path.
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
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Flap inside the notch, running from (71.9, 24) to (71.5, 23), diagonally to (52,
                // 1.2), then down to (52, 24) and back. It stays 4 units inside the notch on both
                // axes (52 vs 48, 24 vs 28), so a gap shows between flap and sheet.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // White rectangle x 6..66, y 41..90 painted over the sheet. The bars and shape of
                // the last two paths sit on it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The top-band shapes share this path's white fill. Each begins with moveTo and
                // ends with close, so they are separate subpaths within y 6.1..20.9.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // A reflective curve mirrors the previous curve's second control point, so this
                // segment joins the one before it smoothly.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(19.9f, 6.4f)
                lineTo(27.0f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(19.9f, 6.4f)
                close()
                // The outer loop runs top, right, bottom, left (clockwise on screen), and the next
                // subpath runs bottom, right, top, left. Under the default non-zero fill their
                // windings cancel, so the inner area stays unfilled. Reversing either loop would
                // fill that hole.
                moveTo(35.2f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0.0f, -4.1f, 2.1f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(35.2f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = SolidColor(Color(0xFFBABABA)),
                    strokeLineWidth = 1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Each bar subpath draws three sides and is left open. The fill closes it
                // implicitly into a rectangle, here x 14.4..58, y 47.3..51.5, while the 1-unit
                // stroke covers only the three drawn sides.
                moveTo(58.0f, 47.3f)
                verticalLineToRelative(4.2f)
                horizontalLineTo(14.4f)
                verticalLineToRelative(-4.2f)
                // Relative move from the last point (14.4, 47.3) to (57.6, 57.4), starting the
                // second bar 10.1 units lower.
                moveToRelative(43.2f, 10.1f)
                verticalLineToRelative(4.2f)
                horizontalLineTo(14.0f)
                verticalLineToRelative(-4.2f)
                moveTo(57.6f, 68.0f)
                verticalLineToRelative(4.1f)
                horizontalLineTo(14.0f)
                verticalLineTo(68.0f)
                // Relative move from (14.0, 68.0) to (57.6, 78.5) for the fourth bar.
                moveToRelative(43.6f, 10.5f)
                verticalLineToRelative(4.2f)
                horizontalLineTo(14.0f)
                verticalLineToRelative(-4.2f)
            }
            // Painted last so it overlaps the bars. The 3-unit white stroke is centered on the
            // outline, so 1.5 units fall outside and cut a white border through the bars around
            // the shape.
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 3.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Closed lower shape starting at (29.8, 60.9). Its top edge rises right to (41.2,
                // 57.8), then a long diagonal runs down to (36.4, 80.6), followed by a base and
                // curves back up to the start.
                moveTo(29.8f, 60.9f)
                verticalLineToRelative(-1.8f)
                curveToRelative(0.5f, -0.2f, 1.2f, -0.4f, 2.2f, -0.7f)
                curveToRelative(0.9f, -0.3f, 1.8f, -0.4f, 2.8f, -0.6f)
                curveToRelative(1.0f, -0.2f, 2.0f, -0.3f, 2.9f, -0.4f)
                curveToRelative(0.9f, -0.1f, 1.8f, -0.2f, 2.6f, -0.2f)
                lineToRelative(0.9f, 0.6f)
                lineToRelative(-4.8f, 22.8f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(1.9f)
                curveToRelative(-0.4f, 0.3f, -1.0f, 0.6f, -1.6f, 0.9f)
                curveToRelative(-0.6f, 0.3f, -1.3f, 0.5f, -2.0f, 0.8f)
                curveToRelative(-0.7f, 0.3f, -1.4f, 0.4f, -2.1f, 0.5f)
                curveToRelative(-0.7f, 0.1f, -1.4f, 0.2f, -2.0f, 0.2f)
                curveToRelative(-1.4f, 0.0f, -2.2f, -0.3f, -2.8f, -0.8f)
                curveToRelative(-0.4f, -0.5f, -0.6f, -1.1f, -0.6f, -1.7f)
                curveToRelative(0.0f, -0.7f, 0.1f, -1.4f, 0.2f, -2.1f)
                curveToRelative(0.1f, -0.7f, 0.3f, -1.4f, 0.4f, -2.2f)
                lineToRelative(3.6f, -16.4f)
                lineToRelative(-3.4f, -0.8f)
                close()
                // Separate closed rounded shape spanning about x 34.3..43.0, y 45.1..51.6, above
                // the lower one and sharing its fill and white stroke.
                moveTo(34.3f, 48.9f)
                curveToRelative(0.0f, -1.2f, 0.4f, -2.2f, 1.2f, -2.8f)
                curveToRelative(0.8f, -0.7f, 1.8f, -1.0f, 3.1f, -1.0f)
                curveToRelative(1.4f, 0.0f, 2.4f, 0.3f, 3.2f, 1.0f)
                curveToRelative(0.8f, 0.7f, 1.2f, 1.6f, 1.2f, 2.8f)
                curveToRelative(0.0f, 1.1f, -0.4f, 2.1f, -1.2f, 2.7f)
                curveToRelative(-0.8f, 0.7f, -1.9f, 1.0f, -3.2f, 1.0f)
                curveToRelative(-1.2f, 0.0f, -2.2f, -0.3f, -3.1f, -1.0f)
                curveToRelative(-0.7f, -0.6f, -1.2f, -1.5f, -1.2f, -2.7f)
                close()
            }
        }
        .build()
        // Returns the instance just stored, so later reads take the early return above.
        return _vividNfo!!
    }

/**
 * Backing cache for the getter, null until the first access builds the icon.
 */
private var _vividNfo: ImageVector? = null
