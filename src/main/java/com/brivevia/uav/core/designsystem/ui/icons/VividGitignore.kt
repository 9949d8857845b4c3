/*
 * Builds a 72×96 document icon as a Compose ImageVector on the first read of the extension
 * property, then returns that same cached instance on every later read. The getter checks the
 * private top-level cache and, only while it is null, runs ImageVector.Builder with four filled
 * paths and stores the result. Paths paint in the order they are added: the two white fills form
 * the page, and the two gray paths then draw its outline, the fold, and a ring crossed by a
 * diagonal bar on top.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of VividGitignore; the getter fills it once and never resets it.
 */
private var cachedVividGitignore: ImageVector? = null

internal val DocumentIcons.VividGitignore: ImageVector
    get() {
        if (cachedVividGitignore != null) {
            // The !! is required because Kotlin cannot smart-cast a mutable top-level var after a
            // null check, and the same holds for the final return.
            return cachedVividGitignore!!
        }
        // The default size and the viewport are both 72×96, so one path unit is one dp at the
        // default size; drawn at 36×48 dp, each unit becomes 0.5 dp.
        cachedVividGitignore = Builder(
            name = "VividGitignore",
            defaultWidth = 72.0.dp,
            defaultHeight = 96.0.dp,
            viewportWidth = 72.0f,
            viewportHeight = 96.0f,
        ).apply {
            // Folded corner: it starts at (71.9, 24), rounds into the diagonal up to (52, 1.2),
            // drops to (52, 24) and closes along y = 24, filling the notch that the page body
            // leaves out.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Page body with corners of radius 2. For example, from (0, 94) the relative curve
                // ends at (2, 96) with controls (0, 95.1) and (0.9, 96). The edge steps in through
                // (72, 28), (50, 28) and up to (48, 0), so nothing right of x = 48 above y = 28 is
                // covered.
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
            path(
                fill = SolidColor(Color(0xFFBABABA)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The outer subpath runs clockwise on screen, and the inner one from (68, 25.1)
                // runs the other way. Under NonZero the opposite windings cancel, leaving a 4-unit
                // gray border instead of a solid gray page.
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
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // An L-shaped band 4 units wide runs from (48, 26) up to a round cap and then
                // across y = 24–28 to x = 70. It covers the gap between the white body and the
                // folded corner.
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
                // Four quarter arcs through (50.5, 36), (21.5, 36), (21.5, 65) and (50.5, 65)
                // approximate a circle of radius about 20.5 centred at (36, 50.5).
                moveTo(50.5f, 36.0f)
                curveToRelative(-8.0f, -8.0f, -21.0f, -8.0f, -29.0f, 0.0f)
                reflectiveCurveToRelative(-8.0f, 21.0f, 0.0f, 29.0f)
                reflectiveCurveToRelative(21.0f, 8.0f, 29.0f, 0.0f)
                reflectiveCurveToRelative(8.0f, -21.0f, 0.0f, -29.0f)
                close()
                // Both half-disc subpaths wind opposite to the circle, so NonZero cuts them out as
                // holes. The strip between their straight edges, (23.3, 58.7)–(44.2, 37.8) and
                // (27.8, 63.2)–(48.7, 42.3), stays gray as the diagonal bar.
                moveTo(23.3f, 58.7f)
                curveToRelative(-3.8f, -5.9f, -3.1f, -13.8f, 2.0f, -18.9f)
                reflectiveCurveToRelative(13.0f, -5.8f, 18.9f, -2.0f)
                lineTo(23.3f, 58.7f)
                close()
                moveTo(27.8f, 63.2f)
                lineToRelative(20.9f, -20.9f)
                curveToRelative(3.8f, 5.9f, 3.1f, 13.8f, -2.0f, 18.9f)
                reflectiveCurveToRelative(-13.0f, 5.8f, -18.9f, 2.0f)
                close()
            }
        }.build()
        return cachedVividGitignore!!
    }
