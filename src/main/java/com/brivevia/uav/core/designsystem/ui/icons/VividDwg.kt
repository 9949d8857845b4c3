/*
 * Builds and caches a 72×96 blue document icon, exposed as DocumentIcons.VividDwg. The first read
 * builds the vector and stores it, and each later read returns that stored instance. The page
 * outline, detached corner and white panel use the same geometry as the grey variant. Only the
 * colour, the lettering and the glyph differ. Within each path, subpaths share one fill, stroke
 * and non-zero winding rule. The lettering therefore shows as white over blue, and the glyph is
 * painted over the white panel because it comes later in the builder.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A null value means the icon has not been built yet. The getter stores the built vector here, so
 * later reads skip construction.
 */
private var _VividDwg: ImageVector? = null

/** Vivid DWG document icon (blue). */
val DocumentIcons.VividDwg: ImageVector
    get() {
        // When the field is set, the cached vector is returned and none of the path code below
        // runs again.
        _VividDwg?.let { return it }
        // The viewport matches the default size (72×96 units for 72dp×96dp), so the coordinates
        // below read directly as dp at that size.
        return ImageVector.Builder("VividDwg", 72.dp, 96.dp, 72f, 96f).apply {
            // Page body
            path(fill = SolidColor(Color(0xFF336699)), fillAlpha = 1f, strokeAlpha = 1f) {
                // The outline leaves the region x 48..72, y 0..28 unfilled, and the corner
                // triangle below sits 4 units inside that notch.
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
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(fill = SolidColor(Color(0xFF336699))) {
                // The triangle spans (52,1.2)–(71.9,24). It stays clear of the page body by 4
                // units horizontally and vertically, which produces the gap around the fold.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White content area and "DWG" letters
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // The white panel spans (6,41)–(66,90). The compass glyph below stays inside it,
                // with the feet reaching about y=83.9.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // D
                moveTo(6.6f, 6.4f)
                // This D is slightly narrower than the grey icon's D (bowl 5.6 instead of 5.9).
                // That leaves room for the wider W, and the bottom edge still lands on y=20.7.
                horizontalLineToRelative(4f)
                curveToRelative(3.5f, 0f, 5.6f, 2.6f, 5.6f, 7.1f)
                reflectiveCurveToRelative(-2.1f, 7.2f, -5.6f, 7.2f)
                horizontalLineToRelative(-4f)
                lineTo(6.6f, 6.4f)
                close()
                // The counter is wound opposite to the outer D, so non-zero filling leaves it
                // empty and blue shows through.
                moveTo(10.5f, 17.8f)
                curveToRelative(1.6f, 0f, 2.5f, -1.5f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.9f, -4.2f, -2.5f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // W
                moveTo(17.1f, 6.4f)
                // Traced clockwise from (17.1,6.4), the top edge runs to x=31.4 and the two
                // downstrokes dip to y≈16.9. The inner notch bottoms out around (24.1,11.8). Each
                // horizontalLineToRelative(0.1) flattens the pointed joins into narrow flats.
                horizontalLineToRelative(3.1f)
                lineToRelative(1.1f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.2f, -8.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(1.2f, 8.9f)
                curveToRelative(0.1f, 0.7f, 0.1f, 1.6f, 0.1f, 1.6f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0f, -0.9f, 0.1f, -1.6f)
                lineToRelative(1.1f, -8.9f)
                horizontalLineToRelative(3.1f)
                // The outer right edge slants from (31.4,6.4) to (29,20.7), and the left edge
                // returns from (19.4,20.7) to the start. This gives the letter its splayed sides.
                lineTo(29f, 20.7f)
                horizontalLineToRelative(-3.5f)
                lineToRelative(-1.1f, -7.2f)
                curveToRelative(-0.1f, -0.9f, -0.2f, -1.7f, -0.2f, -1.7f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0f, 0.8f, -0.1f, 1.7f)
                lineToRelative(-1f, 7.2f)
                horizontalLineToRelative(-3.6f)
                lineTo(17.1f, 6.4f)
                close()
                // G
                moveTo(38.3f, 6.1f)
                // The G starts at its top (38.3,6.1) and ends exactly back there. It bulges left
                // to x≈32.2 and reaches the cap height of the other letters.
                curveToRelative(1.3f, 0f, 2.8f, 0.4f, 3.7f, 1.3f)
                lineToRelative(-1.3f, 2.8f)
                curveToRelative(-0.5f, -0.6f, -1.3f, -0.9f, -2.2f, -0.9f)
                curveToRelative(-2.1f, 0f, -3f, 1.9f, -3f, 4.2f)
                curveToRelative(0f, 2.6f, 1.1f, 4.3f, 2.7f, 4.3f)
                curveToRelative(0.6f, 0f, 1.2f, -0.2f, 1.6f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.4f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.1f)
                // The bar steps up to y=12.6 at the bar, and this 8.1 descent brings it to
                // 12.6+8.1=20.7. That keeps the G on the same baseline as the D and W.
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.4f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.5f, 1.2f, -2.6f, 1.2f)
                curveToRelative(-2.6f, 0f, -5.3f, -2.7f, -5.3f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.5f, -7.6f, 6.1f, -7.6f)
                close()
            }
            // Drafting compass glyph
            path(
                fill = SolidColor(Color(0xFF336699)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF336699)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.5f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // The outline is traced from the right arc point (51.6,65.9) and closes exactly
                // back there. It runs up the right leg to the hinge, down the left leg to the foot
                // at about (21.1,82.5), along the arc through (35.3,77.8), and back via the right
                // foot. The 1.5 stroke in the same colour thickens every edge by 0.75 per side.
                moveTo(51.6f, 65.9f)
                curveToRelative(-0.5f, -0.2f, -1.1f, 0f, -1.3f, 0.5f)
                curveToRelative(-1.1f, 2.5f, -2.9f, 4.7f, -5.1f, 6.4f)
                lineToRelative(-6.7f, -13.6f)
                curveToRelative(1f, -0.8f, 1.6f, -2f, 1.6f, -3.4f)
                curveToRelative(0f, -2.1f, -1.5f, -3.9f, -3.5f, -4.3f)
                // This stub is the 1-unit-wide handle (x 34.6..36.6). It rises 3.4 from the hinge
                // top at y=51.5 to a rounded end near y=47.1.
                verticalLineToRelative(-3.4f)
                curveToRelative(0f, -0.5f, -0.4f, -1f, -1f, -1f)
                curveToRelative(-0.5f, 0f, -1f, 0.4f, -1f, 1f)
                verticalLineToRelative(3.4f)
                curveToRelative(-2f, 0.4f, -3.5f, 2.2f, -3.5f, 4.3f)
                curveToRelative(0f, 1.4f, 0.6f, 2.6f, 1.6f, 3.4f)
                // The left leg starts at the hinge's lower left (32.7,59.2) and runs straight to
                // (26,72.8), where the left arc begins.
                lineTo(26f, 72.8f)
                curveToRelative(-2.2f, -1.7f, -4f, -3.8f, -5.1f, -6.4f)
                curveToRelative(-0.2f, -0.5f, -0.8f, -0.7f, -1.3f, -0.5f)
                curveToRelative(-0.5f, 0.2f, -0.7f, 0.8f, -0.5f, 1.3f)
                curveToRelative(1.3f, 3f, 3.4f, 5.4f, 6f, 7.3f)
                lineToRelative(-4f, 8f)
                curveToRelative(-0.2f, 0.5f, 0f, 1.1f, 0.4f, 1.3f)
                curveToRelative(0.1f, 0f, 0.3f, 0.1f, 0.4f, 0.1f)
                curveToRelative(0.3f, 0f, 0.7f, -0.2f, 0.9f, -0.5f)
                lineToRelative(3.8f, -7.8f)
                curveToRelative(2.7f, 1.5f, 5.6f, 2.2f, 8.7f, 2.2f)
                reflectiveCurveToRelative(6f, -0.8f, 8.7f, -2.2f)
                lineToRelative(3.8f, 7.8f)
                curveToRelative(0.1f, 0.3f, 0.5f, 0.5f, 0.9f, 0.5f)
                curveToRelative(0.1f, 0f, 0.3f, 0f, 0.4f, -0.1f)
                curveToRelative(0.5f, -0.2f, 0.7f, -0.8f, 0.4f, -1.3f)
                lineToRelative(-3.9f, -8f)
                curveToRelative(2.6f, -1.8f, 4.7f, -4.4f, 6f, -7.3f)
                curveToRelative(0.6f, -0.5f, 0.4f, -1.1f, 0f, -1.3f)
                close()
                // A circle of radius 2.5 centred at (35.6,55.8), inside the hinge whose outer
                // curve spans x 31.1..40.1, which is a radius of 4.5. Whether it renders filled or
                // empty follows from its winding against the outline under the non-zero rule.
                moveTo(35.6f, 53.3f)
                curveToRelative(1.4f, 0f, 2.5f, 1.1f, 2.5f, 2.5f)
                reflectiveCurveToRelative(-1.1f, 2.5f, -2.5f, 2.5f)
                reflectiveCurveToRelative(-2.5f, -1.1f, -2.5f, -2.5f)
                reflectiveCurveToRelative(1.2f, -2.5f, 2.5f, -2.5f)
                close()
                // This subpath outlines the wedge between the legs, bounded by the hinge bottom
                // near y=60.2 and the arc at y=75.9. It shares the fill and stroke of the outline,
                // and its appearance likewise depends on its winding relative to the outline.
                moveTo(35.6f, 75.9f)
                curveToRelative(-2.8f, 0f, -5.4f, -0.7f, -7.8f, -2f)
                lineToRelative(6.8f, -13.7f)
                curveToRelative(0.3f, 0.1f, 0.7f, 0.1f, 1.1f, 0.1f)
                reflectiveCurveToRelative(0.7f, 0f, 1.1f, -0.1f)
                lineToRelative(6.8f, 13.7f)
                curveToRelative(-2.5f, 1.3f, -5.2f, 2f, -8f, 2f)
                close()
            }
        }.build().also { _VividDwg = it }
    }
