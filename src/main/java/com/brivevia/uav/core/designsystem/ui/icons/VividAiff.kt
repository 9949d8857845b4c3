/*
 * Builds a 72 by 96 vector icon once, on the first read of the VividAiff extension property, and
 * keeps it in the private _VividAiff field so later reads return the same ImageVector. The builder
 * paints four paths in order, and each one paints over the ones before it. The first is a page
 * outline with its top-right corner cut away. The second is a flap set in that notch. The third is
 * a white panel with small top-row shapes, and the fourth is one closed shape drawn inside the
 * panel.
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

public val DocumentIcons.VividAiff: ImageVector
    get() {
        // Returns the cached vector when the field is set, so the path data below runs only on a
        // read that finds the field null.
        if (_VividAiff != null) {
            return _VividAiff!!
        }
        // The viewport and the default size are both 72 by 96, so one path unit draws as 1 dp at
        // default size. Changing only one pair would scale every path below.
        _VividAiff = Builder(name = "VividAiff", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight =
                96.0f).apply {
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The trace goes down from (0,2) to (0,94), rounds to (2,96), runs across to
                // (70,96) and rounds to (72,94). It then goes up to y 28, left to x 50, rounds to
                // (48,26), up to y 0 and left to x 2, then rounds back to the start. This leaves
                // the block x 48 to 72, y 0 to 28 unpainted.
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
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The flap runs from (71.9,24) through a short curve to (71.5,23), then diagonally
                // to (52,1.2), down to (52,24) and back. It sits 4 units clear of the outline's
                // notch edges at x 48 and y 28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This path is white and comes after the outline, so it paints over it. Moving it
            // earlier would hide the panel and the top shapes under the outline fill.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Panel rectangle from (6,41) to (66,90), 60 wide and 49 tall, which encloses all
                // of the last path.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Each top-row subpath spans y 6.4 to 20.7, a height of 14.3.
                moveTo(9.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                lineTo(5.4f, 20.7f)
                lineTo(9.0f, 6.4f)
                close()
                // This contour closes at its own start, (11.8,15), and lies inside the contour
                // above.
                moveTo(11.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(18.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.2f, 6.4f)
                close()
                // This subpath mixes relative steps with the absolute points (28,9.3), (28,15.3)
                // and the closing (24.7,6.4), so moving it means editing those values too. Its
                // stem is 3.3 wide, from x 24.7 to 28.
                moveTo(24.7f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                lineTo(28.0f, 9.3f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                lineTo(28.0f, 15.3f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(24.7f, 6.4f)
                close()
                // Same outline as the previous subpath, shifted 9.5 to the right. It is written in
                // relative steps except for the final return to (34.2,6.4), so only this moveTo
                // and that last point fix its position.
                moveTo(34.2f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(34.2f, 6.4f)
                close()
            }
            // Drawn after the white panel, so it shows on top of it. Traced from (47,66), its
            // points stay within x 20.5 to 50.8 and y 47.9 to about 82.6, inside the panel.
            path(fill = SolidColor(Color(0xFF003399)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(47.0f, 66.0f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
                // An absolute line up to (50.8,47.9), the highest point of the shape. The contour
                // then runs left to near (29.4,54.8) before dropping down the other side.
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0.0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1.0f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8.0f, 3.4f)
                curveToRelative(2.3f, -1.0f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0.0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f)
                lineTo(48.0f, 56.0f)
                // This step reaches (48,66.4), and the final relative curve of (-1,-0.4) lands
                // exactly on the start (47,66), so close() adds no visible edge.
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f)
                close()
            }
        }
        .build()
        // Not null here because the assignment above has just run.
        return _VividAiff!!
    }

/**
 * Backing cache for VividAiff. It starts null and only the getter sets it.
 */
private var _VividAiff: ImageVector? = null
