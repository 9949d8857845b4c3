/*
 * Builds the VividEslintignore icon on its first read, caches it in a private file-level var and
 * returns the cached ImageVector after that. The builder lays down a white fold and a white page,
 * which are the same outlines the VividEpub icon uses in brown. On top of them come a grey frame
 * around the page edge and a grey symbol made of a fold crease and a ring crossed by a diagonal
 * band. The grey paths come after the white ones so they stay visible.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read, then it holds the built vector; nothing here resets it.
 */
private var _VividEslintignore: ImageVector? = null

public val DocumentIcons.VividEslintignore: ImageVector
    get() {
        // The cache is a mutable top-level var, which Kotlin will not smart-cast, hence the
        // assertion here and on return.
        if (_VividEslintignore != null) return _VividEslintignore!!
        _VividEslintignore = ImageVector.Builder(
            name = "VividEslintignore",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // fold
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // page
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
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
            // outline
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // The outer outline runs clockwise in screen coordinates around the page
                // silhouette, including the diagonal corner edge.
                moveTo(0f, 94f)
                lineTo(0f, 2f)
                curveTo(0f, 0.9f, 0.9f, 0f, 2f, 0f)
                horizontalLineToRelative(48f)
                curveToRelative(0.6f, 0f, 1.1f, 0.2f, 1.5f, 0.7f)
                lineToRelative(20f, 22.3f)
                curveToRelative(0.3f, 0.4f, 0.5f, 0.8f, 0.5f, 1.3f)
                lineTo(72f, 94f)
                curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f)
                lineTo(2f, 96f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // This inner loop spans 4..68 by 4..92, with a diagonal from (68,25.1) to
                // (49.1,4). It winds counterclockwise, so the non-zero fill cuts it out and leaves
                // a grey border about 4 units wide.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Symbol
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
            ) {
                // Draws a 4-unit-wide L along x 48..52 and y 24..28, running from y=4 down and
                // across to x=68. The reflective half-turns round off both ends.
                moveTo(48f, 26f)
                lineTo(48f, 4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                lineTo(50f, 28f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
                // The four curves pass through (50.5,36), (21.5,36), (21.5,65) and (50.5,65),
                // giving a round shape centred on (36,50.5).
                moveTo(50.5f, 36f)
                curveToRelative(-8f, -8f, -21f, -8f, -29f, 0f)
                reflectiveCurveToRelative(-8f, 21f, 0f, 29f)
                reflectiveCurveToRelative(21f, 8f, 29f, 0f)
                reflectiveCurveToRelative(8f, -21f, 0f, -29f)
                close()
                // This piece and the next lie on either side of the parallel chords
                // (23.3,58.7)–(44.2,37.8) and (27.8,63.2)–(48.7,42.3), which are offset by
                // (4.5,4.5). Both pieces wind opposite to the circle, so they become holes. What
                // remains is a ring crossed by a band about 6.4 units wide.
                moveTo(23.3f, 58.7f)
                curveToRelative(-3.8f, -5.9f, -3.1f, -13.8f, 2f, -18.9f)
                reflectiveCurveToRelative(13f, -5.8f, 18.9f, -2f)
                lineTo(23.3f, 58.7f)
                close()
                moveTo(27.8f, 63.2f)
                lineToRelative(20.9f, -20.9f)
                curveToRelative(3.8f, 5.9f, 3.1f, 13.8f, -2f, 18.9f)
                reflectiveCurveToRelative(-13f, 5.8f, -18.9f, 2f)
                close()
            }
        }.build()
        return _VividEslintignore!!
    }
