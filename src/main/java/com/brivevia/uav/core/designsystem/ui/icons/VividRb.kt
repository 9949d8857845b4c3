/*
 * Builds a 72 by 96 vector image on the first read of the `VividRb` extension property and stores
 * it in a file-private nullable field, so every later read returns that same instance. The builder
 * paints five paths in the order they are declared, so each path covers the ones before it. First
 * come the grey page outline and its corner triangle, then a white layer holding the panel and the
 * letter shapes. Last come a red fill of eleven triangles and an unfilled white stroke that traces
 * those same eleven triangles.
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
 * Document icon for `.rb` files: grey page with a folded corner, a white `RB`
 * label and a red faceted mark on a white panel. Built once and cached.
 */
val DocumentIcons.VividRb: ImageVector get() {
        // A non-null field means the image was built on an earlier read, so the builder does not
        // run again.
        if (_VividRb != null) {
            // `!!` is needed because Kotlin never smart-casts a mutable top-level `var`, even
            // right after a null check.
            return _VividRb!!
        }
        // The viewport is the same size as the default dp size, so at its natural size one path
        // unit draws as one dp. All coordinates below are in these 72 by 96 viewport units.
        _VividRb = Builder(name = "VividRb", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The outline starts at (0,2) and runs down to (0,94), rounds a 2-unit corner to
                // (2,96), crosses to (70,96) and climbs to y=28. It then steps in to x=50, rounds
                // to (48,26) and rises to the top edge. This leaves a 24 by 28 notch in the
                // top-right corner for the fold.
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
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // This triangle has corners near (71.9,24), (52,1.2) and (52,24). It sits inside
                // the notch cut from the page, with a gap of about 4 units to the page edges at
                // x=48 and y=28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel is a 60 by 49 rectangle spanning x 6 to 66 and y 41 to 90. The red
                // mark below is drawn on top of it.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                lineTo(6.0f, 41.0f)
                close()
                // Outer outline of the R, about 14.3 units tall from y=6.4 to 20.7. It is traced
                // clockwise on screen. The curved bump at the right forms the bowl, and the leg
                // drops to the baseline.
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.7f)
                verticalLineToRelative(4.8f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // This inner contour is traced counter-clockwise, against the clockwise outer
                // outline. Under the default nonzero fill rule, it therefore stays unfilled and
                // shows as the counter of the letter. Reversing its direction would fill the hole.
                moveTo(10.5f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(9.9f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
                // Outer outline of the B, starting at (18.8,6.4) and traced clockwise. Its two
                // bulges end at about y=20.7, the same baseline as the R.
                moveTo(18.8f, 6.4f)
                lineTo(23.0f, 6.4f)
                curveToRelative(2.5f, 0.0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0.0f, 1.2f, -0.5f, 2.4f, -1.7f, 3.0f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0.0f, 3.1f, -2.0f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(18.8f, 6.4f)
                close()
                // This is the upper counter of the B. Like the lower one below, it runs
                // counter-clockwise so that the nonzero rule leaves it unfilled.
                moveTo(23.0f, 12.0f)
                curveToRelative(0.6f, 0.0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1.0f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(22.1f, 12.0f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(23.2f, 17.8f)
                curveToRelative(0.8f, 0.0f, 1.2f, -0.7f, 1.2f, -1.6f)
                reflectiveCurveToRelative(-0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // All contours here share a single fill. They are triangles on a 9-unit grid inside
            // the 36 by 36 square from (18,47.5) to (54,83.5). That square sits inside the white
            // panel.
            path(fill = SolidColor(Color(0xFF992315)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // As an example, this contour runs from (54,47.5) down 36 to (54,83.5), then by
                // (-9,-27) to (45,56.5), then by (9,-9) back to the start.
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                // The smaller triangles from here on have legs of 9 units. They fill the steps
                // between the long slanted edges drawn above.
                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
            // This path has the same contours as the red path. Its fill alpha is 0, so only the
            // 1-unit white stroke is drawn over the red, which marks every shared edge with a
            // white line. If one path's coordinates change, the other's must change to match, or
            // the lines will no longer fit the triangles.
            path(fill = SolidColor(Color(0xFF992315)), fillAlpha = 0.0f, stroke = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(54.0f, 47.5f)
                verticalLineToRelative(36.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(18.0f, 83.5f)
                horizontalLineToRelative(36.0f)
                lineToRelative(-27.0f, -9.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(27.0f, 74.5f)
                lineToRelative(27.0f, 9.0f)
                lineToRelative(-18.0f, -18.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(36.0f, 65.5f)
                lineToRelative(18.0f, 18.0f)
                lineToRelative(-9.0f, -27.0f)
                lineToRelative(-9.0f, 9.0f)
                close()
                moveTo(18.0f, 74.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                horizontalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 65.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(45.0f, 56.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(54.0f, 47.5f)
                horizontalLineToRelative(-9.0f)
                verticalLineToRelative(9.0f)
                lineToRelative(9.0f, -9.0f)
                close()
                moveTo(27.0f, 65.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(36.0f, 56.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
                moveTo(45.0f, 47.5f)
                lineToRelative(-9.0f, 9.0f)
                horizontalLineToRelative(9.0f)
                verticalLineToRelative(-9.0f)
                close()
            }
        }
        .build()
        // The field was just assigned, so this returns the newly built image.
        return _VividRb!!
    }

/**
 * This field holds the cached image. It is null until the first read of `VividRb`, and the code
 * here never resets it.
 */
private var _VividRb: ImageVector? = null
