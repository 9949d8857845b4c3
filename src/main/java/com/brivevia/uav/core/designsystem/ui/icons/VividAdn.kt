/*
 * Builds a document-style icon as a Compose ImageVector, exposed as an extension property on
 * DocumentIcons and cached in a private top-level variable so the path data is assembled only on
 * the first read. Four paths are added in paint order: a page outline with a notch cut from its
 * top-right corner, a folded-corner triangle inside that notch, a white layer holding a content
 * rectangle and small label glyphs, and artwork painted over the white rectangle. Later paths
 * cover earlier ones, so reordering the path calls changes what is visible.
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

/**
 * The getter is the only writer of the backing variable: the first call builds the image, and each
 * later call returns that same instance.
 */
val DocumentIcons.VividAdn: ImageVector
    get() {
        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_VividAdn != null) return _VividAdn!!
        // The viewport of 72 by 96 matches the default size of 72 by 96 dp, so at default size one
        // path unit is one dp; at other sizes every coordinate scales by the same ratio, for
        // example a 36 dp width halves them all.
        _VividAdn = ImageVector.Builder(
            name = "VividAdn",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Traces the outline with 2-unit rounded corners: down the left edge to y=94,
                // along the bottom to x=70, up the right edge only as far as y=28, then in to x=50
                // and up to y=0, leaving the region x 48..72, y 0..28 open for the folded corner.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the inner corner of the notch so the edge ends at (48,26) before rising
                // to the top.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This absolute curve rounds the top-left corner and returns to the start point
                // (0,2).
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // Triangle from (52,1.2) down to (52,24) and across to (71.9,24), with a small
                // bevel near (71.5,23). It sits 4 units inside the notch edges at x=48 and y=28,
                // so a 4-unit gap separates it from the page body.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Content area and label text
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // White fill painted over the page: a 60 by 49 rectangle from (6,41) to (66,90),
                // which the last path's artwork is drawn on.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Label text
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
                // This inner subpath winds opposite to the glyph outline above it, so under the
                // default NonZero fill rule it becomes a hole and the page shows through.
                moveTo(11.8f, 15f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15f)
                horizontalLineToRelative(2f)
                close()
                // The second glyph spans x 18.7..28.8 within the same 6.4..20.7 height band as the
                // first.
                moveTo(18.7f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(18.7f, 6.4f)
                close()
                // It runs up its right side and down its left, against the clockwise outer
                // contour, so it is cut out as a hole for the same winding reason.
                moveTo(22.8f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                lineTo(22f, 9.3f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // The third glyph is a single closed outline from x 31.9 to 41.5, with no inner
                // subpath.
                moveTo(31.9f, 6.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                lineTo(38.4f, 6.4f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(31.9f, 6.4f)
                close()
            }
            // Content artwork
            path(
                fill = SolidColor(Color(0xFF999999)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineMiter = 4f,
                strokeLineJoin = DefaultStrokeLineJoin,
                pathFillType = DefaultFillType
            ) {
                // Stacked layers
                moveTo(54.6f, 70.3f)
                // The four stacked subpaths are bands that start at x=40 and bulge right to about
                // x=54.6. They sit to the right of the badge, whose right edge is x=38, so they do
                // not overlap it.
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.4f, 2.1f)
                reflectiveCurveToRelative(-5f, 0.8f, -8.3f, 0.8f)
                horizontalLineToRelative(-2.8f)
                verticalLineToRelative(5.2f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.2f, -0.1f, -5.2f, -0.1f, -5.2f)
                close()
                moveTo(42.8f, 66.5f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f)
                horizontalLineToRelative(2.8f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.3f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.4f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.1f, 0.6f, -4.9f, 0.9f, -8.2f, 0.8f)
                close()
                moveTo(42.8f, 60f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, -0.1f)
                verticalLineToRelative(5.3f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                verticalLineToRelative(-5.1f)
                curveToRelative(-0.1f, 0.9f, -1.2f, 1.6f, -3.5f, 2.1f)
                curveToRelative(-2.3f, 0.4f, -5.1f, 0.7f, -8.4f, 0.7f)
                close()
                moveTo(42.8f, 52.6f)
                curveToRelative(-1f, 0f, -1.9f, 0f, -2.8f, 0.1f)
                verticalLineToRelative(5.9f)
                curveToRelative(0.9f, 0.1f, 1.9f, 0.1f, 2.8f, 0.1f)
                curveToRelative(3.3f, 0f, 6.1f, -0.3f, 8.4f, -0.9f)
                curveToRelative(2.2f, -0.6f, 3.4f, -1.3f, 3.5f, -2.1f)
                curveToRelative(-0.1f, -0.9f, -1.2f, -1.6f, -3.5f, -2.2f)
                curveToRelative(-2.3f, -0.6f, -5.1f, -0.8f, -8.4f, -0.9f)
                close()
                // Letter cutout
                moveTo(26.7f, 60.9f)
                // This small triangle winds the same way as the badge, while the letter winds
                // against it. Under NonZero the letter area sums to zero and is cut out of the
                // badge, but this triangle inside the letter sums to nonzero again and is filled.
                curveToRelative(-0.1f, 0.3f, -0.3f, 1.3f, -0.7f, 3f)
                lineToRelative(-0.7f, 2.9f)
                horizontalLineToRelative(2.9f)
                lineToRelative(-0.7f, -2.9f)
                curveToRelative(-0.4f, -1.7f, -0.7f, -2.7f, -0.7f, -3f)
                horizontalLineToRelative(-0.1f)
                close()
                // Badge
                moveTo(16.4f, 51.4f)
                // The badge quadrilateral runs from x=16.4 to x=38 and is taller on its right side
                // (47.6 to 83.4) than on its left (51.4 to 79.7).
                verticalLineToRelative(28.3f)
                lineTo(38f, 83.4f)
                lineTo(38f, 47.6f)
                lineToRelative(-21.6f, 3.8f)
                close()
                // Letter
                moveTo(29.6f, 72.5f)
                // The letter outline goes up its left side and down its right, the opposite
                // direction to the badge; that opposite winding is what makes the letter a cutout.
                lineToRelative(-0.8f, -3.2f)
                lineToRelative(-4f, -0.1f)
                lineToRelative(-0.8f, 3f)
                lineToRelative(-2.5f, -0.2f)
                lineToRelative(3.8f, -13.5f)
                lineToRelative(2.9f, -0.2f)
                lineToRelative(4.2f, 14.3f)
                lineToRelative(-2.8f, -0.1f)
                close()
            }
        }.build()
        // Returns the cached instance; the `!!` is needed again because the var cannot be
        // smart-cast.
        return _VividAdn!!
    }

/**
 * Backing cache, null until the getter first runs; being private to this file, it is assigned only
 * by that getter.
 */
private var _VividAdn: ImageVector? = null
