/*
 * Lazily builds the 72 by 96 vector icon for .au files on the first read of the DocumentIcons
 * extension property, stores it in a file-private variable and returns that stored instance on
 * every later read. The paths are drawn in order: a blue page with a notched top-right corner, a
 * blue fold triangle inside the notch, a white path combining a lower panel with the letters at
 * the top, and a blue music note painted over that panel, which is why the note comes last.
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

/** File-type marker icon for `.au` audio files. */
val DocumentIcons.VividAu: ImageVector
    get() {
        // A stored value short-circuits the build, so the path commands below run once per cached
        // icon.
        if (_VividAu != null) {
            return _VividAu!!
        }
        // Since the viewport and default size match, every coordinate below reads directly as dp
        // at 72 by 96.
        _VividAu = ImageVector.Builder(
            name = "VividAu",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Dog-eared page (full slab minus top-right corner)
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                // The right edge climbs only to y 28 and the top edge starts at x 48, cutting the
                // corner away; the notch's inner corner near (48, 28) is rounded by the curve that
                // follows.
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
                fill = SolidColor(Color(0xFF003399)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                // The diagonal from (71.5, 23) to (52, 1.2) forms the fold's slanted edge, while
                // its vertical and horizontal edges sit 4 units inside the notch.
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // "AU" label
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The white panel and both letters are subpaths of one path, so they share one
                // fill; the panel covers x 6 to 66 and y 41 to 90.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // 'A'
                moveTo(9f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3f)
                horizontalLineToRelative(-3f)
                lineToRelative(-0.6f, 3f)
                lineTo(5.4f, 20.7f)
                lineTo(9f, 6.4f)
                close()
                // The A's counter is wound opposite to the outer outline, so the nonzero fill
                // leaves it open.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // 'U'
                moveTo(18.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(21.8f, 16f)
                curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                // reflectiveCurveToRelative mirrors the previous curve's second control point
                // about the current point, so the right half of the inner bowl matches the left.
                reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f)
                lineTo(24.8f, 6.4f)
                lineTo(28f, 6.4f)
                lineTo(28f, 16f)
                curveToRelative(0f, 3f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(18.5f, 6.4f)
                close()
            }
            // Music note glyph
            path(
                fill = SolidColor(Color(0xFF003399)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The note ends where it starts: the last curve runs from (48, 66.4) back to (47,
                // 66), joining the right stem's inner edge onto the right note head.
                moveTo(47f, 66f)
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8f, 3.4f)
                curveToRelative(2.3f, -1f, 3.8f, -3.2f, 3.8f, -5.7f)
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10f, -2.8f)
                lineTo(48f, 56f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1f, -0.4f)
                close()
            }
        }.build()
        return _VividAu!!
    }

/**
 * This file-private cache is separate from the .asx icon's cache.
 */
private var _VividAu: ImageVector? = null
