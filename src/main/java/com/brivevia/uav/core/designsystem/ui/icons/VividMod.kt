/*
 * Builds a 72 by 96 page-shaped vector icon as an extension property on DocumentIcons and keeps it
 * in a file-private field, so it is built on the first read and later reads return that same
 * ImageVector. The image is four filled paths, painted in the order they are declared: a page with
 * a notch cut from its top-right corner, a triangle inside that notch, a white panel with label
 * glyphs, and a music-note shape. Each path paints over the ones before it, so changing their
 * order changes what shows.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter checks the cache first and builds only while it is null. The cache is written only
 * here and never reset, so the first instance is kept.
 */
val DocumentIcons.VividMod: ImageVector
    get() {
        if (cachedVividMod != null) return cachedVividMod!!
        // The viewport equals the default size, so at the default size one path unit is one dp.
        cachedVividMod = ImageVector.Builder(
            name = "VividMod", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The Background
                moveTo(0f, 2f)
                // From (0,2) the outline runs down the left edge and round the 2-unit bottom
                // corners, then rises on the right only to y=28. It steps left to x=50 and up to
                // y=0, which leaves a region 24 wide and 28 tall at the top right unfilled.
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
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The Folded Corner
                moveTo(71.9f, 24.0f)
                // The path starts at (71.9,24), curves to (71.5,23), runs diagonally to (52,1.2),
                // then drops to (52,24) and returns along y=24. The triangle this makes stays 4
                // units clear of the notch edges at x=48 and y=28.
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // This path comes after both page paths, so its white fill covers the page color
            // wherever they overlap.
            path(
                fill = SolidColor(Color.White), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The White Panel and Label
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The label glyphs sit in the band y≈6..21, left of the notch at x=48, so they are
                // drawn over page color.
                moveTo(7.3f, 6.5f)
                lineTo(10.0f, 6.5f)
                lineToRelative(1.9f, 6.9f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.2f, 0.4f, 2.2f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.3f, 0.4f, -2.2f)
                lineToRelative(1.9f, -6.9f)
                horizontalLineToRelative(2.7f)
                lineToRelative(0.9f, 14.2f)
                lineTo(16f, 20.7f)
                lineToRelative(-0.5f, -7.9f)
                curveToRelative(-0.1f, -0.9f, 0f, -2.2f, 0f, -2.2f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.3f, 1.4f, -0.5f, 2.3f)
                lineToRelative(-1.5f, 5.4f)
                lineTo(11f, 18.3f)
                lineToRelative(-1.5f, -5.4f)
                curveToRelative(-0.2f, -0.8f, -0.5f, -2.3f, -0.5f, -2.3f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.2f)
                lineToRelative(-0.5f, 7.9f)
                lineTo(6.4f, 20.7f)
                lineToRelative(0.9f, -14.2f)
                close()
                moveTo(25.5f, 6.2f)
                curveToRelative(3.5f, 0f, 5.7f, 3f, 5.7f, 7.3f)
                reflectiveCurveToRelative(-2.2f, 7.4f, -5.7f, 7.4f)
                reflectiveCurveToRelative(-5.7f, -3.1f, -5.7f, -7.4f)
                curveToRelative(0f, -4.2f, 2.2f, -7.3f, 5.7f, -7.3f)
                close()
                // This inner loop runs bottom, right, top, left, which is the opposite direction
                // to the outer loop that starts at (25.5,6.2). Under NonZero the two windings
                // cancel, so it cuts a hole and leaves a ring. Reversing either loop would fill
                // the hole.
                moveTo(25.5f, 18.6f)
                curveToRelative(2f, 0f, 3.2f, -2f, 3.2f, -5.1f)
                curveToRelative(0f, -3f, -1.2f, -4.9f, -3.2f, -4.9f)
                reflectiveCurveToRelative(-3.2f, 1.9f, -3.2f, 4.9f)
                curveToRelative(0f, 3.1f, 1.2f, 5.1f, 3.2f, 5.1f)
                close()
                moveTo(33.1f, 6.5f)
                lineTo(37.0f, 6.5f)
                curveToRelative(3.5f, 0f, 5.7f, 2.6f, 5.7f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.1f, -5.7f, 7.1f)
                horizontalLineToRelative(-3.9f)
                lineTo(33.1f, 6.5f)
                close()
                // The same counter-winding applies here: this loop cancels the inside of the
                // outline started at (33.1,6.5).
                moveTo(36.9f, 18.5f)
                curveToRelative(2.1f, 0f, 3.3f, -1.7f, 3.3f, -4.9f)
                reflectiveCurveToRelative(-1.3f, -4.9f, -3.3f, -4.9f)
                horizontalLineToRelative(-1.4f)
                verticalLineToRelative(9.8f)
                horizontalLineToRelative(1.4f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF003399)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // Music Note
                moveTo(47f, 66f)
                // Both note heads and the bar joining them form one closed outline. From (47,66)
                // the four curves reach (50.8,71.8), since x = 47−8+3.4+2+6.4 and y =
                // 66+3.4+8+0.4−6. The right stem then rises to y=47.9.
                curveToRelative(-3.1f, -1.2f, -6.7f, 0.3f, -8.0f, 3.4f)
                curveToRelative(-1.2f, 3.1f, 0.3f, 6.7f, 3.4f, 8.0f)
                curveToRelative(0.6f, 0.3f, 1.3f, 0.4f, 2.0f, 0.4f)
                curveToRelative(3.5f, 0.1f, 6.4f, -2.6f, 6.4f, -6.0f)
                verticalLineTo(47.9f)
                curveToRelative(-0.2f, 0f, -0.3f, 0.1f, -0.5f, 0.1f)
                curveToRelative(-6.8f, 1.9f, -13.5f, 3.9f, -20.3f, 5.8f)
                curveToRelative(-0.6f, 0.2f, -0.6f, 0.5f, -0.6f, 1.0f)
                verticalLineToRelative(16.8f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.1f, -0.4f)
                curveToRelative(-2.5f, -0.9f, -4.7f, -0.4f, -6.5f, 1.4f)
                curveToRelative(-1.8f, 1.7f, -2.3f, 4.3f, -1.3f, 6.6f)
                curveToRelative(1.3f, 3.1f, 4.9f, 4.6f, 8.0f, 3.4f)
                curveToRelative(2.3f, -1.0f, 3.8f, -3.2f, 3.8f, -5.7f)
                // The left stem climbs back to y=61.3 at x=32.3. The next curves and the line to
                // (48,56) form the underside of the bar, and the right side then drops to
                // (48,66.4).
                verticalLineTo(61.3f)
                curveToRelative(0f, -0.7f, 0.2f, -0.9f, 0.9f, -1.1f)
                curveToRelative(3.3f, -0.9f, 6.6f, -1.9f, 10.0f, -2.8f)
                lineTo(48.0f, 56.0f)
                verticalLineToRelative(10.4f)
                curveToRelative(-0.5f, -0.2f, -0.7f, -0.3f, -1.0f, -0.4f)
                close()
            }
        }.build()

        // The value is non-null here, because the assignment above runs whenever the cache was
        // empty.
        return cachedVividMod!!
    }

/**
 * The field is null until the first getter call, and only that getter writes to it.
 */
private var cachedVividMod: ImageVector? = null
