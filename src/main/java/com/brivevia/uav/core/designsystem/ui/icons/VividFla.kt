/*
 * Builds a 72 by 96 red document icon the first time the DocumentIcons.VividFla property is read,
 * caches it in a private top-level var, and returns it on every later read. It uses the same page
 * body, folded corner and white panel geometry as the brown icon, with new lettering. Its last
 * path both fills and strokes the glyph, so the 1.25-unit stroke, centred on the outline, makes
 * each edge 0.625 units thicker.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividFla; after that, it holds the built vector.
 */
private var _VividFla: ImageVector? = null

public val DocumentIcons.VividFla: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after the null
        // check.
        if (_VividFla != null) return _VividFla!!
        _VividFla = ImageVector.Builder(
                name = "VividFla",
                defaultWidth = 72.dp,
                defaultHeight = 96.dp,
                viewportWidth = 72f,
                viewportHeight = 96f,
                autoMirror = false,
            ).apply {
                // Page body (#FFD10407)
                path(
                    fill = SolidColor(Color(0xFFD10407)),
                ) {
                    // This is the same notched outline as the brown icon. The block x 48..72, y
                    // 0..28 is left out of the body for the fold.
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
                path(
                    fill = SolidColor(Color(0xFFD10407)),
                ) {
                    moveTo(71.9f, 24f)
                    curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                    lineTo(52f, 1.2f)
                    verticalLineTo(24f)
                    horizontalLineToRelative(19.9f)
                    close()
                }
                // White panel and "FLA" lettering
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                ) {
                    // The panel spans (6,41) to (66,90). All lettering below lies between y 6.4
                    // and 20.7, above the panel, so it shows white on the red body.
                    moveTo(6f, 41f)
                    horizontalLineToRelative(60f)
                    verticalLineToRelative(49f)
                    lineTo(6f, 90f)
                    close()
                    moveTo(6.6f, 6.4f)
                    horizontalLineToRelative(7.1f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 9.3f)
                    verticalLineToRelative(3.1f)
                    lineTo(13f, 12.4f)
                    verticalLineToRelative(2.9f)
                    lineTo(9.9f, 15.3f)
                    verticalLineToRelative(5.4f)
                    lineTo(6.6f, 20.7f)
                    lineTo(6.6f, 6.4f)
                    close()
                    // The stem runs from x 16.7 to 20 and down 11.4 to y 17.8. The foot runs 4.3
                    // right to 24.3 and 2.9 down to 20.7, then 7.6 back left: 24.3 − 7.6 = 16.7,
                    // the start x.
                    moveTo(16.7f, 6.4f)
                    lineTo(20f, 6.4f)
                    verticalLineToRelative(11.4f)
                    horizontalLineToRelative(4.3f)
                    verticalLineToRelative(2.9f)
                    horizontalLineToRelative(-7.6f)
                    lineTo(16.7f, 6.4f)
                    close()
                    // The outer A runs right and down, with legs 3 units high (20.7 − 3 = 17.7)
                    // and a 3-wide gap between them. The subpath at (32.2,15) winds the other way,
                    // so the non-zero rule cuts it out as the counter.
                    moveTo(29.4f, 6.4f)
                    lineTo(33f, 6.4f)
                    lineToRelative(3.6f, 14.3f)
                    horizontalLineToRelative(-3.3f)
                    lineToRelative(-0.6f, -3f)
                    horizontalLineToRelative(-3f)
                    lineToRelative(-0.6f, 3f)
                    horizontalLineToRelative(-3.3f)
                    lineToRelative(3.6f, -14.3f)
                    close()
                    moveTo(32.2f, 15f)
                    lineToRelative(-0.6f, -2.8f)
                    curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                    horizontalLineToRelative(-0.1f)
                    reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                    lineToRelative(-0.5f, 2.8f)
                    horizontalLineToRelative(2f)
                    close()
                }
                // F-L glyph
                path(
                    fill = SolidColor(Color(0xFFD10407)),
                    fillAlpha = 1f,
                    stroke = SolidColor(Color(0xFFD10407)),
                    strokeAlpha = 1f,
                    strokeLineWidth = 1.25f,
                ) {
                    // The left shape starts at (28.2,54) and turns into a stem from x 24.3 to 28.2
                    // and y 51.4 to 80.4 (80.4 − 29 = 51.4). Its top arm reaches x 37.6, and its
                    // middle arm spans y 64.1 to 66.7, reaching x 36.7.
                    moveTo(28.2f, 54f)
                    verticalLineToRelative(10.1f)
                    horizontalLineToRelative(8.5f)
                    verticalLineToRelative(2.6f)
                    horizontalLineToRelative(-8.5f)
                    verticalLineToRelative(13.7f)
                    horizontalLineToRelative(-3.9f)
                    verticalLineToRelative(-29f)
                    horizontalLineToRelative(13.3f)
                    lineTo(37.6f, 54f)
                    horizontalLineToRelative(-9.4f)
                    close()
                    // The second subpath is a plain rectangle, x 42.6 to 46.3 and y 51.6 to 80.3,
                    // which gets the same fill and stroke.
                    moveTo(42.6f, 80.3f)
                    lineTo(42.6f, 51.6f)
                    horizontalLineToRelative(3.7f)
                    verticalLineToRelative(28.7f)
                    horizontalLineToRelative(-3.7f)
                    close()
                }
            }.build()
        return _VividFla!!
    }
