/*
 * Defines a 72 by 96 vector image of a page with a folded top-right corner, built once on first
 * access and then reused from a file-level cache. The getter returns the cached instance if there
 * is one. Otherwise it assembles five paths in an ImageVector.Builder, builds the result and
 * stores it before returning. Paths are painted in the order they are declared, so each later path
 * covers the earlier ones: the page body, the fold, a white panel with glyph contours, stacked
 * shapes on the panel, then stroked shapes on top.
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
 * Lazily built `VividOdb` vector, reused after the first access.
 */
private var cachedVividOdb: ImageVector? = null

/**
 * Extension property with a custom getter, so every read runs the cache check below instead of
 * reading a stored field.
 */
val DocumentIcons.VividOdb: ImageVector
    get() {
        // The cache is only assigned in the also block at the end, so the first read pays for
        // construction and every later read returns that same ImageVector instance.
        cachedVividOdb?.let { return it }
        // The viewport size equals the default size in dp, so one path unit maps to one dp at
        // default size. Drawn at 144 by 192 dp, the point (6, 41) lands at (12, 82).
        return ImageVector.Builder(
            name = "VividOdb",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // Page body: it starts at (0, 2), runs down to y 94 and rounds a 2-unit corner to (2,
            // 96). It crosses to (70, 96) and rounds up to (72, 94), but then rises only to y 28
            // and steps in to x 50, leaving a 24 by 28 notch at the top right for the fold.
            path(
                fill = SolidColor(Color(0xFFA03537)),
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
                verticalLineTo(28f)
                horizontalLineTo(50f)
                // Rounds the notch's inner corner from (50, 28) to (48, 26) before the outline
                // climbs to the top edge at y 0.
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                // This absolute curve forms the top-left rounded corner and returns to the start
                // point (0, 2).
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // Fold triangle inside the notch: a short curve from (71.9, 24) to (71.5, 23), a
            // diagonal up to (52, 1.2), a drop to (52, 24) and a 19.9-unit run back to x 71.9.
            // This leaves a gap of about 2 units to the page body on the left (x 50 to 52) and
            // below (y 24 to 28).
            path(
                fill = SolidColor(Color(0xFFA03537)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn over the page body. It holds a rectangular panel plus glyph
            // contours near the top left, all in one path so they share the fill.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The panel spans x 6 to 66 and y 41 to 90, which is 60 by 49 units, well inside
                // the page outline.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // Each glyph is an outer contour followed by a contour inside it. Under the
                // default nonzero fill rule, the inner one shows as a hole only if it winds
                // opposite to the outer one, so reversing either contour's direction changes what
                // is drawn.
                moveTo(11.9f, 6.1f)
                curveToRelative(3.8f, 0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                // reflectiveCurveToRelative mirrors the previous segment's second control point to
                // get its own first control point, which keeps the join smooth. Because it depends
                // on the curve just before it, reordering these calls changes the shape.
                reflectiveCurveToRelative(-5.8f, -3.2f, -5.8f, -7.5f)
                curveToRelative(0f, -4.1f, 2f, -7.3f, 5.8f, -7.3f)
                close()
                moveTo(11.9f, 17.8f)
                curveToRelative(1.7f, 0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                reflectiveCurveToRelative(0.8f, 4.3f, 2.5f, 4.3f)
                close()
                moveTo(20.4f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                // Returns absolutely to the contour's start at (20.4, 6.4), so close adds no
                // further segment.
                lineTo(20.4f, 6.4f)
                close()
                moveTo(24.5f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                moveTo(33.1f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(2.5f, 0f, 4.2f, 1.3f, 4.2f, 3.7f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.7f, 3f)
                curveToRelative(1.6f, 0.5f, 2.1f, 1.9f, 2.1f, 3.2f)
                curveToRelative(0f, 3.1f, -2f, 4.3f, -4.4f, 4.3f)
                horizontalLineToRelative(-4.4f)
                lineTo(33.1f, 6.4f)
                close()
                moveTo(37.3f, 12f)
                curveToRelative(0.6f, 0f, 0.9f, -0.6f, 0.9f, -1.4f)
                reflectiveCurveToRelative(-0.3f, -1.3f, -1f, -1.3f)
                horizontalLineToRelative(-0.8f)
                lineTo(36.4f, 12f)
                horizontalLineToRelative(0.9f)
                close()
                moveTo(37.5f, 17.8f)
                curveToRelative(0.8f, 0f, 1.2f, -0.7f, 1.2f, -1.6f)
                curveToRelative(0f, -0.9f, -0.3f, -1.5f, -1.1f, -1.5f)
                horizontalLineToRelative(-1.2f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(1.1f)
                close()
            }
            // Three stacked shapes in the page fill, painted over the white panel. They are a
            // bottom tier starting at (34.937, 84.73), a middle tier at (34.937, 73.53) and a top
            // shape at (34.637, 62.43), each a separate closed contour.
            path(
                fill = SolidColor(Color(0xFFA03537)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                moveTo(34.937f, 84.73f)
                curveToRelative(-4.8f, -0.2f, -9.1f, -1.7f, -11.4f, -4f)
                curveToRelative(-0.7f, -0.6f, -1.4f, -1.5f, -1.7f, -2.1f)
                // With the curves above, this short step and the 4.5 rise trace the bottom tier's
                // left side: y goes 84.73, 80.73, 78.63, 78.23 and then 73.73.
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.5f)
                curveToRelative(0f, -4.5f, 0f, -4.5f, 0.1f, -4.1f)
                curveToRelative(0.2f, 1f, 0.8f, 2f, 1.7f, 2.8f)
                curveToRelative(0.6f, 0.5f, 1.8f, 1.4f, 2.8f, 1.9f)
                curveToRelative(1.7f, 0.9f, 3.9f, 1.5f, 6.2f, 1.8f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.5f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.2f, 0.4f)
                curveToRelative(-0.7f, 1.4f, -1.9f, 2.6f, -3.5f, 3.6f)
                curveToRelative(-3.1f, 1.8f, -7.8f, 2.8f, -12.4f, 2.6f)
                close()
                moveTo(34.937f, 73.53f)
                curveToRelative(-4.2f, -0.2f, -8.1f, -1.4f, -10.6f, -3.2f)
                curveToRelative(-0.6f, -0.4f, -1.4f, -1.2f, -1.7f, -1.6f)
                curveToRelative(-0.3f, -0.4f, -0.6f, -0.9f, -0.8f, -1.4f)
                lineToRelative(-0.2f, -0.4f)
                verticalLineToRelative(-4.4f)
                curveToRelative(0f, -4.4f, 0f, -4.4f, 0.1f, -4.1f)
                curveToRelative(0.2f, 0.7f, 0.5f, 1.5f, 1.1f, 2.1f)
                curveToRelative(0.3f, 0.4f, 0.8f, 0.9f, 1.1f, 1.1f)
                curveToRelative(0.1f, 0.1f, 0.4f, 0.2f, 0.6f, 0.4f)
                curveToRelative(2f, 1.4f, 4.8f, 2.4f, 8f, 2.9f)
                curveToRelative(1.4f, 0.2f, 1.9f, 0.2f, 3.9f, 0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, -0.2f)
                curveToRelative(2.3f, -0.3f, 4.4f, -1f, 6.2f, -1.8f)
                curveToRelative(1f, -0.5f, 2.2f, -1.3f, 2.8f, -1.9f)
                curveToRelative(0.8f, -0.8f, 1.4f, -1.8f, 1.7f, -2.8f)
                curveToRelative(0.1f, -0.3f, 0.1f, -0.3f, 0.1f, 4.1f)
                verticalLineToRelative(4.4f)
                lineToRelative(-0.3f, 0.6f)
                curveToRelative(-0.5f, 0.9f, -0.8f, 1.4f, -1.4f, 2f)
                curveToRelative(-0.6f, 0.6f, -1.2f, 1.1f, -2f, 1.5f)
                curveToRelative(-3.2f, 1.8f, -7.9f, 2.8f, -12.5f, 2.5f)
                close()
                // Unlike the two tiers, the top shape has no straight vertical runs. Its outline
                // is made of curves only, going from the bottom centre round the left, across the
                // top and back.
                moveTo(34.637f, 62.43f)
                curveToRelative(-2.8f, -0.2f, -5f, -0.7f, -7.1f, -1.5f)
                curveToRelative(-2.5f, -1f, -4.3f, -2.3f, -5.2f, -3.9f)
                curveToRelative(-0.2f, -0.3f, -0.4f, -0.7f, -0.5f, -1.2f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -1.4f, -0.1f, -2f)
                curveToRelative(0.6f, -3.2f, 4.9f, -5.8f, 10.7f, -6.7f)
                curveToRelative(1.4f, -0.2f, 1.9f, -0.2f, 3.9f, -0.2f)
                reflectiveCurveToRelative(2.5f, 0f, 3.9f, 0.2f)
                curveToRelative(2.3f, 0.3f, 4.4f, 1f, 6.2f, 1.8f)
                curveToRelative(2.6f, 1.3f, 4.2f, 3f, 4.5f, 4.8f)
                curveToRelative(0.1f, 0.5f, 0.1f, 1.6f, -0.1f, 2f)
                curveToRelative(-0.3f, 1f, -0.7f, 1.6f, -1.5f, 2.4f)
                curveToRelative(-2.1f, 2.2f, -5.8f, 3.6f, -10.4f, 4.1f)
                curveToRelative(-0.6f, 0.2f, -3.7f, 0.2f, -4.3f, 0.2f)
                close()
            }
            // Final layer: two shapes in the page fill with a 0.75-unit white stroke. They are
            // drawn last so the stroke outlines them against the same-coloured stacked shapes
            // beneath.
            path(
                fill = SolidColor(Color(0xFFA03537)),
                stroke = SolidColor(Color(0xFFFFFFFF)),
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The first shape starts at (38.5, 55.7), inside the area of the top stacked
                // shape.
                moveTo(38.5f, 55.7f)
                horizontalLineToRelative(1.7f)
                curveToRelative(2.5f, 0.2f, 4.5f, 0.8f, 6.5f, 1.6f)
                curveToRelative(3.7f, -1.7f, 9.1f, -0.4f, 12.4f, 0.9f)
                curveToRelative(-4.3f, -0.4f, -9.3f, 0f, -12.2f, 1.7f)
                curveToRelative(-2.9f, -2.4f, -8.5f, -3f, -13.7f, -2.4f)
                curveToRelative(1.4f, -1f, 3.1f, -1.5f, 5.3f, -1.8f)
                close()
                // The second shape starts near the top shape's lower edge. Its curves reach left
                // to about x 13, past the stacked shapes and onto the white panel.
                moveTo(37.2f, 62.3f)
                curveToRelative(-3f, 0.2f, -5.5f, 1.2f, -7.2f, 2.6f)
                curveToRelative(-5f, -2.3f, -13.7f, -1.3f, -17f, 1.8f)
                curveToRelative(-0.3f, 0.2f, -0.6f, 0.4f, -0.5f, 0.7f)
                curveToRelative(2.8f, -0.9f, 6.3f, -1.6f, 9.9f, -1.3f)
                curveToRelative(3.5f, 0.3f, 6.2f, 1.5f, 8.2f, 3.1f)
                curveToRelative(3.6f, -3.3f, 9f, -5.1f, 15.9f, -5f)
                curveToRelative(-2.4f, -1.4f, -5.8f, -2.3f, -9.3f, -1.9f)
                close()
            }
        }.build().also { cachedVividOdb = it }
    }
