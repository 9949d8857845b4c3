/*
 * Builds a 72 by 96 document-style vector icon from five filled paths on its first read and keeps
 * it in a file-private field, so later reads return the same instance. Paths paint in builder
 * order, so later ones cover earlier ones: first the page body and corner piece, then a white
 * panel and glyph outlines, then a frame with a cut-out and a circle drawn on top of the panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val DocumentIcons.VividHeic: ImageVector
    get() {
        // Returns the cached icon, so the build below runs only while the field is still null.
        if (_vividheic != null) return _vividheic!!
        // Viewport and size are both 72 by 96, so one path unit is one dp; changing only one of
        // the two pairs would scale every coordinate below.
        _vividheic = ImageVector.Builder("VividHeic", 72.dp, 96.dp, 72f, 96f).apply {
            // Page outline with rounded corners: from (0,2) down to y 94, across to x 72, up to y
            // 28, left to x 50, a rounded step to (48,26), then up to y 0. This leaves the
            // top-right 24 by 28 area open for the corner piece.
            path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, .9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, .9f, 0f, 2f)
                close()
            }
            // Corner piece inside that open area, running from (52,1.2) down to y 24 and across to
            // x 71.9, so a gap of about 2 units remains between it and the page body.
            path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24f)
                curveToRelative(-.1f, -.4f, -.2f, -.7f, -.4f, -1.0f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // The first subpath is a 60 by 49 white panel from (6,41) to (66,90); the remaining
            // subpaths are glyph outlines in the top band, y 6.1 to 21, drawn over the page color.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(3.2f)
                lineTo(13.1f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(13.1f, 15f)
                lineTo(9.9f, 15f)
                verticalLineToRelative(5.7f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(18.5f, 6.4f)
                horizontalLineToRelative(7.2f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.9f)
                lineTo(21.8f, 12f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(4.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.4f)
                lineTo(18.5f, 6.4f)
                close()
                moveTo(27.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                horizontalLineToRelative(-3.3f)
                lineTo(27.5f, 6.4f)
                close()
                moveTo(38.8f, 6.1f)
                curveToRelative(1.3f, 0f, 2.6f, .4f, 3.6f, 1.2f)
                lineTo(41f, 10.1f)
                curveToRelative(-.4f, -.5f, -1.3f, -.9f, -2.1f, -.9f)
                curveToRelative(-2.1f, 0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1f, 0f, 1.7f, -.5f, 2.3f, -1f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-.9f, .7f, -2f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4f, 0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
            }
            // Frame from (14,48.5) to (58,82.4). The fill type is non-zero and the inner subpath
            // is wound the opposite way to the outer one, so the inner area becomes a hole;
            // reversing either subpath would fill it in.
            path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(14f, 48.5f)
                verticalLineToRelative(33.9f)
                horizontalLineToRelative(44f)
                verticalLineTo(48.5f)
                horizontalLineTo(14f)
                close()
                // The hole's top edge is y 51 from x 16.6 to 55.5. Its bottom edge zigzags through
                // (55.5,65.8), (45,57.8), (33.5,69.3), (25.4,64.8) and (16.6,71.8), which leaves
                // the frame color below that line.
                moveTo(55.5f, 51f)
                verticalLineToRelative(14.8f)
                lineToRelative(-10.5f, -8f)
                lineToRelative(-11.5f, 11.5f)
                lineToRelative(-8.1f, -4.5f)
                lineToRelative(-8.8f, 7f)
                verticalLineTo(51f)
                horizontalLineToRelative(38.9f)
                close()
            }
            // Circle of radius 3.1 centred at (23,57.6): the relative move starts it at
            // (19.9,57.6), and two half arcs of 6.2 units close it. It sits inside the hole, above
            // the zigzag.
            path(fill = SolidColor(Color(0xFF33CC33)), stroke = null, pathFillType = DefaultFillType) {
                moveTo(23f, 57.6f)
                moveToRelative(-3.1f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 6.2f, 0f)
                arcToRelative(3.1f, 3.1f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.2f, 0f)
            }
        }.build()
        return _vividheic!!
    }

/**
 * Cache shared by the getter's check and assignment; it stays null until the first read.
 */
private var _vividheic: ImageVector? = null
