/*
 * Builds a 72 by 96 vector icon for Compose on first read and keeps it in a private top-level
 * cache, so every later read returns that same ImageVector. The getter returns the cached value if
 * there is one. Otherwise it runs the ImageVector builder, stores the result and returns it. The
 * builder adds four filled paths. They are painted in the order they are added, so later paths
 * cover earlier ones where they overlap: a white triangle, grey shapes along the bottom band, then
 * two dark paths for the framed sheet, its corner crease and the marks in its middle.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension property on DocumentIcons. Its getter does all the work, so the vector is built at
 * most once per process as long as the cache is never cleared.
 */
public val DocumentIcons.VividCoffee: ImageVector
    get() {
        // The cache is a mutable top-level var, so Kotlin cannot smart-cast it to non-null after
        // this check; that is why the return below uses !!.
        if (_VividCoffee != null) {
            return _VividCoffee!!
        }
        // Default size equals the viewport, so one viewport unit draws as one dp at default size:
        // 72 units wide and 96 tall become 72dp by 96dp.
        _VividCoffee = Builder(name = "VividCoffee", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Opaque white fill, painted first so the dark outline and fold added later draw over
            // its edges at x 52 and y 24.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Triangle with corners near (52, 1.2), (52, 24) and (71.9, 24). It fills the
                // clipped top-right corner that the outline path below cuts diagonally.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Opaque grey fill. All its subpaths lie in a band from about y 70 to y 85, inside the
            // sheet's inner border.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // First closed shape, spanning x from about 9.2 to 18.1. Its two short relative
                // lines of 1.2 by 2.8 form the open notches on the right side.
                moveTo(14.9f, 70.2f)
                curveToRelative(1.1f, 0.0f, 2.4f, 0.4f, 3.2f, 1.2f)
                lineToRelative(-1.2f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.2f, -0.9f, -1.9f, -0.9f)
                curveToRelative(-1.9f, 0.0f, -2.9f, 1.9f, -2.9f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.0f, 4.4f, 2.9f, 4.4f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.5f, 2.1f, -1.0f)
                lineToRelative(1.2f, 2.8f)
                curveToRelative(-0.8f, 0.7f, -1.8f, 1.3f, -3.5f, 1.3f)
                curveToRelative(-3.6f, 0.0f, -5.7f, -3.1f, -5.7f, -7.4f)
                curveToRelative(0.0f, -4.4f, 2.2f, -7.4f, 5.8f, -7.4f)
                close()
                // Outer ring, drawn clockwise on screen: top (24.2, 70.2), right (29.5, 77.5),
                // bottom (24.2, 85) and left (18.9, 77.5).
                moveTo(24.2f, 70.2f)
                curveToRelative(3.4f, 0.0f, 5.3f, 3.1f, 5.3f, 7.3f)
                curveToRelative(0.0f, 4.2f, -1.9f, 7.5f, -5.3f, 7.5f)
                reflectiveCurveToRelative(-5.3f, -3.2f, -5.3f, -7.5f)
                curveToRelative(0.1f, -4.2f, 2.0f, -7.3f, 5.3f, -7.3f)
                close()
                // Inner loop, drawn the other way round (bottom, right, top, left). Under the
                // default non-zero fill type, the opposite winding leaves it as an unfilled hole
                // inside the ring above.
                moveTo(24.2f, 81.8f)
                curveToRelative(1.5f, 0.0f, 2.2f, -1.8f, 2.2f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -2.2f, -4.2f)
                reflectiveCurveTo(22.0f, 75.0f, 22.0f, 77.5f)
                reflectiveCurveToRelative(0.7f, 4.3f, 2.2f, 4.3f)
                close()
                // Each of the four rectilinear shapes that follow is 14.3 units tall. For this one
                // the steps are 2.9 + 3.1 + 2.9 + 5.4 = 14.3, taking it from y 70.4 down to 84.7,
                // and its stem is 3.0 units wide.
                moveTo(31.4f, 70.4f)
                horizontalLineToRelative(6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(2.9f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.0f)
                lineTo(31.4f, 70.4f)
                close()
                moveTo(39.6f, 70.4f)
                lineTo(46.0f, 70.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.0f)
                // Walking the steps from x 39.6 gives +6.4, −3.5, +2.8, −2.8, −3.0, which ends at
                // 39.5. This 0.1 step brings x back to 39.6 while rising 14.3 to the start point.
                lineToRelative(0.1f, -14.3f)
                close()
                moveTo(47.7f, 70.4f)
                horizontalLineToRelative(6.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                lineTo(50.7f, 76.0f)
                horizontalLineToRelative(2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.6f)
                lineTo(47.8f, 70.4f)
                horizontalLineToRelative(-0.1f)
                close()
                moveTo(56.2f, 70.4f)
                horizontalLineToRelative(6.5f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.5f)
                lineTo(59.2f, 76.0f)
                lineTo(62.0f, 76.0f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(3.7f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6.7f)
                lineTo(56.2f, 70.4f)
                close()
            }
            // Dark fill for the sheet outline. Two subpaths with opposite winding leave a frame 4
            // units thick, for example 72 − 68 on the right side and 4 − 0 on the left.
            path(fill = SolidColor(Color(0xFF28334C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // Outer edge, clockwise on screen. It has 2-unit rounded corners and a diagonal
                // cut from (50, 0) to (72, 24) for the folded corner.
                moveTo(0.0f, 94.0f)
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // Inner edge, traced counter-clockwise from (68, 25.1). Because its winding
                // opposes the outer edge, the interior stays unfilled and the white and grey paths
                // show through.
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            // Second dark path. It is painted last, so it sits above the frame and the white
            // corner.
            path(fill = SolidColor(Color(0xFF28334C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // L-shaped crease 4 units wide with rounded ends. It runs up from (48, 26) to a
                // cap at y 2, then its lower arm runs out to x 70. Its inner corner at (52, 24)
                // meets the white triangle.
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
                // Closed curl spanning roughly x 24 to 45 and y 29 to 36. It is built only from
                // relative cubic curves, so moving this start point shifts the whole curl.
                moveTo(30.9f, 33.5f)
                curveToRelative(4.0f, -0.3f, 5.1f, -2.9f, 9.8f, -3.3f)
                curveToRelative(2.3f, -0.2f, 3.7f, 0.3f, 3.9f, 1.1f)
                curveToRelative(0.1f, 0.7f, -1.0f, 1.3f, -2.4f, 1.4f)
                curveToRelative(-1.9f, 0.2f, -2.7f, -0.5f, -2.9f, -1.2f)
                curveToRelative(-1.4f, 0.1f, -1.6f, 0.7f, -1.6f, 1.2f)
                curveToRelative(0.1f, 0.8f, 1.9f, 1.6f, 4.8f, 1.3f)
                curveToRelative(3.3f, -0.3f, 4.4f, -1.6f, 4.2f, -2.9f)
                curveToRelative(-0.3f, -1.7f, -2.9f, -3.1f, -7.5f, -2.7f)
                curveToRelative(-5.9f, 0.5f, -5.9f, 3.2f, -9.8f, 3.6f)
                curveToRelative(-1.6f, 0.1f, -2.6f, -0.2f, -2.7f, -0.9f)
                curveToRelative(-0.1f, -0.6f, 0.7f, -1.0f, 1.6f, -1.0f)
                curveToRelative(0.9f, -0.1f, 1.9f, 0.1f, 2.5f, 0.3f)
                curveToRelative(0.4f, -0.2f, 0.5f, -0.4f, 0.4f, -0.6f)
                curveToRelative(-0.1f, -0.6f, -1.4f, -0.9f, -2.9f, -0.7f)
                curveToRelative(-3.0f, 0.3f, -3.0f, 1.6f, -2.9f, 2.2f)
                curveToRelative(0.4f, 1.4f, 2.6f, 2.4f, 5.5f, 2.2f)
                close()
                // Large shape from y about 37 down to 58. The horizontal steps of 0.2 and 0.1 join
                // curve segments that would otherwise not meet exactly.
                moveTo(50.8f, 40.2f)
                curveToRelative(-3.7f, 0.9f, -8.4f, 1.4f, -14.0f, 1.4f)
                curveToRelative(-5.8f, 0.0f, -10.5f, -0.6f, -14.1f, -1.4f)
                curveToRelative(-3.3f, -0.9f, -5.0f, -1.8f, -5.7f, -2.7f)
                curveToRelative(0.3f, 2.1f, 0.9f, 4.2f, 1.6f, 6.2f)
                curveToRelative(-0.8f, 0.5f, -1.6f, 1.2f, -2.3f, 2.0f)
                curveToRelative(-1.3f, 1.6f, -1.9f, 3.5f, -1.8f, 5.4f)
                curveToRelative(0.1f, 1.9f, 1.0f, 3.4f, 2.5f, 4.6f)
                curveToRelative(1.5f, 1.2f, 3.2f, 1.5f, 5.0f, 1.2f)
                curveToRelative(0.7f, -0.1f, 1.5f, -0.5f, 2.2f, -0.7f)
                curveToRelative(-1.5f, 0.0f, -2.8f, -0.5f, -4.1f, -1.5f)
                curveToRelative(-1.4f, -1.0f, -2.4f, -2.5f, -2.6f, -4.2f)
                curveToRelative(-0.3f, -1.6f, 0.0f, -3.2f, 0.9f, -4.5f)
                curveToRelative(0.2f, -0.3f, 0.4f, -0.5f, 0.6f, -0.7f)
                curveToRelative(0.5f, 1.3f, 1.1f, 2.5f, 1.8f, 3.7f)
                curveToRelative(1.4f, 2.1f, 2.8f, 4.0f, 4.2f, 6.0f)
                curveToRelative(0.6f, 1.2f, 1.0f, 2.4f, 1.3f, 3.5f)
                curveToRelative(0.9f, 1.3f, 2.2f, 2.2f, 3.9f, 2.7f)
                curveToRelative(2.0f, 0.7f, 4.1f, 1.0f, 6.3f, 1.0f)
                horizontalLineToRelative(0.2f)
                curveToRelative(2.1f, 0.0f, 4.4f, -0.3f, 6.5f, -1.0f)
                curveToRelative(1.5f, -0.5f, 2.8f, -1.4f, 3.8f, -2.7f)
                horizontalLineToRelative(0.1f)
                curveToRelative(0.2f, -1.0f, 0.6f, -2.3f, 1.2f, -3.5f)
                curveToRelative(1.4f, -2.0f, 2.8f, -3.9f, 4.2f, -6.0f)
                curveToRelative(1.9f, -3.4f, 3.2f, -7.3f, 3.9f, -11.5f)
                curveToRelative(-0.6f, 1.1f, -2.4f, 2.0f, -5.6f, 2.7f)
                close()
                // Thin curved band between about y 31.8 and 38.7, made of an outer arc and an
                // inner arc traced back the other way and closed into one filled sliver.
                moveTo(22.7f, 37.3f)
                curveToRelative(3.7f, 0.9f, 8.4f, 1.4f, 14.0f, 1.4f)
                curveToRelative(5.8f, 0.0f, 10.4f, -0.5f, 14.0f, -1.4f)
                curveToRelative(3.9f, -0.9f, 5.8f, -2.1f, 5.8f, -3.3f)
                curveToRelative(0.0f, -0.9f, -0.9f, -1.6f, -2.4f, -2.2f)
                curveToRelative(0.3f, 0.2f, 0.6f, 0.6f, 0.6f, 1.0f)
                curveToRelative(0.0f, 1.2f, -1.8f, 2.1f, -5.3f, 2.9f)
                curveToRelative(-3.3f, 0.7f, -7.5f, 1.2f, -12.6f, 1.2f)
                curveToRelative(-4.9f, 0.0f, -9.3f, -0.5f, -12.5f, -1.2f)
                curveToRelative(-3.4f, -0.9f, -5.2f, -1.8f, -5.2f, -2.9f)
                curveToRelative(0.0f, -0.5f, 0.2f, -0.9f, 0.9f, -1.4f)
                curveToRelative(-2.1f, 0.9f, -3.3f, 1.5f, -3.3f, 2.6f)
                curveToRelative(0.1f, 1.2f, 2.0f, 2.4f, 6.0f, 3.3f)
                close()
            }
        }.build()
        // Returns the value just stored. The !! is needed for the same smart-cast reason as above.
        return _VividCoffee!!
    }

/**
 * The leading underscore breaks Kotlin property naming; this suppression silences that inspection
 * for the cache variable.
 */
@Suppress("ObjectPropertyName")
private var _VividCoffee: ImageVector? = null
