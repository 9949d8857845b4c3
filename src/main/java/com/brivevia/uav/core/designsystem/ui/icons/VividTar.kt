/*
 * Builds a 72 by 96 dp vector icon as an extension property on DocumentIcons and keeps it in a
 * private top-level variable, so the path data goes through ImageVector.Builder only on the first
 * read. Four filled paths are added in order, and later paths paint over earlier ones. The first
 * is a page outline with its top-right corner cut away, and the second is a separate piece that
 * fills that corner. The third is a white panel plus small shapes across the top band, and the
 * fourth is a group of shapes in the outline color drawn inside the panel.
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

val DocumentIcons.VividTar: ImageVector
    get() {
        // The null check and the !! both read the mutable top-level var, and Kotlin never
        // smart-casts a var property, so the non-null assertion is still needed after the check.
        if (_VividTar != null) {
            return _VividTar!!
        }
        // The viewport equals the default dp size, so at default size one path unit is one dp;
        // changing only the dp size scales the whole drawing in proportion.
        _VividTar = Builder(name = "VividTar", defaultWidth = 72.0.dp, defaultHeight =
                96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            path(fill = SolidColor(Color(0xFF4D1B9B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // Traced: from (0,2) down to (0,94), curve to (2,96), right to (70,96), curve to
                // (72,94), up to y 28, left to x 50, curve to (48,26), up to y 0, left to x 2 and
                // a curve back to (0,2), leaving the region x 48..72, y 0..28 empty.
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
            path(fill = SolidColor(Color(0xFF4D1B9B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // Fills the cut corner from (71.9,24) along a short curve to (71.5,23), diagonally
                // to (52,1.2), down to (52,24) and back; this leaves a 4-unit gap to the outline's
                // notch edges at x 48 and y 28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Opaque white is added after the outline, so every subpath here shows as white on top
            // of it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // The panel: right 60 and down 49 from (6,41) give corners (66,41), (66,90) and
                // (6,90), a 6-unit margin on each side of the 72-wide viewport.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // Top-band shapes sit in y 6.4..20.7 above the panel; this one runs (5.7,6.4) to
                // (15.3,6.4), down to y 9.3, in to x 12.1 and down to 20.7, a 9.6-wide bar on a
                // 3.2-wide stem.
                moveTo(8.9f, 9.3f)
                lineTo(5.7f, 9.3f)
                lineTo(5.7f, 6.4f)
                horizontalLineToRelative(9.6f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.2f)
                verticalLineToRelative(11.4f)
                lineTo(8.9f, 20.7f)
                lineTo(8.9f, 9.3f)
                close()
                moveTo(19.4f, 6.4f)
                lineTo(23.0f, 6.4f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(3.6f, -14.3f)
                close()
                // This subpath lies inside the previous one, and under DefaultFillType (non-zero
                // winding) its direction relative to the outer trace decides whether it cuts a
                // hole or adds white.
                moveTo(22.2f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineToRelative(-0.5f, 2.8f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(29.1f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.6f, 0.0f, 1.3f, 0.1f, 1.9f, 0.4f)
                curveToRelative(1.4f, 0.6f, 2.4f, 2.1f, 2.4f, 4.0f)
                curveToRelative(0.0f, 1.7f, -0.8f, 3.3f, -2.0f, 4.0f)
                curveToRelative(0.0f, 0.0f, 0.2f, 0.2f, 0.5f, 0.9f)
                lineToRelative(2.3f, 5.0f)
                horizontalLineToRelative(-3.6f)
                lineToRelative(-2.0f, -4.8f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(4.8f)
                lineTo(29.0f, 20.7f)
                lineTo(29.0f, 6.4f)
                close()
                moveTo(33.0f, 13.0f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.7f, 1.6f, -1.9f)
                curveToRelative(0.0f, -0.7f, -0.2f, -1.2f, -0.6f, -1.5f)
                curveToRelative(-0.3f, -0.2f, -0.6f, -0.3f, -0.9f, -0.3f)
                horizontalLineToRelative(-0.7f)
                lineTo(32.4f, 13.0f)
                horizontalLineToRelative(0.6f)
                close()
            }
            // Drawn last in the outline color, so these shapes appear over the white panel; all
            // points fall within x 14.2..58.3 and y 47.8..85.3, inside the panel.
            path(fill = SolidColor(Color(0xFF4D1B9B)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
                    4.0f, pathFillType = DefaultFillType) {
                // Traced: (43.6,68.3) to (36.3,64.9), (51,58), (58.3,61.4), (51,64.9) and back, a
                // slanted four-sided shape built from 7.3 by 3.4 steps like the next three.
                moveTo(43.6f, 68.3f)
                lineToRelative(-7.3f, -3.4f)
                lineTo(51.0f, 58.0f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(-7.3f, 3.5f)
                lineToRelative(-7.4f, 3.4f)
                close()
                moveTo(51.0f, 51.2f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(51.0f, 58.1f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.5f)
                close()
                moveTo(28.9f, 61.4f)
                lineTo(21.6f, 58.0f)
                lineToRelative(-7.3f, 3.4f)
                lineTo(29.0f, 68.3f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.4f, -3.5f)
                close()
                moveTo(28.9f, 54.6f)
                lineToRelative(7.3f, -3.4f)
                lineToRelative(-7.3f, -3.4f)
                lineToRelative(-14.7f, 6.9f)
                lineToRelative(7.3f, 3.4f)
                lineToRelative(7.4f, -3.5f)
                close()
                // The top edge zigzags in 6.6 and 0.8 steps from (51,66.9) through notches at
                // (43.6,70.3) and (28.8,70.3) to (21.4,66.9), then drops 10.7 to (21.4,77.6), runs
                // to (36.1,85.3) and returns up to (51,77.6) and (51,66.9).
                moveTo(51.0f, 66.9f)
                lineToRelative(-6.6f, 3.0f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3.0f)
                lineToRelative(-6.6f, 3.0f)
                lineToRelative(-0.8f, 0.4f)
                lineToRelative(-0.8f, -0.4f)
                lineToRelative(-6.6f, -3.0f)
                verticalLineToRelative(10.7f)
                lineToRelative(14.7f, 7.7f)
                lineTo(51.0f, 77.6f)
                lineTo(51.0f, 66.9f)
                close()
            }
        }.build()
        // Both exits return the one cached instance, because only this getter ever assigns the
        // backing variable.
        return _VividTar!!
    }

/**
 * Stays null until the first read of the getter above.
 */
private var _VividTar: ImageVector? = null
