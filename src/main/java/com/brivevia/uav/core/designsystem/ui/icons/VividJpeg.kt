/*
 * Lazily builds a 72 by 96 dp vector image on the first read and returns the cached instance after
 * that. Its page body, corner triangle, white panel, green frame and dot use the same coordinates
 * as VividJpe. Only the white outlines in the top band differ, with a fourth outline added at x 32
 * to 42. The Builder's apply block adds the first path, and each later path call returns the
 * Builder, so the whole chain stays one expression ending in build().
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividJpeg: ImageVector
    get() {
        // A non-null field skips the whole build.
        if (_VividJpeg != null) return _VividJpeg!!
        _VividJpeg = Builder(
            name = "VividJpeg",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Fill-only path: stroke is null and strokeLineWidth is 0, so the cap, join and miter
            // values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF33CC33)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                // Bottom-right rounded corner: control points (71.1,96) and (72,95.1) bend the
                // edge from (70,96) to (72,94).
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
        }.path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        ) {
            moveTo(71.9f, 24f)
            // A short curve from (71.9,24) to (71.5,23) softens the triangle's right corner before
            // the long edge to (52,1.2).
            curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
            lineTo(52f, 1.2f)
            verticalLineTo(24f)
            horizontalLineToRelative(19.9f)
            close()
        }.path(
            fill = SolidColor(Color(0xFFFFFFFF)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        ) {
            // Every subpath here shares one white fill: the panel, then outlines starting at x
            // 5.8, 15.1, 24.5 and 37.9, whose tops sit near y 6.2 to 6.5.
            moveTo(6f, 41f)
            horizontalLineToRelative(60f)
            verticalLineToRelative(49f)
            lineTo(6f, 90f)
            close()
            moveTo(5.8f, 15.7f)
            horizontalLineToRelative(2.3f)
            verticalLineToRelative(0.9f)
            curveToRelative(0f, 1.9f, 0.6f, 2.1f, 1.1f, 2.1f)
            curveToRelative(0.6f, 0f, 1.1f, -0.4f, 1.1f, -2.1f)
            lineTo(10.3f, 8.7f)
            lineTo(7.9f, 8.7f)
            lineTo(7.9f, 6.5f)
            horizontalLineToRelative(4.8f)
            verticalLineToRelative(10f)
            curveToRelative(0f, 3.2f, -1.7f, 4.4f, -3.4f, 4.4f)
            // Its first control point mirrors the previous curve's second one, which lies 1.7
            // units right of the joint, so it lands 1.7 units left of the joint. The bottom of the
            // outline therefore turns with a smooth horizontal tangent.
            reflectiveCurveToRelative(-3.4f, -1.2f, -3.4f, -4.4f)
            verticalLineToRelative(-0.8f)
            close()
            moveTo(15.1f, 6.5f)
            horizontalLineToRelative(3.8f)
            curveToRelative(2.4f, 0f, 4f, 1.9f, 4f, 4.6f)
            reflectiveCurveToRelative(-1.6f, 4.7f, -4f, 4.7f)
            horizontalLineToRelative(-1.5f)
            verticalLineToRelative(4.9f)
            horizontalLineToRelative(-2.3f)
            lineTo(15.1f, 6.5f)
            close()
            // Counter inside the preceding outline, traced in the reverse direction. With NonZero
            // fill the windings cancel to zero, so the green body shows through.
            moveTo(18.5f, 13.6f)
            curveToRelative(1.3f, 0f, 2f, -1f, 2f, -2.5f)
            reflectiveCurveToRelative(-0.8f, -2.5f, -2f, -2.5f)
            horizontalLineToRelative(-1.2f)
            verticalLineToRelative(5f)
            horizontalLineToRelative(1.2f)
            close()
            moveTo(24.5f, 6.5f)
            horizontalLineToRelative(6.4f)
            verticalLineToRelative(2.2f)
            horizontalLineToRelative(-4.1f)
            verticalLineToRelative(3.8f)
            horizontalLineToRelative(3.3f)
            verticalLineToRelative(2.2f)
            horizontalLineToRelative(-3.3f)
            verticalLineToRelative(3.9f)
            horizontalLineToRelative(4.3f)
            verticalLineToRelative(2.2f)
            horizontalLineToRelative(-6.6f)
            lineTo(24.5f, 6.5f)
            close()
            // Fourth outline, not present in VividJpe, spanning x 32.1 to 42 and y 6.2 to 20.9.
            // Its last curve ends back on the start point (37.9,6.2).
            moveTo(37.9f, 6.2f)
            curveToRelative(1.3f, 0f, 2.6f, 0.4f, 3.6f, 1.2f)
            lineToRelative(-1f, 2.1f)
            curveToRelative(-0.6f, -0.6f, -1.5f, -1f, -2.5f, -1f)
            curveToRelative(-2.3f, 0f, -3.6f, 2.1f, -3.6f, 5f)
            curveToRelative(0f, 3.1f, 1.4f, 5f, 3.4f, 5f)
            curveToRelative(0.8f, 0f, 1.7f, -0.3f, 2.2f, -1f)
            verticalLineToRelative(-2.2f)
            horizontalLineToRelative(-1.5f)
            verticalLineToRelative(-2.2f)
            lineTo(42f, 13.1f)
            verticalLineToRelative(7.5f)
            horizontalLineToRelative(-1.8f)
            verticalLineToRelative(-1f)
            curveToRelative(-0.6f, 0.8f, -1.6f, 1.3f, -2.8f, 1.3f)
            curveToRelative(-2.7f, 0f, -5.3f, -2.7f, -5.3f, -7.3f)
            curveToRelative(0f, -4.4f, 2.3f, -7.4f, 5.8f, -7.4f)
            close()
        }.path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        ) {
            // Green border: the outer rectangle (14,48.5) to (58,82.4) runs counter-clockwise on
            // screen and the inner outline clockwise, so NonZero cancels inside and the white
            // panel shows. The border is 2.5 units at the top and right and 2.6 at the left.
            moveTo(14f, 48.5f)
            verticalLineToRelative(33.9f)
            horizontalLineToRelative(44f)
            verticalLineTo(48.5f)
            horizontalLineTo(14f)
            close()
            moveTo(55.5f, 51f)
            verticalLineToRelative(14.8f)
            // The cut-out's lower edge zigzags from (55.5,65.8) through (45,57.8), (33.5,69.3) and
            // (25.4,64.8) to (16.6,71.8), so green fills everything below it down to y 82.4.
            lineToRelative(-10.5f, -8f)
            lineToRelative(-11.5f, 11.5f)
            lineToRelative(-8.1f, -4.5f)
            lineToRelative(-8.8f, 7f)
            verticalLineTo(51f)
            horizontalLineToRelative(38.9f)
            close()
        }.path(
            fill = SolidColor(Color(0xFF33CC33)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = DefaultStrokeLineCap,
            strokeLineJoin = DefaultStrokeLineJoin,
            strokeLineMiter = 4f,
            pathFillType = DefaultFillType,
        ) {
            // Kept as a separate path so its winding does not mix with the frame's; it sits in the
            // cut-out and paints green over the white. Each arc ends 6.2 units away, a full
            // diameter for radius 3.1, so both arcs are half circles and the large-arc flag
            // changes nothing.
            moveTo(23f, 57.6f)
            moveToRelative(-3.1f, 0f)
            arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
            arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
        }.build()

        return _VividJpeg!!
    }

/**
 * Holds the built image for the VividJpeg getter; it starts as null.
 */
@Suppress("ObjectPropertyName")
private var _VividJpeg: ImageVector? = null
