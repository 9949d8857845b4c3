/*
 * Builds a 72-by-96 vector image of a page with a folded top-right corner and a ring crossed by a
 * diagonal bar, and exposes it as an extension property on DocumentIcons. The first read runs
 * ImageVector.Builder and stores the result in a private file-level variable, and later reads
 * return that stored instance. Paths paint in order, so the white fills lie under the gray outline
 * and mark.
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

public val DocumentIcons.VividCoffeelintignore: ImageVector
    get() {
        if (_VividCoffeelintignore != null) {
            return _VividCoffeelintignore!!
        }
        // Default size equals the 72x96 viewport, so at default size one path unit is one dp.
        _VividCoffeelintignore = Builder(name = "VividCoffeelintignore", defaultWidth = 72.0.dp,
                defaultHeight = 96.0.dp, viewportWidth = 72.0f, viewportHeight = 96.0f).apply {
            // White fold triangle with corners (52,1.2), (71.9,24) and (52,24).
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(71.9f, 24.0f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1.0f)
                lineTo(52.0f, 1.2f)
                verticalLineTo(24.0f)
                horizontalLineToRelative(19.9f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // White page body: the rounded 72x96 rectangle minus the top-right notch x 48..72,
                // y 0..28, whose inner corner is rounded between (48,26) and (50,28).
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
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Gray outline band 4 units wide. The first subpath is the outer edge, clockwise
                // on screen, and the second is the inner edge, counter-clockwise. Under NonZero
                // the inner area becomes a hole only because of that opposite winding, so
                // reversing its points would fill the page solid gray.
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
            path(fill = SolidColor(Color(0xFFBABABA)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // L-shaped crease, 4 units thick with rounded ends, centred on x 50 from y 4 to 26
                // and on y 26 from x 50 to 68.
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
                // Circle of width 29 centred near (36,50.5), made of four arcs. Each reflective
                // arc mirrors the previous arc's second control point, so only the first arc lists
                // both.
                moveTo(50.5f, 36.0f)
                curveToRelative(-8.0f, -8.0f, -21.0f, -8.0f, -29.0f, 0.0f)
                reflectiveCurveToRelative(-8.0f, 21.0f, 0.0f, 29.0f)
                reflectiveCurveToRelative(21.0f, 8.0f, 29.0f, 0.0f)
                reflectiveCurveToRelative(8.0f, -21.0f, 0.0f, -29.0f)
                close()
                // Two half-discs are split by parallel chords, (44.2,37.8)-(23.3,58.7) and
                // (27.8,63.2)-(48.7,42.3). Both wind opposite to the circle, so NonZero cuts them
                // out, leaving a ring with the diagonal bar between the chords.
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
        return _VividCoffeelintignore!!
    }

private var _VividCoffeelintignore: ImageVector? = null
