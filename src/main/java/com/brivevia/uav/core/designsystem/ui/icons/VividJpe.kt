/*
 * Builds, on first read, a 72 by 96 vector image and keeps it in a private nullable field, so
 * later reads return that same instance. One ImageVector.Builder chain adds five filled paths, and
 * they paint in the order they are added. The order is a green page body with its top-right corner
 * cut away, a green triangle in that cut, a white panel with small white outlines above it, then a
 * green frame and a green dot over the panel. No path has a stroke.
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

public val DocumentIcons.VividJpe: ImageVector
    get() {
        // Returns the cached image; the field is assigned only in this getter.
        if (_VividJpe != null) return _VividJpe!!
        // The viewport matches the default dp size, so one path unit is one dp at default size;
        // for example, x=48 sits 48 dp from the left edge.
        _VividJpe = Builder(
            name = "VividJpe",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Page body with rounded corners of radius 2. From (72,94) it climbs to (72,28), runs
            // left to (50,28), turns to (48,26) and climbs to (48,0), which leaves a 24 by 28
            // notch at the top right.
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
            // Triangle (52,1.2), (71.9,24), (52,24) in its own path, set 4 units in from the notch
            // edges at x=48 and y=28, so a gap separates it from the body.
            moveTo(71.9f, 24f)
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
            // Painted over the green body: first a 60 by 49 panel from (6,41) to (66,90), then
            // closed outlines kept within about y 6 to 21.
            moveTo(6f, 41f)
            horizontalLineToRelative(60f)
            verticalLineToRelative(49f)
            lineTo(6f, 90f)
            close()
            moveTo(5.7f, 15.3f)
            lineTo(9f, 15.3f)
            verticalLineToRelative(1.1f)
            curveToRelative(0f, 1.5f, 0.4f, 1.6f, 0.7f, 1.6f)
            curveToRelative(0.5f, 0f, 0.7f, -0.3f, 0.7f, -1.6f)
            verticalLineToRelative(-7f)
            lineTo(7.7f, 9.4f)
            verticalLineToRelative(-3f)
            horizontalLineToRelative(6f)
            verticalLineToRelative(9.9f)
            curveToRelative(0f, 3.3f, -2f, 4.6f, -4f, 4.6f)
            curveToRelative(-2.1f, 0f, -4f, -1.4f, -4f, -4.6f)
            verticalLineToRelative(-1f)
            close()
            moveTo(17.3f, 6.4f)
            horizontalLineToRelative(4.5f)
            curveToRelative(2.6f, 0f, 4.4f, 2f, 4.4f, 4.9f)
            curveToRelative(0f, 2.9f, -1.7f, 5f, -4.4f, 5f)
            horizontalLineToRelative(-1.2f)
            verticalLineToRelative(4.4f)
            horizontalLineToRelative(-3.3f)
            lineTo(17.3f, 6.4f)
            close()
            // Traced opposite to the outline before it, going up its right side rather than down.
            // Under the default NonZero fill the two windings cancel, so this area shows the green
            // body as a hole in the white.
            moveTo(21.2f, 13.4f)
            curveToRelative(1f, 0f, 1.6f, -0.9f, 1.6f, -2.1f)
            reflectiveCurveToRelative(-0.7f, -2f, -1.6f, -2f)
            horizontalLineToRelative(-0.7f)
            verticalLineToRelative(4.1f)
            horizontalLineToRelative(0.7f)
            close()
            moveTo(29f, 6.4f)
            horizontalLineToRelative(7.2f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(-3.9f)
            lineTo(32.3f, 12f)
            horizontalLineToRelative(3.1f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(-3.1f)
            verticalLineToRelative(2.9f)
            horizontalLineToRelative(4.1f)
            verticalLineToRelative(2.9f)
            lineTo(29f, 20.7f)
            lineTo(29f, 6.4f)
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
            // The outer rectangle and the inner jagged outline run in opposite directions, so
            // NonZero fills only the band between them and the white panel shows through the
            // middle.
            moveTo(14f, 48.5f)
            verticalLineToRelative(33.9f)
            horizontalLineToRelative(44f)
            verticalLineTo(48.5f)
            horizontalLineTo(14f)
            close()
            moveTo(55.5f, 51f)
            verticalLineToRelative(14.8f)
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
            // Circle of radius 3.1 centred at (23,57.6): the path starts at the centre, steps to
            // the left edge at (19.9,57.6), then draws two 180-degree arcs.
            moveTo(23f, 57.6f)
            moveToRelative(-3.1f, 0f)
            arcToRelative(3.1f, 3.1f, 0f, true, true, 6.2f, 0f)
            arcToRelative(3.1f, 3.1f, 0f, true, true, -6.2f, 0f)
        }.build()

        return _VividJpe!!
    }

/**
 * Cache behind the getter; it stays null until the first read and is visible only in this file.
 */
@Suppress("ObjectPropertyName")
private var _VividJpe: ImageVector? = null
