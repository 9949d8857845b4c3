/*
 * Lazily builds and caches a 72 by 96 vector icon: a white page outlined in grey, with a grey fold
 * mark and a grey emblem in the middle. The getter returns the cached ImageVector once built, and
 * the private nullable field is the only state it shares. The two white paths fill the page and
 * the fold triangle first. The grey paths are added after them so they paint on top, while the
 * white fill keeps whatever lies behind the icon from showing inside the outline.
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

public val DocumentIcons.VividGitattributes: ImageVector
    get() {
        // A null field means the icon has not been built yet; otherwise the same instance is
        // returned.
        if (_vividGitattributes != null) {
            return _vividGitattributes!!
        }
        _vividGitattributes = ImageVector.Builder(
            name = "VividGitattributes",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // White page body: corners of radius 2, with the region x 48..72, y 0..28 left out and
            // the notch's inner corner rounded from (48,26) to (50,28).
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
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
            // White fold triangle sits 4 units inside the notch, with corners near (52,1.2),
            // (52,24) and (71.9,24).
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // Grey border ring. The outer subpath traces the whole page with a slanted top-right
            // edge from (50,0) to about (71.5,23). The inner subpath from (68,25.1) traces the
            // same shape inset by 4 units, from x 4 to 68 and y 4 to 92, in the opposite
            // direction. Under the default NonZero fill rule only the 4-unit band between them is
            // painted.
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0.0f, 94.0f)
                lineTo(0.0f, 2.0f)
                curveTo(0.0f, 0.9f, 0.9f, 0.0f, 2.0f, 0.0f)
                horizontalLineToRelative(48.0f)
                curveToRelative(0.6f, 0.0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20.0f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72.0f, 94.0f)
                curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(2.0f, 96.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                moveTo(68.0f, 25.1f)
                lineTo(49.1f, 4.0f)
                lineTo(4.0f, 4.0f)
                verticalLineToRelative(88.0f)
                horizontalLineToRelative(64.0f)
                lineTo(68.0f, 25.1f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Fold mark is an L-shaped stroke 4 units thick: a vertical bar at x 48..52 from y
                // 2 to 28 and a horizontal bar at y 24..28 reaching x 70. The reflective curves
                // mirror the previous control point to give each bar a round end.
                moveTo(48.0f, 26.0f)
                lineTo(48.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                verticalLineToRelative(20.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                lineTo(50.0f, 28.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                close()
                // Emblem is one contour tracing a square turned 45 degrees with rounded corners,
                // spanning about x 16..58 and y 31..73. Its outline detours inward along straight
                // segments to loop around two round nodes, near (46,52) and (37,61).
                moveTo(57.7f, 50.0f)
                lineTo(38.9f, 31.2f)
                curveToRelative(-1.1f, -1.1f, -2.8f, -1.1f, -3.9f, 0.0f)
                lineToRelative(-3.9f, 3.9f)
                lineTo(36.0f, 40.0f)
                curveToRelative(1.1f, -0.4f, 2.5f, -0.1f, 3.4f, 0.8f)
                curveToRelative(0.9f, 0.9f, 1.2f, 2.3f, 0.8f, 3.4f)
                lineTo(45.0f, 49.0f)
                curveToRelative(1.2f, -0.4f, 2.5f, -0.1f, 3.4f, 0.8f)
                curveToRelative(1.3f, 1.3f, 1.3f, 3.4f, 0.0f, 4.7f)
                // This arc of radius 3.32 spans a 4.7-unit chord, from (48.4,54.5) back to
                // (43.7,54.5), rounding the underside of the node near (46,52).
                arcToRelative(3.32f, 3.32f, 0.0f, false, true, -4.7f, 0.0f)
                curveToRelative(-1.0f, -1.0f, -1.2f, -2.4f, -0.7f, -3.6f)
                lineToRelative(-4.4f, -4.4f)
                verticalLineToRelative(11.7f)
                lineToRelative(0.9f, 0.6f)
                curveToRelative(1.3f, 1.3f, 1.3f, 3.4f, 0.0f, 4.7f)
                // The same arc shape closes the second node, going from (39.5,63.5) to
                // (34.8,63.5).
                arcToRelative(3.32f, 3.32f, 0.0f, false, true, -4.7f, 0.0f)
                curveToRelative(-1.3f, -1.3f, -1.4f, -3.4f, -0.1f, -4.7f)
                curveToRelative(0.3f, -0.3f, 0.6f, -0.6f, 1.0f, -0.7f)
                lineTo(35.7f, 46.2f)
                curveToRelative(-0.3f, -0.2f, -0.7f, -0.4f, -1.0f, -0.7f)
                curveToRelative(-1.0f, -1.0f, -1.2f, -2.4f, -0.7f, -3.6f)
                lineTo(29.2f, 37.0f)
                lineTo(16.3f, 49.9f)
                curveToRelative(-1.1f, 1.1f, -1.1f, 2.8f, 0.0f, 3.9f)
                lineToRelative(18.8f, 18.8f)
                curveToRelative(1.1f, 1.1f, 2.8f, 1.1f, 3.9f, 0.0f)
                lineToRelative(18.7f, -18.7f)
                curveToRelative(1.1f, -1.1f, 1.1f, -2.9f, 0.0f, -3.9f)
                close()
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return _vividGitattributes!!
    }

/**
 * Cache for the built icon, null until the getter first runs; only this file's getter reads or
 * writes it.
 */
private var _vividGitattributes: ImageVector? = null
