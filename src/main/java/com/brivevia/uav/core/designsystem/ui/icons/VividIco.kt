/*
 * Builds a Compose vector of a document sheet once and caches it in a private top-level field,
 * which the DocumentIcons extension getter returns on later reads. Drawing order sets the
 * stacking: sheet outline and corner triangle first, then one white path holding a panel and small
 * marks, then a star over the panel. The sheet, triangle, panel and star coordinates match
 * VividIcns. Only the marks differ, and they include a ring made from two subpaths traced in
 * opposite directions.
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

/**
 * The receiver is unused. The null check followed by !! is needed because a mutable top-level var
 * cannot be smart-cast.
 */
public val DocumentIcons.VividIco: ImageVector
    get() {
        if (_VividIco != null) {
            return _VividIco!!
        }
        // Same 72 by 96 viewport and dp size, so one unit is one dp at default size.
        _VividIco = Builder(name = "VividIco", defaultWidth = 72.0.dp, defaultHeight = 96.0.dp,
                viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // Sheet outline with 2-unit rounded corners and a 24 by 28 notch cut from the top
            // right, spanning x 48 to 72 and y 0 to 28.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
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
            // Fills the notch with a triangle set about 4 units in from the notch edges.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White layer over the base. The first subpath is the 60 by 49 panel at (6, 41), and
            // the rest are marks above it, between roughly x 6.6 and x 36.7.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(6.0f, 41.0f)
                horizontalLineToRelative(60.0f)
                verticalLineToRelative(49.0f)
                lineTo(6.0f, 90.0f)
                close()
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(14.3f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                moveTo(19.4f, 6.1f)
                curveToRelative(1.3f, 0.0f, 2.6f, 0.4f, 3.6f, 1.2f)
                lineToRelative(-1.4f, 2.8f)
                curveToRelative(-0.4f, -0.5f, -1.3f, -0.9f, -2.1f, -0.9f)
                curveToRelative(-2.1f, 0.0f, -3.2f, 1.9f, -3.2f, 4.2f)
                curveToRelative(0.0f, 2.3f, 1.2f, 4.4f, 3.2f, 4.4f)
                curveToRelative(1.0f, 0.0f, 1.7f, -0.5f, 2.3f, -1.0f)
                lineToRelative(1.4f, 2.8f)
                curveToRelative(-0.9f, 0.7f, -2.0f, 1.3f, -3.9f, 1.3f)
                curveToRelative(-4.0f, 0.0f, -6.3f, -3.1f, -6.3f, -7.4f)
                curveToRelative(0.0f, -4.2f, 2.4f, -7.4f, 6.4f, -7.4f)
                close()
                // Outer edge of a ring spanning x 25 to 36.7 and y 6.1 to 20.9, traced top, right,
                // bottom, left, which is clockwise on screen.
                moveTo(30.8f, 6.1f)
                curveToRelative(3.8f, 0.0f, 5.9f, 3.1f, 5.9f, 7.3f)
                curveToRelative(0.0f, 4.2f, -2.1f, 7.5f, -5.9f, 7.5f)
                reflectiveCurveTo(25.0f, 17.7f, 25.0f, 13.5f)
                reflectiveCurveToRelative(2.1f, -7.4f, 5.8f, -7.4f)
                close()
                // Inner edge traced bottom, right, top, left, the opposite direction. Under the
                // default non-zero fill rule the opposed windings cancel and leave a hole, so
                // reversing this subpath would fill the ring solid.
                moveTo(30.8f, 17.8f)
                curveToRelative(1.7f, 0.0f, 2.5f, -1.8f, 2.5f, -4.3f)
                reflectiveCurveToRelative(-0.8f, -4.2f, -2.5f, -4.2f)
                reflectiveCurveToRelative(-2.5f, 1.7f, -2.5f, 4.2f)
                curveToRelative(0.1f, 2.5f, 0.8f, 4.3f, 2.5f, 4.3f)
                close()
            }
            // Star drawn last so it sits on the white panel. Its coordinates are the same as the
            // star in VividIcns.
            path(fill = SolidColor(Color(0xFF8ED200)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                moveTo(36.3f, 47.0f)
                curveToRelative(0.1f, -0.4f, 0.3f, -0.4f, 0.4f, 0.0f)
                lineToRelative(4.1f, 12.8f)
                curveToRelative(0.1f, 0.4f, 0.5f, 0.7f, 0.9f, 0.7f)
                horizontalLineToRelative(13.4f)
                curveToRelative(0.4f, 0.0f, 0.4f, 0.2f, 0.1f, 0.4f)
                lineToRelative(-10.9f, 7.8f)
                curveToRelative(-0.3f, 0.3f, -0.4f, 0.7f, -0.3f, 1.1f)
                lineToRelative(4.1f, 12.8f)
                curveToRelative(0.1f, 0.4f, 0.0f, 0.5f, -0.3f, 0.2f)
                lineToRelative(-10.9f, -7.9f)
                curveToRelative(-0.3f, -0.2f, -0.8f, -0.2f, -1.1f, 0.0f)
                lineToRelative(-10.9f, 7.9f)
                curveToRelative(-0.3f, 0.2f, -0.5f, 0.1f, -0.3f, -0.2f)
                lineToRelative(4.1f, -12.8f)
                curveToRelative(0.1f, -0.4f, 0.0f, -0.8f, -0.3f, -1.1f)
                lineToRelative(-10.9f, -7.9f)
                curveToRelative(-0.3f, -0.2f, -0.2f, -0.4f, 0.1f, -0.4f)
                horizontalLineTo(31.0f)
                curveToRelative(0.4f, 0.0f, 0.8f, -0.3f, 0.9f, -0.7f)
                lineTo(36.3f, 47.0f)
                close()
            }
        }
        .build()
        // The !! holds because the field was assigned just above.
        return _VividIco!!
    }

/**
 * Cache for the getter. It stays null until the first read builds the vector.
 */
private var _VividIco: ImageVector? = null
