/*
 * Builds a 72×96 document icon from five filled paths painted in order: a white page body and
 * folded corner shaped like those in VividImg, then grey lettering, then a grey border and crease
 * laid over the white. The getter returns the file-private cached vector when it is set, and
 * otherwise builds it once and stores it through also.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Vivid "IN" document icon, 72×96: a dog-eared page with grey outline.
 * Built on first access and cached.
 */
val DocumentIcons.VividIn: ImageVector
    get() {
        // The local copy lets the null check smart-cast, and every later call reuses the one
        // cached instance.
        val cached = _VividIn
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "VividIn",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // White page body.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // Same outline as the VividImg body: the page minus a 24×28 notch at x 48..72 and
                // y 0..28.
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
            // Dog-eared corner.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // "IN" lettering.
            path(fill = SolidColor(Color(0xFF666666))) {
                moveTo(26.2f, 70.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(26.2f, 70.4f)
                close()
                moveTo(33.2f, 70.4f)
                horizontalLineToRelative(3.5f)
                lineToRelative(2.4f, 6.6f)
                curveToRelative(0.4f, 1.0f, 0.7f, 2.4f, 0.7f, 2.4f)
                horizontalLineToRelative(0.1f)
                // This follows a horizontal line, so its first control point is the current point
                // and nothing is mirrored.
                reflectiveCurveToRelative(-0.2f, -1.5f, -0.2f, -2.4f)
                verticalLineToRelative(-6.6f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.4f)
                lineToRelative(-2.5f, -6.6f)
                curveToRelative(-0.4f, -1.0f, -0.7f, -2.4f, -0.7f, -2.4f)
                horizontalLineToRelative(-0.1f)
                reflectiveCurveToRelative(0.2f, 1.5f, 0.2f, 2.4f)
                verticalLineToRelative(6.6f)
                horizontalLineToRelative(-3.1f)
                lineTo(33.2f, 70.4f)
                close()
            }
            // Page outline.
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // The outer contour is the rounded page with its top right cut diagonally from
                // (51.5,0.7) to (71.5,23).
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
                // The inner contour is inset about 4 units and traced in the opposite direction to
                // the outer one. Under the default non-zero fill rule it becomes a hole, so only a
                // 4-unit border is painted.
                moveTo(68f, 25.1f)
                lineTo(49.1f, 4f)
                lineTo(4f, 4f)
                verticalLineToRelative(88f)
                horizontalLineToRelative(64f)
                lineTo(68f, 25.1f)
                close()
            }
            // Crease outline of the dog-eared corner.
            path(fill = SolidColor(Color(0xFFBABABA))) {
                // An L-shaped band 4 units wide. It runs up x 48..52 to a half-circle cap centred
                // at (50,4), then along y 24..28 to a cap centred at (68,26).
                moveTo(48f, 26f)
                verticalLineTo(4f)
                curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                // Mirrors the previous curve's second control point, (48.9,2), to (51.1,2) and
                // ends at (52,4), completing a radius-2 half circle.
                reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
                verticalLineToRelative(20f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
                reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                close()
            }
        }.build().also { _VividIn = it }
    }

/**
 * Null until the first read builds the icon.
 */
private var _VividIn: ImageVector? = null
