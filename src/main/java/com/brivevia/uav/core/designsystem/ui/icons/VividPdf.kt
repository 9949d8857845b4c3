/*
 * Supplies a red document icon as a Compose ImageVector, exposed as an extension property on
 * DocumentIcons whose receiver only scopes the name, since the getter never reads it. The getter
 * builds the vector on first read, keeps it in a file-private nullable field and returns that same
 * instance on later reads. Four paths are added in order, and each one paints over the earlier
 * ones: the file body, its folded corner, one white path for the lower panel and the top
 * lettering, and a red symbol drawn over the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/* ── PDF — Vivid ───────────────────────────── */
// Vivid PDF: red file with a white panel carrying the PDF symbol,
// and white "PDF" lettering at the top.
@Suppress("UnusedReceiverParameter")
val DocumentIcons.VividPdf: ImageVector
    get() {
        // Null means the vector is not built yet; once it is stored, later reads return that
        // instance without running the builder again.
        if (_VividPdf != null) return _VividPdf!!
        // The default size of 72 by 96 dp equals the viewport, so one path unit is one dp; drawn
        // at 36 by 48 dp, every coordinate below is scaled by 0.5.
        _VividPdf = Builder("VividPdf", 72.dp, 96.dp, 72f, 96f).apply {
            val fileFill = Color(0xFFC11E07)
            // file
            path(fill = SolidColor(fileFill)) {
                // The outline runs down the left edge, along the bottom and up the right edge only
                // as far as y 28. It then steps in to x 48 and climbs to the top, which leaves the
                // top-right 24 by 28 block open. Each curve with offsets 1.1 and 2 rounds a corner
                // with radius 2.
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
            // folded corner
            path(fill = SolidColor(fileFill)) {
                // A triangle from (52, 1.2) to (71.9, 24) that stays 4 units clear of the notch
                // edges at x 48 and y 28, so an unfilled strip separates the fold from the body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and "PDF" lettering
            path(fill = SolidColor(Color.White)) {
                // A 60 by 49 rectangle from (6, 41) to (66, 90), leaving 6 units of red at the
                // sides and bottom; the lettering shares this white path and lies on the red top
                // of the file.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
                curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
                lineTo(9.9f, 16.3f)
                verticalLineToRelative(4.4f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The P's counter winds opposite to its outline, so under the builder's default
                // non-zero fill it stays a hole that shows red. The D's counter below works the
                // same way, and the F needs none.
                moveTo(10.5f, 13.4f)
                curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(18.4f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(18.4f, 6.4f)
                close()
                moveTo(22.5f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(31.6f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                lineTo(38f, 12.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(31.6f, 6.4f)
                close()
            }
            // PDF symbol
            path(fill = SolidColor(fileFill), stroke = SolidColor(fileFill), strokeLineWidth = 0.75f) {
                // Filled and also stroked 0.75 wide in the same red, so each edge, holes included,
                // spreads 0.375 units per side. The first outline is the whole glyph; each of the
                // four later subpaths winds the other way and leaves a white gap.
                moveTo(33.5f, 46.538f)
                curveToRelative(-2.3f, 0f, -4.1f, 1.9f, -4.1f, 4.1f)
                curveToRelative(0f, 2.8f, 1.6f, 6.3f, 3.2f, 9.6f)
                curveToRelative(-1.3f, 4f, -2.7f, 8.3f, -4.6f, 11.9f)
                curveToRelative(-3.8f, 1.5f, -7.2f, 2.6f, -9.2f, 4.3f)
                lineToRelative(-0.1f, 0.1f)
                curveToRelative(-0.7f, 0.8f, -1.2f, 1.8f, -1.2f, 2.9f)
                curveToRelative(0f, 2.3f, 1.9f, 4.1f, 4.1f, 4.1f)
                curveToRelative(1.1f, 0f, 2.2f, -0.4f, 2.9f, -1.2f)
                curveToRelative(0f, 0f, 0.1f, 0f, 0.1f, -0.1f)
                curveToRelative(1.5f, -1.8f, 3.3f, -5.1f, 4.9f, -8f)
                curveToRelative(3.6f, -1.4f, 7.5f, -2.9f, 11.1f, -3.8f)
                curveToRelative(2.7f, 2.2f, 6.6f, 3.6f, 9.8f, 3.6f)
                curveToRelative(2.3f, 0f, 4.1f, -1.9f, 4.1f, -4.1f)
                curveToRelative(0f, -2.3f, -1.9f, -4.1f, -4.1f, -4.1f)
                curveToRelative(-2.6f, 0f, -6.3f, 0.9f, -9.1f, 1.9f)
                curveToRelative(-2.3f, -2.2f, -4.4f, -4.9f, -6f, -7.8f)
                curveToRelative(1.1f, -3.4f, 2.4f, -6.7f, 2.4f, -9.3f)
                curveToRelative(-0.1f, -2.3f, -1.9f, -4.1f, -4.2f, -4.1f)
                close()
                moveTo(33.5f, 48.938f)
                curveToRelative(0.9f, 0f, 1.6f, 0.7f, 1.6f, 1.6f)
                curveToRelative(0f, 1.2f, -0.7f, 3.5f, -1.4f, 5.9f)
                curveToRelative(-1f, -2.4f, -1.9f, -4.7f, -1.9f, -5.9f)
                curveToRelative(0.1f, -0.8f, 0.8f, -1.6f, 1.7f, -1.6f)
                close()
                moveTo(34.2f, 63.038f)
                curveToRelative(1.2f, 2f, 2.7f, 3.8f, 4.3f, 5.4f)
                curveToRelative(-2.4f, 0.7f, -4.8f, 1.5f, -7.2f, 2.4f)
                curveToRelative(1.2f, -2.5f, 2.1f, -5.2f, 2.9f, -7.8f)
                close()
                moveTo(50.4f, 68.338f)
                curveToRelative(0.9f, 0f, 1.6f, 0.7f, 1.6f, 1.6f)
                curveToRelative(0f, 0.9f, -0.7f, 1.6f, -1.6f, 1.6f)
                curveToRelative(-1.9f, 0f, -4.5f, -0.8f, -6.6f, -2f)
                curveToRelative(2.4f, -0.6f, 5.1f, -1.2f, 6.6f, -1.2f)
                close()
                moveTo(25.9f, 75.638f)
                curveToRelative(-1.2f, 2.1f, -2.3f, 4f, -3.1f, 5f)
                curveToRelative(-0.3f, 0.3f, -0.6f, 0.4f, -1.1f, 0.4f)
                curveToRelative(-0.9f, 0f, -1.6f, -0.7f, -1.6f, -1.6f)
                curveToRelative(0f, -0.4f, 0.2f, -0.9f, 0.4f, -1.1f)
                curveToRelative(0.9f, -0.8f, 3f, -1.7f, 5.4f, -2.7f)
                close()
            }
        }.build()
        return _VividPdf!!
    }

/**
 * File-private cache for the getter: null until the first read, and no code here clears it.
 */
private var _VividPdf: ImageVector? = null
