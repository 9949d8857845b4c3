/*
 * Builds a vector drawable of a document page marked with the letters BASH and a scroll icon, and
 * exposes it as an extension property on DocumentIcons. The getter builds the ImageVector once,
 * caches it in a file-private nullable field and returns that instance on later reads. The paths
 * are painted in order: the page body, a detached folded corner, one white path with a lower panel
 * and the four letters, and then the scroll, which is both filled and stroked in the body color.
 * Holes in the letters and in the scroll come from contours wound opposite to their outlines under
 * the default nonzero fill rule.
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
 * Stores the built vector. Nothing in this file clears it, so the first build is reused on every
 * later read.
 */
private var _VividBash: ImageVector? = null

/** 72×96 document icon for BASH files, built on first access and cached. */
public val DocumentIcons.VividBash: ImageVector
    get() {
        // Takes the fast path once the field is set. The receiver is not used in the getter body.
        if (_VividBash != null) return _VividBash!!
        // The viewport is 72×96 units, the same as the default dp size, so one path unit maps to
        // one dp. Each later path is drawn on top of the earlier ones.
        _VividBash = ImageVector.Builder(
            name = "VividBash",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with the top-right corner cut away
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Same outline as the other document icons: the corners are rounded with radius 2,
                // and a 24×28 area is cut from the top right, with its inner corner rounded
                // between (48, 26) and (50, 28).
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
            // Folded corner
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The triangle covers x 52..71.9 and y 1.2..24, which leaves a 4-unit gap to the
                // body's cut edges at x 48 and y 28.
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // — White panel and white "BASH" lettering
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // The panel rectangle spans (6, 41) to (66, 90). The lettering shares this path
                // but sits above it, at y 6.5..20.7, so the two never overlap.
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                // B
                moveTo(6.7f, 6.5f)
                horizontalLineToRelative(3.6f)
                curveToRelative(2.1f, 0.0f, 3.6f, 1.3f, 3.6f, 3.7f)
                curveToRelative(0.0f, 1.3f, -0.6f, 2.5f, -1.5f, 3.0f)
                curveToRelative(1.4f, 0.5f, 2.0f, 1.8f, 2.0f, 3.4f)
                curveToRelative(0.0f, 2.8f, -1.7f, 4.1f, -4.0f, 4.1f)
                lineTo(6.7f, 20.7f)
                lineTo(6.7f, 6.5f)
                close()
                // Both B counters are traced counter-clockwise, against the clockwise outer B. For
                // example, this one starts at its lower right, rises, and then runs left along the
                // top, so the nonzero rule leaves it unpainted.
                moveTo(10.4f, 12.3f)
                curveToRelative(0.7f, 0.0f, 1.2f, -0.8f, 1.2f, -1.9f)
                reflectiveCurveToRelative(-0.5f, -1.8f, -1.4f, -1.8f)
                lineTo(9.0f, 8.6f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(1.4f)
                close()
                moveTo(10.3f, 18.5f)
                curveToRelative(1.2f, 0.0f, 1.7f, -0.9f, 1.7f, -2.1f)
                curveToRelative(0.0f, -1.3f, -0.6f, -2.1f, -1.4f, -2.1f)
                lineTo(9.0f, 14.3f)
                verticalLineToRelative(4.2f)
                horizontalLineToRelative(1.3f)
                close()
                // A
                moveTo(18.4f, 6.5f)
                horizontalLineToRelative(2.5f)
                lineToRelative(3.5f, 14.2f)
                lineTo(22.0f, 20.7f)
                lineToRelative(-0.8f, -3.7f)
                lineTo(18.0f, 17.0f)
                lineToRelative(-0.8f, 3.7f)
                horizontalLineToRelative(-2.3f)
                lineToRelative(3.5f, -14.2f)
                close()
                // Traced from its lower right, upward and then left, this counter winds opposite
                // to the clockwise A outline, so it stays open.
                moveTo(20.8f, 15.0f)
                lineToRelative(-0.8f, -3.8f)
                curveToRelative(-0.2f, -0.8f, -0.4f, -2.2f, -0.4f, -2.2f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(-0.2f, 1.4f, -0.4f, 2.2f)
                lineToRelative(-0.8f, 3.8f)
                horizontalLineToRelative(2.5f)
                close()
                // S
                moveTo(25.8f, 17.5f)
                curveToRelative(0.6f, 0.7f, 1.4f, 1.2f, 2.3f, 1.2f)
                curveToRelative(1.0f, 0.0f, 1.6f, -0.7f, 1.6f, -1.8f)
                curveToRelative(0.0f, -2.6f, -4.6f, -2.5f, -4.6f, -6.6f)
                curveToRelative(0.0f, -2.3f, 1.5f, -4.0f, 3.9f, -4.0f)
                curveToRelative(1.0f, 0.0f, 2.1f, 0.3f, 2.9f, 0.9f)
                lineToRelative(-0.8f, 2.2f)
                curveToRelative(-0.5f, -0.4f, -1.4f, -0.8f, -2.1f, -0.8f)
                curveToRelative(-1.1f, 0.0f, -1.7f, 0.8f, -1.7f, 1.7f)
                curveToRelative(0.0f, 2.6f, 4.7f, 2.4f, 4.7f, 6.5f)
                curveToRelative(0.0f, 2.2f, -1.3f, 4.1f, -3.8f, 4.1f)
                curveToRelative(-1.2f, 0.0f, -2.5f, -0.5f, -3.4f, -1.4f)
                lineToRelative(1.0f, -2.0f)
                close()
                // H
                moveTo(33.8f, 6.5f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(2.3f)
                verticalLineToRelative(14.2f)
                horizontalLineToRelative(-2.3f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(-4.1f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-2.3f)
                lineTo(33.8f, 6.5f)
                close()
            }
            // — Scroll with text lines, filled and thinly stroked
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = SolidColor(Color(0xFF999999)),
                strokeLineWidth = 0.75f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Text lines
                moveTo(30.8f, 61.4f)
                // Each text bar is 10.9 by 2.7 units, and the bars start at y 61.4, 66.8 and 72.3.
                // The 0.75 stroke adds 0.375 on each side, so each bar is painted about 11.65 by
                // 3.45 units.
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 64.1f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 66.8f)
                horizontalLineToRelative(10.9f)
                verticalLineToRelative(2.7f)
                lineTo(30.8f, 69.5f)
                verticalLineToRelative(-2.7f)
                close()
                moveTo(30.8f, 72.3f)
                horizontalLineToRelative(10.9f)
                lineTo(41.7f, 75.0f)
                lineTo(30.8f, 75.0f)
                verticalLineToRelative(-2.7f)
                close()
                // Scroll outline
                moveTo(49.8f, 47.9f)
                // The outer scroll contour runs counter-clockwise from (49.8, 47.9). Its leftward
                // extension to x 17.3 at y 77.7 forms the curled foot, and its rightward step to x
                // 55.2 between y 53.3 and 56 forms the curled head.
                lineTo(28.1f, 47.9f)
                curveToRelative(-3.0f, 0.0f, -5.4f, 2.4f, -5.4f, 5.4f)
                verticalLineToRelative(24.4f)
                horizontalLineToRelative(-5.4f)
                curveToRelative(0.0f, 3.0f, 2.4f, 5.4f, 5.4f, 5.4f)
                horizontalLineToRelative(21.7f)
                curveToRelative(3.0f, 0.0f, 5.4f, -2.4f, 5.4f, -5.4f)
                lineTo(49.8f, 56.0f)
                horizontalLineToRelative(5.4f)
                verticalLineToRelative(-2.7f)
                curveToRelative(0.0f, -3.0f, -2.4f, -5.4f, -5.4f, -5.4f)
                close()
                // This inner contour runs clockwise, against the outer one, so its area (x
                // 24..47.1, y 50.6..80.4) is cut out. The text bars lie inside it, where the two
                // contours cancel to zero, so the bars' own contours alone make them fill.
                moveTo(47.1f, 77.2f)
                curveToRelative(0.0f, 1.8f, -1.4f, 3.2f, -3.2f, 3.2f)
                lineTo(24.0f, 80.4f)
                curveToRelative(1.3f, -0.9f, 1.3f, -2.7f, 1.3f, -2.7f)
                lineTo(25.3f, 53.3f)
                curveToRelative(0.0f, -1.5f, 1.2f, -2.7f, 2.7f, -2.7f)
                reflectiveCurveToRelative(2.7f, 1.2f, 2.7f, 2.7f)
                lineTo(30.7f, 56.0f)
                lineTo(47.0f, 56.0f)
                lineToRelative(0.1f, 21.2f)
                close()
                // This second clockwise contour cuts the strip under the top roll, from x 33.5 to
                // 52.5 between y 50.6 and 53.3. That leaves the head of the scroll drawn as an
                // outline.
                moveTo(33.5f, 53.3f)
                verticalLineToRelative(-2.7f)
                horizontalLineToRelative(16.3f)
                curveToRelative(2.5f, 0.0f, 2.7f, 1.6f, 2.7f, 2.7f)
                horizontalLineToRelative(-19.0f)
                close()
            }
        }.build()
        // Safe to assert non-null, because the field was assigned by the build just above.
        return _VividBash!!
    }
