/*
 * Builds a 72 by 96 vector icon and caches it in the private _VividPgp, using the same lazy getter
 * as VividPfx. The first call builds the icon with ImageVector.Builder, stores it and returns it,
 * and later calls return the stored instance. The page body, corner flap, white panel and accent
 * shape over the panel use the same coordinates as VividPfx. Only the white shapes in the band y
 * 6.1 to 21 differ.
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
 * Once _VividPgp is set, the branch below returns it without rebuilding.
 */
public val DocumentIcons.VividPgp: ImageVector
    get() {
        if (_VividPgp != null) {
            return _VividPgp!!
        }
        _VividPgp = Builder(name = "VividPgp", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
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
                // This absolute curve ends at (0,2), the moveTo point, so close() adds no further
                // segment. Absolute commands such as verticalLineTo(28) fix the notch edges no
                // matter where the previous relative step ended.
                curveTo(0.9f, 0.0f, 0.0f, 0.9f, 0.0f, 2.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel subpath spans (6,41) to (66,90), and the subpaths after it are white
                // shapes above the panel.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(10.5f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                // A single contour with no hole. It curves to (28,7.4), steps to (26.6,10.2),
                // sweeps left and down to (24,17.8), cuts in to (24.2,12.6), drops to (28.5,20.7),
                // then curves through (17.6,13.7) back to exactly (24.1,6.1), so close() adds no
                // edge.
                moveTo(24.1f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                // These steps form an inward notch: up 1.7, left 1.5 to x 24.2, up 2.9, then right
                // 4.3 to x 28.5, before the contour drops 8.1 to the baseline at y 20.7.
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.2f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                // This is the outline that starts at (6.6,6.4), moved 25.3 units right, with the
                // same right, down, left, up winding. The reversed contour at (35.8,13.4)
                // therefore cuts a hole under non-zero fill.
                moveTo(31.9f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.9f, 6.4f)
                close()
                // The hole spans about x 35.1 to 37.4 and y 9.3 to 13.4. Its -0.7 and 0.7 steps
                // are 0.1 wider than those in the matching hole at (10.5,13.4).
                moveTo(35.8f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.7f)
                close()
            }
            path(fill = SolidColor(Color(0xFF669966)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The outer contour runs from (35.9,51.238) to (38.5,61.438), diagonally to
                // (53.3,76.238), out to (53.6,82.838) and (45.3,82.138), then steps back to
                // (37,73.738) and (31.6,68.338). From there it curves through (21.4,65.738) and
                // (21.4,51.138) back to the start.
                moveTo(35.9f, 51.238f)
                curveToRelative(2.8f, 2.8f, 3.6f, 6.7f, 2.6f, 10.2f)
                lineToRelative(14.8f, 14.8f)
                lineToRelative(0.3f, 6.6f)
                lineToRelative(-8.3f, -0.7f)
                verticalLineToRelative(-4.2f)
                horizontalLineToRelative(-4.2f)
                verticalLineToRelative(-4.2f)
                lineTo(37.0f, 73.738f)
                lineToRelative(-5.4f, -5.4f)
                curveToRelative(-3.5f, 1.0f, -7.5f, 0.2f, -10.2f, -2.6f)
                curveToRelative(-4.0f, -4.0f, -4.0f, -10.6f, 0.0f, -14.6f)
                reflectiveCurveToRelative(10.5f, -4.0f, 14.5f, 0.1f)
                close()
                moveTo(28.3f, 54.038f)
                curveToRelative(-1.2f, -1.2f, -3.0f, -1.2f, -4.2f, 0.0f)
                curveToRelative(-1.2f, 1.2f, -1.2f, 3.0f, 0.0f, 4.2f)
                curveToRelative(1.2f, 1.2f, 3.0f, 1.2f, 4.2f, 0.0f)
                curveToRelative(1.2f, -1.2f, 1.2f, -3.1f, 0.0f, -4.2f)
                close()
            }
        }
.build()
        // On this path the field was assigned just above, so the !! sees a non-null value.
        return _VividPgp!!
    }

/**
 * This field is separate from _VividPfx, so the two icons are cached independently.
 */
private var _VividPgp: ImageVector? = null
