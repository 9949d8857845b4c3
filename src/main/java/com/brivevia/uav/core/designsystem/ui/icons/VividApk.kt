/*
 * Builds a 72 by 96 document icon as a Compose ImageVector on first access and caches it in a
 * top-level variable, so later reads return that same object. The builder fills four paths in
 * order, and each later path paints over the earlier ones. The first two are a dark page and its
 * dark folded corner. The third is a white layer, and the fourth is a green figure placed on the
 * white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector; it is null until the getter first runs, and the getter then stores the
 * result here.
 */
private var _VividApk: ImageVector? = null

/**
 * Width and height in dp equal the viewport units, so at the default size one path unit draws as
 * one dp.
 */
public val DocumentIcons.VividApk: ImageVector
    get() {
        // Every read after the first takes this branch and returns the cached object without
        // rebuilding any paths.
        if (_VividApk != null) {
            return _VividApk!!
        }
        // The result of build() is assigned to the cache before the return below, so the !! there
        // reads a value that was just set.
        _VividApk = ImageVector.Builder(
            name = "VividApk",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page outline, traced from (0,2) down to (0,94), across the bottom to (70,96) and up
            // the right edge to y=28. It then steps in to x=50 and rises to y=0, leaving a 24 by
            // 28 notch at the top right. The 2-unit curves round the four outer corners and the
            // notch's inner corner at (48,26).
            path(
                fill = SolidColor(Color(0xFF333333)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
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
            // Folded corner: a triangle with corners at (52,1.2), (52,24) and (71.9,24), drawn
            // inside the notch. The page stops at x=48 and at y=28, so a 4-unit dark-free gap
            // separates the fold from the page.
            path(
                fill = SolidColor(Color(0xFF333333)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer drawn over the page; its first subpath is the panel from (6,41) to
            // (66,90), 60 wide and 49 tall, which the green figure sits on.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // This and the following subpaths are outlines confined to the strip from y=6.4 to
                // y=20.7, above the panel, each started by its own moveTo and ended by close().
                moveTo(9.0f, 6.4f)
                horizontalLineToRelative(3.6f)
                lineToRelative(3.6f, 14.3f)
                horizontalLineToRelative(-3.3f)
                lineToRelative(-0.6f, -3.0f)
                horizontalLineToRelative(-3.0f)
                lineToRelative(-0.6f, 3.0f)
                lineTo(5.4f, 20.7f)
                lineTo(9.0f, 6.4f)
                close()
                // This subpath lies inside the outline just before it; under NonZero fill it
                // leaves an unfilled gap only where its winding opposes that outline's.
                moveTo(11.8f, 15.0f)
                lineToRelative(-0.6f, -2.8f)
                curveToRelative(-0.2f, -0.9f, -0.4f, -2.5f, -0.4f, -2.5f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.5f, -0.4f, 2.5f)
                lineTo(9.8f, 15.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(18.7f, 6.4f)
                horizontalLineToRelative(4.5f)
                curveToRelative(2.6f, 0.0f, 4.4f, 2.0f, 4.4f, 4.9f)
                curveToRelative(0.0f, 2.9f, -1.7f, 5.0f, -4.4f, 5.0f)
                lineTo(22.0f, 16.3f)
                verticalLineToRelative(4.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(18.7f, 6.4f)
                close()
                moveTo(22.6f, 13.4f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.9f, 1.6f, -2.1f)
                reflectiveCurveToRelative(-0.7f, -2.0f, -1.6f, -2.0f)
                lineTo(22.0f, 9.3f)
                verticalLineToRelative(4.1f)
                horizontalLineToRelative(0.6f)
                close()
                moveTo(30.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.6f)
                lineToRelative(2.3f, -5.5f)
                horizontalLineToRelative(3.5f)
                lineToRelative(-2.9f, 6.8f)
                lineToRelative(3.0f, 7.4f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-2.3f, -5.8f)
                horizontalLineToRelative(-0.6f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-3.3f)
                lineTo(30.4f, 6.4f)
                close()
            }
            // Green figure, drawn as one path of separate closed subpaths. The body spans x 26.7
            // to 45.1 from y=59.6 down, and its two legs end in rounded feet near y=84.3.
            path(
                fill = SolidColor(Color(0xFFA4CA39)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(26.7f, 75.1f)
                curveToRelative(0.0f, 0.9f, 0.6f, 1.5f, 1.5f, 1.5f)
                horizontalLineToRelative(1.6f)
                lineTo(29.8f, 82.0f)
                curveToRelative(0.0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0.0f, 2.3f, -1.1f, 2.3f, -2.3f)
                verticalLineToRelative(-5.4f)
                horizontalLineToRelative(3.1f)
                lineTo(37.5f, 82.0f)
                curveToRelative(0.0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0.0f, 2.3f, -1.1f, 2.3f, -2.3f)
                verticalLineToRelative(-5.4f)
                horizontalLineToRelative(1.5f)
                curveToRelative(0.9f, 0.0f, 1.5f, -0.6f, 1.5f, -1.6f)
                lineTo(45.1f, 59.6f)
                lineTo(26.7f, 59.6f)
                verticalLineToRelative(15.5f)
                close() // Body

                // Arms: each is a 4.6-wide bar with rounded ends from y=59.6 to y=75, at x 20.5 to
                // 25.1 and x 46.9 to 51.5, standing a little apart from the body.
                moveTo(22.8f, 59.6f)
                curveToRelative(-1.2f, 0.0f, -2.3f, 1.1f, -2.3f, 2.3f)
                verticalLineToRelative(10.8f)
                curveToRelative(0.0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0.0f, 2.3f, -1.1f, 2.3f, -2.3f)
                lineTo(25.1f, 61.9f)
                curveToRelative(0.0f, -1.2f, -1.0f, -2.3f, -2.3f, -2.3f)
                close()
                moveTo(49.2f, 59.6f)
                curveToRelative(-1.2f, 0.0f, -2.3f, 1.1f, -2.3f, 2.3f)
                verticalLineToRelative(10.8f)
                curveToRelative(0.0f, 1.2f, 1.1f, 2.3f, 2.3f, 2.3f)
                curveToRelative(1.2f, 0.0f, 2.3f, -1.1f, 2.3f, -2.3f)
                lineTo(51.5f, 61.9f)
                curveToRelative(0.0f, -1.2f, -1.1f, -2.3f, -2.3f, -2.3f)
                close()
                // The head is a dome whose flat base runs from (26.7,57.9) to (45.3,57.9), 1.7
                // units above the body's top at y=59.6. The short diagonal strokes near
                // (41.4,50.6) and (30.4,50.5) rise to antenna tips near y=47.
                moveTo(41.4f, 50.6f) // Head
                lineToRelative(2.0f, -2.0f)
                curveToRelative(0.3f, -0.3f, 0.3f, -0.8f, 0.0f, -1.1f)
                curveToRelative(-0.3f, -0.3f, -0.8f, -0.3f, -1.1f, 0.0f)
                lineTo(40.0f, 49.8f)
                curveToRelative(-1.1f, -0.8f, -2.5f, -1.1f, -4.0f, -1.1f)
                curveToRelative(-1.6f, 0.0f, -2.9f, 0.3f, -4.2f, 0.9f)
                lineToRelative(-2.2f, -2.3f)
                curveToRelative(-0.3f, -0.2f, -0.9f, -0.2f, -1.2f, 0.0f)
                curveToRelative(-0.2f, 0.3f, -0.2f, 0.9f, 0.0f, 1.2f)
                lineToRelative(2.0f, 2.0f)
                curveToRelative(-2.2f, 1.7f, -3.7f, 4.3f, -3.7f, 7.4f)
                horizontalLineToRelative(18.6f)
                curveToRelative(0.0f, -3.0f, -1.5f, -5.7f, -3.9f, -7.3f)
                close()
                // Each eye is a 1.6 by 1.5 rectangle between y=53.4 and y=54.9, inside the head.
                // It is traced left, up, right, down, which is the opposite turn to the head
                // outline. Under NonZero their windings cancel, so the eyes show the white panel
                // through the head.
                moveTo(32.9f, 54.9f) // Eyes
                horizontalLineToRelative(-1.6f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(1.6f)
                verticalLineToRelative(1.5f)
                close()
                moveTo(40.7f, 54.9f) // Eyes
                horizontalLineToRelative(-1.6f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(1.6f)
                verticalLineToRelative(1.5f)
                close()
            }
        }.build()

        // Callers receive the cached instance, which is built only once.
        return _VividApk!!
    }
