/*
 * Builds a 72 by 96 page-shaped vector icon on first access and stores it in a file-private field,
 * so every later read returns the same ImageVector. Four filled paths are painted in order, and
 * each paints over the ones before it: a page with a notch cut from its top-right corner, a
 * triangle in that notch, a white panel with label glyphs, and a film-strip frame. The strip's
 * perforations and play triangle are loops wound opposite to the frame, so under NonZero filling
 * they become holes and the white panel shows through them.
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
 * Each read checks the cache and builds only while it is null. Nothing in this file resets the
 * cache, so the first instance built is kept.
 */
val DocumentIcons.VividMov: ImageVector
    get() {
        if (cachedVividMov != null) return cachedVividMov!!
        // The viewport matches the default size, so coordinates map one-to-one to dp at that size.
        cachedVividMov = ImageVector.Builder(
            name = "VividMov", defaultWidth = 72.dp, defaultHeight = 96.dp,
            viewportWidth = 72f, viewportHeight = 96f,
        ).apply {
            // Background
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The outline is the same as the other page icons: it rises on the right only to
                // y=28 and cuts in to x=48 with a rounded corner, which leaves the top-right 24 by
                // 28 region unfilled.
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
                fill = SolidColor(Color(0xFFFF6600)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The path runs from (71.9,24) through (71.5,23) diagonally to (52,1.2), then down
                // to (52,24) and back. The triangle this makes keeps a 4-unit gap from the notch
                // edges.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel and label
            path(
                fill = SolidColor(Color.White), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // The panel spans x 6..66 and y 41..90. Because it is painted after the page, it
                // covers the page color there.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // The glyphs occupy y≈6.1..20.9 and stay left of x=48, so they fall on page color
                // rather than on the notch.
                moveTo(7.0f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineToRelative(1.2f, 6.0f)
                curveToRelative(0.2f, 0.9f, 0.4f, 2.4f, 0.4f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(0.2f, -1.5f, 0.4f, -2.4f)
                lineToRelative(1.2f, -6.0f)
                horizontalLineToRelative(3.3f)
                lineToRelative(0.8f, 14.3f)
                lineTo(15.0f, 20.7f)
                lineToRelative(-0.3f, -6.4f)
                curveToRelative(-0.1f, -1.1f, 0f, -2.4f, 0f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.4f)
                lineToRelative(-0.8f, 4.1f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-0.8f, -4.1f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.4f, -0.4f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.1f, 1.3f, 0f, 2.4f)
                lineToRelative(-0.4f, 6.4f)
                lineTo(6.1f, 20.7f)
                lineTo(7.0f, 6.4f)
                close()
                moveTo(25.3f, 6.1f)
                curveToRelative(3.4f, 0f, 5.3f, 3.1f, 5.3f, 7.3f)
                curveToRelative(0f, 4.2f, -1.9f, 7.5f, -5.3f, 7.5f)
                reflectiveCurveTo(20.0f, 17.7f, 20.0f, 13.4f)
                curveToRelative(0f, -4.1f, 1.9f, -7.3f, 5.3f, -7.3f)
                close()
                // This loop runs bottom, right, top, left, the opposite direction to the loop from
                // (25.3,6.1). The windings cancel under NonZero, which leaves a ring instead of a
                // solid oval.
                moveTo(25.3f, 17.8f)
                curveToRelative(1.5f, 0f, 2.2f, -1.8f, 2.2f, -4.3f)
                reflectiveCurveToRelative(-0.7f, -4.2f, -2.2f, -4.2f)
                reflectiveCurveTo(23f, 11f, 23f, 13.5f)
                reflectiveCurveToRelative(0.7f, 4.3f, 2.3f, 4.3f)
                close()
                // This is a single outline with no inner loop, so it fills solid. It goes from
                // (32,6.4) to (42,6.4) at the top and narrows to the bottom edge at x 35.5..38.5.
                moveTo(32.0f, 6.4f)
                horizontalLineToRelative(3.2f)
                lineToRelative(1.5f, 8.1f)
                curveToRelative(0.2f, 0.9f, 0.3f, 2.3f, 0.3f, 2.3f)
                reflectiveCurveToRelative(0.1f, -1.4f, 0.3f, -2.3f)
                lineToRelative(1.5f, -8.1f)
                lineTo(42.0f, 6.4f)
                lineToRelative(-3.5f, 14.3f)
                horizontalLineToRelative(-3.0f)
                lineTo(32.0f, 6.4f)
                close()
            }
            // Film strip
            path(
                fill = SolidColor(Color(0xFFFF6600)), stroke = null,
                strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4f, pathFillType = NonZero,
            ) {
                // Frame
                moveTo(13f, 83.1f)
                horizontalLineToRelative(46f)
                lineTo(59f, 47.9f)
                lineTo(13f, 47.9f)
                verticalLineToRelative(35.2f)
                close()
                // Perforation holes
                moveTo(21.9f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(38.8f, 80.4f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                close()
                moveTo(50.1f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
                moveTo(50.1f, 76.4f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 50.3f)
                lineTo(47.0f, 50.3f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(41.6f, 76.4f)
                lineTo(47.0f, 76.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                lineToRelative(0.1f, -3.9f)
                close()
                moveTo(33.2f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-3.9f)
                close()
                // Play button
                moveTo(32.4f, 60.0f)
                lineToRelative(7.2f, 4.1f)
                curveToRelative(1.3f, 0.8f, 1.3f, 2.0f, 0f, 2.8f)
                lineTo(32.4f, 71.0f)
                curveToRelative(-1.3f, 0.8f, -2.4f, 0.1f, -2.4f, -1.4f)
                verticalLineToRelative(-8.3f)
                curveToRelative(0f, -1.4f, 1.1f, -2.1f, 2.4f, -1.3f)
                close()
                moveTo(24.7f, 50.3f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(24.7f, 76.4f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(3.9f)
                horizontalLineToRelative(-5.4f)
                verticalLineToRelative(-3.9f)
                close()
                moveTo(16.4f, 50.3f)
                horizontalLineToRelative(5.5f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-5.5f)
                verticalLineToRelative(-4.0f)
                close()
            }
        }.build()

        // The assignment above runs whenever the cache was null, so `!!` holds here.
        return cachedVividMov!!
    }

/**
 * The field is private to this file and starts as null; only the VividMov getter assigns it.
 */
private var cachedVividMov: ImageVector? = null
