/*
 * Lazily builds and caches a 72 by 96 vector icon: a green page with a cut top-right corner and a
 * separate fold triangle, a white panel with three white glyphs above it, and a green frame around
 * a picture with a small green dot. The getter returns the cached ImageVector after the first
 * call, and the private nullable field is the only state it shares. Paths paint in the order they
 * are added, so each later path covers the earlier ones. That order puts the white shapes over the
 * green page and the green frame over the white panel.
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

public val DocumentIcons.VividGif: ImageVector
    get() {
        // The first access finds the field null and builds the icon; later accesses return that
        // same instance without rebuilding.
        if (_vividGif != null) {
            return _vividGif!!
        }
        // Viewport size equals the default dp size, so one path unit maps to one dp at the icon's
        // natural size.
        _vividGif = ImageVector.Builder(
            name = "VividGif",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f
        ).apply {
            // Page body is a 72 by 96 rectangle with corners of radius 2, minus the region x
            // 48..72, y 0..28, which leaves the notch for the fold triangle; the notch's inner
            // corner rounds from (48,26) to (50,28).
            path(
                fill = SolidColor(Color(0xFF33CC33)),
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
            // Fold triangle has corners near (52,1.2), (52,24) and (71.9,24), set 4 units inside
            // the notch edges (x 52 versus 48, y 24 versus 28), so a gap separates it from the
            // page.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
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
            // One white path holds a 60 by 49 panel from (6,41) to (66,90) and three glyph
            // outlines in the band y 6..21, so they all share one fill.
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
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(12.4f, 6.1f)
                curveToRelative(1.4f, 0.0f, 2.9f, 0.4f, 3.9f, 1.3f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.6f, -0.6f, -1.4f, -0.9f, -2.3f, -0.9f)
                curveToRelative(-2.2f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.6f, 1.2f, 4.3f, 2.9f, 4.3f)
                curveToRelative(0.6f, 0.0f, 1.3f, -0.2f, 1.7f, -0.6f)
                verticalLineToRelative(-1.7f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(-2.9f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(8.1f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-0.9f)
                curveToRelative(-0.5f, 0.7f, -1.6f, 1.2f, -2.7f, 1.2f)
                curveToRelative(-2.8f, 0.0f, -5.6f, -2.7f, -5.6f, -7.3f)
                curveToRelative(0.1f, -4.5f, 2.6f, -7.6f, 6.5f, -7.6f)
                close()
                moveTo(20.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(20.2f, 6.4f)
                close()
                moveTo(27.2f, 6.4f)
                horizontalLineToRelative(7.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(27.2f, 6.4f)
                close()
            }
            // Green frame runs from (14,48.5) to (58,82.4). Under the default NonZero fill rule
            // the inner subpath runs opposite to the outer one, so their windings cancel and its
            // area stays unfilled, showing the white panel. The thin border and everything below
            // the inner subpath's jagged lower edge stay green.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(14.0f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44.0f)
                verticalLineTo(48.5f)
                horizontalLineTo(14.0f)
                close()
                // The jagged edge runs from (55.5,65.8) through (45,57.8), (33.5,69.3) and
                // (25.4,64.8) to (16.6,71.8); moving these points moves the boundary between white
                // and green.
                moveTo(55.5f, 51.0f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8.0f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7.0f)
                verticalLineTo(51.0f)
                horizontalLineToRelative(38.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Green dot has radius 3.1 and is centred at (23,57.6), inside the unfilled area
                // above the jagged edge, so it shows against white.
                moveTo(23.0f, 57.6f)
                moveToRelative(-3.1f, 0.0f)
                // The circle is drawn as two half arcs because an arc whose end point equals its
                // start point draws nothing.
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, 6.2f, 0.0f)
                arcToRelative(3.1f, 3.1f, 0.0f, true, true, -6.2f, 0.0f)
            }
        }.build()
        return _vividGif!!
    }

/**
 * Cache for the built icon, null until the getter first runs; it is file-private, so only that
 * getter reads or writes it.
 */
private var _vividGif: ImageVector? = null
