/*
 * Builds a 72 by 96 vector icon the first time it is read and caches it, so later reads return the
 * same ImageVector. The icon is a page with a folded corner in one opaque color, white letter
 * shapes near the top, and a white panel. On the panel sits a disc with two cut-out windows and a
 * hub hole around a small dot. The getter returns the private backing field when it is set and
 * otherwise fills it from ImageVector.Builder. The page and fold use the same coordinates as
 * VividTxt, and the disc's holes depend on the NonZero fill rule combined with opposite winding
 * directions.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val DocumentIcons.VividUdf: ImageVector
    get() {
        // Only the first read builds the paths; every later read returns the cached instance.
        if (_VividUdf != null) {
            return _VividUdf!!
        }
        // Viewport and default size match, so one path unit is one dp at the default size.
        _VividUdf = ImageVector.Builder(
            name = "VividUdf",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Same outline as VividTxt: a rounded rectangle with the top-right 24 by 28 corner
                // notched out for the fold.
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
            // Dog-ear fold
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The fold stops 4 units short of the notch edges at x 48 and y 28, leaving a thin
                // gap.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // White panel
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()

                // UDF letters
                moveTo(6.5f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(9.8f, 16f)
                curveToRelative(0f, 1.4f, 0.6f, 1.9f, 1.5f, 1.9f)
                reflectiveCurveToRelative(1.5f, -0.5f, 1.5f, -1.9f)
                lineTo(12.8f, 6.4f)
                horizontalLineToRelative(3.3f)
                lineTo(16.1f, 16f)
                curveToRelative(0f, 3f, -1.9f, 4.9f, -4.7f, 4.9f)
                curveToRelative(-2.9f, 0f, -4.8f, -1.9f, -4.8f, -4.9f)
                lineTo(6.6f, 6.4f)
                close()
                // Outer outline of the next letter: a straight left edge at x 19.7 and a right
                // side bulging out to x 29.8 between y 6.4 and 20.7. It runs right along the top
                // first, turning clockwise on screen.
                moveTo(19.7f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                horizontalLineToRelative(-4.2f)
                lineTo(19.7f, 6.4f)
                close()
                // This counter turns the other way: it runs up the right side first, then left
                // across the top. Under NonZero the two windings cancel inside it, so this area
                // stays unfilled; if both outlines turned the same way, the letter would fill
                // solid.
                moveTo(23.8f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                lineTo(23f, 9.3f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // Third letter: an upright from x 32.9 to 36.2, a top arm out to x 40, and a
                // shorter middle arm out to x 39.3 between y 12.4 and 15.3.
                moveTo(32.9f, 6.4f)
                lineTo(40f, 6.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.8f)
                verticalLineToRelative(3.1f)
                horizontalLineToRelative(3.1f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-3.1f)
                verticalLineToRelative(5.4f)
                horizontalLineToRelative(-3.3f)
                lineTo(32.9f, 6.4f)
                close()
            }
            // Small dot
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Near-circle of radius about 2.3 around (36, 65.5), the same center as the disc
                // below; it remains visible through the disc's hub hole.
                moveTo(33.7f, 65.5f)
                curveToRelative(0f, 0.6f, 0.2f, 1.2f, 0.7f, 1.6f)
                curveToRelative(0.9f, 0.9f, 2.4f, 0.9f, 3.3f, 0f)
                curveToRelative(0.4f, -0.4f, 0.7f, -1f, 0.7f, -1.6f)
                curveToRelative(0f, -0.6f, -0.2f, -1.2f, -0.7f, -1.6f)
                curveToRelative(-0.4f, -0.4f, -1f, -0.7f, -1.6f, -0.7f)
                reflectiveCurveToRelative(-1.2f, 0.2f, -1.6f, 0.7f)
                curveToRelative(-0.6f, 0.4f, -0.8f, 1f, -0.8f, 1.6f)
                close()
            }
            // Disc
            path(
                fill = SolidColor(Color(0xFFEAB41B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Outer circle through (22.9, 52.4), (22.9, 78.6), (49.1, 78.6) and (49.1, 52.4),
                // which puts its center near (36, 65.5) and its radius near 18.5. It is traced
                // down the left side first, the reverse turning direction of every subpath after
                // it in this path.
                moveTo(22.9f, 52.4f)
                curveToRelative(-7.2f, 7.2f, -7.2f, 18.9f, 0f, 26.2f)
                curveToRelative(7.2f, 7.2f, 18.9f, 7.2f, 26.2f, 0f)
                curveToRelative(7.2f, -7.2f, 7.2f, -18.9f, 0f, -26.2f)
                curveToRelative(-7.2f, -7.2f, -19f, -7.2f, -26.2f, 0f)
                close()
                // Lower-right window between radii of about 7 and 16 from the center. It winds
                // opposite to the outer circle, so it is cut out and the white panel shows
                // through.
                moveTo(50.3f, 73.3f)
                curveToRelative(-0.7f, 1.2f, -1.6f, 2.4f, -2.6f, 3.4f)
                reflectiveCurveToRelative(-2.2f, 1.9f, -3.4f, 2.6f)
                lineTo(40f, 71.1f)
                reflectiveCurveToRelative(0.4f, -0.1f, 1.2f, -0.9f)
                curveToRelative(0.8f, -0.8f, 1f, -1.2f, 1f, -1.2f)
                lineToRelative(8.1f, 4.3f)
                close()
                // Hub ring of radius about 4.7, also wound opposite to the outer circle. As a
                // hole, it leaves a white band about 2.4 wide around the small dot.
                moveTo(39.3f, 62.2f)
                curveToRelative(0.9f, 0.9f, 1.4f, 2.1f, 1.4f, 3.3f)
                curveToRelative(0f, 1.2f, -0.5f, 2.4f, -1.4f, 3.3f)
                curveToRelative(-1.8f, 1.8f, -4.7f, 1.8f, -6.5f, 0f)
                curveToRelative(-0.9f, -0.9f, -1.4f, -2.1f, -1.4f, -3.3f)
                curveToRelative(0f, -1.2f, 0.4f, -2.4f, 1.4f, -3.3f)
                curveToRelative(1.7f, -1.8f, 4.7f, -1.8f, 6.5f, 0f)
                close()
                // Upper-left window, lying roughly opposite the lower-right one through the
                // center, with inner and outer radii of about 7 and 16.
                moveTo(33f, 59f)
                reflectiveCurveToRelative(-0.9f, 0.5f, -1.6f, 1.3f)
                curveToRelative(-0.7f, 0.8f, -0.7f, 0.9f, -1f, 1.3f)
                lineToRelative(-8.2f, -4.4f)
                curveToRelative(0.7f, -1.2f, 1.6f, -2.4f, 2.6f, -3.4f)
                curveToRelative(1.1f, -1f, 2.2f, -1.9f, 3.4f, -2.6f)
                lineTo(33f, 59f)
                close()
            }
        }.build()
        // The field was just assigned, so this assertion cannot fail on the build path.
        return _VividUdf!!
    }

/**
 * Starts null and is written only by the getter above; because it is private to this file nothing
 * else can reset it.
 */
private var _VividUdf: ImageVector? = null
