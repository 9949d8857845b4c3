/*
 * Builds and caches a 72 by 96 vector icon of a page that has the same outline and fold geometry
 * as VividLnk, filled with a different color, plus a white panel, four white glyph shapes and a
 * padlock drawn over the panel. The getter builds the vector once and stores it in a private
 * file-level field, and later reads return that stored instance. Holes in the glyphs and in the
 * padlock are made by drawing inner subpaths in the opposite direction to the outer ones, which
 * the default nonzero fill leaves unpainted.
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
 * The getter checks the cache, builds the vector only when the cache is empty, and then returns
 * the cached value.
 */
public val DocumentIcons.VividLock: ImageVector
    get() {
        if (_VividLock != null) {
            return _VividLock!!
        }
        _VividLock = ImageVector.Builder(
            name = "VividLock",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f,
        ).apply {
            // Same coordinates as VividLnk's page outline, with a notch that spans x 48 to 72 and
            // y 0 to 28.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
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
            // Fold triangle inside the notch, leaving a 4-unit gap to the page body.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                // Panel from (6, 41) to (66, 90), which the padlock path added later is painted
                // over.
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                moveTo(6.4f, 6.4f)
                lineTo(9f, 6.4f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(3.4f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-6f)
                lineTo(6.4f, 6.4f)
                close()
                // Outer ring traced from the top down the right side, about 9.2 wide by 14.8 tall,
                // centered on x 18.
                moveTo(18f, 6.1f)
                curveToRelative(2.9f, 0f, 4.6f, 3.1f, 4.6f, 7.3f)
                curveToRelative(0f, 4.2f, -1.6f, 7.5f, -4.6f, 7.5f)
                reflectiveCurveToRelative(-4.6f, -3.2f, -4.6f, -7.5f)
                curveToRelative(0.1f, -4.1f, 1.7f, -7.3f, 4.6f, -7.3f)
                close()
                // Inner contour traced from the bottom up the right side, the opposite direction
                // to the outer ring; under nonzero fill their windings cancel, so a 3.8-wide hole
                // stays open.
                moveTo(18f, 17.8f)
                curveToRelative(1.3f, 0f, 1.9f, -1.8f, 1.9f, -4.3f)
                reflectiveCurveToRelative(-0.6f, -4.2f, -1.9f, -4.2f)
                reflectiveCurveToRelative(-1.9f, 1.7f, -1.9f, 4.2f)
                reflectiveCurveToRelative(0.6f, 4.3f, 1.9f, 4.3f)
                close()
                // Open curve made of a single contour; the two 1.1-wide line segments form the
                // ends of the opening on its right side.
                moveTo(29.6f, 6.1f)
                curveToRelative(1f, 0f, 2.1f, 0.4f, 2.8f, 1.2f)
                lineToRelative(-1.1f, 2.8f)
                curveToRelative(-0.3f, -0.5f, -1f, -0.9f, -1.6f, -0.9f)
                curveToRelative(-1.7f, 0f, -2.5f, 1.9f, -2.5f, 4.2f)
                curveToRelative(0f, 2.3f, 0.9f, 4.4f, 2.5f, 4.4f)
                curveToRelative(0.8f, 0f, 1.3f, -0.5f, 1.8f, -1f)
                lineToRelative(1.1f, 2.8f)
                curveToRelative(-0.7f, 0.7f, -1.5f, 1.3f, -3.1f, 1.3f)
                curveToRelative(-3.1f, 0f, -4.9f, -3.1f, -4.9f, -7.4f)
                curveToRelative(0f, -4.2f, 1.9f, -7.4f, 5f, -7.4f)
                close()
                moveTo(34.7f, 6.4f)
                horizontalLineToRelative(2.6f)
                verticalLineToRelative(5.5f)
                horizontalLineToRelative(0.5f)
                lineToRelative(1.8f, -5.5f)
                horizontalLineToRelative(2.8f)
                lineTo(40f, 13.2f)
                lineToRelative(2.4f, 7.4f)
                horizontalLineToRelative(-2.9f)
                lineToRelative(-1.8f, -5.8f)
                horizontalLineToRelative(-0.5f)
                verticalLineToRelative(5.8f)
                horizontalLineToRelative(-2.6f)
                lineTo(34.6f, 6.4f)
                close()
            }
            // Padlock body from x 21.8 to 51 and y 62.2 to 83.2 with 1.8 corners, plus the shackle
            // rising to y 47; the keyhole and shackle opening are inner subpaths of this same path
            // so they can cut holes in it.
            path(
                fill = SolidColor(Color(0xFF999999)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(49.2f, 62.2f)
                horizontalLineToRelative(-2.6f)
                verticalLineToRelative(-5f)
                // Shackle arc ends at (36.4, 47), and the reflective curve mirrors it down to
                // (26.2, 57.2), giving a half circle of radius 10.2 centered on (36.4, 57.2).
                curveTo(46.6f, 51.5f, 42f, 47f, 36.4f, 47f)
                reflectiveCurveToRelative(-10.2f, 4.6f, -10.2f, 10.2f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(-2.6f)
                curveToRelative(-1f, 0f, -1.8f, 0.8f, -1.8f, 1.8f)
                verticalLineToRelative(17.4f)
                curveToRelative(0f, 1f, 0.8f, 1.8f, 1.8f, 1.8f)
                horizontalLineToRelative(25.6f)
                curveToRelative(1f, 0f, 1.8f, -0.8f, 1.8f, -1.8f)
                lineTo(51f, 63.9f)
                curveToRelative(0f, -0.9f, -0.8f, -1.7f, -1.8f, -1.7f)
                close()
                // Keyhole contour runs in the opposite direction to the body contour, so under
                // nonzero fill it shows the white panel through the lock.
                moveTo(38.6f, 76.6f)
                curveToRelative(0.2f, 0.6f, -0.3f, 1.1f, -0.9f, 1.1f)
                lineTo(35f, 77.7f)
                curveToRelative(-0.6f, 0f, -1f, -0.6f, -0.9f, -1.1f)
                lineToRelative(0.8f, -3.2f)
                curveToRelative(-1f, -0.5f, -1.7f, -1.5f, -1.7f, -2.8f)
                curveToRelative(0f, -1.7f, 1.4f, -3.1f, 3.1f, -3.1f)
                curveToRelative(1.7f, 0f, 3.1f, 1.4f, 3.1f, 3.1f)
                curveToRelative(0f, 1.2f, -0.7f, 2.3f, -1.7f, 2.8f)
                lineToRelative(0.9f, 3.2f)
                close()
                // Shackle opening from x 31.3 to 41.5, traced opposite to the outer shackle so it
                // stays unfilled; the shackle wall comes out 5.1 units thick.
                moveTo(41.5f, 62.2f)
                lineTo(31.3f, 62.2f)
                verticalLineToRelative(-5f)
                curveToRelative(0f, -2.8f, 2.3f, -5.1f, 5.1f, -5.1f)
                reflectiveCurveToRelative(5.1f, 2.3f, 5.1f, 5.1f)
                verticalLineToRelative(5f)
                close()
            }
        }.build()
        return _VividLock!!
    }

/**
 * Cache for the built vector; it is null until the first read of VividLock.
 */
private var _VividLock: ImageVector? = null
