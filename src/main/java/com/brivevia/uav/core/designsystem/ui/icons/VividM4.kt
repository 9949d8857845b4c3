/*
 * Provides a document-page icon as a Compose ImageVector, built lazily through the
 * DocumentIcons.VividM4 extension property and cached in a private file-level field. The getter
 * returns the cached vector when there is one; otherwise it builds it once from four filled paths,
 * stores it and returns it. Paths are painted in declaration order, so later paths cover earlier
 * ones: a gray page body, a gray folded corner, white shapes on the page, and a gray stroked
 * figure on top of the white rectangle.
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
 * The getter reads and writes _VividM4, so every access after the first returns the same
 * ImageVector instance instead of rebuilding the paths.
 */
public val DocumentIcons.VividM4: ImageVector
    get() {
        // On the first read _VividM4 is still null, so control falls through to the builder below.
        if (_VividM4 != null) {
            return _VividM4!!
        }
        // The viewport matches the default size, so one path unit is one dp at 72x96 dp; drawn at
        // 36x48 dp, each unit becomes 0.5 dp and the shapes keep their proportions.
        _VividM4 = ImageVector.Builder(name = "VividM4", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Page outline with rounded corners and a notch cut out of the top right; stroke is
            // null, so only the fill is drawn.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(0.0f, 2.0f)
                verticalLineToRelative(92.0f)
                // Each corner curve has control points 1.1 or 0.9 units from its ends and covers 2
                // units, giving corners that round with a radius of about 2.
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
            // Folded corner drawn inside that gap: from (71.9, 24) a small curve and a diagonal
            // run to (52, 1.2), then down to y=24 and right by 19.9 back to x=71.9.
            path(fill = SolidColor(Color(0xFF999999)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                // The diagonal starts 4 units right of the notch edge at x=48, so a thin unpainted
                // strip stays between the page body and the flap.
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White fill painted over the gray page, so these shapes show as white cut-outs on it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // First white subpath: a rectangle from (6, 41) to (66, 90), 60 wide and 49 tall.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // The remaining white subpaths lie near the top left, between about x=7 and x=31
                // and y=6 and y=21, clear of the rectangle and the folded corner.
                moveTo(7.1f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(1.3f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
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
                moveTo(21.5f, 15.2f)
                lineToRelative(3.7f, -8.8f)
                horizontalLineToRelative(4.2f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(1.2f)
                verticalLineToRelative(3.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.2f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(-3.2f)
                horizontalLineToRelative(-4.7f)
                verticalLineToRelative(-2.3f)
                close()
                // This contour sits inside the one that begins at (21.5, 15.2); whether it shows
                // as a hole depends on the winding directions under the default fill type.
                moveTo(26.2f, 14.5f)
                verticalLineToRelative(-3.4f)
                curveToRelative(0.0f, -0.8f, 0.1f, -1.3f, 0.1f, -1.3f)
                reflectiveCurveToRelative(-0.1f, 0.6f, -0.3f, 1.2f)
                lineToRelative(-1.4f, 3.5f)
                horizontalLineToRelative(1.6f)
                close()
            }
            // Gray figure filled and also stroked 0.5 units wide in the same gray, which thickens
            // its edges slightly; it lies inside the white rectangle, roughly x 18 to 58 and y 49
            // to 81.
            path(fill = SolidColor(Color(0xFF999999)), stroke = SolidColor(Color(0xFF999999)),
                    strokeLineWidth = 0.5f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(51.7f, 70.3f)
                lineToRelative(-0.1f, -0.2f)
                lineToRelative(-0.2f, -0.2f)
                curveToRelative(0.0f, -3.0f, -1.8f, -5.6f, -4.3f, -6.9f)
                curveToRelative(-0.3f, -1.1f, -0.1f, -1.5f, -0.1f, -1.5f)
                curveToRelative(0.1f, -0.1f, 0.1f, -0.3f, 0.2f, -0.4f)
                horizontalLineToRelative(2.6f)
                curveToRelative(0.6f, 0.0f, 1.2f, -0.2f, 1.6f, -0.7f)
                curveToRelative(1.4f, -1.4f, 2.1f, -3.2f, 2.1f, -5.2f)
                curveToRelative(0.0f, -3.7f, -2.6f, -6.7f, -6.2f, -7.2f)
                curveToRelative(-0.2f, 0.0f, -0.4f, -0.1f, -0.6f, -0.1f)
                horizontalLineTo(25.8f)
                curveToRelative(-4.0f, 0.0f, -7.3f, 3.3f, -7.3f, 7.3f)
                curveToRelative(0.0f, 0.3f, 0.0f, 0.6f, 0.1f, 1.0f)
                curveToRelative(0.2f, 6.8f, 5.3f, 12.3f, 8.0f, 14.8f)
                horizontalLineToRelative(-5.2f)
                curveToRelative(-0.8f, 0.0f, -1.6f, 0.4f, -1.9f, 1.2f)
                curveToRelative(-0.6f, 1.1f, -1.0f, 2.3f, -1.0f, 3.5f)
                curveToRelative(0.0f, 4.0f, 3.3f, 7.3f, 7.3f, 7.3f)
                horizontalLineToRelative(21.1f)
                curveToRelative(3.8f, -0.4f, 6.7f, -3.6f, 6.7f, -7.3f)
                curveToRelative(-0.1f, -1.9f, -0.8f, -4.0f, -1.9f, -5.4f)
                // A relative move starts a new subpath measured from the current pen point, not
                // from the start of the path.
                moveToRelative(-5.0f, -20.1f)
                curveToRelative(2.6f, 0.3f, 4.7f, 2.4f, 4.7f, 5.2f)
                curveToRelative(0.0f, 1.5f, -0.6f, 2.7f, -1.6f, 3.7f)
                horizontalLineToRelative(-19.0f)
                curveToRelative(0.8f, -1.1f, 1.3f, -2.3f, 1.3f, -3.7f)
                curveToRelative(0.0f, -2.1f, -1.1f, -4.0f, -2.6f, -5.2f)
                horizontalLineToRelative(17.2f)
                close()
                // An absolute move makes this subpath independent of where the preceding curves
                // ended.
                moveTo(20.6f, 75.7f)
                curveToRelative(0.0f, -0.9f, 0.3f, -1.8f, 0.7f, -2.4f)
                horizontalLineToRelative(8.8f)
                curveToRelative(0.4f, 0.8f, 0.7f, 1.6f, 0.7f, 2.4f)
                curveToRelative(0.0f, 2.8f, -2.3f, 5.1f, -5.2f, 5.1f)
                reflectiveCurveToRelative(-5.0f, -2.4f, -5.0f, -5.1f)
                moveToRelative(26.1f, 5.1f)
                horizontalLineTo(29.3f)
                curveToRelative(1.7f, -1.2f, 2.7f, -3.0f, 2.7f, -5.2f)
                curveToRelative(0.0f, -2.1f, -1.1f, -4.0f, -2.6f, -5.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-8.6f, -6.4f, -8.7f, -14.5f)
                curveToRelative(0.0f, -0.3f, -0.1f, -0.5f, -0.1f, -0.8f)
                curveToRelative(0.0f, -2.8f, 2.3f, -5.2f, 5.2f, -5.2f)
                reflectiveCurveToRelative(5.2f, 2.3f, 5.2f, 5.2f)
                verticalLineToRelative(0.3f)
                curveToRelative(0.0f, 0.5f, -0.1f, 1.0f, -0.3f, 1.4f)
                curveToRelative(-0.2f, 0.6f, -0.5f, 1.1f, -0.9f, 1.6f)
                lineToRelative(-1.3f, 1.8f)
                horizontalLineToRelative(16.7f)
                curveToRelative(0.0f, 0.1f, -0.1f, 0.2f, -0.2f, 0.3f)
                curveToRelative(-0.3f, 0.6f, -0.4f, 1.2f, -0.4f, 1.8f)
                curveToRelative(-0.3f, 0.0f, -0.7f, -0.1f, -1.1f, -0.1f)
                curveToRelative(-4.2f, 0.0f, -7.7f, 3.4f, -7.7f, 7.7f)
                reflectiveCurveToRelative(3.4f, 7.7f, 7.7f, 7.7f)
                curveToRelative(3.1f, 0.0f, 5.8f, -1.8f, 7.0f, -4.6f)
                curveToRelative(0.4f, 0.9f, 0.7f, 1.8f, 0.7f, 2.7f)
                curveToRelative(0.1f, 2.6f, -2.0f, 4.9f, -4.6f, 5.1f)
                // The last subpath is a small closed shape between y=66 and about y=74, to the
                // right of x=41.
                moveToRelative(0.3f, -10.9f)
                lineToRelative(-5.1f, 3.8f)
                verticalLineTo(66.0f)
                lineToRelative(5.1f, 3.9f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the field was assigned just above, or was already
        // non-null when the early return was taken.
        return _VividM4!!
    }

/**
 * Cache for the built vector; it stays null until the first read of VividM4 and is never cleared
 * afterwards.
 */
private var _VividM4: ImageVector? = null
